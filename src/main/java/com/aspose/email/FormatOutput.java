package com.aspose.email;

import com.aspose.email.internal.text.StringEncoder;

/**
 * Base of the writers that put a format tree (the CompactTrace a token builder fills) out in a document
 * format. It walks the tree from its root: for each node it calls the enter hook of the node's type, then
 * writes the children (unless the hook returned false), then calls the leave hook. The int given to the
 * hooks is the depth of the node below the root.
 */
abstract class FormatOutput {
    // The node types the hooks are called for (the type byte of a tree node).
    static final byte DOCUMENT = 3;
    /**
     * Type codes are not contiguous. A type with no case below gets no hooks and its children are
     * always written.
     */
    static final byte SECTION = 4;
    static final byte CONTAINER = 5;
    static final byte BLOCK = 6;
    static final byte RULE = 7;
    static final byte QUOTE = 8;
    static final byte TABLE = 15;
    static final byte LIST_ITEM = 16;
    static final byte ROW = 17;
    static final byte CELL = 18;
    static final byte SPAN = 20;
    static final byte HYPERLINK = 21;
    static final byte LIST = 22;
    static final byte IMAGE = 23;
    static final byte OBJECT = 24;
    static final byte TEXT = 30;

    /** Where the walk is: the node whose hook runs. */
    static final class State {
        /**
         * NIL whenever no walk is running.
         */
        NodeHandle node = NodeHandle.NIL;
    }

    private CompactTrace document;
    private int flags;
    private String customHeader;
    private boolean started;
    private boolean finished;
    private final State state = new State();

    /** Takes the tree to write, the writer flags and a header text to put out with the document (or null). */
    void initialize(CompactTrace document, int flags, String customHeader) {
        this.document = document;
        this.flags = flags;
        this.customHeader = customHeader;
        started = false;
        finished = false;
        // Clears the progress flags, so the same writer can be given another tree.
        state.node = NodeHandle.NIL;
    }

    /** Writes the whole tree at once. */
    void writeStyledNode(CompactTrace document, int flags, String customHeader) {
        // Writes at once, so the encoding can no longer change afterwards.
        initialize(document, flags, customHeader);
        tryFlush();
    }

    final CompactTrace getDocument() {
        return document;
    }

    final int getFlags() {
        return flags;
    }

    final String getCustomHeader() {
        return customHeader;
    }

    final State getState() {
        return state;
    }

    /** True when a tree is given and not written yet. */
    boolean isReady() {
        return document != null && !finished;
    }

    /** The encoding may change until the writing has begun. */
    boolean canSetEncoding() {
        return document != null && !started;
    }

    /** Sets the code page of the document text. */
    void setEncoding(StringEncoder encoding) {
        // Needs a document and does not check canSetEncoding itself.
        document.setCodePage(encoding.getCodePage());
    }

    /** Writes the tree if it is not written yet; true once it is. */
    boolean tryFlush() {
        if (!finished) {
            // Set before the walk, so canSetEncoding turns false as soon as writing starts.
            started = true;
            // The root itself gets no hooks; its children are written at level 1.
            writeChildren(document.rootItem(), 0);
            state.node = NodeHandle.NIL;
            // Once finished, further calls write nothing and return true until reset or
            // initialize.
            finished = true;
        }
        return finished;
    }

    /**
     * Keeps the tree and the flags, so the next tryFlush writes the same tree again.
     */
    void reset() {
        started = false;
        finished = false;
        state.node = NodeHandle.NIL;
    }

    /** True once anything was written. */
    abstract boolean hasContent();

    private void writeChildren(NodeHandle node, int level) {
        // Recursive through writeNode, so each tree level adds stack frames.
        NodeHandle child = node.firstChild();
        while (!child.isNull()) {
            writeNode(child, level + 1);
            child = child.nextSibling();
        }
    }

    private void writeNode(NodeHandle node, int level) {
        // The hooks can read the current node from the state as well as from the argument.
        state.node = node.copy();
        if (enter(node, level)) {
            writeChildren(node, level);
            // Restored because writing the children left their last node in the state.
            state.node = node.copy();
        }
        // Runs even when enter returned false and the children were skipped.
        leave(node, level);
    }

