package com.aspose.email;

class RuleActions {
}
