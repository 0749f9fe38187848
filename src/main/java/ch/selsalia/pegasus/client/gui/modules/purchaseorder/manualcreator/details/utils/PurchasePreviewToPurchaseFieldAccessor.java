/*
 * Chooses between two DTO metamodels with one flag set at construction. In preview mode each
 * getter returns the field descriptor of the preview DTOs, either the order preview or the
 * position preview. Otherwise it returns the matching descriptor of the complete purchase order or
 * position DTOs. This lets one piece of UI code bind the same widgets to either model without
 * checking the mode itself. The flag cannot change after construction, so one instance always
 * answers for the same model.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.manualcreator.details.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DeliveryTermComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractEntryLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.sql.Date;

public class PurchasePreviewToPurchaseFieldAccessor {

    /**
     * Fixed for the instance's lifetime; every getter except getSupplierConfirmed and
     * getSendPurchaseOrder branches on it.
     */
    private boolean previewMode;

    public PurchasePreviewToPurchaseFieldAccessor(boolean previewMode) {
        this.previewMode = previewMode;
    }

    /**
     * Order-level getters from here on pair a preview-order field with the complete-order field of
     * the same meaning.
     */
    public DtoField<SupplierLight> getSupplierField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.supplier;
        }
        return PurchaseOrderComplete_.supplier;
    }

    public DtoField<TaxZoneComplete> getTaxZoneField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.taxZone;
        }
        return PurchaseOrderComplete_.taxZone;
    }

    public DtoField<Boolean> getUseTaxZoneField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.useTaxZone;
        }
        return PurchaseOrderComplete_.useTaxZone;
    }

    public DtoField<Date> getDeliveryDateField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.deliveryDate;
        }
        return PurchaseOrderComplete_.deliveryDate;
    }

    /**
     * Unlike the other getters this ignores the mode and always returns the preview order's
     * supplierConfigured field, so in non-preview mode it describes a preview DTO field.
     */
    public DtoField<Boolean> getSupplierConfirmed() {
        return PurchaseOrderPreviewComplete_.supplierConfigured;
    }

    public DtoField<Date> getOrderDateField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.orderDate;
        }
        return PurchaseOrderComplete_.orderDate;
    }

    /**
     * Returned with a wildcard type, so callers must cast the field to the value type they expect.
     */
    public DtoField<?> getCostCenterField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.costCenter;
        }
        return PurchaseOrderComplete_.costCenter;
    }

    public DtoField<OrderDeliveryWindowComplete> getOrderDeliveryWindowField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.orderDeliveryWindow;
        }
        return PurchaseOrderComplete_.orderDeliveryWindow;
    }

    public DtoField<DeliveryTermComplete> getDeliveryTermField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.deliveryTerm;
        }
        return PurchaseOrderComplete_.deliveryTerm;
    }

    public DtoField<ContactComplete> getDeliveryAddressField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.deliveryAddress;
        }
        return PurchaseOrderComplete_.deliveryAddress;
    }

    /**
     * Also returned as a wildcard, so the element type of the locations is left to the caller.
     */
    public DtoField<?> getEligibleLocationField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.eligibleLocations;
        }
        return PurchaseOrderComplete_.eligibleLocations;
    }

    /**
     * The two modes use differently named fields: positionPreviews in preview mode and
     * orderPositions otherwise. The nodes under this field are positions, and the position-level
     * getters below describe their children.
     */
    public DtoField<?> getPositionField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.positionPreviews;
        }
        return PurchaseOrderComplete_.orderPositions;
    }

    public DtoField<String> getFooterField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.footer;
        }
        return PurchaseOrderComplete_.footer;
    }

    public DtoField<String> getRemarkField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.remark;
        }
        return PurchaseOrderComplete_.remark;
    }

    /**
     * Position-level getters from here on switch between the position-preview and
     * complete-position metamodels, not the order ones.
     */
    public DtoField<BasicArticleLight> getArticleField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.article;
        }
        return PurchaseOrderPositionComplete_.article;
    }

    public DtoField<StoreQuantityComplete> getPositionQuantityField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.quantity;
        }
        return PurchaseOrderPositionComplete_.quantity;
    }

    public DtoField<SupplierConditionComplete> getSupplierConditionField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.supplierCondition;
        }
        return PurchaseOrderPositionComplete_.supplierCondition;
    }

    public DtoField<UnitComplete> getPositionPriceUnitField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.priceUnit;
        }
        return PurchaseOrderPositionComplete_.priceUnit;
    }

    public DtoField<PriceComplete> getSupplierPriceField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.supplierPrice;
        }
        return PurchaseOrderPositionComplete_.supplierPrice;
    }

    public DtoField<ArticlePriceContractEntryLight> getPositionContractEntryField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.contractEntry;
        }
        return PurchaseOrderPositionComplete_.contractEntry;
    }

    /**
     * The comment field read here is the one the name converters in this package treat as a
     * possible display name.
     */
    public DtoField<String> getCommentField() {
        if (previewMode) {
            return PurchaseOrderPositionPreviewComplete_.comment;
        }
        return PurchaseOrderPositionComplete_.comment;
    }

    public DtoField<Boolean> getAutoCalculateDeliveryTimeField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.autoCalculateDeliveryTime;
        }
        return PurchaseOrderComplete_.autoCalculateDeliveryTime;
    }

    /**
     * Returned as a wildcard, so the customer's value type is left to the caller.
     */
    public DtoField<?> getCustomerField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.customer;

        }
        return PurchaseOrderComplete_.customer;
    }

    public DtoField<Boolean> getReorderField() {
        if (previewMode) {
            return PurchaseOrderPreviewComplete_.reorder;
        }
        return PurchaseOrderComplete_.reorder;
    }
    
    /**
     * Returns null in preview mode, so callers must check for null before binding. In non-preview
     * mode it takes the field from the light order metamodel rather than the complete one.
     */
    public DtoField<Boolean> getSendPurchaseOrder() {
        if (previewMode) {
            return null;
        }
        return PurchaseOrderLight_.sendOrderSheetRequest;
    }
}
