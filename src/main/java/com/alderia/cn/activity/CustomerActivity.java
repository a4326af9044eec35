/*
 * Customer-service page with three entries and a back control, all routed through one click
 * handler: open a chat, call the hotline, or open AFQActivity. The chat entry passes the stored
 * user profile to the chat screen and names a signed-out user as a guest. Calling first asks for
 * confirmation. It then calls at once if CALL_PHONE is held, or else requests that permission with
 * code 200. onRequestPermissionsResult then calls on a grant; on a denial it shows a dialog that
 * either closes the page or opens this app's system settings and then closes the page.
 */
package com.alderia.cn.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.UserStore;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

public class CustomerActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page label; it must match the one ended in onPause.
        TCAgent.onPageStart(this, "客户服务");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "客户服务");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("客户服务");
    }

    @Override
    protected void loadData() {

    }

    @OnClick({
            R.id.ll_back_title,
            R.id.ll_kf, R.id.ll_dh, R.id.ll_wt})
    public void click(View view) {
        // Only these four ids are handled, and any other view id does nothing.
        switch (view.getId()) {
            case R.id.ll_kf:
                startChat();
                break;
            case R.id.ll_dh:
                showCallDialog();
                break;
            case R.id.ll_wt:
                startActivity(new Intent(this.context, AFQActivity.class));
                break;
            case R.id.ll_back_title:
                finish();
                break;
        }
    }

    private void showCallDialog() {
        new DialogHelper().showMessageDialog(this, "即将拨打客服电话：400-000-0000", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] permission = new String[]{Manifest.permission.CALL_PHONE};
                // requestPermissions exists only from API 23, hence the version check; the user's
                // answer comes back through onRequestPermissionsResult with request code 200.
                if (!AppUtil.getInstance().hasPermission(context, permission[0])) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(permission, 200);
                    }
                } else {
                    callHotline();
                }
            }
        });
    }

    private void startChat() {
        String sex;
        // Same mapping as elsewhere: 0 gives the female label, 1 the male label and anything else
        // "not set".
        switch (UserStore.getSex()) {
            case 0:
                sex = "女";
                break;
            case 1:
                sex = "男";
                break;
            default:
                sex = "未设置";
                break;
        }
        HashMap<String, String> info = new HashMap<>();
        // A signed-out user is named as a guest, while gender, avatar, phone and id are still read
        // from UserStore either way.
        if (UserStore.isLogin()) {
            info.put("name", UserStore.getName()); //浏览者姓名
        } else {
            info.put("name", "游客"); //浏览者姓名
        }
        info.put("gender", sex); //浏览者性别
        info.put("avatar", UserStore.getAvatar());// 浏览者头像
        info.put("tel", UserStore.getMobile()); //浏览者的联系电话
        Intent intent = new MQIntentBuilder(context, ConversationActivity.class)
                .setCustomizedId(UserStore.getId() + "") // 用户的 ID
                .setClientInfo(info)
                .build();
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Empty result arrays mean the permission request was interrupted, so there is no answer
        // to read.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 200: {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    // 权限已授予，拨打客服电话
                    callHotline();
                } else {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("你已拒绝获取拨打电话权限，为保证你能直接拨打客服电话，请开启该权限。");
                    // Span end indexes are exclusive, so characters 0 to 4 and 11 up to the
                    // second-to-last character are black, and characters 6 to 9 take the app's
                    // highlight colour.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.home_text_select)), 6, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 11, spannableStringBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The dialog cannot be cancelled, so the user must press one of the two
                    // buttons, and both buttons finish the page.
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle("权限申请")
                            .setMessage(spannableStringBuilder)
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A "package:" URI makes the settings screen open this app's
                                    // own details page.
                                    Uri packageURI = Uri.parse("package:" + getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                            .show();
                }
                break;
            }
        }
    }

    private void callHotline() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:400-000-0000"));
        // ACTION_CALL needs CALL_PHONE, so the permission is checked again here and the method
        // returns silently without it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }
}
