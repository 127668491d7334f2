package com.ixnerex.droidauctions.api.output;

/**
 * There are no setters here, so both getters return null until the fields are populated.
 */
public class BotBlock {
    /**
     *  The bot-block token returned in a response.
     */
    private String token;
    /**
     *  The user input for the bot block.
     */
    private String userInput;

    public String getToken() {
        return token;
    }

    public String getUserInput() {
        return userInput;
    }
}
