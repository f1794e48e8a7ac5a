/*
 * Represents a rule-creation operation as a RuleOperationType that carries the one RuleType to
 * create in its Rule element; JAXB binds the field directly, and a null rule is left out.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateRuleOperationType")
public class CreateRuleOperationType extends RuleOperationType {
    @XmlElement(name = "Rule")
    protected RuleType rule;

    public RuleType getRule() {
        return rule;
    }

    public void setRule(RuleType value) {
        this.rule = value;
    }
}
