/*
 * Carries the settings for the product movement sheet report: the movement group, held as a proxy
 * node, and the groupArticle switch. Both are bound by JAXB field access, the group as an element
 * and groupArticle as an attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockMovementGroupReference;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductGroupMovementReportConfiguration extends AReportConfiguration {
    
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductStockMovementGroupReference group;
    
    /**
     * Has no initializer, so it is null until set; callers unboxing getGroupArticle must handle
     * that, and JAXB omits the attribute while the value is null.
     */
    @XmlAttribute
    private Boolean                                  groupArticle;
    
    
    /**
     * Fixes type PRODUCT_MOVEMENT_SHEET and XLSX output and passes no stylesheet.
     */
    public ProductGroupMovementReportConfiguration() {
        super(ReportTypeE.PRODUCT_MOVEMENT_SHEET, ReportingOutputFormatE.XLSX, null);
    }
    
    
    public ProductStockMovementGroupReference getGroup() {
        return group;
    }
    
    
    public void setGroup(final ProductStockMovementGroupReference group) {
        this.group = group;
    }
    
    
    public Boolean getGroupArticle() {
        return groupArticle;
    }
    
    
    public void setGroupArticle(final Boolean groupArticle) {
        this.groupArticle = groupArticle;
    }
    
}
