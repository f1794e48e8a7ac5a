package com.aspose.email.internal.text;

/**
 * Stateful encoder of an encoding (System.Text.Encoder).
 */
public abstract class Encoder extends CharEncoder {
}
