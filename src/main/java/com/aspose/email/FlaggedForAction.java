package com.aspose.email;

class FlaggedForAction {
}
