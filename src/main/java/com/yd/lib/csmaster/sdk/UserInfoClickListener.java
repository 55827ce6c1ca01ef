package com.yd.lib.csmaster.sdk;

import android.view.View;

import com.yd.lib.csmaster.utils.TestDialog;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.user.CSMasterGotUserInfo;

/**
 * Opens a TestDialog for the given user info. On dismissal a DismissListener takes over, holding
 * this listener and therefore its callback.
 */
class UserInfoClickListener implements View.OnClickListener {
    final CSMasterCallBack callBack;
    final CSMasterGotUserInfo userInfo;

    @Override
    public void onClick(View v) {
        TestDialog.createDialog(v.getContext(), userInfo).setOnDismissListener2(new DismissListener(this)).show();
    }

    UserInfoClickListener(CSMasterCallBack callBack, CSMasterGotUserInfo userInfo) {
        this.callBack = callBack;
        this.userInfo = userInfo;
    }
}
