/*
 * Extends ItemType with the task fields that JAXB maps to elements such as DueDate, Status and
 * PercentComplete. Optional numbers, dates, status and Companies are held in reference fields, so
 * a missing element stays null. Each of these fields has a *Specified method that reports whether
 * it is present. The numeric setters take primitives, so they can set a value but not clear it.
 * Companies can be supplied as an ArrayOfStringsType or as a String array, and read back as an
 * array through getCompaniesArray.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType")
public class TaskType extends ItemType {
    /**
     * Null when ActualWork is absent. The getter returns it boxed, so check getActualWorkSpecified
     * before unboxing.
     */
    @XmlElement(name = "ActualWork")
    protected Integer actualWork;

    @XmlElement(name = "BillingInformation")
    protected String billingInformation;

    @XmlElement(name = "Companies")
    protected ArrayOfStringsType companies;

    @XmlElement(name = "CompleteDate")
    protected XMLGregorianCalendar completeDate;

    @XmlElement(name = "DueDate")
    protected XMLGregorianCalendar dueDate;

    /**
     * Kept as free text rather than a number, so no numeric parsing happens here.
     */
    @XmlElement(name = "Mileage")
    protected String mileage;

    /**
     * Boxed Double. No range check is made, so any double passed to setPercentComplete is stored
     * and written as given.
     */
    @XmlElement(name = "PercentComplete")
    protected Double percentComplete;

    @XmlElement(name = "Recurrence")
    protected TaskRecurrenceType recurrence;

    @XmlElement(name = "StartDate")
    protected XMLGregorianCalendar startDate;

    @XmlElement(name = "Status")
    protected TaskStatusType status;

    @XmlElement(name = "TotalWork")
    protected Integer totalWork;

    public Integer getActualWork() {
        return actualWork;
    }

    /**
     * The int argument is autoboxed into actualWork. This setter cannot pass null, so once it is
     * called the field stays set. The same holds for setPercentComplete and setTotalWork.
     */
    public void setActualWork(int value) {
        this.actualWork = value;
    }

    public boolean getActualWorkSpecified() {
        return actualWork != null;
    }

    public String getBillingInformation() {
        return billingInformation;
    }

    public void setBillingInformation(String value) {
        this.billingInformation = value;
    }

    public void setCompanies(ArrayOfStringsType value) {
        this.companies = value;
    }

    /**
     * A null array clears companies to null. Otherwise a new ArrayOfStringsType replaces the old
     * one, and the strings are added in array order. An empty array still leaves companies
     * non-null.
     */
    public void setCompanies(String[] value) {
        if (value == null) {
            this.companies = null;
            return;
        }
        this.companies = new ArrayOfStringsType();
        for (String v : value) {
            this.companies.add(v);
        }
    }

    /**
     * Only null counts as absent, so this is true even when companies holds no strings.
     */
    public boolean getCompaniesSpecified() {
        return companies != null;
    }

    public XMLGregorianCalendar getCompleteDate() {
        return completeDate;
    }

    public void setCompleteDate(XMLGregorianCalendar value) {
        this.completeDate = value;
    }

    public boolean getCompleteDateSpecified() {
        return completeDate != null;
    }

    public XMLGregorianCalendar getDueDate() {
        return dueDate;
    }

    public void setDueDate(XMLGregorianCalendar value) {
        this.dueDate = value;
    }

    public boolean getDueDateSpecified() {
        return dueDate != null;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String value) {
        this.mileage = value;
    }

    public Double getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(double value) {
        this.percentComplete = value;
    }

    public boolean getPercentCompleteSpecified() {
        return percentComplete != null;
    }

    public TaskRecurrenceType getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(TaskRecurrenceType value) {
        this.recurrence = value;
    }

    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    public boolean getStartDateSpecified() {
        return startDate != null;
    }

    /**
     * Null when no Status element was read or set. Use getStatusSpecified before relying on a
     * value.
     */
    public TaskStatusType getStatus() {
        return status;
    }

    public void setStatus(TaskStatusType value) {
        this.status = value;
    }

    public boolean getStatusSpecified() {
        return status != null;
    }

    public Integer getTotalWork() {
        return totalWork;
    }

    public void setTotalWork(int value) {
        this.totalWork = value;
    }

    public boolean getTotalWorkSpecified() {
        return totalWork != null;
    }

    /**
     * Never returns null. With no companies it gives a zero-length array. Otherwise it copies the
     * strings from companies.getString() into a new array, so changing that array does not alter
     * the stored list.
     */
    public String[] getCompaniesArray() {

        return companies == null ? new String[0] : companies.getString().toArray(new String[0]);

    }
}
