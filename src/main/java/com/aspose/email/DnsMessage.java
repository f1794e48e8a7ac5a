/*
 * Builds and parses DNS wire-format messages: a 12-byte header followed by the question, answer,
 * authority and additional sections, in that order. toBytes writes a newly built header and then
 * each section. parse walks a buffer in the same order, passing the current offset and the
 * remaining length through one-element int arrays that each sub-parser advances. The section
 * counts come from the parsed header, so each loop reads exactly as many entries as the header
 * declares.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.BitVector;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class DnsMessage {
    /**
     * Shared by every instance in the process, and nextId is its only writer, so message ids keep
     * rising across messages.
     */
    private static int lastId;

    private QuestionList questions = new QuestionList();
    private RecordList additionals = new RecordList();
    private RecordList answers = new RecordList();
    private RecordList authorities = new RecordList();
    /**
     * Replaced only by parse. toBytes ignores this field and builds a new header each time, so the
     * getters that read it reflect a parsed message.
     */
    private DnsHeader header = new DnsHeader();

    /**
     * Chains to the no-argument constructor so the section lists exist, then adds a single
     * question for name and type with class 1.
     */
    public DnsMessage(String name, int type) {
        this();

        questions.addItem(new DnsQuestion(name, type));
    }

    public DnsMessage(DnsQuestion question) {
        this();

        questions.addItem(question);
    }

    public DnsMessage() {
    }

    /**
     * Builds the header used for serialization. The id comes from the shared counter, and the
     * question count is masked to 16 bits: 70000 questions would be written as 4464. The answer,
     * authority and additional counts are written as 0 whatever the lists hold.
     */
    private DnsHeader createHeader() {
        DnsHeader result = new DnsHeader();
        result.setId(nextId());
        result.setQuestionCount((int) ((getQuestions().size()) & (0xFFFF)));
        result.setResponse(true);
        result.setResponseCode(0);

        result.setAuthorityCount(0);
        result.setAdditionalCount(0);
        result.setAnswerCount(0);

        return result;
    }

    /**
     * Writes the header and then the sections in wire order into a stream that starts at 256
     * bytes. The order has to match the order in which parse reads them back. toArray is called
     * after close, and dispose runs in finally even if a section writer throws.
     */
    final byte[] toBytes() {
        MemoryStream s = new MemoryStream(256);
        try {
            byte[] buffer;

            buffer = createHeader().toBytes();
            s.write(buffer, 0, buffer.length);

            for (DnsQuestion question : questions) {
                question.writeTo(s);
            }

            for (BlockBase block : answers) {
                block.writeTo(s);
            }

            for (BlockBase block : authorities) {
                block.writeTo(s);
            }

            for (BlockBase block : additionals) {
                block.writeTo(s);
            }

            s.close();

            return s.toArray();
        } finally {
            if (s != null) s.dispose();
        }
    }

    /**
     * startIndex and availableCount act as by-reference cursors. Each sub-parser moves them
     * forward, and the locals copy them back after every call so the next entry starts where the
     * last one ended. For example, starting at index 0, the header leaves the cursors at 12 and
     * count minus 12, and each question then advances them by its encoded name length plus 4.
     */
    static DnsMessage parse(byte[] buffer, int index, int count) {
        DnsMessage result = new DnsMessage();

        int[] startIndex = new int[]{index};
        int[] availableCount = new int[]{count};

        result.header = DnsHeader.parse(buffer, startIndex, availableCount);

        index = startIndex[0];
        count = availableCount[0];

        // The counts are masked to 0..65535, so a count stored as an int is never treated as
        // negative.
        for (int i = 0; i < (result.header.getQuestionCount() & 0xffff); i++) {
            startIndex[0] = index;
            availableCount[0] = count;
            result.questions.addItem(DnsQuestion.parse(buffer, startIndex, availableCount));
            index = startIndex[0];
            count = availableCount[0];
        }

        // Answer, authority and additional records are all decoded by BlockBase.create with the
        // same cursor pair, so the three loops must stay in this order.
        for (int i = 0; i < (result.header.getAnswerCount() & 0xffff); i++) {
            startIndex[0] = index;
            availableCount[0] = count;
            result.answers.addItem(BlockBase.create(buffer, startIndex, availableCount));
            index = startIndex[0];
            count = availableCount[0];
        }

        for (int i = 0; i < (result.header.getAuthorityCount() & 0xffff); i++) {
            startIndex[0] = index;
            availableCount[0] = count;
            result.authorities.addItem(BlockBase.create(buffer, startIndex, availableCount));
            index = startIndex[0];
            count = availableCount[0];
        }

        for (int i = 0; i < (result.header.getAdditionalCount() & 0xffff); i++) {
            startIndex[0] = index;
            availableCount[0] = count;
            result.additionals.addItem(BlockBase.create(buffer, startIndex, availableCount));
            index = startIndex[0];
            count = availableCount[0];
        }

        return result;
    }

    /**
     * Pre-increments the counter and returns it while it fits in 16 bits. The call that would
     * produce 65536 resets it to 100 instead, so ids run 1 to 65535 on the first pass and 100 to
     * 65535 after that.
     */
    static int nextId() {
        if ((++lastId) <= 0xFFFF) {
            return lastId;
        } else {
            lastId = 100;
            return 100;
        }
    }

    public final QuestionList getQuestions() {
        return questions;
    }

    public final RecordList getAdditionals() {
        return additionals;
    }

    public final RecordList getAnswers() {
        return answers;
    }

    public final RecordList getAuthorities() {
        return authorities;
    }

    /**
     * Reads the answer count from the header. A locally built message keeps its all-zero default
     * header, so this returns 0 however many answers are added.
     */
    public final int getAnswerCount() {
        return header.getAnswerCount();
    }

    /**
     * Keeps the 16-bit header words: the id and the four section counts in values, and the flags
     * word in bits. Named sections describe where each flag sits inside that flags word.
     */
    private static class DnsHeader {
        DnsHeader() {
            // Each section is created from a copy of the one before it, so reordering these lines
            // would shift every later flag to a different position.
            bits = new BitVector(0);
            // Each section is laid out right after the previous one in the flags word.
            BitVector.createSection((short) 15).copyTo(identifierBits);
            BitVector.createSection((short) 7, identifierBits.copy()).copyTo(opcodeBits);
            BitVector.createSection((short) 1, opcodeBits.copy()).copyTo(authoritativeBits);
            BitVector.createSection((short) 1, authoritativeBits.copy()).copyTo(responseBits);
            BitVector.createSection((short) 1, responseBits.copy()).copyTo(truncationBits);
            BitVector.createSection((short) 1, truncationBits.copy()).copyTo(recursionBits);
            BitVector.createSection((short) 15, recursionBits.copy()).copyTo(responseCodeBits);
            BitVector.createSection((short) 1, responseCodeBits.copy()).copyTo(zeroBits);

        }

        /**
         * Writes six 16-bit values into 12 bytes through the shared position cursor: the id, the
         * flags word, then the question, answer, authority and additional counts. parse reads them
         * back in this same order.
         */
        byte[] toBytes() {
            byte[] data = new byte[12];
            int[] pos = {0};

            BinaryDecoder.writeUInt16(data, pos, getId());
            pos[0] = (pos[0]);
            BinaryDecoder.writeUInt16(data, pos, (bits.getData() & 0xffff));
            pos[0] = (pos[0]);
            BinaryDecoder.writeUInt16(data, pos, getQuestionCount());
            pos[0] = (pos[0]);
            BinaryDecoder.writeUInt16(data, pos, getAnswerCount());
            pos[0] = (pos[0]);
            BinaryDecoder.writeUInt16(data, pos, getAuthorityCount());
            pos[0] = (pos[0]);
            BinaryDecoder.writeUInt16(data, pos, getAdditionalCount());
            pos[0] = (pos[0]);

            return data;
        }

        /**
         * The reader is opened over the whole buffer from offset 0, not from startIndex, so the
         * header must start at the beginning of buffer. Afterwards the cursors move forward by the
         * fixed 12-byte header length.
         */
        static DnsHeader parse(byte[] buffer, int[] startIndex, int[] availableCount) {
            BinaryReader r = new BinaryReader(new MemoryStream(buffer));

            try {
                DnsHeader result = new DnsHeader();

                result.setId(BinaryDecoder.readUInt16(r));
                // Replaces the flags word with the one just read. The sections set up by the
                // constructor still map the flag positions onto it.
                result.bits = (new BitVector(BinaryDecoder.readUInt16(r) & 0xffff));
                result.setQuestionCount(BinaryDecoder.readUInt16(r));
                result.setAnswerCount(BinaryDecoder.readUInt16(r));
                result.setAuthorityCount(BinaryDecoder.readUInt16(r));
                result.setAdditionalCount(BinaryDecoder.readUInt16(r));

                startIndex[0] += 12;
                availableCount[0] -= 12;

                return result;
            } finally {
                if (r != null) r.dispose();
            }
        }

        /**
         * Storage for the header words, indexed to match the write order in toBytes: 0 id, 2
         * questions, 3 answers, 4 authorities, 5 additionals.
         */
        private final int[] values = new int[6];

        final int getAdditionalCount() {
            return values[5];
        }

        final void setAdditionalCount(int value) {
            values[5] = value;
        }

        final int getAnswerCount() {
            return values[3];
        }

        final void setAnswerCount(int value) {
            values[3] = value;
        }

        final int getAuthorityCount() {
            return values[4];
        }

        final void setAuthorityCount(int value) {
            values[4] = value;
        }

        final int getQuestionCount() {
            return values[2];
        }

        final void setQuestionCount(int value) {
            values[2] = value;
        }

        final int getId() {
            return values[0];
        }

        final void setId(int value) {
            values[0] = value;
        }

        private BitVector bits = new BitVector();

        private final BitVector.Section zeroBits = new BitVector.Section();

        private final BitVector.Section responseCodeBits = new BitVector.Section();

        private final BitVector.Section recursionBits = new BitVector.Section();

        private final BitVector.Section truncationBits = new BitVector.Section();

        private final BitVector.Section responseBits = new BitVector.Section();

        private final BitVector.Section authoritativeBits = new BitVector.Section();

        private final BitVector.Section opcodeBits = new BitVector.Section();

        private final BitVector.Section identifierBits = new BitVector.Section();

        /**
         * Passes a copy of the section to bits.set, so the section field itself is left unchanged
         * and can be reused.
         */
        final void setResponseCode(int responseCode) {
            bits.set(responseCodeBits.copy(), responseCode);
        }

        final void setResponse(boolean b) {
            bits.set(responseBits.copy(), b ? 1 : 0);
        }

    }
}
