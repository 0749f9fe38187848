/*
 * Defines the right-management template for charge-based grouped stock movements. It declares a
 * module identifier, two analysis export sub-modules and three Boolean fields. It also takes a
 * print report, an article-label print entry and a scan-document field from the movement
 * superclass chain. getAccessDefinition builds a definition with one ADD data right and four
 * sub-modules. Its field rights run from StockMovementGroupLight_ attributes, through the Boolean
 * fields and the inherited field, to one StockMovementGroupComplete_ attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class GroupMovementCBAccess extends AGroupMovementAccess {

	public static final AccessDefinitionComplete MODULE_MOVEMENT_GROUP_CB = new AccessDefinitionComplete(
			"movementgroupedCB", "Movement Charge based");

	/**
	 * Simple movement export, paired with the full ANALYSIS_EXPORT details entry below.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_STOCK_MOVEMENT_EXPORT = new SubModuleAccessDefinition(
			"analysis_stockmovement_change_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export Movements");

	public static final SubModuleAccessDefinition ANALYSIS_MOVEMENT_DETAILS_EXPORT = new SubModuleAccessDefinition(
			"analysis_stockmovement_details_change_export", SubModuleTypeE.ANALYSIS_EXPORT, "Details");

	public static final DtoField<Boolean> CORRECT = field("correct", simpleType(Boolean.class));

	/**
	 * One field covers both directions of a move, while the checkout modules only have a
	 * from-store field.
	 */
	public static final DtoField<Boolean> MOVE_FROM_TO_ANY_STORE = field("move_from_to_any_store",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> MOVE_ANY_ARTICLE = field("move_any_article", simpleType(Boolean.class));

	/**
	 * Each call returns a new definition. The data right is registered first, then the
	 * sub-modules, then the field rights.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MOVEMENT_GROUP_CB);

		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// Neither PRINT_STORE_MOVEMENT_GROUP_REPORT nor PRINT_ARTICLE_LABELS is declared in this
		// class, so both come from the AGroupMovementAccess hierarchy.
		d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_MOVEMENT_GROUP_REPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOCK_MOVEMENT_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MOVEMENT_DETAILS_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LABELS));

		// These first five attributes are taken from StockMovementGroupLight_.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.name));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.movementDate));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.description));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.costCenter));
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.documents));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_FROM_TO_ANY_STORE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_ANY_ARTICLE));
		// CHANGE_SCAN_DOCUMENT is inherited from the superclass chain. It is listed after the
		// three Boolean fields declared here.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_SCAN_DOCUMENT));
		// stockMovements comes from StockMovementGroupComplete_ and is added without the true flag
		// or sub-elements, unlike positions in the template module.
		d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupComplete_.stockMovements));

		return d;
	}

}
