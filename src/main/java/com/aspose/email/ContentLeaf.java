package com.aspose.email;

/** A part of a message structure as a server describes it (IMAP BODYSTRUCTURE), without content. */
class ContentLeaf extends MimePart {
    ContentLeaf() {
    }
}
