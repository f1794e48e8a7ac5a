/*
 * Gathers RuleOperationError elements in a list created on demand by getRuleOperationError, add
 * and iterator. All accessors share that one list, so errors added by any path are seen by size,
 * get and iteration.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRuleOperationErrorsType")
public class ArrayOfRuleOperationErrorsType implements Iterable<RuleOperationErrorType> {
    @XmlElement(name = "RuleOperationError")
    protected List<RuleOperationErrorType> ruleOperationError;

    public List<RuleOperationErrorType> getRuleOperationError() {
        if (ruleOperationError == null) {
            ruleOperationError = new ArrayList<RuleOperationErrorType>();
        }
        return ruleOperationError;
    }

    public void add(RuleOperationErrorType value) {
        if (ruleOperationError == null) {
            ruleOperationError = new ArrayList<RuleOperationErrorType>();
        }
        ruleOperationError.add(value);
    }

    /**
     * Requires the list to exist: before any allocating call this throws NullPointerException, and
     * at or past size() it throws IndexOutOfBoundsException.
     */
    public RuleOperationErrorType get(int index) {
        return ruleOperationError.get(index);
    }

    /**
     * Counts without allocating, giving 0 while the list is null, as on a wrapper no code has
     * touched.
     */
    public int size() {
        return ruleOperationError == null ? 0 : ruleOperationError.size();
    }

    public Iterator<RuleOperationErrorType> iterator() {
        if (ruleOperationError == null) {
            ruleOperationError = new ArrayList<RuleOperationErrorType>();
        }
        return ruleOperationError.iterator();
    }
}
