/*
 * Lets the user check or correct a name and ID-card number and hand them back to the caller.
 * initData reads both values from the extras identified_name and identified_id, and initView
 * pre-fills the fields. The confirm button validates them and, if they are valid, returns them
 * under the same keys with RESULT_OK. Backing out sets no result.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.ToastUtils;
import com.tendcloud.tenddata.TCAgent;

public class AddIdentifiedInfoActivity extends BaseActivity {

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_id)
    EditText edt_id;
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    private String identifiedName;
    private String identifiedId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_identified_info;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        identifiedName = intent.getStringExtra("identified_name");
        identifiedId = intent.getStringExtra("identified_id");
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("补全身份信息");
        // Missing extras leave these strings null, and setText then shows empty fields.
        edt_name.setText(identifiedName);
        edt_id.setText(identifiedId);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "补全身份信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "补全身份信息");
    }

    @OnClick({R.id.ll_back_title, R.id.btn_confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_confirm:
                // Concatenation converts each field's Editable text into a String.
                String name = "" + edt_name.getText();
                String id = "" + edt_id.getText();
                // The checks run in order and stop at the first failure: an empty name is rejected
                // before AppUtil's isIdCardNumber tests the ID number.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "姓名不能为空");
                } else if (!AppUtil.getInstance().isIdCardNumber(id)) {
                    ToastUtils.showToast(this, "身份证号码不正确");
                } else {
                    // The result uses the same extra keys that initData reads.
                    Intent intent = new Intent();
                    intent.putExtra("identified_name",name);
                    intent.putExtra("identified_id",id);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
