package com.ralvarex.game.game2;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.m648sy.dsqgmlx01zhf3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "channelLauncherIconpPluginGame";
  public static final int VERSION_CODE = 1001043;
  public static final String VERSION_NAME = "1.1.43";
  public static final String FLAVOR_CHANNEL = "channel";
  public static final String SDK_WRAPPER_NAME = "com.ralvarex.game.YGSDKWrapper";
  public static final String CHANNEL_NAME = "yougu11";
  public static final String FLAVOR_ICON = "iconp";
  public static final String FLAVOR_LAUNCHER = "launcher";
  public static final String FLAVOR_PLUGIN = "plugin";
  public static final String PLUGINS = "Bugly";
  public static final String BUGLY_APPID = "YOUR_BUGLY_APP_ID";
  public static final String TALKINGDATA_APPID = "null";
  public static final String FLAVOR_GAME = "game";
}
