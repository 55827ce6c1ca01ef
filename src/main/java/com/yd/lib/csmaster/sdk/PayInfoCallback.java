package com.yd.lib.csmaster.sdk;

import android.os.Bundle;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;

/**
 * Forwards an order lookup result to the holder's masterPayCallBack. On success, the Bundle
 * carries only key_order_id, taken from the order.
 */
class PayInfoCallback implements CSMasterCallBack<CSMasterGotPayInfo> {
    final MasterPayHolder outer;

    @Override
    public void onSuccess(CSMasterGotPayInfo payInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", payInfo.getOrderId());
        this.outer.masterPayCallBack.onSuccess(bundle);
    }

    @Override
    public void onFailed(CSMasterErrorInfo errorInfo) {
        this.outer.masterPayCallBack.onFailed(errorInfo);
    }

    PayInfoCallback(MasterPayHolder outer) {
        this.outer = outer;
    }
}
