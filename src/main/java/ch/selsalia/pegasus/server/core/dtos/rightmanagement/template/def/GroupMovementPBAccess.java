/*
 * Builds the right-management definition for the position-based movement group module. The static
 * getAccessDefinition creates a ModuleDefinitionComplete from the module key declared here, then
 * adds one ADD data right, four submodules and a list of field rights. Some constants it uses come
 * from AGroupMovementAccess: PRINT_STORE_MOVEMENT_GROUP_REPORT, PRINT_ARTICLE_LABELS and
 * CHANGE_SCAN_DOCUMENT. The field and simpleType helpers also come from there, which is why this
 * class extends that base instead of Access directly. Each call builds and returns a new
 * definition.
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

public class GroupMovementPBAccess extends AGroupMovementAccess {

    /**
     * This is the root that getAccessDefinition hands to the ModuleDefinitionComplete constructor,
     * so every right, submodule and field below hangs off it.
     */
    public static final AccessDefinitionComplete MODULE_MOVEMENT_GROUP_PB = new AccessDefinitionComplete("movementgroupedPB",
            "Movement Position based");

    // Analysis
    public static final SubModuleAccessDefinition ANALYSIS_STOCK_MOVEMENT_EXPORT = new SubModuleAccessDefinition(
            "analysis_stockmovement_change_export",
            SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Export Movement");

    /**
     * Declared with ANALYSIS_EXPORT, while the movement export above uses ANALYSIS_EXPORT_SIMPLE.
     * Both are registered as submodules of this module.
     */
    public static final SubModuleAccessDefinition ANALYSIS_MOVEMENT_DETAILS_EXPORT = new SubModuleAccessDefinition(
            "analysis_stockmovement_details_change_export",
            SubModuleTypeE.ANALYSIS_EXPORT, "Details");

    // FIELD
    public static final DtoField<Boolean> CORRECT = field("correct", AGroupMovementAccess.simpleType(Boolean.class));

    /**
     * These Boolean fields are switches declared only by a key string, with no DTO property behind
     * them. They are registered as field rights next to the real DTO fields.
     */
    public static final DtoField<Boolean> MOVE_FROM_TO_ANY_STORE = field("move_from_to_any_store",
            AGroupMovementAccess.simpleType(Boolean.class));

    /**
     * The string passed to field() has a "_pb" suffix that the constant name lacks. The string is
     * what identifies the field, so edit it, not the constant name, with care.
     */
    public static final DtoField<Boolean> MOVE_ANY_ARTICLE = field("move_any_article_pb",
            AGroupMovementAccess.simpleType(Boolean.class));

    public GroupMovementPBAccess() {
        super();
    }

    /**
     * Adds ADD as the only data right, so no DELETE or RESTORE entry exists for this module.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_MOVEMENT_GROUP_PB);
        // right
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        // submodules
        d.getSubModules().add(getSubModuleDefinition(PRINT_STORE_MOVEMENT_GROUP_REPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_STOCK_MOVEMENT_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_MOVEMENT_DETAILS_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(PRINT_ARTICLE_LABELS));

        // The field rights mix three sources: the Light_ metamodel, the three local switches plus
        // the inherited CHANGE_SCAN_DOCUMENT, and stockMovements from the Complete_ metamodel.
        d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.movementDate));
        d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.costCenter));
        d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupLight_.documents));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CORRECT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_FROM_TO_ANY_STORE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(MOVE_ANY_ARTICLE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CHANGE_SCAN_DOCUMENT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(StockMovementGroupComplete_.stockMovements));
        return d;
    }
}
