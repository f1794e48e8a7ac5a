/*
 * JAXB-mapped container for repeated WorkingPeriod elements, with a list created on first add,
 * getter call or iteration. getWorkingPeriodArray and size read without allocating, so querying an
 * untouched instance leaves the field null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWorkingPeriod")
public class ArrayOfWorkingPeriod implements Iterable<WorkingPeriod> {
    @XmlElement(name = "WorkingPeriod")
    protected List<WorkingPeriod> workingPeriod;

    public List<WorkingPeriod> getWorkingPeriod() {
        if (workingPeriod == null) {
            workingPeriod = new ArrayList<WorkingPeriod>();
        }
        return workingPeriod;
    }

    public WorkingPeriod[] getWorkingPeriodArray() {
        // Returns a fresh array snapshot; a null list yields a zero-length array, and the
        // zero-length argument only supplies the element type to toArray.
        return workingPeriod == null ? new WorkingPeriod[0] : workingPeriod.toArray(new WorkingPeriod[0]);
    }

    public void add(WorkingPeriod value) {
        if (workingPeriod == null) {
            workingPeriod = new ArrayList<WorkingPeriod>();
        }
        workingPeriod.add(value);
    }

    /**
     * Needs an existing list and an index in 0..size()-1.
     */
    public WorkingPeriod get(int index) {
        return workingPeriod.get(index);
    }

    public int size() {
        return workingPeriod == null ? 0 : workingPeriod.size();
    }

    public Iterator<WorkingPeriod> iterator() {
        if (workingPeriod == null) {
            workingPeriod = new ArrayList<WorkingPeriod>();
        }
        return workingPeriod.iterator();
    }
}
