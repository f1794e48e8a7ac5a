/*
 * Maps header parameter names to parsers and turns a name and raw value into a HeaderParameter.
 * The single shared instance fills its dictionary once in the private constructor with one nested
 * factory per name; parse looks the name up and delegates, falling back to EncodedNameRequest for
 * names with no factory. Plain factories wrap the value in a fresh object, while lookup factories
 * build a candidate and return a shared static instance of the same type when it matches, so
 * recognised values come back as the same object. Every nested factory ignores the name argument
 * and holds a back reference to the registry.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class PropertyParserRegistry implements HeaderParameterParser {
    /**
     * Keyed by parameter name; set_Item replaces an existing key, so if two registered names were
     * equal only the later factory would remain.
     */
    Dictionary<String, HeaderParameterParser> factories = new Dictionary<String, HeaderParameterParser>();

    /**
     * Wraps every value in a new DefaultTextParameter, with no lookup; registered under
     * propertyNameB3.
     */
    private static class DefaultTextFactory implements HeaderParameterParser {
        public DefaultTextFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        /**
         * Back reference set once by the constructor; parse does not read it, and the other
         * factories follow the same pattern.
         */
        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new DefaultTextParameter(value);
        }
    }

    /**
     * Wraps every value in a new TextParameter; registered under propertyNameC3.
     */
    private static class TextFactory implements HeaderParameterParser {
        public TextFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new TextParameter(value);
        }
    }

    /**
     * Wraps every value in a new HeaderTextParameter; registered under the literal key given in
     * the constructor rather than a propertyName constant.
     */
    private static class HeaderFactory implements HeaderParameterParser {
        public HeaderFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new HeaderTextParameter(value);
        }
    }

    /**
     * Lookup factory for WellKnownValue, registered under propertyNameD. It tests the shared
     * valueX, valueY, valueZ, valueUpperA and valueUpperB in that order and returns the first that
     * matches.
     */
    private static class ConstantLookupFactory implements HeaderParameterParser {
        public ConstantLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            // The candidate is built before any test because each shared instance is matched
            // against it; with no match the candidate itself is returned, so the result is never
            // null.
            final WellKnownValue data = new WellKnownValue(value);
            if (WellKnownValue.valueX.matches(data))
                return WellKnownValue.valueX;
            else if (WellKnownValue.valueY.matches(data))
                return WellKnownValue.valueY;
            else if (WellKnownValue.valueZ.matches(data))
                return WellKnownValue.valueZ;
            else if (WellKnownValue.valueUpperA.matches(data))
                return WellKnownValue.valueUpperA;
            else if (WellKnownValue.valueUpperB.matches(data))
                return WellKnownValue.valueUpperB;
            else
                return data;
        }
    }

    /**
     * Wraps every value in a new DateParameter; registered under propertyNameE.
     */
    private static class DateFactory implements HeaderParameterParser {
        public DateFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new DateParameter(value);
        }
    }

    /**
     * Wraps every value in a new ByteArrayParameter; registered under propertyNameF.
     */
    private static class ByteArrayFactory implements HeaderParameterParser {
        public ByteArrayFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new ByteArrayParameter(value);
        }
    }

    /**
     * Wraps every value in a new ListParameter; registered under propertyNameG.
     */
    private static class ListFactory implements HeaderParameterParser {
        public ListFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new ListParameter(value);
        }
    }

    /**
     * Lookup factory for EnumParameter, registered under propertyNameH. Only the shared second and
     * fifth instances are tested, second first; any other value comes back as the new candidate.
     */
    private static class EnumLookupFactory implements HeaderParameterParser {
        public EnumLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final EnumParameter val = new EnumParameter(value);
            if (EnumParameter.second.matches(val))
                return EnumParameter.second;
            else if (EnumParameter.fifth.matches(val))
                return EnumParameter.fifth;
            else
                return val;
        }
    }

    /**
     * Wraps every value in a new ReferenceParameter; registered under propertyNameI.
     */
    private static class ReferenceFactory implements HeaderParameterParser {
        public ReferenceFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new ReferenceParameter(value);
        }
    }

    /**
     * Lookup factory for WellKnownText, registered under propertyNameJ. The order is FIRST,
     * SECOND, FOURTH, THIRD, so if a value matched both FOURTH and THIRD, FOURTH would be
     * returned.
     */
    private static class FlagLookupFactory implements HeaderParameterParser {
        public FlagLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final WellKnownText data = new WellKnownText(value);
            if (WellKnownText.FIRST.matches(data))
                return WellKnownText.FIRST;
            else if (WellKnownText.SECOND.matches(data))
                return WellKnownText.SECOND;
            else if (WellKnownText.FOURTH.matches(data))
                return WellKnownText.FOURTH;
            else if (WellKnownText.THIRD.matches(data))
                return WellKnownText.THIRD;
            else
                return data;
        }
    }

    /**
     * Wraps every value in a new Marker; registered under propertyNameK.
     */
    private static class AddressFactory implements HeaderParameterParser {
        public AddressFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new Marker(value);
        }
    }

    /**
     * Wraps every value in a new NamedObjectIdentifier; registered under propertyNameL.
     */
    private static class AttachmentInfoFactory implements HeaderParameterParser {
        public AttachmentInfoFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new NamedObjectIdentifier(value);
        }
    }

    /**
     * Lookup factory for TokenType, registered under propertyNameM, the same name TokenType passes
     * to its superclass. The seven shared instances are tested in declaration order, first to
     * seventh. Since the TokenType constructor unquotes its text, quoted and unquoted input store
     * the same value.
     */
    private static class ContentTypeLookupFactory implements HeaderParameterParser {
        public ContentTypeLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final TokenType val = new TokenType(value);
            if (TokenType.first.matches(val))
                return TokenType.first;
            else if (TokenType.second.matches(val))
                return TokenType.second;
            else if (TokenType.third.matches(val))
                return TokenType.third;
            else if (TokenType.fourth.matches(val))
                return TokenType.fourth;
            else if (TokenType.fifth.matches(val))
                return TokenType.fifth;
            else if (TokenType.sixth.matches(val))
                return TokenType.sixth;
            else if (TokenType.seventh.matches(val))
                return TokenType.seventh;
            else
                return val;
        }
    }

    /**
     * Lookup factory for ContentEncodingType, registered under propertyNameN; FALLBACK is tested
     * before DEFAULT, and an unmatched value returns the candidate.
     */
    private static class EncodingLookupFactory implements HeaderParameterParser {
        public EncodingLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final ContentEncodingType val = new ContentEncodingType(value);
            if (ContentEncodingType.FALLBACK.matches(val))
                return ContentEncodingType.FALLBACK;
            else if (ContentEncodingType.DEFAULT.matches(val))
                return ContentEncodingType.DEFAULT;
            else
                return val;
        }
    }

    /**
     * Lookup factory for NamedConstant, registered under propertyNameP; FIRST, SECOND and THIRD
     * are tested in that order.
     */
    private static class CharsetLookupFactory implements HeaderParameterParser {
        public CharsetLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final NamedConstant data = new NamedConstant(value);
            if (NamedConstant.FIRST.matches(data))
                return NamedConstant.FIRST;
            else if (NamedConstant.SECOND.matches(data))
                return NamedConstant.SECOND;
            else if (NamedConstant.THIRD.matches(data))
                return NamedConstant.THIRD;
            else
                return data;
        }
    }

    /**
     * Lookup factory for DispositionParameter, registered under propertyNameO; the shared first
     * instance is tested before second.
     */
    private static class DispositionLookupFactory implements HeaderParameterParser {
        public DispositionLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final DispositionParameter val = new DispositionParameter(value);
            if (DispositionParameter.first.matches(val))
                return DispositionParameter.first;
            else if (DispositionParameter.second.matches(val))
                return DispositionParameter.second;
            else
                return val;
        }
    }

    /**
     * Lookup factory for KeywordType, registered under propertyNameQ, the same name KeywordType
     * gives its superclass. The four shared instances are tested first to fourth, and the
     * constructor unquotes the value before any test.
     */
    private static class AuthMethodLookupFactory implements HeaderParameterParser {
        public AuthMethodLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final KeywordType val = new KeywordType(value);
            if (KeywordType.first.matches(val))
                return KeywordType.first;
            else if (KeywordType.second.matches(val))
                return KeywordType.second;
            else if (KeywordType.third.matches(val))
                return KeywordType.third;
            else if (KeywordType.fourth.matches(val))
                return KeywordType.fourth;
            else
                return val;
        }
    }

    /**
     * Lookup factory for TransferParameter, registered under propertyNameR; first is tested before
     * second.
     */
    private static class TransferLookupFactory implements HeaderParameterParser {
        public TransferLookupFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final TransferParameter val = new TransferParameter(value);
            if (TransferParameter.first.matches(val))
                return TransferParameter.first;
            else if (TransferParameter.second.matches(val))
                return TransferParameter.second;
            else
                return val;
        }
    }

    /**
     * Wraps every value in a new MailboxParameter; registered under propertyNameS.
     */
    private static class MailboxFactory implements HeaderParameterParser {
        public MailboxFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new MailboxParameter(value);
        }
    }

    /**
     * Wraps every value in a new RawHeader; registered under propertyNameT.
     */
    private static class StreamFactory implements HeaderParameterParser {
        public StreamFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new RawHeader(value);
        }
    }

    /**
     * Registered under propertyNameU; unlike the other factories, it transforms the text before
     * wrapping it.
     */
    private static class Base64Factory implements HeaderParameterParser {
        public Base64Factory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            // Base64Parameter receives the text after HeaderUtil.unescape, not the raw value.
            return new Base64Parameter(HeaderUtil.unescape(value));
        }
    }

    /**
     * Lookup factory for HeaderFlag, registered under propertyNameV; the fourteen shared instances
     * are tested in numeric order, VALUE_1 to VALUE_14, and the first match wins.
     */
    private static class ContentTypeEnumFactory implements HeaderParameterParser {
        public ContentTypeEnumFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            final HeaderFlag val = new HeaderFlag(value);
            if (HeaderFlag.VALUE_1.matches(val))
                return HeaderFlag.VALUE_1;
            else if (HeaderFlag.VALUE_2.matches(val))
                return HeaderFlag.VALUE_2;
            else if (HeaderFlag.VALUE_3.matches(val))
                return HeaderFlag.VALUE_3;
            else if (HeaderFlag.VALUE_4.matches(val))
                return HeaderFlag.VALUE_4;
            else if (HeaderFlag.VALUE_5.matches(val))
                return HeaderFlag.VALUE_5;
            else if (HeaderFlag.VALUE_6.matches(val))
                return HeaderFlag.VALUE_6;
            else if (HeaderFlag.VALUE_7.matches(val))
                return HeaderFlag.VALUE_7;
            else if (HeaderFlag.VALUE_8.matches(val))
                return HeaderFlag.VALUE_8;
            else if (HeaderFlag.VALUE_9.matches(val))
                return HeaderFlag.VALUE_9;
            else if (HeaderFlag.VALUE_10.matches(val))
                return HeaderFlag.VALUE_10;
            else if (HeaderFlag.VALUE_11.matches(val))
                return HeaderFlag.VALUE_11;
            else if (HeaderFlag.VALUE_12.matches(val))
                return HeaderFlag.VALUE_12;
            else if (HeaderFlag.VALUE_13.matches(val))
                return HeaderFlag.VALUE_13;
            else if (HeaderFlag.VALUE_14.matches(val))
                return HeaderFlag.VALUE_14;
            else
                return val;
        }
    }

    /**
     * Wraps every value in a new QuotedText; registered under propertyNameW.
     */
    private static class ResourceFactory implements HeaderParameterParser {
        public ResourceFactory(PropertyParserRegistry value) {
            setOwner(value);
        }

        private PropertyParserRegistry owner;

        private void setOwner(PropertyParserRegistry value) {
            owner = value;
        }

        @Override
        public final HeaderParameter parse(String name, String value) {
            return new QuotedText(value);
        }
    }

    /**
     * Every caller shares this one registry and its dictionary.
     */
    public static PropertyParserRegistry getInstance() {
        return instance;
    }

    /**
     * Created during class initialization, which the JVM runs once, so the dictionary is filled
     * before getInstance can return it.
     */
    private static final PropertyParserRegistry instance = new PropertyParserRegistry();

    /**
     * Private, so the static instance is the only registry. It makes 23 registrations, one factory
     * object per name, and each factory is reused for every later parse of that name.
     */
    private PropertyParserRegistry() {
        factories.set_Item(HeaderParameter.propertyNameB3, createDefaultTextFactory());
        factories.set_Item(HeaderParameter.propertyNameC3, createTextFactory());
        factories.set_Item("", createHeaderFactory());
        factories.set_Item(HeaderParameter.propertyNameD, createConstantLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameE, createDateFactory());
        factories.set_Item(HeaderParameter.propertyNameF, createByteArrayFactory());
        factories.set_Item(HeaderParameter.propertyNameG, createListFactory());
        factories.set_Item(HeaderParameter.propertyNameH, createEnumLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameI, createReferenceFactory());
        factories.set_Item(HeaderParameter.propertyNameJ, createFlagLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameK, createAddressFactory());
        factories.set_Item(HeaderParameter.propertyNameL, createAttachmentInfoFactory());
        factories.set_Item(HeaderParameter.propertyNameM, createContentTypeLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameN, createEncodingLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameO, createDispositionLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameP, createCharsetLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameQ, createAuthMethodLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameR, createTransferLookupFactory());
        factories.set_Item(HeaderParameter.propertyNameS, createMailboxFactory());
        factories.set_Item(HeaderParameter.propertyNameT, createStreamFactory());
        // propertyNameV is registered before propertyNameU; the order matters only if two keys
        // were equal, when the later one would win.
        factories.set_Item(HeaderParameter.propertyNameV, createContentTypeEnumFactory());
        factories.set_Item(HeaderParameter.propertyNameU, createBase64Factory());
        factories.set_Item(HeaderParameter.propertyNameW, createResourceFactory());
    }

    /**
     * Each create method builds one factory bound to this registry and is called only from the
     * constructor.
     */
    private HeaderParameterParser createDefaultTextFactory() {
        return new DefaultTextFactory(this);
    }

    private HeaderParameterParser createTextFactory() {
        return new TextFactory(this);
    }

    private HeaderParameterParser createHeaderFactory() {
        return new HeaderFactory(this);
    }

    private HeaderParameterParser createConstantLookupFactory() {
        return new ConstantLookupFactory(this);
    }

    private HeaderParameterParser createDateFactory() {
        return new DateFactory(this);
    }

    private HeaderParameterParser createByteArrayFactory() {
        return new ByteArrayFactory(this);
    }

    private HeaderParameterParser createListFactory() {
        return new ListFactory(this);
    }

    private HeaderParameterParser createEnumLookupFactory() {
        return new EnumLookupFactory(this);
    }

    private HeaderParameterParser createReferenceFactory() {
        return new ReferenceFactory(this);
    }

    private HeaderParameterParser createFlagLookupFactory() {
        return new FlagLookupFactory(this);
    }

    private HeaderParameterParser createAddressFactory() {
        return new AddressFactory(this);
    }

    private HeaderParameterParser createAttachmentInfoFactory() {
        return new AttachmentInfoFactory(this);
    }

    private HeaderParameterParser createContentTypeLookupFactory() {
        return new ContentTypeLookupFactory(this);
    }

    private HeaderParameterParser createEncodingLookupFactory() {
        return new EncodingLookupFactory(this);
    }

    private HeaderParameterParser createDispositionLookupFactory() {
        return new DispositionLookupFactory(this);
    }

    private HeaderParameterParser createCharsetLookupFactory() {
        return new CharsetLookupFactory(this);
    }

    private HeaderParameterParser createAuthMethodLookupFactory() {
        return new AuthMethodLookupFactory(this);
    }

    private HeaderParameterParser createTransferLookupFactory() {
        return new TransferLookupFactory(this);
    }

    private HeaderParameterParser createMailboxFactory() {
        return new MailboxFactory(this);
    }

    private HeaderParameterParser createBase64Factory() {
        return new Base64Factory(this);
    }

    private HeaderParameterParser createStreamFactory() {
        return new StreamFactory(this);
    }

    private HeaderParameterParser createResourceFactory() {
        return new ResourceFactory(this);
    }

    private HeaderParameterParser createContentTypeEnumFactory() {
        return new ContentTypeEnumFactory(this);
    }

    /**
     * Resolves the name to its registered factory and lets that factory build the parameter from
     * the value.
     */
    @Override
    public final HeaderParameter parse(String name, String value) {
        // containsKey is checked first, so a missing name yields null here instead of going
        // through get_Item.
        HeaderParameterParser factory = factories.containsKey(name) ? factories.get_Item(name) : null;
        // For a name with no factory the result is an EncodedNameRequest built from the name and
        // value, so a registered or unregistered name always produces an object.
        return factory != null ? factory.parse(name, value)
                : isNonEmpty(name) ? new EncodedNameRequest(name, value) : new EncodedNameRequest(name, value);
    }

    private boolean isNonEmpty(String str) {
        return StringHelper.startsWith(str, "") && str.length() > "".length();
    }
}
