/*
 * Lets the user fill in the region part of their profile, showing their stored name and offering a
 * one-shot coarse location through the AMap client. When a fix arrives, a dialog offers the
 * detected province and city; a wheel picker on the info row is the manual route, and both lead to
 * saveArea. saveArea PUTs the province and city to the user's endpoint, then shows the returned
 * area, stores the user and rebuilds the local tag table. Next proceeds only once UserStore holds
 * both province and city, opening SetCompanyActivity for a result; a RESULT_OK from it closes this
 * screen as well.
 */
package com.alderia.cn.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.yby.xdz.R;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alderia.cn.App;
import com.alderia.cn.callback.ResponseCallback;
import com.alderia.cn.model.Tag;
import com.alderia.cn.model.TagDao;
import com.alderia.cn.model.UserInfo;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.DialogHelper;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.util.UserStore;
import com.alderia.cn.widget.BottomWheelCityView;
import com.tendcloud.tenddata.TCAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class SetAreaActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tv_title_bar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_info)
    TextView tv_info;

    /**
     * Built in initLocation and released in onDestroy; onDestroy relies on initData having created
     * it.
     */
    private AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Local tag table, wiped and refilled from each successful saveArea response.
     */
    private TagDao tagDao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_info;
    }

    @Override
    protected void initData() {
        // The DAO must be set before any save response arrives, because the response handler
        // writes through it.
        tagDao = ((App) getApplication()).getDaoSession().getTagDao();
        initLocation();
    }

    @Override
    protected void initView() {
        tv_title_bar.setVisibility(View.VISIBLE);
        tv_title_bar.setText("补全资料");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
    }

    /**
     * 初始化定位参数
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        locationClient.setLocationListener(new LocationHandler());
        locationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //单次定位时取最近的定位结果
        locationOption.setOnceLocationLatest(true);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);

        // Only coarse location is asked for, under request code 200, which
        // onRequestPermissionsResult matches. Below Android M no runtime request is made, so
        // location starts only when the check already passes.
        String [] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        boolean hasPermission  = AppUtil.getInstance().hasPermission(SetAreaActivity.this, permissions[0]);
        if (!hasPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(permissions, 200);
            }
        } else {
            startLocation();
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Results come back asynchronously to LocationHandler; with the once-latest option only
        // one fix is expected.
        locationClient.startLocation();
    }

    /**
     * Receives location results. A null result is ignored, an error code of 0 is treated as
     * success, and any other code is only logged, so the user sees nothing and can still use the
     * picker.
     */
    private class LocationHandler implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null == aMapLocation) {
                return;
            }
            int errorCode = aMapLocation.getErrorCode();
            if (0 == errorCode) {
                //定位成功则获取城市信息
                final String province = aMapLocation.getProvince();
                final String city = aMapLocation.getCity();
                // province and city are final so the confirm listener can capture them; confirming
                // builds the same two-key map that the picker produces.
                new DialogHelper().showMessageDialog(SetAreaActivity.this, "已定位到您当前所在城市：\n" + province + "  " + city + "\n是否设置？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("province", province);
                                params.put("city", city);
                                saveArea(params);
                            }
                        });
            } else {
                LogUtil.logDebug(aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * One handler serves three views: back closes, the info row opens the city picker, and next
     * checks the stored region.
     */
    @OnClick({R.id.ll_back_title, R.id.btn_next, R.id.tv_info})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_back_title:
                finish();
                break;

            case R.id.tv_info:
                // The confirm callback passes the chosen province and city into the same saveArea
                // path as the location dialog.
                BottomWheelCityView bottomCityView = new BottomWheelCityView(this, R.style.BottomViewTheme_Defalut,
                        R.layout.view_wheel_city, new BottomWheelCityView.OnConfirmListener() {
                    @Override
                    public void getData(String province, String city) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("province", province);
                        params.put("city", city);
                        saveArea(params);
                    }
                });
                bottomCityView.setAnimation(R.style.BottomToTopAnim);
                bottomCityView.showBottomView(false);
                break;

            case R.id.btn_next:
                // Reads the stored region, not the text in tv_info, so a save that was shown but
                // never stored still counts as unset.
                String province = UserStore.getProvince();
                String city = UserStore.getCity();
                if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(this, "还没有选择地区哦~");
                    break;
                }
                Intent intent = new Intent(this, SetCompanyActivity.class);
                // Request code 0 is matched in onActivityResult, which finishes this screen when
                // SetCompanyActivity returns RESULT_OK.
                startActivityForResult(intent, 0);
                break;

            default:
                break;
        }
    }

    /**
     * Sends each map entry as a form field in a PUT to the user URL built from the stored mobile
     * number, with the stored token as the Authorization header. For example, {province: P, city:
     * C} becomes a body of province=P and city=C, in HashMap iteration order.
     */
    private void saveArea(HashMap<String, String> params) {
        String token = UserStore.getToken();
        String mobile = UserStore.getMobile();
        String url = "https://www.app-api.example/api/v5/users/" + mobile + ".json";

        FormBody.Builder bodyBuilder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuilder.add(entry.getKey(), entry.getValue());
        }
        RequestBody requestBody = bodyBuilder.build();

        OkHttpUtils.put().url(url)
                .addHeader("Authorization", token)
                .requestBody(requestBody)
                .build()
                .execute(new ResponseCallback(this) {
                    @Override
                    public void onResponse(Object response, int id) {
                        // Casts the response to String and routes it through handleBody, so both
                        // paths share one parse-and-store step.
                        handleBody((String) response, id);
                    }

                    @Override
                    public void handleBody(String response, int id) {
                        super.handleBody(response, id);
                        // A parse failure is logged and treated like an empty reply, and the
                        // method returns before any UI, store or table change.
                        UserInfo userInfo = null;
                        try {
                            userInfo = JSON.parseObject(response, UserInfo.class);
                        } catch (Exception e) {
                            LogUtil.logDebug(e.toString());
                        }
                        if (userInfo == null) {
                            return;
                        }
                        UserInfo.UserBean user = userInfo.getUser();
                        if (user == null) {
                            return;
                        }

                        // The screen is updated before the user is saved, but both happen only
                        // after a non-null user was parsed.
                        showArea(user);
                        UserStore.saveUser(user);

                        // The tag table is replaced, not merged: for tags [3, 7] every old row is
                        // deleted, then rows with ids 3 and 7 are inserted. An empty list leaves
                        // the table empty.
                        List<Integer> tagList = user.getTag();
                        //更新标签表
                        tagDao.deleteAll();
                        for (Integer tag : tagList) {
                            Tag tagBean = new Tag();
                            tagBean.setId(tag.intValue());
                            tagDao.insert(tagBean);
                        }
                    }
                });
    }

    /**
     * An empty province shows "未设置" whatever the city holds; otherwise the text is province and
     * city joined by two spaces.
     */
    private void showArea(UserInfo.UserBean user) {
        String province = user.getProvince();
        String city = user.getCity();
        if (TextUtils.isEmpty(province)) {
            tv_info.setText("未设置");
            return;
        }
        tv_info.setText(province + "  " + city);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 0 closes this screen; cancelling the company step
        // leaves the user here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array is ignored; otherwise only the first entry is checked, since a
        // single permission was requested. Denial leaves the manual picker as the only route.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case 200:
                boolean locationGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (locationGranted) {
                    startLocation();
                }
                break;
            default:
                break;
        }
    }
}
