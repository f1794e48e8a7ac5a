package com.aspose.email;

class ImportanceChoices {
}
