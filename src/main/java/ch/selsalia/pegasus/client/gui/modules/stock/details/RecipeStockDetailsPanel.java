/*
 * Shows the recipe charge batches of the store being edited in a RecipeChargeBatchSearchTable that
 * fills the whole panel. The store is read once, from the row editor's DTO in the constructor.
 * Every later setNode call gives the table a fresh empty ViewNode rather than the node it
 * received.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.tables.RecipeChargeBatchSearchTable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class RecipeStockDetailsPanel extends DefaultDetailsPanel<StoreLight> {

    private RecipeChargeBatchSearchTable chargeTable;

    public RecipeStockDetailsPanel(RowEditor<StoreLight> rowEditor, RDProvider provider) {
        super(rowEditor, provider);
        setTitleText(Words.RecipeStock);
        chargeTable = new RecipeChargeBatchSearchTable();
        // The editor's DTO is cast to StoreLight, so the table stays tied to the store that is
        // current when the panel is built.
        chargeTable.setStore(rowEditor.getModel().getDTO());
        setCustomLayouter(new Layout());
        addToView(chargeTable);
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        // The received node only reaches the superclass, and the table gets a new empty node each
        // time.
        chargeTable.setNode(new ViewNode(""));
    }

    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container target) {
            // The preferred height is fixed at 400 and the width is 0, leaving the width to the
            // parent layout.
            return new Dimension(0, 400);
        }

        @Override
        public void layoutContainer(Container target) {
            chargeTable.setLocation(0, 0);
            chargeTable.setSize(target.getSize());
        }
    }

}
