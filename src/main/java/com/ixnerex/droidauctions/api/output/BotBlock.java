package com.ixnerex.droidauctions.api.output;

/**
 * There are no setters here, so the getters return null until the fields are populated.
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
    /**
     *  The address of the captcha image.
     */
    private String url;

    public String getToken() {
        return token;
    }

    public String getUserInput() {
        return userInput;
    }

    public String getUrl() {
        return url;
    }
}
