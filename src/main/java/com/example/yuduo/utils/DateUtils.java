/*
 * Converts between Date, epoch milliseconds and formatted strings, and builds display text:
 * relative publish times, ages and mm:ss durations. Most helpers go through date2String and
 * string2Date, which create a new SimpleDateFormat on each call using the default locale and time
 * zone. A null Date formats to an empty string, and a failed parse prints a stack trace and
 * returns null.
 */
package com.example.yuduo.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间处理工具类
 */
public class DateUtils {
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_SECOND_AGO = "秒前";

    /**
     * date转string
     */

    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }

        SimpleDateFormat sFm = new SimpleDateFormat(pattern);
        return sFm.format(date);
    }

    /**
     * 默认 yyyy-MM-dd
     */
    public static String date2String(Date date) {
        if (date == null) {
            return "";
        }

        SimpleDateFormat sFm = new SimpleDateFormat("yyyy-MM-dd");
        return sFm.format(date);


    }

    /**
     * 默认将string转换成date  格式yyyy-MM-dd
     */
    public static Date string2Date(String dateString) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parsing stops after the yyyy-MM-dd part and ignores trailing text, so a value with a
            // time after the date yields midnight of that day.
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将string转换成date
     */
    public static Date string2Date(String dateString, String pattern) {
        if (dateString == null) {
            return null;
        }

        SimpleDateFormat sFm = new SimpleDateFormat(pattern);
        try {
            return sFm.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将Long 类型数据转成指定样式字符串
     */
    public static String long2String(long dateTime, String pattern) {
        return date2String(longToDate(dateTime, pattern), pattern);
    }

    public static Date longToDate(long dateTime, String pattern) {
        // Formats and then parses with the same pattern, so the returned Date keeps only the
        // fields the pattern shows. With yyyy-MM-dd, a time of 15:42 becomes midnight of that day.
        return string2Date(date2String(new Date(dateTime), pattern), pattern);
    }

    /**
     * Returns 0 when s is null or does not parse, because string2Date swallows the ParseException;
     * the epoch instant itself also gives 0.
     */
    public static long string2Long(String s, String pattern) throws ParseException {
        Date date = string2Date(s, pattern);
        if (date == null) {
            return 0;
        }
        return date2Long(date);
    }

    public static long date2Long(Date date) {
        return date.getTime();
    }

    /**
     * date1 是否大于date2
     * date1 大于等于date2 返回true
     */
    public static Boolean after(Date date1, Date date2) {
        // Compares by calendar day only, because both dates are cut to yyyy-MM-dd. Two times on
        // the same day return true, and a later time on an earlier day returns false.
        String date1string = date2String(date1);
        String date2string = date2String(date2);
        if (string2Date(date1string).after(string2Date(date2string))) {
            return true;
        } else if (string2Date(date1string).equals(string2Date(date2string))) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是同一天 yyyy-MM-dd 是否相同
     */
    public static boolean isSameDate(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(); //得到日历
        calendar1.setTime(date1);//把date1赋给日历
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        // Each flag requires the one before it, so true needs the same year, month and day of
        // month in the default time zone.
        boolean sameYear = calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);

        boolean sameMonth = sameYear
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH);

        boolean sameDay = sameMonth
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);

        return sameDay;
    }

    /**
     * 格式化时间 格式yyyy-MM-dd HH:mm:ss
     *
     * @return String
     */
    public static String yyyyMMddHHmmss(Date date) {
        return date2String(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取当前时间 格式yyyy-MM-dd HH
     *
     * @return String
     */
    public static String yyyyMMddHH() {
        return date2String(new Date(), "yyyy-MM-dd HH");
    }

    /**
     * 格式化时间 格式yyyy-MM-dd
     *
     * @return String
     */
    public static String yyyyMMdd(Date date) {
        return date2String(date, "yyyy-MM-dd");
    }

    /**
     * 与当前时间对比，返回相对时间描述
     */
    public static String timeFormat(Date publishDate) {
        if (publishDate == null) {
            return "今天" + date2String(new Date(), "HH:mm");
        }
        long currentTime = new Date().getTime();// 当前时间
        long prTime = publishDate.getTime();  //发表时间
        String strTime = "";
        long alertTime = currentTime - prTime; // 时间差
        // A difference under one minute shows seconds and one under an hour shows minutes, with 0
        // raised to 1. For example, 30 s gives 30 seconds, and 400 ms, or a future publishDate
        // with its negative difference, gives 1 second.
        if (alertTime < ONE_MINUTE) {
            long sec = toSeconds(alertTime);
            strTime = (sec > 0 ? sec : 1) + ONE_SECOND_AGO;
        } else if (alertTime < 60 * ONE_MINUTE) {
            long min = toMinutes(alertTime);
            strTime = (min > 0 ? min : 1) + ONE_MINUTE_AGO;
        } else {
            // From one hour on, the text follows the calendar: today shows only the time, the same
            // year drops the year, and older dates show the full date.
            if (isSameDate(publishDate, new Date())) {
                strTime = "今天" + date2String(publishDate, "HH:mm");
            } else if (isSameYear(publishDate, new Date())) {
                strTime = date2String(publishDate, "MM-dd HH:mm");
            } else {
                strTime = date2String(publishDate, "yyyy-MM-dd HH:mm");
            }
        }
        return strTime;
    }


    /**
     * Integer division truncates, so 59,999 ms gives 59 seconds, and toMinutes of 119,999 ms gives
     * 1.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    /**
     * 判断是否是同一年
     */
    public static boolean isSameYear(Date date1, Date date2) {
        Calendar calendar1 = Calendar.getInstance(); //得到日历
        calendar1.setTime(date1);//把date1赋给日历

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);

        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }


    /**
     * 功能描述：返回年龄
     *
     * @param birthDay 生日,格式：yyyy-MM-dd
     */
    public static String getAge(String birthDay) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());

            Calendar born = Calendar.getInstance();
            // An unparsable birthday makes string2Date return null, so setTime throws, and the
            // catch below turns that into the fallback result.
            born.setTime(DateUtils.string2Date(birthDay));

            if (born.after(cal)) {
                return "0";
            }

            int age = cal.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // Month index times 100 plus day orders month-day pairs, because a day never reaches
            // 100. A birthday at month index 2, day 20 gives 220; a today at index 2, day 5 gives
            // 205, which is lower, so the birthday has not yet come this year.
            int nowDayOfYear = cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
            int bornDayOfYear = born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH);
            // Subtracts a year while today's month and day are still before the birth month and day.
            if (nowDayOfYear < bornDayOfYear) {
                age -= 1;
            }
            return String.valueOf(age);
        } catch (Exception e) {
        }
        // Reached only after an exception is caught; unlike the other returns, it appends the age
        // unit to 0.
        return 0 + "周岁";
    }

    /**
     * 格式化时间为yyyy-MM-dd
     */
    public static String getYMD(String timeStr) {
        //时间转换
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
        }

        // Expects the full yyyy-MM-dd HH:mm:ss form. A shorter input fails to parse and ends as an
        // empty string, while an empty or null input formats the current time instead. getYMD_HMS
        // and getYMD_HM follow the same path with different output patterns.
        return DateUtils.date2String(DateUtils.string2Date(timeStr, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
    }

    /**
     * 格式化时间为 yyyy-MM-dd HH:mm:ss
     */
    public static String getYMD_HMS(String timeStr) {
        //时间转换
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
        }

        return DateUtils.date2String(DateUtils.string2Date(timeStr, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 格式化时间为 yyyy-MM-dd HH:mm
     */
    public static String getYMD_HM(String timeStr) {
        //时间转换
        if (TextUtils.isEmpty(timeStr)) {
            timeStr = DateUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss");
        }

        return DateUtils.date2String(DateUtils.string2Date(timeStr, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm");
    }

    /**
     * @param position 时长(秒数)
     * @return mm:ss 格式的时长
     */
    public static String calculateTime(int position) {
        String TimeString = null;
        // Splits seconds into minutes and seconds and pads each value below 10 with a zero. For
        // example, 125 gives 02:05 and 754 gives 12:34; minutes are never folded into hours, so
        // 3725 gives 62:05.
        if (position >= 60) {
            int minuteTime = position / 60;
            int secondTime = position % 60;
            if (minuteTime < 10) {
                if (secondTime < 10) {
                    TimeString = "0" + minuteTime + ":" + "0" + secondTime;
                } else {
                    TimeString = "0" + minuteTime + ":" + secondTime;
                }

            } else {
                if (secondTime < 10) {
                    TimeString = minuteTime + ":" + "0" + secondTime;
                } else {
                    TimeString = minuteTime + ":" + secondTime;
                }
            }

        } else if (position < 60) {
            // Under a minute the minute part stays 00, so 7 gives 00:07 and 42 gives 00:42.
            if (position >= 0 && position < 10) {
                TimeString = "00:" + "0" + position;
            } else {
                TimeString = "00:" + position;
            }

        }
        return TimeString;
    }
}
