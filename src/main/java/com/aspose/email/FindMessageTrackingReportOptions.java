package com.aspose.email;

class FindMessageTrackingReportOptions {
}
