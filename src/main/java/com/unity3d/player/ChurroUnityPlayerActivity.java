/*
 * Extends the Unity player activity so that it logs when it is created and passes each intent
 * delivered to an existing instance on to SingularUnityBridge, after the base class has handled
 * it.
 */
package com.unity3d.player;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.singular.unitybridge.SingularUnityBridge;

public class ChurroUnityPlayerActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.d(getClass().getName(), "This is the ChurroUnityPlayerActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SingularUnityBridge.onNewIntent(intent);
    }
}
