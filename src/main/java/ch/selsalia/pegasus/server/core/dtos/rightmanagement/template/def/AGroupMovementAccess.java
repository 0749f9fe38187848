/*
 * Abstract Access base bound to StockMovementGroupLight that holds only constants: two print
 * rights, for the movement group report and for article labels, and one Boolean field right.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public abstract class AGroupMovementAccess extends Access<StockMovementGroupLight> {

	public static final SubModuleAccessDefinition PRINT_STORE_MOVEMENT_GROUP_REPORT =
		new SubModuleAccessDefinition("print_store_movementgroup_report",
		SubModuleTypeE.PRINT, "Print Movement");

	public static final SubModuleAccessDefinition PRINT_ARTICLE_LABELS =
		new SubModuleAccessDefinition("print_move_article_labels",
		SubModuleTypeE.PRINT, "Article Labels");

	/**
	 * Built with the field and simpleType helpers inherited through Access from DtoModelFactory,
	 * and typed Boolean so the right is a yes-or-no flag.
	 */
	public static final DtoField<Boolean> CHANGE_SCAN_DOCUMENT = field("change_scan_document_move", simpleType(
		Boolean.class
		));
}
