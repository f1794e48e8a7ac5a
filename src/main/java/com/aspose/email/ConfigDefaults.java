/*
 * Holds process-wide defaults in static fields. The static initializer calls reset, so the fields
 * start at the same values reset restores, with the counter at zero.
 */
package com.aspose.email;

class ConfigDefaults
{
    private static int maxLength;
    private static boolean enabled;
    private static int counter;

    static
    {
        reset();
    }

    static void reset()
    {
        maxLength = 48;
        enabled = true;
        counter = 0;
    }

    static int getCounter()
    {
        return counter;
    }
}
