/*
 * A mutable group of five ints. equals and hashCode compare field by field, so two quintets with
 * the same fields are equal and hash alike. copy gives an independent snapshot.
 */
package com.aspose.email;

/** Five ints kept together as one value (the saved state of a lexer: position, line, column, depth, mode). */
class IntQuintet {
    /**
     * The fields are package-visible and mutable. Changing one after the object is stored as a
     * hash key changes its hash.
     */
    int first;
    int second;
    int third;
    int fourth;
    int fifth;

    IntQuintet() {
    }

    IntQuintet(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    IntQuintet copy() {
        return new IntQuintet(first, second, third, fourth, fifth);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof IntQuintet)) {
            return false;
        }
        IntQuintet other = (IntQuintet) obj;
        return first == other.first && second == other.second && third == other.third
            && fourth == other.fourth && fifth == other.fifth;
    }

    @Override
    public int hashCode() {
        // For example, (1,2,3,4,5) gives 33, then 1026, then 31810, then 986115. Large fields
        // overflow and wrap silently.
        return (((first * 31 + second) * 31 + third) * 31 + fourth) * 31 + fifth;
    }
}
