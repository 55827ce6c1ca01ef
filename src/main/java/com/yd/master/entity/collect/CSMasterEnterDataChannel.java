/*
 * Collects the enter-game report. Game and channel ids are read from config when the object is
 * constructed, the role is kept, and buildParams turns them into a new map on every call.
 */
package com.yd.master.entity.collect;

import android.content.Context;

import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import com.yd.master.utils.CSMasterUtil;
import com.yd.master.utils.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 进入游戏数据上报参数
 */
public class CSMasterEnterDataChannel {
    private String gameId;
    private String channelId;
    private CSMasterPlatformSubUserInfo userInfo;

    public CSMasterEnterDataChannel(Context context, CSMasterPlatformSubUserInfo userInfo) {
        this.gameId = ConfigUtil.getAppgameAppId(context);
        this.channelId = ConfigUtil.getChannelId(context);
        this.userInfo = userInfo;
    }

    /**
     * The time is taken here, not at construction, so each call is stamped with the current time.
     * userInfo must be non-null.
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("game_id", gameId);
        // The channel id is sent under the key referer.
        params.put("referer", channelId);
        params.put("username", userInfo.getUserName());
        params.put("role_id", userInfo.getRoleId());
        params.put("role_name", userInfo.getRoleName());
        params.put("role_level", userInfo.getGameLevel());
        params.put("server_id", userInfo.getZoneId());
        params.put("server_name", userInfo.getZoneName());
        params.put("time", CSMasterUtil.getCurrentTimeStamp());
        return params;
    }
}
