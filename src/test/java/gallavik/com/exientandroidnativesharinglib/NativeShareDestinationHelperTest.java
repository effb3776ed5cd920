/*
 * Checks how package names map to destination type strings, and which types the helper reports as
 * supported and as the default.
 */
package gallavik.com.exientandroidnativesharinglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class NativeShareDestinationHelperTest {
    private static String destination(String packageName) {
        return NativeShareDestinationHelper.getDestinationTypeForPackageName(packageName);
    }

    @Test
    public void mapsPackageNamesWithTheFirstMatchWinning() {
        // The messenger package gets its own type even though it shares the com.facebook prefix,
        // while other com.facebook packages such as com.facebook.mms map to FACEBOOK.
        assertEquals("FACEBOOK_MESSENGER", destination("com.facebook.messenger"));
        assertEquals("FACEBOOK", destination("com.facebook.katana"));
        assertEquals("FACEBOOK", destination("com.facebook.mms"));
        assertEquals("WHATSAPP", destination("com.whatsapp"));
        assertEquals("SMS", destination("com.android.mms"));
        assertEquals("SMS", destination("com.samsung.android.messaging"));
        assertEquals("EMAIL", destination("com.google.android.gm"));
        // An unknown package and null both fall back to GENERIC.
        assertEquals("GENERIC", destination("com.example.notes"));
        assertEquals("GENERIC", destination(null));
    }

    @Test
    public void supportsEveryDestinationButInvalidWithGenericAsDefault() {
        List<String> supported = Arrays.asList(NativeShareDestinationHelper.getAllLibrarySupportedDestinationTypes());
        // Nine types are supported. GENERIC, the default, is among them, and INVALID is not.
        assertEquals(9, supported.size());
        assertTrue(supported.contains(NativeShareDestinationHelper.getDefaultDestinationType()));
        assertFalse(supported.contains(NativeShareDestinationConstants.INVALID));
        assertEquals("GENERIC", NativeShareDestinationHelper.getDefaultDestinationType());
    }
}
