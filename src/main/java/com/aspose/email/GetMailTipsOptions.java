package com.aspose.email;

class GetMailTipsOptions {
}
