/**
 * Puts every element of this package in the messages namespace and makes local elements
 * namespace-qualified too.
 */
@XmlSchema(namespace = "http://schemas.microsoft.com/exchange/services/2006/messages", elementFormDefault = XmlNsForm.QUALIFIED)
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
