/*
 * Declares the access-right template for purchase order templates and builds it in
 * getAccessDefinition. The definition holds the module key, an analysis export and a positions
 * export, the ADD and DELETE data rights (no RESTORE), and the field rights. The positions field
 * right carries a nested article field, so the field rights form a small tree rather than a flat
 * list.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.PurchaseOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class PurchaseOrderTemplateAccess extends Access<PurchaseOrderTemplateLight> {

    public static final AccessDefinitionComplete MODULE_PURCHASE_TEMPLATE = new AccessDefinitionComplete(
	    "purchaseTemplate",
	    "Purchase Order Template");

    public static final SubModuleAccessDefinition ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT = new SubModuleAccessDefinition(
	    "analysis_purchaseordertemplate_export",
	    SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,
	    "Purchase Order Template Export");

    /**
     * Sub-module of type EXPORT labelled Positions, unlike the ANALYSIS_EXPORT_SIMPLE export above
     * it.
     */
    public static final SubModuleAccessDefinition EXPORT_PURCHASE_ORDER_TEMPLATE = new SubModuleAccessDefinition(
	    "export_purchase_order_template",
	    SubModuleTypeE.EXPORT,
	    "Positions");

    public static ModuleDefinitionComplete getAccessDefinition() {
	ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PURCHASE_TEMPLATE);

	d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PURCHASE_ORDER_TEMPLATE_EXPORT));
	d.getSubModules().add(getSubModuleDefinition(EXPORT_PURCHASE_ORDER_TEMPLATE));

	DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
	addRight.setAccessRight(DataRightsE.ADD);
	d.getDataRights().add(addRight);

	DataRightDefinitionComplete removeRight = new DataRightDefinitionComplete();
	removeRight.setAccessRight(DataRightsE.DELETE);
	d.getDataRights().add(removeRight);

	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderTemplateComplete_.name));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderTemplateComplete_.costCenter));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderTemplateComplete_.supplier));
	// The positions field right is the only one built with the extra true argument, and it is the
	// one given a sub-element below.
	d.getFieldRights().add(
		new DataFieldDefinitionComplete(PurchaseOrderTemplateComplete_.positions, true));
	// Index 3 reaches the positions entry only because it is the fourth add, after name (0),
	// costCenter (1) and supplier (2). Inserting or reordering a field right before it would
	// attach article to the wrong parent.
	d.getFieldRights().get(3).getSubElements()
		.add(new DataFieldDefinitionComplete(OrderTemplatePositionComplete_.article));
	d.getFieldRights().add(new DataFieldDefinitionComplete(PurchaseOrderTemplateComplete_.eligibleLocations));
	// templateUsers comes from OrderTemplateComplete_ rather than PurchaseOrderTemplateComplete_,
	// so this module also guards a property from that metamodel.
	d.getFieldRights().add(new DataFieldDefinitionComplete(OrderTemplateComplete_.templateUsers));

	return d;
    }
}
