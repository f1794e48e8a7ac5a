/*
 * Abstract MapiNode base that declares no members of its own.
 */
package com.aspose.email;

abstract class PropertyHandlerBase implements MapiNode {
}
