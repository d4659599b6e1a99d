package com.cylatix.sdk.platform;

/**
 * Told when the game may exit.
 */
public interface HYUPExitListener {

    void onGameExit();
}
