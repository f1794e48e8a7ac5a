package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindPeopleResponseMessageType")
public class FindPeopleResponseMessageType extends ResponseMessageType {
    @XmlElementWrapper(name = "People")
    @XmlElement(name = "Persona")
    protected List<PersonaType> people;

    @XmlElement(name = "TotalNumberOfPeopleInView")
    protected Integer totalNumberOfPeopleInView;

    public List<PersonaType> getPeople() {
        if (people == null) {
            people = new ArrayList<PersonaType>();
        }
        return people;
    }
}
