package com.aspose.email;

class MailTipsType {
}
