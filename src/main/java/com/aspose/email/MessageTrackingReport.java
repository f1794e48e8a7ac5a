package com.aspose.email;

class MessageTrackingReport {
}
