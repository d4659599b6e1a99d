package com.cylatix.sdk;

import android.content.Intent;

/**
 * The game Activity's callbacks that HYUPSDK hands on; empty unless overridden.
 */
public class ActivityCallbackAdapter {

    public void onCreate() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
