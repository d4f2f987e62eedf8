package com.ralvarex.game;

/**
 * Receives the platform's results on the game's side; the game engine hands it in with
 * {@link SDKWrapper#setListener(SDKWrapperListener)}.
 */
public interface SDKWrapperListener {

    void onInitResult(String result, String msg, String code);

    void onLoginResult(String result, String msg, String code, String data);

    void onLogoutResult(String result, String msg, String code);

    void onPayResult(String result, String msg, String code, String data);
}
