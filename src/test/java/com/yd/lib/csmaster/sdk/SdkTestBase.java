/*
 * Each test gets a reset PlatformServer, a freshly created activity with both requested
 * permissions granted, and a newly built YdMasterSDK. Tests call start to run the game's start-up
 * order, then await to pump the main looper until an asynchronous result lands. role and payInfo
 * build fixed inputs, and Recorder captures callback outcomes. Teardown destroys the SDK only if
 * start ran and restores the default exception handler.
 */
package com.yd.lib.csmaster.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterInitCallBack;
import com.yd.master.entity.CSMasterConfig;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import com.yd.master.utils.SharedPreferenceUtil;
import com.yd.stubs.PlatformServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fresh YdMasterSDK and activity per test, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected PlatformServer server;
    protected Activity activity;
    protected YdMasterSDK sdk;
    protected boolean initSucceeded;
    private boolean started;
    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void setUpSdk() throws Exception {
        server = PlatformServer.start();
        // Clears requests recorded by earlier tests, which received() would otherwise still
        // return.
        server.reset();
        // Saved because the SDK's start-up installs its own default handler, and restoring it
        // keeps that handler from seeing later tests' exceptions.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Setting the private static masterSDk field to null through reflection lets getInstance
        // below build a new SDK, so no login or configuration carries over between tests.
        Field instance = YdMasterSDK.class.getDeclaredField("masterSDk");
        instance.setAccessible(true);
        instance.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // login activation is tested on its own; elsewhere its timer would post into later tests
        SharedPreferenceUtil.savePreference(activity, "permission_active_game", true);
        sdk = YdMasterSDK.getInstance();
    }

    @After
    public void tearDownSdk() {
        // Only an SDK that went through start is destroyed; tests that never call start skip this.
        if (started) {
            sdk.onDestroy(activity);
        }
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    /** Starts the SDK the way a game does. */
    protected void start() {
        // The calls follow a game's lifecycle: application init, SDK init with its callback, game
        // activity, then onCreate. The init callback only sets a flag, so tests that need it must
        // await initSucceeded.
        sdk.initApplication(activity.getApplication(), new CSMasterConfig());
        sdk.initCSSDK(activity, new CSMasterInitCallBack() {
            @Override
            public void onInitSuccess() {
                initSucceeded = true;
            }

            @Override
            public void onInitFail() {
            }
        });
        sdk.initGameActivity(activity);
        sdk.onCreate(activity);
        started = true;
    }

    /** Runs the main looper until done holds, for at most 20 s. */
    protected void await(Callable<Boolean> done) throws Exception {
        // At 20 ms per round the loop polls up to about 1000 times. The assertion after the loop
        // still passes when the condition turned true on the final round.
        long end = System.currentTimeMillis() + 20000;
        while (!done.call() && System.currentTimeMillis() < end) {
            idle(20);
        }
        assertTrue("timed out", done.call());
    }

    protected void idle(long millis) throws InterruptedException {
        // Idling before and after the sleep runs tasks already queued, then tasks that background
        // threads posted to the main thread during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the user name varies; the role id, name, level and zone are fixed, and no role creation
     * time is set.
     */
    protected static CSMasterPlatformSubUserInfo role(String userName) {
        CSMasterPlatformSubUserInfo role = new CSMasterPlatformSubUserInfo();
        role.setUserName(userName);
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setGameLevel("3");
        role.setZoneId("1");
        role.setZoneName("一区");
        return role;
    }

    /**
     * In the tests a terminal id of "ad" takes the ad reward path, while null places a normal
     * order.
     */
    protected static CSMasterCpPayInfo payInfo(String terminalId) {
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setAmount("6");
        payInfo.setProductId("gem_60");
        payInfo.setExtraData("cp-extra");
        payInfo.setTerminalId(terminalId);
        payInfo.setCpUserInfo(role("player1"));
        return payInfo;
    }

    /** Keeps the last success value and the last failure a callback heard. */
    protected static class Recorder<T> implements CSMasterCallBack<T> {
        /**
         * Both fields are volatile because callbacks may run on other threads while await polls
         * them from the test thread.
         */
        volatile T value;
        volatile CSMasterErrorInfo error;

        @Override
        public void onSuccess(T t) {
            value = t;
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            error = errorInfo;
        }
    }
}
