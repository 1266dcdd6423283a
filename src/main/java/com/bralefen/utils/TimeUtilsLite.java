/*
 * Turns the gap between two millisecond timestamps into a relative label such as just now,
 * seconds, minutes or hours ago, using string resources fetched through StringUtilsLite.getString.
 * Any gap not caught by those ranges is shown as a formatted date and time.
 */
package com.bralefen.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtilsLite {

    /**
     * delta is start minus end, so timeStampStart should be the later time. Branches are tested in
     * order. For example, a delta of 150000 ms gives 150 s, which skips the first two branches and
     * gives 2 minutes. Inside each branch, the modulo cannot change the value, because the branch
     * condition already bounds delta.
     */
    public static String getIntervalTimeStr(long timeStampEnd,long timeStampStart) {
        String result = null;
        long delta = timeStampStart - timeStampEnd;

        long sec = delta / 1000;

        //10秒一下：刚刚
        if((sec < 10) && (sec >=0))
        {
            result = StringUtilsLite.getString(R.string.utils_just_now);
        }
        //１分钟以内：xx秒钟前
        else if((sec < 60) && (sec > 0))
        {
            int d = (int) (delta % 60000L / 1000L);//取到秒数
            result = StringUtilsLite.getString(R.string.utils_second_before,  d);
        }
        //60分钟: xx分钟前
        else if( ((delta / 60000L) < 60)&&
                ((delta / 60000L) > 0) )
        {
            int d = (int) (delta % 3600000L / 60000L);//取到分钟数
            result = StringUtilsLite.getString(R.string.utils_min_before, d);
        }
        //24小时以内：xx小时前
        else if( ((delta / 3600000L) < 24)&&
                ((delta / 3600000L) >=0))
        {
            int d = (int) (delta / 3600000L);//取到小时数
            result = StringUtilsLite.getString(R.string.utils_hour_before, d);
        }
        // 24小时以上：显示具体时间
        else {
            // Uses the device's default locale and time zone. When timeStampEnd is 0, the start
            // time is formatted instead.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos = new ParsePosition(0);
            if (timeStampEnd == 0) {
                result = format.format(new Date(timeStampStart));
            } else {
                result = format.format(new Date(timeStampEnd));
            }
        }
        return result;
    }

}
