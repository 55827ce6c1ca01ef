/*
 * Gathers the SDK's settings from the "sdk.properties" asset (some values passed through
 * DecryptUtil.decrypt), from the app's manifest meta-data read through PackageManager, and from
 * entry names inside the installed APK. loadConfig turns the asset into a CSMasterSDKConfigInfo.
 * getChannelId tries its channel sources in order: two asset switches that lead to reflective
 * lookups, then a decrypted "referer" value, then an APK entry name. Each asset-based method
 * reopens and reparses the file on every call, and only getChannelId writes the two static fields.
 */
package com.yd.master.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.yd.master.entity.CSMasterSDKConfigInfo;
import com.yd.master.utils.decrypt.DecryptUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigUtil {
    /**
     * Suffix parsed from the matching APK entry name by the last getChannelId call that reached
     * the scan.
     */
    private static String channel;
    /**
     * Name of the matched APK entry; being static, a value found by one getChannelId call stays
     * set for later calls in the same process.
     */
    private static String ret = null;

    public static CSMasterSDKConfigInfo loadConfig(Context context, String[] keys) {
        // An unreadable asset yields error code 1 with nothing else filled; otherwise the code is
        // 0 and every requested key is put, even keys absent from the file.
        CSMasterSDKConfigInfo sdkInfo = new CSMasterSDKConfigInfo();
        Properties pro = new Properties();
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
        } catch (IOException e) {
            sdkInfo.setErrorCode(1);
            return sdkInfo;
        }

        sdkInfo.setErrorCode(0);
        for (String key : keys) {
            Log.e(" 没有解密密 key=" + key, " value=" + pro.getProperty(key, "").trim());
            String value = DecryptUtil.decrypt(pro.getProperty(key, "").trim());
            sdkInfo.put(key, value);
            Log.e(" 解密 key=" + key, " value=" + value);
        }

        sdkInfo.setGameName(pro.getProperty("game", ""));
        String isDebug = pro.getProperty("debug", "0");
        // Any value other than "0", compared case-insensitively, turns debug on: "1" or "true"
        // enable it, and a missing key defaults to "0" and leaves it off; this branch also
        // switches LogUtil's pro logging on, and the else branch does not switch it off.
        if (!"0".equalsIgnoreCase(isDebug)) {
            LogUtil.setProLog(true);
            sdkInfo.setProDebug(true);
        } else {
            sdkInfo.setProDebug(false);
        }
        return sdkInfo;
    }

    /**
     * 获取AAppGAME_appid
     */
    public static String getAppgameAppId(Context mContext) {
        // Gives "-1" when the package lookup fails or there is no meta-data; otherwise
        // Bundle.getInt gives 0 for a missing or non-integer YD_APPGAME_APPID, so the result is
        // then "0".
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (appInfo == null || appInfo.metaData == null) {
            return "-1";
        } else {
            Log.e("tag", "获取Manifest中的gameId==" + appInfo.metaData.getInt("YD_APPGAME_APPID"));
            return String.valueOf(appInfo.metaData.getInt("YD_APPGAME_APPID"));
        }
    }

    public static String getAppgameAppSecret(Context mContext) {
        // Same "-1" fallback as getAppgameAppId, but getString gives null when APPGAME_SECRET is
        // absent.
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (appInfo == null || appInfo.metaData == null) {
            return "-1";
        } else {
            return appInfo.metaData.getString("APPGAME_SECRET");
        }
    }

    /**
     * 获取CPS_ID
     */
    public static String getAppgameCpsId(Context mContext) {
        ApplicationInfo pinfo;
        String channelNumber = null;
        try {
            pinfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Any meta-data type is accepted because the value goes through toString, so a numeric
            // CPS_ID still comes back as its digits; an absent key gives "".
            if (pinfo.metaData == null || pinfo.metaData.get("CPS_ID") == null) {
                return "";
            }
            channelNumber = pinfo.metaData.get("CPS_ID").toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channelNumber == null ? "" : channelNumber;
    }

    /**
     * 获取当前应用的包信息
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static String getChannel(Context context) {
        ApplicationInfo appInfo = null;
        try {
            // Gives "-1" without meta-data, and null when CHANNEL is absent or not a string.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (appInfo == null || appInfo.metaData == null) {
            return "-1";
        } else {
            return appInfo.metaData.getString("CHANNEL");
        }
    }


    /**
     * 获取渠道号
     */
    public static String getChannelId(Context context) {
        // The first source that applies wins, and the two switch branches return their reflective
        // result even when it is null.
        if (isToutiao(context)) {
            Log.e("tag", "融合sdk头条统计");
            return getTTChannelId(context);
        } else {
            Log.e("tag", "融合sdk非头条统计");
        }

        if (isGDTData(context)){
        	 return getGDTChannelId(context);
        }
        
        // A non-empty decrypted referer overrides the APK entry scan.
        String softChannel = getReferer(context);
        if (softChannel != null) {
            return softChannel;
        }

        // Opens the installed APK as a zip archive and stops at the first entry whose name begins
        // with the channel prefix.
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            Log.e("tag", "sourceDir:" + sourceDir);
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/mtchannel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The archive is closed whether the scan matches, finds nothing or fails.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (ret == null) {
            return "";
        }

        // The channel is everything after the first underscore: "META-INF/mtchannel_abc_1" splits
        // with first piece "META-INF/mtchannel", so the substring one past its length is "abc_1";
        // a name with no underscore gives one piece and returns "".
        String[] split = ret.split("_");

        if (split != null && split.length >= 2) {
            channel = ret.substring(split[0].length() + 1);
            Log.e("tag","广告渠道："+channel);
            return ret.substring(split[0].length() + 1);
        } else {
            return "";
        }

    }

    public static String getTTChannelId(Context context) {
        String ttChannelId = null;
        try {
            // The class is found by name at run time, so nothing here links against it; any
            // failure, such as the class being absent, having no public no-argument constructor,
            // or the method returning a non-String, is logged and yields null.
            Class<?> clazz = Class.forName("com.cs.csgamesdk.util.ToutiaoSDKUtils");
            Object o = clazz.newInstance();
            Method method = clazz.getMethod("getToutiaoChannelId", Context.class);
            ttChannelId = (String) method.invoke(o, context);
            Log.e("tag", "头条渠道id：" + ttChannelId);
        } catch (Exception e) {
            Log.e("tag","异常："+e.toString());
            e.printStackTrace();
        }
        return ttChannelId;
    }

    /**
     * 判断是否加载头条sdk
     *
     * @param context
     * @return
     */
    private static boolean isToutiao(Context context) {
        Properties pro = new Properties();
        String value;
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
            // Only the exact text "true" after trimming turns the switch on; "TRUE", other values,
            // a missing key or an unreadable asset all give false.
            value = pro.getProperty("today_is_switch", "").trim();
        } catch (Exception e) {
            return false;
        }
        if (value.equals("true")) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 判断是否加载广点通sdk
     *
     * @param context
     * @return
     */
    private static boolean isGDTData(Context context) {
        Properties pro = new Properties();
        String value;
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
            value = pro.getProperty("GDT_switch", "").trim();
        } catch (Exception e) {
            return false;
        }
        if (value.equals("true")) {
            return true;
        } else {
            return false;
        }
    }
    
    
    public static String getGDTChannelId(Context context) {
    	 String gdtChannelId = null;
         try {
             // Same reflective pattern as getTTChannelId, using the GDT helper class.
             Class<?> clazz = Class.forName("com.cs.csgamesdk.util.GDTDataUtils");
             Object o = clazz.newInstance();
             Method method = clazz.getMethod("getGDTChannelId", Context.class);
             gdtChannelId = (String) method.invoke(o, context);
             Log.e("tag", "GDT渠道id：" + gdtChannelId);
         } catch (Exception e) {
             Log.e("tag","异常："+e.toString());
             e.printStackTrace();
         }
         return gdtChannelId;
    }



    /**
     * 获取配置中解密后的referer渠道号，没有则返回null
     */

    private static String getReferer(Context context) {
        Properties pro = new Properties();
        String value;
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
            // Null covers an unreadable asset, a decrypt call that throws (caught because the
            // catch is for Exception), or an empty decrypted value.
            value = DecryptUtil.decrypt(pro.getProperty("referer", "").trim());
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }


    /**
     * 获取二维码扫码提示语
     */
    public static String getSwitchTip(Context context) {
        Properties pro = new Properties();
        String switchTip = null;
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
            // The value is returned untrimmed and undecrypted: "" when the key is missing, null
            // when the asset cannot be read.
            switchTip = pro.getProperty("yd_swl", "");
        } catch (IOException e) {
            Log.e("tag", "找不到sdk.properties配置文件");
        }
        return switchTip;
    }

    /**
     * 获取二维码扫码登录配置
     */
    public static String getSWP(Context context) {
        Properties pro = new Properties();
        String switchTip = null;
        try {
            InputStream is = context.getAssets().open("sdk.properties");
            pro.load(is);
            is.close();
            // Same contract as getSwitchTip for the yd_swp key.
            switchTip = pro.getProperty("yd_swp", "");
        } catch (IOException e) {
            Log.e("tag", "找不到sdk.properties配置文件");
        }
        return switchTip;
    }

    /**
     * 获取当前进程名
     */
    private static String getCurProcessName(Context context) {
        // Matches this process's pid against the running-process list, giving null when no entry
        // matches.
        int pid = android.os.Process.myPid();
        Log.e("tag", "===进程id==：" + pid);
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 判断当前进程是否为主进程
     */
    public static boolean isCurProcess(Context context) {
        // The main process is the one named exactly as the package, so a secondary process such as
        // "pkg:remote" gives false.
        if (!TextUtils.isEmpty(getCurProcessName(context))) {
            if (getCurProcessName(context).equals(context.getPackageName())) {
                Log.e("tag", "===进程==：" + getCurProcessName(context));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static String getMETADATA(Context context, String Key) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }
        if (appInfo == null || appInfo.metaData == null) {
            return "";
        } else {
            // A missing bundle and a missing key both give "" here, not "-1" or null.
            String KeyValue = appInfo.metaData.getString(Key, "");
            Log.e("tag", "获取Manifest中的" + Key + "==" + KeyValue);
            return KeyValue;
        }
    }

    public static boolean getMetaValue(Context context, String Key, boolean defaultValue) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appInfo == null || appInfo.metaData == null) {
            return defaultValue;
        } else {
            Log.e("tag", "获取Manifest中的" + Key + "==" + appInfo.metaData.getBoolean(Key, defaultValue));
            // defaultValue comes back when the lookup fails, meta-data is missing or the key holds
            // no boolean.
            return appInfo.metaData.getBoolean(Key, defaultValue);
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

}
