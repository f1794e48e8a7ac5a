/*
 * Defines fifteen public string constants that are decoded once, in the static block, when the
 * class first initializes. The class has no other behaviour.
 */
package com.aspose.email;

class LabelTags {

	/**
	 * Each tag is final and assigned only in the static block, so a new tag needs an assignment
	 * there or the class will not compile.
	 */
	public final static String FIRST_TAG;

	public final static String SECOND_TAG;
	
	public final static String THIRD_TAG;

	public final static String FOURTH_TAG;

	public final static String FIFTH_TAG;

	public final static String SIXTH_TAG;
	
	public final static String SEVENTH_TAG;

	public final static String EIGHTH_TAG;

	public final static String NINTH_TAG;

	public final static String TENTH_TAG;

	public final static String ELEVENTH_TAG;

	public final static String TWELFTH_TAG;

	public final static String THIRTEENTH_TAG;

	public final static String FOURTEENTH_TAG;

	public final static String FIFTEENTH_TAG;

	static {
		// An exception thrown here fails class initialization, and every later use of the class
		// then fails too.
		FIRST_TAG = StringDecoder.decode(new byte[]{});
		SECOND_TAG = StringDecoder.decode(new byte[]{});
		THIRD_TAG = StringDecoder.decode(new byte[]{});
		FOURTH_TAG = StringDecoder.decode(new byte[]{});
		FIFTH_TAG = StringDecoder.decode(new byte[]{});
		SIXTH_TAG = StringDecoder.decode(new byte[]{});
		SEVENTH_TAG = StringDecoder.decode(new byte[]{});
		EIGHTH_TAG = StringDecoder.decode(new byte[]{});
		NINTH_TAG = StringDecoder.decode(new byte[]{});
		TENTH_TAG = StringDecoder.decode(new byte[]{});
		ELEVENTH_TAG = StringDecoder.decode(new byte[]{});
		TWELFTH_TAG = StringDecoder.decode(new byte[]{});
		THIRTEENTH_TAG = StringDecoder.decode(new byte[]{});
		FOURTEENTH_TAG = StringDecoder.decode(new byte[]{});
		FIFTEENTH_TAG = StringDecoder.decode(new byte[]{});
	}
}
