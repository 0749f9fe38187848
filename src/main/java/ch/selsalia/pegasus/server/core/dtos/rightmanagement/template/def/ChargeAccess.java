/*
 * Builds the rights template for the charge module. getAccessDefinition wraps the shared
 * MODULE_CHARGE constant in a new ModuleDefinitionComplete, then fills its sub-module and
 * field-right collections. Sub-modules come from the two print definitions below through the
 * inherited getSubModuleDefinition. Field rights come from the light and complete charge metamodel
 * fields plus one locally declared Boolean right. No data rights such as add or delete are
 * registered for this module.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class ChargeAccess extends Access<ArticleChargeLight> {
	
    public static final AccessDefinitionComplete MODULE_CHARGE = new AccessDefinitionComplete("charge", "Charge");
    
    
	public static final SubModuleAccessDefinition CHARGE_LABEL_PRINT = new SubModuleAccessDefinition("charge_label_print", SubModuleTypeE.PRINT, "Labels");
	public static final SubModuleAccessDefinition CHARGE_TRANSACTION_PRINT = new SubModuleAccessDefinition("charge_transaction_print", SubModuleTypeE.PRINT, "Transactions");
	
	/**
	 * Created through the inherited field and simpleType helpers under the key change_price, so
	 * this right can be listed beside the metamodel fields under its own key.
	 */
	public static final DtoField<Boolean> CHANGE_PRICE = field("change_price", simpleType(Boolean.class));
	

	/**
	 * Each call builds a new ModuleDefinitionComplete and new field-right entries, while the
	 * AccessDefinitionComplete and SubModuleAccessDefinition constants it uses are shared across
	 * calls.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete moduleDef = new ModuleDefinitionComplete(MODULE_CHARGE);
	
		moduleDef.getSubModules().add(getSubModuleDefinition(CHARGE_LABEL_PRINT));
		moduleDef.getSubModules().add(getSubModuleDefinition(CHARGE_TRANSACTION_PRINT));
		
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeLight_.currencyDate));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeLight_.origin));
		// The packing quantities and documents entries pass true as a second constructor argument,
		// which the other field rights here leave out.
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeComplete_.packingQuantities, true));	
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeComplete_.documents, true));	

		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_PRICE));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeComplete_.expiryDate));
		moduleDef.getFieldRights().add(new DataFieldDefinitionComplete(ArticleChargeComplete_.deadlineArticle));

	

		return moduleDef;
	}
}
