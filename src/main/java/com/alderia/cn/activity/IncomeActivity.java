/*
 * Shows the signed-in user's earnings: profile details cached from UserStore, three earnings
 * totals, and three tabs that switch between IncomeFragment instances for price_type 1, 2 and 3.
 * loadData sends two independent requests. One fills the tab labels with totals, and the other
 * fetches the verification status into verifiedBean. The withdrawal button depends on that status
 * and opens either the withdrawal screen or verification, and a successful verification result
 * reloads the status. Fragments are kept in an array so that switching tabs only shows and hides
 * them.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.IncomeFragment;
import com.alderia.cn.model.Verified;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Request;

/**
 * 我的收益
 */
public class IncomeActivity extends BaseActivity {



    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.iv_title_bar_right)
    ImageView iv_title_bar_right;

    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.rb_prospect)
    RadioButton rb_prospect;

    @BindView(R.id.rb_into)
    RadioButton rb_into;
    @BindView(R.id.rb_invalid)
    RadioButton rb_invalid;

    /**
     * Read once in initData and reused by initView and both requests, so they reflect the store at
     * the time the screen was created.
     */
    private String authToken;
    private String mobile;
    private String userName;
    private String avatarUrl;
    /**
     * Null until a verification reply carries details; while it is null, withdrawal is refused and
     * verification is started instead.
     */
    private Verified.VerifiedBean verifiedBean;
    private FragmentManager fragmentManager;
    /**
     * Slot 0 holds the first tab's fragment, created in initView; slots 1 and 2 stay null until
     * their tab is first chosen.
     */
    private Fragment[] fragments = new Fragment[3];


    @OnClick(R.id.ll_back_title)
    public void close(View v){

        // Only the back view is bound to this method, so the switch has one case.
        switch (v.getId()){
            case R.id.ll_back_title:
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_title_bar_right,R.id.btn_withdrawal})
    public void click(View v){
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.iv_title_bar_right:
                intent.setClass(IncomeActivity.this, AFQActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.btn_withdrawal:
                // verifiedBean is also null if the status request has not returned yet, and in
                // that case the user is sent to verification too.
                if (verifiedBean != null) {
                    intent.setClass(this, WithdrawalActivity.class);
                    intent.putExtra("key", verifiedBean);
                    startActivity(intent);
                }else {
                    ToastUtils.showToast(this,"您还未实名认证，请先认证后提现");
                    // Request code 0 is the one onActivityResult checks before reloading the
                    // status.
                    startActivityForResult(new Intent(this, VerifiedActivity.class),0);
                }
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initData() {
        userName = UserStore.getName();
        authToken =UserStore.getToken();
        mobile = UserStore.getMobile();
        avatarUrl = UserStore.getAvatar();
    }

    @Override
    protected void initView() {
        iv_title_bar_right.setVisibility(View.VISIBLE);
        iv_title_bar_right.setBackgroundResource(R.mipmap.icon_question);
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("我的收益");
        simpleDraweeView.setImageURI(avatarUrl);
        tv_name.setText(userName);
        tv_phone.setText(mobile);

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first tab's fragment is added eagerly with price_type 1 and never removed, so the
        // listener can show and hide fragments[0] without a null check.
        fragments[0] = new IncomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("price_type",1);
        fragments[0].setArguments(bundle);
        transaction.add(R.id.fl,fragments[0]).commit();

        // Each choice shows or adds the chosen fragment and hides whichever of the other two
        // exist. For example, a first tap on rb_into creates a price_type 2 fragment, adds it to
        // the container and hides slot 0; a later tap only shows it.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                switch (checkedId) {
                    case R.id.rb_prospect :
                        transaction.show(fragments[0]);
                        if (fragments[1] != null) {
                            transaction.hide(fragments[1]);
                        }
                        if (fragments[2] != null) {
                            transaction.hide(fragments[2]);
                        }
                        break;
                    case R.id.rb_into:
                        if (fragments[1] == null) {
                            fragments[1] = new IncomeFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("price_type",2);
                            fragments[1].setArguments(bundle);
                            transaction.add(R.id.fl, fragments[1]);
                        }else {
                            transaction.show(fragments[1]);
                        }
                        if (fragments[2] != null) {
                            transaction.hide(fragments[2]);
                        }
                        transaction.hide(fragments[0]);
                        break;
                    case R.id.rb_invalid :
                        if (fragments[2] == null) {
                            fragments[2] = new IncomeFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("price_type",3);
                            fragments[2].setArguments(bundle);
                            transaction.add(R.id.fl, fragments[2]);
                        }else {
                            transaction.show(fragments[2]);
                        }
                        if (fragments[1] != null) {
                            transaction.hide(fragments[1]);
                        }
                        transaction.hide(fragments[0]);
                        break;
                }
                // commitAllowingStateLoss lets the switch go through even after the activity state
                // is saved, so the change may be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });
    }


    @Override
    protected void loadData() {
        // Both calls are asynchronous, so their replies may arrive in either order.
        loadVerified();
        loadPartnerSummary();
    }

    private void loadPartnerSummary(){
        String url = "https://www.service.example/api/v5/users/"+mobile+"/partner_summary.json";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", authToken)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        JSONObject summary = null;
                        try {
                            summary = JSON.parseObject(response);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // getFloatValue yields 0 for a missing field. A reply with only
                        // future_price 12.5 labels the tabs 12.5, 0.0 and 0.0, each above its
                        // caption.
                        if (summary != null){
                            float prospect_price = summary.getFloatValue("future_price");
                            float into_price = summary.getFloatValue("got_price");
                            float invalid_price = summary.getFloatValue("failure_price");
                            rb_prospect.setText(prospect_price+"\n预估收益");
                            rb_into.setText(into_price+"\n到账收益");
                            rb_invalid.setText(invalid_price+"\n已失效");
                        }
                    }
                });
    }

    /*
      * 查询用户认证状态
      */
    private void loadVerified() {
        String url = "https://www.service.example/api/v5/users/"+mobile+"/verified.json";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", authToken)
                .build()
                .execute(new ResponseCallback(IncomeActivity.this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog is opened here and closed in handleBody once a body arrives.
                        ProgressDialog.getInstance().startProgressDialog(IncomeActivity.this.context);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        Verified verified = null;
                        try {
                            verified = JSON.parseObject(response, Verified.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        // A parse failure keeps the previous verifiedBean; a parsed reply replaces
                        // it, even with null.
                        if (verified != null) {
                            verifiedBean = verified.getVerified();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and a non-null result intent are required before the status is reloaded.
        if (resultCode == RESULT_OK && data != null){
            switch (requestCode){
                case 0:
                    loadVerified();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Start and end use the same label so the tracked page view pairs up.
        TCAgent.onPageStart(this,"我的收益");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"我的收益");
    }
}
