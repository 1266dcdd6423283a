/*
 * Static text helpers for an Android app: checking for CJK characters, formatting with the default
 * locale, treating the literal "null" as empty, cutting strings by code point, styling and
 * HTML-parsing text for views, rounding distances, computing a year difference, pulling out
 * digits, escaping quotes and joining strings. The methods keep no state of their own. Resource
 * strings come through the context held by AppEnvLite, so getString and
 * getDefaultMobileLocationName return an empty string until that context exists.
 */
package com.bralefen.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.bralefen.env.AppEnvLite;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class StringUtilsLite {

    /**
     * Only a single UTF-16 char is tested, so an ideograph stored as a surrogate pair is never
     * matched, because each half falls in a surrogate block.
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        return ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    /**
     * The literal text "null", as JSON data may carry it, is handled like null or empty and
     * becomes "", so the result can be shown directly.
     */
    public static String considerEmpty(String str){
        if (TextUtils.isEmpty(str) || str.equals("null")) {
            return "";
        }
        return str;
    }

    public static boolean isEmptyInJson(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * Indices count code points rather than chars, so for "a😀b", substring(s, 1, 2) gives "😀". If
     * offsetByCodePoints throws, the plain char indices are used instead, and that call can throw
     * too.
     */
    public static String substring(String str, int beginIndex, int endIndex ) {
        String result;
        try {
            result = str.substring(str.offsetByCodePoints(0, beginIndex), str.offsetByCodePoints(0, endIndex));
        } catch (Exception e) {
            result = str.substring(beginIndex, endIndex);
        }

        return result;
    }

    /**
     * Returns "" rather than failing when AppEnvLite has no context yet.
     */
    public static String getString(int resId, Object... formatArgs) {
        Context context = AppEnvLite.getContext();
        if (context != null) {
            return context.getString(resId, formatArgs);
        }
        return "";
    }

    /**
     * start and end are char indices into value. The size span is added only when dip is true,
     * after converting size through DisplayUtils.sp2px. The colour span is exclusive-inclusive, so
     * text inserted right after end also takes the colour.
     */
    public static void setTextColorAndSize(Context context, TextView tv, String value, int start, int end, int color, boolean dip, int size) {
        SpannableString ss = new SpannableString(value);
        if (dip) {
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(DisplayUtils.sp2px(context, size));
            ss.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ForegroundColorSpan span2 = new ForegroundColorSpan(color);
        ss.setSpan(span2, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(ss);
    }

    /**
     * Falls back to the raw text when parsing throws or yields an empty Spanned, for example
     * markup with no visible text. Empty input gives an empty SpannedString and never null.
     */
    public static Spanned covertHtmlText(String value){
        if(!TextUtils.isEmpty(value)) {
            Spanned spannedText = null;
            try{
                spannedText  =  Html.fromHtml(value);
            }catch(Exception e){
                e.printStackTrace();
            }
            if(TextUtils.isEmpty(spannedText))
                return new SpannedString(value);
            else
                return spannedText;
        }
        return new SpannedString("");
    }

    /**
     * 获取距离字符串
     */
    public static String getDistanceStr(double distance) {
        // Values up to 0.5 give "". Larger values are rounded away from zero to one decimal, so
        // 1.21 becomes "1.3".
        if (distance <= 0.5) {
            return "";
        }
        String distanceStr = "";

        BigDecimal b = new BigDecimal(distance);
        distanceStr = b.setScale(1, BigDecimal.ROUND_UP).toPlainString() + "";
        return distanceStr;
    }

    /**
     * Returns the current calendar year minus the parsed year and ignores month and day, so a year
     * ten before the current one gives "10". A zero or future difference gives "". Empty input or
     * unparseable text gives null.
     */
    public static String computeOlds(String olds) {
        if(TextUtils.isEmpty(olds))
            return null;
        SimpleDateFormat s = new SimpleDateFormat("yyyy-mm-dd", Locale.getDefault());
        try {
            Date date = s.parse(olds);
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            calendar.setTime(date);
            int userYear = calendar.get(Calendar.YEAR);
            int old = currentYear - userYear;
            old = Math.max(old, 0);
            return old > 0 ? String.valueOf(old) : "";
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * Keeps ASCII digits in their order and drops everything else, including signs and decimal
     * points, so "a1-2b3" becomes "123". Text without digits gives "".
     */
    public static String extractIntFromString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        char[] chars = text.toCharArray();
        if (chars.length == 0) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (char aChar : chars) {
            if (aChar <= '9' && aChar >= '0') {
                result.append(aChar);
            }
        }
        return result.toString();
    }

    public static String replaceSingleQuot(String in) {
        if (null == in) {
            return in;
        }
        // In the regex replacement, the two backslashes make a literal backslash, so "it's"
        // becomes "it\'s". Null is returned unchanged.
        return in.replaceAll("'", "\\\\'");
    }

    public static String getDefaultMobileLocationName() {
        return getString(R.string.china);
    }

    public static String getDefaultMobileLocationCode() {
        return "+86";
    }

    /**
     * A null collection gives null and an empty one gives "". A null divider defaults to ",". Null
     * elements appear as "null", so ["a", null] with "-" gives "a-null".
     */
    public static String join(Collection<String> data, String divider) {
        if (null == data) {
            return null;
        }
        if (data.size() == 0) {
            return "";
        }
        if (null == divider) {
            divider = ",";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : data) {
            sb.append(str).append(divider);
        }
        int len = sb.length();
        // Removes the divider appended after the last element. An empty divider deletes nothing.
        sb.delete(len-divider.length(), len);
        return sb.toString();
    }

    public static String join(String[] data, String divider) {
        return StringUtilsLite.join(Arrays.asList(data), divider);
    }

    public static boolean isSchemaJumpType(String schema){
        return  !TextUtils.isEmpty(schema) && schema.startsWith("");
    }

}
