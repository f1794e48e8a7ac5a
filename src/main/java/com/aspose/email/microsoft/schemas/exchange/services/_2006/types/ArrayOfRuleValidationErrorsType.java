/*
 * Holds Error elements as RuleValidationErrorType entries in one lazily created list. getError and
 * isError are the same accessor under two names. Each allocates the list when it is null and
 * returns the live list.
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
@XmlType(name = "ArrayOfRuleValidationErrorsType")
public class ArrayOfRuleValidationErrorsType implements Iterable<RuleValidationErrorType> {
    @XmlElement(name = "Error")
    protected List<RuleValidationErrorType> error;

    public List<RuleValidationErrorType> getError() {
        if (error == null) {
            error = new ArrayList<RuleValidationErrorType>();
        }
        return error;
    }

    public List<RuleValidationErrorType> isError() {
        if (error == null) {
            error = new ArrayList<RuleValidationErrorType>();
        }
        return error;
    }

    /**
     * Replaces the list with a copy of the array; null resets it, so size() returns 0 and the next
     * getError call allocates a fresh empty list.
     */
    public void setError(RuleValidationErrorType[] value) {
        this.error = value == null ? null : new ArrayList<RuleValidationErrorType>(java.util.Arrays.asList(value));
    }

    public void add(RuleValidationErrorType value) {
        if (error == null) {
            error = new ArrayList<RuleValidationErrorType>();
        }
        error.add(value);
    }

    /**
     * Does not allocate, so call an allocating accessor or add first; otherwise this throws
     * NullPointerException.
     */
    public RuleValidationErrorType get(int index) {
        return error.get(index);
    }

    public int size() {
        return error == null ? 0 : error.size();
    }

    public Iterator<RuleValidationErrorType> iterator() {
        if (error == null) {
            error = new ArrayList<RuleValidationErrorType>();
        }
        return error.iterator();
    }
}
