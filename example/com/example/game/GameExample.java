/*
 * Drives one whole game session inside a single Robolectric test and records each result the game
 * gets back. It starts a local server on port 18007, sets the channel type and product code, and
 * registers QuickSDK notifiers. It then builds the game Activity and calls, in turn, login, three
 * role reports, two payments, an activity result, logout and exit. Every notifier reports through
 * print, which appends to the shared results list. waitFor polls the size of that list, so each
 * asynchronous step settles before the next call starts. Login relies on init having run in
 * onCreate, and the role reports and payments rely on the login.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.huanyugame.ActivityAdapter;
import com.quicksdk.apiadapter.huanyugame.PayAdapter;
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
import com.stub.adplugin.AdActionPlugin;
import com.stub.plugin007.Plugin007;
import com.stub.server007.Server007;
import com.xiantu.sdk.open.XTSDKApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: plays the game and the host's part under Robolectric (Robolectric creates
 * HYUPApplication from the manifest) and prints every result that comes back to the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * waitFor only counts entries in this list, so a callback that does not go through print is
     * never waited for.
     */
    private static final List<String> results = new ArrayList<>();

    /** The game's Activity: inits the SDK in onCreate and passes its results on. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // setup() in the test runs this, so the init notifier's result is the first entry, and
            // waitFor(1) waits for it.
            SdkAdapter.getInstance().init(this);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // This forwarding is the only way the receiveResult call in play reaches
            // ActivityAdapter and so the channel SDK.
            ActivityAdapter.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Each notifier reports through here, and the entry added to results is what waitFor counts.
     */
    private static void print(String line) {
        results.add(line);
        System.out.println("[game] " + line);
    }

    /**
     * Loops at most 1000 times, idling the main looper and sleeping 10 ms each round, so it gives
     * up after about 10 seconds without failing the test. For example, waitFor(2) returns once
     * init and login have both been recorded. The last idle runs main-thread tasks posted after
     * the count was reached.
     */
    private static void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void play() throws Exception {
        // The server starts before any notifier is set or SDK call is made, so it is already
        // listening when the Activity inits.
        Server007.start(18007);
        // Set before the Activity is built, because the Activity calls init in its onCreate.
        AppConfig.getInstance().setChannelType(231);
        AppConfig.getInstance().setProductCode("demo");
        QuickSDK sdk = QuickSDK.getInstance();
        // The notifiers are registered before the Activity exists, so no result from init in
        // onCreate can arrive before a notifier is in place.
        sdk.setInitNotifier(new InitNotifier() {
            public void onSuccess() { print("init success"); }
            public void onFailed(String msg, String trace) { print("init failed: " + msg); }
        });
        sdk.setLoginNotifier(new LoginNotifier() {
            public void onSuccess(UserInfo user) { print("login success, uid " + user.getUID() + ", " + user.getToken()); }
            public void onCancel() { print("login cancelled"); }
            public void onFailed(String msg, String trace) { print("login failed: " + msg); }
        });
        sdk.setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onSuccess(UserInfo user) { print("switch account success, uid " + user.getUID()); }
            public void onCancel() { print("switch account cancelled"); }
            public void onFailed(String msg, String trace) { print("switch account failed: " + msg); }
        });
        sdk.setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() { print("logout success"); }
            public void onFailed(String msg, String trace) { print("logout failed: " + msg); }
        });
        sdk.setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String extras) { print("pay success " + cpOrderId); }
            public void onCancel(String cpOrderId) { print("pay cancelled " + cpOrderId); }
            public void onFailed(String cpOrderId, String msg, String trace) { print("pay failed " + cpOrderId + ": " + msg); }
        });
        sdk.setExitNotifier(new ExitNotifier() {
            public void onSuccess() { print("exit success"); }
            public void onFailed(String msg, String trace) { print("exit failed: " + msg); }
        });

        // setup() drives create, start and resume, so SdkAdapter.init runs here.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor(1);

        // Waits for one more entry: login success, cancel or failure.
        UserAdapter.getInstance().login(game);
        waitFor(2);

        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("12");
        role.setServerName("Dragon 12");
        role.setGameRoleID("r-1001");
        role.setGameRoleName("Lina");
        role.setGameRoleLevel("1");
        role.setGameBalance("50");
        role.setRoleCreateTime(String.valueOf(System.currentTimeMillis() / 1000));
        role.setVipLevel("0");
        role.setGameRoleGender("女");
        role.setGameRolePower("300");
        // Reports the role three times: first with true, then with false, then with false again
        // after its level changes to 2. No notifier covers role reports, so the count is already 2
        // and waitFor(2) below only idles the looper once.
        UserAdapter.getInstance().setGameRoleInfo(game, role, true);
        UserAdapter.getInstance().setGameRoleInfo(game, role, false);
        role.setGameRoleLevel("2");
        UserAdapter.getInstance().setGameRoleInfo(game, role, false);
        waitFor(2);

        OrderInfo order = new OrderInfo();
        // The two payments differ only in the prefix of the order id, "231" and then "9". Each one
        // waits for a single further pay result, bringing the count to 3 and then to 4.
        order.setCpOrderID("231" + System.currentTimeMillis());
        order.setGoodsID("gems60");
        order.setGoodsName("Gems");
        order.setGoodsDesc("60 gems");
        order.setCount(60);
        order.setAmount(6.0);
        PayAdapter.getInstance().pay(game, order.getCpOrderID(), "gems60", order, role);
        waitFor(3);
        order.setCpOrderID("9" + System.currentTimeMillis());
        PayAdapter.getInstance().pay(game, order.getCpOrderID(), "gems60", order, role);
        waitFor(4);

        Intent pick = new Intent("com.example.game.PICK");
        game.startActivityForResult(pick, 7);
        // Delivers RESULT_OK for request code 7 to onActivityResult, which hands it to
        // ActivityAdapter. The print below reads back what XTSDKApi recorded, and that print
        // itself raises the count to 5.
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent());
        print("activity result reached the channel SDK: " + Arrays.toString(XTSDKApi.with().getLastActivityResult()));

        UserAdapter.getInstance().logout(game);
        // After the five entries so far, this waits for two more results caused by the logout.
        waitFor(7);

        // Prints the events the ad and 007 plugins recorded during the run. These go straight to
        // stdout and not through print, so they are not counted.
        System.out.println("[ad plugin] " + String.join("\n[ad plugin] ", AdActionPlugin.EVENTS));
        System.out.println("[007 plugin] " + Plugin007.EVENTS);
        // On channel 7001 a confirmed exit ends the process here.
        SdkAdapter.getInstance().exit(game);
        // The count is already 7, so this does not wait for an exit result; it only idles the main
        // looper once so that posted exit work runs.
        waitFor(7);
        // Shows whether the exit path called finish on the game Activity.
        print("exit: game activity finishing = " + game.isFinishing());

    }
}
