/*
 * Response message for a people search, carrying the People list and a boxed
 * TotalNumberOfPeopleInView count.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleResponseMessageType")
public class FindPeopleResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "People")
    protected ArrayOfPeopleType people;

    @XmlElement(name = "TotalNumberOfPeopleInView")
    protected Integer totalNumberOfPeopleInView;

    public ArrayOfPeopleType getPeople() {
        // Lazily creates an empty list when none was unmarshaled, so callers never get null. The
        // new object is kept in the field, so later calls return that same instance.
        if (people == null) {
            people = new ArrayOfPeopleType();
        }
        return people;
    }
}
