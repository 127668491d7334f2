/*
 * Enum of shipping types, each pairing a numeric id with a label that getType returns; only Free
 * is defined.
 */
package com.ixnerex.droidauctions.api.finding.type;

public enum ShippingType {
    Free(1,"Free");

    private int id;
    private String type;

    ShippingType(int id, String type) {
        this.id =id;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
