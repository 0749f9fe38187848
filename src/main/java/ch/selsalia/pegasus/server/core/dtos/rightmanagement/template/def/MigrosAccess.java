/*
 * Declares the rights template for the Migros transfer module: a module key, seven sub-module keys
 * and a static factory that assembles them. getAccessDefinition builds a fresh
 * ModuleDefinitionComplete around MODULE_MIGROS_TRANSFER, grants only the ADD data right and
 * appends each sub-module through the inherited getSubModuleDefinition helper. No field rights are
 * declared. The static constants are shared by every call, while the module and right objects are
 * new each time.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

/**
 * Typed on MigrosDataComplete through Access, yet every member is static, so nothing here reads
 * instance state.
 */
public class MigrosAccess extends Access<MigrosDataComplete> {

	/**
	 * The first string is the lowercase key and the second the readable title; getAccessDefinition
	 * wraps this object into the module.
	 */
	public final static AccessDefinitionComplete MODULE_MIGROS_TRANSFER = new AccessDefinitionComplete(
		"migros_trasfer", "Migros Transfer");

	/**
	 * Export and Details share the ANALYSIS_EXPORT_SIMPLE type and differ only by key and title.
	 */
	public final static SubModuleAccessDefinition ANALYSIS_MIGROS_EXPORT = new SubModuleAccessDefinition(
		"analysis_migros_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export");

	public final static SubModuleAccessDefinition ANALYSIS_MIGROS_DETAILS = new SubModuleAccessDefinition(
		"analysis_migros_details", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Details");

	public final static SubModuleAccessDefinition ACTION_RESOLVE = new SubModuleAccessDefinition(
		"action_migros_resolve", SubModuleTypeE.ACTION, "Resolve");

	public final static SubModuleAccessDefinition ANALYSIS_MIGROS_SYNC = new SubModuleAccessDefinition(
		"analysuis_migros_sync", SubModuleTypeE.ANALYSIS_ACTION, "Sync");

	public final static SubModuleAccessDefinition ACTION_CANCEL_INVOICE = new SubModuleAccessDefinition(
		"analysuis_migros_cancel_invoice", SubModuleTypeE.ACTION, "Cancel Invoice");
	public final static SubModuleAccessDefinition ACTION_CLOSE_INVOICE = new SubModuleAccessDefinition(
		"analysuis_migros_close_invoice", SubModuleTypeE.ACTION, "Close Invoice");
	public final static SubModuleAccessDefinition ACTION_SEND_ORDER_AVIS = new SubModuleAccessDefinition(
		"analysuis_migros_send_order_avis", SubModuleTypeE.ACTION, "Send Order Avis");

	/**
	 * ADD is the only data right granted, so no delete or restore entries exist for this module.
	 * Each sub-module constant is converted one by one by the inherited getSubModuleDefinition
	 * before being appended.
	 */
	public static ModuleDefinitionComplete getAccessDefinition() {
		ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MIGROS_TRANSFER);
		DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
		addRight.setAccessRight(DataRightsE.ADD);
		d.getDataRights().add(addRight);
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MIGROS_EXPORT));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MIGROS_DETAILS));
		d.getSubModules().add(getSubModuleDefinition(ACTION_RESOLVE));
		d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MIGROS_SYNC));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CANCEL_INVOICE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_INVOICE));
		d.getSubModules().add(getSubModuleDefinition(ACTION_SEND_ORDER_AVIS));
		return d;
	}
}
