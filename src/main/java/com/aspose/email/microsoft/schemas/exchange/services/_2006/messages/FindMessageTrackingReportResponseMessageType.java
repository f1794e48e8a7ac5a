/*
 * Response message for a tracking report search that adds optional Diagnostics strings, the search
 * results and the ExecutedSearchScope text to ResponseMessageType.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.*;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FindMessageTrackingReportResponseMessageType")
public class FindMessageTrackingReportResponseMessageType extends ResponseMessageType {
    @XmlElement(name = "Diagnostics")
    protected ArrayOfStringsType diagnostics;

    @XmlElement(name = "MessageTrackingSearchResults")
    protected ArrayOfFindMessageTrackingSearchResultType messageTrackingSearchResults;

    @XmlElement(name = "ExecutedSearchScope")
    protected String executedSearchScope;

    /**
     * Only the results have a getter. JAXB fills them during unmarshal, and they stay null when
     * the response has no MessageTrackingSearchResults element.
     */
    public ArrayOfFindMessageTrackingSearchResultType getMessageTrackingSearchResults() {
        return messageTrackingSearchResults;
    }
}
