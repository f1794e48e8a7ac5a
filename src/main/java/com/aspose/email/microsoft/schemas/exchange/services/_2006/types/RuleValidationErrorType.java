/*
 * Carries one validation error reported for a rule: the field it concerns, an error code, a
 * message and the offending value, all plain strings bound by JAXB to elements of the same names.
 * Values are stored and returned exactly as given, with no parsing or checks, and any of them may
 * be null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RuleValidationErrorType")
public class RuleValidationErrorType {
    @XmlElement(name = "FieldURI")
    protected String fieldURI;

    @XmlElement(name = "ErrorCode")
    protected String errorCode;

    @XmlElement(name = "ErrorMessage")
    protected String errorMessage;

    @XmlElement(name = "FieldValue")
    protected String fieldValue;

    public String getFieldURI() {
        return fieldURI;
    }

    public void setFieldURI(String value) {
        this.fieldURI = value;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String value) {
        this.errorCode = value;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String value) {
        this.fieldValue = value;
    }
}
