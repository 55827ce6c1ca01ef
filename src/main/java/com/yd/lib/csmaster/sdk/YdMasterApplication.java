/*
 * Application subclass that adds no behavior beyond the platform Application.
 */
package com.yd.lib.csmaster.sdk;

import android.app.Application;

public class YdMasterApplication extends Application {
}
