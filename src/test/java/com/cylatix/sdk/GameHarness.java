/*
 * Drives the SDK the way a game would: start writes the config, registers QuickSDK notifiers that
 * turn every callback into a line of text in results, and creates GameActivity, whose onCreate
 * calls SdkAdapter.init. GameActivity serves its assets from a zip written on the fly, so the SDK
 * reads the test's jsq007_config.json. await and awaitResult then run the main Looper until an
 * expected line appears, and role and order build the fixed inputs the tests pass in.
 */
package com.cylatix.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.huanyugame.ActivityAdapter;
import com.quicksdk.apiadapter.huanyugame.SdkAdapter;
import com.quicksdk.apiadapter.huanyugame.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;
import com.stub.server007.Server007;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test helper: plays the game's and the host's part (notifiers that record what they get, a game
 * Activity that inits the SDK in onCreate), with the 007 server stand-in on 127.0.0.1:18007.
 */
public class GameHarness {
    /**
     * Copy-on-write, so awaitResult can stream the list while a notifier adds to it. The prefixes
     * are "init", "login", "switch", "logout", "pay" and "exit".
     */
    public static final List<String> results = new CopyOnWriteArrayList<>();
    /** When set, the game Activity's assets hold this jsq007_config.json. */
    public static String config;
    /**
     * Set by the most recent start; tests use it to pause and resume the game Activity.
     */
    public static ActivityController<GameActivity> controller;

    public static class GameActivity extends Activity {
        private AssetManager assets;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Because init runs in onCreate, the setup() call in start triggers SDK init.
            SdkAdapter.getInstance().init(this);
        }

        @Override
        public AssetManager getAssets() {
            // With no config set, the Activity's real assets are used unchanged.
            if (config == null) {
                return super.getAssets();
            }
            // Built once per Activity and cached, so repeated getAssets calls share one
            // AssetManager and write only one file.
            if (assets == null) {
                assets = assetsWith(this, config);
            }
            return assets;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Forwards every activity result to ActivityAdapter; super is not called.
            ActivityAdapter.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /** Assets over a new file holding this jsq007_config.json (none when null). */
    public static AssetManager assetsWith(Context context, String json) {
        try {
            // The nanoTime suffix gives each call a new file, so a file that an earlier
            // AssetManager already uses is never overwritten.
            File apk = new File(context.getCacheDir(), "config" + System.nanoTime() + ".apk");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                // A null json leaves out jsq007_config.json entirely; RulesTest relies on this for
                // its missing-config case.
                if (json != null) {
                    zip.putNextEntry(new ZipEntry("assets/jsq007_config.json"));
                    zip.write(json.getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                // Every archive also gets 007_3011_config.json with appId 3011, whatever json was
                // given.
                zip.putNextEntry(new ZipEntry("assets/007_3011_config.json"));
                zip.write("{\"appId\":\"3011\"}".getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            // Both the no-arg instance and addAssetPath are reached through reflection, which is
            // how the zip becomes an asset source.
            AssetManager assets = AssetManager.class.newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getAbsolutePath());
            return assets;
        } catch (Exception e) {
            // Any failure surfaces as an AssertionError, so the calling test fails at this point.
            throw new AssertionError(e);
        }
    }

    public static String config(String channelId) {
        return "{\"appId\":\"12893\",\"agentId\":\"0\",\"channelId\":\"" + channelId
                + "\",\"app_version\":100,\"baseUrl\":\"http://127.0.0.1:18007\"}";
    }

    /** Starts the server, sets the notifiers and creates the game Activity, which inits the SDK. */
    public static GameActivity start(String configJson) throws Exception {
        Server007.start(18007);
        // Cleared so that results from an earlier start can't satisfy a later awaitResult.
        results.clear();
        // Must be set before the Activity is built, because getAssets is read during onCreate's
        // init.
        config = configJson;
        // RulesTest switches to channel type 12 and back to 231; 231 is what these sessions run
        // under.
        AppConfig.getInstance().setChannelType(231);
        QuickSDK sdk = QuickSDK.getInstance();
        sdk.setInitNotifier(new InitNotifier() {
            public void onSuccess() { results.add("init"); }
            public void onFailed(String msg, String trace) { results.add("init failed " + msg); }
        });
        sdk.setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) { results.add("login " + user.getUID()); }
            public void onCancel() { results.add("login cancel"); }
            public void onFailed(String msg, String trace) { results.add("login failed " + msg); }
        });
        sdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo user) { results.add("switch " + user.getUID()); }
            public void onCancel() { results.add("switch cancel"); }
            public void onFailed(String msg, String trace) { results.add("switch failed " + msg); }
        });
        sdk.setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { results.add("logout"); }
            public void onFailed(String msg, String trace) { results.add("logout failed " + msg); }
        });
        sdk.setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String extras) { results.add("pay " + cpOrderId); }
            public void onCancel(String cpOrderId) { results.add("pay cancel " + cpOrderId); }
            // For example, a failed order "231001" with message "pay fail" is recorded as "pay
            // failed 231001 pay fail".
            public void onFailed(String cpOrderId, String msg, String trace) { results.add("pay failed " + cpOrderId + " " + msg); }
        });
        sdk.setExitNotifier(new ExitNotifier() {
            public void onSuccess() { results.add("exit"); }
            public void onFailed(String msg, String trace) { results.add("exit failed " + msg); }
        });
        // setup() runs the create, start and resume steps.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    /** Runs the main Looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, and each round idles the Looper and sleeps
        // 10 ms, so 1000 rounds cap the wait at about 10 s.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final idle and check run even after the loop; on timeout, the failure message shows
        // the results collected so far.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out; results: " + results, condition.getAsBoolean());
    }

    /** Waits until some result starts with the prefix and returns it. */
    public static String awaitResult(String prefix) throws InterruptedException {
        await(() -> results.stream().anyMatch(r -> r.startsWith(prefix)));
        // Returns the first match in list order, so an older line with the same prefix wins; this
        // is why callers clear results first or use a longer prefix.
        return results.stream().filter(r -> r.startsWith(prefix)).findFirst().get();
    }

    public static String login(GameActivity game) throws InterruptedException {
        // Cleared first, so the returned line belongs to this login.
        results.clear();
        UserAdapter.getInstance().login(game);
        return awaitResult("login");
    }

    /**
     * Only the level varies; role id "r1" is the key that Channel3011Test looks up in
     * Server007.roles.
     */
    public static GameRoleInfo role(String level) {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("12");
        role.setServerName("S12");
        role.setGameRoleID("r1");
        role.setGameRoleName("Lina");
        role.setGameRoleLevel(level);
        role.setGameBalance("50");
        role.setRoleCreateTime("1700000000");
        role.setVipLevel("0");
        role.setGameRoleGender("男");
        role.setGameRolePower("300");
        return role;
    }

    /**
     * Count is always 1; the amount is passed on as given, for example 6.99.
     */
    public static OrderInfo order(String cpOrderId, double amount) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        order.setGoodsID("gems");
        order.setGoodsName("Gems");
        order.setGoodsDesc("60 gems");
        order.setCount(1);
        order.setAmount(amount);
        return order;
    }
}
