/*
 * Represents a calendar method as text. It accepts only the eight keywords held in methodNames and
 * translates between that text and the integer codes 0 to 8. setValue checks text against the
 * keyword set before storing it, while the constructors store their argument unchecked. fromCode
 * and toCode are the two directions of the code mapping, with 0 standing for no method (null).
 */
package com.aspose.email;

import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.EnumExtensions;

class AppointmentMethodName extends TextBase {
    /**
     * Order matters here: setValue and toCode key on the position of a normalized value in this
     * set, so reordering the entries changes the codes that toCode returns.
     */
    private static final KeywordSet methodNames = new KeywordSet(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Shared instances returned by fromCode; methodOne through methodEight answer codes 1 through
     * 8 respectively.
     */
    public static final AppointmentMethodName methodOne = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodTwo = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodThree = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodFour = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodFive = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodSix = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodSeven = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    public static final AppointmentMethodName methodEight = new AppointmentMethodName(StringDecoder.decode(new byte[]{}));
    /** The method used when a calendar object names none (code 1). */
    static final AppointmentMethodName defaultValue = methodOne;

    private String value;

    public AppointmentMethodName() {
        super(methodKind);
    }

    public AppointmentMethodName(String value) {
        super(methodKind);
        this.value = value;
    }

    public AppointmentMethodName(Context cont, String value) {
        super(methodKind, cont);
        this.value = value;
    }

    @Override
    protected String getValue() {
        return value;
    }

    @Override
    protected void setValue(String value) {
        // Null or empty text skips the check and is stored as is. Any other text must normalize to
        // one of the eight keywords, or an exception is thrown before the old value is replaced.
        if (!StringHelper.isNullOrEmpty(value))
            switch (methodNames.indexOf(StringHelper.normalize(value))) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            default:
                throw new AsposeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
            }
        this.value = value;
    }

    /**
     * Code 0 yields null rather than an instance; codes outside 0 to 8 throw, with the message
     * rendering the code through AppointmentMethodType.
     */
    static AppointmentMethodName fromCode(int value) {
        switch (value) {
        case 0:
            return null;
        case 1:
            return methodOne;
        case 2:
            return methodTwo;
        case 3:
            return methodThree;
        case 4:
            return methodFour;
        case 5:
            return methodFive;
        case 6:
            return methodSix;
        case 7:
            return methodSeven;
        case 8:
            return methodEight;
        default:
            throw new AsposeArgumentOutOfRangeException(
                    StringHelper.format("Unexpected value is discovered: {0}",
                            new Object[]{EnumExtensions.toString(AppointmentMethodType.class, value)}));
        }
    }

    public static int toCode(AppointmentMethodName value) {
        // A null or empty value maps to 0, mirroring fromCode(0) returning null.
        if (value == null || StringHelper.isNullOrEmpty(value.getValue()))
            return 0;
        String selector = value.getValue();
        if (selector == null)
            selector = "";
        // A keyword's position is not its code: for example, a value found at index 0 gives 4, at
        // index 4 gives 1, and at index 2 gives 7.
        switch (methodNames.indexOf(StringHelper.normalize(selector))) {
        case 0:
            return 4;
        case 1:
            return 5;
        case 2:
            return 7;
        case 3:
            return 8;
        case 4:
            return 1;
        case 5:
            return 6;
        case 6:
            return 3;
        case 7:
            return 2;
        }

        // Reached when the text matches none of the keywords, which can happen for instances built
        // through a constructor, since those skip setValue's check.
        throw new AsposeArgumentOutOfRangeException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{value}));
    }

}
