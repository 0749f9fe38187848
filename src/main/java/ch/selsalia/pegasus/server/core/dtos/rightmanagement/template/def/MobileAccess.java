/*
 * Describes the mobile module purely through boolean field rights: each public DtoField is one
 * switch built by the inherited field and simpleType helpers. getAccessDefinition wraps every one
 * of the 38 switches into a DataFieldDefinitionComplete on a new ModuleDefinitionComplete keyed by
 * MOBILE_ACCESS. It adds no data rights or sub-modules. getModuleApps returns a separate, ordered
 * subset of 19 switches and leaves out modifier flags such as RAMP_SCAN_FINISH_ANYWAY and the
 * old-data loaders. A switch declared here gets a field right only once it is added in
 * getAccessDefinition, and appears in the app list only once it is added to getModuleApps.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.util.ArrayList;
import java.util.List;

/**
 * Inherits from ARequisitionOrderAccess rather than Access directly; the unqualified field and
 * simpleType calls below resolve to helpers from that hierarchy.
 */
public class MobileAccess extends ARequisitionOrderAccess {

	/**
	 * Module key and readable title, wrapped by getAccessDefinition into the module definition.
	 */
	public final static AccessDefinitionComplete MOBILE_ACCESS = new AccessDefinitionComplete(
			"mobile", "Mobile Access");
	/**
	 * Each field pairs a string key with a Boolean simple type. Keys mix camelCase and snake_case
	 * and are used as written, so renaming a constant leaves its key unchanged, while editing the
	 * string changes it.
	 */
	public static final DtoField<Boolean> MOVEMENT = field("movementApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> MOVEMENT_OFFLINE = field("movementOfflineApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY = field("inventoryApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> CHARGE_TRACKER = field("chargeTrackerApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> PURCHASE = field("purchaseApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> REQUISITION_DELIVER = field("requisitionDeliverApp",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> REQUISITION_RECEIVE = field("requisitionReceiveApp",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> REQUISITION_RECEIVE_OFFLINE = field("requisitionReceiveOfflineApp",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_OFFLINE = field("offlineInventoryApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_POSITION_BASED = field("positionBasedInventoryApp",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_OFFLINE_POSITION_BASED = field("positionBasedOfflineInventoryApp",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> RAMP_SCAN = field("rampScanApp", simpleType(Boolean.class));
	/**
	 * A modifier flag next to RAMP_SCAN; it is registered as a field right but kept out of
	 * getModuleApps.
	 */
	public static final DtoField<Boolean> RAMP_SCAN_FINISH_ANYWAY = field("rampScanApp_finish_anyway",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> SHOW_VERSION_UPDATE = field("show_version_update", simpleType(Boolean.class));
	public static final DtoField<Boolean> REQUISITION_DELIVER_AUTO_RECEIVE = field("requisitionDeliverAutoReceive",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_SHOW_UNCOUNTED = field("showInventoryUncounted",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_CAN_CREATE_NEW = field("inventoryCanCreateNew",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_CAN_SET_TO_ZERO = field("inventoryCanSetToZero",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> DUTY_FREE_APP = field("dutyFreeApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> PURCHASE_QUALITY_APP = field("purchaseQualityApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> PURCHASE_QUALITY_APP_CLOSE_ORDER = field("purchaseQualityAppCloseOrder",
			simpleType(Boolean.class));

	public static final DtoField<Boolean> PURCHASE_QUALITY_APP_MANUAL_MEASURE = field(
			"purchase_quality_app_manual_measure",
			simpleType(Boolean.class));

	/**
	 * The key is the lowercase form of the constant name, and the _ALL_DEPARTMENTS and
	 * _MANUAL_MEASURE variants below reuse the same prefix.
	 */
	public static final DtoField<Boolean> CCP0102 = field("ccp0102", simpleType(Boolean.class));
	public static final DtoField<Boolean> OPRP05 = field("oprp05", simpleType(Boolean.class));
	public static final DtoField<Boolean> REQUISITION_CREATOR_APP = field("requisitionCreatorApp",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> CCP0102_ALL_DEPARTMENTS = field("ccp0102_all_departments",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> CCP0102_MANUAL_MEASURE = field("ccp0102_manual_measure",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> SHOW_FILES = field("show_files", simpleType(Boolean.class));
	public static final DtoField<Boolean> DELETE_FILES = field("delete_files", simpleType(Boolean.class));
	public static final DtoField<Boolean> USE_PRINTER = field("use_printer", simpleType(Boolean.class));
	/**
	 * This _ALL variant and the three old-data flags that follow are field rights only; none of
	 * them is an entry of getModuleApps.
	 */
	public static final DtoField<Boolean> INVENTORY_CAN_LOAD_OLD_DATA_ALL = field(
			"inventoryCanLoadOldCountDataAll",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> MOVEMENT_OFFLINE_OLD_DATA = field("movementCanLoadOldCountData",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> REQUISITION_RECEIVE_OFFLINE_OLD_DATA = field(
			"requisitionReceiveCanLoadOldCountData", simpleType(Boolean.class));
	public static final DtoField<Boolean> INVENTORY_CAN_LOAD_OLD_DATA = field("inventoryCanLoadOldCountData",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> KNIFE_TRACKER_APP = field("knifeTrackerApp", simpleType(Boolean.class));
	public static final DtoField<Boolean> OPRP05_ALL_DEPARTMENTS = field("oprp05_all_departments",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> OPRP05_MANUAL_MEASURE = field("oprp05_manual_measure",
			simpleType(Boolean.class));
	public static final DtoField<Boolean> RECIPE_FORECAST = field("recipeForecastApp", simpleType(Boolean.class));

	/**
	 * Creates a new module on each call and registers all 38 switches as field rights, in an order
	 * that differs from declaration order. A constant left out here would still exist as a
	 * DtoField but would carry no field right in this module.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MOBILE_ACCESS);
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVEMENT));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PURCHASE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REQUISITION_DELIVER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REQUISITION_RECEIVE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REQUISITION_DELIVER_AUTO_RECEIVE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(RAMP_SCAN));
		d.getFieldRights().add(new DataFieldDefinitionComplete(RAMP_SCAN_FINISH_ANYWAY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CHARGE_TRACKER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102));
		d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_VERSION_UPDATE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_OFFLINE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_POSITION_BASED));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_SHOW_UNCOUNTED));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_CAN_CREATE_NEW));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_CAN_SET_TO_ZERO));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_OFFLINE_POSITION_BASED));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REQUISITION_RECEIVE_OFFLINE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVEMENT_OFFLINE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(DUTY_FREE_APP));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PURCHASE_QUALITY_APP));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PURCHASE_QUALITY_APP_CLOSE_ORDER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REQUISITION_CREATOR_APP));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102_ALL_DEPARTMENTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102_MANUAL_MEASURE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(SHOW_FILES));
		d.getFieldRights().add(new DataFieldDefinitionComplete(DELETE_FILES));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_CAN_LOAD_OLD_DATA));
		d.getFieldRights().add(new DataFieldDefinitionComplete(MOVEMENT_OFFLINE_OLD_DATA));
		d.getFieldRights().add(new DataFieldDefinitionComplete(REQUISITION_RECEIVE_OFFLINE_OLD_DATA));
		d.getFieldRights().add(new DataFieldDefinitionComplete(INVENTORY_CAN_LOAD_OLD_DATA_ALL));
		d.getFieldRights().add(new DataFieldDefinitionComplete(PURCHASE_QUALITY_APP_MANUAL_MEASURE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(KNIFE_TRACKER_APP));
		d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05_ALL_DEPARTMENTS));
		d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05_MANUAL_MEASURE));
		d.getFieldRights().add(new DataFieldDefinitionComplete(USE_PRINTER));
		d.getFieldRights().add(new DataFieldDefinitionComplete(RECIPE_FORECAST));
		return d;
	}

	/**
	 * Builds a new ArrayList on each call, so a caller may sort or trim it without affecting later
	 * results. It holds 19 switches in insertion order, from MOVEMENT to RECIPE_FORECAST. The
	 * other 19 are left out: the refining flags (FINISH_ANYWAY, AUTO_RECEIVE, SHOW_UNCOUNTED,
	 * CAN_CREATE_NEW, CAN_SET_TO_ZERO, CLOSE_ORDER, the MANUAL_MEASURE and ALL_DEPARTMENTS
	 * variants), the four old-data loaders, and SHOW_VERSION_UPDATE, SHOW_FILES, DELETE_FILES and
	 * USE_PRINTER.
	 */
	public static List<DtoField<Boolean>> getModuleApps() {
		List<DtoField<Boolean>> list = new ArrayList<>();
		// The offline variants such as MOVEMENT_OFFLINE and INVENTORY_OFFLINE are added separately
		// below, so online and offline apps count as distinct entries.
		list.add(MOVEMENT);
		list.add(PURCHASE);
		list.add(REQUISITION_DELIVER);
		list.add(REQUISITION_RECEIVE);
		list.add(RAMP_SCAN);
		list.add(CHARGE_TRACKER);
		list.add(CCP0102);
		list.add(OPRP05);
		list.add(INVENTORY);
		list.add(INVENTORY_OFFLINE);
		list.add(INVENTORY_POSITION_BASED);
		list.add(INVENTORY_OFFLINE_POSITION_BASED);
		list.add(REQUISITION_RECEIVE_OFFLINE);
		list.add(MOVEMENT_OFFLINE);
		list.add(DUTY_FREE_APP);
		list.add(PURCHASE_QUALITY_APP);
		list.add(REQUISITION_CREATOR_APP);
		list.add(KNIFE_TRACKER_APP);
		list.add(RECIPE_FORECAST);
		return list;
	}
}
