// Stand-in for the channel's platform SDK, which no registry serves (see README).
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.Map;

/** Initialises the platform: answers code 1, or code 2 when there is no activity yet. */
public class SYSDK {

    private static final String TAG = "SYSDK";

    private static final SYSDK INSTANCE = new SYSDK();

    public static SYSDK getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        Log.d(TAG, "setDebug " + debug);
    }

    public void init(Activity activity, Map<String, String> params) {
        Log.d(TAG, "init " + activity + " " + params);
        SYSDKPlatform.getInstance().answer(activity == null ? 2 : 1, null);
    }
}
