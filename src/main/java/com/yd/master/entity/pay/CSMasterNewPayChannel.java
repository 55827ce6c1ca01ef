/*
 * Adds channel_switch to the order parameters; everything else comes from
 * CSMasterPayChannel.buildParams.
 */
package com.yd.master.entity.pay;

import android.content.Context;

import java.util.Map;

/**
 * 新版下单请求参数：在下单参数之外带上渠道开关
 */
public class CSMasterNewPayChannel extends CSMasterPayChannel {
    private String channelSwitch;

    public CSMasterNewPayChannel(Context context, String channelId, String channelSwitch, CSMasterCpPayInfo cpPayInfo, Map<String, Object> partExtData) {
        super(context, channelId, cpPayInfo, partExtData);
        this.channelSwitch = channelSwitch;
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();
        // Put last, so it replaces any channel_switch key supplied in partExtData.
        params.put("channel_switch", channelSwitch);
        return params;
    }
}
