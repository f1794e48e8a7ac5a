/*
 * Names a list type whose elements are IntPair values; it adds no members of its own.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IntPairList extends List<IntPair>
{
    public IntPairList()
    {
    }
}
