/*
 * Builds one error-log entry from device details and a message, uploads it, and then ends the
 * process. The constructor gathers channel, game and device values and joins the message with any
 * extra error values. buildLogParams maps these to field#[...] keys. commit posts them through
 * CSMasterLoginAsyTask, and both callback outcomes call System.exit(0), so the app ends once the
 * upload finishes or fails.
 */
package com.yd.master.entity;

import android.content.Context;
import android.util.Log;

import com.yd.master.api.CSMasterBaseSDK;
import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.http.CSMasterHttp;
import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CSMasterLogTrackInfo {

    /**
     * Labels a caller can pass as methodName.
     */
    public static final String KEY_METHOD_INIT = "init";
    public static final String KEY_METHOD_LOGIN = "login";
    public static final String KEY_METHOD_PAY = "pay";
    public static final String KEY_METHOD_SUBMIT = "submit";
    public static final String KEY_METHOD_EXIT = "exit";
    public static final String KEY_METHOD_UNKNOWN_CRASH = "unknownCrash";

    private String gid;
    private String referer;
    private String device_os;
    private String device_carrier;
    private String device_resolution;
    private String device_network;
    private String device_model;
    private String device_imei;
    private String sdkver;
    private String gameId;
    private String content;
    private String platform = "3";
    private Context context;

    /**
     * Every call builds a new entry from its own message and error arguments.
     */
    public static CSMasterLogTrackInfo getInstance(Context context, CSMasterBaseSDK channel, String methodName, String errMsg, ArrayList<Object> systemErrArg) {
        return new CSMasterLogTrackInfo(context, channel, methodName, errMsg, systemErrArg);
    }

    private CSMasterLogTrackInfo(Context context, CSMasterBaseSDK channel, String methodName, String msg, ArrayList<Object> systemErrArg) {
        this.context = context;
        // channel must be non-null; its name is sent as the referer field.
        this.referer = channel.getChannelName();
        this.gameId = ConfigUtil.getAppgameAppId(context);
        this.device_model = DeviceUtil.getMobileModel();
        this.device_resolution = DeviceUtil.getDisplay(context);

        int intCarrier = DeviceUtil.getCarrierType(context);
        // Same carrier mapping as the activation record: an unknown code leaves device_carrier
        // null, and that key is dropped from the JSON body.
        switch (intCarrier) {
            case 1:
                device_carrier = "移动";
                break;
            case 2:
                device_carrier = "联通";
                break;
            case 3:
                device_carrier = "电信";
                break;
            default:
                break;
        }
        this.device_network = DeviceUtil.buildNetworkState(context);
        try {
            // Unlike the activation record, there is no stored or random fallback: an empty IMEI
            // is sent as it is, and only an exception gives "XXXX".
            device_imei = DeviceUtil.getIMEI(context);
        } catch (Exception e) {
            device_imei = "XXXX";
        }
        this.device_os = DeviceUtil.getSystemVersionRelease();
        this.content = buildErrMsg(msg, systemErrArg);
    }

    /**
     * 组装错误日志信息
     *
     * @param msg
     * @return
     */
    private String buildErrMsg(String msg, ArrayList<Object> systemErrArg) {
        //如果非自定义错误输出
        if (systemErrArg != null && systemErrArg.size() != 0) {
            // Example: msg "boom" with the values "a" and 3 gives "boom\ta\t3". Each element's
            // toString is called, so elements must be non-null. A null or empty list returns msg
            // unchanged.
            StringBuilder content = new StringBuilder();
            content.append(msg);
            for (Object err : systemErrArg) {
                content.append("\t");
                content.append(err.toString());
            }
            return content.toString();
        }
        return msg;
    }

    /**
     * 构建参数
     *
     * @return
     */
    public Map<String, Object> buildLogParams() {
        Map<String, Object> param = new HashMap<String, Object>();
        // field#[gid] is filled from gameId.
        param.put("field#[gid]", gameId);
        param.put("name", "sdk_log");
        param.put("field#[referer]", referer);
        param.put("field#[device_imei]", device_imei);
        param.put("field#[device_model]", device_model);
        param.put("field#[device_resolution]", device_resolution);
        param.put("field#[device_os]", device_os);
        param.put("field#[device_carrier]", device_carrier);
        param.put("field#[device_network]", device_network);
        param.put("field#[platform]", platform);
        param.put("field#[content]", content);
        param.put("return_json", "1");
        Log.e("tag","上传日志信息："+param.toString());
        return param;
    }

    /**
     * 提交日志
     */
    public void commit() {
        try {
            // The upload runs asynchronously, so commit returns at once. This try catches only
            // errors raised while starting the task; request failures reach onCancel instead.
            CSMasterLoginAsyTask.newInstance()
                    .doPost(CSMasterHttp.URL_COMMIT_LOG, buildLogParams(), CSMasterHttp.API_COMMIT_LOG, new CSMasterHttpCallBack() {

                        @Override
                        public void onResponse(String response) {
                            // The success path and the failure or cancel path both end the
                            // process.
                            System.exit(0);
                            Log.e("tag", "提交日志成功:"+response);
                        }

                        @Override
                        public void onCancel() {
                            System.exit(0);
                            Log.e("tag", "提交日志失败");
                        }
                    });
        } catch (Exception e) {
            Log.e("tag", "请求日志提交接口报错"+e.toString());
        }
    }
}
