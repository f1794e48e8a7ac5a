/*
 * Options for a free/busy request: the time window, the merged interval length in minutes, and the
 * requested views.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType")
public class FreeBusyViewOptionsType {
    @XmlElement(name = "TimeWindow")
    protected Duration timeWindow;

    @XmlElement(name = "MergedFreeBusyIntervalInMinutes")
    protected Integer mergedFreeBusyIntervalInMinutes;

    // FreeBusyViewType is a list of view names
    @XmlList
    @XmlElement(name = "RequestedView")
    protected java.util.List<String> requestedView;

    public void setTimeWindow(Duration value) {
        this.timeWindow = value;
    }

    public java.util.List<String> getRequestedView() {
        if (requestedView == null) {
            requestedView = new java.util.ArrayList<String>();
        }
        return requestedView;
    }
}
