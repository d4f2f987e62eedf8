/*
 * Loads one channel subclass by class name and keeps it as a process-wide singleton. The game
 * calls its abstract operations, and GameActivity forwards the activity lifecycle to it. Results
 * go back through the protected result helpers to one static listener and are dropped when no
 * listener is set. onCreate records the activity that subclasses and kill use; the other lifecycle
 * hooks are empty defaults to override.
 */
package com.ralvarex.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralvarex.game.game2.BuildConfig;

/**
 * Joins the game to the channel's platform SDK. The channel build's wrapper, named by
 * BuildConfig.SDK_WRAPPER_NAME, extends it.
 */
public abstract class SDKWrapper {

    /**
     * Created lazily on the first getInstance call and never reset.
     */
    private static SDKWrapper sInstance;

    /**
     * Read at each callback, so a result fired before setListener is lost.
     */
    private static SDKWrapperListener sListener;

    /**
     * Null until onCreate. kill dereferences it.
     */
    protected Activity mActivity;

    protected boolean mIsLogined;

    protected String mLastRoleInfo;

    /**
     * Synchronized, so two threads cannot each construct a wrapper. A missing class, a missing
     * no-arg constructor or an abstract class becomes IllegalStateException carrying the name. A
     * class that is not an SDKWrapper fails the cast with ClassCastException instead.
     */
    public static synchronized SDKWrapper getInstance() {
        if (sInstance == null) {
            try {
                sInstance = (SDKWrapper) Class.forName(BuildConfig.SDK_WRAPPER_NAME)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(BuildConfig.SDK_WRAPPER_NAME, e);
            }
        }
        return sInstance;
    }

    /**
     * Static, so it applies whichever instance exists, and it can be set before getInstance.
     */
    public static void setListener(SDKWrapperListener listener) {
        sListener = listener;
    }

    public abstract String getChannelName();

    public abstract void init();

    public abstract void login();

    public abstract void logout();

    public abstract void exit();

    public abstract void pay(String payInfo);

    public abstract void submitRoleData(String roleInfo);

    public abstract void reinitialization();

    public abstract void logoff();

    public abstract void agreement(String msg);

    protected void onInitResult(String result, String msg, String code) {
        // Without a listener the result is silently dropped.
        if (sListener != null) {
            sListener.onInitResult(result, msg, code);
        }
    }

    protected void onLoginResult(String result, String msg, String code, String data) {
        if (sListener != null) {
            sListener.onLoginResult(result, msg, code, data);
        }
    }

    protected void onLogoutResult(String result, String msg, String code) {
        if (sListener != null) {
            sListener.onLogoutResult(result, msg, code);
        }
    }

    protected void onPayResult(String result, String msg, String code, String data) {
        if (sListener != null) {
            sListener.onPayResult(result, msg, code, data);
        }
    }

    /** Ends the game: finishes the game activity and kills the app's process. */
    protected void kill() {
        // Finishes the activity before killing the process, because nothing after killProcess runs
        // on a device.
        mActivity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onCreate(Activity activity) {
        mActivity = activity;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Default false means the result was not handled here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
