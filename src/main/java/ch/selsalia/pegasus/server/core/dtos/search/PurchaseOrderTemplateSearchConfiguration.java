/*
 * Holds the filter for searching purchase order templates by cost center, name and supplier, with
 * results typed as PurchaseOrderTemplateLight. NAME is the default sort column. costCenter and
 * supplier are PROXYNODE-marked nested elements, and name is an XML attribute. All accessors copy
 * values through unchanged except setName, which first passes the text through limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)

public class PurchaseOrderTemplateSearchConfiguration
        extends ADtoSearchConfiguration<PurchaseOrderTemplateLight, PurchaseOrderTemplateSearchConfiguration.PURCHASE_ORDER_TEMPLATE_COLUMN> {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete costCenter;

    @XmlAttribute
    private String name;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierLight supplier;

    /**
     * Columns a template result list can be sorted by; NAME is the default.
     */
    public enum PURCHASE_ORDER_TEMPLATE_COLUMN {
        COST_CENTER,
        NAME,
        SUPPLIER;
    }

    /**
     * Fixed tag selecting the template search implementation, whatever the filter values are.
     */
    public SearchImplType getIdentifier() {
        return SearchImplType.PURCHASE_ORDER_TEMPLATE;
    }

    public CostCenterComplete getCostCenter() {
        return this.costCenter;
    }

    public void setCostCenter(CostCenterComplete costCenter) {
        this.costCenter = costCenter;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = limitString(name);
    }

    public SupplierLight getSupplier() {
        return this.supplier;
    }

    public void setSupplier(SupplierLight supplier) {
        this.supplier = supplier;
    }

    @Override
    public PURCHASE_ORDER_TEMPLATE_COLUMN getDefaultSortColumn() {
        return PURCHASE_ORDER_TEMPLATE_COLUMN.NAME;
    }
}
