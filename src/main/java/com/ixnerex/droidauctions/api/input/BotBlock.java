package com.ixnerex.droidauctions.api.input;

/**
 * Holds a token and the user's code together. Both setters only store the value given, null
 * included.
 */
public class BotBlock {
    /**
     * The bot-block token.
     */
    private String token;
    /**
     * The code entered by the user for the bot block.
     */
    private String userInput;

    /**
     * @param botBlockToken The bot-block token.
     */
    public void setToken(String botBlockToken) {
        this.token = botBlockToken;
    }

    /**
     * @param botBlockUserInput The code entered by the user for the bot block.
     */
    public void setUserInput(String botBlockUserInput) {
        this.userInput = botBlockUserInput;
    }
}
