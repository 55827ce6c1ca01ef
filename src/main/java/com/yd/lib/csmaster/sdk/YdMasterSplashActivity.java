/*
 * Shows a full-screen splash image for two seconds, then hands off to onSplashFinish, first
 * showing a privacy dialog if consent is not yet stored. The layout and image are looked up by
 * name at runtime, and if either is absent the splash is skipped. onSplashBefore runs before any
 * layout is set.
 */
package com.yd.lib.csmaster.sdk;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.yd.master.api.CSMasterActivity;
import com.yd.master.callback.CSMasterPrivateCallBack;
import com.yd.master.utils.PrivacyUtils;
import com.yd.master.utils.SharedPreferenceUtil;

public abstract class YdMasterSplashActivity  extends CSMasterActivity {

    private ImageView imageView;
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is made full-screen before setContentView is called.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onSplashBefore(this, savedInstanceState);

        int layoutId = getResources().getIdentifier("csmaster_splash_9377", "layout",
                getPackageName());
        int imageId = getResources().getIdentifier("bg_master_splash_land","drawable",
                getPackageName());

        // getIdentifier returns 0 for a name it cannot find, so a missing layout or image skips
        // straight to onSplashFinish.
        if (layoutId != 0 && imageId !=0) {
            setContentView(layoutId);
            imageView = findViewById(getResources().getIdentifier("iv_splash", "id",
                    getPackageName()));

            imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), imageId));

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A stored true means consent was given earlier, so the dialog is skipped; the
                    // default false shows it on first run.
                    if ((Boolean) SharedPreferenceUtil.getPreference(YdMasterSplashActivity.this, "cs_is_game_argree", false)) {
                        onSplashFinish();
                        return;
                    }
                    PrivacyUtils.showPrivacyDailog(YdMasterSplashActivity.this, new CSMasterPrivateCallBack() {
                        @Override
                        public void onFinish() {
                            onSplashFinish();
                        }
                    });
                }
            }, 2000L);

        } else {
            onSplashFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // 闪屏未到2秒就关闭时，不再弹隐私框或进入游戏
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
