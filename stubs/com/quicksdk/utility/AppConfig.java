// Stand-in for the com.quicksdk host framework's app configuration (outside code).
package com.quicksdk.utility;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel type, product code and config values, as the host sets them.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private int channelType = 0;
    private String productCode = "";
    private final Map<String, String> configValues = new HashMap<>();

    public static AppConfig getInstance() {
        return instance;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getConfigValue(String key) {
        return configValues.get(key);
    }

    public void setConfigValue(String key, String value) {
        configValues.put(key, value);
    }
}
