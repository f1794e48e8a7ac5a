package com.aspose.email;

/** The body of a worker thread. */
interface Action2 extends Runnable {
}
