/*
 * Read-only JAXB holder for one rule operation error: the index of the failing operation and its
 * validation errors. Both are filled by unmarshalling, and either is null when its element was
 * absent.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleOperationErrorType")
public class RuleOperationErrorType {
    @XmlElement(name = "OperationIndex")
    protected Integer operationIndex;

    @XmlElement(name = "ValidationErrors")
    protected ArrayOfRuleValidationErrorsType validationErrors;

    public Integer getOperationIndex() {
        return operationIndex;
    }

    public ArrayOfRuleValidationErrorsType getValidationErrors() {
        return validationErrors;
    }
}
