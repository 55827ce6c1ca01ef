/*
 * Exercises the SDK end to end against PlatformServer. Each test starts the SDK, drives one
 * feature (activation, login, account switch, payment, ad reward, role reporting, quit, logout or
 * teardown) and checks the callback outcome and the JSON bodies recorded per endpoint path.
 * UCGameSdk.defaultSdk().dispatch injects channel events by code. ShadowLog shows the values the
 * SDK passed to channel libraries.
 */
package com.yd.lib.csmaster.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Process;

import cn.uc.gamesdk.UCGameSdk;

import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.utils.MD5;
import com.yd.master.utils.SharedPreferenceUtil;
import com.yd.master.utils.YdPermissionUtil;

import java.security.Permission;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

public class YdMasterSDKTest extends SdkTestBase {

    /**
     * Waits only for success and returns the recorder, so a test can later check errors that
     * arrive on the same login callback.
     */
    private Recorder<CSMasterGotUserInfo> login() throws Exception {
        final Recorder<CSMasterGotUserInfo> login = new Recorder<>();
        sdk.login(activity, login);
        await(() -> login.value != null);
        return login;
    }

    @Test
    public void startUpCallsTheInitCallback() throws Exception {
        start();
        // onInitFail records nothing, so a failed init shows up here as a timeout.
        await(() -> initSucceeded);
    }

    @Test
    public void permissionResultActivatesWithDeviceDataAndSign() throws Exception {
        start();
        // The matching request code with empty result arrays is enough to trigger activation.
        sdk.onRequestPermissionsResult(YdPermissionUtil.REQUEST_CODE, new String[0], new int[0]);
        await(() -> !server.received("/api/activation.php").isEmpty());
        JSONObject data = server.received("/api/activation.php").get(0);
        assertEquals("1001", data.getString("game"));
        assertEquals("ucad_01", data.getString("referer"));
        assertEquals("mobile", data.getString("device_network"));
        // The sign is the MD5 of the sign key, game id, IMEI, referer and time joined in that
        // order, with IMEI and time read back from the request itself.
        assertEquals(MD5.getMD5("YOUR_SIGN_KEY" + "1001" + data.getString("device_imei") + "ucad_01"
                + data.getString("time")), data.getString("sign"));
    }

    @Test
    public void loginActivatesOnlyOnce() throws Exception {
        // Overrides the base class default so activation on login runs in this test only.
        SharedPreferenceUtil.savePreference(activity, "permission_active_game", false);
        start();
        login();
        // Waits for both the single activation request and the stored flag turning true, since the
        // flag is what keeps the second login from activating again.
        await(() -> server.received("/api/activation.php").size() == 1
                && (Boolean) SharedPreferenceUtil.getPreference(activity, "permission_active_game", false));
        login();
        // Four seconds leaves room for a delayed activation, so a second request would have been
        // recorded by now.
        idle(4000);
        assertEquals(1, server.received("/api/activation.php").size());
    }

    @Test
    public void loginHandsTheVerifiedUserToTheGameAndStoresThePlatformId() throws Exception {
        start();
        Recorder<CSMasterGotUserInfo> login = login();
        JSONObject request = server.received("/api/login.php").get(0);
        assertEquals("aligame", request.getString("channel"));
        // The user name is expected to be "uc_" plus the extra value, the platform id "aligame_"
        // plus the same extra, and the "user" key holds the name saved by CSMasterGotUserTask.
        assertEquals("uc_" + login.value.getExtra(), login.value.getUserName());
        assertEquals("aligame_" + login.value.getExtra(), sdk.getPlatformId(activity));
        assertEquals(login.value.getUserName(), SharedPreferenceUtil.getPreference(activity, "user", ""));

        // A channel event after login is expected to surface as error -100103 on the original
        // login callback.
        UCGameSdk.defaultSdk().dispatch(5, "uc error");
        await(() -> login.error != null);
        assertEquals(-100103, login.error.getCode());
    }

