/*
 * Handles the broadcast sent when a user taps a JPush notification. It reads the notification's
 * extra JSON, picks a target screen from whichever id or url key is present, and starts that
 * activity in a new task. Numeric ids are parsed to int and passed under the "id" extra, and a
 * poster may also carry "poster_image_id". A broadcast with another action, no extras, a null
 * extra string or unparsable JSON starts nothing. When none of the six routing keys is present,
 * MainActivity opens instead.
 */
package com.alderia.cn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alderia.cn.activity.BannerInfoActivity;
import com.alderia.cn.activity.BulletinDetailActivity;
import com.alderia.cn.activity.GoodsDetailsActivity;
import com.alderia.cn.activity.InfomationDetailsActivity;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.activity.PackageInfoActivity;
import com.alderia.cn.activity.PosterInfoActivity;
import com.alderia.cn.util.LogUtil;

public class MyJPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the opened action is handled; other JPush broadcasts delivered to this receiver
        // fall through and do nothing.
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                LogUtil.logDebug("json:" + json);
                if (json != null) {
                    // Parse failures are logged and swallowed, leaving jsonObject null, so the
                    // block below is skipped and no activity starts.
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = JSON.parseObject(json);
                    } catch (Exception e) {
                        LogUtil.logDebug(e.toString());
                    }
                    if (jsonObject != null) {
                        // getString gives null for an absent key, and that null decides whether
                        // each routing block below runs.
                        String banner_url = jsonObject.getString("banner_url");
                        String bulletin_id = jsonObject.getString("bulletin_id");
                        String mall_id = jsonObject.getString("mall_id");
                        String article_id = jsonObject.getString("article_id");
                        String package_id = jsonObject.getString("package_id");
                        String poster_id = jsonObject.getString("poster_id");

                        // The poster image id is read from the key "image_id" and is used only
                        // when poster_id is also present.
                        String poster_image_id = jsonObject.getString("image_id");
                        // One intent is shared by every block, and each block calls setClass
                        // again, so when several keys arrive together the last matching block
                        // wins: poster beats package, article, mall, bulletin and banner, in that
                        // order. Example: bulletin_id=5 and mall_id=9 open GoodsDetailsActivity
                        // with id 9, because the second putExtra("id") overwrites the first.
                        Intent intent1 = new Intent();
                        if (banner_url != null) {
                            intent1.setClass(context, BannerInfoActivity.class);
                            intent1.putExtra("url", banner_url);
                        }
                        if (bulletin_id != null) {
                            intent1.setClass(context, BulletinDetailActivity.class);
                            // A non-numeric id such as "abc" is logged and no "id" extra is added,
                            // yet this activity is still targeted and started.
                            Integer id = null;
                            try {
                                id = Integer.valueOf(bulletin_id);
                            } catch (NumberFormatException e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (id != null)
                                intent1.putExtra("id", id.intValue());
                        }
                        if (mall_id != null) {
                            intent1.setClass(context, GoodsDetailsActivity.class);
                            Integer id = null;
                            try {
                                id = Integer.valueOf(mall_id);
                            } catch (NumberFormatException e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (id != null)
                                intent1.putExtra("id", id.intValue());
                        }
                        if (article_id != null) {
                            intent1.setClass(context, InfomationDetailsActivity.class);
                            Integer id = null;
                            try {
                                id = Integer.valueOf(article_id);
                            } catch (NumberFormatException e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (id != null)
                                intent1.putExtra("id", id.intValue());
                        }
                        if (package_id != null) {
                            intent1.setClass(context, PackageInfoActivity.class);
                            Integer id = null;
                            try {
                                id = Integer.valueOf(package_id);
                            } catch (NumberFormatException e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (id != null)
                                intent1.putExtra("id", id.intValue());
                        }
                        if (poster_id != null) {
                            intent1.setClass(context, PosterInfoActivity.class);
                            Integer id = null;
                            try {
                                id = Integer.valueOf(poster_id);
                            } catch (NumberFormatException e) {
                                LogUtil.logDebug(e.toString());
                            }
                            if (id != null)
                                intent1.putExtra("id", id.intValue());

                            if (poster_image_id != null) {
                                Integer image_id = null;
                                try {
                                    image_id = Integer.valueOf(poster_image_id);
                                } catch (NumberFormatException e) {
                                    LogUtil.logDebug(e.toString());
                                }
                                if (image_id != null)
                                    intent1.putExtra("poster_image_id", image_id.intValue());
                            }
                        }
                        // Checks the same six keys as the blocks above, leaving out image_id, so
                        // MainActivity is the fallback only when no routing key was present.
                        if (bulletin_id == null && banner_url == null && mall_id == null && article_id == null && package_id == null && poster_id == null) {
                            intent1.setClass(context, MainActivity.class);
                        }
                        // NEW_TASK is needed because the receiver's context is not an activity,
                        // and starting an activity from such a context requires this flag.
                        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                    }
                }
            }
        }
    }
}
