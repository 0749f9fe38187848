/*
 * Builds the importer panel definition. It adds one field right for each ImportType enum constant,
 * keyed by the constant's name(), so the list of rights always follows the enum.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;

public class ImporterAccess extends Access<ADTO> {


    /**
     * This key starts with a capital letter, unlike the lower-case keys of the other modules. Any
     * lookup must match this exact string.
     */
    public static final AccessDefinitionComplete MODULE_IMPORTER = new AccessDefinitionComplete("Importer",
            "Importer Panel");

    public ImporterAccess() {
        super();

    }

    public static ModuleDefinitionComplete getAccessDefinition() {
        ModuleDefinitionComplete d = new ModuleDefinitionComplete(MODULE_IMPORTER);
        // values() keeps declaration order, so rights are added in that order. Adding a constant
        // adds a right, and renaming one changes its key.
        for (ImportType type : ImportType.values()) {
            d.getFieldRights().add(new DataFieldDefinitionComplete(type.name()));
        }
        return d;
    }

}
