// Stand-in for the com.quicksdk host framework's SDK adapter interface (outside code).
package com.quicksdk.apiadapter;

import android.app.Activity;

/**
 * The init, exit and version calls the host makes on a channel adapter.
 */
public interface ISdkAdapter {
    void checkUpdate(Activity activity);

    void exit(Activity activity);

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void init(Activity activity);

    boolean isShowExitDialog();
}
