/*
 * Tests helpers used by the SDK: the login async task's POST, GET, retry and cancel behaviour,
 * saved account storage, device info, values read from the manifest and channel, and the watchdog
 * handler's reposting. The HTTP tests share one callback that writes the response, or "cancel"
 * when the task gives up, into answer[0]. Each test resets that slot to null, awaits it, and reads
 * what reached the inherited server through received.
 */
package com.yd.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;

import com.ss.android.socialbase.downloader.watchdog.WatchDogHandler;
import com.yd.lib.csmaster.sdk.SdkTestBase;
import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.entity.CSMasterDeviceInfo;
import com.yd.master.http.CSMasterHttp;
import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.DataUtils;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class UtilsTest extends SdkTestBase {

    private final String[] answer = new String[1];
    private final CSMasterHttpCallBack http = new CSMasterHttpCallBack() {
        @Override
        public void onResponse(String result) {
            answer[0] = result;
        }

        @Override
        public void onCancel() {
            answer[0] = "cancel";
        }
    };

    @Test
    public void loginAsyTaskPostsJsonWithItsApiNameAndGets() throws Exception {
        Map<String, Object> params = new HashMap<>(Collections.singletonMap("a", (Object) "1"));
        // The third argument is sent as Api-Name in the posted JSON beside the map's own keys; the
        // plain GET below, with null params and a null name, sends no Api-Name.
        CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.HOST + "/api/echo.php", params, "/api/echo.php", http);
        await(() -> answer[0] != null);
        assertEquals(0, new JSONObject(answer[0]).getInt("code"));
        JSONObject posted = server.received("/api/echo.php").get(0);
        assertEquals("1", posted.getString("a"));
        assertEquals("/api/echo.php", posted.getString("Api-Name"));

        answer[0] = null;
        CSMasterLoginAsyTask.newInstance().doGET(CSMasterHttp.HOST + "/api/get.php?x=1", null, null, http);
        await(() -> answer[0] != null);
        assertEquals(0, new JSONObject(answer[0]).getInt("code"));
        assertFalse(server.received("/api/get.php").get(0).has("Api-Name"));
    }

    @Test
    public void loginAsyTaskTriesThreeTimesThenCancels() throws Exception {
        // the ad order without its encrypted data makes the stand-in answer 500
        CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.URL_AD_ORDER, null, CSMasterHttp.API_AD_ORDER, http);
        await(() -> answer[0] != null);
        assertEquals("cancel", answer[0]);
        // The count is read only after the cancel, so all three tries have reached the ad order
        // path by then.
        assertEquals(3, server.received("/api/ad_order.php").size());

        // a server that accepts and never answers: the first try times out and is tried again
        answer[0] = null;
        // Port 0 gives a free loopback port, and the 25 s accept timeout makes the test fail
        // instead of hang if no second connection comes.
        try (ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            stalled.setSoTimeout(25000);
            CSMasterLoginAsyTask.newInstance().doPost("http://api.example:" + stalled.getLocalPort() + "/api/echo.php",
                    null, "/api/echo.php", http);
            // Accepting two connections without ever replying shows the first try timed out and a
            // second one followed; both sockets close when the block ends.
            try (Socket first = stalled.accept(); Socket second = stalled.accept()) {
                assertTrue(second.isConnected());
            }
        }
        await(() -> answer[0] != null);
        assertEquals("cancel", answer[0]);
    }

    @Test
    public void dataUtilsKeepsAccountsWithPasswordsAndFindsDuplicates() throws Exception {
        DataUtils.saveSwlAccountInfo(activity, new JSONObject().put("username", "a").put("password", "pw-of-a"));
        DataUtils.saveSwlAccountInfo(activity, new JSONObject().put("username", "b").put("password", ""));
        String saved = DataUtils.getSwlAccountInfo(activity);
        // The account with an empty password is not kept, so only "a" is saved and found as a
        // duplicate, and the password never appears in the logs under that tag.
        assertTrue(saved.contains("\"a\""));
        assertFalse(saved.contains("\"b\""));
        assertTrue(DataUtils.isDuplicate(activity, "a"));
        assertFalse(DataUtils.isDuplicate(activity, "b"));
        assertFalse(ShadowLog.getLogsForTag("tag").toString().contains("pw-of-a"));
    }

    @Test
    public void deviceInfoNamesMakerModelAndSystem() {
        CSMasterDeviceInfo info = CSMasterDeviceInfo.getInstance(activity).buildDeviceInfo();
        assertEquals("ROBOLECTRIC-robolectric", info.getDevice());
        assertEquals("android", info.getOs());
        assertEquals("15", info.getOsVersion());
        assertFalse(info.getDeviceId().isEmpty());
    }

    @Test
    public void configReadsTheRefererAndTheMetaData() {
        assertEquals("ucad_01", ConfigUtil.getChannelId(activity));
        assertEquals("1001", ConfigUtil.getAppgameAppId(activity));
        // getMetaValue returns the stored value when there is one, even against the default (true
        // despite false, false despite true); only a missing key gets the default, and getMETADATA
        // gives an empty string for one.
        assertTrue(ConfigUtil.getMetaValue(activity, "yd_Permissions_CallBack", false));
        assertFalse(ConfigUtil.getMetaValue(activity, "delayInitOaid", true));
        assertTrue(ConfigUtil.getMetaValue(activity, "no_such_key", true));
        assertEquals("", ConfigUtil.getMETADATA(activity, "no_such_key"));
        assertEquals(1, ConfigUtil.getVersionCode(activity));
        assertEquals("", ConfigUtil.getSwitchTip(activity));
    }

    @Test
    public void watchDogRepostsWhileTheDelayIsPositive() {
        final AtomicInteger calls = new AtomicInteger();
        // Trace: the task first runs after 10 ms; delays 100 and 50 repost it and 0 stops it, so
        // the last 100 is never read and three calls are counted.
        final long[] delays = {100, 50, 0, 100};
        WatchDogHandler watchDog = new WatchDogHandler();
        watchDog.scheduleDelayed(new WatchDogHandler.DelayedTask() {
            @Override
            public long getDelay() {
                return delays[calls.getAndIncrement()];
            }
        }, 10);
        // The handler runs on its own looper, so that looper's clock, not the main one's, is
        // advanced.
        shadowOf(WatchDogHandler.getLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(3, calls.get());
        watchDog.release();
        // After release no message with what 0 is left on the handler's looper.
        assertFalse(new Handler(WatchDogHandler.getLooper()).hasMessages(0));
    }
}
