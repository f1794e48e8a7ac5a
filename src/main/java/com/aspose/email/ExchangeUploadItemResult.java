/*
 * Reports one uploaded item as an id, a success flag and an error message; the flag starts false
 * and the strings null until a setter fills them.
 */
package com.aspose.email;

/**
 * The result of uploading one item to an Exchange mailbox.
 */
public class ExchangeUploadItemResult {
    private String id;
    private boolean successful;
    private String errorMessage;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean value) {
        this.successful = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

}
