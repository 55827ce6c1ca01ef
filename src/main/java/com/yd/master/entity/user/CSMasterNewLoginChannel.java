/*
 * Login parameters plus channel_switch, which is added after the base map and so replaces any
 * channel param of the same name.
 */
package com.yd.master.entity.user;

import android.content.Context;

import java.util.Map;

/**
 * 新版登录验证请求参数：在登录参数之外带上渠道开关
 */
public class CSMasterNewLoginChannel extends CSMasterLoginChannel {
    private String channelSwitch;

    /**
     * channelId fills the base class's platform id slot.
     */
    public CSMasterNewLoginChannel(Context context, String channelId, String channelSwitch, Map<String, String> params) {
        super(context, channelId, params);
        this.channelSwitch = channelSwitch;
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String, Object> params = super.buildParams();
        params.put("channel_switch", channelSwitch);
        return params;
    }
}
