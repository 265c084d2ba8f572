/*
 * Opens external destinations from the app: ad and shopping links as ACTION_VIEW intents, and
 * app-store detail pages chosen by device brand. launchToShopping checks a custom-scheme link
 * against SCHEME_SHOPS. If the paired app in APP_SHOPS is missing, it sends the user to that app's
 * store page through startMarket instead, and it reports each outcome through AnalysisManager. The
 * brand path runs startMarket(context, packageName), then getDeviceBrand, then
 * getMarketPackageName, then openMarket, with one store started through an explicit component.
 * Each public entry point catches its own exceptions, so callers get either no effect or a false
 * result instead of a crash.
 */
package com.elrivia.juku.libcommonui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elrivia.juku.libcommonfunc.analysis.AnalysisManager;
import com.elrivia.juku.libcommonfunc.managers.ActivityManager;
import com.elrivia.juku.libcommonfunc.model.ad.AdInfo;
import com.elrivia.juku.libcommonfunc.model.shop.GoodItem;
import com.elrivia.juku.libcommonfunc.utils.Logger;
import com.elrivia.juku.libcommonfunc.utils.RecordHelper;

public final class MarketUtils {

    private static final String TAG = "MarketUtils";

    /**
     * Matched with startsWith, so both http and https schemes, and any scheme beginning with these
     * letters, skip the shop-app check.
     */
    private static final String HTTP = "http";
    private static final String MARKET_URL = "market://details?id=";

    /**
     * Parallel to APP_SHOPS: SCHEME_SHOPS[i] is a link-scheme prefix and APP_SHOPS[i] is the
     * package that must be installed to handle it, so both arrays must keep the same length and
     * order.
     */
    private static final String SCHEME_SHOPS[] = {
            "taobao",
            "tmall",
    };
    private static final String APP_SHOPS[] = {
            "com.taobao.taobao",
            "com.tmall.wireless",
    };

