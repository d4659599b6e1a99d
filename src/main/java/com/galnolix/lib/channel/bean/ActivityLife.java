package com.galnolix.lib.channel.bean;

/**
 * EventBus 上的 Activity 生命周期事件，3 为 onResume
 */
public class ActivityLife {
    private final int life;

    public ActivityLife(int life) {
        this.life = life;
    }

    public int getLife() {
        return life;
    }
}
