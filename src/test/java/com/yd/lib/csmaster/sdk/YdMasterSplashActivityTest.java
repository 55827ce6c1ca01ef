/*
 * Robolectric tests of the splash screen's two paths, using a subclass that records when the
 * finish hook runs. When the agreement preference is already stored, the splash image is drawn and
 * the finish hook fires only after two seconds of main-looper time, with no dialog. Without the
 * stored preference a dialog appears instead, and the finish hook waits until its positive button
 * is clicked, which also stores the preference.
 */
package com.yd.lib.csmaster.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import com.yd.master.utils.SharedPreferenceUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YdMasterSplashActivityTest {

    /**
     * onSplashBefore is left empty and onSplashFinish only sets finished, so the tests see the end
     * of the splash through that field.
     */
    public static class GameSplash extends YdMasterSplashActivity {
        boolean finished;

        @Override
        public void onSplashBefore(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onSplashFinish() {
            finished = true;
        }
    }

    @Test
    public void agreedBeforeGoesStraightToTheGameAfterTheImage() {
        SharedPreferenceUtil.savePreference(RuntimeEnvironment.getApplication(), "cs_is_game_argree", true);
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        ImageView image = splash.findViewById(splash.getResources().getIdentifier("iv_splash", "id", splash.getPackageName()));
        assertNotNull(image.getDrawable());
        assertFalse(splash.finished);
        // The main looper is advanced by two seconds of clock time; finished being false just
        // before shows the finish is posted with a delay rather than run at once.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(splash.finished);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyDialogComesFirstAndAgreeingIsStored() {
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        // After the same two seconds finished is still false, so the dialog holds the splash back
        // until it is answered.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertFalse(splash.finished);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.finished);
        assertEquals(true, SharedPreferenceUtil.getPreference(splash, "cs_is_game_argree", false));
    }
}
