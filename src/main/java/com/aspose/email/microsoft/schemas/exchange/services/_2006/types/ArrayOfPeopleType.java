/*
 * Holds Persona elements for JAXB; getPersona creates the list on its first call and returns the
 * live list, and since no other mutator exists, callers add entries through it.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfPeopleType")
public class ArrayOfPeopleType {
    @XmlElement(name = "Persona")
    protected List<PersonaType> persona;

    public List<PersonaType> getPersona() {
        if (persona == null) {
            persona = new ArrayList<PersonaType>();
        }
        return persona;
    }
}
