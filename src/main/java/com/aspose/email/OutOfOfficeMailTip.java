package com.aspose.email;

class OutOfOfficeMailTip {
}
