/*
 * Hosts the game and forwards each overridden lifecycle callback to the shared SDKWrapper
 * instance. The instance is fetched in onCreate, before anything is forwarded. Each override calls
 * super first and then passes the same arguments on unchanged, so the wrapper sees an event after
 * Activity has handled it. onActivityResult drops the wrapper's boolean answer.
 */
package com.ralvarex.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/** The game's activity: creates the channel's wrapper and forwards its lifecycle to it. */
public class GameActivity extends Activity {

    /**
     * Assigned only in onCreate. Every other override dereferences it, relying on Android calling
     * onCreate first.
     */
    private SDKWrapper mWrapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInstance returns the process-wide wrapper, so a recreated activity reuses it. The
        // wrapper's onCreate then swaps in this activity as its stored one.
        mWrapper = SDKWrapper.getInstance();
        // Must come after super.onCreate and before any other forward, since subclasses and kill
        // use the stored activity.
        mWrapper.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mWrapper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mWrapper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWrapper.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mWrapper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mWrapper.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mWrapper.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
