/*
 * Carries the settings for an inventory difference report and is bound to XML by JAXB through its
 * fields. The constructors pass report type, output format and stylesheet to AReportConfiguration,
 * while this class adds a list of inventories, a bonded state, two pricing flags and three
 * periods, each reached through a plain getter and setter pair.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * With FIELD access JAXB reads and writes the private fields directly, so the getters and setters
 * below play no part in the XML form.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class InventoryDifferenceReportConfiguration extends AReportConfiguration {
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private List<InventoryReference> inventory;
    
    private BondedStateE bonded;
    
    /**
     * As XML attributes these two flags are written on the element rather than as children; their
     * initializers set true and false, which apply under every constructor, including the
     * no-argument one used when unmarshalling.
     */
    @XmlAttribute
    private Boolean useStandardPrice = true;
    @XmlAttribute
    private Boolean chargeBased = false;
    
    /**
     * The three periods share the PeriodComplete type and are written as child elements; only
     * their names tell them apart.
     */
    private PeriodComplete wastePeriod;
    
    private PeriodComplete matDispoPeriod;
    
    private PeriodComplete floatPeriod;
    
    /**
     * No-argument constructor, which JAXB needs in order to create the object before filling in
     * its fields.
     */
    public InventoryDifferenceReportConfiguration() {
        super();
    }
    
    /**
     * Fixes the type to INVENTORY_DIFFERENCE_SHEET and the format to PDF, then delegates to the
     * three-argument constructor.
     */
    public InventoryDifferenceReportConfiguration(ReportFileComplete stylesheet) {
        this(ReportTypeE.INVENTORY_DIFFERENCE_SHEET, ReportingOutputFormatE.PDF, stylesheet);
    }
    
    public InventoryDifferenceReportConfiguration(ReportTypeE reportType,
            ReportingOutputFormatE format,
            ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }
    
    public List<InventoryReference> getInventory() {
        return inventory;
    }
    
    public void setInventory(List<InventoryReference> inventory) {
        this.inventory = inventory;
    }
    
    public BondedStateE getBonded() {
        return bonded;
    }
    
    public void setBonded(BondedStateE bonded) {
        this.bonded = bonded;
    }
    
    /**
     * Returns the wrapper as stored, so after setUseStandardPrice(null) callers get null rather
     * than the default true and must allow for it before unboxing.
     */
    public Boolean getUseStandardPrice() {
        return this.useStandardPrice;
    }
    
    public void setUseStandardPrice(Boolean useStandardPrice) {
        this.useStandardPrice = useStandardPrice;
    }
    
    public Boolean getChargeBased() {
        return this.chargeBased;
    }
    
    public void setChargeBased(Boolean chargeBased) {
        this.chargeBased = chargeBased;
    }
    
    public PeriodComplete getWastePeriod() {
        return this.wastePeriod;
    }
    
    public void setWastePeriod(PeriodComplete wastePeriod) {
        this.wastePeriod = wastePeriod;
    }
    
    public PeriodComplete getMatDispoPeriod() {
        return this.matDispoPeriod;
    }
    
    public void setMatDispoPeriod(PeriodComplete matDispoPeriod) {
        this.matDispoPeriod = matDispoPeriod;
    }
    
    public PeriodComplete getFloatPeriod() {
        return this.floatPeriod;
    }
    
    public void setFloatPeriod(PeriodComplete floatPeriod) {
        this.floatPeriod = floatPeriod;
    }
    
}
