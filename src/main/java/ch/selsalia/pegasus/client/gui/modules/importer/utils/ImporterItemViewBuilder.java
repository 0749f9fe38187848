/*
 * Creates the importer's three-level view tree: top groups, sub-groups attached to a group, and
 * item rows attached to a sub-group. Each item's active state comes from a rights provider, and
 * every item receives the module given to this builder.
 */
package ch.selsalia.pegasus.client.gui.modules.importer.utils;

import ch.selsalia.pegasus.client.gui.modules.importer.ImporterModule;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.utils.ImportType;

public class ImporterItemViewBuilder {

    private ImporterModule module;

    public ImporterItemViewBuilder(ImporterModule module) {
        this.module = module;
    }

    public ImporterItemGroupGroupView createGroup(String name) {
        return new ImporterItemGroupGroupView(name);
    }

    /**
     * The sub-group is attached to its parent here, so callers need not add it themselves.
     */
    public ImporterItemGroupView createSubGroup(ImporterItemGroupGroupView parent, String name) {
        ImporterItemGroupView sg = new ImporterItemGroupView(name);
        parent.addItem(sg);
        return sg;
    }

    public ImporterItemView createItem(RDProvider provider, ImporterItemGroupView parent, ImportType type,
            String description) {
        // The type's enum name is the key for the rights query. An item without write rights is
        // still created and shown, but with its select button disabled.
        boolean writable = provider.isWritable(type.name(), true);
        ImporterItemView i = new ImporterItemView(writable, type, description, module);
        parent.addItem(i);
        return i;
    }

    public ImporterModule getModule() {
        return this.module;
    }
}
