/*
 * Fetches daily gather records and draws four line charts from the reg_sum, update_sum, active_sum
 * and read_sum of each record, all on one shared month.day x axis. initData only sets the no-data
 * text. initListeners sends the request; its callback turns each record with a parsable date into
 * one x label plus one point per chart, then passes each data set with the shared labels to
 * setupChart. The first record's company name fills tv_name, and ChartMarkerView shows a tapped
 * point's value above it.
 */
package com.alderia.cn.fragment.report;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.jude.utils.JTimeTransform;
import com.jude.utils.JUtils;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.model.Gather;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GatherLineFragment extends BaseFragment {
    @BindView(R.id.lc_rg)
    LineChart lc_rg;
    @BindView(R.id.lc_update)
    LineChart lc_update;
    @BindView(R.id.lc_active)
    LineChart lc_active;
    @BindView(R.id.lc_read)
    LineChart lc_read;
    @BindView(R.id.tv_name)
    TextView tv_name;

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(context, "趋势");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context, "趋势");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_gather_line;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The charts show this text until setData is called, which is before the response arrives
        // or for good if it yields no records.
        lc_rg.setNoDataText("暂无数据");
        lc_update.setNoDataText("暂无数据");
        lc_active.setNoDataText("暂无数据");
        lc_read.setNoDataText("暂无数据");
    }

    @Override
    protected void initListeners() {
        String url = "https://www.service.example/api/v5/reports/gather-line.json";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(getActivity()) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        Gather gather = null;
                        try {
                            gather = JSON.parseObject(response, Gather.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (gather != null) {
                            List<Gather.GatherBean> gb = gather.getGather();
                            if (gb != null) {
                                // The four entry lists stay index-aligned with xVals, because a
                                // record adds to all five lists or to none.
                                ArrayList<Entry> rgList = new ArrayList<Entry>();
                                ArrayList<Entry> updateList = new ArrayList<Entry>();
                                ArrayList<Entry> activeList = new ArrayList<Entry>();
                                ArrayList<Entry> readList = new ArrayList<Entry>();
                                ArrayList<String> xVals = new ArrayList<String>();
                                for (int i = 0; i < gb.size(); i++) {
                                    Gather.GatherBean gatherBean = gb.get(i);
                                    // The name comes from the first record only, even when that
                                    // record's date later fails to parse.
                                    if (i == 0) {
                                        String companyName = gatherBean.getCompany_name();
                                        tv_name.setText(companyName);
                                    }
                                    String init_at = gatherBean.getInit_at();
                                    int rgNumber = gatherBean.getReg_sum();
                                    int updateNumber = gatherBean.getUpdate_sum();
                                    int activeNumber = gatherBean.getActive_sum();
                                    int readNumber = gatherBean.getRead_sum();
                                    JTimeTransform timeTransform = new JTimeTransform().parse("yyyy-MM-dd", init_at);
                                    // When parse yields null the record adds no label and no
                                    // points to any chart.
                                    if (timeTransform != null) {
                                        int month = timeTransform.getMonth();
                                        int day = timeTransform.getDay();
                                        // x label as month.day, e.g. 3.07
                                        float time = month + day * 0.01f;
                                        // Formatting to two places rounds away float error, so
                                        // 3.0699999 still shows as 3.07.
                                        xVals.add(new DecimalFormat("#0.00").format(time));
                                        // The x index is that of the label just added, so a
                                        // skipped date leaves later points on their labels.
                                        rgList.add(new Entry(rgNumber, xVals.size() - 1));
                                        updateList.add(new Entry(updateNumber, xVals.size() - 1));
                                        activeList.add(new Entry(activeNumber, xVals.size() - 1));
                                        readList.add(new Entry(readNumber, xVals.size() - 1));
                                    }
                                }

                                // Each set gets its own color, a 1dp line width converted to
                                // pixels, and 8-point value text.
                                LineDataSet rgSet = new LineDataSet(rgList, "注册人数");
                                rgSet.setColor(Color.rgb(0, 183, 237));
                                rgSet.setLineWidth(JUtils.dip2px(1f));
                                rgSet.setValueTextSize(8f);
                                LineDataSet updateSet = new LineDataSet(updateList, "更新人数");
                                updateSet.setColor(Color.rgb(255, 141, 17));
                                updateSet.setLineWidth(JUtils.dip2px(1f));
                                updateSet.setValueTextSize(8f);
                                LineDataSet activeSet = new LineDataSet(activeList, "活跃人数");
                                activeSet.setColor(Color.rgb(229, 0, 127));
                                activeSet.setLineWidth(JUtils.dip2px(1f));
                                activeSet.setValueTextSize(8f);
                                LineDataSet readSet = new LineDataSet(readList, "平台阅读量");
                                readSet.setColor(Color.rgb(143, 130, 185));
                                readSet.setLineWidth(JUtils.dip2px(1f));
                                readSet.setValueTextSize(8f);

                                // All four charts get the same xVals list, so their labels line up
                                // date by date.
                                setupChart(lc_rg, xVals, rgSet);
                                setupChart(lc_update, xVals, updateSet);
                                setupChart(lc_active, xVals, activeSet);
                                setupChart(lc_read, xVals, readSet);
                            }
                        }
                    }
                });
    }

    private void setupChart(LineChart lineChart, ArrayList<String> xVals, LineDataSet set) {
        // In this LineData constructor the labels come first, and each entry's x index picks its
        // label from xVals.
        LineData data = new LineData(xVals, set);

        // Only the left axis is drawn, and neither it nor the x axis draws grid lines.
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxis(YAxis.AxisDependency.LEFT).setDrawGridLines(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);

        Legend l = lineChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        l.setFormSize(10f);
        l.setTextColor(Color.BLACK);

        lineChart.setData(data);
        // An empty description string leaves the chart with no description text.
        lineChart.setDescription("");
        lineChart.setGridBackgroundColor(Color.WHITE);
        // The marker inflates the platform's simple_list_item_1 layout, whose android.R.id.text1
        // TextView the marker looks up.
        lineChart.setMarkerView(new ChartMarkerView(getActivity(), android.R.layout.simple_list_item_1));

        // The 1000 ms Y animation runs each time a response sets new data.
        lineChart.animateY(1000);
    }

    /**
     * Popup shown over a highlighted point, holding that point's value in the text view of
     * simple_list_item_1.
     */
    private class ChartMarkerView extends MarkerView {

        private TextView markerText;

        public ChartMarkerView(Context context, int layoutResource) {
            super(context, layoutResource);
            markerText = findViewById(android.R.id.text1);
            markerText.setTextSize(10);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            // The "#0" pattern prints no decimals, so a value of 42 shows as "42".
            markerText.setText(new DecimalFormat("#0").format(e.getVal()));
        }

        @Override
        public int getXOffset(float xpos) {
            // These offsets center the marker horizontally and place it fully above the point: a
            // marker 80px wide and 30px high is moved 40px left and 30px up.
            return -(getWidth() / 2);
        }

        @Override
        public int getYOffset(float ypos) {
            return -getHeight();
        }
    }
}
