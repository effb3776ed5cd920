// Stand-in for Singular's Unity bridge, an attribution SDK that no registry here serves. It holds
// only the member the game calls, and logs the intent it was handed.
package com.singular.unitybridge;

import android.content.Intent;
import android.util.Log;

public class SingularUnityBridge {
    public static void onNewIntent(Intent intent) {
        Log.d("SingularUnityBridge", "onNewIntent: " + intent.toUri(0));
    }
}
