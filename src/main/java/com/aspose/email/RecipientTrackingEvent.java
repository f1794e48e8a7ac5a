package com.aspose.email;

class RecipientTrackingEvent {
}
