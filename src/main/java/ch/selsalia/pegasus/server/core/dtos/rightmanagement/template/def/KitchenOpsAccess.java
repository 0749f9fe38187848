/*
 * Builds the rights template for the kitchen ops module on top of AFlightAccess. This class
 * declares one action and three Boolean field constants of its own. getAccessDefinition draws most
 * of its sub-module constants from the superclass chain, because the class has no static imports.
 * It mixes its own field constants with the FlightLight_ metamodel field substitutionsApproved.
 * The result is a new ModuleDefinitionComplete listing every sub-module and field right of this
 * module.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class KitchenOpsAccess extends AFlightAccess {

    public final static AccessDefinitionComplete MODULE_KITCHEN_OPS = new AccessDefinitionComplete("kitchen_ops",
            "Kitchen Ops");

    /**
     * The only sub-module constant declared in this class. getAccessDefinition adds it between the
     * allergen info sheet print and the flight allergen error log print.
     */
    public final static SubModuleAccessDefinition ACTION_APPROVE_FLIGHT_SUBSTITUTIONS = new SubModuleAccessDefinition(
            "action_approve_flight", SubModuleTypeE.ACTION, "Approve Flight");

    /**
     * This constant and the two Boolean constants below are field rights built with field and
     * simpleType, not metamodel fields. They reach the module only through getAccessDefinition.
     */
    public final static DtoField<Boolean> SUBSTITUTIONS = field("substitutions",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> PRINTED_DETAILED_AIS = field("printedDetailedAIS",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> EDIT_APPROVED_FLIGHT = field("editApprovedFlight",
            simpleType(Boolean.class));

    /**
     * Constants not declared here, such as TOOL_LABEL_PUBLISHER or PRINT_LOADING_SHEET, resolve
     * through the superclass chain. A sub-module constant that exists there but is not added below
     * is absent from this module's definition.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_KITCHEN_OPS);
        d.getSubModules().add(getSubModuleDefinition(TOOL_LABEL_PUBLISHER));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_DELIVERY_SLIP));
        d.getSubModules().add(getSubModuleDefinition(PRINT_LABEL));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_STOWING_REPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PAX));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_MATERIAL_DISPOSITION));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ALLERGEN_INDEX));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ALLERGEN_INFO_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ACTION_APPROVE_FLIGHT_SUBSTITUTIONS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_ALLERGEN_ERROR_LOG));

        // The blank lines only group the add calls for reading; every call appends to the same
        // sub-module collection of d.
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KITCHEN_DAILY_OPS_PLAN));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CHECKER_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_MEAL_PLAN));
        d.getSubModules().add(getSubModuleDefinition(PRINT_SUBSTITUTION_LOG));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_SUBSTITUTIONS));
        d.getSubModules().add(getSubModuleDefinition(INFO_ALLERGEN_SHEETS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_AIS_ARTICLES));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KITCHEN_FORECAST));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_KITCHEN_FORECAST));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_CHECK_VARIANTS));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_PRODUCTION));

        d.getSubModules().add(getSubModuleDefinition(INFO_FLIGHT_CHECKER_SHEETS));
        d.getSubModules().add(getSubModuleDefinition(INFO_FLIGHT_DELIVERY_SLIP_SHEETS));
        d.getSubModules().add(getSubModuleDefinition(INFO_FLIGHT_LABEL_SHEETS));

        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_PAX_CHANGE_LOG));
        d.getSubModules().add(getSubModuleDefinition(PRINT_FLIGHT_CHANGE_LOG));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_FLIGHT_ARTICLE_USAGE));

        d.getSubModules().add(getSubModuleDefinition(PRINT_LOADING_SHEET));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LOADING_SHEET));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_ARTICLE_LOADING));

        d.getSubModules().add(getSubModuleDefinition(TOOL_EDIT_RIM_TRANSACTIONS));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_AIS_SHEETS));

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_GUDD_PICKUP_LIST));

        // The four field rights mix this class's own constants, two of them qualified with the
        // class name, with FlightLight_.substitutionsApproved from the flight metamodel. All four
        // go through the same DataFieldDefinitionComplete constructor.
        d.getFieldRights().add(new DataFieldDefinitionComplete(KitchenOpsAccess.SUBSTITUTIONS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(FlightLight_.substitutionsApproved));
        d.getFieldRights().add(new DataFieldDefinitionComplete(PRINTED_DETAILED_AIS));
        d.getFieldRights().add(new DataFieldDefinitionComplete(KitchenOpsAccess.EDIT_APPROVED_FLIGHT));

        return d;
    }

}
