/*
 * Builds the rights template for requisition order templates: one export sub-module, the data
 * rights ADD, DELETE and RESTORE, and four top-level field rights. The positions entry holds the
 * nested rights for article and receivingStorePosition. Those nested rights are attached by list
 * index, so they depend on the order in which the top-level rights are added.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.RequisitionOrderTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class RequisitionOrderTemplateAccess extends Access<RequisitionOrderTemplateLight> {
	
	/**
	 * The key string is used exactly as written, because it is the identifier the module
	 * definition is built from.
	 */
	public static final AccessDefinitionComplete MODULE_REQUISITION_TEMPLATE = new AccessDefinitionComplete("requsitionTemplate", "Requisition Order Template");
	
	//** SubModules ** //
	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT = new SubModuleAccessDefinition("analysis_requisitionorder_template_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE,"Requisition Order Template Export");

	
	/**
	 * Returns a new definition on each call. The field rights come from
	 * RequisitionOrderTemplateComplete_, even though the class is typed on
	 * RequisitionOrderTemplateLight.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_REQUISITION_TEMPLATE);
		
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_ORDER_TEMPLATE_EXPORT));
		
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		
		// Although the variable is named removeRight, the right it grants is DELETE.
		DataRightDefinitionComplete removeRight = new DataRightDefinitionComplete();
		removeRight.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(removeRight);
		
		DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
		restoreRight.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(restoreRight);
		
		
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderTemplateComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderTemplateComplete_.costCenter));
		
		// name and costCenter take indexes 0 and 1, so positions lands at index 2, and the get(2)
		// calls below rely on that. Adding another field right before this line would move the
		// nested rights onto the wrong entry.
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderTemplateComplete_.positions, true));
		
		    // article and receivingStorePosition from OrderTemplatePositionComplete_ are nested
		    // under positions rather than added to the top level.
		    d.getFieldRights().get(2).getSubElements().add(new DataFieldDefinitionComplete(OrderTemplatePositionComplete_.article));
		    d.getFieldRights().get(2).getSubElements().add(new DataFieldDefinitionComplete(OrderTemplatePositionComplete_.receivingStorePosition));
		
		// eligibleLocations is added after positions, so it takes index 3 and leaves the get(2)
		// lookups above unchanged.
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderTemplateComplete_.eligibleLocations));

		return d;
	}
}
