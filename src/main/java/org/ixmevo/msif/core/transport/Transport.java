/*
 * A pluggable transport contract: init receives an InitContext, and invoke sends a request stream
 * with its MessageContext and returns a response stream, raising ServiceClientException on
 * failure.
 */
package org.ixmevo.msif.core.transport;

import java.io.InputStream;

import org.ixmevo.msif.core.InitContext;
import org.ixmevo.msif.core.MessageContext;
import org.ixmevo.msif.core.ServiceClientException;

public interface Transport {

    void init(InitContext initCtx) throws ServiceClientException;
    
    public InputStream invoke(MessageContext messageCtx, InputStream request)
                    throws org.ixmevo.msif.core.ServiceClientException;
    
}
