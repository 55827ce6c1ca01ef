/*
 * Keeps the game's pay callback so that later order results can be passed on to it.
 */
package com.yd.lib.csmaster.sdk;

import android.os.Bundle;

import com.yd.master.callback.CSMasterCallBack;

/**
 * 持有游戏的支付回调，供 PayInfoCallback 转发下单结果
 */
class MasterPayHolder {
    CSMasterCallBack<Bundle> masterPayCallBack;
}
