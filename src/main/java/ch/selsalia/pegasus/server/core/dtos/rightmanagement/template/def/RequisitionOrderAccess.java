/*
 * Builds the rights template for the requisition order module from constants declared here and
 * constants inherited from ARequisitionOrderAccess. getAccessDefinition adds 16 sub-modules, one
 * ADD data right and a field-right list. In that list the orderPositions entry carries nested
 * rights for article, quantity and receivingStore. The nested rights are attached by reading the
 * entry back through its list index, so the order of the add calls matters.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderDeliveryGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class RequisitionOrderAccess extends ARequisitionOrderAccess {


	/**
	 * The module key is requisition, and every definition built by getAccessDefinition is created
	 * from this instance.
	 */
	public static final AccessDefinitionComplete MODULE_REQUISITION = new AccessDefinitionComplete("requisition",
			"Requisition Order");

	// ** SubModules ** //

	/* ---------------------- Printer Module ---------------------- */
	public static final SubModuleAccessDefinition PRINT_REQUISITION = new SubModuleAccessDefinition(
			"print_requisition", SubModuleTypeE.PRINT, "Order Sheet");

	/**
	 * The analysis sub-modules use three SubModuleTypeE kinds: ANALYSIS_EXPORT,
	 * ANALYSIS_EXPORT_SIMPLE and, for the daily deliver sheets, ANALYSIS_PRINT.
	 */
	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS = new SubModuleAccessDefinition(
			"analysis_requisitionorder_open_positions", SubModuleTypeE.ANALYSIS_EXPORT, "Open Positions");

	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_ORDER_EXPORT = new SubModuleAccessDefinition(
			"analysis_requisitionorder_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Requisition Order Export");

	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_ORDER_POSITIONS_DETAILS = new SubModuleAccessDefinition(
			"analysis_requisitionorder_positions_details", SubModuleTypeE.ANALYSIS_EXPORT, "Order Details");

	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_DELIVER_DAILY_OPS = new SubModuleAccessDefinition(
			"analysis_requisitionorder_deliver_daily_ops", SubModuleTypeE.ANALYSIS_PRINT, "Daily Deliver Sheets");

	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_NOT_DELIVERED = new SubModuleAccessDefinition(
			"analysis_requisitionorder_not_delivered", SubModuleTypeE.ANALYSIS_EXPORT, "Not delivered Articles");

	public static final SubModuleAccessDefinition ANALYSIS_REQUISITION_KPI = new SubModuleAccessDefinition(
			"analysis_requisitionorder_kpi", SubModuleTypeE.ANALYSIS_EXPORT, "SCM KPI");

	
	// ** DataFields ** //
	public static final DtoField<Boolean> IGNORE_CLOSE_MAX_DIFFERENCE = field("ignoreCloseMaxDifference",
			simpleType(Boolean.class));

	/**
	 * The key strings mix camelCase and snake_case, and each one is passed to field unchanged.
	 */
	public static final DtoField<Boolean> CAN_CHANGE_AMOUNT_WHEN_ORDER_CLOSED = field("isAmountChangableWhenOrderClosed",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> MOVE_ANY_ARTICLE = field("move_any_article",
			simpleType(Boolean.class));
	
	public static final DtoField<Boolean> SEND_MAIL_TO_SUPERVISOR = field("send_mail_to_supervisor", simpleType(Boolean.class));
	
	/**
	 * These three keys match the SCM KPI keys in ReportingAccess, but they are separate DtoField
	 * instances that belong to this module's definition.
	 */
	public static final DtoField<Boolean> SCM_KPI_HL1 = field("scm_kpi_hl_1", simpleType(Boolean.class));
	public static final DtoField<Boolean> SCM_KPI_HL2 = field("scm_kpi_hl_2", simpleType(Boolean.class));
	public static final DtoField<Boolean> SCM_KPI_RECEIVE = field("scm_kpi_receive", simpleType(Boolean.class));
	
	
	/**
	 * Returns a new definition on each call. The TOOL_, PRINT_REQUISITION_ and ACTION_ sub-module
	 * constants and the CAN_OVERRIDE and MOVE_FROM_TO_ANY_STORE flags are not declared in this
	 * class and resolve through the ARequisitionOrderAccess hierarchy.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_REQUISITION);

		// The four tool sub-modules are added first, followed by the print, action and analysis
		// sub-modules, 16 in all.
		d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_RECEIVE_PREP_CB));
		d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_RECEIVE_REJ_CB));
		d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_DELIVER_CB));
		d.getSubModules().add(getSubModuleDefinition(TOOL_REQUISITION_DELIVER_PB));

		d.getSubModules().add(getSubModuleDefinition(PRINT_REQUISITION));
		d.getSubModules().add(getSubModuleDefinition(PRINT_REQUISITION_DELIVER_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_REQUISITION_RECEIVE_SHEET));
		d.getSubModules().add(getSubModuleDefinition(PRINT_REQUISITION_CHANGES));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_REQUISITION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_ORDER_OPEN_POSITIONS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_ORDER_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_ORDER_POSITIONS_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_REQUISITION));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_DELIVER_DAILY_OPS));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_NOT_DELIVERED));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_REQUISITION_KPI));

		// Only ADD is granted here, with no DELETE or RESTORE, which differs from the reorder
		// level and template modules.
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);

		// This must stay the first field right added. The get(0) calls below assume orderPositions
		// sits at index 0, and any earlier add would attach the nested rights to a different
		// entry. It is the only entry built with the second argument true.
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderComplete_.orderPositions, true));
		
			// article, quantity and receivingStore become sub-elements of orderPositions and do
			// not appear in the top-level list.
			d.getFieldRights().get(0)
				.getSubElements().add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.article));
			d.getFieldRights().get(0)
				.getSubElements().add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.quantity));
			d.getFieldRights().get(0)
				.getSubElements().add(new DataFieldDefinitionComplete(RequisitionOrderPositionComplete_.receivingStore));
			
			// Despite the deeper indentation, these calls and the remark add at the top level and
			// not under orderPositions. With this order orderPositions stays at index 0, the two
			// flags sit at indexes 1 and 2, and remark at index 3.
			d.getFieldRights()
				.add(new DataFieldDefinitionComplete(IGNORE_CLOSE_MAX_DIFFERENCE));
			d.getFieldRights()
				.add(new DataFieldDefinitionComplete(CAN_CHANGE_AMOUNT_WHEN_ORDER_CLOSED));
		
			d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderComplete_.remark));
		
		
		// customsDocuments comes from the delivery group metamodel, but it is added as a top-level
		// right of the order module.
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderDeliveryGroupComplete_.customsDocuments));
		d.getFieldRights().add(new DataFieldDefinitionComplete(RequisitionOrderComplete_.orderedFor));
		// These threshold and move flags come from the inherited constants, while MOVE_ANY_ARTICLE
		// and SEND_MAIL_TO_SUPERVISOR are declared in this class.
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_OVERRIDE_DELIVER_THRESHOLD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_OVERRIDE_RECEIVE_THRESHOLD));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_FROM_TO_ANY_STORE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_ANY_ARTICLE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SEND_MAIL_TO_SUPERVISOR));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_HL1));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_HL2));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SCM_KPI_RECEIVE));
				
		return d;
	}

}
