/*
 * Dialog that shows a logged-in user's name. Instances come only from createDialog because the
 * constructor is private.
 */
package com.yd.lib.csmaster.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.yd.master.entity.user.CSMasterGotUserInfo;

/**
 * 显示登录用户信息的对话框
 */
public class TestDialog extends Dialog {

    private TestDialog(Context context) {
        super(context);
    }

    public static TestDialog createDialog(Context context, CSMasterGotUserInfo userInfo) {
        TestDialog dialog = new TestDialog(context);
        dialog.setTitle("用户信息");
        TextView textView = new TextView(context);
        textView.setText("用户名：" + userInfo.getUserName());
        dialog.setContentView(textView);
        return dialog;
    }

    /**
     * Returns this so that creating the dialog and setting its dismiss listener fit in one
     * expression.
     */
    public TestDialog setOnDismissListener2(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
        return this;
    }
}
