package com.quicksdk.apiadapter.huanyugame;

import android.app.Activity;
import android.content.Intent;

import com.cylatix.sdk.HYUPSDK;

/**
 * Holds the adapters' log tag and passes the game Activity's activity and permission results to
 * HYUPSDK.
 */
public class ActivityAdapter {
    public static final String TAG = "huanyugame";

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        HYUPSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        HYUPSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
