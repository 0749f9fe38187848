/*
 * Base class for a breadcrumb level that lists groups in a Table2, with no price total; it passes
 * a null node to BreadCrumbTable. install creates the table and takes the sort order from
 * getGroupComparator. It forwards add and remove button events to the abstract hooks and builds
 * header and row panels through a view factory. Only after that does it bind the model to the
 * given node. getTableNode then reports that node's parent, which the navigator shows as this
 * level's label.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2ViewFactory;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;

import java.util.Comparator;
import java.util.List;

public abstract class BreadCrumbGroupTable extends BreadCrumbTable {
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    public BreadCrumbGroupTable(IDataHandler dataHandler, BreadCrumbPanel master, String buttonText,
            RDProvider provider) {
        super(dataHandler, master, buttonText, provider, null);
    }
    
    public abstract Table2RowPanel getGroupTableRow(Table2RowModel xrowModel, boolean xdnd);
    
    public abstract void addButtonPressed();
    
    public abstract void childRemoved();
    
    @SuppressWarnings("rawtypes")
    public abstract List<TableColumnInfo> getColumns();
    
    public abstract Comparator<?> getGroupComparator();
    
    @Override
    protected void install(Node node) {
        this.table = new Table2(false, "");
        table.setProvider(provider);
        table.setComparator(getGroupComparator());
        table.setButtonHandler(new Table2ButtonHandler() {
            
            @Override
            public void childRemoved() {
                BreadCrumbGroupTable.this.childRemoved();
            }
            
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // This level's add hook takes no arguments, so the click position and the source
                // button are dropped.
                BreadCrumbGroupTable.this.addButtonPressed();
            }
        });
        table.setModel(new Table2Model(getColumns(), true, new Table2ViewFactory() {
            @Override
            public Table2RowPanel getHeaderPane(Table2RowModel rowModel) {
                return getHeaderRow(rowModel);
            }
            
            @Override
            public Table2RowPanel getRowPanel(Table2RowModel rowModel) {
                return getGroupTableRow(rowModel, false);
            }
        }));
        // The node is bound only after the model has been installed on the table. getTableNode
        // reads it from there.
        table.getModel().setNode(node);
    }
    
    public Table2HeaderPanel getHeaderRow(Table2RowModel model) {
        return new Table2HeaderPanel(model, 7);
    }
    
    @SuppressWarnings("rawtypes")
    @Override
    public Node getTableNode() {
        
        // When no node is bound, for example because install received null, this returns null and
        // the navigator's label gets a null node.
        if (table.getModel().getNode() != null) {
            Node<ProductComplete> n = table.getModel().getNode().getParent();
            return n;
        } else {
            return null;
        }
    }
    
}
