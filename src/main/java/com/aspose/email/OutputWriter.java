package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/**
 * The markup writer a ScriptCompiler writes to: tags and attributes by their index in the name
 * table (CharacterTables.glyphs), attribute values, text, and the sinks the token texts are copied to.
 */
interface OutputWriter {
    /** Starts an attribute by its name index. */
    void writeAttributeName(short nameIndex);

    /** Writes an attribute by its name index, with its value. */
    void writeAttribute(short nameIndex, String value);

    /** Starts a tag by its name index (or by name when the index is unknown), an end tag when endTag is set. */
    void writeTagBegin(short nameIndex, String name, boolean endTag);

    /** Ends the tag being written, if any; the flag: as an empty element. */
    void endOpenTag(boolean emptyElement);

    /** Sets the encoding of the output. */
    void setEncoding(StringEncoder encoding);

    /** True when the writer can start its output over. */
    boolean canRestart();

    /** Writes an end tag by its name index. */
    void writeEndTag(short nameIndex);

    /** Writes an optional line break, when the flag is set and the output is not at a line start. */
    void writeOptionalNewLine(boolean optional);

    /** Starts a start tag by its name index. */
    void writeStartTag(short nameIndex);

    /** Writes a line break, when the flag is set. */
    void writeNewLine(boolean lineBreak);

    /** Writes (more of) the value of the current attribute. */
    void writeAttributeValue(String value);

    /** Writes (more of) the value of the current attribute. */
    void writeAttributeValue(char[] buffer, int offset, int count);

    /** Starts the output over. */
    void restart();

    /** Ends the tag being written; the flag: as an empty element. */
    void writeTagEnd(boolean emptyElement);

    /** Clears the writer for another run. */
    void reset();

    /** Writes out all that is left, at the end of the input. */
    void flush();

    /** The sink of the name of the current attribute. */
    TextSink attributeNameSink();

    /** The sink of the value of the current attribute. */
    TextSink attributeValueSink();

    /** Ends the start tag being written. */
    void endStartTag();

    /** Writes a white space for a text token that is only white space. */
    void writeCollapsedSpace();

    /** Writes out the text held back. */
    void writePendingText();

    /** The sink of the name of the current tag. */
    TextSink tagNameSink();

    /** The sink of text content. */
    TextSink textSink();

    /** The sink of the content of markup that is not an element (comments, declarations). */
    TextSink markupTextSink();

    /** True when the output encoding may still be changed. */
    boolean canChangeEncoding();

    /** The encoding of the output. */
    StringEncoder getEncoding();

    /** True when the output is encoded by the writer. */
    boolean hasEncoding();

    /** True when text is held back. */
    boolean hasPendingText();
}
