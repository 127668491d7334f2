/*
 * Response-side context that adds nothing to the inherited transport headers.
 */
package org.ixmevo.msif.core;

public final class ResponseContext extends BaseContext {

    /**
     * default constructor.
     */
    public ResponseContext() {

    }
    
}
