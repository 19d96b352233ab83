/*
 * Turns a count of seconds into a colon-separated day/hour:minute:second string, and turns a date
 * string parsed with a caller-supplied pattern into the time elapsed since then, spelled out in
 * days, hours, minutes and seconds. Both methods split seconds the same way: whole days by 86400,
 * then hours by 3600, then minutes by 60, each step keeping the remainder for the next. main only
 * prints two sample results.
 */
package com.example.yuduo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeSwitch {

    public static void main(String[] args){
        String ymdTime = secondToTime(85959L);
        String dateToTime = dateToTime("2017/10/25 16:42:46", "yyyy/MM/dd HH:mm:ss");

        System.out.println(ymdTime);
        System.out.println(dateToTime);
    }

    // 秒转换成几天几小时几分钟几秒
    public static String secondToTime(long second) {
        // Zero or negative input yields an empty string rather than 00:00:00.
        if (second <= 0) {
            return "";
        }

        // For 85959: 0 days with 85959 left, 23 hours with 3159 left, 52 minutes with 39 left,
        // giving 23:52:39.
        long days = second / 86400;// 转换天数
        second = second % 86400;// 剩余秒数
        long hours = second / 3600;// 转换小时
        second = second % 3600;// 剩余秒数
        long minutes = second / 60;// 转换分钟
        second = second % 60;// 剩余秒数

        if (days > 0) {
            return days + "天:" + format2Num(hours) + ":" + format2Num(minutes) + ":" + format2Num(second);
        }
        return format2Num(hours) + ":" + format2Num(minutes) + ":" + format2Num(second);
    }

    /**
     * 将单个数字格式化成两位,如果是一位数,则转换成0X(X表示数字)
     */
    public static String format2Num(long time) {
        // Pads by character count, so 7 becomes 07 while 12 and 123 stay as they are.
        if (String.valueOf(time).length() == 1) {
            return "0" + time;
        } else {
            return time + "";
        }
    }

    /**
     * 将时间字符串转化为几天几小时几分几秒
     *
     * @param date   日期
     * @param format 需要转换的时间格式
     */
    public static String dateToTime(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        try {
            Date parse = sdf.parse(date);
            long time = parse.getTime();
            long currentTime = System.currentTimeMillis();
            // Milliseconds from the parsed moment to now, truncated to whole seconds by the
            // division below.
            long seconds = currentTime - time;
            seconds = seconds/1000;

            long days = seconds / 86400;// 转换天数
            seconds = seconds % 86400;// 剩余秒数
            long hours = seconds / 3600;// 转换小时
            seconds = seconds % 3600;// 剩余秒数
            long minutes = seconds / 60;// 转换分钟
            seconds = seconds % 60;// 剩余秒数
            // Unlike secondToTime, the parts are not zero-padded, and the day unit is dropped when
            // less than one day has passed.
            if (days > 0) {
                return days + "天" + hours + "小时" + minutes + "分" + seconds + "秒";
            }
            return hours + "小时" + minutes + "分" + seconds + "秒";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, after the stack trace has been printed.
        return null;
    }
}
