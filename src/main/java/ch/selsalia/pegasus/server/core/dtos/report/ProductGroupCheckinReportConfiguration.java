/*
 * Carries the settings for the product check-in sheet report: which check-in group to report on,
 * and whether charge and expiry date are included. JAXB binds it by field access. The no-argument
 * constructor fixes the report type and the XLSX format, so callers only set the group and the two
 * flags.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductGroupCheckinReportConfiguration extends AReportConfiguration {
    

    /**
     * Marked as a proxy node for client logic; having no XML annotation, it is marshalled as a
     * child element.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockCheckinGroupReference group;
    private boolean  includeCharge;
    private boolean  includeExpiryDate;
    
    /**
     * Passes null as the stylesheet, so instances built this way carry no stylesheet from
     * construction.
     */
    public ProductGroupCheckinReportConfiguration() {
        super(ReportTypeE.PRODUCT_CHECKIN_SHEET, ReportingOutputFormatE.XLSX, null);
    }
    

    public ProductStockCheckinGroupReference getGroup() {
        return group;
    }
    
    public void setGroup(final ProductStockCheckinGroupReference group) {
        this.group = group;
    }

    public void setIncludeCharge(boolean includeCharge) {
        this.includeCharge = includeCharge;
    }
    
    public boolean isIncludeCharge() {
        return includeCharge;
    }
    
    public void setIncludeExpiryDate(boolean includeExpiryDate) {
        this.includeExpiryDate = includeExpiryDate;
    }
    
    public boolean isIncludeExpiryDate() {
        return includeExpiryDate;
    }
    
}
