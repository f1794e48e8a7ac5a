/*
 * Carries a status code, an optional message and optional string arguments; HttpApiClient throws
 * it with response codes or its own codes such as 0, 999 and 1005.
 */
package com.aspose.email;

class ApiException extends Exception {
    private String[] arguments;
    private String message;
    private int statusCode;

    public ApiException() {
    }

    public ApiException(int statusCode, String[] arguments, String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.statusCode = statusCode;
        this.arguments = arguments;
    }

    public ApiException(int statusCode, String message) {
        super(message);
        this.message = message;
        this.statusCode = statusCode;
    }

    public ApiException(int statusCode, String[] arguments) {
        this.statusCode = statusCode;
        this.arguments = arguments;
    }

    /**
     * Returns only the stored field, so the no-argument and code-with-arguments constructors give
     * null here.
     */
    @Override
    public String getMessage() {
        return this.message;
    }

    public int getStatusCode() {
        return this.statusCode;
    }
}
