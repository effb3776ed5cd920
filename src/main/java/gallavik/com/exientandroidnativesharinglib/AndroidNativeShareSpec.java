/*
 * Describes a share request decoded from JSON: a title for the chooser, content keyed by
 * destination type, and an optional list that limits which destinations may appear. The sharing
 * tool calls IsThisDestinationAllowed for each candidate app and then fetches content, falling
 * back to the GENERIC entry.
 */
package gallavik.com.exientandroidnativesharinglib;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class AndroidNativeShareSpec {
    @SerializedName("contentByDestination")
    public HashMap<String, AndroidNativeShareContent> contentByDestination;
    @SerializedName("sharingActionTitle")
    public String sharingActionTitle;
    @SerializedName("strictDestinationList")
    public ArrayList<String> strictDestinationList;

    public String GetSharingActionTitle() {
        return this.sharingActionTitle;
    }

    public HashMap<String, AndroidNativeShareContent> GetMapContentByDestination() {
        return this.contentByDestination;
    }

    /**
     * An empty list counts the same as a missing one, so no restriction applies.
     */
    public boolean DoesThisSpecRequireAStrictDestinationList() {
        return this.strictDestinationList != null && this.strictDestinationList.size() > 0;
    }

    public boolean IsThisDestinationAllowed(String destination) {
        if (destination == null) {
            return false;
        }
        if (!DoesThisSpecRequireAStrictDestinationList()) {
            return true;
        }
        return this.strictDestinationList.contains(destination);
    }

    public AndroidNativeShareContent GetNativeShareContentForDestination(String destination) {
        return (this.contentByDestination == null || destination == null || !this.contentByDestination.containsKey(destination)) ? null : this.contentByDestination.get(destination);
    }

    /**
     * The fallback is used only when the destination has no entry. For example, a spec with only a
     * GENERIC entry gives that content to every allowed destination, and a spec with neither entry
     * gives null, which skips the app.
     */
    public AndroidNativeShareContent GetNativeShareContentForDestinationOrDefault(String destination) {
        AndroidNativeShareContent content = GetNativeShareContentForDestination(destination);
        return content == null ? GetNativeShareContentForDestination(NativeShareDestinationConstants.GENERIC) : content;
    }
}
