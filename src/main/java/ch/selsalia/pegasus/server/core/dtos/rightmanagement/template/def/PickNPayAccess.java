/*
 * Declares the rights template for a data-import module whose type parameter is
 * RetailInMotionDataImportLight. Eight sub-module definitions are held as static constants, each
 * pairing a key with a SubModuleTypeE and a title. getAccessDefinition registers every one of them
 * on a new ModuleDefinitionComplete and returns it. The method adds no data rights and no field
 * rights, so this template controls access only through its sub-modules.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class PickNPayAccess extends Access<RetailInMotionDataImportLight> {

    public static final AccessDefinitionComplete MODULE_PICK_N_PAY_DATA_IMPORT = new AccessDefinitionComplete(
            "pickNPayImport", "Pick n Pay");

    /**
     * The four ANALYSIS_ACTION entries each have their own key; their titles are what tell them
     * apart in the definition.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PICK_N_PAY_RESOLVE_DATA = new SubModuleAccessDefinition(
            "analsysis_picknpayResolveData", SubModuleTypeE.ANALYSIS_ACTION, "Resolve");

    public static final SubModuleAccessDefinition ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES = new SubModuleAccessDefinition(
            "analsysis_picknpay_check_for_updates", SubModuleTypeE.ANALYSIS_ACTION, "Check for Updates");

    public static final SubModuleAccessDefinition ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA = new SubModuleAccessDefinition(
            "analsysis_picknpay_check_article_master", SubModuleTypeE.ANALYSIS_ACTION, "Check Articles");

    public static final SubModuleAccessDefinition ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_COST = new SubModuleAccessDefinition(
            "analsysis_picknpay_check_article_price", SubModuleTypeE.ANALYSIS_ACTION, "Check Article Prices");


    /**
     * It shares the title Resolve with ANALYSIS_PICK_N_PAY_RESOLVE_DATA but has a different key
     * and the ACTION type instead of ANALYSIS_ACTION.
     */
    public static final SubModuleAccessDefinition ACTION_PICK_N_PAY_RESOLVE_DATA = new SubModuleAccessDefinition(
            "picknpayResolveData", SubModuleTypeE.ACTION, "Resolve");

    /**
     * The simple export uses ANALYSIS_EXPORT_SIMPLE. The two Details entries below are one
     * ANALYSIS_EXPORT and one plain EXPORT, with distinct keys.
     */
    public static final SubModuleAccessDefinition ANALYSIS_PICK_N_PAY = new SubModuleAccessDefinition(
            "picknpay_analysis", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export");

    public static final SubModuleAccessDefinition ANALYSIS_PICK_N_PAY_DETAILS = new SubModuleAccessDefinition(
            "picknpay_export", SubModuleTypeE.ANALYSIS_EXPORT, "Details");
    public static final SubModuleAccessDefinition EXPORT_PICK_N_PAY_DETAILS = new SubModuleAccessDefinition(
            "picknpay_export_details", SubModuleTypeE.EXPORT, "Details");


    /**
     * Registers the sub-modules in a different order from their declaration: the two resolve
     * entries first, then the three exports, then the three check analyses.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
    	ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_PICK_N_PAY_DATA_IMPORT);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PICK_N_PAY_RESOLVE_DATA));
        d.getSubModules().add(getSubModuleDefinition(ACTION_PICK_N_PAY_RESOLVE_DATA));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PICK_N_PAY));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PICK_N_PAY_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_PICK_N_PAY_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PICK_N_PAY_CHECK_FOR_UPDATES));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_DATA));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_PICK_N_PAY_CHECK_ARTICLE_COST));

        return d;
    }

}
