/*
 * Builds the list of BasePathToElementType paths to request for an item. The constructor picks
 * known property descriptors by the item's runtime type and turns each into an extended field path
 * with toExtendedPath. Each path carries a type from toMapiType plus an id, a name or a tag. It
 * then appends the caller's descriptors through addDescriptor, which skips any path equal by
 * isSamePath to one already held. An unsupported descriptor or data type throws during
 * construction.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGuid;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.collections.generic.List;

class PropertyPathList {
    /**
     * Known-set paths come first, then caller paths not already present.
     */
    private List<BasePathToElementType> descriptors;

    private PropertyPathList() {
        descriptors = new List<>();
    }

    PropertyPathList(ItemType itemType, Iterable<PropertyDescriptor> propertyDescriptors) {
        List<PropertyDescriptor> items = null;
        // The item's runtime type picks the known property sets; COMMON is part of every chosen
        // combination.
        if (Bits.isInstance(itemType, SwitchState.class) || Bits.isInstance(itemType, PostItemType.class)) {
            items = KnownPropertyList.getValues().getBySets(new PropertyGuid[]{
                    KnownPropertySets.COMMON.getGuid(),
                    KnownPropertySets.MESSAGING.getGuid(),
                    KnownPropertySets.NOTE.getGuid()});
        } else if(Bits.isInstance(itemType, ContactItemType.class) ||
                Bits.isInstance(itemType, DistributionListType.class)){
            items = KnownPropertyList.getValues().getBySets(new PropertyGuid[]{
                    KnownPropertySets.COMMON.getGuid(),
                    KnownPropertySets.ADDRESS.getGuid()});
            // Contacts and distribution lists also get ACCOUNT and DISPLAY_NAME_PREFIX, added one
            // by one after the COMMON and ADDRESS sets.
            items.addItem(KnownPropertyList.ACCOUNT);
            items.addItem(KnownPropertyList.DISPLAY_NAME_PREFIX);
        } else if(Bits.isInstance(itemType, CalendarItemType.class)){
            items = KnownPropertyList.getValues().getBySets(new PropertyGuid[]{
                    KnownPropertySets.COMMON.getGuid(),
                    KnownPropertySets.APPOINTMENT.getGuid(),
                    KnownPropertySets.MEETING.getGuid()});
        } else if(Bits.isInstance(itemType, TaskType.class)){
            items = KnownPropertyList.getValues().getBySets(new PropertyGuid[]{
                    KnownPropertySets.COMMON.getGuid(),
                    KnownPropertySets.TASK.getGuid()});
        } else {
            // Other item types start with no known-set paths, so only caller descriptors end up in
            // the list.
            items = new List<>();
        }

        if (items != null) {
            // Known-set paths are added directly rather than through addDescriptor, so no
            // duplicate check is made here.
            descriptors = new List<>(items.size());
            for (PropertyDescriptor descriptor : items) {
                BasePathToElementType path = toExtendedPath(descriptor);
                descriptors.addItem(path);
            }
        }

        // A null iterable adds nothing; otherwise a caller descriptor matching a path already
        // held, known-set or earlier caller, is dropped.
        if (propertyDescriptors != null) {
            if (descriptors == null) {
                descriptors = new List<>();
            }

            for (PropertyDescriptor descriptor : propertyDescriptors) {
                addDescriptor(descriptor);
            }
        }
    }

    final void addDescriptor(PropertyDescriptor descriptor) {
        PathToExtendedFieldType path = toExtendedPath(descriptor);
        if (!containsPath(path)) {
            descriptors.addItem(path);
        }
    }

    final BasePathToElementType[] getPathElements() {
        return descriptors.toArray(new BasePathToElementType[0]);
    }

    private PathToExtendedFieldType toExtendedPath(PropertyDescriptor descriptor) {
        PathToExtendedFieldType path = new PathToExtendedFieldType();
        // The type is set first, so a descriptor with an unsupported data type throws before its
        // kind is checked.
        path.setPropertyType(toMapiType(descriptor.getDataType()));
        PidLidPropertyDescriptor pidLidDescriptor = Bits.asType(descriptor, PidLidPropertyDescriptor.class);
        // Kinds are tried in order lid, name, tag, and the first match decides the path's fields.
        if (pidLidDescriptor != null) {
            path.setPropertyId(Bits.convert(pidLidDescriptor.getLongId(), 11));
            path.setPropertySetId(pidLidDescriptor.getPropertySetStorage().toString(""));
            return path;
        }
        PidNamePropertyDescriptor pidNameDescriptor = Bits.asType(descriptor, PidNamePropertyDescriptor.class);
        // Lid and name descriptors both also carry their property set as text; a lid descriptor is
        // identified by number, a name descriptor by name.
        if (pidNameDescriptor != null) {
            path.setPropertyName(pidNameDescriptor.getName());
            path.setPropertySetId(pidNameDescriptor.getPropertySetStorage().toString(""));
            return path;
        }
        PidTagPropertyDescriptor pidTagDescriptor = Bits.asType(descriptor, PidTagPropertyDescriptor.class);
        if (pidTagDescriptor != null) {
            // Tag descriptors get only a tag built from the descriptor id, with no property set.
            path.setPropertyTag(StringHelper.concat(new String[]{"", GenderFormatter.format(pidTagDescriptor.getId(), "")}));
            return path;
        }

        // Any other descriptor subclass is rejected, with its type in the message.
        throw new AsposeArgumentException("Value '{0}' do not supported.", ObjectHelper.getType(descriptor));
    }

    private boolean containsPath(BasePathToElementType element) {
        // Linear scan, so each caller descriptor costs one comparison per path already held.
        for (BasePathToElementType descriptor : descriptors) {
            if (isSamePath(element, descriptor)) {
                return true;
            }
        }
        return false;
    }

    private MapiPropertyTypeType toMapiType(int dataType) {
        // Among the listed codes, setting 0x1000 gives the multi-valued form of the same base
        // code: 3 maps to INTEGER and 0x1003 to INTEGER_ARRAY.
        switch(dataType) {
            case 2:
                return MapiPropertyTypeType.SHORT;
            case 0x1002:
                return MapiPropertyTypeType.SHORT_ARRAY;
            case 3:
                return MapiPropertyTypeType.INTEGER;
            case 0x1003:
                return MapiPropertyTypeType.INTEGER_ARRAY;
            case 4:
                return MapiPropertyTypeType.FLOAT;
            case 0x1004:
                return MapiPropertyTypeType.FLOAT_ARRAY;
            case 5:
                return MapiPropertyTypeType.DOUBLE;
            case 0x1005:
                return MapiPropertyTypeType.DOUBLE_ARRAY;
            case 6:
                return MapiPropertyTypeType.CURRENCY;
            case 0x1006:
                return MapiPropertyTypeType.CURRENCY_ARRAY;
            case 7:
                return MapiPropertyTypeType.APPLICATION_TIME;
            case 0x1007:
                return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
            case 0xa:
                return MapiPropertyTypeType.ERROR;
            case 0xb:
                return MapiPropertyTypeType.BOOLEAN;
            case 0xd:
                return MapiPropertyTypeType.OBJECT;
            case 0x14:
                return MapiPropertyTypeType.LONG;
            case 0x1014:
                return MapiPropertyTypeType.LONG_ARRAY;
            case 0x1e:
                return MapiPropertyTypeType.STRING;
            case 0x101e:
                return MapiPropertyTypeType.STRING_ARRAY;
            // 0x1f maps to the same STRING as 0x1e, and 0x101f to the same STRING_ARRAY as 0x101e,
            // so paths that differ only in which string code they came from compare equal in
            // isSamePath.
            case 0x1f:
                return MapiPropertyTypeType.STRING;
            case 0x101f:
                return MapiPropertyTypeType.STRING_ARRAY;
            case 0x40:
                return MapiPropertyTypeType.SYSTEM_TIME;
            case 0x1040:
                return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
            case 0x48:
                return MapiPropertyTypeType.CLSID;
            case 0x1048:
                return MapiPropertyTypeType.CLSID_ARRAY;
            case 0x102:
                return MapiPropertyTypeType.BINARY;
            case 0x1102:
                return MapiPropertyTypeType.BINARY_ARRAY;
            case 1:
                return MapiPropertyTypeType.NULL;
            // These listed codes, 0 included, are rejected with AsposeArgumentException rather
            // than the out-of-range error below.
            case 0xfb:
            case 0xfd:
            case 0xfe:
            case 0x100b:
            case 0:
                throw new AsposeArgumentException("Value '{0}' do not supported.", dataType);
        }
        // Any code not listed, for example 8, ends here as out of range.
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", dataType);
    }

    private boolean isSamePath(BasePathToElementType element1, BasePathToElementType element2) {
        PathToExtendedFieldType path1 = Bits.asType(element1, PathToExtendedFieldType.class);
        PathToExtendedFieldType path2 = Bits.asType(element2, PathToExtendedFieldType.class);
        // Two extended paths match only when type, property set id, property id, name and tag all
        // agree.
        if (path1 != null && path2 != null) {
            if (path1.getPropertyType() != path2.getPropertyType()) {
                return false;
            }
            if (!StringHelper.areEqual(path1.getPropertySetId(), path2.getPropertySetId())) {
                return false;
            }
            if (path1.getPropertyId() != path2.getPropertyId()) {
                return false;
            }
            if (!StringHelper.areEqual(path1.getPropertyName(), path2.getPropertyName())) {
                return false;
            }
            return StringHelper.areEqual(path1.getPropertyTag(), path2.getPropertyTag());
        }
        PathToUnindexedFieldType uPath1 = Bits.asType(element1, PathToUnindexedFieldType.class);
        PathToUnindexedFieldType uPath2 = Bits.asType(element2, PathToUnindexedFieldType.class);
        if (uPath1 != null && uPath2 != null) {
            // Unindexed paths match on field URI alone; indexed paths below also need an equal
            // field index.
            return uPath1.getFieldURI() == uPath2.getFieldURI(); 
        }
        PathToIndexedFieldType iPath1 = Bits.asType(element1, PathToIndexedFieldType.class);
        PathToIndexedFieldType iPath2 = Bits.asType(element2, PathToIndexedFieldType.class);
        if (iPath1 != null && iPath2 != null) {
            return StringHelper.areEqual(iPath1.getFieldIndex(), iPath2.getFieldIndex())
                    && iPath1.getFieldURI() == iPath2.getFieldURI();
        }
        // Paths of different kinds, or of kinds not tested above, never match.
        return false;
    }
}
