package com.aspose.email;

/** Access to a property or field of the value of another node: target.memberName. */
class MemberNode extends IntPairBase {
    private final IntPairBase target;
    private final String memberName;

    /**
     * The line and column are passed to the base. Neither target nor memberName is checked for
     * null.
     */
    MemberNode(int line, int column, IntPairBase target, String memberName) {
        super(line, column);
        this.target = target;
        this.memberName = memberName;
    }

    IntPairBase getTarget() {
        return target;
    }

    String getMemberName() {
        return memberName;
    }
}
