package com.aspose.email;

class SizeRange {
}
