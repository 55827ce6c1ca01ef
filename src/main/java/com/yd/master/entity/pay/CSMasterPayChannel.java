/*
 * Builds order request parameters. The game id is read from config at construction; the channel,
 * pay info and extra channel data are kept and merged into a new map by buildParams.
 */
package com.yd.master.entity.pay;

import android.content.Context;

import com.yd.master.utils.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单请求参数：游戏id、渠道、支付信息与渠道附加数据
 */
public class CSMasterPayChannel {
    protected String gameId;
    protected String channelId;
    protected CSMasterCpPayInfo cpPayInfo;
    protected Map<String, Object> partExtData;

    public CSMasterPayChannel(Context context, String channelId, CSMasterCpPayInfo cpPayInfo, Map<String, Object> partExtData) {
        this.gameId = ConfigUtil.getAppgameAppId(context);
        this.channelId = channelId;
        this.cpPayInfo = cpPayInfo;
        this.partExtData = partExtData;
    }

    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Extra data goes in first so the fixed keys below overwrite any clash, e.g. a partExtData
        // money of "1" is replaced by the pay info's amount "6".
        if (partExtData != null) {
            params.putAll(partExtData);
        }
        params.put("game_id", gameId);
        params.put("channel", channelId);
        // cpPayInfo must be non-null by this point.
        params.put("money", cpPayInfo.getAmount());
        params.put("product_id", cpPayInfo.getProductId());
        params.put("extra_info", cpPayInfo.getExtraData());
        params.put("server_id", cpPayInfo.getZoneId());
        params.put("server_name", cpPayInfo.getZoneName());
        // Role fields are added only when a role is attached; without one the request has no
        // username, role_id or role_name.
        if (cpPayInfo.getCpUserInfo() != null) {
            params.put("username", cpPayInfo.getCpUserInfo().getUserName());
            params.put("role_id", cpPayInfo.getCpUserInfo().getRoleId());
            params.put("role_name", cpPayInfo.getCpUserInfo().getRoleName());
        }
        return params;
    }
}
