package com.aspose.email;

class ReplyBody {
}
