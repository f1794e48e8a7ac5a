package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**

 Represents the collection of <see cref="PhoneNumber"/> elements.

 <p>To get a phone number of specific type you can directly use a number
 of category-specific properties, such as <see cref="Home"/> to query
 phone number for which <see cref="PhoneNumber.Prefered"/> property
 is set to <c>true</c> and <see cref="PhoneNumber.Category"/> property
 is set to a <see cref="PhoneNumberCategory.Home"/> category.</p>
 */
public class PhoneNumberList implements IGenericList < PhoneNumber > {
    private final List < PhoneNumber > numbers = new List < PhoneNumber > ();

    /**

     Gets or sets a value indicating that a contact is reachable at the
     home phone number.

     @return A <see cref="String"/> object that represents the stored home phone number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getHome
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getHome() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHome()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setHome(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getHome());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets a value indicating that a contact is reachable at the
     work phone number.

     @return A <see cref="String"/> object that represents the stored work phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getWork
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getWork() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWork()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setWork(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getWork());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets free-form string value for phone category that is not
     covered in any other property of this class.

     @return A <see cref="String"/> object that represents the stored custom phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getCustom
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getCustom() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCustom()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setCustom(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getCustom());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the primary phone number.

     @return A <see cref="String"/> object that represents the stored primary phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getPrimary
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getPrefered() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPrimary()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setPrefered(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getPrimary());
        newPhoneNumber.setPrefered(true);
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the mobile phone number.

     @return A <see cref="String"/> object that represents the stored mobile
     phone number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getMobile
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getMobile() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getMobile()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setMobile(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getMobile());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the fax phone number.

     @return A <see cref="String"/> object that represents the stored fax phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getFax
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getFax() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getFax()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setFax(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getFax());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the pager phone number.

     @return A <see cref="String"/> object that represents the stored pager
     phone number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getPager
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getPager() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getPager()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setPager(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getPager());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the car phone number.

     @return A <see cref="String"/> object that represents the stored car phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getCar
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getCar() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCar()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setCar(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getCar());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the ISDN phone number.

     @return A <see cref="String"/> object that represents the stored ISDN
     phone number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getIsdn
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getIsdn() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getIsdn()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setIsdn(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getIsdn());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the telex phone number.

     @return A <see cref="String"/> object that represents the stored telex phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getTelex
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getTelex() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTelex()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setTelex(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getTelex());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the callback phone number.

     @return A <see cref="String"/> object that represents the stored callback phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getCallback
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getCallback() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCallback()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setCallback(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getCallback());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the radio phone number.

     @return A <see cref="String"/> object that represents the stored radio phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getRadio
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getRadio() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getRadio()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setRadio(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getRadio());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the company phone number.

     @return A <see cref="String"/> object that represents the stored company phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getCompany
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getCompany() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getCompany()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setCompany(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getCompany());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the TTY/TDD phone number.

     @return A <see cref="String"/> object that represents the stored Ttytdd phone
     number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getTtyTdd
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getTtyTdd() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getTtyTdd()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setTtyTdd(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**

     Gets or sets the assistant phone number.

     @return A <see cref="String"/> object that represents the stored assistant
     phone number.

     @see PhoneNumber
     @see PhoneNumber#getNumber
     @see PhoneNumberCategory#getAssistant
     @see PhoneNumber#getPrefered
     @see PhoneNumber#getCategory
     */
    public String getAssistant() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getAssistant()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setAssistant(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getAssistant());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**
     Gets or sets the work fax phone number.

     @return A <see cref="String"/> object that represents the stored work fax
     phone number.
     */
    public String getWorkFax() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getWorkFax()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setWorkFax(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    /**
     Gets or sets the home fax phone number.

     @return A <see cref="String"/> object that represents the stored home fax
     phone number.
     */
    public String getHomeFax() {
        for (PhoneNumber number: this) {
            if (PhoneNumberCategory.op_Equality(number.getCategory(), PhoneNumberCategory.getHomeFax()) && number.getPrefered()) {
                return number.getNumber();
            }
        }

        return null;
    }

    public void setHomeFax(String value) {
        PhoneNumber newPhoneNumber = new PhoneNumber();
        newPhoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
        newPhoneNumber.setNumber(value);
        newPhoneNumber.setPrefered(true);

        this.add(newPhoneNumber);
    }

    public void add(PhoneNumber phoneNumber) {
        if (phoneNumber.getPrefered()) {
            for (PhoneNumber number: this.numbers) {
                if (PhoneNumberCategory.op_Equality(number.getCategory(), phoneNumber.getCategory())) {
                    number.setPrefered(false);
                }
            }
        }

        this.numbers.addItem(phoneNumber);
    }

    public void insert(int index, PhoneNumber phoneNumber) {
        if (phoneNumber.getPrefered()) {
            for (PhoneNumber number: this.numbers) {
                if (PhoneNumberCategory.op_Equality(number.getCategory(), phoneNumber.getCategory())) {
                    number.setPrefered(false);
                }
            }
        }

        this.numbers.insertItem(index, phoneNumber);
    }

    public PhoneNumber get_Item(int index) {
        return this.numbers.get_Item(index);
    }

    public void set_Item(int index, PhoneNumber value) {
        if (value.getPrefered()) {
            for (PhoneNumber number: this.numbers) {
                if (number != value && PhoneNumberCategory.op_Equality(number.getCategory(), value.getCategory())) {
                    number.setPrefered(false);
                }
            }
        }

        this.numbers.set_Item(index, value);
    }

    public boolean contains(PhoneNumber item) {
        return this.numbers.containsItem(item);
    }

    public void clear() {
        this.numbers.clear();
    }

    public int indexOf(PhoneNumber item) {
        return this.numbers.indexOf(item);
    }

    public boolean remove(PhoneNumber item) {
        return this.numbers.removeItem(item);
    }

    public void removeAt(int index) {
        this.numbers.removeAt(index);
    }

    public boolean isReadOnly() {
        return this.numbers.isReadOnly();
    }

    public void copyTo(PhoneNumber[] array, int arrayIndex) {
        this.numbers.copyToTArray(array, arrayIndex);
    }

    public int size() {
        return this.numbers.size();
    }

    public IGenericEnumerator < PhoneNumber > iterator() {
        return this.numbers.iterator();
    }

    public void addItem(PhoneNumber item) {
        this.add(item);
    }

    public boolean removeItem(PhoneNumber item) {
        return this.remove(item);
    }

    public void insertItem(int index, PhoneNumber item) {
        this.insert(index, item);
    }

    public int indexOfItem(PhoneNumber item) {
        return this.indexOf(item);
    }

    public boolean containsItem(PhoneNumber item) {
        return this.contains(item);
    }

    public void copyToTArray(PhoneNumber[] array, int arrayIndex) {
        this.copyTo(array, arrayIndex);
    }
}
