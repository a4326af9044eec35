// Stand-in for com.jude.utils.JTimeTransform: a point in time in epoch seconds, parsed and formatted by pattern.
package com.jude.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JTimeTransform {
    private long timestamp;

    public JTimeTransform() {
        this(System.currentTimeMillis() / 1000);
    }

    public JTimeTransform(long timestamp) {
        this.timestamp = timestamp;
    }

    // Null when the text is missing or does not match the pattern.
    public JTimeTransform parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            timestamp = new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000;
            return this;
        } catch (ParseException e) {
            return null;
        }
    }

    public String toString(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp * 1000));
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMonth() {
        return calendar().get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    private Calendar calendar() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp * 1000);
        return c;
    }

    public interface DateFormat {
        String format(JTimeTransform date, long delta);
    }

    // Recent times as 刚刚, N分钟前, N小时前 or 昨天 HH:mm; older ones (and future ones) in lastFormat.
    public static class RecentDateFormat implements DateFormat {
        private final String lastFormat;

        public RecentDateFormat(String lastFormat) {
            this.lastFormat = lastFormat;
        }

        @Override
        public String format(JTimeTransform date, long delta) {
            if (delta < 0) {
                return date.toString(lastFormat);
            } else if (delta < 60) {
                return "刚刚";
            } else if (delta < 3600) {
                return delta / 60 + "分钟前";
            } else if (delta < 86400) {
                return delta / 3600 + "小时前";
            }
            String today = new JTimeTransform(date.timestamp + delta).toString("yyyyMMdd");
            if (new JTimeTransform(date.timestamp + 86400).toString("yyyyMMdd").equals(today)) {
                return "昨天 " + date.toString("HH:mm");
            }
            return date.toString(lastFormat);
        }
    }
}
