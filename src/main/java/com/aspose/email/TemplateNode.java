package com.aspose.email;

/**
 * A parsed template text: the node tree that {@link TemplateLexer}, {@link TemplateParser} and
 * {@link NodeTreeBuilder} make of it (text items, expressions and conditional elements).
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
     * @param strict a template that cannot be parsed is an error; otherwise it is kept as text
     */
    static TemplateNode parse(String name, String template, boolean strict) {
        TemplateNode node = new TemplateNode(name);
        // A null template gives a node with no items.
        if (template == null) {
            return node;
        }
        try {
            node.nodes.addRange(new NodeTreeBuilder(new TemplateParser(new TemplateLexer(template)).parse()).build());
        } catch (ParseRangeException e) {
            if (strict) {
                throw e;
            }
            // Nothing was added before the failure, since addRange runs only after build returns.
            // The whole template becomes one text item, chars 0 to its length, and is output
            // unevaluated.
            node.nodes.addItem(new TextItem(0, template.length(), template));
        }
        return node;
    }
}
