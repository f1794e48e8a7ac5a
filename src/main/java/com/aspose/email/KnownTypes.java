/*
 * Maps header names to factories that build typed HeaderField values. A single shared instance
 * registers sixty nested factories in its constructor, one per HeaderField name constant. create
 * looks up the name and delegates to the matching factory, falling back to a generic
 * StringValueItem for unregistered names. Each nested factory ignores the name it is given and
 * returns a new object on every call.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

final class KnownTypes extends ValueFactory {
	/**
	 * Keyed by the header name passed to create and filled in the private constructor. The field
	 * is package-visible and not final, so code in this package can still change it.
	 */
	Dictionary<String, ValueFactory> factories = new Dictionary<String, ValueFactory>();

	/**
	 * Registered under HeaderField.headerTextUpperJ; builds a WellKnownFolder from context and
	 * value.
	 */
	private static class ValueFactory01 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new WellKnownFolder(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperP; builds a TextPart from context and value.
	 */
	private static class ValueFactory02 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextPart(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperQ; builds a ValueKind03 from context and value.
	 */
	private static class ValueFactory03 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind03(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextH2; builds a TextValue from context and value.
	 */
	private static class ValueFactory04 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextValue(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperR; builds a StringListValue from context and
	 * value.
	 */
	private static class ValueFactory05 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new StringListValue(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextJ; builds a TextValue2 from context and value.
	 */
	private static class ValueFactory06 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextValue2(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperS; builds a ValueKind07 from context and value.
	 */
	private static class ValueFactory07 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind07(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperB; builds a ValueKind08 from context and value.
	 */
	private static class ValueFactory08 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind08(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperT; builds a StringPropertyItem from context and
	 * value.
	 */
	private static class ValueFactory09 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new StringPropertyItem(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAa; builds a TextNode from context and value.
	 */
	private static class ValueFactory10 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextNode(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextK; builds a ValueKind11 from context and value.
	 */
	private static class ValueFactory11 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind11(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextL; builds a MailTextProperty from context and value.
	 */
	private static class ValueFactory12 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new MailTextProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperN; builds a ValueKind13 from context and value.
	 */
	private static class ValueFactory13 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind13(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextT; builds a ValueKind14 from context and value.
	 */
	private static class ValueFactory14 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind14(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextM; builds a NameProperty from context and value.
	 */
	private static class ValueFactory15 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new NameProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperC; builds a ValueKind16 from context and value.
	 */
	private static class ValueFactory16 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind16(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperO; builds a SectionPart from context and value.
	 */
	private static class ValueFactory17 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new SectionPart(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperU; builds a ValueKind18 from context and value.
	 */
	private static class ValueFactory18 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind18(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperV; builds a ValueKind19 from context and value.
	 */
	private static class ValueFactory19 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind19(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAb; builds a FlaggedFolder from context and value.
	 */
	private static class ValueFactory20 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new FlaggedFolder(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperD; builds a TextBuffer3 from context and value.
	 */
	private static class ValueFactory21 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextBuffer3(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextN; builds a ValueKind22 from context and value.
	 */
	private static class ValueFactory22 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind22(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextO2; builds a ValueKind23 from context and value.
	 */
	private static class ValueFactory23 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind23(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAc; builds a ValueKind24 from context and value.
	 */
	private static class ValueFactory24 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind24(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextP; builds a ValueKind25 from context and value.
	 */
	private static class ValueFactory25 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind25(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAd; builds a ValueKind26 from context and value.
	 */
	private static class ValueFactory26 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind26(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextI; builds an AppointmentMethodName from context and
	 * value.
	 */
	private static class ValueFactory27 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new AppointmentMethodName(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAe; builds a ValueKind28 from context and value.
	 */
	private static class ValueFactory28 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind28(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextQ; builds an EmailAddressField from context and
	 * value.
	 */
	private static class ValueFactory29 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new EmailAddressField(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextR; builds an IntegerField from context and value.
	 */
	private static class ValueFactory30 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new IntegerField(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAf; builds a ValueKind31 from context and value.
	 */
	private static class ValueFactory31 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind31(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextS; builds a ValueKind32 from context and value.
	 */
	private static class ValueFactory32 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind32(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextF2; builds a ValueKind33 from context and value.
	 */
	private static class ValueFactory33 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind33(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperY; builds a ValueKind34 from context and value.
	 */
	private static class ValueFactory34 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind34(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperA; builds a ValueKind35 from context and value.
	 */
	private static class ValueFactory35 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind35(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAg; builds a ValueKind36 from context and value.
	 */
	private static class ValueFactory36 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind36(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperW; builds a ValueKind37 from context and value.
	 */
	private static class ValueFactory37 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind37(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperK; builds a ListPart from context and value.
	 */
	private static class ValueFactory38 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ListPart(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperM; builds a ValueKind39 from context and value.
	 */
	private static class ValueFactory39 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind39(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperX; builds a ValueKind40 from context and value.
	 */
	private static class ValueFactory40 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind40(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperZ; builds a RecurrenceProperty from context and
	 * value.
	 */
	private static class ValueFactory41 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new RecurrenceProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextU; builds a ValueKind42 from context and value.
	 */
	private static class ValueFactory42 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind42(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextV; builds a ValueKind43 from context and value.
	 */
	private static class ValueFactory43 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind43(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAh; builds a ValueKind44 from context and value.
	 */
	private static class ValueFactory44 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind44(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextW; builds a TextSetting from context and value.
	 */
	private static class ValueFactory45 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextSetting(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAi; builds a TextProperty from context and value.
	 */
	private static class ValueFactory46 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextX; builds a NamedToken from context and value.
	 */
	private static class ValueFactory47 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new NamedToken(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperL; builds a ParsedHeader from context and value.
	 */
	private static class ValueFactory48 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ParsedHeader(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperE; builds a UidProperty from context and value.
	 */
	private static class ValueFactory49 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new UidProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperF; builds a TextProperty2 from context and
	 * value.
	 */
	private static class ValueFactory50 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new TextProperty2(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperG; builds a UriProperty from context and value.
	 */
	private static class ValueFactory51 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new UriProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperH; builds a UriListProperty from context and
	 * value.
	 */
	private static class ValueFactory52 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new UriListProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextUpperI; builds a StringValueProperty from context and
	 * value.
	 */
	private static class ValueFactory53 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new StringValueProperty(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextY; builds a ValueKind54 from context and value.
	 */
	private static class ValueFactory54 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind54(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextZ2; builds a ValueKind55 from context and value.
	 */
	private static class ValueFactory55 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind55(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextG; builds a MimeParameter from context and value.
	 */
	private static class ValueFactory56 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new MimeParameter(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAj. Unlike most factories here, it builds a
	 * ValueKind57 from the value alone and drops the context.
	 */
	private static class ValueFactory57 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind57(value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAk. It builds a ValueKind58 from the value alone and
	 * also drops the context.
	 */
	private static class ValueFactory58 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind58(value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAl; builds a ValueKind59 from context and value.
	 */
	private static class ValueFactory59 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind59(context, value);
		}
	}

	/**
	 * Registered under HeaderField.headerTextAm; builds a ValueKind60 from context and value.
	 */
	private static class ValueFactory60 extends ValueFactory {

		@Override
		public HeaderField create(String name, Context context, String value) {
			return new ValueKind60(context, value);
		}
	}

	/**
	 * Returns the one instance built during class initialization, whose map is shared by every
	 * caller.
	 */
	public static KnownTypes getInstance() {
		return INSTANCE;
	}

	private static final KnownTypes INSTANCE = new KnownTypes();

	/**
	 * Each set_Item overwrites any earlier entry for the same key. If two of these constants held
	 * equal strings, the later factory would replace the earlier one and that one could never be
	 * reached.
	 */
	private KnownTypes() {
		factories.set_Item(HeaderField.headerTextUpperJ, createFactory01());
		factories.set_Item(HeaderField.headerTextUpperP, createFactory02());
		factories.set_Item(HeaderField.headerTextUpperQ, createFactory03());
		factories.set_Item(HeaderField.headerTextH2, createFactory04());
		factories.set_Item(HeaderField.headerTextUpperR, createFactory05());
		factories.set_Item(HeaderField.headerTextJ, createFactory06());
		factories.set_Item(HeaderField.headerTextUpperS, createFactory07());
		factories.set_Item(HeaderField.headerTextUpperB, createFactory08());
		factories.set_Item(HeaderField.headerTextUpperT, createFactory09());
		factories.set_Item(HeaderField.headerTextAa, createFactory10());
		factories.set_Item(HeaderField.headerTextK, createFactory11());
		factories.set_Item(HeaderField.headerTextL, createFactory12());
		factories.set_Item(HeaderField.headerTextUpperN, createFactory13());
		factories.set_Item(HeaderField.headerTextT, createFactory14());
		factories.set_Item(HeaderField.headerTextM, createFactory15());
		factories.set_Item(HeaderField.headerTextUpperC, createFactory16());
		factories.set_Item(HeaderField.headerTextUpperO, createFactory17());
		factories.set_Item(HeaderField.headerTextUpperU, createFactory18());
		factories.set_Item(HeaderField.headerTextUpperV, createFactory19());
		factories.set_Item(HeaderField.headerTextAb, createFactory20());
		factories.set_Item(HeaderField.headerTextUpperD, createFactory21());
		factories.set_Item(HeaderField.headerTextN, createFactory22());
		factories.set_Item(HeaderField.headerTextO2, createFactory23());
		factories.set_Item(HeaderField.headerTextAc, createFactory24());
		factories.set_Item(HeaderField.headerTextP, createFactory25());
		factories.set_Item(HeaderField.headerTextAd, createFactory26());
		factories.set_Item(HeaderField.headerTextI, createFactory27());
		factories.set_Item(HeaderField.headerTextAe, createFactory28());
		factories.set_Item(HeaderField.headerTextQ, createFactory29());
		factories.set_Item(HeaderField.headerTextR, createFactory30());
		factories.set_Item(HeaderField.headerTextAf, createFactory31());
		factories.set_Item(HeaderField.headerTextS, createFactory32());
		factories.set_Item(HeaderField.headerTextF2, createFactory33());
		factories.set_Item(HeaderField.headerTextUpperY, createFactory34());
		factories.set_Item(HeaderField.headerTextUpperA, createFactory35());
		factories.set_Item(HeaderField.headerTextAg, createFactory36());
		factories.set_Item(HeaderField.headerTextUpperW, createFactory37());
		factories.set_Item(HeaderField.headerTextUpperK, createFactory38());
		factories.set_Item(HeaderField.headerTextUpperM, createFactory39());
		factories.set_Item(HeaderField.headerTextUpperX, createFactory40());
		factories.set_Item(HeaderField.headerTextUpperZ, createFactory41());
		factories.set_Item(HeaderField.headerTextU, createFactory42());
		factories.set_Item(HeaderField.headerTextV, createFactory43());
		factories.set_Item(HeaderField.headerTextAh, createFactory44());
		factories.set_Item(HeaderField.headerTextW, createFactory45());
		factories.set_Item(HeaderField.headerTextAi, createFactory46());
		factories.set_Item(HeaderField.headerTextX, createFactory47());
		factories.set_Item(HeaderField.headerTextUpperL, createFactory48());
		factories.set_Item(HeaderField.headerTextUpperE, createFactory49());
		factories.set_Item(HeaderField.headerTextUpperF, createFactory50());
		factories.set_Item(HeaderField.headerTextUpperG, createFactory51());
		factories.set_Item(HeaderField.headerTextUpperH, createFactory52());
		factories.set_Item(HeaderField.headerTextUpperI, createFactory53());
		factories.set_Item(HeaderField.headerTextY, createFactory54());
		factories.set_Item(HeaderField.headerTextZ2, createFactory55());
		factories.set_Item(HeaderField.headerTextG, createFactory56());
		factories.set_Item(HeaderField.headerTextAj, createFactory57());
		factories.set_Item(HeaderField.headerTextAk, createFactory58());
		factories.set_Item(HeaderField.headerTextAl, createFactory59());
		factories.set_Item(HeaderField.headerTextAm, createFactory60());
	}

	private ValueFactory createFactory01() {
		return new ValueFactory01();
	}

	private ValueFactory createFactory02() {
		return new ValueFactory02();
	}

	private ValueFactory createFactory03() {
		return new ValueFactory03();
	}

	private ValueFactory createFactory04() {
		return new ValueFactory04();
	}

	private ValueFactory createFactory05() {
		return new ValueFactory05();
	}

	private ValueFactory createFactory06() {
		return new ValueFactory06();
	}

	private ValueFactory createFactory07() {
		return new ValueFactory07();
	}

	private ValueFactory createFactory08() {
		return new ValueFactory08();
	}

	private ValueFactory createFactory09() {
		return new ValueFactory09();
	}

	private ValueFactory createFactory10() {
		return new ValueFactory10();
	}

	private ValueFactory createFactory11() {
		return new ValueFactory11();
	}

	private ValueFactory createFactory12() {
		return new ValueFactory12();
	}

	private ValueFactory createFactory13() {
		return new ValueFactory13();
	}

	private ValueFactory createFactory14() {
		return new ValueFactory14();
	}

	private ValueFactory createFactory15() {
		return new ValueFactory15();
	}

	private ValueFactory createFactory16() {
		return new ValueFactory16();
	}

	private ValueFactory createFactory17() {
		return new ValueFactory17();
	}

	private ValueFactory createFactory18() {
		return new ValueFactory18();
	}

	private ValueFactory createFactory19() {
		return new ValueFactory19();
	}

	private ValueFactory createFactory20() {
		return new ValueFactory20();
	}

	private ValueFactory createFactory21() {
		return new ValueFactory21();
	}

	private ValueFactory createFactory22() {
		return new ValueFactory22();
	}

	private ValueFactory createFactory23() {
		return new ValueFactory23();
	}

	private ValueFactory createFactory24() {
		return new ValueFactory24();
	}

	private ValueFactory createFactory25() {
		return new ValueFactory25();
	}

	private ValueFactory createFactory26() {
		return new ValueFactory26();
	}

	private ValueFactory createFactory27() {
		return new ValueFactory27();
	}

	private ValueFactory createFactory28() {
		return new ValueFactory28();
	}

	private ValueFactory createFactory29() {
		return new ValueFactory29();
	}

	private ValueFactory createFactory30() {
		return new ValueFactory30();
	}

	private ValueFactory createFactory31() {
		return new ValueFactory31();
	}

	private ValueFactory createFactory32() {
		return new ValueFactory32();
	}

	private ValueFactory createFactory33() {
		return new ValueFactory33();
	}

	private ValueFactory createFactory34() {
		return new ValueFactory34();
	}

	private ValueFactory createFactory35() {
		return new ValueFactory35();
	}

	private ValueFactory createFactory36() {
		return new ValueFactory36();
	}

	private ValueFactory createFactory37() {
		return new ValueFactory37();
	}

	private ValueFactory createFactory38() {
		return new ValueFactory38();
	}

	private ValueFactory createFactory39() {
		return new ValueFactory39();
	}

	private ValueFactory createFactory40() {
		return new ValueFactory40();
	}

	private ValueFactory createFactory41() {
		return new ValueFactory41();
	}

	private ValueFactory createFactory42() {
		return new ValueFactory42();
	}

	private ValueFactory createFactory43() {
		return new ValueFactory43();
	}

	private ValueFactory createFactory44() {
		return new ValueFactory44();
	}

	private ValueFactory createFactory45() {
		return new ValueFactory45();
	}

	private ValueFactory createFactory46() {
		return new ValueFactory46();
	}

	private ValueFactory createFactory47() {
		return new ValueFactory47();
	}

	private ValueFactory createFactory48() {
		return new ValueFactory48();
	}

	private ValueFactory createFactory49() {
		return new ValueFactory49();
	}

	private ValueFactory createFactory50() {
		return new ValueFactory50();
	}

	private ValueFactory createFactory51() {
		return new ValueFactory51();
	}

	private ValueFactory createFactory52() {
		return new ValueFactory52();
	}

	private ValueFactory createFactory53() {
		return new ValueFactory53();
	}

	private ValueFactory createFactory54() {
		return new ValueFactory54();
	}

	private ValueFactory createFactory55() {
		return new ValueFactory55();
	}

	private ValueFactory createFactory56() {
		return new ValueFactory56();
	}

	private ValueFactory createFactory57() {
		return new ValueFactory57();
	}

	private ValueFactory createFactory58() {
		return new ValueFactory58();
	}

	private ValueFactory createFactory59() {
		return new ValueFactory59();
	}

	private ValueFactory createFactory60() {
		return new ValueFactory60();
	}

	/**
	 * Uses a one-element array as an out parameter for tryGetValue. For example, a name equal to
	 * HeaderField.headerTextI finds the factory that yields an AppointmentMethodName. An
	 * unregistered non-empty name yields a StringValueItem carrying name, context and value. An
	 * empty name yields a StringValueItem built from the name alone, so context and value are
	 * dropped.
	 */
	@Override
	public HeaderField create(String name, Context context, String value) {
		ValueFactory[] found = new ValueFactory[] { null };
		boolean hasFactory = factories.tryGetValue(name, found);
		ValueFactory f = found[0];
		if (hasFactory) {
			return f.create(name, context, value);
		} else {
			if (isNonEmpty(name)) {
				return new StringValueItem(name, context, value);
			} else {
				return new StringValueItem(name);
			}
		}
	}

	/**
	 * True when the value differs from the empty string and has positive length; for any non-null
	 * string the two tests agree.
	 */
	private boolean isNonEmpty(String value) {
		return StringHelper.notEquals(value, "") && value.length() > "".length();
	}
}
