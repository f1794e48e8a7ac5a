package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.lookup.KeywordSet;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;

class RecurrenceRule {
    public LanguageTagList getExtensions() {
        if (extensions == null) {
            extensions = new LanguageTagList();
        }
        return extensions;
    }

    public IntList getFilters() {
        if (filters == null) {
            filters = new IntList();
        }
        return filters;
    }

    public IntList getAttributes() {
        if (attributes == null) {
            attributes = new IntList();
        }
        return attributes;
    }

    public IntList getReferences() {
        if (references == null) {
            references = new IntList();
        }
        return references;
    }

    public IntList getOptions() {
        if (options == null) {
            options = new IntList();
        }
        return options;
    }

    public IntList getValues() {
        if (values == null) {
            values = new IntList();
        }
        return values;
    }

    public IntList getRules() {
        if (rules == null) {
            rules = new IntList();
        }
        return rules;
    }

    public IntList getTags() {
        if (tags == null) {
            tags = new IntList();
        }
        return tags;
    }

    public IntList getLabels() {
        if (labels == null) {
            labels = new IntList();
        }
        return labels;
    }

    public int getVersion() {
        return version;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public DateTimeValue getSource() {
        return source;
    }

    public void setSource(DateTimeValue source) {
        this.source = source;
        version = -1;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private static final String NAME_KEY = StringDecoder.decode(new byte[]{});
    private static final String SOURCE_KEY = StringDecoder.decode(new byte[]{});
    private static final String VERSION_KEY = StringDecoder.decode(new byte[]{});
    private static final String LIMIT_KEY = StringDecoder.decode(new byte[]{});
    private static final String VALUES_KEY = StringDecoder.decode(new byte[]{});
    private static final String ATTRIBUTES_KEY = StringDecoder.decode(new byte[]{});
    private static final String FILTERS_KEY = StringDecoder.decode(new byte[]{});
    private static final String EXTENSIONS_KEY = StringDecoder.decode(new byte[]{});
    private static final String REFERENCES_KEY = StringDecoder.decode(new byte[]{});
    private static final String LABELS_KEY = StringDecoder.decode(new byte[]{});
    private static final String TAGS_KEY = StringDecoder.decode(new byte[]{});
    private static final String OPTIONS_KEY = StringDecoder.decode(new byte[]{});
    private static final String RULES_KEY = StringDecoder.decode(new byte[]{});
    private static final String COMMENT_KEY = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_FIRST = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_SECOND = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_THIRD = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_FOURTH = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_FIFTH = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_SIXTH = StringDecoder.decode(new byte[]{});
    static final String RULE_TOKEN_SEVENTH = StringDecoder.decode(new byte[]{});
    private String value;
    private DateTimeValue source;
    private int version = -1;
    private int limit = -1;
    private IntList values;
    private IntList attributes;
    private IntList filters;
    private LanguageTagList extensions;
    private IntList references;
    private IntList labels;
    private IntList tags;
    private IntList options;
    private IntList rules;
    private String comment;
    private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();

    public RecurrenceRule(String text) {
        Tokenizer tokenizer = new Tokenizer(text, ";=");

        while (tokenizer.hasMoreTokens()) {
            String name = tokenizer.nextToken();

            switch (KEYWORD_TABLE.indexOf(name)) {
            case 0:
                value = tokenizer.nextToken();
                break;

            case 1:
                String text2 = tokenizer.nextToken();

                if (text2 != null && StringHelper.indexOf(text2, "") > -1) {
                    source = new ZonedDateTime(text2);
                    ((ZonedDateTime) source).setUtc(true);
                } else {
                    source = new DateTimeValue(ZonedDateTime.parse(text2).Clone());
                }
                break;
            case 2:
                version = GenderFormatter.parseInt(tokenizer.nextToken());
                break;

            case 3:
                limit = GenderFormatter.parseInt(tokenizer.nextToken());
                break;

            case 4:
                values = new IntList(tokenizer.nextToken());
                break;

            case 5:
                attributes = new IntList(tokenizer.nextToken());
                break;

            case 6:
                filters = new IntList(tokenizer.nextToken());
                break;

            case 7:
                extensions = new LanguageTagList(tokenizer.nextToken());
                break;

            case 8:
                references = new IntList(tokenizer.nextToken());
                break;

            case 9:
                labels = new IntList(tokenizer.nextToken());
                break;

            case 10:
                tags = new IntList(tokenizer.nextToken());
                break;

            case 11:
                options = new IntList(tokenizer.nextToken());
                break;

            case 12:
                rules = new IntList(tokenizer.nextToken());
                break;

            case 13:
                comment = tokenizer.nextToken();
                break;

            default:
                extraParameters.set_Item(name, tokenizer.nextToken());
                break;
            }
        }
    }

    public RecurrenceRule(String value, int version) {
        this.value = value;
        this.version = version;
    }

    @Override
    public String toString() {
        TextBuilder b = new TextBuilder();
        b.append(NAME_KEY);
        b.append('=');
        b.append(value);

        if (comment != null) {
            b.append(';');
            b.append(COMMENT_KEY);
            b.append('=');
            b.append(comment);
        }

        if (limit >= 1) {
            b.append(';');
            b.append(LIMIT_KEY);
            b.append('=');
            b.append(limit);
        }

        if (source != null) {
            b.append(';');
            b.append(SOURCE_KEY);
            b.append('=');
            b.append(source);
        }

        if (version >= 1) {
            b.append(';');
            b.append(VERSION_KEY);
            b.append('=');
            b.append(version);
        }

        if (getTags().size() != 0) {
            b.append(';');
            b.append(TAGS_KEY);
            b.append('=');
            b.append(tags);
        }

        if (getLabels().size() != 0) {
            b.append(';');
            b.append(LABELS_KEY);
            b.append('=');
            b.append(labels);
        }

        if (getReferences().size() != 0) {
            b.append(';');
            b.append(REFERENCES_KEY);
            b.append('=');
            b.append(references);
        }

        if (getExtensions().size() != 0) {
            b.append(';');
            b.append(EXTENSIONS_KEY);
            b.append('=');
            b.append(extensions);
        }

        if (getOptions().size() != 0) {
            b.append(';');
            b.append(OPTIONS_KEY);
            b.append('=');
            b.append(options);
        }

        if (getFilters().size() != 0) {
            b.append(';');
            b.append(FILTERS_KEY);
            b.append('=');
            b.append(filters);
        }

        if (getAttributes().size() != 0) {
            b.append(';');
            b.append(ATTRIBUTES_KEY);
            b.append('=');
            b.append(attributes);
        }

        if (getValues().size() != 0) {
            b.append(';');
            b.append(VALUES_KEY);
            b.append('=');
            b.append(values);
        }

        if (getRules().size() != 0) {
            b.append(';');
            b.append(RULES_KEY);
            b.append('=');
            b.append(rules);
        }

        return b.toString();
    }

    private static final KeywordSet KEYWORD_TABLE = new KeywordSet(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
