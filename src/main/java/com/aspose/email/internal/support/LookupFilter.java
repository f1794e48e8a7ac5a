package com.aspose.email.internal.support;

/**
 * Parser support object held by the contact parser (it declares the field, no member is used yet).
 */
public class LookupFilter {
}
