package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

final class FormatNode {
    /** 
     The type of this format node
    */
    private int type;
    /** 
     Textual representation of this node
    */
    private String text;
    /** 
     Subnodes of this format node
    */
    private List<FormatNode> children;

    /** 
     Constructs a format node
    */
    public FormatNode(int type, String text) {
        this.type = type;
        this.text = text;
    }

    /** 
     Constructs a format node
    */
    public FormatNode(int type, List<FormatNode> children) {
        this.type = type;
        this.children = children;
    }

    /** 
     the type of this node
    */
    public int getType() {
        return type;
    }

    /** 
     The textual representation of this node
    */
    public String getText() {
        return text;
    }

    /** 
     subnodes of this format node
    */
    public List<FormatNode> getChildren() {
        return children;
    }

    /** 
     Formats this node using the template for its type
     
     @return the formatted text of this node or of its children.
    */
    @Override
    public String toString() {
        String htmlTemplate;

        switch (getType()) {
            case 2:
                htmlTemplate = StringDecoder.decode(new byte[]{});
                break;
            case 3:
                htmlTemplate = StringDecoder.decode(new byte[]{});
                break;
            case 4:
                htmlTemplate = StringDecoder.decode(new byte[]{});
                break;
            case 5:
                htmlTemplate = StringDecoder.decode(new byte[]{});
                break;
            default:
                htmlTemplate = StringDecoder.decode(new byte[]{});
                break;
        }

        if (StringHelper.isNullOrEmpty(getText())) {

            if (getChildren() == null || getChildren().size() == 0) {
                return StringHelper.format(htmlTemplate, new Object[]{StringHelper.empty});
            }

            TextBuilder builder = new TextBuilder();

            for (FormatNode child : getChildren()) {
                builder.append(child.toString());
            }
            return StringHelper.format(htmlTemplate, new Object[]{builder.toString()});

        } else {
            return StringHelper.format(htmlTemplate, new Object[]{getText()});
        }
    }
}
