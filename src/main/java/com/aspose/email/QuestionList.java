/*
 * List of DnsQuestion entries that DnsMessage fills when it builds or parses a message.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class QuestionList extends List<DnsQuestion> {
    public QuestionList() {
    }
}
