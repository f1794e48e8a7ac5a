/*
 * Collects the optional tests a rule applies to a message, and JAXB marshals and unmarshals them
 * directly from the fields. String-list tests are ArrayOfStringsType containers that can be set
 * whole or built from a String[]; the getXxxA methods turn them back into arrays and return an
 * empty array when a test is unset. Address tests use ArrayOfEmailAddressesType the same way.
 * Yes/no tests are nullable Booleans: an is-method maps null to false, and a Specified method
 * tells an unset test apart from false. Date and size windows are nested objects, and a null field
 * means that test is absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicatesType")
public class RulePredicatesType {
    /**
     * Each container field is null until set; JAXB omits a null field from the marshalled XML, so
     * an unset test is simply left out.
     */
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;

    @XmlElement(name = "ContainsBodyStrings")
    protected ArrayOfStringsType containsBodyStrings;

    @XmlElement(name = "ContainsHeaderStrings")
    protected ArrayOfStringsType containsHeaderStrings;

    @XmlElement(name = "ContainsRecipientStrings")
    protected ArrayOfStringsType containsRecipientStrings;

    @XmlElement(name = "ContainsSenderStrings")
    protected ArrayOfStringsType containsSenderStrings;

    @XmlElement(name = "ContainsSubjectOrBodyStrings")
    protected ArrayOfStringsType containsSubjectOrBodyStrings;

    @XmlElement(name = "ContainsSubjectStrings")
    protected ArrayOfStringsType containsSubjectStrings;

    /**
     * Stored and marshalled as given; what each value means is defined by FlaggedForActionType.
     */
    @XmlElement(name = "FlaggedForAction")
    protected FlaggedForActionType flaggedForAction;

    /**
     * Address lists use ArrayOfEmailAddressesType rather than strings, so they carry
     * EmailAddressType objects.
     */
    @XmlElement(name = "FromAddresses")
    protected ArrayOfEmailAddressesType fromAddresses;

    @XmlElement(name = "FromConnectedAccounts")
    protected ArrayOfStringsType fromConnectedAccounts;

    /**
     * Boolean rather than boolean, so the field has three states: null (test absent), TRUE and
     * FALSE. JAXB writes the element only in the last two cases.
     */
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;

    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;

    @XmlElement(name = "IsApprovalRequest")
    protected Boolean isApprovalRequest;

    @XmlElement(name = "IsAutomaticForward")
    protected Boolean isAutomaticForward;

    @XmlElement(name = "IsAutomaticReply")
    protected Boolean isAutomaticReply;

    @XmlElement(name = "IsEncrypted")
    protected Boolean isEncrypted;

    @XmlElement(name = "IsMeetingRequest")
    protected Boolean isMeetingRequest;

    @XmlElement(name = "IsMeetingResponse")
    protected Boolean isMeetingResponse;

    @XmlElement(name = "IsNDR")
    protected Boolean isNDR;

    @XmlElement(name = "IsPermissionControlled")
    protected Boolean isPermissionControlled;

    @XmlElement(name = "IsReadReceipt")
    protected Boolean isReadReceipt;

    @XmlElement(name = "IsSigned")
    protected Boolean isSigned;

    @XmlElement(name = "IsVoicemail")
    protected Boolean isVoicemail;

    @XmlElement(name = "ItemClasses")
    protected ArrayOfStringsType itemClasses;

    @XmlElement(name = "MessageClassifications")
    protected ArrayOfStringsType messageClassifications;

    @XmlElement(name = "NotSentToMe")
    protected Boolean notSentToMe;

    @XmlElement(name = "SentCcMe")
    protected Boolean sentCcMe;

    @XmlElement(name = "SentOnlyToMe")
    protected Boolean sentOnlyToMe;

    @XmlElement(name = "SentToAddresses")
    protected ArrayOfEmailAddressesType sentToAddresses;

    @XmlElement(name = "SentToMe")
    protected Boolean sentToMe;

    @XmlElement(name = "SentToOrCcMe")
    protected Boolean sentToOrCcMe;

    /**
     * A single enum value that is null when absent; JAXB writes the enum's XML text on output.
     */
    @XmlElement(name = "Sensitivity")
    protected SensitivityChoicesType sensitivity;

    /**
     * Nested window objects; their own Specified methods report which bound is set, whether or not
     * this field is null.
     */
    @XmlElement(name = "WithinDateRange")
    protected RulePredicateDateRangeType withinDateRange;

    @XmlElement(name = "WithinSizeRange")
    protected RulePredicateSizeRangeType withinSizeRange;

    /**
     * Returns the field itself, not a copy, so adding to the returned container changes this
     * predicate set.
     */
    public ArrayOfStringsType getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's container by reference; null removes the test.
     */
    public void setCategories(ArrayOfStringsType value) {
        this.categories = value;
    }

    /**
     * Builds a fresh container, replacing any earlier one instead of appending to it. Example:
     * {"Red","Blue"} yields a container holding Red then Blue. An empty array yields an empty,
     * non-null container. A null array, passed with a cast to pick this overload, clears the
     * field.
     */
    public void setCategories(String[] value) {
        if (value == null) {
            this.categories = null;
            // Returns early so the loop never dereferences the null array.
            return;
        }
        this.categories = new ArrayOfStringsType();
        // Copies elements one by one in array order, so the caller's array is not kept and later
        // changes to it have no effect here.
        for (String v : value) {
            this.categories.add(v);
        }
    }

    public ArrayOfStringsType getContainsBodyStrings() {
        return containsBodyStrings;
    }

    public void setContainsBodyStrings(ArrayOfStringsType value) {
        this.containsBodyStrings = value;
    }

    /**
     * Same conversion as setCategories(String[]): null clears the field, and any other array, even
     * an empty one, becomes a new container in the same order.
     */
    public void setContainsBodyStrings(String[] value) {
        if (value == null) {
            this.containsBodyStrings = null;
            return;
        }
        this.containsBodyStrings = new ArrayOfStringsType();
        for (String v : value) {
            this.containsBodyStrings.add(v);
        }
    }

    public ArrayOfStringsType getContainsHeaderStrings() {
        return containsHeaderStrings;
    }

    public void setContainsHeaderStrings(ArrayOfStringsType value) {
        this.containsHeaderStrings = value;
    }

    /**
     * Replaces the existing header-string list rather than merging with it; a zero-length array
     * still leaves a non-null container behind.
     */
    public void setContainsHeaderStrings(String[] value) {
        if (value == null) {
            this.containsHeaderStrings = null;
            return;
        }
        this.containsHeaderStrings = new ArrayOfStringsType();
        for (String v : value) {
            this.containsHeaderStrings.add(v);
        }
    }

    public ArrayOfStringsType getContainsRecipientStrings() {
        return containsRecipientStrings;
    }

    public void setContainsRecipientStrings(ArrayOfStringsType value) {
        this.containsRecipientStrings = value;
    }

    public void setContainsRecipientStrings(String[] value) {
        if (value == null) {
            this.containsRecipientStrings = null;
            return;
        }
        this.containsRecipientStrings = new ArrayOfStringsType();
        for (String v : value) {
            this.containsRecipientStrings.add(v);
        }
    }

    public ArrayOfStringsType getContainsSenderStrings() {
        return containsSenderStrings;
    }

    public void setContainsSenderStrings(ArrayOfStringsType value) {
        this.containsSenderStrings = value;
    }

    public void setContainsSenderStrings(String[] value) {
        if (value == null) {
            this.containsSenderStrings = null;
            return;
        }
        this.containsSenderStrings = new ArrayOfStringsType();
        for (String v : value) {
            this.containsSenderStrings.add(v);
        }
    }

    public ArrayOfStringsType getContainsSubjectOrBodyStrings() {
        return containsSubjectOrBodyStrings;
    }

    public void setContainsSubjectOrBodyStrings(ArrayOfStringsType value) {
        this.containsSubjectOrBodyStrings = value;
    }

    /**
     * Subject-or-body strings get the same null handling and ordering as the other String[]
     * setters.
     */
    public void setContainsSubjectOrBodyStrings(String[] value) {
        if (value == null) {
            this.containsSubjectOrBodyStrings = null;
            return;
        }
        this.containsSubjectOrBodyStrings = new ArrayOfStringsType();
        for (String v : value) {
            this.containsSubjectOrBodyStrings.add(v);
        }
    }

    public ArrayOfStringsType getContainsSubjectStrings() {
        return containsSubjectStrings;
    }

    public void setContainsSubjectStrings(ArrayOfStringsType value) {
        this.containsSubjectStrings = value;
    }

    public void setContainsSubjectStrings(String[] value) {
        if (value == null) {
            this.containsSubjectStrings = null;
            return;
        }
        this.containsSubjectStrings = new ArrayOfStringsType();
        for (String v : value) {
            this.containsSubjectStrings.add(v);
        }
    }

    /**
     * Null from this getter means the flag test is absent.
     */
    public FlaggedForActionType getFlaggedForAction() {
        return flaggedForAction;
    }

    public void setFlaggedForAction(FlaggedForActionType value) {
        this.flaggedForAction = value;
    }

    public ArrayOfEmailAddressesType getFromAddresses() {
        return fromAddresses;
    }

    public void setFromAddresses(ArrayOfEmailAddressesType value) {
        this.fromAddresses = value;
    }

    /**
     * Same build-and-replace pattern as the String[] setters, applied to EmailAddressType
     * elements: null clears the field, otherwise a new ArrayOfEmailAddressesType receives each
     * element in order.
     */
    public void setFromAddresses(EmailAddressType[] value) {
        if (value == null) {
            this.fromAddresses = null;
            return;
        }
        this.fromAddresses = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.fromAddresses.add(v);
        }
    }

    public ArrayOfStringsType getFromConnectedAccounts() {
        return fromConnectedAccounts;
    }

    public void setFromConnectedAccounts(ArrayOfStringsType value) {
        this.fromConnectedAccounts = value;
    }

    /**
     * Connected-account strings follow the same pattern; an empty array keeps the test present
     * with no entries, while null removes it.
     */
    public void setFromConnectedAccounts(String[] value) {
        if (value == null) {
            this.fromConnectedAccounts = null;
            return;
        }
        this.fromConnectedAccounts = new ArrayOfStringsType();
        for (String v : value) {
            this.fromConnectedAccounts.add(v);
        }
    }

    /**
     * Maps null to false, so false here can mean either an explicit FALSE or no test at all; use
     * hasAttachmentsSpecified to tell them apart.
     */
    public boolean isHasAttachments() {
        return hasAttachments != null && hasAttachments;
    }

    /**
     * Autoboxes into the field, so once this is called the test is present; no setter here returns
     * it to null.
     */
    public void setHasAttachments(boolean value) {
        this.hasAttachments = value;
    }

    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    /**
     * Alias of isHasAttachments with identical logic over the same field.
     */
    public boolean hasAttachments() {
        return hasAttachments != null && hasAttachments;
    }

    /**
     * Alias of setHasAttachments: it writes the same field, so calling both leaves only the last
     * value.
     */
    public void setAttachments(boolean value) {
        this.hasAttachments = value;
    }

    public ImportanceChoicesType getImportance() {
        return importance;
    }

    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    /**
     * True exactly when an importance value has been set or unmarshalled; getImportance then
     * returns it.
     */
    public boolean getImportanceSpecified() {
        return importance != null;
    }

    /**
     * Example: before any set, this returns false and isApprovalRequestSpecified returns false;
     * after setIsApprovalRequest(false) it still returns false, but the Specified check returns
     * true.
     */
    public boolean isIsApprovalRequest() {
        return isApprovalRequest != null && isApprovalRequest;
    }

    public void setIsApprovalRequest(boolean value) {
        this.isApprovalRequest = value;
    }

    /**
     * Presence checks in this class use two naming styles, with and without a get prefix, so
     * search for both when adding or finding one.
     */
    public boolean isApprovalRequestSpecified() {
        return isApprovalRequest != null;
    }

    public boolean isIsAutomaticForward() {
        return isAutomaticForward != null && isAutomaticForward;
    }

    public void setIsAutomaticForward(boolean value) {
        this.isAutomaticForward = value;
    }

    public boolean isAutomaticForwardSpecified() {
        return isAutomaticForward != null;
    }

    public boolean isIsAutomaticReply() {
        return isAutomaticReply != null && isAutomaticReply;
    }

    public void setIsAutomaticReply(boolean value) {
        this.isAutomaticReply = value;
    }

    public boolean isAutomaticReplySpecified() {
        return isAutomaticReply != null;
    }

    public boolean isIsEncrypted() {
        return isEncrypted != null && isEncrypted;
    }

    public void setIsEncrypted(boolean value) {
        this.isEncrypted = value;
    }

    public boolean isEncryptedSpecified() {
        return isEncrypted != null;
    }

    /**
     * Alias of isIsEncrypted over the same field; setEncrypted and setIsEncrypted are likewise
     * interchangeable writers.
     */
    public boolean isEncrypted() {
        return isEncrypted != null && isEncrypted;
    }

    public void setEncrypted(boolean value) {
        this.isEncrypted = value;
    }

    public boolean isIsMeetingRequest() {
        return isMeetingRequest != null && isMeetingRequest;
    }

    public void setIsMeetingRequest(boolean value) {
        this.isMeetingRequest = value;
    }

    public boolean isMeetingRequestSpecified() {
        return isMeetingRequest != null;
    }

    public boolean isIsMeetingResponse() {
        return isMeetingResponse != null && isMeetingResponse;
    }

    public void setIsMeetingResponse(boolean value) {
        this.isMeetingResponse = value;
    }

    public boolean isMeetingResponseSpecified() {
        return isMeetingResponse != null;
    }

    public boolean isIsNDR() {
        return isNDR != null && isNDR;
    }

    public void setIsNDR(boolean value) {
        this.isNDR = value;
    }

    public boolean isNDRSpecified() {
        return isNDR != null;
    }

    public boolean isIsPermissionControlled() {
        return isPermissionControlled != null && isPermissionControlled;
    }

    public void setIsPermissionControlled(boolean value) {
        this.isPermissionControlled = value;
    }

    public boolean isPermissionControlledSpecified() {
        return isPermissionControlled != null;
    }

    public boolean isIsReadReceipt() {
        return isReadReceipt != null && isReadReceipt;
    }

    public void setIsReadReceipt(boolean value) {
        this.isReadReceipt = value;
    }

    public boolean isReadReceiptSpecified() {
        return isReadReceipt != null;
    }

    public boolean isIsSigned() {
        return isSigned != null && isSigned;
    }

    public void setIsSigned(boolean value) {
        this.isSigned = value;
    }

    public boolean isSignedSpecified() {
        return isSigned != null;
    }

    /**
     * Alias of isIsSigned; setSigned below and setIsSigned both write isSigned.
     */
    public boolean isSigned() {
        return isSigned != null && isSigned;
    }

    public void setSigned(boolean value) {
        this.isSigned = value;
    }

    public boolean isIsVoicemail() {
        return isVoicemail != null && isVoicemail;
    }

    public void setIsVoicemail(boolean value) {
        this.isVoicemail = value;
    }

    public boolean isVoicemailSpecified() {
        return isVoicemail != null;
    }

    public ArrayOfStringsType getItemClasses() {
        return itemClasses;
    }

    public void setItemClasses(ArrayOfStringsType value) {
        this.itemClasses = value;
    }

    /**
     * Item classes are built the same way as the other string tests; each array element, including
     * a null one, is passed on to add unchanged.
     */
    public void setItemClasses(String[] value) {
        if (value == null) {
            this.itemClasses = null;
            return;
        }
        this.itemClasses = new ArrayOfStringsType();
        for (String v : value) {
            this.itemClasses.add(v);
        }
    }

    public ArrayOfStringsType getMessageClassifications() {
        return messageClassifications;
    }

    public void setMessageClassifications(ArrayOfStringsType value) {
        this.messageClassifications = value;
    }

    /**
     * Message classifications get a fresh container on each call, so after two calls only the
     * second array's entries remain.
     */
    public void setMessageClassifications(String[] value) {
        if (value == null) {
            this.messageClassifications = null;
            return;
        }
        this.messageClassifications = new ArrayOfStringsType();
        for (String v : value) {
            this.messageClassifications.add(v);
        }
    }

    /**
     * The not-sent, sent-CC, sent-only, sent-to and sent-to-or-CC tests are separate nullable
     * Booleans; setting one does not change another, and no combination is rejected here.
     */
    public boolean isNotSentToMe() {
        return notSentToMe != null && notSentToMe;
    }

    public void setNotSentToMe(boolean value) {
        this.notSentToMe = value;
    }

    /**
     * Presence check with a get prefix; true only when the field is non-null.
     */
    public boolean getNotSentToMeSpecified() {
        return notSentToMe != null;
    }

    public boolean isSentCcMe() {
        return sentCcMe != null && sentCcMe;
    }

    public void setSentCcMe(boolean value) {
        this.sentCcMe = value;
    }

    public boolean getSentCcMeSpecified() {
        return sentCcMe != null;
    }

    public boolean isSentOnlyToMe() {
        return sentOnlyToMe != null && sentOnlyToMe;
    }

    public void setSentOnlyToMe(boolean value) {
        this.sentOnlyToMe = value;
    }

    public boolean getSentOnlyToMeSpecified() {
        return sentOnlyToMe != null;
    }

    public ArrayOfEmailAddressesType getSentToAddresses() {
        return sentToAddresses;
    }

    public void setSentToAddresses(ArrayOfEmailAddressesType value) {
        this.sentToAddresses = value;
    }

    /**
     * Replaces the recipient-address list with a new container built from the array; null clears
     * it.
     */
    public void setSentToAddresses(EmailAddressType[] value) {
        if (value == null) {
            this.sentToAddresses = null;
            return;
        }
        this.sentToAddresses = new ArrayOfEmailAddressesType();
        for (EmailAddressType v : value) {
            this.sentToAddresses.add(v);
        }
    }

    /**
     * Reads sentToMe with null treated as false; check getSentToMeSpecified before relying on a
     * false result.
     */
    public boolean isSentToMe() {
        return sentToMe != null && sentToMe;
    }

    public void setSentToMe(boolean value) {
        this.sentToMe = value;
    }

    public boolean getSentToMeSpecified() {
        return sentToMe != null;
    }

    public boolean isSentToOrCcMe() {
        return sentToOrCcMe != null && sentToOrCcMe;
    }

    public void setSentToOrCcMe(boolean value) {
        this.sentToOrCcMe = value;
    }

    public boolean getSentToOrCcMeSpecified() {
        return sentToOrCcMe != null;
    }

    /**
     * Null means there is no sensitivity test; compare the result with null before calling value()
     * on it.
     */
    public SensitivityChoicesType getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(SensitivityChoicesType value) {
        this.sensitivity = value;
    }

    /**
     * Returns the nested object by reference; setting its start or end changes this predicate
     * set's window directly.
     */
    public RulePredicateDateRangeType getWithinDateRange() {
        return withinDateRange;
    }

    public void setWithinDateRange(RulePredicateDateRangeType value) {
        this.withinDateRange = value;
    }

    public RulePredicateSizeRangeType getWithinSizeRange() {
        return withinSizeRange;
    }

    /**
     * Stores the size window by reference; a window with both bounds unset is still a non-null
     * field and is still marshalled.
     */
    public void setWithinSizeRange(RulePredicateSizeRangeType value) {
        this.withinSizeRange = value;
    }

    /**
     * Returns an empty array, never null, when the field is null; otherwise it converts the
     * container's string list with toArray, so an unset test and an empty list both give length 0.
     */
    public String[] getMessageClassificationsA() {

        return messageClassifications == null ? new String[0] : messageClassifications.getString().toArray(new String[0]);

    }

    /**
     * Example: after setItemClasses(new String[]{"A","B"}) this returns {"A","B"}; after
     * setItemClasses((String[]) null) it returns a zero-length array.
     */
    public String[] getItemClassesA() {

        return itemClasses == null ? new String[0] : itemClasses.getString().toArray(new String[0]);

    }

    /**
     * The result is a new array; writing into it leaves fromConnectedAccounts unchanged.
     */
    public String[] getFromConnectedAccountsA() {

        return fromConnectedAccounts == null ? new String[0] : fromConnectedAccounts.getString().toArray(new String[0]);

    }

    public String[] getContainsSubjectStringsA() {

        return containsSubjectStrings == null ? new String[0] : containsSubjectStrings.getString().toArray(new String[0]);

    }

    public String[] getContainsSubjectOrBodyStringsA() {

        return containsSubjectOrBodyStrings == null ? new String[0] : containsSubjectOrBodyStrings.getString().toArray(new String[0]);

    }

    public String[] getContainsSenderStringsA() {

        return containsSenderStrings == null ? new String[0] : containsSenderStrings.getString().toArray(new String[0]);

    }

    public String[] getContainsRecipientStringsA() {

        return containsRecipientStrings == null ? new String[0] : containsRecipientStrings.getString().toArray(new String[0]);

    }

    public String[] getContainsHeaderStringsA() {

        return containsHeaderStrings == null ? new String[0] : containsHeaderStrings.getString().toArray(new String[0]);

    }

    public String[] getContainsBodyStringsA() {

        return containsBodyStrings == null ? new String[0] : containsBodyStrings.getString().toArray(new String[0]);

    }

    public String[] getCategoriesA() {

        return categories == null ? new String[0] : categories.getString().toArray(new String[0]);

    }
}
