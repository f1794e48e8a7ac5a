package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The conditions (or exceptions) of an inbox rule: texts to look for, senders and
 * recipients, categories, flags, importance, sensitivity, date and size ranges. The
 * boolean conditions are kept in rulePredicateFlags, two bits each (one for true, one
 * for false). Importance, sensitivity and flagged-for-action are -1 when not set.
 */
public class RulePredicates {
    /**
     * These lists are created once and returned by their getters as they are. Conditions are added
     * by changing the returned list, since there are no setters.
     */
    private final List<String> categories = new List<String>();
    private final List<String> bodyStrings = new List<String>();
    private final List<String> headerStrings = new List<String>();
    private final List<String> recipientStrings = new List<String>();
    private final List<String> senderStrings = new List<String>();
    private final List<String> subjectOrBodyStrings = new List<String>();
    private final List<String> subjectStrings = new List<String>();
    private final List<String> fromConnectedAccounts = new List<String>();
    private final List<String> itemClasses = new List<String>();
    private final List<String> messageClassifications = new List<String>();
    /**
     * The address collections follow the same rule: fill them through their getters.
     */
    private final MailAddressCollection fromAddresses = new MailAddressCollection();
    private final MailAddressCollection sentToAddresses = new MailAddressCollection();
    /**
     * These start at -1 so that a new instance tests neither flag, importance nor sensitivity.
     */
    private int flaggedForAction = -1;
    private int importance = -1;
    private int sensitivity = -1;
    /**
     * Both ranges stay null until set.
     */
    private DateRange withinDateRange;
    private SizeRange withinSizeRange;
    /**
     * Starts at 0, so neither the true bit nor the false bit of any condition is set.
     */
    private int rulePredicateFlags;

    public RulePredicates() {
    }

    public List<String> getCategories() {
        return categories;
    }

    public List<String> containsBodyStrings() {
        return bodyStrings;
    }

    public List<String> containsHeaderStrings() {
        return headerStrings;
    }

    public List<String> containsRecipientStrings() {
        return recipientStrings;
    }

    public List<String> containsSenderStrings() {
        return senderStrings;
    }

    public List<String> containsSubjectOrBodyStrings() {
        return subjectOrBodyStrings;
    }

    public List<String> containsSubjectStrings() {
        return subjectStrings;
    }

    public List<String> getFromConnectedAccounts() {
        return fromConnectedAccounts;
    }

    public List<String> getItemClasses() {
        return itemClasses;
    }

    public List<String> getMessageClassifications() {
        return messageClassifications;
    }

    public MailAddressCollection getFromAddresses() {
        return fromAddresses;
    }

    public MailAddressCollection getSentToAddresses() {
        return sentToAddresses;
    }

    /** A FlaggedForAction value, -1 when the condition is not used. */
    public int getFlaggedForAction() {
        return flaggedForAction;
    }

    public void setFlaggedForAction(int value) {
        flaggedForAction = value;
    }

    /** An ImportanceChoices value, -1 when the condition is not used. */
    public int getImportance() {
        return importance;
    }

    public void setImportance(int value) {
        importance = value;
    }

    /** A SensitivityChoices value, -1 when the condition is not used. */
    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int value) {
        sensitivity = value;
    }

    public DateRange getWithinDateRange() {
        return withinDateRange;
    }

    public void setWithinDateRange(DateRange value) {
        withinDateRange = value;
    }

    public SizeRange getWithinSizeRange() {
        return withinSizeRange;
    }

    public void setWithinSizeRange(SizeRange value) {
        withinSizeRange = value;
    }

    /** The boolean conditions, two bits each. */
    public int getRulePredicateFlags() {
        return rulePredicateFlags;
    }

    public void setRulePredicateFlags(int value) {
        rulePredicateFlags = value;
    }
}
