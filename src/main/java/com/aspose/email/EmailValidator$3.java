package com.aspose.email;

import com.aspose.email.system.Event;

/** The mailServerValidating event of an EmailValidator; raising it calls every handler added. */
class EmailValidator$3 extends Event<MailServerValidatingEventHandler>
{
    EmailValidator$3(EmailValidator enclosingInstance)
    {
        this.this$0 = enclosingInstance;
        // Creating the event also installs its invoker as the validator's
        // mailServerValidatingHandler.
        this.this$0.mailServerValidatingHandler = new MailServerValidatingEventInvoker(this);
    }

    final EmailValidator this$0;
}
