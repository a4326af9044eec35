/*
 * Gathers unrelated app helpers behind one lazily created shared instance: device and OS strings,
 * a runtime permission check, regex checks on text, a hex digest of a string, a subtraction
 * formatted to two decimals, a match of a stored user attribute against a comma-separated list,
 * and a logout that clears the stored user and reopens the main screen. The methods keep no state
 * of their own and do not call each other. The only data they share is the user store, which the
 * attribute check reads and the logout clears.
 */
package com.alderia.cn.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.jude.utils.JActivityManager;
import com.alderia.cn.activity.MainActivity;
import com.alderia.cn.model.Interfaces;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unlocked first check.
     */
    private static volatile AppUtil instance;

    private AppUtil() {
    }

    public static AppUtil getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppUtil.class) {
                if (instance == null) {
                    instance = new AppUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the installed package list, fetched with flags 0, and reports whether any package name
     * equals the compared string, stopping at the first hit; a null list yields false.
     */
    public boolean isPackageInstalled(Context context) {
        boolean isPackageHasInstalled = false;
        List<PackageInfo> pckList = context.getPackageManager().getInstalledPackages(0);
        if (pckList != null) {
            for (int i = 0; i < pckList.size(); i++) {
                String pn = pckList.get(i).packageName;
                if (pn.equals("")) {
                    isPackageHasInstalled = true;
                    break;
                }
            }
        }
        return isPackageHasInstalled;
    }

    /**
     * Returns the first substring the case-insensitive pattern finds anywhere in the input, or
     * null when nothing matches.
     */
    public String extractMatch(String string) {
        String result = null;
        Pattern pattern = Pattern.compile("", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            result = matcher.group();
        }
        return result;
    }

    /**
     * Reads the bean at index, looks up the stored int for its attribute key, and returns true
     * when that int as decimal text equals one of the comma-separated values. For example, stored
     * 3 with values "1,3" gives true, while an index at or past the list size, or empty values,
     * gives false. The index must not be negative, because the size check does not stop get from
     * throwing.
     */
    public boolean checkUserAttribute(List<Interfaces.InterfacesBean> interfaces, int index) {
        if (index < interfaces.size()) {
            Interfaces.InterfacesBean interfacesBean = interfaces.get(index);
            String user_attribute = interfacesBean.getUser_attribute();
            String user_values = interfacesBean.getUser_values();
            int attribute = UserStore.getInt(user_attribute);
            if (!TextUtils.isEmpty(user_values)) {
                String[] values = user_values.split(",");
                boolean match = false;
                for (String value : values) {
                    // The comparison is exact text and split does not trim, so " 3" does not match
                    // 3. The loop never resets match, so a later entry cannot undo an earlier hit.
                    if (value.equals(attribute + "")) {
                        match = true;
                    }
                }
                return match;
            }
        }
        return false;
    }

    /**
     * Removes a still-valid WeChat authorization first, then clears the stored user, closes every
     * tracked activity, and starts MainActivity from the given context.
     */
    public void logoutAndRestart(Context context) {
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        if (weixin != null) {
            if (weixin.isAuthValid()) {
                weixin.removeAccount(true);
            }
        }
        UserStore.clearUser();
        new JActivityManager().closeAllActivity();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns min minus sub with two decimals, or "0" when either is empty or the difference is
     * not positive. For example, "10" and "2.5" give "7.50", and "2" and "5" give "0". Non-numeric
     * text makes Double.valueOf throw NumberFormatException.
     */
    public String subtractFormatted(String min, String sub) {
        if (!TextUtils.isEmpty(min) && !TextUtils.isEmpty(sub)) {
            Double subTemp = Double.valueOf(sub);
            Double minTemp = Double.valueOf(min);
            double result = minTemp - subTemp;
            if (result > 0) {
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                return decimalFormat.format(result);
            }
        }
        return "0";
    }

    public boolean hasPermission(Context context, String permission) {
        int currentSdkVersion = Build.VERSION.SDK_INT;
        // Below API 23 permissions are granted at install, so only newer versions need the runtime
        // check.
        if (currentSdkVersion >= Build.VERSION_CODES.M) {
            int hasPermission = context.checkSelfPermission(permission);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    public String getOsVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public boolean isIdCardNumber(String idCard) {
        String pattern = "";
        return Pattern.matches(pattern, idCard);
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits. If the algorithm or
     * charset lookup fails, the method returns an empty string.
     */
    public String hashHex(String data) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            digest.update(data.getBytes("UTF-8"));
            byte[] hash = digest.digest();
            StringBuilder hex = new StringBuilder();
            for (byte aHash : hash) {
                // 0xFF & aHash turns the signed byte into 0–255, so -1 prints as "ff" and not
                // "ffffffff"; values below 0x10 get a leading zero, so 0x0a becomes "0a".
                if (Integer.toHexString(0xFF & aHash).length() == 1) {
                    hex.append("0").append(Integer.toHexString(0xFF & aHash));
                } else {
                    hex.append(Integer.toHexString(0xFF & aHash));
                }
            }
            result = hex.toString();
        } catch (NoSuchAlgorithmException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    public boolean isEmail(String email) {
        String pattern = "";
        return Pattern.matches(pattern, email);
    }

    public boolean isMobileNumber(String mobile) {
        String pattern = "";
        return Pattern.matches(pattern, mobile);
    }

}
