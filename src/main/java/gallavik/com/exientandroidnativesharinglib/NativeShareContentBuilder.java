/*
 * Static helpers that write share content into an Intent's extras. Each helper returns without
 * doing anything when an argument it needs is null, and it logs any exception instead of throwing,
 * so one failed piece leaves the others in place. Text and URL build up in EXTRA_TEXT. The image
 * goes in EXTRA_STREAM, as a file URI before API 24 and as a FileProvider content URI from then
 * on.
 */
package gallavik.com.exientandroidnativesharinglib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

public class NativeShareContentBuilder {
    public static void SetSubjectForThisShareIntent(Intent intent, String subject) {
        if (intent == null || subject == null) {
            return;
        }
        try {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        } catch (Exception e) {
            Log.e("XLog", "SetSubjectForThisShareIntent: ", e);
        }
    }

    /**
     * A space is added in front even when EXTRA_TEXT was empty. For example, text "Hi" followed by
     * URL "x.y" gives " Hi x.y", with a leading space.
     */
    public static void AddTextToThisShareIntent(Intent intent, String text) {
        if (intent == null || text == null) {
            return;
        }
        try {
            String currentText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (currentText == null) {
                currentText = "";
            }
            intent.putExtra(Intent.EXTRA_TEXT, currentText + " " + text);
        } catch (Exception e) {
            Log.e("XLog", "AddTextToThisShareIntent: ", e);
        }
    }

    public static void AddURLToThisShareIntent(Intent intent, String url) {
        if (intent == null || url == null) {
            return;
        }
        try {
            String currentText = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (currentText == null) {
                currentText = "";
            }
            intent.putExtra(Intent.EXTRA_TEXT, currentText + " " + url);
        } catch (Exception e) {
            Log.e("XLog", "AddURLToThisShareIntent: ", e);
        }
    }

    public static void AddImageToThisShareIntent(Intent intent, String imageFilePath, String imageMimeType, Context context) {
        if (intent == null || imageFilePath == null || imageMimeType == null || context == null) {
            return;
        }
        try {
            // Before Android N a raw file URI can be handed to other apps. From N on, apps that
            // target it may not expose file URIs, so a content URI is used instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imageFilePath));
                return;
            }
            // FileProvider is looked up reflectively so the library does not depend on it directly
            Class<?> fileProviderClass = null;
            try {
                // AndroidX is tried first and the older support library second; if neither class
                // is present, no image is attached.
                fileProviderClass = Class.forName("androidx.core.content.FileProvider");
            } catch (Exception e) {
            }
            if (fileProviderClass == null) {
                try {
                    fileProviderClass = Class.forName("android.support.v4.content.FileProvider");
                } catch (Exception e) {
                }
            }
            Method getUriForFile = null;
            if (fileProviderClass != null) {
                try {
                    getUriForFile = fileProviderClass.getMethod("getUriForFile", Context.class, String.class, File.class);
                } catch (Exception e) {
                    Log.e("XLog", "AddImageToThisShareIntent: ", e);
                }
            }
            if (fileProviderClass != null && getUriForFile != null) {
                // The authority is the package name followed by ".provider", so the manifest must
                // declare a provider with exactly that authority. Otherwise the reflective call
                // throws, the error is logged below and the image is skipped.
                String authority = context.getPackageName() + ".provider";
                File file = new File(imageFilePath);
                Uri uri;
                try {
                    uri = (Uri) getUriForFile.invoke(null, context, authority, file);
                } catch (Exception e) {
                    Log.e("XLog", "Failed getting URI for file: ", e);
                    e.printStackTrace();
                    uri = null;
                }
                if (uri != null) {
                    // The read grant lets the receiving app open the content URI; the type
                    // switches to the image MIME type only once a URI exists.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.setType(imageMimeType);
                }
            }
        } catch (Exception e) {
            Log.e("XLog", "AddImageToThisShareIntent: ", e);
        }
    }
}
