/*
 * A value-type triple of comparison, occurrence and value that picks a day in a month. copyTo,
 * copy and both clone methods give a new token with the same fields. equals and hashCode both use
 * all three fields, so equal tokens hash alike.
 */
package com.aspose.email;

class RuleToken extends com.aspose.email.system.Struct {
    
    public final int getComparison() {
        return comparison;
    }
    
    public final int getValue() {
        return value;
    }
    
    public final int getOccurrence() {
        return occurrence;
    }
    
    private int comparison;
    private int occurrence;
    private int value;
    
    public RuleToken() {
    }
    
    public RuleToken(int comparison, int occurrence, int value) {
        this.comparison = comparison;
        this.occurrence = occurrence;
        this.value = value;
    }
    
    @Override
    public String toString() {
        // Comparison 0 prints only the value; any other comparison formats its symbol with
        // occurrence and value, so comparisonSymbol must accept it.
        return (comparison == 0) ? com.aspose.email.internal.lang.IntegerHelper.intToString(this.value) : com.aspose.email.internal.lang.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{comparisonSymbol(comparison), com.aspose.email.internal.util.Bits.box(this.occurrence), com.aspose.email.internal.util.Bits.box(this.value)});
    }
    
    private String comparisonSymbol(int value) {
        switch (value) {
            case 0:
                return " ";
            case 1:
                return StringDecoder.decode(new byte[]{});
            case 2:
                return ">=";
            case 3:
                return "<=";
            // Comparisons outside 0 to 3 throw here, and toString throws with them.
            default:
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
        }
    }
    
    public void copyTo(RuleToken target) {
        target.comparison = this.comparison;
        target.occurrence = this.occurrence;
        target.value = this.value;
    }
    
    public RuleToken copy() {
        RuleToken result = new RuleToken();
        copyTo(result);
        return result;
    }
    
    @Override
    public Object clone() {
        return copy();
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For comparison 2, value 5 and occurrence 3 the steps give 33, then 1028, then 31871.
        result = prime * result + comparison;
        result = prime * result + value;
        result = prime * result + occurrence;
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        // The assert fires only when Java assertions are enabled; otherwise a null argument
        // returns false on the next check.
        assert obj != null;
        if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof RuleToken)) {
            return false;
        }
        return sameFields((RuleToken) obj);
    }
    
    private boolean sameFields(RuleToken token) {
        return (token.comparison == this.comparison) && (token.occurrence == this.occurrence) && (token.value == this.value);
    }
    
    @Override
    public java.lang.Object Clone() {
        return copy();
    }
    
    @Override
    public void CloneTo(java.lang.Object target) {
        // The target must be a RuleToken, or the cast throws ClassCastException.
        copyTo((RuleToken) target);
    }
}
