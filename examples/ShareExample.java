/*
 * Builds the game's activity, registers fake share apps with the package manager, writes a PNG
 * where the game keeps its files, and hands the spec file's JSON to the sharing tool with its path
 * placeholder filled in. The chooser intent the tool starts is then read back and printed: its
 * title and flags, then the target intent and any initial intents, each with package, label, type,
 * flags and extras.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.os.Bundle;

import com.unity3d.player.ChurroUnityPlayerActivity;

import gallavik.com.exientandroidnativesharinglib.GallavikAndroidNativeSharingTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

/**
 * Does the game's Unity script's part: starts the app under Robolectric, shares the JSON spec file
 * named by -Dspec as the script would, and prints what the chooser got. The device has a Facebook,
 * a Gmail and a notes app, and the packages that -Dapps lists (comma-separated). Not a test: run
 * mvn -q test -Dtest=ShareExample -Dspec=examples/share-spec.json [-Dapps=com.whatsapp]
 */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
    @Test
    public void share() throws Exception {
        // Sends android.util.Log output to stdout, so log lines from the activity and the tool
        // print among the results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(ChurroUnityPlayerActivity.class).setup().get();
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        String apps = "com.facebook.katana=Facebook,com.google.android.gm=Gmail,com.example.notes=Notes,"
                + System.getProperty("apps", "");
        // split drops trailing empty strings, so an empty -Dapps adds no entry; empty entries from
        // doubled commas are skipped below.
        for (String app : apps.split(",")) {
            if (app.isEmpty()) {
                continue;
            }
            // Doubling the entry always gives an index 1: "com.whatsapp" becomes
            // "com.whatsapp=com.whatsapp", so the label is the package name, while
            // "com.example.notes=Notes" gives the package at index 0 and "Notes" at index 1.
            String[] packageAndLabel = (app + "=" + app).split("=");
            ComponentName component = new ComponentName(packageAndLabel[0], packageAndLabel[0] + ".Share");
            packageManager.addActivityIfNotPresent(component).nonLocalizedLabel = packageAndLabel[1];
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addDataType("text/plain");
            packageManager.addIntentFilterForActivity(component, filter);
        }

        // The image the game would have written to Unity's persistent data path.
        File dataPath = activity.getExternalFilesDir(null);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 64, 64);
        ImageIO.write(image, "png", new File(dataPath, "score.png"));
        // -Dspec must name a readable file. The placeholder is replaced literally, not as a regex,
        // by the absolute path of the directory holding score.png.
        String json = new String(Files.readAllBytes(Paths.get(System.getProperty("spec"))), StandardCharsets.UTF_8)
                .replace("${persistentDataPath}", dataPath.getAbsolutePath());

        GallavikAndroidNativeSharingTool.onShareClick(activity, json);
        // Null when the tool started nothing, as for malformed JSON or when no installed app is
        // left to offer.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null) {
            System.out.println("No chooser was shown.");
            return;
        }
        System.out.println("Chooser \"" + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)
                + "\", flags 0x" + Integer.toHexString(chooser.getFlags()));
        print(chooser.getParcelableExtra(Intent.EXTRA_INTENT, LabeledIntent.class));
        // Absent when only one app is offered, hence the null check in the loop.
        LabeledIntent[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, LabeledIntent.class);
        for (int i = 0; others != null && i < others.length; i++) {
            print(others[i]);
        }
    }

    /**
     * Prints one offered intent: its component's package, label, MIME type and flags in hex, then
     * every extra on its own line.
     */
    private static void print(LabeledIntent intent) {
        System.out.println("  " + intent.getComponent().getPackageName() + " \"" + intent.getNonLocalizedLabel()
                + "\" type " + intent.getType() + ", flags 0x" + Integer.toHexString(intent.getFlags()));
        Bundle extras = intent.getExtras();
        for (String key : extras.keySet()) {
            System.out.println("    " + key + ": " + extras.get(key));
        }
    }
}
