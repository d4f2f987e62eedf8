/*
 * Checks the channel wrapper named by BuildConfig.SDK_WRAPPER_NAME under Robolectric. Each test
 * starts with a created GameActivity and one init already made, and it records every listener
 * callback. Assertions compare the last callback, as a list of method name followed by arguments,
 * and the stub platform's log text under tag SYSDKPlatform. They therefore depend on the stubs'
 * log formats. Activity starts are read from the game activity's shadow.
 */
package com.ralvarex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralvarex.game.game2.BuildConfig;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class YGSDKWrapperTest {

    /**
     * Role fields without braces, shared by the pay and submitRoleData payloads. Tests wrap them
     * with their own keys, as in "{\"type\":1," + ROLE + "}".
     */
    private static final String ROLE = "\"roleId\":\"r1\",\"roleName\":\"Ann\",\"serverId\":\"s1\","
            + "\"serverName\":\"S1\",\"rolePartyName\":\"P\",\"roleLevel\":\"12\",\"roleVip\":\"3\","
            + "\"balance\":\"50\"";

    /**
     * One entry per callback: the name, then its arguments, for example [onInitResult, success,
     * "", "1"]. JUnit makes a new instance per test, so the list starts empty.
     */
    private final List<List<Object>> game = new ArrayList<>();

    private ActivityController<GameActivity> controller;

    private SDKWrapper wrapper;

    @Before
    public void setUp() {
        // The static listener is replaced in each setUp, so callbacks land in this test's list.
        SDKWrapper.setListener((SDKWrapperListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SDKWrapperListener.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<Object>(Arrays.asList(args));
                    call.add(0, method.getName());
                    game.add(call);
                    return null;
                }));
        // setup drives create, start and resume, so the wrapper holds the activity before init.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        wrapper = SDKWrapper.getInstance();
        // Every test therefore begins with an init callback already recorded.
        wrapper.init();
    }

    /**
     * Joins every SYSDKPlatform message, each ending in a newline, including messages from setUp.
     * contains checks see all of them; endsWith checks see only the latest.
     */
    private String platform() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SYSDKPlatform")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    private List<Object> last() {
        // Relies on at least one recorded callback; an empty list throws
        // IndexOutOfBoundsException.
        return game.get(game.size() - 1);
    }

    @Test
    public void startCreatesNamedWrapperAndForwardsLifecycle() {
        assertEquals(BuildConfig.SDK_WRAPPER_NAME, wrapper.getClass().getName());
        // pause runs through GameActivity into the wrapper. The SPluginWrapper stub's newest log
        // must then be "onPause".
        controller.pause();
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("SPluginWrapper");
        assertEquals("onPause", events.get(events.size() - 1).msg);
    }

    @Test
    public void initReachesGame() {
        // The code is the string "1", which matches the stub SYSDK's answer when an activity is
        // present.
        assertEquals(Arrays.asList("onInitResult", "success", "", "1"), last());
    }

    @Test
    public void initBeforeActivityFailsThenReinitializationSucceeds() {
        // mActivity is protected, so this same-package test can clear it. The stub SYSDK then
        // answers code 2, expected as fail with "2". Restoring the activity lets reinitialization
        // succeed.
        wrapper.mActivity = null;
        wrapper.init();
        assertEquals(Arrays.asList("onInitResult", "fail", "", "2"), last());
        wrapper.onCreate(controller.get());
        wrapper.reinitialization();
        assertEquals(Arrays.asList("onInitResult", "success", "", "1"), last());
    }

    @Test
    public void loginSendsAccountAndChannel() throws Exception {
        wrapper.login();
        // Index 4 is the JSON data string. The stub's guest ids and random token change each run,
        // so only non-empty values are checked.
        assertEquals(Arrays.asList("onLoginResult", "success", "", ""), last().subList(0, 4));
        JSONObject login = new JSONObject((String) last().get(4));
        for (String key : new String[] {"uid", "token", "platformId", "platformUserId"}) {
            assertTrue(key, login.getString(key).length() > 0);
        }
        assertEquals("yougu11", login.getString("channelName"));
    }

    @Test
    public void logoutAfterLoginOnly() {
        // With the flag false, logout must record nothing and never reach doAccountSwitch. After a
        // real login it must report success.
        wrapper.mIsLogined = false;
        int before = game.size();
        wrapper.logout();
        assertEquals(before, game.size());
        assertFalse(platform().contains("doAccountSwitch"));
        wrapper.login();
        wrapper.logout();
        assertEquals(Arrays.asList("onLogoutResult", "success", "", ""), last());
    }

    @Test
    public void payRenamesKeysAndIsUnpaid() {
        // Without name, description, price and extendInfo, the wrapper must skip doPay yet still
        // report fail.
        wrapper.pay("{\"productId\":\"p1\"," + ROLE + "}");
        assertFalse(platform().contains("doPay"));
        assertEquals(Arrays.asList("onPayResult", "fail", "", "", ""), last());
        wrapper.pay("{\"productId\":\"p1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\","
                + "\"productPrice\":\"6\",\"extendInfo\":\"o1\"," + ROLE + "}");
        // serverId must arrive as zoneId and roleVip as roleVipLevel. The stub's doPay always
        // answers unpaid, so the result stays fail.
        assertTrue(platform().contains("zoneId=s1"));
        assertTrue(platform().contains("roleVipLevel=3"));
        assertEquals(Arrays.asList("onPayResult", "fail", "", "", ""), last());
    }

    @Test
    public void submitRoleDataByType() {
        // Types 1 and 2 must log isNewRole=1 and isNewRole=0. Type 4 must log level 12 as an
        // upgrade.
        wrapper.submitRoleData("{\"type\":1," + ROLE + "}");
        assertTrue(platform().contains("isNewRole=1"));
        wrapper.submitRoleData("{\"type\":2," + ROLE + "}");
        assertTrue(platform().contains("isNewRole=0"));
        wrapper.submitRoleData("{\"type\":4," + ROLE + "}");
        assertTrue(platform().contains("onRoleLevelUpgrade 12"));
        wrapper.submitRoleData("{\"type\":7}");
        wrapper.submitRoleData("{\"type\":8}");
        wrapper.submitRoleData("{\"type\":9}");
        // Types 7, 8 and 9 must map to store types 1, 2 and 0; endsWith fixes that order.
        assertTrue(platform().endsWith("doShowSuperStore 1\ndoShowSuperStore 2\ndoShowSuperStore 0\n"));
        wrapper.submitRoleData("{\"type\":3," + ROLE + "}");
        assertTrue(platform().endsWith("doShowSuperStore 0\n"));
    }

    @Test
    public void agreementOpensPageScreen() {
        // Building the started activity from the captured intent proves the url extra reaches its
        // WebView.
        wrapper.agreement("{\"type\":1,\"url\":\"https://example.com/terms\"}");
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), started.getComponent().getClassName());
        ViewGroup content = Robolectric.buildActivity(ProtocolActivity.class, started).setup().get()
                .findViewById(android.R.id.content);
        WebView page = (WebView) content.getChildAt(0);
        assertEquals("https://example.com/terms", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void agreementPrivacyAndEmptyUrl() {
        wrapper.agreement("{\"type\":2,\"url\":\"https://example.com/privacy\"}");
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());
        wrapper.agreement("{\"type\":1,\"url\":\"\"}");
        // The privacy start was already taken from the shadow above, so null here means the empty
        // URL started nothing.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void exitEndsGame() {
        wrapper.exit();
        assertTrue(controller.get().isFinishing());
        // ShadowProcess records the kill of this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
