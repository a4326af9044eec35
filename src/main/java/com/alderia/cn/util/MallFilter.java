/*
 * Decides whether a mall is shown to the current user by checking it against the stored province,
 * city and two stored ids. It returns the mall when all three checks pass and null otherwise.
 */
package com.alderia.cn.util;

import android.text.TextUtils;

import com.alderia.cn.model.Malls;

public class MallFilter {

    public static Malls.MallsBean filterMall(Malls.MallsBean mall) {
        boolean areaMatch = false;
        boolean cfMatch = false;
        boolean csMatch = false;

        String province = UserStore.getProvince();
        String city = UserStore.getCity();
        String areaString = mall.getArea();
        // An empty area list matches everyone; otherwise any comma-separated entry equal to the
        // province or city text matches, so "10,20" with city "20" passes.
        if (!TextUtils.isEmpty(areaString)) {
            String[] areas = areaString.split(",");
            areaMatch = true;
            for (String area : areas) {
                if (area.equals(province) || area.equals(city)) {
                    areaMatch = true;
                    break;
                }
                areaMatch = false;
            }
        } else {
            areaMatch = true;
        }

        int userCF = UserStore.getCFId();
        int cfId = mall.getC_f_id();
        // A mall id of 0 means no restriction on that field.
        if (cfId == 0 || cfId == userCF) {
            cfMatch = true;
        }

        int userCS = UserStore.getCSId();
        int csId = mall.getC_s_id();
        if (csId == 0 || csId == userCS) {
            csMatch = true;
        }

        if (areaMatch && cfMatch && csMatch) {
            return mall;
        }

        return null;
    }
}
