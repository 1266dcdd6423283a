/*
 * Formats counts, distances and ages into display strings, and parses numbers with a fallback
 * default. Large counts get one of two suffixes loaded from string resources, for ten thousand or
 * for one hundred million. The methods are stateless apart from these two constants, which are
 * read once when the class loads.
 */
package com.bralefen.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NumberUtils {
    public static final String TEN_THOUSAND = StringUtilsLite.getString(R.string.ten_thousand_suffix);
    public static final String HUNDRED_MILLION = StringUtilsLite.getString(R.string.hundred_million_suffix);

    /**
     * Truncates to one decimal place and never rounds up: 123456789 becomes 1.23456789 and then
     * 1.2 with the hundred-million suffix, and 15500 becomes 1.5 with the ten-thousand suffix.
     * Values below 10000, including negatives, are returned as plain digits.
     */
    public static String numberFormat(long num) {
        if (num >= 100000000) {
            BigDecimal bignum = BigDecimal.valueOf(num).movePointLeft(8);
            BigDecimal newbignum = bignum.setScale(1, BigDecimal.ROUND_DOWN);
            return newbignum + HUNDRED_MILLION;
        }
        if (num >= 10000) {
            BigDecimal bignum = BigDecimal.valueOf(num).movePointLeft(4);
            BigDecimal newbignum = bignum.setScale(1, BigDecimal.ROUND_DOWN);
            return newbignum + TEN_THOUSAND;
        }
        return String.valueOf(num);
    }

    /**
     * Keeps point decimals, truncated, and uses the ten-thousand suffix only from 10000000 upward.
     * So 25000000 with point 1 gives 2500.0 and the suffix, while 5000000 is returned as plain
     * digits.
     */
    public static String numberFormatHundredMillion(long num, int point) {
        if(num >= 100000000) {
            BigDecimal bignum = new BigDecimal(String.valueOf((double) num / 100000000D));
            BigDecimal newbignum = bignum.setScale(point, BigDecimal.ROUND_DOWN);
            return newbignum + HUNDRED_MILLION;
        }
        if(num >= 10000000) {
            BigDecimal bignum = new BigDecimal(String.valueOf((double) num / 10000D));
            BigDecimal newbignum = bignum.setScale(point, BigDecimal.ROUND_DOWN);
            return newbignum + TEN_THOUSAND;
        }
        return String.valueOf(num);
    }

    /**
     * Any failure, including a null or blank string, returns def instead of throwing; parseLong
     * and parseFloat follow the same rule.
     */
    public static int parseInt(String str, int def) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return def;
        }
    }

    public static long parseLong(String str, long def) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return def;
        }
    }

    public static float parseFloat(String str, float def) {
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Unlike numberFormat this rounds, using DecimalFormat's default half-even mode, so 19999
     * gives 1.9999 and is shown as 2.0 with the suffix.
     */
    public static String changePraiseNumToStr(int likeNum) {
        if (likeNum >= 10000) {
            float num3 = (float) likeNum / 10000f;
            DecimalFormat formatter = new DecimalFormat("0.0");
            return formatter.format(num3) + TEN_THOUSAND;

        } else {
            return String.valueOf(likeNum);
        }
    }

    public static String changePraiseNumToStr(long likeNum) {
        if (likeNum >= 10000) {
            float num3 = (float) likeNum / 10000f;
            DecimalFormat formatter = new DecimalFormat("0.0");
            return formatter.format(num3) + TEN_THOUSAND;
        } else {
            return String.valueOf(likeNum);
        }
    }

    /**
     * Parsing stops at the first piece that is not an integer and keeps only the earlier ones, so
     * "1,2,x,4" gives [1, 2]. An empty string yields a zero-length array, and only a null input
     * returns null.
     */
    public static int[] splitNumberFromString(String str) {
        if (str == null) {
            return null;
        }
        String[] temp = str.split(",");
        List<Integer> tmpList = new ArrayList<Integer>();
        try {
            for (String s : temp) {
                int n = Integer.parseInt(s);
                tmpList.add(Integer.valueOf(n));
            }
        } catch (Exception e) {
        }
        int size = tmpList.size();
        if (size == 0) {
            return new int[size];
        }
        int[] res = new int[size];
        for (int i = 0; i < size; i++) {
            res[i] = tmpList.get(i);
        }
        return res;
    }

    /**
     * Any distance up to and including 0.5, including zero and negatives, is shown as the 0.5km
     * floor; 3.14 shows as 3.1km.
     */
    public static String changeDistanceNumToStr(float distance) {
        if (distance > 0.5f) {
            DecimalFormat formatter = new DecimalFormat("0.0");
            return formatter.format(distance) + "km";
        } else {
            return "0.5km";
        }
    }

    /**
     * An unparsable or null string leaves distance at 0, which falls to the 0.5km floor.
     */
    public static String changeDistanceStrToStr(String distanceStr) {
        float distance = 0;
        try {
            distance = Float.parseFloat(distanceStr);
        } catch (Exception e) {
        }
        return changeDistanceNumToStr(distance);
    }

    /**
     * Pads one-digit values with a leading zero, so 7 gives "07" and 12 gives "12".
     */
    public static String doubleFormat(int a) {
        return a < 10 ? "0" + a : String.valueOf(a);
    }

    /**
     * Counts only the difference in calendar years, ignoring month and day, so a birth late in a
     * year counts as a full year old from the start of the next. It returns -1 for empty input or
     * a parse failure.
     */
    public static int computeAge(String pattern, String date) {
        if (TextUtils.isEmpty(date)) return -1;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date d = format.parse(date);
            Calendar cc = Calendar.getInstance();
            // The current year must be read before setTime replaces the calendar's time with the
            // parsed date.
            int year = cc.get(Calendar.YEAR);
            cc.setTime(d);
            int age = year - cc.get(Calendar.YEAR);
            return age;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return -1;
    }


    /**
     * Maps a value to a tiered float by upper bounds that exclude the bound itself: 250 gives 6,
     * 1000 gives 9, and anything from 10000 up gives 11.
     */
    public static Float getDisplayTime(long value) {
        if (value < 100) {
            return 4f;
        } else if (value < 200) {
            return 5f;
        } else if (value < 300) {
            return 6f;
        } else if (value < 500) {
            return 7f;
        } else if (value < 1000) {
            return 8f;
        } else if (value < 5000) {
            return 9f;
        } else if (value < 10000) {
            return 10f;
        } else {
            return 11f;
        }
    }

}
