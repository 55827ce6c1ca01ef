/*
 * Adapts a got-pay-info result to the holder's Bundle callback. On success it passes only the
 * order id, under "key_order_id"; on failure it forwards the error object unchanged to
 * payHolder.masterPayCallBack.
 */
package com.yd.lib.csmaster.sdk;

import android.os.Bundle;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;

class PayInfoCallback implements CSMasterCallBack<CSMasterGotPayInfo> {
    final MasterPayHolder payHolder;

    @Override
    public void onSuccess(CSMasterGotPayInfo payInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("key_order_id", payInfo.getOrderId());
        this.payHolder.masterPayCallBack.onSuccess(bundle);
    }

    @Override
    public void onFailed(CSMasterErrorInfo errorInfo) {
        this.payHolder.masterPayCallBack.onFailed(errorInfo);
    }

    PayInfoCallback(MasterPayHolder payHolder) {
        this.payHolder = payHolder;
    }
}
