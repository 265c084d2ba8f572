/*
 * Turns millisecond timestamps and second counts into display strings: clock-style playback times,
 * fixed date patterns, and relative labels such as yesterday or minutes ago. The relative
 * formatters read the current time into one Calendar, save its year and day of year, then point
 * the same Calendar at the target date, so days are compared as calendar days in the default time
 * zone rather than as elapsed time. Labels come from string resources through the passed Context,
 * except one literal in newFormat. Nothing is shared between calls; each formatter is created per
 * call with the default locale.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeHelper {
    /**
     * One hour in milliseconds (3,600,000). It splits mm:ss from hh:mm:ss output and sets the
     * elapsed-time cutoffs in the relative formatters.
     */
    public static final long ONE_HOUR = 1000 * 60 * 60;

    /**
     * 转换播放时间
     *
     * @param current  ms
     * @param duration ms
     * @return
     */
    public static String getPlayTime(long current, long duration) {
        // The pattern is chosen from current alone. For example, 3,725,000 ms is at least ONE_HOUR
        // and gives "01:02:05", while 125,000 ms gives "02:05".
        if (current < ONE_HOUR) {
            return generateWithoutHour(current);
        } else {
            return generateWithHour(current);
        }
    }

    public static String generateWithoutHour(long time) {
        // Milliseconds are truncated to whole seconds and minutes wrap at 60, so hours are dropped
        // here: 3,725,000 ms would print "02:05".
        int totalSeconds = (int) (time / 1000);
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        return String.format("%02d:%02d", minute, second);
    }

    public static String generateWithHour(long time) {
        int totalSeconds = (int) (time / 1000);
        int second = totalSeconds % 60;
        int minute = (totalSeconds / 60) % 60;
        // Hours do not wrap at 24, so 90,000,000 ms (25 hours) prints "25:00:00".
        long hours = totalSeconds / 3600;
        return String.format("%02d:%02d:%02d", hours, minute, second);
    }

    /**
     * 转换为年
     *
     * @param mills
     * @return
     */
    public static String getYear(long mills) {
        // The year is taken in the device's default time zone, so a timestamp close to New Year
        // can yield different years on devices in different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        return format.format(new Date(mills));
    }

    /**
     * 转换为年-月
     *
     * @param mills
     * @return
     */
    public static String getYearAndMonth(long mills) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return format.format(new Date(mills));
    }

    /**
     * 转换为月
     *
     * @param mills
     * @return
     */
    public static String getMonth(long mills) {
        SimpleDateFormat format = new SimpleDateFormat("MM", Locale.getDefault());
        return format.format(new Date(mills));
    }

    /**
     * @param mills
     * @return
     */
    public static String getDayOfMonth(long mills) {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
        return format.format(new Date(mills));
    }

    /**
     * Wraps the millis in a Date and returns newFormat's result: a yyyy-MM-dd date, the yesterday
     * label, or the today text.
     */
    public static String format(Context context, long mills) {
        Date date = new Date(mills);
        return newFormat(context, date);
    }

    /**
     * 前天及以前（或不在同一年）的日期显示为 2019-02-22 这种格式
     *
     * @param context
     * @param date
     * @return
     */
    private static String newFormat(Context context, Date date){
        // The same Calendar first supplies today's fields and is then moved to the target by
        // setTime. Today's values must be read before setTime, or the date would be compared with
        // itself.
        Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        int nowDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        int nowHour =  nowTime.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowTime.get(Calendar.MINUTE);
        int nowSecond = nowTime.get(Calendar.SECOND);
        nowTime.setTime(date);
        int dataYear = nowTime.get(Calendar.YEAR);
        int dataDay =  nowTime.get(Calendar.DAY_OF_YEAR);

        // Day-of-year differences are used only within one year, so 31 Dec seen on 1 Jan fails the
        // year test and prints as a full date. Dates later in the current year give a difference
        // of zero or less and fall through to the today text.
        if (nowYear != dataYear || nowDay - dataDay >= 2) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay == 1) {
            return context.getString(R.string.yesterday);
        } else {
           // Unlike yesterday, this label is a literal and not a string resource.
           return "今天";
        }
    }

    /**
     * The comment time joined to the province with "·", for example "<time>·<province>". A
     * missing province is left out, together with its separator.
     */
    public static String formatCommentTime(Context context, long mills, String province) {
        // Builds the relative time first, then appends "·" and the province only when the province
        // is neither null nor empty. With an empty province, just the time is returned.
        String time = formatCommentTime(context, mills);
        return TextUtils.isEmpty(province) ? time : time + "·" + province;
    }

    /**
     * 返回可读性的日期
     *
     * @return
     */
    public static String formatCommentTime(Context context, long mills) {
        // The wall clock drives the elapsed-time checks, while the Calendar drives the
        // calendar-day checks. Both are read at the start so they describe the same moment.
        long currentTime = System.currentTimeMillis();
        Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        int nowDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        int nowHour =  nowTime.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowTime.get(Calendar.MINUTE);
        int nowSecond = nowTime.get(Calendar.SECOND);
        Date date = new Date(mills);
        nowTime.setTime(date);
        int dataYear = nowTime.get(Calendar.YEAR);
        int dataDay =  nowTime.get(Calendar.DAY_OF_YEAR);

        // Different year gives yyyy-MM-dd; more than two days back in the same year gives MM-dd;
        // exactly two days gives the before-yesterday label. Everything else goes to the finer
        // checks below.
        if (nowYear != dataYear) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay > 2) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay == 2) {
            return context.getString(R.string.before_yesterday);
        } else {
            // nowTime now holds the target date, so these are the target's hour and minute.
            int time2Hour =  nowTime.get(Calendar.HOUR_OF_DAY);
            int time2Minute = nowTime.get(Calendar.MINUTE);
            // 跨天且超过3小时显示昨天+具体时刻
            if ((nowDay - dataDay) == 1 && (currentTime - mills) > (3 * ONE_HOUR)) {
                // Yesterday and over three hours ago shows yesterday plus HH:mm. Yesterday within
                // three hours, for example 23:30 seen at 00:30, skips this branch and ends in the
                // minutes-ago branch with 60.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return context.getString(R.string.yesterday) + " " + format.format(date);
            } else if ((nowDay - dataDay) == 0 && (currentTime - mills) > (6 * ONE_HOUR)) {
                // Today and over six hours ago shows the today label plus HH:mm.
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return context.getString(R.string.today) + " " + format.format(date);
            } else if ((nowDay - dataDay) == 0 && (currentTime - mills) > ONE_HOUR) {
                // The count is a difference of clock hours, not rounded elapsed time: 09:50 seen
                // at 11:05 is 75 minutes elapsed but reports 2.
                return String.format(context.getString(R.string.format_time_hour_before), nowHour - time2Hour);
            } else if ((currentTime - mills) / 60000 > 3) {
                // Whole elapsed minutes are truncated and must exceed 3, so 3 min 59 s falls to
                // the just-now label. A future timestamp gives a negative count and also ends
                // there.
                return String.format(context.getString(R.string.format_time_minutes_ago), (currentTime - mills) / 60000);
            }
        }
        // Reached for anything within the last few minutes, and whenever no branch above returned.
        return context.getString(R.string.format_time_just);
    }

    /**
     * 返回可读性的日期
     *
     * @return
     */
    public static String formatNoticeTime(Context context, long mills) {
        // Follows the same ladder as formatCommentTime, except that other-year dates and same-year
        // dates more than two days back also show HH:mm.
        long currentTime = System.currentTimeMillis();
        Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        int nowDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        int nowHour =  nowTime.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowTime.get(Calendar.MINUTE);
        int nowSecond = nowTime.get(Calendar.SECOND);
        Date date = new Date(mills);
        nowTime.setTime(date);
        int dataYear = nowTime.get(Calendar.YEAR);
        int dataDay =  nowTime.get(Calendar.DAY_OF_YEAR);

        if (nowYear != dataYear) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay > 2) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay == 2) {
            return context.getString(R.string.before_yesterday);
        } else {
            int time2Hour =  nowTime.get(Calendar.HOUR_OF_DAY);
            int time2Minute = nowTime.get(Calendar.MINUTE);
            // 跨天且超过3小时显示昨天+具体时刻
            if ((nowDay - dataDay) == 1 && (currentTime - mills) > (3 * ONE_HOUR)) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return context.getString(R.string.yesterday) + " " + format.format(date);
            } else if ((nowDay - dataDay) == 0 && (currentTime - mills) > (6 * ONE_HOUR)) {
                SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return context.getString(R.string.today) + " " + format.format(date);
            } else if ((nowDay - dataDay) == 0 && (currentTime - mills) > ONE_HOUR) {
                // As in formatCommentTime, this is a difference of clock hours, not elapsed hours.
                return String.format(context.getString(R.string.format_time_hour_before), nowHour - time2Hour);
            } else if ((currentTime - mills) / 60000 > 3) {
                return String.format(context.getString(R.string.format_time_minutes_ago), (currentTime - mills) / 60000);
            }
        }
        return context.getString(R.string.format_time_just);
    }

    /**
     * 返回可读性的日期
     *
     * @return
     */
    public static String formatNoticetTime(long mills) {
        // Only the year decides the format: another year gives yyyy-MM-dd HH:mm, and the current
        // year gives MM-dd HH:mm. No labels are used, so no Context is needed.
        Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        Date date = new Date(mills);
        nowTime.setTime(date);
        int dataYear = nowTime.get(Calendar.YEAR);
        if (nowYear != dataYear) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            return format.format(date);
        } else {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            return format.format(date);
        }
    }

    /**
     * 返回可读性的日期
     *
     * @return
     */
    private static String format(Context context, Date date) {
        // Different year gives a full date and more than seven days gives MM-dd. One day gives
        // yesterday, two to seven days give the days-before label, and the same day uses the hour
        // and minute arithmetic below.
        Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        int nowDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        int nowHour =  nowTime.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowTime.get(Calendar.MINUTE);
        int nowSecond = nowTime.get(Calendar.SECOND);
        nowTime.setTime(date);
        int dataYear = nowTime.get(Calendar.YEAR);
        int dataDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        if (nowYear != dataYear) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay > 7) {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
            return format.format(date);
        } else if (nowDay - dataDay > 0) {
            if ((nowDay - dataDay) == 1) {
                return context.getString(R.string.yesterday);
            } else {
                return String.format(context.getString(R.string.format_time_day_before), nowDay - dataDay);
            }
        } else {
            int time2Hour =  nowTime.get(Calendar.HOUR_OF_DAY);
            int time2Minute = nowTime.get(Calendar.MINUTE);
            // Only completed hours are counted, by checking minutes. 10:50 seen at 12:20 has an
            // hour difference of 2 but 20 < 50, so it reports 1 hour. 10:50 seen at 11:20 gives 60
            // - 50 + 20 = 30 minutes.
            if (nowHour - time2Hour > 0) {
                // 小时数不同但未满整小时
                if (nowMinute < time2Minute) {
                    if ((nowHour - time2Hour) == 1) {
                        return String.format(context.getString(R.string.format_time_minutes_ago), 60 - time2Minute + nowMinute);
                    } else {
                        return String.format(context.getString(R.string.format_time_hour_before), nowHour - time2Hour - 1);
                    }
                } else {
                    return String.format(context.getString(R.string.format_time_hour_before), nowHour - time2Hour);
                }
            } else {
                // Within one clock hour, the minute difference drops by one while seconds have not
                // caught up. 10:05:40 seen at 10:07:10 gives 1 minute, and a single partial minute
                // counts as just now.
                int time2Second = nowTime.get(Calendar.SECOND);
                int diffMinue = nowMinute - time2Minute;
                if (diffMinue > 0) {
                    if (nowSecond < time2Second) {
                        if (diffMinue == 1) {
                            return context.getString(R.string.format_time_just);
                        } else {
                            return String.format(context.getString(R.string.format_time_minutes_ago), diffMinue - 1);
                        }
                    } else {
                        return String.format(context.getString(R.string.format_time_minutes_ago), diffMinue);
                    }
                } else {
                    return context.getString(R.string.format_time_just);
                }
            }
        }
    }

    public static String getDate(long mills) {
        Date date = new Date(mills);
        // Formats in the default time zone and locale, like the other fixed-pattern helpers.
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return simple.format(date);
    }

    public static String getDateWithTime(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return simple.format(date);
    }

    /**
     * 时间格式化 ：eg，输入480秒，返回08:00，小时位数可变
     */
    public static String getTimeString(int time) {
        //时间值以秒为单位
        String timeString = "";
        String timeStr;
        int hour;
        int minute;
        int second;
        // Input is in seconds. Minutes and seconds are always two digits; the hour part appears
        // only when nonzero and is zero-padded below ten. For example, 480 gives "08:00", 3725
        // gives "01:02:05", and 36000 gives "10:00:00".
        int seconds = time % 60;
        second = seconds;
        minute = time / 60;
        //相除，并且向下取整，算出分钟
        if (minute >= 60) {
            hour = minute / 60;
            //一小时以上
            minute = minute % 60;
            //余下的分钟
        } else {
            hour = 0;
            //一小时以内
        }
        if (second < 10) {
            //个位数，添0
            timeStr = "0" + second;
        } else {
            timeStr = "" + second;
            //十位数，照写
        }
        if (minute < 10) {
            timeString = "0" + minute + ":" + timeStr;
            //个位数，添0
        } else {
            timeString = "" + minute + ":" + timeStr;
            //十位数，照写
        }
        if (hour != 0) {
            if (hour < 10) {
                timeString = "0" + hour + ":" + timeString;
            } else {
                timeString = "" + hour + ":" + timeString;
            }
        }
        return timeString;
    }

    public static boolean isToday(long time) {
        // True only when year and day of year both match, both taken in the default time zone.
        Calendar nowTime = Calendar.getInstance();
        int nowYear = nowTime.get(Calendar.YEAR);
        int nowDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        nowTime.setTime(new Date(time));
        int dataYear = nowTime.get(Calendar.YEAR);
        int dataDay =  nowTime.get(Calendar.DAY_OF_YEAR);
        return nowYear == dataYear && nowDay == dataDay;
    }

    /**
     * @param beginTime 开始时间（时）， 如1即1点
     * @param endTime   结束时间 （时），如22即晚上10点
     * @return
     */
    public static long getRestSecondsWithScope(int beginTime, int endTime) {
        // Converts now to seconds since local midnight. Inside [beginTime, endTime] o'clock,
        // bounds included, it returns the seconds left until endTime; otherwise it returns 0. For
        // begin 1 and end 22 at 21:30:00, it returns 79,200 - 77,400 = 1,800. If beginTime >
        // endTime, nothing is in range, so the result is 0.
        Calendar nowTime = Calendar.getInstance();
        int nowHour = nowTime.get(Calendar.HOUR_OF_DAY);
        int nowMinute = nowTime.get(Calendar.MINUTE);
        int nowSecond = nowTime.get(Calendar.SECOND);
        long nowSeconds = (nowHour * 60 + nowMinute) * 60 + nowSecond;
        long beginSeconds = beginTime * 3600;
        long endSeconds = endTime * 3600;

        if (nowSeconds >= beginSeconds && nowSeconds <= endSeconds) {
            return endSeconds - nowSeconds;
        } else {
            return 0;
        }
    }
}
