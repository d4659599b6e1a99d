package com.quicksdk.apiadapter.huanyugame;

/**
 * Keeps the real-name results the channel reports: whether the player is an adult and the age.
 */
public class ExtendAdapter {
    private boolean adultChannel;
    private int ageChannel;

    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
    }

    private static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();

        private AdapterHolder() { }
    }
}
