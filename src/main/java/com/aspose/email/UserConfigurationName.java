package com.aspose.email;

class UserConfigurationName {
}
