/*
 * Holds the six parts of an Edelweiss report configuration as one object that can be bound to XML:
 * four handling-group fields and two pax-groups fields. The @DTO annotation ties it by fully
 * qualified name to an entity class, and the JAXB annotations let it be written and read as an XML
 * root element. Each part is read and written only through a plain getter and setter pair. No
 * field has an initializer, so a new instance starts with all six null, and callers must check
 * before dereferencing.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The target is a plain string, so the compiler does not check it; renaming or moving the entity
 * class means editing this string by hand.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.edelweiss.reportconfig.EdelweissReportConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissReportConfigurationComplete extends ADTO {

    /**
     * Four fields share the handling-group type; nothing in this class links them or checks that
     * they differ, so one group object can be assigned to more than one of them.
     */
    private EdelweissReportConfigurationHandlingGroupComplete mealGroup;

    private EdelweissReportConfigurationHandlingGroupComplete transactionGroup;

    /**
     * paxGroups and totalPaxGroups share the pax-groups type, whose own groups list starts empty,
     * but these fields themselves start null.
     */
    private EdelweissReportConfigurationPaxGroupsComplete paxGroups;

    private EdelweissReportConfigurationHandlingGroupComplete totalHandlingGroup;

    private EdelweissReportConfigurationHandlingGroupComplete aircraftHandlingGroup;

    private EdelweissReportConfigurationPaxGroupsComplete totalPaxGroups;

    /**
     * @return mealGroup
     */
    public EdelweissReportConfigurationHandlingGroupComplete getMealGroup() {
        return this.mealGroup;
    }

    /**
     * @param mealGroup set mealGroup
     */
    public void setMealGroup(final EdelweissReportConfigurationHandlingGroupComplete mealGroup) {
        // Assigns the reference as given, with no copy and no null check; passing null clears the
        // meal group.
        this.mealGroup = mealGroup;
    }

    /**
     * @return transactionGroup
     */
    public EdelweissReportConfigurationHandlingGroupComplete getTransactionGroup() {
        return this.transactionGroup;
    }

    /**
     * @param transactionGroup set transactionGroup
     */
    public void setTransactionGroup(final EdelweissReportConfigurationHandlingGroupComplete transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    /**
     * @return totalHandlingGroup
     */
    public EdelweissReportConfigurationHandlingGroupComplete getTotalHandlingGroup() {
        return this.totalHandlingGroup;
    }

    /**
     * @param totalHandlingGroup set totalHandlingGroup
     */
    public void setTotalHandlingGroup(final EdelweissReportConfigurationHandlingGroupComplete totalHandlingGroup) {
        this.totalHandlingGroup = totalHandlingGroup;
    }

    /**
     * @return aircraftHandlingGroup
     */
    public EdelweissReportConfigurationHandlingGroupComplete getAircraftHandlingGroup() {
        return this.aircraftHandlingGroup;
    }

    /**
     * @param aircraftHandlingGroup set aircraftHandlingGroup
     */
    public void setAircraftHandlingGroup(final EdelweissReportConfigurationHandlingGroupComplete aircraftHandlingGroup) {
        this.aircraftHandlingGroup = aircraftHandlingGroup;
    }

    /**
     * @return paxGroups
     */
    public EdelweissReportConfigurationPaxGroupsComplete getPaxGroups() {
        return this.paxGroups;
    }

    /**
     * @param paxGroups set paxGroups
     */
    public void setPaxGroups(final EdelweissReportConfigurationPaxGroupsComplete paxGroups) {
        this.paxGroups = paxGroups;
    }

    /**
     * @return totalPaxGroups
     */
    public EdelweissReportConfigurationPaxGroupsComplete getTotalPaxGroups() {
        return this.totalPaxGroups;
    }

    /**
     * @param totalPaxGroups set totalPaxGroups
     */
    public void setTotalPaxGroups(final EdelweissReportConfigurationPaxGroupsComplete totalPaxGroups) {
        this.totalPaxGroups = totalPaxGroups;
    }
}
