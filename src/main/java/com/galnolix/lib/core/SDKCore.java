/*
 * Holds one static Observable that passes each JSON event string to every observer registered
 * through getEventObservable, on the thread that calls sendEvent.
 */
package com.galnolix.lib.core;

import java.util.Observable;

/**
 * 宿主事件源：SdkHelper 发出的事件（JSON）交给插件注册的观察者
 */
public class SDKCore {
    private static final EventObservable eventObservable = new EventObservable();

    public static Observable getEventObservable() {
        return eventObservable;
    }

    public static void sendEvent(String json) {
        eventObservable.send(json);
    }

    private static class EventObservable extends Observable {
        void send(String json) {
            // notifyObservers skips everything unless the changed flag is set, and it clears the
            // flag afterwards, so the flag is set again on each send.
            setChanged();
            notifyObservers(json);
        }
    }
}
