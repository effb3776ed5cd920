/*
 * Holds the content to share with one destination, filled in by Gson from the JSON keys named in
 * the SerializedName annotations. Every field starts as null and stays null when its key is
 * absent. The getters return the fields as they are. The custom-parameter lookups check the map
 * for null and then for the key, so a missing map or key gives false or null rather than an
 * exception.
 */
package gallavik.com.exientandroidnativesharinglib;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AndroidNativeShareContent {
    @SerializedName("subject")
    public String subject = null;
    @SerializedName("text")
    public String text = null;
    @SerializedName("url")
    public String url = null;
    @SerializedName("imageFilePath")
    public String imageFilePath = null;
    @SerializedName("imageMimeType")
    public String imageMimeType = null;
    @SerializedName("customParamKeyValuePairs")
    public HashMap<String, String> customParamKeyValuePairs = null;
    @SerializedName("customParamKeyValueListPairs")
    public HashMap<String, String[]> customParamKeyValueListPairs = null;

    public String GetSubject() {
        return this.subject;
    }

    public String GetText() {
        return this.text;
    }

    public String GetURL() {
        return this.url;
    }

    public String GetImageFilePath() {
        return this.imageFilePath;
    }

    public String GetImageMimeType() {
        return this.imageMimeType;
    }

    public boolean HasSingleValueCustomParam(String key) {
        return this.customParamKeyValuePairs != null && this.customParamKeyValuePairs.containsKey(key);
    }

    public boolean HasMultiValueCustomParam(String key) {
        return this.customParamKeyValueListPairs != null && this.customParamKeyValueListPairs.containsKey(key);
    }

    /**
     * Returns null both when the key is absent and when it maps to a JSON null, so callers cannot
     * tell these cases apart; HasSingleValueCustomParam can.
     */
    public String GetCustomParamValue(String key) {
        if (this.customParamKeyValuePairs == null || !this.customParamKeyValuePairs.containsKey(key)) {
            return null;
        }
        return this.customParamKeyValuePairs.get(key);
    }

    public String[] GetCustomParamValueList(String key) {
        if (this.customParamKeyValueListPairs == null || !this.customParamKeyValueListPairs.containsKey(key)) {
            return null;
        }
        return this.customParamKeyValueListPairs.get(key);
    }
}
