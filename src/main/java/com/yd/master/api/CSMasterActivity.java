/*
 * Splash base activity; a game subclass supplies the work done before the splash and after it
 * finishes.
 */
package com.yd.master.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * 游戏闪屏页基类：游戏实现闪屏前后的处理
 */
public abstract class CSMasterActivity extends Activity {

	public abstract void onSplashBefore(Activity activity, Bundle savedInstanceState);

	public abstract void onSplashFinish();
}
