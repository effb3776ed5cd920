// Stand-in for Unity's player activity. The engine is not rebuilt here: this is a plain Activity,
// so that the game's own activity can start and run under Robolectric.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
