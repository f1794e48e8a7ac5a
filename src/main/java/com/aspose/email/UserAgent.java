/*
 * Builds the agent string, which HttpApiClient sends as a request property, from
 * ProductInfo.productName, a space and a fixed release number.
 */
package com.aspose.email;

class UserAgent {
    public static boolean sendStatistics = false;
    public static boolean verboseLogging = false;

    public static String getUserAgent() {
        return ProductInfo.productName + " " + "19.1";
    }
}
