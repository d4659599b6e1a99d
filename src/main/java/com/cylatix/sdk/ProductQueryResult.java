package com.cylatix.sdk;

/**
 * A product query result (the type of HYUPInitListener.onProductQueryResult).
 */
public class ProductQueryResult {
}
