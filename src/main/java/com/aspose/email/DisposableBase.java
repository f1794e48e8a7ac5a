/*
 * Abstract base that adds no members; subclasses take on IDisposable.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;

abstract class DisposableBase implements IDisposable {
}
