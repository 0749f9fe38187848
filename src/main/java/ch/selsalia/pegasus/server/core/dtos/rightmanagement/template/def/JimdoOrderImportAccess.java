/*
 * Builds the rights-management template for the Jimdo order import module, typed on
 * JimdoOrderImportLight. It declares one module constant and five sub-module constants: one simple
 * analysis export and four actions. getAccessDefinition wraps them into a
 * ModuleDefinitionComplete. The constants are static and built once, while each
 * getAccessDefinition call constructs a new definition object.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class JimdoOrderImportAccess extends Access<JimdoOrderImportLight> {

    /**
     * Module constant that getAccessDefinition passes to the ModuleDefinitionComplete constructor;
     * the key string is used exactly as written here.
     */
    public final static AccessDefinitionComplete MODULE_JIMDO_ORDER_IMPORT = new AccessDefinitionComplete(
            "jimodo_order_import", "gudd. Jimdo Order");

    /**
     * The only sub-module here typed ANALYSIS_EXPORT_SIMPLE; the other four are all ACTION.
     */
    public final static SubModuleAccessDefinition ANALYSIS_JIMDO_ORDER_EXPORT = new SubModuleAccessDefinition(
            "analysis_jimdo_order_import_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Jimdo Orders");

    public final static SubModuleAccessDefinition ACTION_RESOLVE_DATA = new SubModuleAccessDefinition(
            "action_jimdo_order_import_resolve", SubModuleTypeE.ACTION, "Resolve");

    public final static SubModuleAccessDefinition ACTION_SEND_QR_CODE = new SubModuleAccessDefinition(
            "action_jimdo_order_import_send_qr_code", SubModuleTypeE.ACTION, "Send QR Code");

    public final static SubModuleAccessDefinition ACTION_CLOSE_ORDER = new SubModuleAccessDefinition(
            "action_jimdo_order_import_close", SubModuleTypeE.ACTION, "Close");

    public final static SubModuleAccessDefinition ACTION_SEND_INVOICE = new SubModuleAccessDefinition(
            "action_jimdo_order_import_send_invoice", SubModuleTypeE.ACTION, "Send Invoice");

    /**
     * Adds the sub-modules in this order: analysis, resolve, close, send QR code, send invoice.
     * That differs from the order of the constant declarations above. A new constant that has no
     * add call here is left out of the returned definition.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_JIMDO_ORDER_IMPORT);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_JIMDO_ORDER_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ACTION_RESOLVE_DATA));
        d.getSubModules().add(getSubModuleDefinition(ACTION_CLOSE_ORDER));
        d.getSubModules().add(getSubModuleDefinition(ACTION_SEND_QR_CODE));
        d.getSubModules().add(getSubModuleDefinition(ACTION_SEND_INVOICE));
        return d;
    }
}
