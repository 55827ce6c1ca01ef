/*
 * Keeps one device description per process. getInstance creates the holder with a Context, and
 * buildDeviceInfo fills the id, model, OS name and version that the getters return. Until
 * buildDeviceInfo runs, every getter returns null.
 */
package com.yd.master.entity;

import android.content.Context;
import android.text.TextUtils;

import com.yd.master.utils.DeviceUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 设备信息类
 *
 * @Package com.yd.master.entity
 */
public class CSMasterDeviceInfo {

    private static Object[] lock = new Object[0];
    private static CSMasterDeviceInfo deviceInfo;
    private String deviceId;
    private String device;
    private String os;
    private String osVersion;
    private Context context;

    /**
     * The Context from the call that creates the instance is kept; contexts passed in later calls
     * are ignored.
     */
    public static CSMasterDeviceInfo getInstance(Context context) {
        if (deviceInfo == null) {
            synchronized (lock) {
                deviceInfo = new CSMasterDeviceInfo(context);
            }
        }
        return deviceInfo;
    }

    private CSMasterDeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * 构建设备信息
     *
     * @return
     */
    public CSMasterDeviceInfo buildDeviceInfo() {
        //1、根据 getIMEI() 获取设备ID，获取不到时使用UUID
        this.deviceId = DeviceUtil.getIMEI(context);
        // An empty or null IMEI falls back to DeviceUtil's UUID.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtil.getDeviceUUID(context);
        }
        //2、设备型号
        this.device = getString(DeviceUtil.getMobileManufacturer()) + "-" + getString(DeviceUtil.getMobileModel());
        //3、操作系统
        this.os = "android";
        //4、系统版本
        this.osVersion = DeviceUtil.getSystemVersionRelease();
        // Returns the static instance, which is this object when it came from getInstance, so
        // getInstance(ctx).buildDeviceInfo() can be chained.
        return deviceInfo;
    }

    /**
     * 处理字符串
     *
     * @param str
     * @return
     */
    private String getString(String str) {
        // Removes tabs, carriage returns, line feeds and spaces, then URL-encodes the rest as
        // UTF-8; if encoding fails, value stays "unknown". The empty check looks at the original
        // input.
        String stripped = str.replaceAll("\\\\s*|\\t|\\r|\\n", "").replaceAll(" ", "");
        String value = "unknown";
        try {
            value = URLEncoder.encode(stripped, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        if (TextUtils.isEmpty(str)) {
            value = "unknown";
        }
        return value;
    }

    public String getDevice() {
        return device;
    }

    /**
     * 获取设备id
     *
     * @return
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public String toString() {
        StringBuilder info = new StringBuilder();
        info.append("deviceId:").append(deviceId).append("\n");
        info.append("device:").append(device).append("\n");
        info.append("os:").append(os).append("\n");
        info.append("osVersion:").append(osVersion);
        return info.toString();
    }
}
