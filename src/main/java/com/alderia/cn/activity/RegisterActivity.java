/*
 * Runs phone-number sign-up: the user requests an SMS code, enters it and accepts the user
 * agreement, and the app posts the number, code, device data, name and an avatar file to the
 * register endpoint. When a WeChat login is authorized, initData takes the WeChat name and
 * downloads its icon as the avatar; otherwise no avatar is prepared. The downloading and
 * avatarFile fields gate the next button. A returned token is stored and then used to fetch the
 * user profile, which is saved with its tags and push alias before the activities JActivityManager
 * tracks are closed and MainActivity opens. A progress dialog spans the register and profile
 * requests.
 */
package com.alderia.cn.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.utils.JActivityManager;
import com.jude.utils.JUtils;
import com.alderia.cn.App;
import com.alderia.cn.StoragePaths;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Tag;
import com.alderia.cn.model.TagDao;
import com.alderia.cn.model.UserInfo;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.CountDownButtonTimer;
import com.alderia.cn.util.FileUtil;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.PushAliasHelper;
import com.alderia.cn.util.ThirdPartyBinder;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.ProgressDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Counts down on btn_send, and is started only after the server confirms that a code was sent.
     */
    private CountDownButtonTimer countDownTimer;
    /**
     * Sent as the name parameter; it stays empty unless a WeChat login supplies a name.
     */
    private String userName = "";
    private String iconUrl;
    /**
     * Uploaded with the register request. register() reads it without a check, so click() requires
     * it to be non-null first.
     */
    private File avatarFile;//头像
    private boolean downloading;//微信头像是否正在下载
    /**
     * Kept so that handleToken can bind the WeChat account once a token arrives.
     */
    private Platform wechatPlatform;

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this,"手机验证");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,"手机验证");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    // 首先下载微信图像，准备注册
    @Override
    protected void initData() {
        wechatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        // Without a valid WeChat authorization, userName stays empty and iconUrl and avatarFile
        // stay null.
        if (wechatPlatform!= null && wechatPlatform.isAuthValid()) {
            PlatformDb wxDb = wechatPlatform.getDb();
            userName = wxDb.getUserName();
            // Names are cut to ten characters; for example, a 12-character name keeps its first
            // 10.
            if (userName.length()>10) userName = userName.substring(0, 10);
            iconUrl = wxDb.getUserIcon();//头像图片链接

            // 保存头像到本地文件夹，无网络头像时使用应用图标
            String dir = FileUtil.getExternalStoragePath() + StoragePaths.noMediaPath;
            // Only a URL containing http is fetched. An empty or other value makes the app icon
            // the avatar at once, written to the same wechatIcon.jpg path.
            if (!TextUtils.isEmpty(iconUrl) && iconUrl.contains("http")) {
                String filename = "wechatIcon.jpg";
                downloadIcon(dir, filename);
            }else {
                avatarFile = new File(dir, "wechatIcon.jpg");
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
                FileUtil.saveBitmap(bitmap, avatarFile.getPath());
            }
        }
        // 90 * 1000 = 90000 ms in total, with a tick every 1000 ms shown on btn_send.
        countDownTimer = new CountDownButtonTimer(90 * 1000, 1000, btn_send);
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("手机验证");
    }

    @Override
    protected void loadData() {

    }

    /**
     * downloading is true from onBefore until onResponse or onError; a failed download leaves the
     * app icon as the avatar.
     */
    private void downloadIcon(String dir, String filename) {
        OkHttpUtils.get().url(iconUrl).build().execute(new FileCallBack(dir, filename) {
            @Override
            public void onResponse(File response, int id) {
                // FileCallBack hands over the file it wrote under dir/filename, and that file
                // becomes the avatar.
                avatarFile = response;
                downloading = false;
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                downloading = true;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.logDebug("onError:" + e.toString());
                // On failure the app icon is written to the same path, so register still has a
                // file to upload.
                avatarFile = new File(dir, filename);
                FileUtil.saveBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon), avatarFile.getPath());
                downloading = false;
            }
        });
    }

    /**
     * Posts the sign-up form with the avatar file attached, so avatarFile must be non-null. The
     * jpush value is a hash of the mobile number, and the app version name is sent under
     * last_login_ip.
     */
    private void register(String mobile, String verification) {
        String systems = AppUtil.getInstance().getOsVersion();
        String brand = AppUtil.getInstance().getDeviceModel();
        String jpush = AppUtil.getInstance().hashHex(mobile);
        String version = JUtils.getAppVersionName();

        OkHttpUtils.post()
                .url("https://www.app-backend.example/api/v5/users/register.json")
                .addParams("mobile", mobile)
                .addParams("verification", verification)
                .addParams("systems", systems)
                .addParams("brand", brand)
                .addParams("jpush", jpush)
                .addParams("last_login_ip", version)
                .addParams("name", userName)
                .addFile("avatar", avatarFile.getName(), avatarFile)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The dialog stays up across this request and the profile fetch. It is
                        // closed in handleToken when no token comes back, or when fetchUserInfo
                        // gets its reply.
                        ProgressDialog.getInstance().startProgressDialog(RegisterActivity.this.context,"正在登陆...");
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        handleToken(response);
                    }
                });
    }

    /**
     * Reads the token from the register reply; a body that cannot be parsed is only logged.
     */
    private void handleToken(String response) {

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(response);
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
        if (jsonObject != null) {
            String token = jsonObject.getString("token");

            if (!TextUtils.isEmpty(token)) {
                // Saved before fetchUserInfo because that request reads its Authorization header
                // from UserStore.
                UserStore.saveToken(token);
                fetchUserInfo();

                // 微信登陆（注册）成功，绑定微信号
                if (wechatPlatform!=null&&wechatPlatform.isAuthValid()) ThirdPartyBinder.getInstance().bindPlatform(context, wechatPlatform);
            }else ProgressDialog.getInstance().stopProgressDialog();
        }
    }

    private void fetchUserInfo() {
        OkHttpUtils.get().url("https://www.app-backend.example/api/v5/users.json")
                .addHeader("Authorization", UserStore.getToken())
                .build().execute(new ResponseCallback(context) {
            @Override
            public void handleBody(String response, int id) {
                super.handleBody(response, id);
                // Closed first, so the dialog goes away whatever the body contains.
                ProgressDialog.getInstance().stopProgressDialog();

                UserInfo userInfoBean = null;
                try {
                    userInfoBean = JSON.parseObject(response, UserInfo.class);
                } catch (Exception e) {
                    LogUtil.logDebug(e.toString());
                }
                if (userInfoBean != null) {
                    UserInfo.UserBean userBean = userInfoBean.getUser();
                    if (userBean != null) {
                        UserStore.saveUser(userBean);

                        List<Integer> tagList = userBean.getTag();
                        App app = (App) RegisterActivity.this.getApplication();
                        TagDao tagDao = app.getDaoSession().getTagDao();
                        // Local tags are replaced, not merged: the table is emptied, then one Tag
                        // row is inserted for each id in the reply.
                        tagDao.deleteAll();
                        for (Integer tagId : tagList) {
                            Tag tag = new Tag();
                            tag.setId(tagId);
                            tagDao.insert(tag);
                        }

                        int userId = userBean.getId();
                        String province = userBean.getProvince();
                        String city = userBean.getCity();
                        int c_f_id = userBean.getC_f_id();
                        int c_s_id = userBean.getC_s_id();
                        String first_trade = userBean.getFirst_trade();
                        String last_trade = userBean.getLast_trade();
                        // Registers the push alias and tags from the profile's id, c_f_id, c_s_id,
                        // province, city and trade fields.
                        PushAliasHelper.setPushAliasAndTags(RegisterActivity.this.context, userId, c_f_id, c_s_id,
                                province, city, first_trade, last_trade);


                        // Closes the activities JActivityManager tracks, then opens MainActivity
                        // as the next screen.
                        new JActivityManager().closeAllActivity();
                        //进入主页
                        Intent intent = new Intent(RegisterActivity.this.context, MainActivity.class);
                        RegisterActivity.this.startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_back_title, R.id.btn_send, R.id.btn_next, R.id.tv_user_agreement})
    public void click(View view) {
        // Both inputs are read for every click, though only btn_send and btn_next use them.
        String phone = edt_phone.getText().toString();
        String verification = edt_code.getText().toString();
        switch (view.getId()) {
            case R.id.ll_back_title:
                finish();
                break;
            case R.id.btn_send:
                if (!AppUtil.getInstance().isMobileNumber(phone)) {
                    ToastUtils.showToast(context, "请输入正确的手机号！");
                    return;
                }
                sendVerificationCode(phone);
                break;
            case R.id.btn_next:
                if (!AppUtil.getInstance().isMobileNumber(phone)) {
                    ToastUtils.showToast(context, "请输入正确的手机号！");
                    return;
                }
                // Codes shorter than six characters are rejected, for example 12345; six or more
                // characters pass.
                if (verification.length() < 6) {
                    ToastUtils.showToast(context, "验证码位数不正确");
                    return;
                }
                if (!checkbox.isChecked()) {
                    ToastUtils.showToast(context, "请阅读并勾选示例用户协议");
                    return;
                }
                // Submits only when no icon download is running and an avatar file exists.
                // Otherwise the wait toast is shown, and that is also the result whenever no
                // avatar was prepared.
                if (!downloading && avatarFile!=null) register(phone, verification);
                else ToastUtils.showToast(this, "头像下载中，请稍后");
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
        }
    }

    private void sendVerificationCode(String mobile) {
        OkHttpUtils.post()
                .url("https://www.app-backend.example/api/v5/users/verification_code.json")
                .addParams("mobile", mobile)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = JSON.parseObject(response);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (jsonObject != null) {
                            // 发送验证码成功开始计时
                            int code = jsonObject.getIntValue("success");
                            // fastjson's getIntValue gives 0 when success is absent, so the
                            // countdown starts only on an explicit 1.
                            if (code == 1) countDownTimer.start();
                        }
                    }
                });
    }
}
