/*
 * Builds the right-management definition for the handling cost module, typed on
 * HandlingCostComplete. The static getAccessDefinition creates a ModuleDefinitionComplete from the
 * module key. It adds five submodules (two info and three analysis export) and the ADD, DELETE and
 * RESTORE data rights. It then adds a long list of field rights. These come from three metamodels
 * (HandlingCostComplete_, HandlingCostVariantComplete_ and CateringPointCostComplete_) plus five
 * Boolean switches declared here. Each call returns a new definition.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class HandlingCostAccess extends Access<HandlingCostComplete> {


    /**
     * This is the root passed to the ModuleDefinitionComplete constructor in getAccessDefinition.
     */
    public static final AccessDefinitionComplete  MODULE_HANDLING_COSTS        = new AccessDefinitionComplete( "handlingCosts", "Handling Cost" );

    /**
     * This is the only submodule of type ANALYSIS_EXPORT_SIMPLE in this class. The other two
     * analysis submodules use ANALYSIS_EXPORT.
     */
    public static final SubModuleAccessDefinition ANALYSIS_HANDLING_COSTS_EXPORT = new SubModuleAccessDefinition(
            "analysis_handlingcost_usage", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Handling Cost Export" );

    /**
     * The name starts with PRINT, but the submodule is declared with type INFO, the same as the
     * changelog below.
     */
    public static final SubModuleAccessDefinition PRINT_HANDLING_COST_USAGE    = new SubModuleAccessDefinition(
            "print_handlingcost_usage", SubModuleTypeE.INFO, "Handling Cost Usage" );

    public static final SubModuleAccessDefinition INFO_HANDLING_COST_CHANGELOG = new SubModuleAccessDefinition(
            "info_handlingcost_changelog", SubModuleTypeE.INFO, "Changelog" );

    /**
     * This one and the flight usage submodule are declared with "public final static", while the
     * other fields use "static final". The order of modifiers makes no difference in Java.
     */
    public final static SubModuleAccessDefinition ANALYSIS_HANDLING_MAN_MINUTES = new SubModuleAccessDefinition(
            "analysis_handling_man_minutes", SubModuleTypeE.ANALYSIS_EXPORT, "Man Minutes" );

    public final static SubModuleAccessDefinition ANALYSIS_HANDLING_FLIGHT_USAGE = new SubModuleAccessDefinition(
            "analysis_handling_flight_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Flight Usage" );


    // fields
    public static final DtoField<Boolean>         REDRAFT_INVOICED             = field( "redraftifinvoiced",
            simpleType( Boolean.class ) );

    /**
     * The constant name and its key differ: EDIT_VARIANT is registered under "editVariantPeriod".
     * Code that looks the right up by string must use the key.
     */
    public static final DtoField<Boolean>         EDIT_VARIANT             = field( "editVariantPeriod",
            simpleType( Boolean.class ) );

    public static final DtoField<Boolean>         ADD_VARIANT              = field( "addVariant",
            simpleType( Boolean.class ) );

    /**
     * Another mismatch: REMOVE_VARIANT is stored under "deleteVariant".
     */
    public static final DtoField<Boolean>         REMOVE_VARIANT              = field( "deleteVariant",
            simpleType( Boolean.class ) );

    /**
     * Like the other switches, this is a Boolean field built through simpleType. It has no DTO
     * property behind it and takes part in rights only through its field definition.
     */
    public static final DtoField<Boolean>         EDIT_OLD_VARIANT              = field( "editOldVariant",
            simpleType( Boolean.class ) );


    public HandlingCostAccess() {
        super();

    }

    /**
     * Submodules are added first, then data rights, then field rights. Each goes into its own list
     * on the definition, so moving a block does not mix entries.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete( MODULE_HANDLING_COSTS );
        // The submodules are added in a different order from their declaration. Info submodules
        // come first, then the simple export, then flight usage before man minutes.
        d.getSubModules().add( getSubModuleDefinition( PRINT_HANDLING_COST_USAGE ) );
        d.getSubModules().add( getSubModuleDefinition( INFO_HANDLING_COST_CHANGELOG ) );
        d.getSubModules().add( getSubModuleDefinition( ANALYSIS_HANDLING_COSTS_EXPORT ) );
        d.getSubModules().add( getSubModuleDefinition( ANALYSIS_HANDLING_FLIGHT_USAGE ) );
        d.getSubModules().add( getSubModuleDefinition( ANALYSIS_HANDLING_MAN_MINUTES ) );

        // The module allows all three data rights: ADD, DELETE and RESTORE.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight( DataRightsE.ADD );
        d.getDataRights().add( addRight );

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight( DataRightsE.DELETE );
        d.getDataRights().add( deleteRight );

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight( DataRightsE.RESTORE );
        d.getDataRights().add( restoreRight );

        // The first field right is the variant's name from HandlingCostVariantComplete_. The next
        // ones switch between the HandlingCostComplete_ fields (customer, period,
        // eligibleLocations) and the variant fields.
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.name) );

        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostComplete_.customer) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.customerInvoiceNumber));
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostComplete_.period) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.type) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.quantity) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.deliverable) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.paxClasses) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.state) );
        // Discounts, and taxRates further down, are the only entries built with the two-argument
        // constructor, with true as the second argument.
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.discounts, true) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(REDRAFT_INVOICED) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostComplete_.eligibleLocations) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.liableToCustoms) );
        // The cateringPointCosts collection is registered, followed by six fields of
        // CateringPointCostComplete_. These give rights on the entries inside that collection, as
        // well as on the collection itself.
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.cateringPointCosts) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(CateringPointCostComplete_.costCenter) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(CateringPointCostComplete_.points) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(CateringPointCostComplete_.cabinClass) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(CateringPointCostComplete_.loadFactor) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(CateringPointCostComplete_.toAmount) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(CateringPointCostComplete_.fromAmount) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.taxRates, true) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.spmlPax) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.reportName) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.remark) );
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.comment) );

        // The four variant switches come near the end, followed by one last variant field from the
        // metamodel.
        d.getFieldRights().add( new DataFieldDefinitionComplete(EDIT_VARIANT));
        d.getFieldRights().add( new DataFieldDefinitionComplete(ADD_VARIANT));
        d.getFieldRights().add( new DataFieldDefinitionComplete(REMOVE_VARIANT));
        d.getFieldRights().add( new DataFieldDefinitionComplete(EDIT_OLD_VARIANT));
        d.getFieldRights().add( new DataFieldDefinitionComplete(HandlingCostVariantComplete_.excludeFromCanBeUseFromOtherCustomers));

        return d;
    }

}
