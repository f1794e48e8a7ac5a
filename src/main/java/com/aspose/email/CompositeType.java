/*
 * Holds an integer pair through IntPairBase together with a name, an element type and type
 * arguments, all fixed at construction; getTypeArguments hands back the stored array itself.
 */
package com.aspose.email;

class CompositeType extends IntPairBase {
    public CompositeType(int i, int j, IntPairBase elementType, String name,
            IntPairBase[] typeArguments) {
        super(i, j);
        this.name = name;
        this.typeArguments = typeArguments;
        this.elementType = elementType;
    }

    public IntPairBase getElementType() {
        return elementType;
    }

    public IntPairBase[] getTypeArguments() {
        return typeArguments;
    }

    public String getName() {
        return name;
    }

    private final String name;

    private final IntPairBase[] typeArguments;

    private final IntPairBase elementType;
}
