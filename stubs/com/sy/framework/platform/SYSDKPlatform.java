// Stand-in for the channel's platform SDK, which no registry serves (see README): sign-in is a
// guest account of this device, and billing always answers unpaid.
package com.sy.framework.platform;

import android.util.Log;

import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The platform's calls; each is logged, and answered through the listener. */
public class SYSDKPlatform {

    private static final String TAG = "SYSDKPlatform";

    private static final SYSDKPlatform INSTANCE = new SYSDKPlatform();

    private final String mGuestId = UUID.randomUUID().toString();

    private SYSDKListener mListener;

    public static SYSDKPlatform getInstance() {
        return INSTANCE;
    }

    public void setListener(SYSDKListener listener) {
        mListener = listener;
    }

    /** Hands an answer to the listener, if one is set. */
    public void answer(int code, Map<String, String> result) {
        Log.d(TAG, "answer " + code + " " + result);
        if (mListener != null) {
            mListener.onCallBack(code, result);
        }
    }

    public void doLogin() {
        Log.d(TAG, "doLogin");
        Map<String, String> result = new HashMap<String, String>();
        result.put("userId", mGuestId);
        result.put("token", UUID.randomUUID().toString());
        result.put("platformId", "guest");
        result.put("platformUserId", mGuestId);
        answer(3, result);
    }

    public void doAccountSwitch() {
        Log.d(TAG, "doAccountSwitch");
        answer(5, null);
    }

    public void doExit() {
        Log.d(TAG, "doExit");
        answer(10, null);
    }

    public void doPay(Map<String, String> params) {
        Log.d(TAG, "doPay " + params);
        answer(8, null);
    }

    public void doShowSuperStore(int type) {
        Log.d(TAG, "doShowSuperStore " + type);
    }

    public void onRoleLevelUpgrade(int roleLevel) {
        Log.d(TAG, "onRoleLevelUpgrade " + roleLevel);
    }

    public void setRoleInfo(Map<String, String> params) {
        Log.d(TAG, "setRoleInfo " + params);
    }
}
