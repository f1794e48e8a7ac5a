package com.aspose.email;

/**
 * A parsed template text: literal text nodes and "#name#" placeholders. "##" stands for a
 * literal '#'. Positions are 1-based line and column of the text.
 */
class TemplateNode {
    private final String name;
    private final IntPairList nodes = new IntPairList();

    private TemplateNode(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    IntPairList getNodes() {
        return nodes;
    }

    /**
     * @param strict an unclosed placeholder is an error; otherwise it is kept as text
     */
    static TemplateNode parse(String name, String template, boolean strict) {
        TemplateNode node = new TemplateNode(name);
        if (template == null) {
            return node;
        }
        StringBuilder text = new StringBuilder();
        int line = 1;
        int column = 1;
        int textLine = 1;
        int textColumn = 1;
        int i = 0;
        while (i < template.length()) {
            char c = template.charAt(i);
            if (c == '#') {
                if (i + 1 < template.length() && template.charAt(i + 1) == '#') {
                    text.append('#');
                    i += 2;
                    column += 2;
                    continue;
                }
                int close = template.indexOf('#', i + 1);
                int lineBreak = indexOfLineBreak(template, i + 1);
                if (close > i + 1 && (lineBreak < 0 || close < lineBreak)) {
                    if (text.length() > 0) {
                        node.nodes.addItem(new ConstantNode(textLine, textColumn, text.toString()));
                        text.setLength(0);
                    }
                    node.nodes.addItem(new TemplatePlaceholder(line, column, template.substring(i + 1, close)));
                    column += close + 1 - i;
                    i = close + 1;
                    textLine = line;
                    textColumn = column;
                    continue;
                }
                if (strict) {
                    throw new ParseRangeException("Unclosed placeholder", i, template.length());
                }
            }
            if (text.length() == 0) {
                textLine = line;
                textColumn = column;
            }
            text.append(c);
            if (c == '\n') {
                line++;
                column = 1;
            } else {
                column++;
            }
            i++;
        }
        if (text.length() > 0) {
            node.nodes.addItem(new ConstantNode(textLine, textColumn, text.toString()));
        }
        return node;
    }

    private static int indexOfLineBreak(String s, int from) {
        for (int i = from; i < s.length(); i++) {
            if (s.charAt(i) == '\r' || s.charAt(i) == '\n') {
                return i;
            }
        }
        return -1;
    }
}
