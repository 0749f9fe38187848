/*
 * Carries the settings for the product check-out sheet report: the check-out group, plus flags for
 * customer data, charge and expiry date. It mirrors the check-in configuration but adds the
 * customer-data switch. That switch is a nullable Boolean marshalled as an XML attribute, while
 * the other two flags are primitives written as elements.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckoutGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductGroupCheckoutReportConfiguration extends AReportConfiguration {
    
    
    /**
     * Held as a proxy node for client logic and marshalled as a child element, since it has no XML
     * annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockCheckoutGroupReference group;
    
    /**
     * Starts as false, yet setIncludeCustomerData accepts null; the getter then returns null, and
     * unboxing that throws NullPointerException.
     */
    @XmlAttribute
    private Boolean                                  includeCustomerData = false;
    private boolean                                  includeCharge;
    private boolean                                  includeExpiryDate;
    
    /**
     * Fixes type PRODUCT_CHECKOUT_SHEET and XLSX output with no stylesheet; as a public
     * no-argument constructor it also serves JAXB when unmarshalling.
     */
    public ProductGroupCheckoutReportConfiguration() {
        super(ReportTypeE.PRODUCT_CHECKOUT_SHEET, ReportingOutputFormatE.XLSX, null);
    }
    
    
    public Boolean getIncludeCustomerData() {
        return includeCustomerData;
    }
    
    
    public void setIncludeCustomerData(final Boolean includeCustomerData) {
        this.includeCustomerData = includeCustomerData;
    }
    
    
    public ProductStockCheckoutGroupReference getGroup() {
        return group;
    }
    
    
    public void setGroup(final ProductStockCheckoutGroupReference group) {
        this.group = group;
    }
    
    
    public boolean isIncludeCharge() {
        return includeCharge;
    }
    
    
    public void setIncludeCharge(final boolean includeCharge) {
        this.includeCharge = includeCharge;
    }
    
    
    public boolean isIncludeExpiryDate() {
        return includeExpiryDate;
    }
    
    
    public void setIncludeExpiryDate(final boolean includeExpiryDate) {
        this.includeExpiryDate = includeExpiryDate;
    }
    
}
