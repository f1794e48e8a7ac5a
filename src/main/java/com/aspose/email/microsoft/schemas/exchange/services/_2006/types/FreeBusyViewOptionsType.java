package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FreeBusyViewOptionsType")
public class FreeBusyViewOptionsType {
    @XmlElement(name = "TimeWindow")
    protected Duration timeWindow;

    @XmlElement(name = "MergedFreeBusyIntervalInMinutes")
    protected Integer mergedFreeBusyIntervalInMinutes;

    @XmlElement(name = "RequestedView")
    protected String requestedView;

    public void setTimeWindow(Duration value) {
        this.timeWindow = value;
    }

    public String getRequestedView() {
        return requestedView;
    }
}
