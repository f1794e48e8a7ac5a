package com.aspose.email;

class GetMessageTrackingReportOptions {
}
