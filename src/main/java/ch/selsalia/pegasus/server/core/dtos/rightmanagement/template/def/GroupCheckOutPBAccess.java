/*
 * Defines the right-management template for position-based grouped stock checkouts. It has the
 * same shape as the charge-based checkout module: its own module identifier, two export
 * sub-modules, Boolean fields, a shared print report from the superclass chain and one ADD data
 * right. It differs in the export keys, in adding an IMPORT field, and in the key string of its
 * any-article field. getAccessDefinition builds a new definition on each call and puts IMPORT at
 * the head of the field-rights list.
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

public class GroupCheckOutPBAccess extends AGroupCheckoutAccess {

	public static final AccessDefinitionComplete MODULE_CHECK_OUT_GROUP_PB = new AccessDefinitionComplete(
			"checkoutgroupedPB", "Group Checkout Position based");

	/**
	 * Both export entries in this module are created with SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_STOCK_CHECK_OUT_POSITION_EXPORT = new SubModuleAccessDefinition(
			"analysis_stockcheckout_position_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Stock Checkout Export");

	public static final SubModuleAccessDefinition ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT = new SubModuleAccessDefinition(
			"analysis_stockcheckout_details_position_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Details Export");

	public static final DtoField<Boolean> CORRECT = field("correct", simpleType(Boolean.class));

	/**
	 * Exists only in this checkout module. The charge-based module has no import field.
	 */
	public static final DtoField<Boolean> IMPORT = field("import", simpleType(Boolean.class));

	public static final DtoField<Boolean> CHECKOUT_FROM_ANY_STORE = field("checkout_from_any_store",
			simpleType(Boolean.class));

	/**
	 * The Java constant has the same name as in the charge-based module, but its key string ends
	 * in "_pb", so the two are distinct field names.
	 */
	public static final DtoField<Boolean> CHECKOUT_ANY_ARTICLE = field("checkout_any_article_pb",
			simpleType(Boolean.class));

	/**
	 * Returns a fresh definition. The three sub-modules are registered in order: the shared print
	 * report, then the two exports.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CHECK_OUT_GROUP_PB);

		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// The group-checkout report is not declared in this class. It is resolved through
		// AGroupCheckoutAccess's hierarchy and is also used by the charge-based module.
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_CHECK_OUT_GROUP_REPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOCK_CHECK_OUT_POSITION_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOCK_CHECK_OUT_DETAILS_POSITION_EXPORT));

		// IMPORT is added first, so it sits at index 0. Every other module shown starts its field
		// rights with name.
		d.getFieldRights().add(new DataFieldDefinitionComplete(IMPORT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.checkoutDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.description));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.costCenter));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.destination));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.documents));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockCheckoutGroupComplete_.scanDocuments));
		// Unlike the position-based attributes above, which come from the metamodel, the last
		// three entries are the Boolean fields declared in this class.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKOUT_FROM_ANY_STORE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHECKOUT_ANY_ARTICLE));

		return d;
	}

}
