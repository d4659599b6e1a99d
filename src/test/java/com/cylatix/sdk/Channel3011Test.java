package com.cylatix.sdk;

import static com.cylatix.sdk.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galnolix.lib.SDK007Manager;
import com.galnolix.lib.channel.ChannelConstants;
import com.galnolix.lib.channel.bean.ActivityLife;
import com.galnolix.lib.channel.core.ChannelManager;
import com.galnolix.lib.channel.utils.TokenPresenter;
import com.quicksdk.apiadapter.huanyugame.PayAdapter;
import com.quicksdk.apiadapter.huanyugame.SdkAdapter;
import com.quicksdk.apiadapter.huanyugame.UserAdapter;
import com.stub.adplugin.AdActionPlugin;
import com.stub.server007.Server007;
import com.weltania.android.core.WeltaNiaApi;
import com.xiantu.sdk.open.XTSDKApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Channel 3011: the game's calls through every layer to the channel SDK and the 007 server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class Channel3011Test {

    /** App start, init, login with the 007 uid, and an auth the server no longer accepts. */
    @Test
    public void startInitLoginAndTokenPolling() throws Exception {
        AdActionPlugin.EVENTS.clear();
        GameActivity game = start(config("3011"));
        assertEquals("init", awaitResult("init"));
        assertSame(RuntimeEnvironment.getApplication(), HYUPSDK.getInstance().getApplication());
        assertSame(game, WeltaNiaApi.getInstance().getChannel().activity);

        String login = login(game);
        assertTrue(login, login.matches("login 7\\d{5}"));
        String uid = login.substring(6);
        assertTrue(AdActionPlugin.EVENTS.contains("register {userID=" + uid + ", isSuccess=true}"));
        assertTrue(AdActionPlugin.EVENTS.contains("login {userID=" + uid + ", isSuccess=true}"));

        // a still accepted auth keeps the game logged in
        results.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TokenPresenter.POLLING_INTERVAL));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());

        // the same channel account logs in elsewhere: the server issues a new auth and refuses the old one
        new OkHttpClient().newCall(new Request.Builder().url(ChannelConstants.CHANNEL_LOGIN).post(RequestBody.create(
                MediaType.parse("application/json"), ChannelManager.channel_login_data)).build()).execute().close();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TokenPresenter.POLLING_INTERVAL));
        assertEquals("logout", awaitResult("logout"));

        // the 007 login server can't be reached: the channel sign-in ends as a login failure
        ChannelConstants.CHANNEL_LOGIN = "http://127.0.0.1:1/login";
        assertEquals("login failed 登录失败", login(game));
    }

    private static String roleAction() {
        return Server007.roles.getOrDefault("r1", Map.of()).get("role_action");
    }

    /** Role reports reach the server and the channel SDK; the order carries the game's id and amount. */
    @Test
    public void roleReportsAndPay() throws Exception {
        ChannelManager.mRoleInfo = null;
        AdActionPlugin.EVENTS.clear();
        GameActivity game = start(config("3011"));
        awaitResult("init");
        login(game);

        UserAdapter.getInstance().setGameRoleInfo(game, role("1"), true);
        await(() -> "1".equals(roleAction()));
        UserAdapter.getInstance().setGameRoleInfo(game, role("1"), false);
        await(() -> "2".equals(roleAction()));
        UserAdapter.getInstance().setGameRoleInfo(game, role("7"), false);
        await(() -> "3".equals(roleAction()));
        await(() -> "7".equals(XTSDKApi.with().getRole().getRoleLevel()));
        assertEquals(List.of("createRole", "enterGame", "levelUp"), AdActionPlugin.EVENTS.stream()
                .map(e -> e.split(" ")[0]).filter(e -> !e.equals("register") && !e.equals("login")).toList());

        results.clear();
        PayAdapter.getInstance().pay(game, "231001", "gems", order("231001", 6.99), role("7"));
        assertEquals("pay failed 231001 pay fail", awaitResult("pay"));
        assertEquals("231001", XTSDKApi.with().getLastOrder().getCpNumber());
        // the platform gets whole yuan: 6.99 -> 6 -> "600.0" cents -> 6 yuan
        assertEquals(6.0f, XTSDKApi.with().getLastOrder().getProductPrice(), 0.001f);

        results.clear();
        XTSDKApi.with().setPaidForTest(true);
        try {
            PayAdapter.getInstance().pay(game, "231002", "gems", order("231002", 6.99), role("7"));
            assertEquals("pay 231002", awaitResult("pay"));
        } finally {
            XTSDKApi.with().setPaidForTest(false);
        }
        String purchase = AdActionPlugin.EVENTS.get(AdActionPlugin.EVENTS.size() - 1);
        assertTrue(purchase, purchase.startsWith("purchase ") && purchase.contains("price=699") && purchase.contains("orderID=231002"));
    }

    /** A game logout is an account switch; second-account switch and anti-addiction reach the 007 layer as logout codes 3 and 2. */
    @Test
    public void logoutSwitchAndForcedLogout() throws Exception {
        GameActivity game = start(config("3011"));
        awaitResult("init");
        String first = login(game);

        results.clear();
        UserAdapter.getInstance().logout(game);
        assertEquals("logout", results.get(0));
        assertEquals(first, awaitResult("login"));

        List<Integer> codes = new ArrayList<>();
        SDK007Manager.getInstance().setOnLogoutListener(r -> codes.add(r.getCode()));
        results.clear();
        XTSDKApi.with().switchSecondAccountForTest(2);
        String second = awaitResult("login");
        assertNotEquals(first, second);
        XTSDKApi.with().antiAddictionForTest(1);
        XTSDKApi.with().antiAddictionForTest(3);
        assertEquals(List.of(3, 2), codes);

        // the switch already logged in: the game's next login opens no login and gives no new result
        results.clear();
        UserAdapter.getInstance().login(game);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
    }

    public static class LifeRecorder {
        final List<Integer> lives = new ArrayList<>();

        @Subscribe
        public void onLife(ActivityLife life) {
            lives.add(life.getLife());
        }
    }

    /** Activity results reach the channel SDK, a resume is posted on EventBus, the exit ends the Activity. */
    @Test
    public void activityResultLifecycleAndExit() throws Exception {
        GameActivity game = start(config("3011"));
        awaitResult("init");

        Intent pick = new Intent("pick");
        game.startActivityForResult(pick, 5);
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, null);
        assertArrayEquals(new int[] {5, Activity.RESULT_OK}, XTSDKApi.with().getLastActivityResult());

        LifeRecorder recorder = new LifeRecorder();
        EventBus.getDefault().register(recorder);
        try {
            controller.pause().resume();
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
        assertEquals(List.of(3), recorder.lives);

        SdkAdapter.getInstance().exit(game);
        assertTrue(game.isFinishing());
    }
}
