/*
 * Settings transfer object for the allergen info sheet exchange, mapped through @DTO to its entity
 * and marshalled field by field by JAXB. Scalar flags and recipient strings travel as XML
 * attributes, while the four timer settings, the customer list and the style sheet travel as child
 * elements. Every accessor is a plain get/set pair with no checks, so null boxed flags pass
 * straight through.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Ties this transfer object to the named entity class for the DTO mapping layer; the matching
 * typed field constants are in AllergenInfoSheetExchangeSettingsComplete_.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.AllergenInfoSheetExchangeSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AllergenInfoSheetExchangeSettingsComplete extends ADTO {

    /**
     * The only flag given an initial value: false, so a fresh instance starts with the exchange
     * switched off, while the other Boolean flags start as null.
     */
    @XmlAttribute
    private Boolean useAllergenInfoSheetExchange = false;

    /**
     * Monday and Thursday schedules; the two Recheck fields below form a second, separate pair.
     * All four start null and are written as child elements.
     */
    private TimerServiceSettingsComplete mondayTimerSettings;

    private TimerServiceSettingsComplete thursdayTimerSettings;

    private TimerServiceSettingsComplete mondayTimerSettingsRecheck;

    private TimerServiceSettingsComplete thursdayTimerSettingsRecheck;

    @XmlAttribute
    private Boolean sendErrorReport;

    /**
     * Kept as one free-form string; nothing in this class splits or validates the targets.
     */
    @XmlAttribute
    private String errorReportTargets;

    /**
     * Marked as a proxy list for the client logic node layer; it starts as an empty list, so the
     * getter returns a list rather than null unless the setter stores null.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomerLight> reportedCustomers = new ArrayList<CustomerLight>();

    @XmlAttribute
    private Boolean separateReportByCustomer;

    @XmlAttribute
    private String mailTargets;

    /**
     * The setter's parameter is named useArchivedAllergenInfoSheet, but with FIELD access the XML
     * attribute takes this field's name.
     */
    @XmlAttribute
    private Boolean usedArchivedAllergenInfoSheet;

    /**
     * Marked as a proxy node for the client logic layer and marshalled as a child element.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ReportFileComplete styleSheet;

    @XmlAttribute
    private Boolean reportByDay;

    public Boolean getSendErrorReport() {
        return this.sendErrorReport;
    }

    public void setSendErrorReport(final Boolean sendErrorReport) {
        this.sendErrorReport = sendErrorReport;
    }

    public String getErrorReportTargets() {
        return this.errorReportTargets;
    }

    public void setErrorReportTargets(final String errorReportTargets) {
        this.errorReportTargets = errorReportTargets;
    }

    public Boolean getReportByDay() {
        return this.reportByDay;
    }

    /**
     * The parameter is named separateReportByDay, but it sets reportByDay, which is also the XML
     * attribute name.
     */
    public void setReportByDay(final Boolean separateReportByDay) {
        this.reportByDay = separateReportByDay;
    }

    public ReportFileComplete getStyleSheet() {
        return this.styleSheet;
    }

    public void setStyleSheet(final ReportFileComplete styleSheet) {
        this.styleSheet = styleSheet;
    }

    public Boolean getUsedArchivedAllergenInfoSheet() {
        return this.usedArchivedAllergenInfoSheet;
    }

    public void setUsedArchivedAllergenInfoSheet(final Boolean useArchivedAllergenInfoSheet) {
        this.usedArchivedAllergenInfoSheet = useArchivedAllergenInfoSheet;
    }

    public Boolean getSeparateReportByCustomer() {
        return this.separateReportByCustomer;
    }

    /**
     * Returns the field itself, not a copy, so callers can add or remove customers in place.
     */
    public List<CustomerLight> getReportedCustomers() {
        return this.reportedCustomers;
    }

    public void setSeparateReportByCustomer(final Boolean separateReportByCustomer) {
        this.separateReportByCustomer = separateReportByCustomer;
    }

    /**
     * Replaces the list reference outright; passing null makes getReportedCustomers return null.
     */
    public void setReportedCustomers(final List<CustomerLight> reportedCustomers) {
        this.reportedCustomers = reportedCustomers;
    }

    public Boolean getUseAllergenInfoSheetExchange() {
        return this.useAllergenInfoSheetExchange;
    }

    public void setUseAllergenInfoSheetExchange(final Boolean useAllergenInfoSheetExchange) {
        this.useAllergenInfoSheetExchange = useAllergenInfoSheetExchange;
    }

    public TimerServiceSettingsComplete getMondayTimerSettings() {
        return this.mondayTimerSettings;
    }

    public void setMondayTimerSettings(final TimerServiceSettingsComplete mondayTimerSettings) {
        this.mondayTimerSettings = mondayTimerSettings;
    }

    public TimerServiceSettingsComplete getThursdayTimerSettings() {
        return this.thursdayTimerSettings;
    }

    public void setThursdayTimerSettings(final TimerServiceSettingsComplete thursdayTimerSettings) {
        this.thursdayTimerSettings = thursdayTimerSettings;
    }

    public String getMailTargets() {
        return this.mailTargets;
    }

    public void setMailTargets(final String mailTargets) {
        this.mailTargets = mailTargets;
    }

    public TimerServiceSettingsComplete getMondayTimerSettingsRecheck() {
        return this.mondayTimerSettingsRecheck;
    }

    public void setMondayTimerSettingsRecheck(final TimerServiceSettingsComplete mondayTimerSettingsRecheck) {
        this.mondayTimerSettingsRecheck = mondayTimerSettingsRecheck;
    }

    public TimerServiceSettingsComplete getThursdayTimerSettingsRecheck() {
        return this.thursdayTimerSettingsRecheck;
    }

    public void setThursdayTimerSettingsRecheck(final TimerServiceSettingsComplete thursdayTimerSettingsRecheck) {
        this.thursdayTimerSettingsRecheck = thursdayTimerSettingsRecheck;
    }


}
