/*
 * Stand-in for the Cocos2d-x engine's Java side, which no registry serves: a plain
 * Activity that hands the package name on to the engine (here, the log).
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    protected void setPackageName(String packageName) {
        Log.d("Cocos2dxActivity", "package name: " + packageName);
    }
}
