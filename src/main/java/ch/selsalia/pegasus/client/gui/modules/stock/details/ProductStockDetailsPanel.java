/*
 * Shows a store's product charges as a details panel. The constructor binds a
 * ProductChargeBatchSearchTable to the store taken from the row editor's DTO, and the custom
 * layout lets that table fill the whole panel at a preferred height of 400.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.ProductChargeBatchSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class ProductStockDetailsPanel extends DefaultDetailsPanel<StoreLight> {

    private ProductChargeBatchSearchTable chargeTable;

    public ProductStockDetailsPanel(RowEditor<StoreLight> caller, RDProvider provider) {
        super(caller, provider);
        this.setTitleText(Words.ProductStock);

        this.chargeTable = new ProductChargeBatchSearchTable();
        // The store is set once here, from the caller's model at construction time; later setNode
        // calls do not change it.
        this.chargeTable.setStore(caller.getModel().getDTO());

        this.setCustomLayouter(new Layout());
        this.addToView(this.chargeTable);
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // On every setNode call the charge table gets a fresh ViewNode with an empty name, not the
        // panel's node.
        this.chargeTable.setNode(new ViewNode(""));
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 400);
        }

        @Override
        public void layoutContainer(Container parent) {
            ProductStockDetailsPanel.this.chargeTable.setLocation(0, 0);
            ProductStockDetailsPanel.this.chargeTable.setSize(parent.getSize());
        }

    }

}
