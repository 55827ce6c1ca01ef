/*
 * Exercises SDK calls that go through the HTTP server inherited from SdkTestBase, with its sdk and
 * activity: user age lookup, server type, the update check with download and install, crash log
 * parameters, and timeout checks. Answers arrive on other threads, so callbacks write into small
 * arrays that start as null, and each test polls them with await. A test resets a slot to null
 * before reusing it, and preferences and server settings carry over between the steps of one test,
 * so the order of calls within a test matters.
 */
package com.yd.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.yd.lib.csmaster.sdk.SdkTestBase;
import com.yd.master.callback.CSGetAgeCallBack;
import com.yd.master.callback.CSMasterDownCallback;
import com.yd.master.callback.CSMasterUpdateCallback;
import com.yd.master.callback.CSServerTypeCallBack;
import com.yd.master.entity.CSMasterLogTrackInfo;
import com.yd.master.utils.AppPreference;
import com.yd.master.utils.DownUtils;
import com.yd.master.utils.SharedPreferenceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class BaseSdkRequestsTest extends SdkTestBase {

    /**
     * Slot 0 holds the years and slot 1 the adult flag; slot 0 staying null means no answer has
     * come.
     */
    private final Object[] age = new Object[2];

    private void askAge() {
        sdk.getUserAge(activity, new CSGetAgeCallBack() {
            @Override
            public void onResponse(int years, boolean isAdult) {
                age[0] = years;
                age[1] = isAdult;
            }
        });
    }

    @Test
    public void userAgeTellsAdultsFromMinorsAndNeedsAStoredUser() throws Exception {
        askAge();
        idle(500);
        // With no stored user, no request reaches the user info path even after 500 ms, so the
        // lookup needs the user preference.
        assertTrue(server.received("/api/user_info_jsonp.php").isEmpty());

        SharedPreferenceUtil.savePreference(activity, "user", "kid one");
        server.setAge("kid one", 12);
        askAge();
        await(() -> age[0] != null);
        assertEquals(12, age[0]);
        assertEquals(false, age[1]);
        assertEquals(12, SharedPreferenceUtil.getPreference(activity, "anti_age", 0));

        SharedPreferenceUtil.savePreference(activity, "user", "grown");
        // Reset so await waits for the new answer rather than returning at once on the previous
        // 12.
        age[0] = null;
        askAge();
        await(() -> age[0] != null);
        assertEquals(true, age[1]);
    }

    @Test
    public void serverTypeIsTrueOnlyForOne() throws Exception {
        final Boolean[] type = new Boolean[1];
        CSServerTypeCallBack callBack = new CSServerTypeCallBack() {
            @Override
            public void onResponse(boolean isServerType) {
                type[0] = isServerType;
            }
        };
        sdk.onGetServerType(activity, callBack);
        await(() -> type[0] != null);
        assertTrue(type[0]);
        assertEquals("ServerTypeSwitchConfig", server.received("/api/server_type.php").get(0).getString("postfix"));

        // The default server type answers true; after setting type 2 the same call answers false.
        server.setServerType(2);
        type[0] = null;
        sdk.onGetServerType(activity, callBack);
        await(() -> type[0] != null);
        assertFalse(type[0]);
    }

    private Boolean[] checkUpdate() {
        final Boolean[] update = new Boolean[1];
        sdk.onCheckUpdate(activity, new CSMasterUpdateCallback() {
            @Override
            public void checkFinish(boolean hasUpdate) {
                update[0] = hasUpdate;
            }
        });
        return update;
    }

    @Test
    public void noUpdateFinishesFalseAndResetsTheUpdateSize() throws Exception {
        server.setOfferedVersion(1);
        // A nonzero size is seeded so its reset to 0 is visible, and the default -1 tells a
        // missing key apart from the reset.
        AppPreference.getInstance(activity).putLong("updateSize", 1234);
        Boolean[] update = checkUpdate();
        await(() -> update[0] != null);
        assertFalse(update[0]);
        assertEquals(0, AppPreference.getInstance(activity).getLong("updateSize", -1));
    }

    @Test
    public void updateDownloadsTheWholeFileAndOpensIt() throws Exception {
        // Without setOfferedVersion the server's default offer counts as an update, so a dialog is
        // shown and its positive button starts the download.
        Boolean[] update = checkUpdate();
        await(() -> update[0] != null);
        assertTrue(update[0]);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install Intent is started on the application, so the test waits for it there and
        // then checks that it views the downloaded file.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File file = new File(Environment.getExternalStorageDirectory(), "game.apk");
        assertEquals(file.getAbsolutePath(), install.getData().getPath());
        assertArrayEquals(server.apk(), Files.readAllBytes(file.toPath()));
        // the positions are cleared after the file is handed on
        await(() -> AppPreference.getInstance(activity).getLong("thread4", -1) == 0);

        final String[] failure = new String[1];
        // A download from port 1 on the host gives no file, so the test ends only once onFailed
        // delivers a message.
        DownUtils.MultiThreadDownload(activity, "https://api.example:1/game.apk", new CSMasterDownCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(String msg) {
                failure[0] = msg;
            }
        });
        await(() -> failure[0] != null);
    }

    @Test
    public void crashLogCarriesTheErrorAndDeviceFields() {
        Map<String, Object> params = CSMasterLogTrackInfo.getInstance(activity, sdk,
                CSMasterLogTrackInfo.KEY_METHOD_UNKNOWN_CRASH, "java.lang.IllegalStateException: boom",
                new ArrayList<Object>(Arrays.asList("at Game.run(Game.java:1)"))).buildLogParams();
        // The error line and each stack entry are joined with a tab: "...boom" followed by "at
        // Game.run(Game.java:1)" gives the value checked here.
        assertEquals("java.lang.IllegalStateException: boom\tat Game.run(Game.java:1)", params.get("field#[content]"));
        assertEquals("1001", params.get("field#[gid]"));
        assertEquals("aligame", params.get("field#[referer]"));
        assertEquals("robolectric", params.get("field#[device_model]"));
        assertEquals("mobile", params.get("field#[device_network]"));
        assertTrue(((String) params.get("field#[device_resolution]")).matches("\\d+x\\d+"));
    }

    @Test
    public void timeOutNeedsWholeSecondsPastItsLimit() {
        long now = System.currentTimeMillis();
        // timeOut's limit lies between 1900 and 2100 ms elapsed, and setTtimeOut with 3 has its
        // limit between 3900 and 4100 ms; the 100 ms margins keep the checks steady though the
        // clock moves between reading now and the call.
        assertFalse(sdk.timeOut(now - 1900));
        assertTrue(sdk.timeOut(now - 2100));
        assertFalse(sdk.setTtimeOut(now - 3900, 3));
        assertTrue(sdk.setTtimeOut(now - 4100, 3));
    }
}
