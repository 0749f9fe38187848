/*
 * Declares the access-right template for reviewing purchase orders: a module key, one export
 * sub-module of its own and three Boolean flag fields, all assembled by getAccessDefinition. The
 * method adds no data rights, only sub-modules and field rights. It also registers
 * PurchaseOrderAccess's positions-details sub-module, so both modules refer to the same definition
 * object.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class PurchaseOrderReviewAccess extends Access<PurchaseOrderLight> {

    public static final AccessDefinitionComplete MODULE_PURCHASE_REVIEW = new AccessDefinitionComplete(
	    "purchaseChecker",
	    "Review Purchase Order");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT = new SubModuleAccessDefinition(
	    "analysis_requisitionorder_review_export",
	    SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
	    "Purchase Order Review Export");

    /**
     * The three flags are built here rather than taken from a DTO metamodel. The inherited helpers
     * field and simpleType build each DtoField from a string name and the Boolean type.
     */
    public static final DtoField<Boolean> DELIVERY_COST = field("deliveryCost", simpleType(Boolean.class));

    public static final DtoField<Boolean> EDIT_REVIEW_STATE = field("editReviewState", simpleType(Boolean.class));

    public static final DtoField<Boolean> CAN_UPDATE_CHARGE = field("canUpdateCharge", simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
	ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE_REVIEW);

	d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_REVIEW_EXPORT));
	d.getSubModules().add(getSubModuleDefinition(PurchaseOrderAccess.ANALYSIS_PURCHASE_ORDER_POSITIONS_DETAILS));

	// Only state comes from PurchaseOrderComplete_; the next three entries reuse the flag fields
	// declared above.
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderComplete_.state));
	d.getFieldRights().add(new DataFieldDefinitionComplete(DELIVERY_COST));
	d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_REVIEW_STATE));
	d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_UPDATE_CHARGE));

	return d;
    }
}
