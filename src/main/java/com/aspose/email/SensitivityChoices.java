package com.aspose.email;

class SensitivityChoices {
}
