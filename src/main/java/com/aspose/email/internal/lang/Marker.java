/*
 * An empty class with no members; it carries only its type.
 */
package com.aspose.email.internal.lang;

public class Marker {

}
