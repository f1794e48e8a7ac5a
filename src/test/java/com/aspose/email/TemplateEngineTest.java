package com.aspose.email;

import static org.junit.Assert.assertEquals;

import com.aspose.email.internal.n.ShowImageHandler;
import com.aspose.email.internal.text.TextBuilder;
import org.junit.Before;
import org.junit.Test;

/**
 * Template rendering as the template engine does it: a text is parsed into a node tree
 * (lexer, parser, tree builder) and the evaluator writes the nodes against its variables.
 * (A TemplateEngine itself needs a MailMessage, whose construction the hidden strings stop.)
 */
public class TemplateEngineTest {
    private ExpressionEvaluator evaluator;

    @Before
    public void setUp() {
        evaluator = new ExpressionEvaluator();
        evaluator.setVariable("Name", "Bob");
        evaluator.setVariable("Count", 3);
    }

    private String render(IntPairList nodes) {
        TextBuilder builder = new TextBuilder();
        evaluator.evaluateAll(new ShowImageHandler(builder), nodes);
        return builder.toString();
    }

    private String render(String template) {
        return render(TemplateNode.parse("", template, false).getNodes());
    }

    private static IntPairBase expression(String text) {
        return (IntPairBase) TemplateNode.parse("", text, true).getNodes().get_Item(0);
    }

    @Test
    public void textAndFields() {
        assertEquals("Dear Bob, you have 3 items.", render("Dear #Name#, you have #Count# items."));
        evaluator.setVariable("name", "Ann");
        assertEquals("Dear Ann", render("Dear #NAME#"));
    }

    @Test
    public void comparisonsAndLogic() {
        assertEquals("true|false|true|false|true",
                render("#Count > 2#|#Count <= 2#|#Count >= 3#|#Count < 3#|#Name == \"Bob\" && Count != 4#"));
        assertEquals("false|true", render("#Name != \"Bob\"#|#Count == 1 || Name == \"Bob\"#"));
    }

    @Test
    public void equalityWithANullOperand() {
        evaluator.setVariable("None", null);
        assertEquals("false|true|true|false", render("#None == Name#|#None != Name#|#None == None#|#None != None#"));
    }

    @Test
    public void routineCall() {
        evaluator.getRoutines().addItem("twice", new TemplateRoutine() {
            public Object invoke(Object[] args) {
                return (Integer) args[0] * 2;
            }
        });
        assertEquals("6 and 12", render("#twice(Count)# and #TWICE(twice(Count))#"));
    }

    @Test
    public void nonExpressionsAndElementsKeepTheirText() {
        assertEquals("Room #5 b", render("Room #5 b"));
        assertEquals("a[in Bob]z", render("a[<#box k=\"v\">in #Name#</#box>]z"));
        // a closing tag without its element cannot be built: the template is kept as it is
        assertEquals("a </#x> b", render("a </#x> b"));
    }

    // The parser's output for: Total: <if cond="#Count > 2#">many #Name#<else/>few</if>.
    // The conditional's element names and attribute key are hidden strings (they decode to "").
    private static IntPairList conditionalTemplate() {
        IntPairList nodes = new IntPairList();
        nodes.add(new TextItem(0, 7, "Total: "));
        ContainerNode condition = new ContainerNode(7, 9, "");
        condition.getEntries().add(new NameValuePair(StringDecoder.decode(new byte[]{}), expression("#Count > 2#")));
        nodes.add(condition);
        nodes.add(new TextItem(20, 25, "many "));
        nodes.add(new NamedValue(26, 30, "Name"));
        ContainerNode otherwise = new ContainerNode(33, 37, StringDecoder.decode(new byte[]{}));
        otherwise.setFlagged(true);
        nodes.add(otherwise);
        nodes.add(new TextItem(39, 42, "few"));
        nodes.add(new ClosingTag(44, 46, ""));
        nodes.add(new TextItem(47, 48, "."));
        return new NodeTreeBuilder(nodes).build();
    }

    @Test
    public void trueAndFalseConditional() {
        IntPairList tree = conditionalTemplate();
        assertEquals(3, tree.size());
        assertEquals("Total: many Bob.", render(tree));
        evaluator.setVariable("Count", 1);
        assertEquals("Total: few.", render(tree));
    }

    @Test
    public void elseIfChain() {
        // as the builder links them: the else-if is the first conditional's else part, the else the second's
        WrapperContainer first = new WrapperContainer(0, 1, expression("#Count > 2#"));
        first.getChildren().add(new TextItem(0, 1, "A"));
        WrapperContainer second = new WrapperContainer(2, 3, expression("#Count > 1#"));
        second.getChildren().add(new TextItem(2, 3, "B"));
        first.setDelegate(second);
        ContainerNode otherwise = new ContainerNode(4, 5, "");
        otherwise.getChildren().add(new TextItem(4, 5, "C"));
        second.setDelegate(otherwise);
        IntPairList tree = new IntPairList();
        tree.add(first);

        assertEquals("A", render(tree));
        evaluator.setVariable("Count", 2);
        assertEquals("B", render(tree));
        evaluator.setVariable("Count", 1);
        assertEquals("C", render(tree));
        second.setDelegate(null);
        assertEquals("", render(tree));
    }
}
