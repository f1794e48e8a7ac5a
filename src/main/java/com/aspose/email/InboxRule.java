/*
 * Plain data holder for one inbox rule: its id and display name, a priority, three state flags,
 * two RulePredicates sets (conditions and exceptions) and a RuleActions set. No setter checks its
 * argument, so nulls and any priority are stored as given.
 */
package com.aspose.email;

/**
 * A rule of the Inbox of an Exchange mailbox: conditions, exceptions and actions.
 */
public class InboxRule {
    private String ruleId;
    private String displayName;
    /**
     * No range check; it stays 0 until set.
     */
    private int priority;
    /**
     * The three flags all start false until a setter changes them.
     */
    private boolean enabled;
    private boolean inError;
    private boolean notSupported;
    /**
     * Conditions, exceptions and actions stay null until set. Their getters return the stored
     * object itself, so changes made through it change this rule.
     */
    private RulePredicates conditions;
    private RulePredicates exceptions;
    private RuleActions actions;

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

    public int getPriority() {
        return priority;
    }

    public void setPriority(int value) {
        this.priority = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isInError() {
        return inError;
    }

    public void setInError(boolean value) {
        this.inError = value;
    }

    public boolean isNotSupported() {
        return notSupported;
    }

    public void setNotSupported(boolean value) {
        this.notSupported = value;
    }

    public RulePredicates getConditions() {
        return conditions;
    }

    public void setConditions(RulePredicates value) {
        this.conditions = value;
    }

    public RulePredicates getExceptions() {
        return exceptions;
    }

    public void setExceptions(RulePredicates value) {
        this.exceptions = value;
    }

    public RuleActions getActions() {
        return actions;
    }

    public void setActions(RuleActions value) {
        this.actions = value;
    }

}
