package com.aspose.email;

/**
 * The automatic reply text of an out-of-office mail tip and its language.
 */
public class ReplyBody {
    private String message;
    private String language;

    /**
     * Both values are stored as given, and either may be null.
     */
    public ReplyBody(String message, String language) {
        this.message = message;
        this.language = language;
    }

    public String getMessage() {
        return message;
    }

    public String getLanguage() {
        return language;
    }

}
