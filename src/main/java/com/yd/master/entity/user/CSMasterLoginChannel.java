/*
 * Builds login verification parameters: the game id from config, the channel id, the caller's
 * params, and a timestamp fixed at construction. It signs them with MD5 over the key, game id,
 * channel and time.
 */
package com.yd.master.entity.user;

import android.content.Context;

import com.yd.master.utils.CSMasterUtil;
import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.MD5;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道登录验证请求参数：游戏id、渠道、渠道参数（如uc的sid）、时间与签名
 */
public class CSMasterLoginChannel {
    /**
     * Prefix of the string that the sign is computed from.
     */
    private final String key = "YOUR_SIGN_KEY";
    protected String gameId;
    protected String channelId;
    protected Map<String, String> channelParams;
    protected String time;

    public CSMasterLoginChannel(Context context, String platformId, Map<String, String> params) {
        this.gameId = ConfigUtil.getAppgameAppId(context);
        this.channelId = platformId;
        this.channelParams = params;
        // Taken once here, so repeated buildParams calls reuse the same time and produce the same
        // sign.
        this.time = CSMasterUtil.getCurrentTimeStamp();
    }

    /**
     * 构建请求参数，签名方式与激活一致：key + gameId + channelId + time
     */
    public Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Channel params go first, so game_id, channel, time and sign overwrite any keys of the
        // same name.
        if (channelParams != null) {
            params.putAll(channelParams);
        }
        params.put("game_id", gameId);
        params.put("channel", channelId);
        params.put("time", time);
        // Joined with no separators: for game id "7", channel "3" and time "1000", the key is
        // followed by "731000".
        params.put("sign", MD5.getMD5(key + gameId + channelId + time));
        return params;
    }
}
