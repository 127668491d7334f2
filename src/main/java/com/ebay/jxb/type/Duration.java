/*
 * Holds an xs:duration text unchanged, and toString returns exactly the string given to the
 * constructor.
 */
package com.ebay.jxb.type;

/**
 * An xs:duration value such as P2DT3H4M5S, kept in its lexical form.
 */
public final class Duration {
    private final String lexical;

    public Duration(String lexical) {
        this.lexical = lexical;
    }

    @Override
    public String toString() {
        return lexical;
    }
}
