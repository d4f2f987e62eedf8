package com.ralvarex.game;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the user agreement page at the intent's extra "url". */
public class ProtocolActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
