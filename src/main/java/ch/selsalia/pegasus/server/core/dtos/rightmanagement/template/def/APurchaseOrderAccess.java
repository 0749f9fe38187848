/*
 * Collects the purchase order rights, bound to PurchaseOrderLight, as static constants on an
 * abstract Access base: tool, print and action submodules, each with an identifier, a type and a
 * display label, plus Boolean field rights. No method here assembles them. Each
 * SubModuleAccessDefinition can be turned into a SubModuleDefinitionComplete by the inherited
 * getSubModuleDefinition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public abstract class APurchaseOrderAccess extends Access<PurchaseOrderLight> {

	/**
	 * The first argument is the identifier that getSubModuleDefinition copies into the invoking
	 * name, and the last is the display label. Changing the label therefore leaves the invoking
	 * name as it was.
	 */
	public static final SubModuleAccessDefinition TOOL_PURCHASE_RECEIVE =
		new SubModuleAccessDefinition("tool_purchase_receive",
		SubModuleTypeE.TOOL, "Receive Order");

	public static final SubModuleAccessDefinition PRINT_PURCHASE_RECEIVE_SHEET =
		new SubModuleAccessDefinition("print_purchasereceivesheet",
		SubModuleTypeE.PRINT, "Receive Worksheet");

	public static final SubModuleAccessDefinition PRINT_PURCHASE_CHANGES =
		new SubModuleAccessDefinition("print_purchase_changes",
		SubModuleTypeE.PRINT, "Changelog");

	public static final SubModuleAccessDefinition ACTION_CLOSE_PURCHASE =
		new SubModuleAccessDefinition("action_closepurchase",
		SubModuleTypeE.ACTION, "Close Order");

	public static final SubModuleAccessDefinition ACTION_CANCEL_PURCHASE =
		new SubModuleAccessDefinition("action_cancelpurchase",
		SubModuleTypeE.ACTION, "Cancel Order");

	/**
	 * Field rights from here on are built by the field and simpleType helpers inherited from
	 * DtoModelFactory. The string passed to field, not the constant name, is the key each DtoField
	 * carries, so renaming a constant alone does not change its key.
	 */
	public static final DtoField<Boolean> SEND = field("send", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> PRINT = field("print", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> IGNORE_THRESHOLD = field("ignoreTreshold", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> CHANGE_AMOUNT_ANYWAY = field("changeAmountAnyway", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> ADD_POSITION_ANYWAY = field("addPositionAnyway", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> CHANGE_UPDATE_CHARGE = field("canUpdateCharge", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> EDIT_CLOSED_ORDER = field("editClosedOrder", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> CAN_ORDER_WITHOUT_TEMPLATE = field("canOrderWithoutTemplate", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> CORRECT = field("correct", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> CAN_UPDATE_CHARGE = field("canUpdateCharge", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> DELIVERY_COST = field("deliveryCost", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> EDIT_REVIEW_STATE = field("editReviewState", simpleType(
		Boolean.class
		));

	public static final DtoField<Boolean> IGNORE_ORDER_AMOUNT_THRESHOLD = field("ignoreOrderAmountThreshold",
		simpleType(
			Boolean.class
			));

	/**
	 * Although it is declared after the field rights, this is a submodule like the others above,
	 * and its ACTION type groups it with closing and cancelling an order.
	 */
	public static final SubModuleAccessDefinition
		ACTION_APPROVE_ORDER =
		new SubModuleAccessDefinition("action_approve_purchase",
			SubModuleTypeE.ACTION, "Approve Order");

}
