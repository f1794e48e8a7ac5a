/*
 * Holds two IntPairBase values and a length beside the storage offset and nbi given to
 * IntPairBase, and returns each unchanged.
 */
package com.aspose.email;

class BranchNode2 extends IntPairBase {

	private final IntPairBase first;
	private final IntPairBase second;
	private final int length;

	public BranchNode2(int storageOffset, int nbi, IntPairBase pair1, int len, IntPairBase pair2) {
		super(storageOffset, nbi);
		this.first = pair1;
		this.second = pair2;
		this.length = len;
	}

	public IntPairBase getFirst3() {
		return first;
	}

	public IntPairBase getSecond3() {
		return second;
	}

	public int getLength() {
		return length;
	}
}
