/*
 * Opens the system share chooser for a JSON share spec. onShareClick parses the spec with Gson and
 * lists every activity that accepts a plain-text ACTION_SEND. It maps each package to a
 * destination type and builds an explicit intent for each allowed destination that has content,
 * labelled with the app's name and icon. The first intent becomes the chooser target and the rest
 * are offered as initial intents. Unparseable JSON, or no app that matches, ends the call without
 * showing anything.
 */
package gallavik.com.exientandroidnativesharinglib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GallavikAndroidNativeSharingTool {
    public static void onShareClick(Context context, String json) {
        AndroidNativeShareSpec androidNativeShareSpec;
        try {
            // Gson returns null for null or empty input, and parse errors are caught here; both
            // cases return early below.
            androidNativeShareSpec = new Gson().fromJson(json, AndroidNativeShareSpec.class);
        } catch (Exception e) {
            e.printStackTrace();
            androidNativeShareSpec = null;
        }
        if (androidNativeShareSpec == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // This query decides which apps can appear at all, so an app that does not accept
        // plain-text sends is never offered, even when the spec has content for it.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        List<LabeledIntent> labeledIntents = new ArrayList<>();
        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            String packageName = resolveInfo.activityInfo.packageName;
            // getDestinationTypeForPackageName always returns one of the constants and never null,
            // so the equals calls below cannot throw on null.
            String destinationType = NativeShareDestinationHelper.getDestinationTypeForPackageName(packageName);
            if (androidNativeShareSpec.IsThisDestinationAllowed(destinationType)) {
                AndroidNativeShareContent content = androidNativeShareSpec.GetNativeShareContentForDestinationOrDefault(destinationType);
                if (content != null) {
                    Intent shareIntent = new Intent();
                    // Setting the component makes the intent explicit, so picking this entry
                    // launches exactly the resolved activity.
                    shareIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    if (destinationType.equals(NativeShareDestinationConstants.FACEBOOK)) {
                        shareIntent.setType("text/plain");
                        UseDefaultMethodToBuildContentForShareIntent(shareIntent, content, context);
                    } else if (destinationType.equals(NativeShareDestinationConstants.EMAIL)) {
                        UseDefaultMethodToBuildContentForShareIntent(shareIntent, content, context);
                        // The type is set after the content is built because the builder resets it
                        // to text/plain and may set an image type; here message/rfc822 wins even
                        // when an image was attached.
                        shareIntent.setType("message/rfc822");
                    } else {
                        UseDefaultMethodToBuildContentForShareIntent(shareIntent, content, context);
                    }
                    labeledIntents.add(new LabeledIntent(shareIntent, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon));
                }
            }
        }
        if (labeledIntents.size() > 0) {
            // createChooser needs a single target intent. For example, three labelled intents give
            // one target and an array of two extras, while a single intent leaves no extras.
            Intent firstIntent = labeledIntents.remove(0);
            LabeledIntent[] extraIntents;
            if (labeledIntents.size() > 0) {
                extraIntents = labeledIntents.toArray(new LabeledIntent[labeledIntents.size()]);
            } else {
                extraIntents = null;
            }
            Intent chooser = Intent.createChooser(firstIntent, androidNativeShareSpec.GetSharingActionTitle());
            // Android requires this flag to start an activity from a context that is not an
            // Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (extraIntents != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
            }
            context.startActivity(chooser);
        }
    }

    /**
     * Fills in the subject, then the text, then the URL, then the image. The order matters: text
     * and URL are appended to EXTRA_TEXT in turn, and the image step may replace the type with the
     * image MIME type.
     */
    private static void UseDefaultMethodToBuildContentForShareIntent(Intent intent, AndroidNativeShareContent androidNativeShareContent, Context context) {
        if (intent == null || androidNativeShareContent == null || context == null) {
            return;
        }
        intent.setType("text/plain");
        NativeShareContentBuilder.SetSubjectForThisShareIntent(intent, androidNativeShareContent.GetSubject());
        NativeShareContentBuilder.AddTextToThisShareIntent(intent, androidNativeShareContent.GetText());
        NativeShareContentBuilder.AddURLToThisShareIntent(intent, androidNativeShareContent.GetURL());
        NativeShareContentBuilder.AddImageToThisShareIntent(intent, androidNativeShareContent.GetImageFilePath(), androidNativeShareContent.GetImageMimeType(), context);
    }
}
