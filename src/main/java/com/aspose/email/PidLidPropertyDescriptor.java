package com.aspose.email;

import com.aspose.email.internal.lang.LongHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;

import java.util.UUID;

/**

 Defines a PidLid property.
 */
public class PidLidPropertyDescriptor extends PropertyDescriptor {
    private final PropertyGuid propertySetData = new PropertyGuid();

    /**

     Create instance of PidLid Property descriptor from specified long ID (PidLid tag).

     @param longId int64 ID, PidLid tag. The property set must be specified for this ID.
     @param type Property's expected data type.
     @param propertySet Property set ID (<see cref="Guid"/>).
     */
    public PidLidPropertyDescriptor(long longId, int type, UUID propertySet) {
        this(longId, type, PropertyGuid.fromUUID(propertySet));
    }

    PidLidPropertyDescriptor(long longId, int type, PropertyGuid propertySet) {
        this(StringHelper.EMPTY, longId, type, propertySet.cloneValue());
    }

    /**

     Create instance of PidLid Property descriptor from specified int64 ID (PidLid tag).

     @param canonicalName Property canonical name.
     @param longId int64 ID, PidLid tag. The property set must be specified for this ID.
     @param type Property's expected data type.
     @param propertySet Property set ID (<see cref="Guid"/>).
     */
    public PidLidPropertyDescriptor(String canonicalName, long longId, int type, UUID propertySet) {
        this(canonicalName, longId, type, PropertyGuid.fromUUID(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, long longId, int type, PropertyGuid propertySet) {
        this(canonicalName, null, longId, type, propertySet.cloneValue());
    }

    /**

     Create instance of PidLid Property descriptor from specified int64 ID (PidLid tag).

     @param canonicalName Property canonical name.
     @param name Property name.
     @param longId int64 ID, PidLid tag. The property set must be specified for this ID.
     @param type Property's expected data type.
     @param propertySet Property set ID (<see cref="Guid"/>).
     */
    public PidLidPropertyDescriptor(String canonicalName, String name, long longId, int type, UUID propertySet) {
        this(canonicalName, name, longId, type, PropertyGuid.fromUUID(propertySet));
    }

    PidLidPropertyDescriptor(String canonicalName, String name, long longId, int type, PropertyGuid propertySet) {
        super(canonicalName, name, type);
        this.longId = longId;
        propertySet.copyTo(this.propertySetData);

        this.hash = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {LongHelper.formatLong(this.getLongId(), ""), Bits.box(this.getDataType()), Bits.box(this.getPropertySetStorage())}).hashCode();
        this.stringForm = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {this.getCanonicalName(), LongHelper.formatLong(this.getLongId(), ""), Bits.box(this.getDataType()), Bits.box(this.getPropertySetStorage())});
    }

    private final long longId;

    /**

     int64 ID for the property.
     */
    public final long getLongId() {
        return this.longId;
    }

    /**

     Guid of the DASL property set.
     */
    public final UUID getPropertySet() {
        return PropertyGuid.toUUID(this.getPropertySetStorage());
    }

    PropertyGuid getPropertySetStorage() {
        return this.propertySetData;
    }

    public static boolean op_Equality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2) {
        PidLidPropertyDescriptor a = pd1;
        PropertyDescriptor b = pd2;

        if (a == null && b == null) {
            return true;
        } else if (a != null && b != null) {
            return a.equals((Object) b);
        } else {
            return false;
        }
    }

    public static boolean op_Inequality(PidLidPropertyDescriptor pd1, PropertyDescriptor pd2) {
        return !op_Equality(pd1, pd2);
    }

    public boolean equals(Object value) {
        return super.equals(value);
    }

    public boolean equals(PropertyDescriptor value) {
        if (value != null && Bits.is(value, PidLidPropertyDescriptor.class)) {
            if (this.getUse8BitStringAsUnicode()) {
                switch (value.getDataType()) {
                // single-valued 8-bit and Unicode strings
                case 30:
                case 31:
                    if (this.getDataType() != 31 && this.getDataType() != 30) {
                        return false;
                    }

                    break;
                // multi-valued 8-bit and Unicode strings
                case 4126:
                case 4127:
                    if (this.getDataType() != 4127 && this.getDataType() != 4126) {
                        return false;
                    }

                    break;
                default:
                    if (value.getDataType() != this.getDataType()) {
                        return false; // treat as non-equal
                    }

                    break;
                }
            } else if (value.getDataType() != this.getDataType()) {
                return false; // treat as non-equal
            }

            PidLidPropertyDescriptor propertyDescriptor = (PidLidPropertyDescriptor) value;

            return this.getLongId() == propertyDescriptor.getLongId() && PropertyGuid.areEqual(this.getPropertySetStorage(), propertyDescriptor.getPropertySetStorage());
        }

        return false;
    }

    private final int hash;

    public int hashCode() {
        return hash;
    }

    private final String stringForm;

    public String toString() {
        return this.stringForm;
    }
}
