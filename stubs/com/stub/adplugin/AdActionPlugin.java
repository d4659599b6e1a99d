// Stand-in for an ad action plugin (outside code), named in assets/hyup_plugins.json as type 8.
package com.stub.adplugin;

import com.cylatix.sdk.IAction;
import com.cylatix.sdk.SDKParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An IAction that supports register, login, createRole, enterGame, levelUp and purchase, and
 * keeps each of those events as "<method> <params>" in EVENTS.
 */
public class AdActionPlugin implements IAction {
    public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private static final List<String> SUPPORTED = Arrays.asList(
            "register", "login", "createRole", "enterGame", "levelUp", "purchase");

    private void record(String method, SDKParams params) {
        EVENTS.add(method + " " + params);
    }

    @Override
    public boolean isSupportMethod(String method) {
        return SUPPORTED.contains(method);
    }

    @Override
    public void buy(SDKParams params) {
    }

    @Override
    public void createRole(SDKParams params) {
        record("createRole", params);
    }

    @Override
    public void customEvent(String eventName, SDKParams params) {
    }

    @Override
    public void enterGame(SDKParams params) {
        record("enterGame", params);
    }

    @Override
    public void levelUp(SDKParams params) {
        record("levelUp", params);
    }

    @Override
    public void login(SDKParams params) {
        record("login", params);
    }

    @Override
    public void purchase(SDKParams params) {
        record("purchase", params);
    }

    @Override
    public void register(SDKParams params) {
        record("register", params);
    }

    @Override
    public void task(SDKParams params) {
    }
}
