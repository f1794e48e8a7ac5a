/*
 * A RuleOperationType subclass carrying one string, the RuleId element, which JAXB writes after
 * any elements inherited from the base type.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteRuleOperationType")
public class DeleteRuleOperationType extends RuleOperationType {
    @XmlElement(name = "RuleId")
    protected String ruleId;

    /**
     * Null when the element was absent; no format check is made on the value.
     */
    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String value) {
        this.ruleId = value;
    }
}
