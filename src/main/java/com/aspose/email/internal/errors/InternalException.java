package com.aspose.email.internal.errors;

import com.aspose.email.system.exceptions.Exception;

/**
 * An instance can never be obtained, since the constructor throws on every path.
 */
public class InternalException extends Exception {
    // Construction always ends by throwing the base exception type instead.
    public InternalException(String s){
        // Callers catching InternalException specifically will not see this throw; it arrives as
        // the base Exception.
        throw new Exception(s);
    }
}
