/*
 * Collects game, channel and device values into one activation record and signs it during
 * construction. The constructor reads everything through the config, device and preference
 * helpers, settles on a device id and a seconds timestamp, and only then calls buildSign, so the
 * signature covers the stored values. buildParams later turns the same fields into the request
 * map.
 */
package com.yd.master.entity;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.DeviceUtil;
import com.yd.master.utils.MD5;
import com.yd.master.utils.OaIdUtils;
import com.yd.master.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * sdk激活数据类
 *
 * @Package com.yd.master.entity
 */
public class CSMasterActivationInfo {
    private String gameId;
    private String channelId;
    private String platform = "3";
    private String device;
    private String deviceDisplay;
    private String carrierType;
    private String netWorkState;
    private String deviceId;
    private String osVersion;
    private String signTime;
    private String sign;
    private Context context;
    /**
     * Joined in front of the other values in buildSign.
     */
    private final String key = "YOUR_SIGN_KEY";

    public CSMasterActivationInfo(Context context, String channelName) {
        this.gameId = ConfigUtil.getAppgameAppId(context);
        this.context = context;
        this.channelId = ConfigUtil.getChannelId(context);
        this.device = DeviceUtil.getMobileModel();
        this.deviceDisplay = DeviceUtil.getDisplay(context);

        // Codes 1 to 3 map to carrier labels. Any other code leaves carrierType null, and a null
        // value is dropped when the map becomes JSON.
        int intCarrier = DeviceUtil.getCarrierType(context);
        switch (intCarrier) {
            case 1:
                carrierType = "移动";
                break;
            case 2:
                carrierType = "联通";
                break;
            case 3:
                carrierType = "电信";
                break;
            default:
                break;
        }
        this.netWorkState = DeviceUtil.buildNetworkState(context);
        try {

            // A stored "randomIMEI" preference overrides the live IMEI. Without one, the IMEI is
            // used. Only an empty IMEI leads to a prefixed random UUID, which is saved so later
            // runs reuse it. Any exception here sets "XXXX".
            deviceId = DeviceUtil.getIMEI(context);
            if (TextUtils.isEmpty(String.valueOf(SharedPreferenceUtil.getPreference(context, "randomIMEI", "")))) {
                if (TextUtils.isEmpty(deviceId)) {
                    UUID uuid = UUID.randomUUID();
                    deviceId = "9377-" + uuid.toString();
                    SharedPreferenceUtil.savePreference(context, "randomIMEI", deviceId);
                }
            } else {
                deviceId = String.valueOf(SharedPreferenceUtil.getPreference(context, "randomIMEI", ""));
            }
        } catch (Exception e) {
            deviceId = "XXXX";
        }
        this.osVersion = DeviceUtil.getSystemVersionRelease();
        // Keeps the first ten digits of the millisecond clock, which is whole seconds while the
        // value has 13 digits: 1234567890123 becomes "1234567890".
        this.signTime = (System.currentTimeMillis() + "").substring(0,10);
        // Must run after deviceId and signTime are assigned, since buildSign reads both.
        this.sign = buildSign();
    }

    /**
     * 构建参数条件
     *
     * @return
     */
    public Map<String, Object> buildParams() {
        // Builds a new map on each call. time carries the same signTime that went into sign, while
        // device_oaid is read at call time, not at construction.
        Map<String, Object> activationParams = new HashMap<String, Object>();
        activationParams.put("game", gameId);
        activationParams.put("device_model", device);
        activationParams.put("sign", sign);
        activationParams.put("do", "device_data");
        activationParams.put("device_carrier", carrierType);
        activationParams.put("device_os", osVersion);
        activationParams.put("platform", platform);
        activationParams.put("device_imei", deviceId);
        activationParams.put("device_resolution", deviceDisplay);
        activationParams.put("time", signTime);
        activationParams.put("device_network", netWorkState);
        activationParams.put("union", "1");
        activationParams.put("referer", channelId);
        activationParams.put("ad_param", "");
        activationParams.put("device_brand", Build.BRAND);
        activationParams.put("device_oaid", OaIdUtils.getOAID());
        return activationParams;
    }

    /**
     * 构建签名
     *
     * @return
     */
    private String buildSign() {
        Log.e("tag", "签名：gameId=" + gameId + ",deviceId=" + deviceId + ",channelId=" + channelId + ",signTime=" + signTime);
        // Joins key, gameId, deviceId, channelId and signTime with no separators, in that order,
        // before hashing; changing the order or any value changes sign.
        return MD5.getMD5(key + gameId + deviceId + channelId + signTime);
    }
}
