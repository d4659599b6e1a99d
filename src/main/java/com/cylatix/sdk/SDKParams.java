package com.cylatix.sdk;

import java.util.HashMap;

/**
 * Named parameters of an SDK or plugin call.
 */
public class SDKParams extends HashMap<String, Object> {
}