    /**
     * Opens the ad URL in whatever app handles ACTION_VIEW for it, using the foreground activity
     * from ActivityManager as the context. With no current activity or an empty URL nothing
     * happens, and any failure, including no handler or a null adInfo, is only printed.
     */
    public static void launchToAdTarget(AdInfo adInfo) {
        try {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(adInfo.getAdUrl())) {
                Uri uri = Uri.parse(adInfo.getAdUrl());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchToShopping(Activity activity, GoodItem goodItem) {
        try {
            if (!TextUtils.isEmpty(goodItem.getDetailUrl())) {
                Uri uri = Uri.parse(goodItem.getDetailUrl());

                // Lowercased so prefix matching ignores case. A URL without a scheme makes
                // getScheme return null, which throws here and lands in the catch, so nothing
                // opens and nothing is tracked.
                String scheme = uri.getScheme().toLowerCase();
                // http or https
                if (!scheme.startsWith(HTTP)) {
                    // try taobao / tmall schemes
                    for (int i = 0; i < SCHEME_SHOPS.length; i++) {
                        String schemeShop = SCHEME_SHOPS[i];
                        if (scheme.startsWith(schemeShop)) {
                            // check if installed
                            String appShop = APP_SHOPS[i];
                            if (!isPkgInstalled(activity, appShop)) {
                                // The boolean from startMarket is ignored: the shop-out is tracked
                                // as 0 whether or not the store opened, and the item link itself
                                // is never launched.
                                startMarket(activity, appShop);
                                // app not installed
                                AnalysisManager.getInstance().trackShopOut(goodItem.getName(), 0);
                                return;
                            }
                        }
                    }
                }
                // Reached for http(s) links, unmatched schemes, and matched schemes whose app is
                // installed. Recording and the success value 1 happen only after startActivity
                // returns, so a missing handler throws into the catch before either runs.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                RecordHelper.recordGoodOpen(activity.getApplicationContext(), goodItem);
                // track success
                AnalysisManager.getInstance().trackShopOut(goodItem.getName(), 1);
            } else {
                // no detail url
                AnalysisManager.getInstance().trackShopOut(goodItem.getName(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether pkgName is known to the PackageManager; NameNotFoundException is printed and
     * counts as not installed.
     */
    private static boolean isPkgInstalled(Context context, String pkgName) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pkgInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the store page for this app itself, using the context's own package name.
     */
    public static boolean startMarket(Context context) {
        String packageName = context.getPackageName();
        return startMarket(context, packageName);
    }

    /**
     * Chooses a store by device brand and opens packageName in it. Returns false when the brand is
     * empty, has no mapping, or the launch fails.
     */
    public static boolean startMarket(Context context, String packageName) {
        try {
            String deviceBrand = getDeviceBrand();
            // Uppercased because every BRAND constant is uppercase, so a brand reported in lower
            // or mixed case still matches.
            String brandName = deviceBrand.toUpperCase();
            if (TextUtils.isEmpty(brandName)) {
                Logger.e(TAG, "没有读取到手机厂商");
                return false;
            }

            String marketPackageName = getMarketPackageName(brandName);

            Logger.e(TAG, "marketPackageName:" + marketPackageName);
            Logger.e(TAG, "brandName:" + brandName);
            Logger.e(TAG, "deviceBrand:" + deviceBrand);

            // getMarketPackageName returns "" for unmapped brands, so this is the normal exit for
            // brands such as those in the second BRAND group.
            if (marketPackageName == null || "".equals(marketPackageName)) {
                return false;
            }

            //三星应用商店处理
            if (marketPackageName.equals("com.sec.android.app.samsungapps")) {
                // This store is started with an explicit component and an http detail URL instead
                // of MARKET_URL. Unlike openMarket, no FLAG_ACTIVITY_NEW_TASK is added. Any start
                // failure other than ActivityNotFoundException falls through to the outer catch,
                // which logs it and returns false.
                Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
                Intent intent = new Intent();
                intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                intent.setData(uri);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            } else {
                return startMarket(context, MARKET_URL, packageName, marketPackageName);
            }
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "要跳转的应用市场不存在!" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * @param context
     * @param marketHeader 应用市场链接前缀
     * @param packageName  应用包名
     * @param marketPkg    应用市场包名,可为空
     * @return 执行结果  true:成功; false:其他错误
     */
    public static boolean startMarket(Context context, String marketHeader, String packageName, String marketPkg) {
        try {
            // openMarket catches its own exceptions and returns whether the store page opened.
            return openMarket(context, marketHeader, packageName, marketPkg);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "要跳转的应用市场不存在!" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "其他错误：" + e.getMessage());
        }
        return false;
    }

    /**
     * Builds marketHeader + packageName as a VIEW URI. setPackage limits the intent to marketPkg,
     * and a null marketPkg leaves any matching store free to handle it. FLAG_ACTIVITY_NEW_TASK
     * lets a non-Activity context start it, and true means only that startActivity returned
     * without throwing.
     */
    private static boolean openMarket(Context context, String marketHeader, String packageName, String marketPkg) {
        try {
            Uri uri = Uri.parse(marketHeader + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "要跳转的应用市场不存在!" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "其他错误：" + e.getMessage());
        }
        return false;
    }

    private boolean isCheckBaiduOrYYB(Context context, String packageName) {
        boolean isInstall = isInstalled(packageName, context);
        return isInstall ? true : false;
    }

    /**
     * @Description 判断应用是否安装
     */
    private boolean isInstalled(String packageName, Context context) {
        // An empty name returns false without querying the PackageManager; a NameNotFoundException
        // below is swallowed and also yields false.
        if ("".equals(packageName) || packageName.length() <= 0) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo == null ? false : true;
    }

    /**
     * 根据厂商获取应用市场包名
     */
    private static String getMarketPackageName(String brand) {

        //手机商店是当前手机的正常品牌名称，本方法手机厂商名称都大写
        if (BRAND.HUAWEI_BRAND.equals(brand)) {
            return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.OPPO_BRAND.equals(brand)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.REALME_BRAND.equals(brand)) {
            // Several brands share a store: REALME_BRAND and ONE_PLUS_BRAND use OPPO_PACKAGE_NAME,
            // REDMI_BRAND uses XIAOMI_PACKAGE_NAME, and SONY_BRAND uses GOOGLE_PACKAGE_NAME.
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.VIVO_BRAND.equals(brand)) {
            return PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if (BRAND.XIAOMI_BRAND.equals(brand)) {
            return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if (BRAND.REDMI_BRAND.equals(brand)) {
            return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if (BRAND.LENOVO_BRAND.equals(brand)) {
            return PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;
        } else if (BRAND.MEIZU_BRAND.equals(brand)) {
            return PACKAGE_NAME.MEIZU_PACKAGE_NAME;
        } else if (BRAND.HONOR_BRAND.equals(brand)) {
            return PACKAGE_NAME.HONOR_PACKAGE_NAME;
        } else if (BRAND.ZTE_BRAND.equals(brand)) {
            return PACKAGE_NAME.ZTE_PACKAGE_NAME;
        } else if (BRAND.NIUBIA_BRAND.equals(brand)) {
            return PACKAGE_NAME.NIUBIA_PACKAGE_NAME;
        } else if (BRAND.ONE_PLUS_BRAND.equals(brand)) {
            return PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.SONY_BRAND.equals(brand)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        } else if (BRAND.SAMSUNG_BRAND.equals(brand)) {
            // SAMSUNG_PACKAGE_NAME is the one value that startMarket intercepts for its
            // explicit-component launch instead of calling openMarket.
            return PACKAGE_NAME.SAMSUNG_PACKAGE_NAME;
        } else if (BRAND.GOOGLE_BRAND.equals(brand)) {
            return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;
        }

        // Empty rather than null for an unmatched brand; startMarket checks for both and returns
        // false.
        return "";

    }

    /**
     * 获取手机厂商
     */
    private static String getDeviceBrand() {
        // startMarket uppercases this value before looking it up.
        return Build.BRAND;
    }

    /**
     * Store package names used as setPackage targets in openMarket; the SAMSUNG_PACKAGE_NAME value
     * is also compared as a literal in startMarket.
     */
    public static class PACKAGE_NAME {
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        public static final String OPPO_PACKAGE_NAME = "com.heytap.market";
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        public static final String HONOR_PACKAGE_NAME = "com.hihonor.appmarket";
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";
        public static final String SAMSUNG_PACKAGE_NAME = "com.sec.android.app.samsungapps";
    }

    /**
     * Uppercase brand keys compared with the uppercased Build.BRAND in getMarketPackageName. A new
     * key needs a matching branch there to map to a store.
     */
    public static class BRAND {
        public static final String HUAWEI_BRAND = "HUAWEI";
        public static final String OPPO_BRAND = "OPPO";
        public static final String REALME_BRAND = "REALME";
        public static final String VIVO_BRAND = "VIVO";
        public static final String XIAOMI_BRAND = "XIAOMI";
        public static final String REDMI_BRAND = "REDMI";
        public static final String LENOVO_BRAND = "LENOVO";
        public static final String MEIZU_BRAND = "MEIZU";
        public static final String HONOR_BRAND = "HONOR";
        public static final String ZTE_BRAND = "ZTE";
        public static final String NIUBIA_BRAND = "NUBIA";
        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        public static final String SONY_BRAND = "SONY";
        public static final String SAMSUNG_BRAND = "SAMSUNG";
        public static final String GOOGLE_BRAND = "GOOGLE";

        /**
         * These brands have no branch in getMarketPackageName, so they resolve to "".
         */
        public static final String HTC_BRAND = "HTC";
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        public static final String ZUK_BRAND = "ZUK";
        public static final String QH360_BRAND = "360";
        public static final String MEITU_BRAND = "MEITU";
    }

    /**
     * Opens the MARKET_URL page for appId, restricted to marketPackageName when one is given; with
     * an empty store name, any handler of market URIs may open it. An empty appId does nothing,
     * and failures are only printed, so callers get no result.
     */
    public static void launchAppDetail(Context context, String appId, String marketPackageName) {
        try {
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            Uri uri = Uri.parse(MARKET_URL + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPackageName)) {
                intent.setPackage(marketPackageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
