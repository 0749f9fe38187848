/*
 * Declares the manual requisition order creator access module, typed on RequisitionOrderLight. Its
 * definition holds only the module key, with no sub-modules, data rights or field rights.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class ManualRequisitionOrderCreatorAccess extends Access<RequisitionOrderLight> {

    // @formatter:off
	public static final AccessDefinitionComplete MODULE_MANUAL_REQUISITION 
    	= new AccessDefinitionComplete("manualRequisition", "Manual Requisition Order Creator");

	// @formatter:on
	
	/**
	 * Gets the access definition.
	 *
	 * @return the access definition
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		// Each call wraps the shared static constant in a new definition.
		return new ModuleDefinitionComplete(MODULE_MANUAL_REQUISITION);
	}

}
