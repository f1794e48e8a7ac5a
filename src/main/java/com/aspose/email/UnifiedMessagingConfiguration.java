package com.aspose.email;

class UnifiedMessagingConfiguration {
}
