/*
 * Second step of profile completion, reusing the region screen's layout but restyled: the step
 * icon is switched on, the info hint asks for identity details and the button reads "完成". Tapping
 * the info row opens CompanyActivity with the stored city, and a returned position and company
 * name are shown in the row. Done proceeds only when UserStore holds a nonzero identity id; it
 * then sets RESULT_OK, posts an UpdateTaskStatusEvent on the default EventBus and closes.
 * SetAreaActivity uses that RESULT_OK to close itself too.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alderia.cn.model.UpdateTaskStatusEvent;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.tendcloud.tenddata.TCAgent;

import org.greenrobot.eventbus.EventBus;

public class SetCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.iv_first)
    ImageView iv_first;
    @BindView(R.id.btn_next)
    Button btn_next;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_info;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("补全资料");

        // Marks the first step indicator as active, since this layout is shared with the region
        // step.
        iv_first.setBackgroundResource(R.mipmap.icon_on);
        tv_info.setHint("选择身份信息");
        btn_next.setText("完成");

        tv_name.setText(UserStore.getName());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "补全资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "补全资料");
    }

    @OnClick({R.id.ll_back_title, R.id.btn_next, R.id.tv_info})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;

            case R.id.tv_info:
                // The stored city from the region step goes along as the "city" extra; request
                // code 0 is matched in onActivityResult.
                Intent intent = new Intent(this, CompanyActivity.class);
                String city = UserStore.getCity();
                intent.putExtra("city", city);
                startActivityForResult(intent, 0);
                break;

            case R.id.btn_next:
                // Reads the stored identity id, not the extras CompanyActivity returns; 0 is taken
                // to mean none chosen yet.
                long cTId = UserStore.getCTId();
                if (cTId == 0) {
                    ToastUtils.showToast(this, "还没有选择身份信息哦~");
                    break;
                }
                //通知更新任务状态
                setResult(RESULT_OK);
                // setResult comes before finish so the caller gets RESULT_OK, and the event lets
                // other subscribers refresh their task status.
                EventBus.getDefault().post(new UpdateTaskStatusEvent());
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying data for request code 0 changes the row; a cancel leaves the
        // previous text.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 0:
                    //显示公司名称和职位
                    String position = data.getStringExtra("c_s_name");
                    String company = data.getStringExtra("company_name");
                    // Position and company name are joined by a tab character.
                    tv_info.setText(position + "\t" + company);
                    break;

                default:
                    break;
            }
        }
    }
}
