/*
 * Holds the settings for a report on a single inventory and is bound to XML by JAXB through its
 * fields. AReportConfiguration receives type, format and stylesheet; this class adds one
 * inventory, a bonded state and four Boolean flags written as XML attributes, each reached through
 * a plain getter and setter pair.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InventoryReportConfiguration extends AReportConfiguration {
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryReference inventory;
    /**
     * Written as a child element, not an attribute, because only the flags carry XmlAttribute.
     */
    private BondedStateE bonded;
    /**
     * The blank line does not detach this annotation: it applies to the next declaration, signed,
     * which is therefore an XML attribute like the flags below.
     */
    @XmlAttribute
    
    private Boolean signed = false;
    @XmlAttribute
    private Boolean useStandardPrice = true;
    /**
     * checkins has no initializer, so unlike signed, useStandardPrice and removedCharges it starts
     * as null and stays null unless set or present in the XML.
     */
    @XmlAttribute
    private Boolean checkins;
    
    @XmlAttribute
    private Boolean removedCharges = false;
    
    public InventoryReportConfiguration() {
        super();
    }
    
    /**
     * Takes stylesheet first and report type second, the reverse of the three-argument order, and
     * always picks PDF, while the report type is left to the caller.
     */
    public InventoryReportConfiguration(ReportFileComplete stylesheet, ReportTypeE reportType) {
        this(reportType, ReportingOutputFormatE.PDF, stylesheet);
    }
    
    public InventoryReportConfiguration(ReportTypeE reportType,
            ReportingOutputFormatE format,
            ReportFileComplete stylesheet) {
        super(reportType, format, stylesheet);
    }
    
    public InventoryReference getInventory() {
        return inventory;
    }
    
    public void setInventory(InventoryReference inventory) {
        this.inventory = inventory;
    }
    
    public BondedStateE getBonded() {
        return bonded;
    }
    
    public void setBonded(BondedStateE bonded) {
        this.bonded = bonded;
    }
    
    public Boolean getUseStandardPrice() {
        return this.useStandardPrice;
    }
    
    public void setUseStandardPrice(Boolean useStandardPrice) {
        this.useStandardPrice = useStandardPrice;
    }
    
    public Boolean getCheckins() {
        return this.checkins;
    }
    
    public void setCheckins(Boolean checkins) {
        this.checkins = checkins;
    }
    
    public Boolean getRemovedCharges() {
        return this.removedCharges;
    }
    
    public void setRemovedCharges(Boolean removedCharges) {
        this.removedCharges = removedCharges;
    }
    
    public Boolean getSigned() {
        return this.signed;
    }
    
    public void setSigned(Boolean signed) {
        this.signed = signed;
    }
    
}
