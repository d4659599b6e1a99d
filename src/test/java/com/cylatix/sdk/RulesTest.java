/*
 * Checks single rules in isolation rather than a full session: config parsing and init failures,
 * HYUPSDK's result-code routing, PayAdapter's order-id checks, the proxy Application lookup, event
 * filtering and remote config, role JSON, APK download messages and resource injection. Most tests
 * build their own Activity or Application with Robolectric and record callbacks in local lists,
 * while the config and init tests reuse GameHarness.start. Shared static state that a test
 * changes, such as the channel type, the remote-config plugin or the stored role, is reset before
 * or after use.
 */
package com.cylatix.sdk;

import static com.cylatix.sdk.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cylatix.sdk.plugin.HYUPAction;
import com.cylatix.sdk.plugin.HYUPRemoteConfig;
import com.cylatix.sdk.platform.HYUPInitListener;
import com.cylatix.sdk.verify.URealNameInfo;
import com.cylatix.sdk.verify.UToken;
import com.galnolix.lib.application.IApplicationListener;
import com.galnolix.lib.application.SDK007Application;
import com.galnolix.lib.channel.ChannelSDKUtil;
import com.galnolix.lib.channel.core.ChannelManager;
import com.galnolix.lib.core.res.ResHelper;
import com.galnolix.lib.core.res.ResourceUtils;
import com.galnolix.lib.hezi.ApiConstant;
import com.galnolix.lib.hezi.GameConfig007;
import com.galnolix.lib.listener.OnInitListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.huanyugame.PayAdapter;
import com.quicksdk.download.ApkDownloader;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;
import com.stub.adplugin.AdActionPlugin;
import com.stub.server007.Server007;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The rules and error paths that the game's calls rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** GameConfig007 reports each config fault, and the game gets an init failure. */
    @Test
    public void gameConfigErrorsAndChannelRouting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, so the anonymous listener can report back; each case overwrites it.
        String[] got = new String[1];
        OnInitListener listener = new OnInitListener() {
            public void onSuccess() { got[0] = "ok"; }
            public void onFail(String msg) { got[0] = msg; }
        };
        // Cases in order: no config file, malformed JSON, an empty appId, and a full config that
        // succeeds. Each row pairs the config text with the expected listener result.
        String[][] cases = {
                {null, "jsq007_config.json配置错误"},
                {"{bad", "jsq007_config.json配置错误"},
                {"{\"appId\":\"\",\"agentId\":\"0\"}", "参数文件错误"},
                {"{\"appId\":\"1\",\"agentId\":\"0\",\"channelId\":\"7001\",\"baseUrl\":\"http://h\"}", "ok"}};
        for (String[] c : cases) {
            AssetManager assets = assetsWith(app, c[0]);
            // The wrapper swaps in only the assets, so initGameConfig reads that case's file.
            GameConfig007.initGameConfig(new ContextWrapper(app) {
                @Override
                public AssetManager getAssets() {
                    return assets;
                }
            }, listener);
            assertEquals(c[1], got[0]);
        }
        assertEquals("http://h", ApiConstant.SDK007_HOST_BASE);
        // The check follows GameConfig007.channelId: true for "7001" from the last case, false for
        // "3011" and for null.
        assertTrue(ChannelSDKUtil.is7001Channel());
        GameConfig007.channelId = "3011";
        assertFalse(ChannelSDKUtil.is7001Channel());
        GameConfig007.channelId = null;
        assertFalse(ChannelSDKUtil.is7001Channel());

        // A config with only appId fails init.
        start("{\"appId\":\"1\"}");
        assertEquals("init failed init failed", awaitResult("init"));
        // the 007 server can't be reached
        start(config("3011").replace("18007", "1"));
        assertEquals("init failed init failed", awaitResult("init"));
        // 7001: the server's init answer has no game_source_info, or is null
        String[] answer = new String[1];
        // Port 0 binds any free loopback port; the handler answers every path with status 200 and
        // the current answer[0].
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        try {
            // Covers both an empty object and a JSON null as the init answer.
            for (String body : new String[] {"{}", "null"}) {
                answer[0] = body;
                start(config("7001").replace("18007", String.valueOf(server.getAddress().getPort())));
                assertEquals("init failed init failed", awaitResult("init"));
            }
        } finally {
            // Stopped in finally, so the port is released even if an assertion fails.
            server.stop(0);
        }
    }

    /** HYUPSDK maps each result code to the listener callback that SdkAdapter handles. */
    @Test
    public void hyupResultCodes() {
        List<String> got = new ArrayList<>();
        HYUPSDK.getInstance().init(Robolectric.buildActivity(Activity.class).get(), new HYUPInitListener() {
            public void onDestroy() { }
            public void onInitResult(int status, String msg) { got.add("init " + status); }
            public void onLoginResult(int status, UToken token) {
                got.add("login " + status + (token == null ? "" : " " + token.getUserID() + " " + token.getToken()));
            }
            public void onLogout() { got.add("logout"); }
            public void onPayResult(int status, String msg) { got.add("pay " + status); }
            public void onRealnameResult(URealNameInfo info) { }
            public void onResult(int code, String msg) { got.add("result " + code); }
            public void onSinglePayResult(int i, HYUPOrder order) { }
            public void onSwitchAccount(UToken token) { }
            public void onProductQueryResult(List<ProductQueryResult> list) { }
        });
        // Each code goes to a different callback: 1 and 2 to init, 5 to login, 10, 11, 33 and 34
        // to pay, and 9 to onResult, as the expected list shows.
        for (int code : new int[] {1, 2, 5, 10, 11, 33, 34, 9}) {
            HYUPSDK.getInstance().onResult(code, "m");
        }
        // A login JSON reaches onLoginResult with status 4 and a token holding userId u1 and token
        // t1.
        HYUPSDK.getInstance().onLoginResult("{\"userId\":\"u1\",\"token\":\"t1\"}");
        HYUPSDK.getInstance().onLogout();
        assertEquals(List.of("init 1", "init 2", "login 5", "pay 10", "pay 11", "pay 33", "pay 34", "result 9",
                "login 4 u1 t1", "logout"), got);
    }

    /** PayAdapter: no order, and an order id (or the order's own id) without the channel-type prefix. */
    @Test
    public void payOrderIdRules() {
        List<String> got = new ArrayList<>();
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderId, String cpOrderId, String extras) { got.add("ok " + cpOrderId); }
            public void onCancel(String cpOrderId) { }
            public void onFailed(String cpOrderId, String msg, String trace) { got.add(cpOrderId + " " + msg); }
        });
        // With channel type 12, an order id has to start with "12".
        AppConfig.getInstance().setChannelType(12);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // "5012" lacks the prefix and fails under its own id.
        PayAdapter.getInstance().pay(activity, "5012", "g", order("5012", 1), role("1"));
        // An empty id falls back to the order's own id, "5013", which also lacks the prefix.
        PayAdapter.getInstance().pay(activity, "", "g", order("5013", 1), role("1"));
        // "12005" has the prefix, but the missing order fails with the no-order message.
        PayAdapter.getInstance().pay(activity, "12005", "g", null, role("1"));
        // Restored before the assertion, so a failure here can't leave type 12 set for other
        // tests.
        AppConfig.getInstance().setChannelType(231);
        assertEquals(List.of("5012 订单生成失败", "5013 订单生成失败", "5013 没有订单信息"), got);
    }

    public static class Proxy implements IApplicationListener {
        /**
         * Static, because the Application creates Proxy by name and the test has no reference to
         * that instance.
         */
        static final List<String> calls = new ArrayList<>();

        public void onProxyCreate() { calls.add("create"); }
        public void onProxyAttachBaseContext(Context base) { calls.add("attach"); }
        public void onProxyConfigurationChanged(Configuration config) { calls.add("configuration"); }
    }

    /**
     * Puts the proxy class name into the app's meta-data under SM_APPLICATION_PROXY_NAME, then
     * runs SDK007Application through attach, create and a configuration change in that order.
     */
    private static void runProxiedApplication(String proxyName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("SM_APPLICATION_PROXY_NAME", proxyName);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        SDK007Application application = new SDK007Application();
        // attachBaseContext is protected, so it is called through reflection.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(application, app);
        application.onCreate();
        application.onConfigurationChanged(new Configuration());
    }

    /** SDK007Application: a relative proxy name resolves against the package; a missing class leaves the app running. */
    @Test
    public void proxyApplicationLookup() throws Exception {
        Proxy.calls.clear();
        // A name starting with "." is resolved against the package; "$" names the nested class.
        // The expected order matches the calls made in runProxiedApplication.
        runProxiedApplication(".RulesTest$Proxy");
        assertEquals(List.of("attach", "create", "configuration"), Proxy.calls);
        Proxy.calls.clear();
        // An unknown class records nothing, and the Application's calls still return normally.
        runProxiedApplication(".NoSuchProxy");
        assertTrue(Proxy.calls.isEmpty());
    }

    /** Events reach only plugins that support them; remote config falls back to defaults and parses plugin values. */
    @Test
    public void actionFilterAndRemoteConfig() {
        AdActionPlugin.EVENTS.clear();
        SDKParams params = new SDKParams();
        // Of these four calls only purchase reaches the plugin, and its empty params show as "{}".
        HYUPAction.getInstance().buy(params);
        HYUPAction.getInstance().task(params);
        HYUPAction.getInstance().customEvent("x", params);
        HYUPAction.getInstance().purchase(params);
        assertEquals(List.of("purchase {}"), AdActionPlugin.EVENTS);

        HYUPRemoteConfig config = HYUPRemoteConfig.getInstance();
        // With no plugin registered, each getter returns the default it was given.
        assertEquals(5, config.getInt("level", 5));
        assertEquals("d", config.getString("name", "d"));
        // The lambda returns null for any key not in the map.
        config.registerPlugin((key, defaultVal) -> Map.of("level", "3", "rate", "2.5", "name", "abc").get(key));
        try {
            assertEquals(3, config.getInt("level", 0));
            assertEquals(2.5, config.getDouble("rate", 0), 0);
            // A missing key yields the text "null", not the default "d".
            assertEquals("null", config.getString("missing", "d"));
            // A non-numeric value makes getInt throw NumberFormatException instead of falling back
            // to the default.
            assertThrows(NumberFormatException.class, () -> config.getInt("name", 0));
        } finally {
            // Unregistered in finally, so other code sees the defaults again.
            config.registerPlugin(null);
        }
    }

    /** Only present keys, channelExt "" when absent, "{}" for null; the first role is kept for the order. */
    @Test
    public void roleJson() {
        // Cleared so that the first role stored is the one from this test.
        ChannelManager.mRoleInfo = null;
        assertEquals("{}", ChannelManager.getRoleJson(null));
        // The output order is server_id, role_id, then channelExt "", independent of the Map.of
        // input, whose iteration order is unspecified.
        assertEquals("{\"server_id\":\"3\",\"role_id\":\"r9\",\"channelExt\":\"\"}",
                ChannelManager.getRoleJson(Map.of("role_id", "r9", "server_id", "3")));
        // A second role does not replace the stored one, which is still r9.
        ChannelManager.getRoleJson(Map.of("role_id", "r10"));
        assertEquals("r9", ChannelManager.getRoleInfoBean().getRole_id());
    }

    /**
     * Collects the message codes that ApkDownloader posts to a main-Looper handler, and returns
     * the download directory through dir[0]. Per the test below, 2 is total, 3 progress, 4
     * failure, 5 done and 6 cancel.
     */
    private static List<Integer> download(String path, String name, boolean cancel, File[] dir) throws Exception {
        List<Integer> whats = new CopyOnWriteArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        };
        ApkDownloader downloader = new ApkDownloader(Robolectric.buildActivity(Activity.class).get(), handler);
        if (cancel) {
            // Cancelling before beginDownload has to yield code 6.
            downloader.cancel();
        }
        dir[0] = new File(downloader.getDownloadDir());
        downloader.beginDownload("http://127.0.0.1:18007" + path, name);
        // Waits for any final code (failure, done or cancel).
        await(() -> whats.contains(4) || whats.contains(5) || whats.contains(6));
        return whats;
    }

    /** Failure keeps the download directory; total, progress and done with the file renamed; cancel deletes the file. */
    @Test
    public void apkDownload() throws Exception {
        // Started here because this test does not go through GameHarness.start.
        Server007.start(18007);
        File[] dir = new File[1];
        // A path the server does not serve ends with code 4.
        assertTrue(download("/download/none.apk", "none.apk", false, dir).contains(4));
        assertTrue(dir[0].isDirectory());
        List<Integer> done = download("/download/update.apk", "game.apk", false, dir);
        // The first message of a successful download is the total, code 2.
        assertEquals(2, (int) done.get(0));
        assertTrue(done.contains(3) && done.contains(5));
        assertTrue(new File(dir[0], "game.apk").isFile());
        // The cancelled download reports 6 and leaves no file under its name.
        assertTrue(download("/download/update.apk", "cancelled.apk", true, dir).contains(6));
        assertFalse(new File(dir[0], "cancelled.apk").exists());
    }

    /** The Activity and its base context use ResHelper's Resources. */
    @Test
    public void injectResource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // After injection, the Activity and its base context both return ResHelper's Resources
        // instance.
        ResourceUtils.getInstance().injectResource(activity, activity.getClassLoader());
        assertNotNull(ResHelper.getInstance(activity).getResources());
        assertSame(ResHelper.getInstance(activity).getResources(), activity.getResources());
        assertSame(ResHelper.getInstance(activity).getResources(), activity.getBaseContext().getResources());
    }
}
