package com.aspose.email.internal.net;

/**
 * The connection handler of a SOAP client: keeps the cookies of its session.
 */
public class ShowTextWithSpacingHandler extends CookieContainer {
}
