/*
 * Builds the kitchen forecast rights template on the generic ADTO type. It has no sub-modules or
 * data rights, only two Boolean field rights declared here with field and simpleType rather than
 * taken from a DTO metamodel class.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

public class KitchenForecastAccess extends Access<ADTO> {

    public final static AccessDefinitionComplete MODULE_KITCHEN_FORE_CAST = new AccessDefinitionComplete(
            "kitchenroundup", "Kitchen Forecast");

    public final static DtoField<Boolean> INCLUDE_RESERVE = field("includeReserve",
            simpleType(Boolean.class));

    public final static DtoField<Boolean> OPRP05_BY_RECIPE = field("oprp05ByRecipe",
            simpleType(Boolean.class));

    /**
     * Returns a new module definition whose only content is the two field rights, added as
     * INCLUDE_RESERVE first and OPRP05_BY_RECIPE second.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_KITCHEN_FORE_CAST);
        d.getFieldRights().add(new DataFieldDefinitionComplete(INCLUDE_RESERVE));
        d.getFieldRights().add(new DataFieldDefinitionComplete(OPRP05_BY_RECIPE));
        return d;
    }

}
