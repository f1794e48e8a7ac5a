package com.aspose.email;

class Factory {
}
