/*
 * Declares the rights module for catering service schedules, marked as not top level, with the
 * ADD, DELETE and RESTORE data rights. Its field rights are the three Boolean DtoField constants
 * EDIT_VARIANT_PERIOD, DELETE_VARIANT and ADD_VARIANT, plus the internalComment attribute of the
 * schedule variant metamodel.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class CateringServiceAccess extends Access<CateringServiceScheduleComplete> {


    public static final AccessDefinitionComplete MODULE_CATERING_SERVICE = new AccessDefinitionComplete("catering_service_module",
            "Catering Service");

    /**
     * Built by name with field and simpleType rather than taken from a metamodel class; they are
     * listed as field rights like any attribute.
     */
    public static final DtoField<Boolean> EDIT_VARIANT_PERIOD = field("editVariantPeriod", simpleType(Boolean.class));
    public static final DtoField<Boolean> DELETE_VARIANT = field("deleteVariant", simpleType(Boolean.class));
    public static final DtoField<Boolean> ADD_VARIANT = field("addVariant", simpleType(Boolean.class));

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_CATERING_SERVICE);
        // No other module in these definitions calls setToplevel; this one sets the flag to false
        // explicitly.
        d.setToplevel(false);
        DataRightDefinitionComplete rightSet;
        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.DELETE);
        d.getDataRights().add(rightSet);

        rightSet = new DataRightDefinitionComplete();
        rightSet.setAccessRight(DataRightsE.RESTORE);
        d.getDataRights().add(rightSet);

        d.getFieldRights().add(new DataFieldDefinitionComplete(EDIT_VARIANT_PERIOD));
        d.getFieldRights().add(new DataFieldDefinitionComplete(DELETE_VARIANT));
        d.getFieldRights().add(new DataFieldDefinitionComplete(ADD_VARIANT));
        // This attribute comes from CateringServiceScheduleVariantLight_, not from the schedule
        // type the class is parameterised with.
        d.getFieldRights().add(new DataFieldDefinitionComplete(CateringServiceScheduleVariantLight_.internalComment));

        return d;

    }

}
