/*
 * Connects the game's SDKWrapper contract to a third-party platform SDK, translating in both
 * directions. init registers one listener that turns the SDK's numeric callback codes into
 * onInitResult, onLoginResult, onLogoutResult, onPayResult or kill, then starts SDK
 * initialization. login, logout, exit, pay, submitRoleData and agreement take game requests,
 * convert the game's JSON strings into the key/value maps the SDK expects, and call the platform.
 * Login state shared between the listener and logout lives in mIsLogined and mLoginInfo, both set
 * only by the code 3 callback. Each Activity lifecycle method calls the superclass first and then
 * forwards to SPluginWrapper.
 */
package com.ralvarex.game;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.sy.framework.SPluginWrapper;
import com.sy.framework.SYSDK;
import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YGSDKWrapper extends SDKWrapper {

    private static final String TAG = "YGSDKWrapper";

    /**
     * JSON string built on a successful login callback with uid, token, platformId, platformUserId
     * and channelName; stays empty until then.
     */
    private String mLoginInfo = "";

    /**
     * Holds "success" for code 1 or "fail" for code 2, and is empty before any init callback
     * arrives.
     */
    private String mInitResult = "";

    private String CHANNEL_NAME = "yougu11";

    private String APP_NAME = "当神奇光芒落下【0.1折】（联盟混服3）";

    private String APP_SHORT_NAME = "dsqgmlxldyzlmhf3";

    YGSDKWrapper() {

    }

    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    @Override
    public void init() {
        // 注册接口回调
        SYSDKPlatform.getInstance().setListener(new SYSDKListener() {
            @Override
            public void onCallBack(int code, Map<String, String> result) {
                // msg is used only by the debug log after the switch and stays null for codes
                // outside 1 to 10.
                String msg = null;
                switch (code) {
                    case 1:
                        msg = "初始化成功回调";
                        mInitResult = "success";
                        onInitResult(mInitResult, "", "" + code);
                        break;
                    case 2:
                        msg = "初始化失败回调";
                        mInitResult = "fail";
                        onInitResult(mInitResult, "", "" + code);
                        break;
                    case 3:
                        // Missing keys give null values, and org.json's put with a null value
                        // removes the key, so an absent token leaves no "token" entry in the login
                        // JSON.
                        String userId = result.get("userId");
                        String token = result.get("token");
                        String platformId = result.get("platformId");
                        String platformUserId = result.get("platformUserId");
                        JSONObject jsObj = new JSONObject();
                        try {
                            jsObj.put("uid", userId);
                            jsObj.put("token", token);
                            jsObj.put("platformId", platformId);
                            jsObj.put("platformUserId", platformUserId);
                            jsObj.put("channelName", getChannelName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mLoginInfo = jsObj.toString();
                        // This flag is what lets logout() go ahead; it is set before the game
                        // hears of the login.
                        mIsLogined = true;
                        onLoginResult("success", "", "", mLoginInfo);
                        msg = "登录成功回调";
                        break;
                    case 4:
                        onLoginResult("fail", "", "", "");
                        msg = "登录失败回调";
                        break;
                    case 5:
                        onLogoutResult("success", "", "");
                        msg = "账号注销成功回调";
                        break;
                    // Code 6 is reported to the game as a failed logout, because logout() is
                    // carried out as an account switch.
                    case 6:
                        onLogoutResult("fail", "", "");
                        msg = "帐号切换失败回调";
                        break;
                    case 7:
                        onPayResult("success", "", "", "");
                        msg = "支付成功回调";
                        break;
                    case 8:
                        onPayResult("fail", "", "", "");
                        msg = "支付失败回调";
                        break;
                    case 9:
                        msg = "第三方平台退出，请直接退出游戏";
                        // Codes 9 and 10 both end in kill(); only the logged message differs.
                        kill();
                        break;
                    case 10:
                        msg = "游戏自己退出，请调起自己的退出框";
                        kill();
                        break;
                    default:
                        break;
                }
                // The null check keeps the log line from throwing when a callback carries no
                // result map.
                Log.d(TAG, "msg:" + msg + "\t result:" + ((result != null) ? result.toString() : null));
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        // 应用名称
        params.put("name", APP_NAME);
        // 应用简称
        params.put("shortName", APP_SHORT_NAME);
        // 屏幕方向
        params.put("direction", "0");
        // 设置SDK调试模式
        SYSDK.getInstance().setDebug(false);
        // 执行SDK初始化
        SYSDK.getInstance().init(mActivity, params);
    }

    @Override
    public void login() {
        SYSDKPlatform.getInstance().doLogin();
    }

    @Override
    public void logout() {
        // Before a successful login callback the request is dropped, and the game receives no
        // logout result.
        if (!mIsLogined) {
            return;
        }
        // The result arrives later through the listener as code 5 or code 6.
        SYSDKPlatform.getInstance().doAccountSwitch();
    }

    @Override
    public void exit() {
        // The outcome comes back as code 9 or 10, and both of these kill the process.
        SYSDKPlatform.getInstance().doExit();
    }

    @Override
    public void pay(String payInfo) {
        // Any missing key makes getString throw, so doPay is skipped and the game gets a failed
        // pay result. Several keys are renamed on the way in, e.g. serverId becomes zoneId
        // and roleVip becomes roleVipLevel.
        try {
            // Malformed payInfo also throws JSONException here and takes the same failure path as
            // a missing key.
            JSONObject jsObj = new JSONObject(payInfo);
            Map<String, String> params = new HashMap<String, String>();
            // 商品id
            params.put("productId", jsObj.getString("productId"));
            // 商品名称
            params.put("productName", jsObj.getString("productName"));
            // 商品描述
            params.put("productDesc", jsObj.getString("productDesc"));
            // 商品价格
            params.put("productPrice", jsObj.getString("productPrice"));
            // 商品数量
            params.put("productCount", "1");
            // 商品类型
            params.put("productType", "0");
            // 游戏虚拟币名称
            params.put("coinName", "钻石");
            // 游戏虚拟币比例
            params.put("coinRate", "1000");
            // 透传参数
            params.put("extendInfo", jsObj.getString("extendInfo"));
            // 角色ID
            params.put("roleId", jsObj.getString("roleId"));
            // 角色名称
            params.put("roleName", jsObj.getString("roleName"));
            // 区服ID
            params.put("zoneId", jsObj.getString("serverId"));
            // 区服名称
            params.put("zoneName", jsObj.getString("serverName"));
            // 帮派名称
            params.put("partyName", jsObj.getString("rolePartyName"));
            // 角色等级
            params.put("roleLevel", jsObj.getString("roleLevel"));
            // 角色VIP等级
            params.put("roleVipLevel", jsObj.getString("roleVip"));
            // 当前余额
            params.put("balance", jsObj.getString("balance"));

            // 执行购买
            SYSDKPlatform.getInstance().doPay(params);
        } catch (JSONException e) {
            e.printStackTrace();
            onPayResult("fail", "", "", "");
        }
    }

    @Override
    public void submitRoleData(String roleInfo) {
        // Saved before parsing, so even roleInfo that fails to parse is kept.
        mLastRoleInfo = roleInfo;
        try {
            String type = "";
            JSONObject jsObj = new JSONObject(roleInfo);
            // org.json's getInt also accepts a numeric string, so "type":"7" behaves like 7.
            int dataType = jsObj.getInt("type");
            // Types 7, 8 and 9 open the store with arguments 1, 2 and 0 and skip role reporting
            // entirely.
            if (dataType == 7) {
                SYSDKPlatform.getInstance().doShowSuperStore(1);
                return;
            }

            if (dataType == 8) {
                SYSDKPlatform.getInstance().doShowSuperStore(2);
                return;
            }

            if (dataType == 9) {
                SYSDKPlatform.getInstance().doShowSuperStore(0);
                return;
            }

            // Maps the game's types to the codes used below: 1 gives "2" (new role), 2 gives "1",
            // 4 gives "3" (level up); any other type, e.g. 3, leaves type empty and returns at the
            // next check.
            switch (dataType) {
                case 1:
                    type = "2";
                    break;
                case 2:
                    type = "1";
                    break;
                case 4:
                    // 上报角色升级
                    type = "3";
                    break;
            }
            if (type.equals("")) {
                return;
            }

            if (type.equals("3")) {
                // getString returns a numeric JSON value in text form, so a roleLevel of 35
                // becomes "35" and then 35.
                int roleLevel = Integer.parseInt(jsObj.getString("roleLevel"));
                SYSDKPlatform.getInstance().onRoleLevelUpgrade(roleLevel);
                return;
            }

            Map<String, String> params = new HashMap<String, String>();
            // 角色ID
            params.put("roleId", jsObj.getString("roleId"));
            // 角色名称
            params.put("roleName", jsObj.getString("roleName"));
            // 区服ID
            params.put("zoneId", jsObj.getString("serverId"));
            // 区服名称
            params.put("zoneName", jsObj.getString("serverName"));
            // 帮派名称
            params.put("partyName", jsObj.getString("rolePartyName"));
            // 角色等级
            params.put("roleLevel", jsObj.getString("roleLevel"));
            // 角色VIP等级
            params.put("roleVipLevel", jsObj.getString("roleVip"));
            // 当前余额
            params.put("balance", jsObj.getString("balance"));
            // 是否新角色 1:是 0:否
            params.put("isNewRole", type.equals("2") ? "1" : "0");

            // 上报角色信息
            SYSDKPlatform.getInstance().setRoleInfo(params);
        } catch (JSONException e) {
            // A missing key means nothing is reported and the game gets no callback.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every lifecycle method below uses the same order: the superclass first, then
        // SPluginWrapper.
        SPluginWrapper.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SPluginWrapper.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        SPluginWrapper.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        SPluginWrapper.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        SPluginWrapper.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        SPluginWrapper.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SPluginWrapper.onNewIntent(intent);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SPluginWrapper.onActivityResult(requestCode, resultCode, data);
        // Returns true whatever the request code.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SPluginWrapper.onConfigurationChanged(newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SPluginWrapper.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SPluginWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void reinitialization() {
        // Repeats init's app parameters but sets neither a listener nor the debug flag, unlike
        // init.
        Log.w("JY Debug", "reinitialization sdk");
        Map<String, String> params = new HashMap<String, String>();
        // 应用名称
        params.put("name", APP_NAME);
        // 应用简称
        params.put("shortName", APP_SHORT_NAME);
        // 屏幕方向
        params.put("direction", "0");
        SYSDK.getInstance().init(mActivity, params);
    }

    @Override
    public void logoff() {

    }

    @Override
    public void agreement(String msg) {
        try {
            JSONObject jsObj = new JSONObject(msg);
            // Type 1 opens ProtocolActivity and type 2 opens PrivacyActivity; any other type, an
            // empty url, or a missing key opens nothing.
            int type = jsObj.getInt("type");
            String url = jsObj.getString("url");
            if ("".equals(url)) {
                return;
            }
            if (type == 1) {
                // 用户协议
                Intent intent = new Intent(mActivity, ProtocolActivity.class);
                // The target activity reads the page address from the "url" extra.
                intent.putExtra("url", url);
                mActivity.startActivity(intent);
            } else if (type == 2) {
                // 隐私政策
                Intent intent = new Intent(mActivity, PrivacyActivity.class);
                intent.putExtra("url", url);
                mActivity.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
