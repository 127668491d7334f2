package com.ixnerex.droidauctions.api.trading.output;

/**
 * Field type only: nothing reads its content.
 */
public class ShippingServiceOptions {
}
