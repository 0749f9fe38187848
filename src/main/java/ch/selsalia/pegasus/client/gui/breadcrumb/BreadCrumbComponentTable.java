/*
 * Base class for a breadcrumb level that shows the components of a group in a Table2, optionally
 * with a running total price. The constructor builds a ReloadablePriceView only when the subclass
 * supplies a total converter. It then registers that view with the group loader as a sub-total,
 * loads it and adds it to the panel. kill reverses the registration and disposes the view. install
 * wires the table's button events and row creation to the abstract hooks, so subclasses decide the
 * columns, the row panels, what adding does and how totals are computed.
 */
package ch.selsalia.pegasus.client.gui.breadcrumb;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupComparator;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.product.spec.utils.GroupLoader;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2HeaderPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2ViewFactory;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.util.List;

public abstract class BreadCrumbComponentTable extends BreadCrumbTable {
    
    /** the serialVersionUID */
    private static final long serialVersionUID = 1L;
    
    protected GroupLoader loader;
    
    public BreadCrumbComponentTable(IDataHandler dataHandler, BreadCrumbPanel master, GroupLoader loader,
            String buttonText, RDProvider provider, Node node) {
        super(dataHandler, master, buttonText, provider, node);
        this.loader = loader;
        // getTotalConverter and setTotalCostAlgorithm are subclass overrides called from this
        // constructor. They therefore run before any field initialisers of the subclass.
        if (getTotalConverter() != null) {
            this.totalCompPrice = new ReloadablePriceView(this.loader, getTotalConverter());
            this.totalCompPrice.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("default_font_size"),
                    LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
            setTotalCostAlgorithm();
            totalCompPrice.setProgress(1.0f);
            // A null loader is accepted. The price view is still built and loaded, but it is not
            // linked to the loader as a sub-total.
            if (this.loader != null) {
                this.loader.addSubTotal(totalCompPrice);
            }
            totalCompPrice.load(true);
            add(totalCompPrice);
        }
        
    }
    
    @Override
    public void kill() {
        // A repeated call returns here, so the sub-total is unregistered and the price view killed
        // only once.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (loader != null) {
            loader.removeSubTotal(totalCompPrice);
        }
        if (totalCompPrice != null) {
            totalCompPrice.kill();
        }
        // Clearing the field drops the reference to the view that was just killed.
        totalCompPrice = null;
    }
    
    public abstract Converter getTotalConverter();
    
    public abstract void setTotalCostAlgorithm();
    
    public abstract Table2RowPanel getComponentTableRow(Table2RowModel xrowModel, boolean xdnd);
    
    public abstract void addButtonPressed(int xselectedAddX, int xselectedAddY);
    
    public abstract void childRemoved();
    
    public abstract List<TableColumnInfo> getColumns(Node node);
    
    @Override
    protected void install(Node node) {
        this.table = new Table2(false, "");
        // The node parameter is used only to derive the columns. Row order comes from the
        // comparator registered for GroupComparator.
        table.setProvider(provider);
        table.setComparator(ComparatorRegistry.getComparator(GroupComparator.class));
        // Forwards table button events to the abstract hooks. The source button is discarded and
        // only the click position is passed on.
        table.setButtonHandler(new Table2ButtonHandler() {
            
            @Override
            public void childRemoved() {
                BreadCrumbComponentTable.this.childRemoved();
            }
            
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                BreadCrumbComponentTable.this.addButtonPressed(x, y);
            }
        });
        table.setModel(new Table2Model(getColumns(node), new Table2ViewFactory() {
            @Override
            public Table2HeaderPanel getHeaderPane(Table2RowModel rowModel) {
                return getHeaderRow(rowModel);
            }
            
            @Override
            public Table2RowPanel getRowPanel(Table2RowModel rowModel) {
                // Row panels are always requested with the drag-and-drop flag set to false.
                return getComponentTableRow(rowModel, false);
            }
        }));
    }
    
    public Table2HeaderPanel getHeaderRow(Table2RowModel model) {
        return new Table2HeaderPanel(model, 7);
    }
    
    @Override
    public Node<?> getTableNode() {
        // The navigator puts this parent node on the level's breadcrumb label, not the model's own
        // node.
        return table.getModel().getNode().getParent();
    }
    
}
