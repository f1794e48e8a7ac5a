/*
 * Models one mailbox rule for JAXB field binding: its identity and display name, a priority, three
 * status flags, and condition, exception and action sets. Conditions and exceptions share the same
 * predicate type, so the same RulePredicatesType API builds both. The boolean flags are nullable;
 * their is-methods map null to false, and the setters autobox, so a flag, once set, cannot be
 * cleared through them.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleType")
public class RuleType {
    @XmlElement(name = "RuleId")
    protected String ruleId;

    @XmlElement(name = "DisplayName")
    protected String displayName;

    /**
     * Nullable: getPriority returns null until set or unmarshalled, so unboxing it directly into
     * an int throws NullPointerException.
     */
    @XmlElement(name = "Priority")
    protected Integer priority;

    @XmlElement(name = "IsEnabled")
    protected Boolean isEnabled;

    @XmlElement(name = "IsNotSupported")
    protected Boolean isNotSupported;

    @XmlElement(name = "IsInError")
    protected Boolean isInError;

    @XmlElement(name = "Conditions")
    protected RulePredicatesType conditions;

    @XmlElement(name = "Exceptions")
    protected RulePredicatesType exceptions;

    @XmlElement(name = "Actions")
    protected RuleActionsType actions;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String value) {
        this.ruleId = value;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public boolean isIsEnabled() {
        return isEnabled != null && isEnabled;
    }

    public void setIsEnabled(boolean value) {
        this.isEnabled = value;
    }

    /**
     * Alias of isIsEnabled that reads the same field; setEnabled and setIsEnabled likewise both
     * write it, so either pair can be used interchangeably.
     */
    public boolean isEnabled() {
        return isEnabled != null && isEnabled;
    }

    public void setEnabled(boolean value) {
        this.isEnabled = value;
    }

    public boolean isIsNotSupported() {
        return isNotSupported != null && isNotSupported;
    }

    /**
     * Tells an absent IsNotSupported element apart from an explicit false, which isIsNotSupported
     * alone cannot do.
     */
    public boolean isNotSupportedSpecified() {
        return isNotSupported != null;
    }

    public void setNotSupported(boolean value) {
        this.isNotSupported = value;
    }

    public boolean isIsInError() {
        return isInError != null && isInError;
    }

    public boolean isInErrorSpecified() {
        return isInError != null;
    }

    public void setInError(boolean value) {
        this.isInError = value;
    }

    public RulePredicatesType getConditions() {
        return conditions;
    }

    public void setConditions(RulePredicatesType value) {
        this.conditions = value;
    }

    public RulePredicatesType getExceptions() {
        return exceptions;
    }

    public void setExceptions(RulePredicatesType value) {
        this.exceptions = value;
    }

    public RuleActionsType getActions() {
        return actions;
    }

    public void setActions(RuleActionsType value) {
        this.actions = value;
    }
}
