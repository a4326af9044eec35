/*
 * Shows the details of one task report that arrives as a Serializable intent extra. initData reads
 * the bean and builds a two-decimal formatter. initView depends on both, so it must run after
 * initData; it fills the title, end time, type, counts and costs. Page start and end are reported
 * to TCAgent in onResume and onPause, and the back view finishes the activity.
 */
package com.alderia.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.jude.utils.JTimeTransform;
import com.alderia.cn.model.AnalysisReport;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;

public class TaskReportActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_dxyq)
    TextView tv_dxyq;
    @BindView(R.id.tv_rwwcsl)
    TextView tv_rwwcsl;
    @BindView(R.id.tv_sjfscb)
    TextView tv_sjfscb;
    @BindView(R.id.tv_ggbgl)
    TextView tv_ggbgl;
    @BindView(R.id.tv_scydl)
    TextView tv_scydl;
    @BindView(R.id.tv_scydcb)
    TextView tv_scydcb;
    private AnalysisReport.AnalysisBean analysisBean;
    private DecimalFormat decimalFormat;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "任务报表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "任务报表");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_report;
    }

    @Override
    protected void initData() {
        // Reads the bean from the "key" extra, which TaskReportListActivity sets when an item is
        // clicked. initView dereferences it without a null check.
        analysisBean = (AnalysisReport.AnalysisBean) getIntent().getSerializableExtra("key");
        // "#0.00" always prints two decimals and at least one integer digit, so 0.5 becomes "0.50"
        // and 12 becomes "12.00".
        decimalFormat = new DecimalFormat("#0.00");
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText(analysisBean.getAd_name());
        String ad_condition = analysisBean.getAd_condition();
        String currency = analysisBean.getCurrency();
        String end_at = analysisBean.getEnd_at();
        JTimeTransform jTimeTransform = new JTimeTransform();
        // Parses the server timestamp with the seconds-level pattern, then renders it with year,
        // month and day markers and hours:minutes, dropping the seconds.
        String endTime = jTimeTransform.parse("yyyy-MM-dd HH:mm:ss", end_at).toString("yyyy年MM月dd日  HH:mm");

        tv_time.setText(endTime);
        tv_type.setText(analysisBean.getAd_type());
        // A null or empty condition shows a placeholder instead of a blank field.
        tv_dxyq.setText(ad_condition == null || "".equals(ad_condition) ? "无" : ad_condition);
        tv_rwwcsl.setText(analysisBean.getDone_count() + "次");
        tv_ggbgl.setText(analysisBean.getExposure() + "次");
        tv_scydl.setText(analysisBean.getRead_count() + "次");
        // For the currency label tested here, costs are divided by 100 before formatting: cost
        // "1234" shows as "12.34元". Any other currency shows the value as is, so "1234" becomes
        // "1234.00元".
        if ("金币".equals(currency)) {
            // Double.parseDouble throws on a null or non-numeric cost, and nothing here catches
            // it.
            tv_sjfscb.setText(decimalFormat.format(Double.parseDouble(analysisBean.getCost()) / 100) + "元");
            tv_scydcb.setText(decimalFormat.format(Double.parseDouble(analysisBean.getRead_cost()) / 100) + "元");
        } else {
            tv_sjfscb.setText(decimalFormat.format(Double.parseDouble(analysisBean.getCost())) + "元");
            tv_scydcb.setText(decimalFormat.format(Double.parseDouble(analysisBean.getRead_cost())) + "元");
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.ll_back_title)
    public void back(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
        }
    }
}
