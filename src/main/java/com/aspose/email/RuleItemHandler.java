package com.aspose.email;

import com.aspose.email.system.Action;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/**
 * Reads one access control rule of a rule list and adds it to the list being built.
 */
class RuleItemHandler extends Action {
    private final AclReader reader;
    private final StreamReader input;
    private final ArrayList target;

    RuleItemHandler(AclReader reader, StreamReader input, ArrayList target) {
        this.reader = reader;
        this.input = input;
        this.target = target;
    }

    /**
     * The index is not used. When the reader leaves rule[0] null, nothing is added.
     */
    public void readItem(Integer index) {
        AccessControlRule[] rule = {null};
        reader.readRule(input, rule);
        if (rule[0] != null) {
            target.addItem(rule[0]);
        }
    }

    @Override
    public void invoke(Object index) {
        // An argument that is not an Integer throws ClassCastException.
        readItem((Integer) index);
    }
}
