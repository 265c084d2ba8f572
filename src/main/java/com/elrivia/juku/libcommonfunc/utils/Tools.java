/*
 * Stateless helpers that pick random ints, format scores and prices with DecimalFormat, and
 * shorten counts into units of ten thousand (万 or w). They also split a price across two TextViews
 * and check a mainland China mobile number by regex.
 */
package com.elrivia.juku.libcommonfunc.utils;

import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.regex.Pattern;

public final class Tools {

    /**
     * 获取m~n之间的随机数
     *
     * @param min
     * @param max
     * @return
     */
    public static int getRandomNum(int min, int max) {
        // Returns a value in [min, max), so (3, 7) yields 3 to 6. When max <= min it returns 0,
        // even if 0 lies outside the range.
        if (max > min) {
            Random random = new Random();
            return random.nextInt(max - min) + min;
        } else {
            return 0;
        }
    }

    public static String format2Point(float score) {
        if (score == 0) {
            return "0";
        }
        // Scaling by 100 and then dividing by 1,000,000 is a net division by 10,000, shown to two
        // decimals. 19636 gives 1.9636 and then "1.96"; 10001 gives "1.00", which is trimmed to
        // "1".
        long s = Math.round(score * 100.0);
        DecimalFormat format = new DecimalFormat("#.00");
        String value = format.format(s / 1000000.0);
        if (value.endsWith(".00")) {
            value = value.substring(0, value.length() - 3);
        }
        return value;
    }

    /**
     * 格式化电影剧集评分：9.0
     * @param score
     * @return
     */
    public static String formatDramaScore(float score) {
        if (score == 0) {
            return "0.0";
        }
        // "#.0" drops the leading zero, so 0.5 gives ".5" while 9 gives "9.0".
        DecimalFormat format = new DecimalFormat("#.0");
        return format.format(score);
    }

    /**
     * 格式化电影剧集时长：1.5
     * @param score
     * @return
     */
    public static String formatScoreTime(float score) {
        if (score == 0) {
            return "0";
        }
        // "#0.0" keeps the leading zero, so 0.5 gives "0.5".
        DecimalFormat format = new DecimalFormat("#0.0");
        return format.format(score);
    }
    /**
     * 设置价格的整数部分与小数部分
     *
     * @param tvGoodPriceInteger 价格整数
     * @param tvGoodPriceDecimal 价格小数部分，后接“起”
     * @param mSaleCount         整数部分完整显示的上限
     * @param goodPrice          价格
     */
    public static void setGoodPrice(TextView tvGoodPriceInteger, TextView tvGoodPriceDecimal, long mSaleCount,
                                    double goodPrice) {
        // The cast truncates toward zero, and decimal holds the remaining fraction.
        int integer = (int) goodPrice;
        double decimal = goodPrice - integer;
        long saleCount = mSaleCount;
        // Past the limit, the integer shows only as many leading digits as mSaleCount has,
        // followed by "… 起". With a limit of 999, 12345.5 shows "123" and "… 起", while 99.5 shows
        // "99" and ".5 起".
        if (integer > saleCount * 10 || (integer > saleCount && decimal > 0)) {
            tvGoodPriceInteger.setText(String.valueOf(integer).substring(0, String.valueOf(saleCount).length()));
            tvGoodPriceDecimal.setText("… 起");
        } else {
            tvGoodPriceInteger.setText(String.valueOf(integer));
            tvGoodPriceDecimal.setText(formatMoney(decimal) + " 起");
        }
    }

    /**
     * 格式化小数部分，如 0.25 -> .25
     */
    public static String formatMoney(double price) {
        // Zero returns ".00", but other values lose trailing zeros and the leading zero: 0.25
        // gives ".25" and 0.5 gives ".5".
        if (price == 0.0) {
            return ".00";
        } else {
            DecimalFormat format = new DecimalFormat(".##");
            return format.format(price);
        }
    }

    /**
     * 1.9636W -> 1.96万  ，  1.030W  -> 1.03万
     */
    public static String numberWithWan(int count) {
        // Counts below 10,000 are returned as they are. Exact multiples show the whole quotient,
        // so 30000 gives "3万". Others go through format2Point, so 19636 gives "1.96万".
        if (count < 10000) {
            return (String.valueOf(count));
        } else {
            if (count % 10000 == 0) {
                return (count / 10000) + "万";
            } else {
                return format2Point(count) + "万";
            }
        }
    }

    /**
     * 1.9636W -> 1.96w  ，  1.030W  -> 1.03w
     */
    public static String numberWithW(int count) {
        // Same rules as numberWithWan with a "w" suffix, so 30000 gives "3w".
        if (count < 10000) {
            return (String.valueOf(count));
        } else {
            if (count % 10000 == 0) {
                return (count / 10000) + "w";
            } else {
                return format2Point(count) + "w";
            }
        }
    }

    /**
     * 0.1963W -> 1963    ，  1.030W  -> 1.03
     */
    public static String numberWithoutWan(int count) {
        // Same scaling with no suffix, so 10300 gives "1.03" and below 10,000 the count is
        // unchanged.
        if (count < 10000) {
            return (String.valueOf(count));
        } else {
            if (count % 10000 == 0) {
                return String.valueOf(count / 10000);
            } else {
                return format2Point(count);
            }
        }
    }

    /**
     * @param mobiles
     * @return 验证手机号合理性
     */
    public static boolean isValidPhoneNum(String mobiles) {
        // Allows an optional "+86" or "86" prefix, then 11 digits starting with 1 and a second
        // digit from 3 to 9. The whole string must match, so "+8613800000000" passes and spaces
        // fail.
        String regex = "^(?:\\+?86)?1[3-9]\\d{9}$";
        return Pattern.matches(regex, mobiles);
    }
}
