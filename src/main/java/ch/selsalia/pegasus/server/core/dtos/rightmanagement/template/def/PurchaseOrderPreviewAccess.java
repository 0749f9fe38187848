/*
 * Declares the access-right template for manual purchase order previews. getAccessDefinition
 * starts from the module key and adds the ADD, DELETE and RESTORE data rights, then the three
 * sub-modules, then one field right per guarded preview property. The constants are public and
 * static, so other code can use the same keys.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class PurchaseOrderPreviewAccess extends Access<ManualPurchaseOrderPreviewLight> {

    /**
     * Key and display label of the module. getAccessDefinition passes it to the
     * ModuleDefinitionComplete constructor, and every right built there is added to that
     * definition.
     */
    public static final AccessDefinitionComplete MODULE_PURCHASE_ORDER_PREVIEW = new AccessDefinitionComplete(
	    "manual_purchase_order_preview",
	    "Purchase Order Preview");

    /**
     * Action sub-module whose key is "open-orders" while its label reads Create Orders.
     */
    public static final SubModuleAccessDefinition OPEN_ORDER = new SubModuleAccessDefinition("open-orders",
	    SubModuleTypeE.ACTION, "Create Orders");

    public static final SubModuleAccessDefinition SHOW_PREVIEW_ORDER = new SubModuleAccessDefinition("preview-orders",
	    SubModuleTypeE.ACTION, "Preview Orders");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_EXPORT = new SubModuleAccessDefinition(
	    "analysis_purchasepreview_export",
	    SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Order Preview Export");

    /**
     * Builds a new ModuleDefinitionComplete on each call rather than caching one.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
	ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE_ORDER_PREVIEW);

	// Each data right is its own DataRightDefinitionComplete with only its access right set. A
	// right that is not added here is absent from the built definition.
	DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
	addRight.setAccessRight(DataRightsE.ADD);
	d.getDataRights().add(addRight);

	DataRightDefinitionComplete removeRight = new DataRightDefinitionComplete();
	removeRight.setAccessRight(DataRightsE.DELETE);
	d.getDataRights().add(removeRight);

	DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
	restoreRight.setAccessRight(DataRightsE.RESTORE);
	d.getDataRights().add(restoreRight);

	// getSubModuleDefinition is inherited from the Access base class. Its result for each static
	// SubModuleAccessDefinition is added to the module's sub-modules.
	d.getSubModules().add(getSubModuleDefinition(OPEN_ORDER));
	d.getSubModules().add(getSubModuleDefinition(SHOW_PREVIEW_ORDER));
	d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_EXPORT));

	// Field rights come from metamodel constants rather than strings, so a renamed property fails
	// at compile time.
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.createdForDate));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.creationDate));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.creationUser));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.name));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.number));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.ordersCreatedAt));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewLight_.ordersCreatedUser));

	// These four come from the complete preview DTO's metamodel, not from
	// ManualPurchaseOrderPreviewLight, which the class is typed on.
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewComplete_.usedArticles));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewComplete_.orders));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewComplete_.comment));
	d.getFieldRights().add(new DataFieldDefinitionComplete(ManualPurchaseOrderPreviewComplete_.orderLocation));

	return d;
    }

}
