/*
 * Checks that the manifest launches the game's activity, that the activity logs on start, and that
 * an intent delivered later reaches the bridge, by searching Robolectric's captured log for the
 * expected text.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChurroUnityPlayerActivityTest {
    /**
     * True when any message logged under the tag contains the text as a substring.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void startsAsTheAppsLauncherActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ChurroUnityPlayerActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(ChurroUnityPlayerActivity.class, launch).setup();
        assertTrue(logged(ChurroUnityPlayerActivity.class.getName(), "This is the ChurroUnityPlayerActivity"));
    }

    @Test
    public void handsNewIntentsToTheSingularBridge() {
        ActivityController<ChurroUnityPlayerActivity> controller =
                Robolectric.buildActivity(ChurroUnityPlayerActivity.class).setup();
        // newIntent delivers the intent to the already resumed activity. The bridge logs it in URI
        // form, and that text contains the data URI.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wackycricket://match/7")));
        assertTrue(logged("SingularUnityBridge", "wackycricket://match/7"));
    }
}
