package com.aspose.email.internal.text;

/**
 * Stateful decoder of an encoding (System.Text.Decoder).
 */
public abstract class Decoder extends CharDecoder {
}
