/*
 * Runs the 7001 channel end to end: each test starts the game through GameHarness, then checks the
 * plugin's event log, the game's notifier results or the Intent and exit status that the SDK
 * produces. The tests cover a full session of login, pay, lifecycle and logout calls, an exit that
 * ends the process, and a newer server SDK version that leads to an install instead of init.
 */
package com.cylatix.sdk;

import static com.cylatix.sdk.GameHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galnolix.lib.app.HeZiPluginPath;
import com.galnolix.lib.core.res.ResHelper;
import com.quicksdk.apiadapter.huanyugame.PayAdapter;
import com.quicksdk.apiadapter.huanyugame.SdkAdapter;
import com.quicksdk.apiadapter.huanyugame.UserAdapter;
import com.stub.plugin007.Plugin007;
import com.stub.server007.Server007;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.security.Permission;
import java.util.List;

/** Channel 7001: the 007 plugin that the SDK downloads and launches, or the update it installs instead. */
@RunWith(RobolectricTestRunner.class)
public class Channel7001Test {

    /** The plugin is loaded from its file and answers the game's calls, sent to it as events. */
    @Test
    public void pluginAnswersTheGame() throws Exception {
        GameActivity game = start(config("7001"));
        assertEquals("init", awaitResult("init"));
        // Cleared after init, so the final list holds only the events of the calls below.
        Plugin007.EVENTS.clear();
        assertTrue(HeZiPluginPath.getApkPluginRes(game).isFile());
        assertSame(ResHelper.getInstance(game).getResources(), game.getResources());
        assertTrue(login(game).startsWith("login guest"));

        // A role report is needed before paying; it shows up as the single GameAccountsdk007
        // event.
        UserAdapter.getInstance().setGameRoleInfo(game, role("1"), false);
        PayAdapter.getInstance().pay(game, "231003", "gems", order("231003", 6), role("1"));
        assertEquals("pay failed 231003 pay fail", awaitResult("pay"));
        // The reset in the finally block keeps later tests on the failing pay path even if this
        // assertion fails.
        Plugin007.setPaidForTest(true);
        try {
            PayAdapter.getInstance().pay(game, "231004", "gems", order("231004", 6), role("1"));
            // The full prefix is needed because results still hold "pay failed 231003 ...", which
            // awaitResult("pay") would return first.
            assertEquals("pay 231004", awaitResult("pay 231004"));
        } finally {
            Plugin007.setPaidForTest(false);
        }
        controller.pause().resume();
        Plugin007.sendPluginMessageForTest("from plugin");

        results.clear();
        UserAdapter.getInstance().logout(game);
        // One logout call yields two logout results.
        assertEquals(List.of("logout", "logout"), results);
        // logged out: a role report is dropped
        UserAdapter.getInstance().setGameRoleInfo(game, role("2"), false);
        // Expected order of plugin events: one per call above, with no entry for the dropped
        // role-2 report.
        assertEquals(List.of("Loginsdk007", "GameAccountsdk007", "Paysdk007", "Paysdk007", "onPause007", "onResume007",
                "from plugin", "Logoutsdk007"), Plugin007.EVENTS);
    }

    /** The plugin's exit result 1 ends the game Activity and the process. */
    @Test
    public void exitEndsActivityAndProcess() throws Exception {
        GameActivity game = start(config("7001"));
        awaitResult("init");
        // A one-element array, so the anonymous SecurityManager can write the status back.
        int[] exitStatus = {-1};
        // checkPermission allows everything, so installing and later removing the manager works,
        // while checkExit records the status and throws to stop the JVM from exiting.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            SdkAdapter.getInstance().exit(game);
        } finally {
            // Removed in finally, so the manager never outlives this test.
            System.setSecurityManager(null);
        }
        assertTrue(game.isFinishing());
        assertEquals(0, exitStatus[0]);
    }

    /** A server SDK version above 100 and above app_version downloads the update and starts its install. */
    @Test
    public void newerServerVersionInstallsUpdate() throws Exception {
        // 120 is above both 100 and the config's app_version of 100, so an update is chosen; the
        // finally block resets the version for other tests.
        Server007.setSdkVersion(120);
        try {
            GameActivity game = start(config("7001"));
            await(() -> shadowOf(game).peekNextStartedActivity() != null);
            Intent install = shadowOf(game).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().getPath().endsWith("sdk007_120.apk"));
            assertTrue(new File(install.getData().getPath()).isFile());
            // No init result, because the plugin was never started.
            assertTrue(results.isEmpty());

            // not above the game's own version: the plugin starts instead
            start(config("7001").replace("\"app_version\":100", "\"app_version\":130"));
            assertEquals("init", awaitResult("init"));
        } finally {
            Server007.setSdkVersion(0);
        }
    }
}
