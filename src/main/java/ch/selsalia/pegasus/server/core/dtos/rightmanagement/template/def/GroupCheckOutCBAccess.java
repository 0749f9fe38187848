/*
 * Defines the right-management template for charge-based grouped stock checkouts. It declares its
 * own module identifier, two analysis export sub-modules and three Boolean fields. It also reuses
 * a print report entry from the group-checkout superclass chain. getAccessDefinition builds a
 * definition with one ADD data right and three sub-modules. Its field rights are
 * StockCheckoutGroupComplete_ attributes followed by the Boolean fields.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class GroupCheckOutCBAccess extends AGroupCheckoutAccess {

	public static final AccessDefinitionComplete MODULE_CHECKOUTGROUPCB = new AccessDefinitionComplete(
			"checkoutgroupedCB", "Group Checkout Charge based");

	/**
	 * Its key differs from the position-based module's export key, so the two checkout modules
	 * register separate export sub-modules.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT = new SubModuleAccessDefinition(
			"analysis_stockcheckout_change_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Stock Checkout Export");

	public static final SubModuleAccessDefinition ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT = new SubModuleAccessDefinition(
			"analysis_stockcheckout_details_change_export", SubModuleTypeE.ANALYSIS_EXPORT, "Details Export");

	/**
	 * Uses the same "correct" key as the CORRECT fields in the other modules, but this class holds
	 * its own DtoField instance.
	 */
	public static final DtoField<Boolean> CORRECT = field("correct", simpleType(Boolean.class));

	public static final DtoField<Boolean> CHECKOUT_FROM_ANY_STORE = field("checkout_from_any_store",
			simpleType(Boolean.class));

	/**
	 * Its key is "checkout_any_article", while the position-based module uses
	 * "checkout_any_article_pb".
	 */
	public static final DtoField<Boolean> CHECKOUT_ANY_ARTICLE = field("checkout_any_article",
			simpleType(Boolean.class));

	/**
	 * The data right is registered before the sub-modules here, which is the reverse of the
	 * check-in module.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CHECKOUTGROUPCB);

		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// This class does not declare PRINT_STORE_CHECK_OUT_GROUP_REPORT. It comes from the
		// superclass chain, and the position-based checkout module registers the same entry.
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_CHECK_OUT_GROUP_REPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOCKCHECKOUT_CHARGE_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_CHECKOUTGROUP_DETAILS_EXPORT));

		// All attribute field rights come from StockCheckoutGroupComplete_. The Boolean fields
		// follow after scanDocuments.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.checkoutDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.description));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.costCenter));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.destination));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.documents));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.scanDocuments));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKOUT_FROM_ANY_STORE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKOUT_ANY_ARTICLE));

		return d;
	}

}
