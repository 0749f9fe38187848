/*
 * Builds the label layout rights template on LabelLayoutComplete. getAccessDefinition adds two
 * simple analysis exports and the ADD and DELETE data rights. It also adds five field rights taken
 * from the LabelLayoutComplete_ metamodel. Unlike the knife template, it defines no restore right
 * and no field constants of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class LabelLayoutAccess extends Access<LabelLayoutComplete> {

    public final static AccessDefinitionComplete MODULE_LABEL_LAYOUT = new AccessDefinitionComplete("label_layout",
            "Label Layout");

    /**
     * Both sub-modules use ANALYSIS_EXPORT_SIMPLE and differ only in key and label.
     */
    public final static SubModuleAccessDefinition ANALYSIS_LABEL_LAYOUT_EXPORT = new SubModuleAccessDefinition(
            "analysis_label_layout_export", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Label Layout Export");

    public final static SubModuleAccessDefinition ANALYSIS_LABEL_LAYOUT_USAGE = new SubModuleAccessDefinition(
            "analysis_label_layout_usage", SubModuleTypeE.ANALYSIS_EXPORT_SIMPLE, "Label Layout Usage");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_LABEL_LAYOUT);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_LABEL_LAYOUT_EXPORT));
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_LABEL_LAYOUT_USAGE));

        // Each data right is a bare DataRightDefinitionComplete with only the access right set,
        // one object per right. Only ADD and DELETE are added here.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);

        // The field rights come only from LabelLayoutComplete_, added in the order name,
        // description, localFile, active, approved.
        d.getFieldRights().add(new DataFieldDefinitionComplete(LabelLayoutComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(LabelLayoutComplete_.description));
        d.getFieldRights().add(new DataFieldDefinitionComplete(LabelLayoutComplete_.localFile));
        d.getFieldRights().add(new DataFieldDefinitionComplete(LabelLayoutComplete_.active));
        d.getFieldRights().add(new DataFieldDefinitionComplete(LabelLayoutComplete_.approved));

        return d;
    }

}
