package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The expansion of one group of a free/busy query: the calendar ids of its members and the errors.
 */
public class FreebusyGroupInfo {
    private String groupId;
    /**
     * Both lists are created empty and never replaced. The getters return these same lists.
     */
    private final List<ErrorDetails> errorList = new List<ErrorDetails>();
    private final List<String> idList = new List<String>();

    public String getGroupId() {
        return groupId;
    }

    /**
     * Package-private, so only code in this package sets the id.
     */
    void setGroupId(String value) {
        this.groupId = value;
    }

    public List<ErrorDetails> getErrorList() {
        return errorList;
    }

    /** The calendar ids of the members of the group. */
    public List<String> getIdList() {
        return idList;
    }
}
