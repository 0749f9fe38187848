/*
 * Orders table rows by the display name of the module definition held in each row's model node,
 * using plain String ordering.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.ModuleDefinitionComplete;

import java.util.Comparator;

public class ModuleDefinitionComparator implements Comparator<Table2RowPanel> {

    public ModuleDefinitionComparator() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        ModuleDefinitionComplete u1 = (ModuleDefinitionComplete) o1.getModel().getNode().getValue();
        ModuleDefinitionComplete u2 = (ModuleDefinitionComplete) o2.getModel().getNode().getValue();
        // Plain String comparison is case-sensitive, so a name such as "Zone" sorts before "audit"
        // because capitals have lower character codes.
        String i1 = u1.getDisplayName();
        String i2 = u2.getDisplayName();
        return i1.compareTo(i2);
    }
}
