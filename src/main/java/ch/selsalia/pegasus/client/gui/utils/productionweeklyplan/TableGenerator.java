package ch.selsalia.pegasus.client.gui.utils.productionweeklyplan;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.awt.Container;
import java.util.List;

/**
 * Interface to allow a Table to display a specific content. 
 * <p>
 * A TableGenerator has four main methods:
 * <ul>
 * <li>{@link #generateColumns(CustomerLight)} to Generate column header</li>
 * <li>{@link #installItems(Table2RowModel, Container, Node, Node)} to add components to the container</li>
 * <li>{@link #updateItems(Table2RowModel, Node)} to update the content of the table, once the node has changed</li>
 * <li>{@link #layoutItems(int, int, int, int, int)} to layout the components in the items</li>
 * </ul>
 * </p>
 * 
 */
public interface TableGenerator {

    List<TableColumnInfo> generateColumns(CustomerLight customer);

    /**
     * The last argument is the stock row node whose children the generator may bind its components
     * to.
     */
    void installItems(Table2RowModel model, Container container, Node<WeeklyPlanComplete> node, Node supervisor);

    void updateItems(Table2RowModel model, Node<WeeklyPlanComplete> node);

    /**
     * Returns the x position after the generator's last column, so the next generator can carry on
     * from there.
     */
    int layoutItems(int xpos, int ypos, int width, int height, int columnNumber);

}
