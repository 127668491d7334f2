package com.ixnerex.droidauctions.api.trading;

import com.ixnerex.droidauctions.api.Response;
import com.ixnerex.droidauctions.api.output.BotBlock;
import com.ixnerex.droidauctions.api.trading.output.Errors;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractResponse implements Response {
    protected String Timestamp;
    protected String Ack;
    /**
     * Starts as an empty list, so errorIterator never returns null.
     */
    private List<Errors> Errors = new ArrayList<Errors>();

    private BotBlock BotBlock;

    public String getTimestamp() {
        return Timestamp;
    }

    /**
     * Any Ack other than Failure counts as success, so Warning passes here. isSuccessAck accepts
     * only Success. Ack must be set before either method is called.
     */
    @Override
    public boolean isSuccess() {
        return !Ack.equals("Failure");
    }

    public boolean isSuccessAck() {
        return Ack.equals("Success");
    }

    public Iterator<Errors> errorIterator() {
        return Errors.iterator();
    }

    @Override
    public BotBlock getBotBlock() {
        return BotBlock;
    }
}
