/*
 * Runs the sharing tool against apps installed in Robolectric's package manager and checks the
 * chooser it starts. Each test installs share apps, passes JSON written with single quotes, and
 * reads back the next started activity. It then checks the chooser's title and flags, which apps
 * are offered as target or as initial intents, and the per-destination subject, text, MIME type
 * and image each app gets.
 */
package gallavik.com.exientandroidnativesharinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.net.Uri;

import com.unity3d.player.ChurroUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GallavikAndroidNativeSharingToolTest {
    /**
     * Shared by every helper: apps are installed on its package manager, and started activities
     * are read from its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs an app whose activity takes a text/plain SEND, as a device's share apps do. */
    private void install(String packageName, String label) throws Exception {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // The activity's class is the package name plus ".Share". Its label is what chooser
        // entries are later looked up by.
        ComponentName component = new ComponentName(packageName, packageName + ".Share");
        packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("text/plain");
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private void installFacebookGmailAndNotes() throws Exception {
        install("com.facebook.katana", "Facebook");
        install("com.google.android.gm", "Gmail");
        install("com.example.notes", "Notes");
    }

    /** Shares as the game's script does, with ' for " in the JSON, and returns the chooser. */
    private Intent share(Context context, String json) {
        // The chooser is read from the application's shadow even when the context passed in is an
        // activity. Null means nothing was started.
        GallavikAndroidNativeSharingTool.onShareClick(context, json.replace('\'', '"'));
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent share(String json) {
        return share(app, json);
    }

    /**
     * The chooser's EXTRA_INTENT holds the first offered app's intent as a LabeledIntent.
     */
    private static LabeledIntent target(Intent chooser) {
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, LabeledIntent.class);
    }

    @Test
    public void offersEachAppItsOwnContentInOneChooser() throws Exception {
        installFacebookGmailAndNotes();

        Intent chooser = share("{'sharingActionTitle': 'Share your score', 'contentByDestination': {"
                + "'FACEBOOK': {'subject': 'fb', 'text': 'text', 'url': 'url'},"
                + "'EMAIL': {'subject': 'My score', 'text': 'I scored 99'},"
                + "'GENERIC': {'url': 'http://score'}}}");

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share your score", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertTrue((chooser.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The package manager's first app is the chooser's target, the others its INITIAL_INTENTS.
        LabeledIntent[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, LabeledIntent.class);
        assertEquals(2, others.length);
        // Entries are keyed by label so the checks hold whichever app the package manager lists
        // first.
        Map<String, LabeledIntent> offered = new HashMap<>();
        for (LabeledIntent intent : new LabeledIntent[]{target(chooser), others[0], others[1]}) {
            offered.put(intent.getNonLocalizedLabel().toString(), intent);
        }
        LabeledIntent facebook = offered.get("Facebook");
        assertEquals("com.facebook.katana", facebook.getComponent().getPackageName());
        assertEquals("text/plain", facebook.getType());
        assertEquals("fb", facebook.getStringExtra(Intent.EXTRA_SUBJECT));
        // Text and url are each appended after a space, so "text" and "url" give " text url". The
        // subject stays a separate extra.
        assertEquals(" text url", facebook.getStringExtra(Intent.EXTRA_TEXT));
        LabeledIntent gmail = offered.get("Gmail");
        // EMAIL content is sent as message/rfc822 rather than text/plain.
        assertEquals("message/rfc822", gmail.getType());
        assertEquals("My score", gmail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(" I scored 99", gmail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(" http://score", offered.get("Notes").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void leavesOutAppsTheSpecDoesNotAllowOrHasNoContentFor() throws Exception {
        installFacebookGmailAndNotes();

        // A strict list leaves the other apps out, and a single app gives no INITIAL_INTENTS.
        Intent chooser = share("{'strictDestinationList': ['EMAIL'],"
                + " 'contentByDestination': {'GENERIC': {'text': 'hi'}}}");
        // Only the EMAIL app passes the strict list. Having no EMAIL content of its own, it gets
        // GENERIC's "hi".
        assertEquals("com.google.android.gm", target(chooser).getComponent().getPackageName());
        assertEquals(" hi", target(chooser).getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(chooser.hasExtra(Intent.EXTRA_INITIAL_INTENTS));

        // With no GENERIC content, an app with no content of its own is skipped.
        chooser = share("{'contentByDestination': {'EMAIL': {'text': 'mail'}}}");
        assertEquals("com.google.android.gm", target(chooser).getComponent().getPackageName());
        assertFalse(chooser.hasExtra(Intent.EXTRA_INITIAL_INTENTS));

        // No app left, or malformed JSON: nothing is shown.
        assertNull(share("{'strictDestinationList': ['TWITTER'], 'contentByDestination': {'GENERIC': {}}}"));
        // Truncated JSON fails to parse and also starts nothing.
        assertNull(share("{'contentByDestination': "));
    }

    private Intent shareImage(Activity activity, File image) {
        return target(share(activity, "{'contentByDestination': {'GENERIC': {'text': 'look',"
                + " 'imageFilePath': '" + image.getAbsolutePath() + "', 'imageMimeType': 'image/png'}}}"));
    }

    @Test
    public void attachesAnImageThroughTheAppsFileProvider() throws Exception {
        install("com.example.notes", "Notes");
        // An activity of the game supplies the context, and the image sits under its external
        // files directory, which the provider's paths cover.
        Activity activity = Robolectric.buildActivity(ChurroUnityPlayerActivity.class).setup().get();
        File image = new File(activity.getExternalFilesDir(null), "score.png");
        image.createNewFile();

        Intent intent = shareImage(activity, image);
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The file is shared as a content URI of the app's provider, not as a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.gallavik.wackycricket.provider", uri.getAuthority());
        // The read grant lets the receiving app open the URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // An attached image's MIME type replaces text/plain as the intent type.
        assertEquals("image/png", intent.getType());
        assertEquals(" look", intent.getStringExtra(Intent.EXTRA_TEXT));
        // The provider itself reports image/png for the URI.
        assertEquals("image/png", activity.getContentResolver().getType(uri));

        // A file that the provider's paths don't cover: the text stays, with no image.
        File outside = new File(activity.getCacheDir(), "score.png");
        outside.createNewFile();
        intent = shareImage(activity, outside);
        assertEquals("text/plain", intent.getType());
        assertEquals(" look", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(intent.hasExtra(Intent.EXTRA_STREAM));
    }
}
