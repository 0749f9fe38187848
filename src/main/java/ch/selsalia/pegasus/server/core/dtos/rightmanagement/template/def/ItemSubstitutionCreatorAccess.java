/*
 * Describes the item substitution creator module over ItemSubstitutionLight. It has its own key,
 * separate from item_substitution, and grants only the ADD data right.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataRightsE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;

/**
 * Right template for the item substitution creator module on ItemSubstitutionLight.
 */
public class ItemSubstitutionCreatorAccess extends Access<ItemSubstitutionLight> {

    public static final AccessDefinitionComplete MODULE_ITEM_SUBSTITUTION_CREATOR = new AccessDefinitionComplete("item_substitution_creator",
            "Item Substitution Creator");

    /**
     * Returns a definition with no sub-modules and no field rights. Only ADD is added, so any
     * further right this module should offer has to be appended here.
     */
    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_ITEM_SUBSTITUTION_CREATOR);

        DataRightDefinitionComplete addRight = new DataRightDefinitionComplete();
        addRight.setAccessRight(DataRightsE.ADD);
        d.getDataRights().add(addRight);

        return d;
    }

}
