/*
 * Carries the full state of an invoice through JAXB XML binding and the DTO mapping layer. On top
 * of the fields inherited from InvoiceLight and InvoiceReference, it adds the report and export
 * histories, the list of invoice configurations, a set of Boolean grouping and exclusion flags,
 * and proxy references to another invoice and to a contact. Each InvoiceConfigurationComplete in
 * configurations points back here through its own invoice field; that field is left out of the XML
 * and is refilled by that class's afterUnmarshal when the configuration is read inside this
 * invoice. The constructor creates the three lists, and every accessor reads or writes its field
 * directly, with no copying and no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.invoice.Invoice")
public class InvoiceComplete extends InvoiceLight {

    @IgnoreField
    private List<InvoiceReportHistoryComplete> invoiceReports;

    @IgnoreField
    private List<InvoiceReportHistoryComplete> invoiceExports;

    @Bidirectional(target = "invoice")
    private List<InvoiceConfigurationComplete> configurations;

    /**
     * The five flags from here to splitFood start as false, so a freshly built invoice reads false
     * for them. Their setters still accept null, so callers must not unbox them without a check.
     */
    @XmlAttribute
    private Boolean excludeVAT = false;

    @XmlAttribute
    private Boolean excludeAirportTax = false;

    @XmlAttribute
    private Boolean groupExportByCabinClass = false;

    @XmlAttribute
    private Boolean groupForClass = false;

    @XmlAttribute
    private Boolean splitFood = false;

    /**
     * Declared as InvoiceLight, which has no configurations, histories or flags of its own.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InvoiceLight referencedInvoice;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ContactComplete usedContact;

    /**
     * Unlike the five flags above, this field and sheetConfigurationByDate have no initial value.
     * They stay null until a setter or an XML attribute supplies one, so code reading them must
     * treat null as a separate case.
     */
    @XmlAttribute
    private Boolean groupByProductType;

    @XmlAttribute
    private Boolean sheetConfigurationByDate;

    /**
     * Without these lines, a new instance, and one unmarshalled from XML that lacks those
     * elements, would return null from the three list getters. The order does not matter, since
     * the lists are independent.
     */
    public InvoiceComplete() {
        this.configurations = new ArrayList<>();
        this.invoiceReports = new ArrayList<>();
        this.invoiceExports = new ArrayList<>();
    }

    /**
     * Getter for referencedInvoice.
     *
     * @return the referencedInvoice
     */
    public InvoiceLight getReferencedInvoice() {
        return referencedInvoice;
    }

    /**
     * Setter for referencedInvoice.
     *
     * @param referencedInvoice the referencedInvoice to set
     */
    public void setReferencedInvoice(InvoiceLight referencedInvoice) {
        this.referencedInvoice = referencedInvoice;
    }

    /**
     * Getter for invoiceReports.
     *
     * @return the invoiceReports
     */
    public List<InvoiceReportHistoryComplete> getInvoiceReports() {
        // Returns the live list, not a copy, so adding to it changes this invoice directly.
        return invoiceReports;
    }

    /**
     * Setter for invoiceReports.
     *
     * @param invoiceReports the invoiceReports to set
     */
    public void setInvoiceReports(List<InvoiceReportHistoryComplete> invoiceReports) {
        // Stores the given reference as is. Passing null undoes the empty list made by the
        // constructor, and later changes the caller makes to its own list show up here.
        this.invoiceReports = invoiceReports;
    }

    /**
     * Getter for invoiceExports.
     *
     * @return the invoiceExports
     */
    public List<InvoiceReportHistoryComplete> getInvoiceExports() {
        return invoiceExports;
    }

    /**
     * Setter for invoiceExports.
     *
     * @param invoiceExports the invoiceExports to set
     */
    public void setInvoiceExports(List<InvoiceReportHistoryComplete> invoiceExports) {
        this.invoiceExports = invoiceExports;
    }

    /**
     * Getter for excludeVAT.
     *
     * @return the excludeVAT
     */
    public Boolean getExcludeVAT() {
        return excludeVAT;
    }

    /**
     * Setter for excludeVAT.
     *
     * @param excludeVAT the excludeVAT to set
     */
    public void setExcludeVAT(Boolean excludeVAT) {
        this.excludeVAT = excludeVAT;
    }

    /**
     * Getter for configurations.
     *
     * @return the configurations
     */
    public List<InvoiceConfigurationComplete> getConfigurations() {
        return configurations;
    }

    /**
     * Setter for configurations.
     *
     * @param configurations the configurations to set
     */
    public void setConfigurations(List<InvoiceConfigurationComplete> configurations) {
        // Replaces the list only; it does not set the invoice field of any configuration. A caller
        // building the graph by hand must call setInvoice on every element to keep both sides
        // consistent.
        this.configurations = configurations;
    }

    /**
     * Getter for groupForClass.
     *
     * @return the groupForClass
     */
    public Boolean getGroupForClass() {
        return groupForClass;
    }

    /**
     * Setter for groupForClass.
     *
     * @param groupForClass the groupForClass to set
     */
    public void setGroupForClass(Boolean groupForClass) {
        this.groupForClass = groupForClass;
    }

    /**
     * Getter for splitFood.
     *
     * @return the splitFood
     */
    public Boolean getSplitFood() {
        return splitFood;
    }

    /**
     * Setter for splitFood.
     *
     * @param splitFood the splitFood to set
     */
    public void setSplitFood(Boolean splitFood) {
        this.splitFood = splitFood;
    }

    /**
     * Getter for excludeAirportTax.
     *
     * @return the excludeAirportTax
     */
    public Boolean getExcludeAirportTax() {
        return excludeAirportTax;
    }

    /**
     * Setter for excludeAirportTax.
     *
     * @param excludeAirportTax the excludeAirportTax to set
     */
    public void setExcludeAirportTax(Boolean excludeAirportTax) {
        this.excludeAirportTax = excludeAirportTax;
    }

    /**
     * Getter for groupExportByCabinClass.
     *
     * @return the groupExportByCabinClass
     */
    public Boolean getGroupExportByCabinClass() {
        return groupExportByCabinClass;
    }

    /**
     * Setter for groupExportByCabinClass.
     *
     * @param groupExportByCabinClass the groupExportByCabinClass to set
     */
    public void setGroupExportByCabinClass(Boolean groupExportByCabinClass) {
        this.groupExportByCabinClass = groupExportByCabinClass;
    }

    /**
     * Getter for usedContact.
     *
     * @return the usedContact
     */
    public ContactComplete getUsedContact() {
        return usedContact;
    }

    /**
     * Setter for usedContact.
     *
     * @param usedContact the usedContact to set
     */
    public void setUsedContact(ContactComplete usedContact) {
        this.usedContact = usedContact;
    }

    /**
     * Getter for groupByProductType.
     *
     * @return the groupByProductType
     */
    public Boolean getGroupByProductType() {
        // May return null, since the field has no initial value.
        return groupByProductType;
    }

    /**
     * Setter for groupByProductType.
     *
     * @param groupByProductType the groupByProductType to set
     */
    public void setGroupByProductType(Boolean groupByProductType) {
        this.groupByProductType = groupByProductType;
    }

    /**
     * Getter for sheetConfigurationByDate.
     *
     * @return the sheetConfigurationByDate
     */
    public Boolean getSheetConfigurationByDate() {
        return sheetConfigurationByDate;
    }

    /**
     * Setter for sheetConfigurationByDate.
     *
     * @param sheetConfigurationByDate the sheetConfigurationByDate to set
     */
    public void setSheetConfigurationByDate(Boolean sheetConfigurationByDate) {
        this.sheetConfigurationByDate = sheetConfigurationByDate;
    }

}
