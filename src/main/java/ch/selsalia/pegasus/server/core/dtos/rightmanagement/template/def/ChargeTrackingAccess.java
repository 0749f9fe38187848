/*
 * Builds the rights template for the charge tracking module, with one simple analysis export
 * sub-module, three field rights taken from the charge metamodels, and no data rights. The three
 * field rights match the first three listed by the charge module, but each call here creates its
 * own entries.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

/**
 * The type argument is BasicArticleLight, while every field right below is taken from the
 * ArticleCharge metamodel classes.
 */
public class ChargeTrackingAccess extends Access<BasicArticleLight> {
	
    public static final AccessDefinitionComplete MODULE_CHARGE_TRACKING = new AccessDefinitionComplete("chargetracking", "Charge Tracking");
    
    
	public static final SubModuleAccessDefinition ANALYSIS_CHARGE_TRACKING_EXPORT = new SubModuleAccessDefinition("analysis_chargetracking_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Charge Tracking Export");
	
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete moduleDef = new ModuleDefinitionComplete(MODULE_CHARGE_TRACKING);
	
		moduleDef.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHARGE_TRACKING_EXPORT));
		
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeLight_.currencyDate));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeLight_.origin));
		// As in the charge module, packing quantities passes true as a second argument.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeComplete_.packingQuantities, true));	

	

		return moduleDef;
	}
}
