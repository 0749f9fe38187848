/*
 * Builds the knife tracking rights template on KnifeComplete. getAccessDefinition combines three
 * data rights (add, delete, restore) and two usage sub-modules. It also adds five field rights:
 * barcode and department from the KnifeComplete_ metamodel, plus three Boolean flags declared here
 * with field and simpleType.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete_;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class KnifeAccess extends Access<KnifeComplete> {

    public final static AccessDefinitionComplete MODULE_KNIFE = new AccessDefinitionComplete("knife", "Knife");

    /**
     * Shares the label Usage with EXPORT_KNIFE_USAGE, and its constant name with
     * KnifeTransactionAccess.ANALYSIS_KNIFE_USAGE. They are told apart by key and type: this one
     * is ANALYSIS_EXPORT, the next one is EXPORT.
     */
    public final static SubModuleAccessDefinition ANALYSIS_KNIFE_USAGE = new SubModuleAccessDefinition(
            "analysis_knife_usage", SubModuleTypeE.ANALYSIS_EXPORT, "Usage");

    public final static SubModuleAccessDefinition EXPORT_KNIFE_USAGE = new SubModuleAccessDefinition(
            "export_knife_usage", SubModuleTypeE.EXPORT, "Usage");

    /**
     * These three Boolean field rights are declared here rather than in the metamodel. The string
     * given to field is the name each right is built with, and it is used exactly as written.
     */
    public final static DtoField<Boolean> SUPERVISOR = field("supervisor",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> CAN_USE_KNIFE = field("can_use_knife",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> CAN_NUM_PAD = field("can_use_numpad",
            simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_KNIFE);

        // Each data right is a separate DataRightDefinitionComplete with only its access right
        // set. The three are appended in the order ADD, DELETE, RESTORE.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_KNIFE_USAGE));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_KNIFE_USAGE));

        // The metamodel fields from KnifeComplete_ are added first, followed by the three flags
        // declared above.
        d.getFieldRights().add(new DataFieldDefinitionComplete(KnifeComplete_.barcode));
        d.getFieldRights().add(new DataFieldDefinitionComplete(KnifeComplete_.department));
        d.getFieldRights().add(new DataFieldDefinitionComplete(SUPERVISOR));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_USE_KNIFE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CAN_NUM_PAD));

        return d;
    }

}
