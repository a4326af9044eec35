package com.alderia.cn.util;

import android.text.TextUtils;

import com.alderia.cn.model.Malls;

public class MallFilter {

    public static Malls.MallsBean filterMall(Malls.MallsBean mall) {
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;

        String province = UserStore.getProvince();
        String city = UserStore.getCity();
        String areaString = mall.getArea();
        if (!TextUtils.isEmpty(areaString)) {
            String[] areas = areaString.split(",");
            flag1 = true;
            for (String area : areas) {
                if (area.equals(province) || area.equals(city)) {
                    flag1 = true;
                    break;
                }
                flag1 = false;
            }
        } else {
            flag1 = true;
        }

        int userCF = UserStore.getCFId();
        int cfId = mall.getC_f_id();
        if (cfId == 0 || cfId == userCF) {
            flag2 = true;
        }

        int userCS = UserStore.getCSId();
        int csId = mall.getC_s_id();
        if (csId == 0 || csId == userCS) {
            flag3 = true;
        }

        if (flag1 && flag2 && flag3) {
            return mall;
        }

        return null;
    }
}