    private boolean enter(NodeHandle node, int level) {
        // RULE and IMAGE have one hook and their children are never written. CELL has no enter
        // hook, only a leave hook.
        switch (node.getType()) {
            case DOCUMENT:
                return enterDocument(node, level);
            case SECTION:
                return enterSection(node, level);
            case CONTAINER:
                return enterContainer(node, level);
            case BLOCK:
                return enterBlock(node, level);
            case RULE:
                visitRule(node, level);
                return false;
            case QUOTE:
                return onBlockEndCheck(node, level);
            case TABLE:
                return enterTable(node, level);
            case LIST_ITEM:
                return enterListBreak(node, level);
            case ROW:
                return enterRow(node, level);
            case SPAN:
                return enterSpan(node, level);
            case HYPERLINK:
                return enterHyperlink(node, level);
            case LIST:
                return enterList(node, level);
            case IMAGE:
                visitField(node, level);
                return false;
            case OBJECT:
                return visitPicture(node, level);
            case TEXT:
                return visitText(node, level);
            default:
                return true;
        }
    }

    private void leave(NodeHandle node, int level) {
        // SECTION, RULE, IMAGE and TEXT have no leave hook.
        switch (node.getType()) {
            case DOCUMENT:
                leaveDocument(node, level);
                break;
            case CONTAINER:
                leaveInlineElement(node, level);
                break;
            case BLOCK:
                onBlockStart(node, level);
                break;
            case QUOTE:
                leaveInlineObject(node, level);
                break;
            case TABLE:
                leaveTable(node, level);
                break;
            case LIST_ITEM:
                leaveListItem(node, level);
                break;
            case ROW:
                leaveRow(node, level);
                break;
            case CELL:
                leaveCell(node, level);
                break;
            case SPAN:
                leaveSpan(node, level);
                break;
            case HYPERLINK:
                leaveHyperlink(node, level);
                break;
            case LIST:
                leaveList(node, level);
                break;
            case OBJECT:
                leaveField(node, level);
                break;
            default:
                break;
        }
    }

    protected abstract boolean enterDocument(NodeHandle node, int level);

    protected abstract void leaveDocument(NodeHandle node, int level);

    protected abstract boolean enterSection(NodeHandle node, int level);

    protected abstract boolean enterContainer(NodeHandle node, int level);

    protected abstract void leaveInlineElement(NodeHandle node, int level);

    /** Enter hook of a block (a paragraph). */
    protected abstract boolean enterBlock(NodeHandle node, int level);

    /** Leave hook of a block. */
    protected abstract void onBlockStart(NodeHandle node, int level);

    protected abstract void visitRule(NodeHandle node, int level);

    /** Enter hook of a quote block. */
    protected abstract boolean onBlockEndCheck(NodeHandle node, int level);

    protected abstract void leaveInlineObject(NodeHandle node, int level);

    protected abstract boolean enterTable(NodeHandle node, int level);

    protected abstract void leaveTable(NodeHandle node, int level);

    /** Enter hook of a list item. */
    protected abstract boolean enterListBreak(NodeHandle node, int level);

    protected abstract void leaveListItem(NodeHandle node, int level);

    protected abstract boolean enterRow(NodeHandle node, int level);

    protected abstract void leaveRow(NodeHandle node, int level);

    protected abstract void leaveCell(NodeHandle node, int level);

    protected abstract boolean enterSpan(NodeHandle node, int level);

    protected abstract void leaveSpan(NodeHandle node, int level);

    protected abstract boolean enterHyperlink(NodeHandle node, int level);

    protected abstract void leaveHyperlink(NodeHandle node, int level);

    protected abstract boolean enterList(NodeHandle node, int level);

    protected abstract void leaveList(NodeHandle node, int level);

    /** Hook of an image. */
    protected abstract void visitField(NodeHandle node, int level);

    /** Enter hook of an embedded object. */
    protected abstract boolean visitPicture(NodeHandle node, int level);

    /** Leave hook of an embedded object. */
    protected abstract void leaveField(NodeHandle node, int level);

    protected abstract boolean visitText(NodeHandle node, int level);
}
