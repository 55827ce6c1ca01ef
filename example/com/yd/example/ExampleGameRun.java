/*
 * Drives the example activity under Robolectric. It starts the local platform server, grants the
 * phone-state and storage permissions, and sets up the activity. It then reports the splash image
 * and whether a dialog already exists. After advancing the main looper two seconds it accepts the
 * privacy dialog and pumps the looper until the game has quit and an activation request has
 * arrived, for up to 30 seconds. Finally it prints what the server received on three endpoints.
 */
package com.yd.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;

import com.yd.stubs.PlatformServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the example game under Robolectric with the stand-ins started, and prints what each job gave.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    @Test
    public void run() throws Exception {
        // Started before the activity so that requests sent during setup already reach it.
        PlatformServer server = PlatformServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<ExampleGameActivity> controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        ImageView splash = controller.get().findViewById(
                app.getResources().getIdentifier("iv_splash", "id", app.getPackageName()));
        System.out.println("[run] splash image shown: " + (splash.getDrawable() != null)
                + " (" + splash.getDrawable().getIntrinsicWidth() + "x" + splash.getDrawable().getIntrinsicHeight() + ")"
                + ", privacy dialog before 2 s: " + (ShadowDialog.getLatestDialog() != null));
        // Advances the main looper's clock by two seconds, so work posted with delays up to then
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("[run] privacy dialog shown after the splash: " + privacy.isShowing());
        // Accepts the privacy dialog by clicking its positive button.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 30000;
        // Stops when the quit callback has set finished and the server has logged an activation
        // request, or after 30 s of wall time. Each pass runs queued main-looper tasks and sleeps
        // 20 ms so background requests can progress.
        while (System.currentTimeMillis() < end && (!ExampleGameActivity.finished || server.received("/api/activation.php").isEmpty())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("[run] stand-in received role report: " + server.received("/api/role_report.php"));
        System.out.println("[run] stand-in received enter data: " + server.received("/api/enter_data.php"));
        System.out.println("[run] stand-in received activation: " + server.received("/api/activation.php"));
    }
}
