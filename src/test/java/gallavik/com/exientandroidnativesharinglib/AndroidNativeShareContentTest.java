/*
 * Parses share specs with Gson and checks how a destination's content answers lookups of its
 * single-value and list-valued custom params, including when the JSON leaves both maps out.
 */
package gallavik.com.exientandroidnativesharinglib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class AndroidNativeShareContentTest {
    /** Reads the content for a destination as the sharing tool reads the game's JSON. */
    private static AndroidNativeShareContent content(String json) {
        // Single quotes become double quotes so the JSON can be written inside Java strings.
        // TWITTER content is asked for, and when the spec has none, the GENERIC entry comes back
        // instead.
        return new Gson().fromJson(json.replace('\'', '"'), AndroidNativeShareSpec.class)
                .GetNativeShareContentForDestinationOrDefault("TWITTER");
    }

    @Test
    public void readsSingleAndMultiValueCustomParams() {
        AndroidNativeShareContent content = content("{'contentByDestination': {'TWITTER': {"
                + "'customParamKeyValuePairs': {'hashtag': 'cricket'},"
                + "'customParamKeyValueListPairs': {'via': ['wacky', 'cricket']}}}}");
        assertTrue(content.HasSingleValueCustomParam("hashtag"));
        assertEquals("cricket", content.GetCustomParamValue("hashtag"));
        assertTrue(content.HasMultiValueCustomParam("via"));
        assertArrayEquals(new String[]{"wacky", "cricket"}, content.GetCustomParamValueList("via"));

        // The two maps are looked up separately: a key in one is unknown to the other.
        assertFalse(content.HasSingleValueCustomParam("via"));
        assertNull(content.GetCustomParamValueList("hashtag"));

        // Content whose JSON gives no custom params at all.
        content = content("{'contentByDestination': {'GENERIC': {'text': 'hi'}}}");
        // Missing maps give false and null rather than throwing.
        assertFalse(content.HasSingleValueCustomParam("hashtag"));
        assertNull(content.GetCustomParamValue("hashtag"));
        assertFalse(content.HasMultiValueCustomParam("via"));
        assertNull(content.GetCustomParamValueList("via"));
    }
}
