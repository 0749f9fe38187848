/*
 * Orders table rows by the name of the data field definition stored as the value of each row's
 * model node. It uses case-sensitive String ordering.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.DataFieldDefinitionComplete;

import java.util.Comparator;

public class FieldAccessComparator implements Comparator<Table2RowPanel> {

    public FieldAccessComparator() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compare(Table2RowPanel o1, Table2RowPanel o2) {
        // Every row's node value must be a DataFieldDefinitionComplete, otherwise the cast throws.
        DataFieldDefinitionComplete d1 = (DataFieldDefinitionComplete) o1.getModel().getNode().getValue();
        DataFieldDefinitionComplete d2 = (DataFieldDefinitionComplete) o2.getModel().getNode().getValue();
        return d1.getName().compareTo(d2.getName());
    }
}
