/*
 * Recursive-descent parser that turns a TemplateLexer's tokens into a flat list of items: text
 * runs, elements with name-value attributes, closing tags and enclosed expressions. It holds one
 * lookahead token in current, and advance and expect both move it on and return the previous
 * token. Expressions descend through the Or, And, Equality, Relational and Primary levels, so each
 * level binds tighter than the one above and chains fold left. Errors throw ParseRangeException
 * with token positions, except that a failed enclosed expression at item level is rewound and kept
 * as text.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.DoubleHelper;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.EnumExtensions;

class TemplateParser {

    private final TemplateLexer lexer;

    private Token current;

    /**
     * Reused across calls: parse clears and refills this same list and returns it, so a later
     * parse empties the list an earlier caller still holds.
     */
    private final IntPairList result;

    public TemplateParser(final TemplateLexer lexer) {
        this.lexer = lexer;
        this.result = new IntPairList();
    }

    private Token advance() {
        Token prev = this.current;
        this.current = this.lexer.nextToken();
        return prev;
    }

    /**
     * The token is consumed before its type is checked, so on a mismatch the lookahead has already
     * moved on.
     */
    private Token expect(int value) {
        Token prev = this.current;
        this.current = this.lexer.nextToken();
        if (prev.getType() != value) {
            throw new ParseRangeException(StringHelper.concat(new String[]{}), current.getStart(), current.getEnd());
        }
        return prev;
    }

    private Token peek() {
        return this.current;
    }

    /**
     * The first advance primes the lookahead, and items are collected until parseItem returns null
     * at a type 0 token.
     */
    public IntPairList parse() {

        result.clear();
        this.advance();

        for (; ; ) {
            IntPair p = this.parseItem();
            if (p == null) {
                break;
            }
            this.result.add(p);
        }

        return result;
    }

    private IntPair parseItem() {
        switch (peek().getType()) {
            case 0:
                return null;
            case 3:
                TextItem t = new TextItem(peek().getStart(), peek().getEnd(), peek().getText());
                this.advance();
                return t;
            case 4:
                return this.parseElement();
            case 7:
                return this.parseClosingTag();
            case 9:
                // Saves the lexer state and the current token so that a failed enclosed parse can
                // restore both.
                IntQuintet state = this.lexer.getState().copy();
                Token curr = this.current;
                try {
                    return this.parseEnclosed();
                } catch (ParseRangeException ex) {
                    // Not an expression: rewind the lexer and keep the text literally, prefixed with '#'.
                    this.current = curr;
                    state.fifth = 0;
                    this.lexer.setState(state.copy());
                    // With current restored to the type 9 token, this advance reads the following
                    // token from the restored lexer; the item takes that token's span and text,
                    // and the next advance steps past it.
                    this.advance();
                    TextItem textItem = new TextItem(peek().getStart(), peek().getEnd(), StringHelper.concat(new String[]{"#", peek().getText()}));
                    this.advance();
                    return textItem;
                }
            default:
                throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), EnumExtensions.toString(ResultStatus.class, peek().getType())}), peek().getStart(), peek().getEnd());
        }
    }

    private ClosingTag parseClosingTag() {
        this.expect(7);
        Token name = this.expect(2);
        this.expect(5);
        return new ClosingTag(name.getStart(), name.getEnd(), name.getText());
    }

    private IntPairBase parseEnclosed() {
        this.expect(9);
        IntPairBase expr = this.parseExpression();
        this.expect(10);
        return expr;
    }

    /**
     * Type 2 tokens after the name are read as attributes. The element must end with type 5, or
     * with type 6, which also sets the flagged mark; any other token throws.
     */
    private ContainerNode parseElement() {
        this.expect(4);
        Token name = this.expect(2);
        ContainerNode el = new ContainerNode(name.getStart(), name.getEnd(), name.getText());
        while (peek().getType() == 2) {
            el.getEntries().add(this.parseNameValue());
        }
        if (this.peek().getType() == 5) {
            this.advance();
        } else {
            if (this.peek().getType() != 6) {
                throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                        com.aspose.email.system.Enum.getName(ResultStatus.class, this.peek().getType())}), this.peek().getStart(), peek().getEnd());
            }
            this.advance();
            el.setFlagged(true);
        }
        return el;
    }

    /**
     * The value after the type 8 token must be a list opened by type 27; any other token throws.
     */
    private NameValuePair parseNameValue() {
        Token name = this.expect(2);
        this.expect(8);
        IntPairBase value;
        if (this.peek().getType() == 27) {
            value = this.parseList();
            return new NameValuePair(name.getText(), value);
        }
        throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(ResultStatus.class, this.peek().getType()),
                StringDecoder.decode(new byte[]{})}), this.peek().getStart(), this.peek().getEnd());
    }

    /**
     * Collects type 29 tokens as CommaNode items and type 9 tokens as enclosed expressions until
     * type 28. A list of exactly one item returns that item unwrapped, so a single enclosed
     * expression yields its expression node. End of input throws instead of looping.
     */
    private IntPairBase parseList() {
        Token start = this.expect(27);
        ArgList lst = new ArgList(start.getStart(), start.getEnd());
        for (; ; ) {
            Token token = this.peek();
            if (token.getType() == 28) {
                this.advance();
                if (lst.size() == 1) {
                    return lst.get(0);
                }
                return lst;
            }
            if (token.getType() == 0) {
                throw new ParseRangeException(StringDecoder.decode(new byte[]{}), token.getStart(), token.getEnd());
            }
            if (token.getType() == 29) {
                this.advance();
                lst.add(new CommaNode(token.getStart(), token.getEnd(), token.getText()));
            } else if (token.getType() == 9) {
                lst.add(parseEnclosed());
            } else {
                throw new ParseRangeException(StringHelper.concat(new String[]{}), token.getStart(), token.getEnd());
            }
        }
    }


    private IntPairBase parseExpression() {
        return this.parseOr();
    }

    /**
     * Type 19 binds loosest; a chain a 19 b 19 c folds left into ((a 19 b) 19 c), and each branch
     * takes the left operand's span.
     */
    private IntPairBase parseOr() {
        IntPairBase left = this.parseAnd();
        while (this.peek().getType() == 19) {
            this.advance();
            IntPairBase right = this.parseAnd();
            left = new BranchNode2(left.getFirst(), left.getSecond(), left, 19, right);
        }
        return left;
    }

    private IntPairBase parseAnd() {
        IntPairBase left = this.parseEquality();
        while (this.peek().getType() == 20) {
            this.advance();
            IntPairBase right = this.parseEquality();
            left = new BranchNode2(left.getFirst(), left.getSecond(), left, 20, right);
        }
        return left;
    }

    /**
     * Types 21 and 22 share one level, and the operator token's type is stored in the branch.
     */
    private IntPairBase parseEquality() {
        IntPairBase left = this.parseRelational();
        while (this.peek().getType() == 21 || this.peek().getType() == 22) {
            Token tk = this.advance();
            IntPairBase right = this.parseRelational();
            left = new BranchNode2(left.getFirst(), left.getSecond(), left, tk.getType(), right);
        }
        return left;
    }

    /**
     * Types 23 to 26 share the tightest binary level, just above primaries.
     */
    private IntPairBase parseRelational() {
        IntPairBase left = this.parsePrimary();
        while (this.peek().getType() == 23 ||
                this.peek().getType() == 25 || this.peek().getType() == 24 || this.peek().getType() == 26) {
            Token tk = this.advance();
            IntPairBase right = this.parsePrimary();
            left = new BranchNode2(left.getFirst(), left.getSecond(), left, tk.getType(), right);
        }
        return left;
    }


    /**
     * A type 2 name becomes a FunctionCall when type 11 follows, or a NamedValue otherwise, and a
     * postfix loop then applies any run of type 13 members and type 17 groups. Types 15 and 16
     * parse integer and double literals. A type 11 group returns its inner expression with no
     * wrapper node.
     */
    private IntPairBase parsePrimary() {
        IntPairBase result;
        if (this.peek().getType() == 27) {
            return this.parseList();
        } else if (this.peek().getType() == 2) {
            Token name = this.advance();
            Object obj;
            if (this.peek().getType() == 11) {
                this.advance();
                IntPairBase[] args = this.parseArgs();
                this.expect(12);
                result = new FunctionCall(name.getStart(), name.getEnd(), name.getText(), args);
            } else {
                result = new NamedValue(name.getStart(), name.getEnd(), name.getText());
            }
            // Each postfix node wraps the result so far, so in a 13 b 13 c the node for b sits
            // inside the node for c. Member nodes take the member name's span, while a 17 group
            // takes the 17 token's span and must close with type 18.
            while (this.peek().getType() == 13 || this.peek().getType() == 17) {
                if (this.peek().getType() == 13) {
                    this.advance();
                    Token nextName = this.expect(2);
                    if (this.peek().getType() == 11) {
                        this.advance();
                        IntPairBase[] args = this.parseArgs();
                        this.expect(12);
                        result = new CompositeType(nextName.getStart(), nextName.getEnd(), result, nextName.getText(), args);
                    } else {
                        result = new PropertyAccess(nextName.getStart(), nextName.getEnd(), result, nextName.getText());
                    }
                } else {
                    Token tk = this.peek();
                    this.advance();
                    IntPairBase se = this.parseExpression();
                    this.expect(18);
                    result = new RvPair(tk.getStart(), tk.getEnd(), result, se);
                }
            }
            return result;
        } else if (this.peek().getType() == 15) {
            int num = GenderFormatter.parse(this.peek().getText());
            IntLiteral il = new IntLiteral(this.peek().getStart(), this.peek().getEnd(), num);
            this.advance();
            return il;
        } else if (this.peek().getType() == 16) {
            double num = DoubleHelper.parse(this.peek().getText());
            DoubleLiteral dl = new DoubleLiteral(this.peek().getStart(), this.peek().getEnd(), num);
            this.advance();
            return dl;
        } else if (this.peek().getType() == 11) {
            this.advance();
            IntPairBase expr = this.parseExpression();
            this.expect(12);
            return expr;
        } else {
            throw new ParseRangeException(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                    com.aspose.email.system.Enum.getName(ResultStatus.class, peek().getType()),
                    StringDecoder.decode(new byte[]{})}), peek().getStart(), peek().getEnd());
        }
    }

    /**
     * Reads expressions separated by type 14 up to type 12 but does not consume it, because
     * callers expect it themselves; an immediate 12 gives an empty array. For x 14 y, the loop
     * adds x, requires 14 before y, stops at 12 and returns two items. A trailing 14 fails because
     * parsePrimary rejects 12.
     */
    private IntPairBase[] parseArgs() {

        RecordList2 rec = new RecordList2();
        int index = 0;
        while (this.peek().getType() != 12) {
            if (index > 0) {
                this.expect(14);
            }
            rec.add(this.parseExpression());
            index++;
        }
        return rec.toTypedArray();
    }

}
