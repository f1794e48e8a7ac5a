package com.aspose.email.internal.lang;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Method or constructor parameter
 */
@Target(ElementType.PARAMETER)
public @interface Parameter {
}
