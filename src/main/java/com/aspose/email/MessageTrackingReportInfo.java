package com.aspose.email;

class MessageTrackingReportInfo {
}