    @Test
    public void accountSwitchTellsTheListenerAndLogsInAgain() throws Exception {
        start();
        Recorder<CSMasterGotUserInfo> listener = new Recorder<>();
        sdk.setFloatViewSwitchAccountListener(activity, listener);
        Recorder<CSMasterGotUserInfo> login = login();
        String first = login.value.getUserName();
        UCGameSdk.defaultSdk().dispatch(23, "switched-sid");
        // The switch is complete once the login recorder holds a new name: "uc_" plus the first 10
        // hex characters of the MD5 of the dispatched session string. The account listener
        // meanwhile receives -1000103 as a failure.
        await(() -> !first.equals(login.value.getUserName()));
        assertEquals(-1000103, listener.error.getCode());
        assertEquals("uc_" + MD5.getMD5("switched-sid").substring(0, 10), login.value.getUserName());
        assertTrue(ShadowLog.getLogsForTag("UCGameSdk-stub").toString().contains("switched-sid"));
    }

    @Test
    public void payRequestsAnOrderAndEndsUnpaid() throws Exception {
        start();
        Recorder<CSMasterGotUserInfo> login = login();
        Recorder<Bundle> pay = new Recorder<>();
        // A null terminal id places a normal order. The order's accountId must equal the login's
        // extra value, and gameId comes from configuration.
        sdk.doPayBySDK(activity, payInfo(null), pay);
        await(() -> pay.error != null);
        // Even with an order placed, the payment is expected to end as failure -100201.
        assertEquals(-100201, pay.error.getCode());
        JSONObject order = server.received("/api/order.php").get(0);
        assertEquals(login.value.getExtra(), order.getString("accountId"));
        assertEquals("1234567", order.getString("gameId"));
        assertEquals("cp-extra", order.getString("extra_info"));

        // After the order reply's ext is set to "{}", the payment is expected to end with the same
        // error code.
        server.setOrderExt("{}");
        Recorder<Bundle> noSign = new Recorder<>();
        sdk.doPayBySDK(activity, payInfo(null), noSign);
        await(() -> noSign.error != null);
        assertEquals(-100201, noSign.error.getCode());
    }

    @Test
    public void adRewardIsNotifiedAndHandsBackTheRequest() throws Exception {
        start();
        Recorder<Bundle> pay = new Recorder<>();
        // No login comes first; the ad reward path is expected to complete without a user.
        sdk.doPayBySDK(activity, payInfo("ad"), pay);
        await(() -> pay.value != null);
        assertEquals("ad", pay.value.getString("terminalId"));
        assertEquals("cp-extra", pay.value.getString("extraData"));
        JSONObject notify = server.received("/api/ad_notify.php").get(0);
        assertTrue(notify.has("ad_Complete"));
        assertTrue(notify.has("ad_Start"));
        // The ad library is expected to have been started with debug mode off.
        assertTrue(ShadowLog.getLogsForTag("NGASDK-stub").toString().contains("debugMode=false"));
    }

    @Test
    public void adRewardWithJumpAdSkipsTheVideo() throws Exception {
        start();
        server.setJumpAd("1");
        Recorder<Bundle> pay = new Recorder<>();
        sdk.doPayBySDK(activity, payInfo("ad"), pay);
        await(() -> pay.value != null);
        JSONObject notify = server.received("/api/ad_notify.php").get(0);
        assertEquals("1", notify.getString("ad_jump"));
        // With jump ad set, completion must be about 5 s after start, within a delta of 1: a start
        // of 1000 accepts completions from 1004 to 1006.
        assertEquals(Long.parseLong(notify.getString("ad_Start")) + 5, Long.parseLong(notify.getString("ad_Complete")), 1);
    }

    @Test
    public void adRewardWithAdsOffFailsWithoutAnOrder() throws Exception {
        start();
        // With YD_UCAD_Open changed to "TRUE" in the loaded config map, the ad payment is expected
        // to fail.
        sdk.configInfo.getSdkConfigMap().put("YD_UCAD_Open", "TRUE");
        Recorder<Bundle> pay = new Recorder<>();
        sdk.doPayBySDK(activity, payInfo("ad"), pay);
        // Checked without await, so the failure must arrive synchronously inside doPayBySDK.
        assertEquals(-100201, pay.error.getCode());
        // Waiting 300 ms gives any stray ad order request time to be recorded before the check
        // that none was sent.
        idle(300);
        assertTrue(server.received("/api/ad_order.php").isEmpty());
    }

    @Test
    public void enterServerReachesRoleReportEnterDataAndUc() throws Exception {
        start();
        sdk.submitUserInfo(activity, CSMasterGameAction.ENTER_SERVER, role("player1"));
        await(() -> !server.received("/api/role_report.php").isEmpty() && !server.received("/api/enter_data.php").isEmpty());
        assertEquals("ENTER_SERVER", server.received("/api/role_report.php").get(0).getString("action"));
        assertEquals("ucad_01", server.received("/api/enter_data.php").get(0).getString("referer"));
        assertTrue(ShadowLog.getLogsForTag("UCGameSdk-stub").toString().contains("roleName=勇者"));
    }

