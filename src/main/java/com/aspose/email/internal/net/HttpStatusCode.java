/*
 * Names HTTP status codes in two ways: six int constants for code that compares numeric statuses
 * directly, and a static registration through register that ties each PascalCase name to its code.
 */
package com.aspose.email.internal.net;

import com.aspose.email.system.Enum;

/**
 * HTTP status codes by name.
 */
public final class HttpStatusCode extends Enum {
    /**
     * Each int constant equals the value registered below under its PascalCase name, e.g.
     * NOT_FOUND and "NotFound" are both 404. A new code needs adding in both places to keep them
     * in step.
     */
    public static final int OK = 200;
    public static final int CREATED = 201;
    public static final int NO_CONTENT = 204;
    public static final int MULTI_STATUS = 207;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;

    static {
        // The block runs once, when the class is initialized. Reading the int constants alone does
        // not run it, because static final ints set from literals are constant variables, and
        // reading one does not initialize the class.
        register(new SimpleEnum(HttpStatusCode.class, Integer.class) {
            {
                // Each value appears once, in ascending order from 100 to 507, passed as a long
                // literal.
                addConstant("Continue", 100L);
                addConstant("SwitchingProtocols", 101L);
                addConstant("OK", 200L);
                addConstant("Created", 201L);
                addConstant("Accepted", 202L);
                addConstant("NonAuthoritativeInformation", 203L);
                addConstant("NoContent", 204L);
                addConstant("ResetContent", 205L);
                addConstant("PartialContent", 206L);
                addConstant("MultiStatus", 207L);
                addConstant("MultipleChoices", 300L);
                addConstant("MovedPermanently", 301L);
                addConstant("Found", 302L);
                addConstant("SeeOther", 303L);
                addConstant("NotModified", 304L);
                addConstant("UseProxy", 305L);
                addConstant("TemporaryRedirect", 307L);
                addConstant("PermanentRedirect", 308L);
                addConstant("BadRequest", 400L);
                addConstant("Unauthorized", 401L);
                addConstant("PaymentRequired", 402L);
                addConstant("Forbidden", 403L);
                addConstant("NotFound", 404L);
                addConstant("MethodNotAllowed", 405L);
                addConstant("NotAcceptable", 406L);
                addConstant("ProxyAuthenticationRequired", 407L);
                addConstant("RequestTimeout", 408L);
                addConstant("Conflict", 409L);
                addConstant("Gone", 410L);
                addConstant("LengthRequired", 411L);
                addConstant("PreconditionFailed", 412L);
                addConstant("RequestEntityTooLarge", 413L);
                addConstant("RequestUriTooLong", 414L);
                addConstant("UnsupportedMediaType", 415L);
                addConstant("RequestedRangeNotSatisfiable", 416L);
                addConstant("ExpectationFailed", 417L);
                addConstant("UnprocessableEntity", 422L);
                addConstant("Locked", 423L);
                addConstant("TooManyRequests", 429L);
                addConstant("InternalServerError", 500L);
                addConstant("NotImplemented", 501L);
                addConstant("BadGateway", 502L);
                addConstant("ServiceUnavailable", 503L);
                addConstant("GatewayTimeout", 504L);
                addConstant("HttpVersionNotSupported", 505L);
                addConstant("InsufficientStorage", 507L);
            }
        });
    }
}
