package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/**
 * The markup writer a ScriptCompiler writes to: tags and attributes by their index in the name
 * table (CharacterTables.glyphs), attribute values, text, and the sinks the token texts are copied to.
 */
interface OutputWriter {
    /** Starts an attribute by its name index. */
    void a(short nameIndex);

    /** Writes an attribute by its name index, with its value. */
    void a(short nameIndex, String value);

    /** Starts a tag by its name index (or by name when the index is unknown), an end tag when endTag is set. */
    void a(short nameIndex, String name, boolean endTag);

    /** Ends the tag being written, if any; the flag: as an empty element. */
    void a(boolean emptyElement);

    /** Sets the encoding of the output. */
    void a(StringEncoder encoding);

    /** True when the writer can start its output over. */
    boolean b();

    /** Writes an end tag by its name index. */
    void b(short nameIndex);

    /** Writes an optional line break, when the flag is set and the output is not at a line start. */
    void b(boolean optional);

    /** Starts a start tag by its name index. */
    void c(short nameIndex);

    /** Writes a line break, when the flag is set. */
    void c(boolean lineBreak);

    /** Writes (more of) the value of the current attribute. */
    void c(String value);

    /** Writes (more of) the value of the current attribute. */
    void c(char[] buffer, int offset, int count);

    /** Starts the output over. */
    void d();

    /** Ends the tag being written; the flag: as an empty element. */
    void d(boolean emptyElement);

    /** Clears the writer for another run. */
    void e();

    /** Writes out all that is left, at the end of the input. */
    void f();

    /** The sink of the name of the current attribute. */
    TextSink i();

    /** The sink of the value of the current attribute. */
    TextSink j();

    /** Ends the start tag being written. */
    void k();

    /** Writes a white space for a text token that is only white space. */
    void l();

    /** Writes out the text held back. */
    void m();

    /** The sink of the name of the current tag. */
    TextSink n();

    /** The sink of text content. */
    TextSink o();

    /** The sink of the content of markup that is not an element (comments, declarations). */
    TextSink p();

    /** True when the output encoding may still be changed. */
    boolean r();

    /** The encoding of the output. */
    StringEncoder s();

    /** True when the output is encoded by the writer. */
    boolean t();

    /** True when text is held back. */
    boolean u();
}
