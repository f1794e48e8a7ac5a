/*
 * Empty abstract base extended by MapiMessageWriter; it declares no members.
 */
package com.aspose.email;

abstract class WriterBase {
}
