package com.aspose.email;

class MailTips {
}
