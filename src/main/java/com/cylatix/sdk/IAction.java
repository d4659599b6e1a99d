package com.cylatix.sdk;

/**
 * An action plugin: gets the game events whose method name isSupportMethod accepts.
 */
public interface IAction {

    boolean isSupportMethod(String method);

    void buy(SDKParams params);

    void createRole(SDKParams params);

    void customEvent(String eventName, SDKParams params);

    void enterGame(SDKParams params);

    void levelUp(SDKParams params);

    void login(SDKParams params);

    void purchase(SDKParams params);

    void register(SDKParams params);

    void task(SDKParams params);
}
