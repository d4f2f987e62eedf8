package com.ralvarex.game;

/** Shows the privacy policy page at the intent's extra "url". */
public class PrivacyActivity extends ProtocolActivity {
}
