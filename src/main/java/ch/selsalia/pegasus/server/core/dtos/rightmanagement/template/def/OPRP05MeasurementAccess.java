/*
 * Sets up the rights template for OPRP05 measurements: a module key, three sub-modules and a
 * factory that assembles them. getAccessDefinition creates a fresh ModuleDefinitionComplete, adds
 * the sub-modules through the inherited getSubModuleDefinition, grants ADD, DELETE and RESTORE as
 * separate right objects and registers five field rights. Those field rights come from the
 * CCP0102MeasurementComplete_ and CCP0102EntryComplete_ metamodel classes, while the class itself
 * is typed on OPRP05MeasurementLight.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102EntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleTypeE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.SubModuleAccessDefinition;

public class OPRP05MeasurementAccess extends Access<OPRP05MeasurementLight> {

    public static final AccessDefinitionComplete OPRPMEASUREMENT_MODULE = new AccessDefinitionComplete("oprp_measurement", "OPRP05 Measurement");

    /**
     * The analysis and export sub-modules share the title Details and differ by key and by type,
     * ANALYSIS_EXPORT versus EXPORT.
     */
    public static final SubModuleAccessDefinition ANALYSIS_OPRP_MEASUREMENT_DETAILS = new SubModuleAccessDefinition("analysis_oprp_measurement_details", SubModuleTypeE.ANALYSIS_EXPORT, "Details");
    public static final SubModuleAccessDefinition EXPORT_OPRP_MEASUREMENT_DETAILS = new SubModuleAccessDefinition("export_oprp_measurement_details", SubModuleTypeE.EXPORT, "Details");
    /**
     * Also of type EXPORT, so two of the three sub-modules are exports.
     */
    public static final SubModuleAccessDefinition PRINT_OPRP_MEASUREMENT_SHEET = new SubModuleAccessDefinition("print_oprp_measurement_sheet", SubModuleTypeE.EXPORT, "OPRP05 Sheet");

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(OPRPMEASUREMENT_MODULE);
        d.getSubModules().add(getSubModuleDefinition(ANALYSIS_OPRP_MEASUREMENT_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(EXPORT_OPRP_MEASUREMENT_DETAILS));
        d.getSubModules().add(getSubModuleDefinition(PRINT_OPRP_MEASUREMENT_SHEET));

        // One DataRightDefinitionComplete per right, so each of the three entries keeps its own
        // DataRightsE value.
        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);
        DataRightDefinitionComplete deleteRight = new DataRightDefinitionComplete();
        deleteRight.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(deleteRight);
        DataRightDefinitionComplete restoreRight = new DataRightDefinitionComplete();
        restoreRight.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(restoreRight);

        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.name));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.period));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.entries));
        // The only field right drawn from the entry class; the other four come from the
        // measurement class.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102EntryComplete_.produced));
        d.getFieldRights().add(new DataFieldDefinitionComplete(CCP0102MeasurementComplete_.productionDepartment));
        return d;
    }
}
