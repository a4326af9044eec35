/*
 * Sends a social login the user has authorized, either WeChat or Sina Weibo, to the backend to
 * bind it to the current account. A lazily created singleton exposes bindPlatform, which reads the
 * platform's stored user data, trims the nickname, posts it with the saved token to the endpoint
 * for that platform, and passes the reply to handleBindResponse. That method shows a toast when
 * the reply reports a bound medium.
 */
package com.alderia.cn.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.callback.ResponseCallback;
import com.zhy.http.okhttp.OkHttpUtils;

public class ThirdPartyBinder {
    /**
     * volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * instance.
     */
    private static volatile ThirdPartyBinder instance;

    private ThirdPartyBinder() {

    }

    public static ThirdPartyBinder getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyBinder.class) {
                // Checked again inside the lock so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new ThirdPartyBinder();
                }
            }
        }
        return instance;
    }

    public void bindPlatform(Context context, Platform platform) {
        String nickname = platform.getDb().getUserName();
        //昵称最多保留10个字符
        if (nickname.length() > 10) {
            // Example: a 12-character nickname is cut to its first 10 chars; 10 or fewer pass
            // unchanged.
            nickname = nickname.substring(0, 10);
        }
        // Only WeChat and Sina Weibo are matched; for any other platform nothing is sent and no
        // reply is handled.
        if (Wechat.NAME.equals(platform.getName())) {
            OkHttpUtils.post().url("https://www.backend.example/api/v5/medium/wechat.json")
                    .addHeader("Authorization", UserStore.getToken())
                    .addParams("nickname", nickname)
                    .addParams("openid", platform.getDb().getUserId())
                    .addParams("access_token", platform.getDb().getToken())
                    .addParams("unionid", platform.getDb().get("unionid"))
                    .build().execute(new ResponseCallback(context) {
                @Override
                public void onResponse(Object response, int id) {
                    handleBody((String) response, id);
                }

                @Override
                public void handleBody(String body, int id) {
                    super.handleBody(body, id);
                    handleBindResponse(context, body);
                }
            });
        } else if (SinaWeibo.NAME.equals(platform.getName())) {
            OkHttpUtils.post().url("https://www.backend.example/api/v5/medium/weibo.json")
                    .addHeader("Authorization", UserStore.getToken())
                    .addParams("nickname", nickname)
                    .addParams("openid", platform.getDb().getUserId())
                    .addParams("access_token", platform.getDb().getToken())
                    .addParams("fans", platform.getDb().get("followerCount"))
                    .build().execute(new ResponseCallback(context) {
                @Override
                public void onResponse(Object response, int id) {
                    handleBody((String) response, id);
                }

                @Override
                public void handleBody(String body, int id) {
                    super.handleBody(body, id);
                    handleBindResponse(context, body);
                }
            });
        }
    }

    /**
     * Shared by both platforms, so every bind reply is judged the same way.
     */
    private void handleBindResponse(Context context, String bindResponse) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(bindResponse);
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
        // Success is judged only by a media object in the reply; an unparsable body or a missing
        // media key shows nothing.
        if (jsonObject != null && jsonObject.getJSONObject("media") != null) {
            ToastUtils.showToast(context, "微信账号绑定成功");
        }
    }
}