    @Test
    public void otherActionSkipsTheRoleReportAndNoNetworkSendsNothing() throws Exception {
        start();
        // A null action still sends enter data but skips the role report, matching
        // RoleInfoSubmitUtils needing a non-null action.
        sdk.submitUserInfo(activity, null, role("player1"));
        await(() -> !server.received("/api/enter_data.php").isEmpty());
        assertTrue(server.received("/api/role_report.php").isEmpty());

        server.reset();
        // Removing the active network makes NetworkUtil report no connection; after 500 ms neither
        // report may have been sent.
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager)
                activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        sdk.submitUserInfo(activity, CSMasterGameAction.LEVEL_UP, role("player1"));
        idle(500);
        assertTrue(server.received("/api/role_report.php").isEmpty());
        assertTrue(server.received("/api/enter_data.php").isEmpty());
    }

    @Test
    public void quitCancelsOrTellsTheGameBeforeTheProcessEnds() throws Exception {
        start();
        final boolean[] cancelled = {false};
        final boolean[] quit = {false};
        sdk.quit(activity, new CSMasterQuitCallBack() {
            @Override
            public void quit() {
                quit[0] = true;
            }

            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        });
        // Cancel is expected to arrive without any injected event, before the confirming dispatch
        // below.
        await(() -> cancelled[0]);

        UCGameSdk.defaultSdk().dispatch(15, null);
        // checkExit throws, so the exit that follows the quit callback cannot end the test JVM.
        // checkPermission allows everything else the test does.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            idle(0);
        } catch (IllegalStateException exited) {
            // the confirmed exit ends the process
        } finally {
            // Removed in finally so the JVM can exit normally after the run, even when idling
            // throws something else.
            System.setSecurityManager(null);
        }
        assertTrue(quit[0]);
    }

    @Test
    public void logoutAnswersAndInvalidatesTheUser() throws Exception {
        start();
        Recorder<CSMasterGotUserInfo> listener = new Recorder<>();
        sdk.setFloatViewSwitchAccountListener(activity, listener);
        Recorder<String> logout = new Recorder<>();
        sdk.logout(activity, logout);
        // The logout answer is checked at once, so it arrives synchronously; the listener's
        // -1000103 comes later through the looper.
        assertEquals("注销成功", logout.value);
        await(() -> listener.error != null);
        assertEquals(-1000103, listener.error.getCode());
    }

    @Test
    public void destroySdkClearsTheAccountAndKillsTheProcess() throws Exception {
        start();
        login();
        assertNotEquals("", sdk.getPlatformId(activity));
        // After destroySDK the platform id must read "" again, and ShadowProcess must record a
        // kill of this process's pid.
        sdk.destroySDK(activity);
        assertEquals("", sdk.getPlatformId(activity));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void newLoginAndNewOrderCarryTheChannelSwitch() throws Exception {
        start();
        Recorder<CSMasterGotUserInfo> login = new Recorder<>();
        // A channel switch of "1" and a sid of "s1" give the user name "uc_" plus the first 10 hex
        // characters of MD5("s1"), and the switch value is sent as channel_switch.
        sdk.onGotNewUserInfo(activity, "aligame", "1", new HashMap<>(Collections.singletonMap("sid", "s1")), login);
        await(() -> login.value != null);
        assertEquals("uc_" + MD5.getMD5("s1").substring(0, 10), login.value.getUserName());
        assertEquals("1", server.received("/api/new_login.php").get(0).getString("channel_switch"));

        Recorder<CSMasterGotPayInfo> order = new Recorder<>();
        sdk.onGotNewOrderInfo(activity, "aligame", "1", payInfo(null), new HashMap<>(), order);
        await(() -> order.value != null);
        // The order ext is itself JSON, and its callbackInfo carries the payment's extra data.
        assertEquals("cp-extra", new JSONObject(order.value.getExt()).getString("callbackInfo"));
        assertEquals("1", server.received("/api/new_order.php").get(0).getString("channel_switch"));
        // Confirms the new-version login produced no failure alongside its success.
        assertNull(login.error);
    }
}
