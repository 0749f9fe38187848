/*
 * Builds the rights template for CCP configurations. getAccessDefinition starts a new
 * ModuleDefinitionComplete from the shared CCP_CONFIG_MODULE constant, adds the ADD, DELETE and
 * RESTORE data rights, and then adds one field right for each of eighteen CCPConfigComplete_
 * attributes. No sub-modules are registered, so this module offers no export or analysis entries.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

public class CCPConfigAccess extends Access<CCPMeasurementLight> {

	/**
	 * Both strings are passed to AccessDefinitionComplete as written. The NON-NLS markers tell
	 * Eclipse's externalization check not to treat them as text to translate.
	 */
	public static final AccessDefinitionComplete CCP_CONFIG_MODULE = new AccessDefinitionComplete("ccp_config", //$NON-NLS-1$
			"CCP Config");//$NON-NLS-1$

	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(CCP_CONFIG_MODULE);
		// There is one object per right because each DataRightDefinitionComplete holds a single
		// access right. Setting a second right on an object already added would overwrite the
		// first.
		DataRightDefinitionComplete ar = new DataRightDefinitionComplete();
		ar.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(ar);
		DataRightDefinitionComplete dr = new DataRightDefinitionComplete();
		dr.setAccessRight(DataRightsE.DELETE);
		d.getDataRights().add(dr);
		DataRightDefinitionComplete rr = new DataRightDefinitionComplete();
		rr.setAccessRight(DataRightsE.RESTORE);
		d.getDataRights().add(rr);

		// The first thirteen attributes cover the configuration's own settings, such as days,
		// validity, name, halal, department, customers and categories. Each one becomes its own
		// DataFieldDefinitionComplete.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.operationDays));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.validity));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.halal));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.productionDays));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.department));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.customers));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.allCustomers));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.flightCategory));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.preparationGroup));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.recipeMainCat));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.useDefaultDepartment));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.directlyInProduct));

		// The five include flags form a separate group with one field right each. A new flag added
		// to CCPConfigComplete_ does not appear in this template until a matching line is added
		// here.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.includeSPML));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.includeAdditional));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.includeAlaCarte));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.includeRegularProduct));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCPConfigComplete_.includeStandards));

		return d;
	}

}
