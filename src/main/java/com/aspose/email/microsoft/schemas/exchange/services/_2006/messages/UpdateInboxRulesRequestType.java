/*
 * Request to update inbox rules for a mailbox given by MailboxSmtpAddress, with an optional
 * RemoveOutlookRuleBlob flag and a list of rule operations. The operations can be edited through
 * the live list or replaced from an array. Both setters for the scalar fields box or store the
 * value directly, and null fields are omitted when marshalling.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateInboxRulesRequestType")
public class UpdateInboxRulesRequestType extends BaseRequestType {
    @XmlElement(name = "MailboxSmtpAddress")
    protected String mailboxSmtpAddress;

    @XmlElement(name = "RemoveOutlookRuleBlob")
    protected Boolean removeOutlookRuleBlob;

    /**
     * The wrapper and each operation element are in the types namespace, and JAXB picks each
     * element name from the entry's runtime class; for example, a SetRuleOperationType entry is
     * written as SetRuleOperation and read back as that class.
     */
    @XmlElementWrapper(name = "Operations", namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    @XmlElements({
        @XmlElement(name = "CreateRuleOperation", type = CreateRuleOperationType.class, namespace = "http://schemas.microsoft.com/exchange/services/2006/types"),
        @XmlElement(name = "SetRuleOperation", type = SetRuleOperationType.class, namespace = "http://schemas.microsoft.com/exchange/services/2006/types"),
        @XmlElement(name = "DeleteRuleOperation", type = DeleteRuleOperationType.class, namespace = "http://schemas.microsoft.com/exchange/services/2006/types")
    })
    protected List<RuleOperationType> operations;

    public void setMailboxSmtpAddress(String value) {
        this.mailboxSmtpAddress = value;
    }

    public void setRemoveOutlookRuleBlob(boolean value) {
        this.removeOutlookRuleBlob = value;
    }

    /**
     * Lazily creates the list and returns it live; once this is called, an empty Operations
     * wrapper is written even when the list has no entries.
     */
    public List<RuleOperationType> getOperations() {
        if (operations == null) {
            operations = new ArrayList<RuleOperationType>();
        }
        return operations;
    }

    /**
     * Copies the array into a new ArrayList; null clears the list so the wrapper is omitted.
     */
    public void setOperations(RuleOperationType[] value) {
        this.operations = value == null ? null : new ArrayList<RuleOperationType>(java.util.Arrays.asList(value));
    }
}
