package com.aspose.email;

class CallInformation {
}
