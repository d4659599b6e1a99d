package com.cylatix.sdk.verify;

/**
 * A real-name result: the player's age and whether the player is verified.
 */
public class URealNameInfo {

    private int age;
    private boolean realname;

    public URealNameInfo(int age, boolean realname) {
        this.age = age;
        this.realname = realname;
    }

    public int getAge() {
        return age;
    }

    public boolean isRealname() {
        return realname;
    }
}
