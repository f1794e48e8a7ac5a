/*
 * Normalizes a login before handing it to the base resolver: a name starting with a plus sign
 * loses that sign and the whitespace around what is left, so "+ user1" becomes "user1", while null
 * and other names pass through unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.NetworkCredential;

class PlusStrippingCredentialResolver extends CredentialResolver {
    @Override
    public AuthResult createCredential(String name, NetworkCredential net, Object userToken) {
        String fixedName = name;
        if (fixedName != null && StringHelper.startsWith(fixedName, "+")) {
            fixedName = StringHelper.trim(StringHelper.remove(fixedName, 0, 1));
        }

        return super.createCredential(fixedName, net, userToken);
    }
}
