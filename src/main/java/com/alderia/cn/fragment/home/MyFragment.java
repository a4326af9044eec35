/*
 * Drives a profile screen built from values cached in UserStore. Each resume re-reads the login
 * flag, role, avatar, name and activity score, rebuilds a five-icon level row and refreshes the
 * daily sign-in control; when logged in, it also fetches the user from the server and caches the
 * result again. Every row tap is first logged through TCAgent, then opens an activity, sends a
 * logged-out user to LoginActivity, posts a sign-in, asks Bugly for an upgrade check or starts a
 * Weibo authorization through ShareSDK. The loggedIn flag is shared by the click handler and the
 * sticky EventBus subscriber, and it is only as fresh as the last onResume.
 */
package com.alderia.cn.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.utils.JTimeTransform;
import com.jude.utils.JUtils;
import com.alderia.cn.activity.BelongToActivity;
import com.alderia.cn.activity.BossReportActivity;
import com.alderia.cn.activity.CustomerActivity;
import com.alderia.cn.activity.ExplainActivity;
import com.alderia.cn.activity.HistoryTaskListActivity;
import com.alderia.cn.activity.LoginActivity;
import com.alderia.cn.activity.ManageActivity;
import com.alderia.cn.activity.OrderListActivity;
import com.alderia.cn.activity.RecommendListActivity;
import com.alderia.cn.activity.RemindActivity;
import com.alderia.cn.activity.SettingActivity;
import com.alderia.cn.activity.TagActivity;
import com.alderia.cn.activity.TwoCodeActivity;
import com.alderia.cn.activity.UserInfoActivity;
import com.alderia.cn.activity.WalletActivity;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.fragment.BaseFragment;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.util.ThirdPartyBinder;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.model.Interfaces;
import com.alderia.cn.model.Sign;
import com.alderia.cn.model.UserInfo;
import com.alderia.cn.model.event.MessageEvent;
import com.alderia.cn.widget.ProgressDialog;
import com.tencent.bugly.beta.Beta;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {

    /**
     * Cached login state, written in initViews and onResume. A login done elsewhere is only seen
     * here after the fragment resumes again.
     */
    private boolean loggedIn;

    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_bind)
    LinearLayout ll_bind;
    @BindView(R.id.ll_boss)
    LinearLayout ll_boss;
    @BindView(R.id.ll_manager)
    LinearLayout ll_manager;
    @BindView(R.id.ll_belong)
    LinearLayout ll_belong;
    @BindView(R.id.ll_whdj)
    LinearLayout ll_whdj;
    @BindView(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.iv_remind)
    ImageView iv_remind;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViews() {
        // The login state is read when the views are set up and again on every resume, so a login
        // made from one of the gated rows shows on return.
        loggedIn = UserStore.isLogin();
    }

    @Override
    protected void initData() {
        // Logged-out users always get the bind, boss and manager rows hidden. Logged-in users have
        // them set from the stored permission list. Nothing in onResume recomputes these three
        // rows.
        if(loggedIn){
            updateMenuVisibility();
        }else{
            ll_bind.setVisibility(View.GONE);
            ll_boss.setVisibility(View.GONE);
            ll_manager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Parses the stored interface list and shows each row only when AppUtil.checkUserAttribute
     * finds its code: 4 for bind, 3 for boss, 2 for manager. If parsing throws or yields null, the
     * rows keep whatever visibility they already had.
     */
    private void updateMenuVisibility() {
        Interfaces mInterfaces = null;
        try {
            mInterfaces = JSON.parseObject(UserStore.getInterfaces(), Interfaces.class);
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
        if (mInterfaces != null) {
            List<Interfaces.InterfacesBean> interfaces = mInterfaces.getInterfaces();
            boolean showBind = AppUtil.getInstance().checkUserAttribute(interfaces, 4);
            boolean showBoss = AppUtil.getInstance().checkUserAttribute(interfaces, 3);
            boolean showManager = AppUtil.getInstance().checkUserAttribute(interfaces, 2);
            if (showBind) ll_bind.setVisibility(View.VISIBLE);
            else ll_bind.setVisibility(View.GONE);
            if (showBoss) ll_boss.setVisibility(View.VISIBLE);
            else ll_boss.setVisibility(View.GONE);
            if (showManager) ll_manager.setVisibility(View.VISIBLE);
            else ll_manager.setVisibility(View.GONE);
        }
    }

    /**
     * Posts today's sign-in with the stored token. The progress dialog opens in onBefore and is
     * closed at the top of handleBody, so every response path closes it.
     */
    private void signIn() {
        String token = UserStore.getToken();
        OkHttpUtils
                .post()
                .url("https://www.app-server.example/api/v5/registrations.json")
                .addHeader("Authorization", token)
                .build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // The raw response is cast to String and routed through handleBody, so
                        // both callbacks share one parsing path.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        ProgressDialog.getInstance().startProgressDialog(context);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        ProgressDialog.getInstance().stopProgressDialog();
                        // statusCode is the HTTP status kept by the callback
                        if (statusCode > 299) {
                            // For any status above 299, the control is still switched to its
                            // signed state and today's local date is stored. refreshSignState then
                            // keeps the control disabled until the date changes.
                            ll_sign.setClickable(false);
                            iv_sign.setBackgroundResource(R.mipmap.icon_sign_ch);
                            tv_sign.setText("已签到");
                            // Milliseconds are divided by 1000 because JTimeTransform is given
                            // seconds here, the same as in refreshSignState.
                            UserStore.saveSignTime(new JTimeTransform(System.currentTimeMillis() / 1000).toString("yyyy-MM-dd"));
                        } else {
                            Sign sign = null;
                            try {
                                sign = JSON.parseObject(body, Sign.class);
                            } catch (Exception e) {
                                LogUtil.logDebug(e.toString());
                            }
                            // If the body does not parse, or it has no registration object,
                            // nothing is stored and the control stays clickable, so the user can
                            // tap again.
                            if (sign != null) {
                                Sign.RegistrationBean bean = sign.getRegistration();
                                if (bean != null) {
                                    String signInTimeStamp = bean.getSign_at();
                                    // sign_at is parsed with the date-only pattern and written
                                    // back in that same pattern. This gives the exact text
                                    // refreshSignState builds for today, so its string comparison
                                    // matches on the next resume.
                                    String signInTime = new JTimeTransform().parse("yyyy-MM-dd", signInTimeStamp).toString("yyyy-MM-dd");
                                    UserStore.saveSignTime(signInTime);
                                    ll_sign.setClickable(false);
                                    iv_sign.setBackgroundResource(R.mipmap.icon_sign_ch);
                                    tv_sign.setText("已签到");
                                    ToastUtils.showToast(context, "签到成功");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Compares the stored sign date with today's date, both as yyyy-MM-dd text. A match disables
     * the control and shows the signed icon; any other stored value re-enables it. The control
     * therefore resets on the first resume after the local date changes, because today's string no
     * longer matches the stored one.
     */
    private void refreshSignState(){
        String date = new JTimeTransform(System.currentTimeMillis() / 1000).toString("yyyy-MM-dd");
        if (!UserStore.getSignTime().equals(date)) {
            ll_sign.setClickable(true);
            iv_sign.setBackgroundResource(R.mipmap.icon_sign);
            tv_sign.setText("签到");
        } else {
            ll_sign.setClickable(false);
            iv_sign.setBackgroundResource(R.mipmap.icon_sign_ch);
            tv_sign.setText("已签到");
        }
    }

    @OnClick({R.id.ll_kf, R.id.ll_wallet, R.id.ll_message, R.id.ll_sign, R.id.ll_version, R.id.ll_setting,
            R.id.ll_recommend, R.id.ll_share, R.id.ll_invite, R.id.ll_order, R.id.ll_level, R.id.ll_info,
            R.id.ll_tag, R.id.ll_boss, R.id.ll_manager, R.id.ll_belong, R.id.ll_bind})
    public void click(View view) {
        // Each case logs an analytics event with the row's label and then acts. Rows checked
        // against loggedIn open LoginActivity instead of their target when logged out.
        switch (view.getId()) {
            case R.id.ll_kf:
                TCAgent.onEvent(context, "我的", "客户服务");
                startActivity(new Intent(context, CustomerActivity.class));
                break;
            case R.id.ll_wallet:
                TCAgent.onEvent(context, "我的", "我的钱包");
                // This and the other gated entries send logged-out users to login, using the login
                // state read on the last resume.
                if (loggedIn) startActivity(new Intent(context, WalletActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_message:
                TCAgent.onEvent(context, "我的", "我的消息");
                if (loggedIn) startActivity(new Intent(context, RemindActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_sign:
                TCAgent.onEvent(context, "我的", "签到");
                // The sign row only fires while it is clickable. refreshSignState and signIn turn
                // that off once today's sign-in is recorded, which prevents a second post on the
                // same day.
                if (loggedIn) signIn();
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_version:
                TCAgent.onEvent(context, "我的", "版本更新");
                // Asks Bugly to check for an upgrade on demand, and any result is presented by
                // Bugly itself.
                Beta.checkUpgrade();
                break;
            case R.id.ll_setting:
                TCAgent.onEvent(context, "我的", "设置");
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.ll_share:
                TCAgent.onEvent(context, "我的", "我的分享");
                if (loggedIn) startActivity(new Intent(context, HistoryTaskListActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_recommend:
                TCAgent.onEvent(context, "我的", "我的订单");
                if (loggedIn) startActivity(new Intent(context, RecommendListActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_invite:
                TCAgent.onEvent(context, "我的", "邀请");
                if (loggedIn) startActivity(new Intent(context, TwoCodeActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_order:
                TCAgent.onEvent(context, "我的", "我的订单");
                if (loggedIn) startActivity(new Intent(context, OrderListActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_level:
                TCAgent.onEvent(context, "我的", "网红值");
                startActivity(new Intent(context, ExplainActivity.class));
                break;
            case R.id.ll_info:
                TCAgent.onEvent(context, "我的", "个人信息");
                if (loggedIn) startActivity(new Intent(context, UserInfoActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_tag:
                TCAgent.onEvent(context, "我的", "兴趣爱好");
                if (loggedIn) startActivity(new Intent(context, TagActivity.class));
                else startActivity(new Intent(context, LoginActivity.class));
                break;
            // The boss, manager, belong and bind rows have no login check here. Whether they can
            // be reached depends on their visibility, which initData and the role check in
            // onResume set.
            case R.id.ll_boss:
                TCAgent.onEvent(context, "我的", "Boss报表");
                startActivity(new Intent(context, BossReportActivity.class));
                break;
            case R.id.ll_manager:
                TCAgent.onEvent(context, "我的", "管理");
                startActivity(new Intent(context, ManageActivity.class));
                break;
            case R.id.ll_belong:
                TCAgent.onEvent(context, "我的", "我的归属");
                startActivity(new Intent(context, BelongToActivity.class));
                break;
            case R.id.ll_bind:
                TCAgent.onEvent(context, "我的", "绑定微博");
                // The dialog opened here is closed by whichever of the three auth tasks runs when
                // ShareSDK reports back.
                ProgressDialog.getInstance().startProgressDialog(context, "正在授权...");
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // The platform is looked up by the Weibo name on every tap, so each tap registers
                // a fresh listener on it.
                authorizeWeibo(platform);
                break;
        }
    }

    /**
     * Installs a listener on the platform and then triggers the request. Each outcome posts a
     * small Runnable with runOnUiThread, so the dialog and toast calls run on the main thread
     * whatever thread ShareSDK calls back on. The cast requires context to be an Activity.
     */
    private void authorizeWeibo(Platform platform) {
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> response) {
                ((Activity) context).runOnUiThread(new SuccessAuthTask(context, platform));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                LogUtil.logDebug(throwable.toString());
                // On error and on cancel, the platform's saved account is removed with
                // removeAccount(true). The next bind tap then starts from an unauthorized state
                // rather than a half-finished one.
                platform.removeAccount(true);
                ((Activity) context).runOnUiThread(new ErrorAuthTask(context));
            }

            @Override
            public void onCancel(Platform platform, int action) {
                platform.removeAccount(true);
                ((Activity) context).runOnUiThread(new CancelAuthTask(context));
            }
        });
        // showUser(null) starts the authorization flow on the platform. It ends in exactly one of
        // the three listener callbacks above.
        platform.showUser(null);
    }

    /**
     * Sticky delivery hands over the last posted MessageEvent as soon as the fragment registers,
     * and MAIN mode runs it on the UI thread so it can touch the badge view.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void update(MessageEvent event) {
        if (loggedIn) {
            // A nonzero apprise count shows the reminder badge and zero hides it. While logged
            // out, the badge is left as it was.
            if (event.getApprise() != 0) iv_remind.setVisibility(View.VISIBLE);
            else iv_remind.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens in onStart, which comes before onResume. A sticky event delivered
        // at this point is therefore judged against the loggedIn value from before this resume.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loggedIn = UserStore.isLogin();
        TCAgent.onPageStart(context, "我的");
        // Only roles 2, 4 and 5 see the belong row, and every other value hides it.
        int role = UserStore.getRole();
        if (role == 2 || role == 4 || role == 5) ll_belong.setVisibility(View.VISIBLE);
        else ll_belong.setVisibility(View.GONE);
        // Cached avatar and name are shown at once. For a logged-in user, fetchUserInfo may
        // replace them when the server answers.
        simpleDraweeView.setImageURI(UserStore.getAvatar());
        String name = UserStore.getName();
        if (loggedIn) {
            tv_name.setText(TextUtils.isEmpty(name) ? "未设置" : name);
        } else {
            tv_name.setText("未登录");
        }
        // The row is cleared first so repeated resumes do not keep appending icons. The same
        // rebuild is repeated in fetchUserInfo.
        ll_whdj.removeAllViews();
        int actives = UserStore.getActives();
        // One filled icon per full 50 activity points, drawn in a fixed row of five. For example,
        // 120 points gives 2 filled and 3 empty icons, and 300 points fills all five. Any value
        // below 50, negatives included, fills none.
        int whdjCount = actives / 50;
        for (int i = 0; i < 5; i++) {
            View view;
            if (i < whdjCount) view = View.inflate(context, R.layout.item_level_ch, null);
            else view = View.inflate(context, R.layout.item_level, null);
            ll_whdj.addView(view);
        }
        tv_version.setText(JUtils.getAppVersionName());
        refreshSignState();
        if (loggedIn) fetchUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(context, "我的");
    }

    /**
     * Loads the current user with the stored token and refreshes the avatar, name and level row
     * from the response. A parse failure or a missing user object leaves the screen showing the
     * cached values.
     */
    private void fetchUserInfo() {
        OkHttpUtils
                .get()
                .url("https://www.app-server.example/api/v5/users.json")
                .addHeader("Authorization", UserStore.getToken())
                .build()
                .execute(new ResponseCallback(context) {
                    @Override
                    public void onResponse(Object response, int id) {
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String body, int id) {
                        super.handleBody(body, id);
                        UserInfo userInfo = null;
                        try {
                            userInfo = JSON.parseObject(body, UserInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (userInfo != null) {
                            UserInfo.UserBean bean = userInfo.getUser();
                            if (bean != null) {
                                simpleDraweeView.setImageURI(bean.getAvatar());
                                String name = bean.getName();
                                tv_name.setText(TextUtils.isEmpty(name) ? "未设置" : name);
                                int actives = bean.getActives();
                                ll_whdj.removeAllViews();
                                int whdjCount = actives / 50;
                                for (int i = 0; i < 5; i++) {
                                    View view;
                                    if (i < whdjCount)
                                        view = View.inflate(context, R.layout.item_level_ch, null);
                                    else view = View.inflate(context, R.layout.item_level, null);
                                    ll_whdj.addView(view);
                                }
                                // The fresh user is saved back to UserStore, so the next onResume
                                // starts from these values before its own fetch returns.
                                UserStore.saveUser(bean);
                            }
                        }
                    }
                });
    }

    /**
     * Closes the authorization dialog and shows an error toast. Being a static class, it holds no
     * reference to the fragment.
     */
    private static class ErrorAuthTask implements Runnable {

        /**
         * The context is held weakly so that a task still queued for the UI thread does not keep a
         * finished Activity in memory. When run, get() may return null.
         */
        private WeakReference<Context> contextRef;

        private ErrorAuthTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            Context context = contextRef.get();
            ProgressDialog.getInstance().stopProgressDialog();
            ToastUtils.showToast(context, "授权出错,请重新登录微博");
        }
    }

    /**
     * Closes the authorization dialog and tells the user that authorization was cancelled.
     */
    private static class CancelAuthTask implements Runnable {

        private WeakReference<Context> contextRef;

        private CancelAuthTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public void run() {
            Context context = contextRef.get();
            ProgressDialog.getInstance().stopProgressDialog();
            ToastUtils.showToast(context, "取消授权");
        }
    }

    /**
     * Closes the authorization dialog and passes the authorized platform to ThirdPartyBinder for
     * binding. Only the context is weakly held; the platform reference is kept strongly until the
     * task runs.
     */
    private static class SuccessAuthTask implements Runnable {

        private WeakReference<Context> contextRef;
        private Platform platform;

        private SuccessAuthTask(Context context, Platform platform) {
            this.contextRef = new WeakReference<>(context);
            this.platform = platform;
        }

        @Override
        public void run() {
            Context context = contextRef.get();
            ProgressDialog.getInstance().stopProgressDialog();
            ThirdPartyBinder.getInstance().bindPlatform(context, platform);
        }
    }
}
