package com.aspose.email;

import java.util.List;

/**
 * Builds values of the EWS messages schema.
 */
final class Factory2
{
    private Factory2()
    {
    }

    /**
     * The value of a ConfigurationName element: the requested service configuration names as
     * the space separated list the schema type (ServiceConfigurationType) is.
     */
    static String createArrayOfServiceConfigurationTypeConfigurationName(List<String> names)
    {
        StringBuilder sb = new StringBuilder();
        for (String name : names)
        {
            // Null and empty names are skipped so they leave no double spaces. Input that is all
            // empty gives an empty string.
            if (name == null || name.length() == 0)
            {
                continue;
            }
            // A space goes only between names: ["A", "", "B"] gives "A B". A null list throws
            // NullPointerException.
            if (sb.length() > 0)
            {
                sb.append(' ');
            }
            sb.append(name);
        }
        return sb.toString();
    }
}
