package com.yd.lib.csmaster.sdk;

import android.view.View;

import com.yd.lib.csmaster.utils.TestDialog;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.entity.user.CSMasterGotUserInfo;

/**
 * Opens a TestDialog for the given user info. On dismissal a DismissListener takes over, holding
 * this listener and therefore its outer callback.
 */
class UserInfoClickListener implements View.OnClickListener {
    final CSMasterCallBack outer;
    final CSMasterGotUserInfo userInfo;

    @Override
    public void onClick(View v) {
        TestDialog.createDialog(v.getContext(), userInfo).setOnDismissListener2(new DismissListener(this)).show();
    }

    UserInfoClickListener(CSMasterCallBack outer, CSMasterGotUserInfo userInfo) {
        this.outer = outer;
        this.userInfo = userInfo;
    }
}
