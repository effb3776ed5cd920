/*
 * String identifiers for share destinations. They serve as keys in a spec's content map and strict
 * list and as the results of package-name matching. The supported list contains every constant
 * except INVALID, with GENERIC last.
 */
package gallavik.com.exientandroidnativesharinglib;

public class NativeShareDestinationConstants {
    public static final String EMAIL = "EMAIL";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String FACEBOOK_MESSENGER = "FACEBOOK_MESSENGER";
    public static final String GENERIC = "GENERIC";
    public static final String INSTAGRAM = "INSTAGRAM";
    public static final String INVALID = "INVALID";
    public static final String IOS_IMESSAGE = "IOS_IMESSAGE";
    public static final String SMS = "SMS";
    public static final String TWITTER = "TWITTER";
    public static final String WHATSAPP = "WHATSAPP";

    public static String[] getAllLibrarySupportedDestinationTypes() {
        return new String[]{FACEBOOK, TWITTER, INSTAGRAM, WHATSAPP, FACEBOOK_MESSENGER, IOS_IMESSAGE, EMAIL, SMS, GENERIC};
    }
}
