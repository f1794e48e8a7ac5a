/*
 * Wraps Rule elements in one list that getRule, add and iterator create when it is null; getRule
 * returns the live list, and setRule replaces it with a copy of an array.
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
@XmlType(name = "ArrayOfRulesType")
public class ArrayOfRulesType implements Iterable<RuleType> {
    @XmlElement(name = "Rule")
    protected List<RuleType> rule;

    public List<RuleType> getRule() {
        if (rule == null) {
            rule = new ArrayList<RuleType>();
        }
        return rule;
    }

    /**
     * After setRule(null) the wrapper is empty again: size() gives 0, and iteration allocates a
     * new list.
     */
    public void setRule(RuleType[] value) {
        this.rule = value == null ? null : new ArrayList<RuleType>(java.util.Arrays.asList(value));
    }

    public void add(RuleType value) {
        if (rule == null) {
            rule = new ArrayList<RuleType>();
        }
        rule.add(value);
    }

    /**
     * Skips allocation, so it throws NullPointerException while the list is null.
     */
    public RuleType get(int index) {
        return rule.get(index);
    }

    public int size() {
        return rule == null ? 0 : rule.size();
    }

    public Iterator<RuleType> iterator() {
        if (rule == null) {
            rule = new ArrayList<RuleType>();
        }
        return rule.iterator();
    }
}
