/*
 * Registers the user id as the push alias, along with a tag set built from the non-zero location
 * ids, the non-empty role strings and an app-version tag, and logs whether the push service
 * accepted them.
 */
package com.alderia.cn.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jude.utils.JUtils;

import java.util.HashSet;
import java.util.Set;

public class PushAliasHelper {

    public static void setPushAliasAndTags(final Context context, int userId, int province, int city, String level, String type, String role, String is_manager) {
        // A HashSet drops duplicates, so equal values, such as province and city both 5, give a
        // single tag.
        final Set<String> tags = new HashSet<>();
        if (province != 0) {
            tags.add(province + "");
        }
        if (city != 0) {
            tags.add(city + "");
        }
        if (level != null && !"".equals(level)) {
            tags.add(level);
        }
        if (type != null && !"".equals(type)) {
            tags.add(type);
        }
        if (role != null && !"".equals(role)) {
            tags.add(role);
        }
        if (is_manager != null && !"".equals(is_manager)) {
            tags.add(is_manager);
        }

        tags.add("android_" + JUtils.getAppVersionName().replace("", ""));

        // Always true here, because the version tag is added unconditionally.
        if (tags.size() > 0) {
            JPushInterface.setAliasAndTags(context, userId + "", tags, new TagAliasCallback() {
                @Override
                public void gotResult(int i, String s, Set<String> set) {
                    // The callback reports 0 on success; any other code is logged as a number.
                    if (i == 0) {
                        LogUtil.logDebug("别名和标签设置成功");
                    } else {
                        LogUtil.logDebug(i + "");
                    }
                }
            });
        }
    }
}
