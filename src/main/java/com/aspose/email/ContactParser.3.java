package com.aspose.email;

import com.aspose.email.internal.lang.Encodings;
import com.aspose.email.internal.lang.GenderFormatter;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.records.RecordFilter;
import com.aspose.email.internal.text.StringCompareUtil;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.util.KeywordSet;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ContactParser {
    
    protected int index;
    private RecordFilter contactHelper;
    private static final KeywordSet categoryLookup;
    
    /**
     * Builds the vCard properties describing the given contact.
     */
    protected final BodyData createVCardBody(Contact contact){
        BodyData bodyData = new BodyData();
        VCardProperty property1 = new VCardProperty();
        String[] strArray1 = { contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(), contact.getSuffix() };
        property1.setName("");
        property1.setValueWithEncoding(VCardProperty.joinValues(strArray1));
        bodyData.setByName(property1.getName(), property1);
        
        if (!StringHelper.isNullOrEmpty(contact.getDisplayName())){
            VCardProperty property2 = new VCardProperty();
            property2.setName("");
            property2.setValueWithEncoding(contact.getDisplayName());
            bodyData.setByName(property2.getName(), property2);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getNickname())){
            VCardProperty property3 = new VCardProperty();
            property3.setName(StringDecoder.decode(new byte[]{}));
            property3.setValueWithEncoding(contact.getNickname());
            bodyData.setByName(property3.getName(), property3);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getNotes())){
            VCardProperty property4 = new VCardProperty();
            property4.setName(StringDecoder.decode(new byte[]{}));
            property4.setValueWithEncoding(StringHelper.encode(contact.getNotes(), Encodings.getDefault(), StringDecoder.decode(new byte[]{})));
            bodyData.setByName(property4.getName(), property4);
        }
        
        String str1 = StringCompareUtil.replace(StringHelper.format(StringDecoder.decode(new byte[]{}), 
            new Object[]{ contact.getCompanyName(), contact.getDepartmentName() }), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
        
        if (!StringHelper.isNullOrEmpty(str1)){
            VCardProperty property5 = new VCardProperty();
            property5.setName(StringDecoder.decode(new byte[]{}));
            property5.setValueWithEncoding(str1);
            bodyData.setByName(property5.getName(), property5);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getJobTitle())){
            VCardProperty property6 = new VCardProperty();
            property6.setName(StringDecoder.decode(new byte[]{}));
            property6.setValueWithEncoding(contact.getJobTitle());
            bodyData.addItem(property6);
        }
        
        if (contact.getPhoto() != null){
            VCardPhoto photo1 = new VCardPhoto();
            photo1.setPhotoType(MapiContactPhoto.toPhotoType(contact.getPhoto().getPhotoImageFormat()));
            photo1.setValueLocation(0);
            photo1.setData(Bits.cast(Array.boxing(contact.getPhoto().getData()).deepClone(), byte[].class));
            bodyData.addItem(photo1.setName(StringDecoder.decode(new byte[]{})));
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getHobbies())){
            VCardProperty property7 = new VCardProperty();
            property7.setName(StringDecoder.decode(new byte[]{}));
            property7.setValueWithEncoding(contact.getHobbies());
            bodyData.addItem(property7);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getLanguage())){
            VCardProperty property8 = new VCardProperty();
            property8.setName(StringDecoder.decode(new byte[]{}));
            property8.setValueWithEncoding(contact.getLanguage());
            bodyData.addItem(property8);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getProfession())){
            VCardProperty property9 = new VCardProperty();
            property9.setName(StringDecoder.decode(new byte[]{}));
            property9.setValueWithEncoding(contact.getProfession());
            bodyData.addItem(property9);
        }
        
        if (!StringHelper.isNullOrEmpty(contact.getFileAs())){
            VCardProperty property10 = new VCardProperty();
            property10.setName(StringDecoder.decode(new byte[]{}));
            property10.setValueWithEncoding(contact.getFileAs());
            bodyData.addItem(property10);
        }
        
        for (int i = 0; i < contact.getEmailAddresses().size(); i++){
            EmailAddress address1 = contact.getEmailAddresses().get_Item(i);
            List<String> stringList1 = new List<String>();
            switch (categoryLookup.indexOf(address1.getCategory().getValue())){
                case 86:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 88:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 89:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 90:
                    stringList1.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address1.getPrefered()){
                stringList1.addItem(StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), GenderFormatter.format((i + 1)) }));
            }
            VCardProperty property11 = new VCardProperty();
            property11.setName(StringDecoder.decode(new byte[]{}));
            property11.setParameters(stringList1.toArray(new String[0]));
            property11.setValueWithEncoding(address1.getAddress());
            bodyData.addItem(property11);
        }
        
        for (int i = 0; i < contact.getPhoneNumbers().size(); i++){
            PhoneNumber number1 = contact.getPhoneNumbers().get_Item(i);
            List<String> stringList2 = new List<String>();
            String str2 = StringDecoder.decode(new byte[]{});
            switch (categoryLookup.indexOf(number1.getCategory().getValue())){
                case 86:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 91:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 92:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 93:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 94:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 95:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 96:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 97:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 98:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 99:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 100:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 101:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 102:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 103:
                    str2 = StringDecoder.decode(new byte[]{});
                    stringList2.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            if (number1.getPrefered()){
                stringList2.addItem(StringDecoder.decode(new byte[]{}));
            }
            VCardProperty property12 = new VCardProperty();
            property12.setName(str2);
            property12.setParameters(stringList2.toArray(new String[0]));
            property12.setValueWithEncoding(number1.getNumber());
            bodyData.addItem(property12);
        }
        
        for (int i = 0; i < contact.getPhysicalAddresses().size(); i++){
            PostalAddress address2 = contact.getPhysicalAddresses().get_Item(i);
            String str3 = VCardProperty.joinValues(new String[]{ address2.getPostOfficeBox(), StringHelper.EMPTY, address2.getStreet(), address2.getCity(), address2.getStateOrProvince(), address2.getPostalCode(), address2.getCountry() });
            List<String> stringList3 = new List<String>();
            switch (categoryLookup.indexOf(address2.getCategory().getValue())){
                case 86:
                    stringList3.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    stringList3.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                default:
                    stringList3.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            if (address2.getPrefered()){
                stringList3.addItem(StringDecoder.decode(new byte[]{}));
            }
            VCardProperty property13 = new VCardProperty();
            property13.setName(StringDecoder.decode(new byte[]{}));
            property13.setValueWithEncoding(str3);
            property13.setParameters(stringList3.toArray(new String[0]));
            bodyData.addItem(property13);
            // A second property carrying the same value and parameters under another name
            VCardProperty property14 = VCardProperty.copyOf(property13);
            property14.setName(StringDecoder.decode(new byte[]{}));
            bodyData.addItem(property14);
        }
        
        for (int i = 0; i < contact.getUrls().size(); i++){
            Url url1 = contact.getUrls().get_Item(i);
            List<String> stringList4 = new List<String>();
            switch (categoryLookup.indexOf(url1.getCategory().getValue())){
                case 86:
                    stringList4.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 87:
                    stringList4.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            VCardProperty property15 = new VCardProperty();
            property15.setName(StringDecoder.decode(new byte[]{}));
            property15.setParameters(stringList4.toArray(new String[0]));
            property15.setValueWithEncoding(url1.getHref());
            bodyData.addItem(property15);
        }
        
        for (int i = 0; i < contact.getAssociatedPersons().size(); i++){
            String str4 = null;
            AssociatedPerson person1 = contact.getAssociatedPersons().get_Item(i);
            switch (categoryLookup.indexOf(person1.getCategory().getValue())){
                case 98:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
                case 104:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
                case 105:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
                case 106:
                    str4 = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(str4)){
                VCardProperty property16 = new VCardProperty();
                property16.setName(str4);
                property16.setValueWithEncoding(person1.getName());
                bodyData.addItem(property16);
            }
        }
        
        for (int i = 0; i < contact.getEvents().size(); i++){
            String str5 = null;
            CustomerEvent event1 = contact.getEvents().get_Item(i);
            switch (categoryLookup.indexOf(event1.getCategory().getValue())){
                case 115:
                    str5 = StringDecoder.decode(new byte[]{}); 
                    break;
                case 116:
                    str5 = StringDecoder.decode(new byte[]{});
                    break;
            }
            if (!StringHelper.isNullOrEmpty(str5)){
                VCardProperty property17 = new VCardProperty();
                property17.setName(str5);
                property17.setValueWithEncoding(event1.getDateTimeValue().toString(StringDecoder.decode(new byte[]{})));
                bodyData.addItem(property17);
            }
        }
        
        for (int i = 0; i < contact.getInstantMessengers().size(); i++){
            InstantMessengerAddress address3 = contact.getInstantMessengers().get_Item(i);
            VCardProperty property18 = new VCardProperty();
            property18.setName(StringDecoder.decode(new byte[]{}));
            property18.setValueWithEncoding(address3.getAddress());
            List<String> stringList5 = new List<String>();
            switch (categoryLookup.indexOf(address3.getCategory().getValue())){
                case 117:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 118:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 119:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 120:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 121:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 122:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 123:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 124:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 125:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 126:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
                case 127:
                    stringList5.addItem(StringDecoder.decode(new byte[]{}));
                    break;
            }
            property18.setParameters(stringList5.toArray(new String[0]));
            bodyData.addItem(property18);
        }
        return bodyData;
    }
    
}
