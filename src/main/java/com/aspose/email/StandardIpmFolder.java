/*
 * Lists the standard personal-storage folders as int constants 0 to 10 and registers each name
 * with its value in the Enum base, so values can be turned into names and back. The private
 * constructor means the class only serves as a holder for these constants.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/** The standard folders of a personal storage (the entry ids the store and root folder name). */
public final class StandardIpmFolder extends Enum
{
    public static final int Inbox = 0;
    public static final int DeletedItems = 1;
    public static final int Outbox = 2;
    public static final int SentItems = 3;
    public static final int Appointments = 4;
    public static final int Contacts = 5;
    public static final int Drafts = 6;
    public static final int Journal = 7;
    public static final int Notes = 8;
    public static final int Tasks = 9;
    public static final int Unspecified = 10;

    private StandardIpmFolder()
    {
    }

    static
    {
        // The anonymous subclass's instance initializer adds each name/value pair while the class
        // loads. Unspecified (10) comes after the ten folder values.
        register(new SimpleEnum(StandardIpmFolder.class, Integer.class)
        {
            {
                addConstant("Inbox", Inbox);
                addConstant("DeletedItems", DeletedItems);
                addConstant("Outbox", Outbox);
                addConstant("SentItems", SentItems);
                addConstant("Appointments", Appointments);
                addConstant("Contacts", Contacts);
                addConstant("Drafts", Drafts);
                addConstant("Journal", Journal);
                addConstant("Notes", Notes);
                addConstant("Tasks", Tasks);
                addConstant("Unspecified", Unspecified);
            }
        });
    }
}
