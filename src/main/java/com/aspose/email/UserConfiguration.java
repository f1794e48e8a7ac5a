package com.aspose.email;

class UserConfiguration {
}
