package com.aspose.email;

import com.aspose.email.system.Event;

/** The domainValidating event of an EmailValidator; raising it calls every handler added. */
class EmailValidator$2 extends Event<DomainValidatingEventHandler>
{
    EmailValidator$2(EmailValidator enclosingInstance)
    {
        this.this$0 = enclosingInstance;
        // Creating the event also installs its invoker as the validator's domainValidatingHandler.
        this.this$0.domainValidatingHandler = new DomainValidatingEventInvoker(this);
    }

    final EmailValidator this$0;
}
