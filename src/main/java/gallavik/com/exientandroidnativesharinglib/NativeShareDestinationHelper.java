/*
 * Maps an app's package name to a destination type through ordered substring tests, giving GENERIC
 * for a null name or one that matches no test.
 */
package gallavik.com.exientandroidnativesharinglib;

public class NativeShareDestinationHelper {
    public static String[] getAllLibrarySupportedDestinationTypes() {
        return NativeShareDestinationConstants.getAllLibrarySupportedDestinationTypes();
    }

    public static String getDestinationTypeForPackageName(String packageName) {
        // Order matters: the two-word messenger test must run before the single-word test it would
        // also pass. Matching is case-sensitive and by substring, so "com.android.mms" gives SMS,
        // an upper-case name falls through, and a name that matches nothing gives GENERIC.
        return packageName == null ? NativeShareDestinationConstants.GENERIC : (packageName.contains("facebook") && packageName.contains("messenger")) ? NativeShareDestinationConstants.FACEBOOK_MESSENGER : packageName.contains("facebook") ? NativeShareDestinationConstants.FACEBOOK : packageName.contains("twitter") ? NativeShareDestinationConstants.TWITTER : packageName.contains("instagram") ? NativeShareDestinationConstants.INSTAGRAM : packageName.contains("whatsapp") ? NativeShareDestinationConstants.WHATSAPP : packageName.contains("imessage") ? NativeShareDestinationConstants.IOS_IMESSAGE : (packageName.contains("mms") || packageName.contains("com.samsung.android.messaging")) ? NativeShareDestinationConstants.SMS : packageName.contains("android.gm") ? NativeShareDestinationConstants.EMAIL : NativeShareDestinationConstants.GENERIC;
    }

    public static String getDefaultDestinationType() {
        return NativeShareDestinationConstants.GENERIC;
    }
}
