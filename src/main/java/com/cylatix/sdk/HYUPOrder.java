package com.cylatix.sdk;

/**
 * A single-purchase order (the type of HYUPInitListener.onSinglePayResult).
 */
public class HYUPOrder {
}
