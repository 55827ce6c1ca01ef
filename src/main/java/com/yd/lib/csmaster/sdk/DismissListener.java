/*
 * When the dialog is dismissed, by any means, passes the listener's stored user info to that
 * listener's callback as a success.
 */
package com.yd.lib.csmaster.sdk;

import android.content.DialogInterface;

/**
 * 对话框关闭时把用户信息交给点击监听的外部回调
 */
class DismissListener implements DialogInterface.OnDismissListener {
    final UserInfoClickListener listener;

    @Override
    @SuppressWarnings("unchecked")
    public void onDismiss(DialogInterface dialog) {
        this.listener.callBack.onSuccess(this.listener.userInfo);
    }

    DismissListener(UserInfoClickListener listener) {
        this.listener = listener;
    }
}
