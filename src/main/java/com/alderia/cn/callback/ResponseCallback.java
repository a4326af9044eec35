/*
 * Shared OkHttpUtils callback that turns each response into a String body and handles server error
 * messages and failures in one place. validateReponse records the HTTP status in statusCode, which
 * onError later reads to pick its message. onResponse hands the body to handleBody, which
 * subclasses override and call first to get the common error handling.
 */
package com.alderia.cn.callback;

import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jude.utils.JUtils;
import com.alderia.cn.util.AppUtil;
import com.alderia.cn.util.DialogManager;
import com.alderia.cn.util.LogUtil;
import com.alderia.cn.util.ToastUtils;
import com.alderia.cn.widget.ProgressDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class ResponseCallback extends StringCallback {
    private Context mContext;
    /**
     * Holds the status of the last response this callback validated; it stays 0 if the request
     * failed before any response arrived.
     */
    protected int statusCode;

    @Override
    public void onResponse(Object response, int id) {
        // 统一处理原始的json字符串
        handleBody((String)response,id);
    }

    public ResponseCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Stops the shared progress dialog on every error, before any message is shown.
        ProgressDialog.getInstance().stopProgressDialog();
        LogUtil.logDebug("onError:"+e.toString());
        // With a connection, status 413 gets the image-too-large toast and every other failure
        // gets the generic server message; without a connection, the network-settings message is
        // shown.
        if (JUtils.isNetWorkAvilable()) {
            if (statusCode == 413) {
                ToastUtils.showToast(mContext,"你上传的图片过大");
            } else {
                ToastUtils.showToast(mContext, "服务器异常，请稍后再试");
            }
        } else {
            ToastUtils.showToast(mContext, "网络异常，请检查你的网络设置");
        }
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        this.statusCode = response.code();
        if (this.statusCode > 299) {
            LogUtil.logDebug("ErrorCode:"+statusCode);
        }
        // Codes above 299 are also passed as valid, so error bodies reach onResponse and
        // handleBody can show the server's "error" text; 413 goes to onError, which names it.
        return (this.statusCode > 299 && this.statusCode != 413) || super.validateReponse(response, id);
    }

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // The body is read here, and onResponse receives the resulting String.
        return response.body().string();
    }

    public void handleBody(String body, int id) {
        LogUtil.logDebug(body);
        JSONObject response = null;
        try {
            response = JSON.parseObject(body);
        } catch (Exception e) {
            LogUtil.logDebug(e.toString());
        }
        if (response != null) {
            String error = response.getString("error");
            // Only a body that parses as a JSON object with an error key produces any UI; other
            // bodies are just logged.
            if (error != null) {
                // The session-expired text gets a dialog whose confirm button logs out and
                // restarts the app; a null context skips the dialog.
                if ("登录已过期，请重新登录".equals(error)) {
                    // 弹出对话框，点击确定效果与退出一致
                    if (mContext != null) {
                        DialogManager.getInstance().showDialog(mContext, error, false, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogManager.getInstance().dismissDialog();
                                AppUtil.getInstance().logoutAndRestart(mContext);
                            }
                        });
                    }
                } else {
                    ToastUtils.showToast(mContext, error);
                }
            }
        }
    }
}
