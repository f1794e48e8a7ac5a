/*
 * Holds Resolution elements in one list: getResolution returns the live list, and setResolution
 * swaps in a copy of an array. add and iterator allocate the list on first use, as the getter
 * does.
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
@XmlType(name = "ArrayOfResolutionType")
public class ArrayOfResolutionType implements Iterable<ResolutionType> {
    @XmlElement(name = "Resolution")
    protected List<ResolutionType> resolution;

    public List<ResolutionType> getResolution() {
        if (resolution == null) {
            resolution = new ArrayList<ResolutionType>();
        }
        return resolution;
    }

    /**
     * For example, passing an array of three resolutions yields size() 3, and later changes to
     * that array leave the list as it was; null sets size() back to 0.
     */
    public void setResolution(ResolutionType[] value) {
        this.resolution = value == null ? null : new ArrayList<ResolutionType>(java.util.Arrays.asList(value));
    }

    public void add(ResolutionType value) {
        if (resolution == null) {
            resolution = new ArrayList<ResolutionType>();
        }
        resolution.add(value);
    }

    /**
     * Skips allocation, unlike the accessors around it.
     */
    public ResolutionType get(int index) {
        return resolution.get(index);
    }

    public int size() {
        return resolution == null ? 0 : resolution.size();
    }

    public Iterator<ResolutionType> iterator() {
        if (resolution == null) {
            resolution = new ArrayList<ResolutionType>();
        }
        return resolution.iterator();
    }
}
