/*
 * Shows and edits the wagons of one flight in a single flat table where each wagon row is followed
 * by rows for its products. setData must be called before the add button is used, because adding a
 * wagon reads the stored flight and writes into the stored wagon node list. Wagon and product
 * nodes are added both as children of the table's view node and, for new wagons, to the data node,
 * so edits made in the row fields change the flight's own data nodes. WagonTableRow picks its
 * widgets by the type of the row's node value, and its inner layout places them in the table's
 * column grid.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.flight.wagon.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.AdditionalOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonProductComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon.FlightWagonProductComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Panel holding the wagon table, laid out to fill the whole panel.
 */
public class WagonPanel extends JPanelFadable {

    /**
     * Flat table whose view node holds wagon and product nodes side by side; the row factory tells
     * them apart.
     */
    private Table2 wagonTable;

    /**
     * Flight whose additional orders seed the products of each newly added wagon; null until
     * setData is called.
     */
    private FlightComplete flight;

    /**
     * Data node listing the flight's wagons; new wagons are added here and deleted wagons are
     * removed here, separately from the table's view node.
     */
    private Node<List<FlightWagonComplete>> wagonNode;

    public WagonPanel() {
        createWagonTable();
    }

    /**
     * Stores the flight and the wagon list node, then shows every existing wagon with its
     * products. Each call adds rows without clearing those already in the view node, so calling it
     * twice shows the wagons twice.
     */
    public void setData(FlightComplete flight, Node<List<FlightWagonComplete>> wagonNode) {
        this.flight = flight;
        this.wagonNode = wagonNode;
        Iterator<Node<?>> it = wagonNode.getFailSafeChildIterator();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<FlightWagonComplete> next = (Node<FlightWagonComplete>) it.next();
            insertWagonData(next);
        }
    }

    /**
     * Adds the wagon's own node first and then each node under its products child to the view
     * node. The same node objects are shared, so a row edit writes straight into the wagon data.
     */
    private void insertWagonData(Node<FlightWagonComplete> wagon) {
        wagonTable.getModel().getNode().addChild(wagon, 0);
        Iterator<Node<?>> it2 = wagon.getChildNamed(FlightWagonComplete_.products).getFailSafeChildIterator();
        while (it2.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<FlightWagonProductComplete> product = (Node<FlightWagonProductComplete>) it2.next();
            wagonTable.getModel().getNode().addChild(product, 0);
        }
    }

    /**
     * Builds four columns: wagon and product share the spare width 0.3 to 0.7, quantity is fixed
     * at 150, and the last column fits the delete button.
     */
    private void createWagonTable() {
        wagonTable = new Table2(true, Words.TableAdd);
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Wagon, "", null, null, "", 80, Integer.MAX_VALUE, 80));
        columns.get(0).setxExpand(0.3f);
        columns.add(new TableColumnInfo(Words.Product2, "", null, null, "", 80, Integer.MAX_VALUE, 80));
        columns.get(1).setxExpand(0.7f);
        columns.add(new TableColumnInfo(Words.Quantity2, "", null, null, "", 150, 150, 150));
        columns.get(2).setxExpand(0.0f);
        // Last column width is the medium delete button width plus padding on both sides, for
        // example 30 + 2·4 = 38 pixels.
        int pf = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        pf = pf + wagonTable.getCellPadding() * 2;
        columns.add(new TableColumnInfo(Words.EmptyString, "", null, null, "", pf, pf, pf));
        columns.get(3).setxExpand(0.0f);

        Table2Model tableModel = new Table2Model(columns, true);
        wagonTable.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                FlightWagonComplete wagon = new FlightWagonComplete();
                wagon.setFlight(flight);
                wagon.setClientOId(ADTO.getNextId());
                for (AdditionalOrderComplete additionalOrder : flight.getAdditionalOrders()) {
                    FlightWagonProductComplete product = new FlightWagonProductComplete();
                    product.setProduct(additionalOrder.getProduct());
                    product.setQuantity(0);
                    product.setClientOId(ADTO.getNextId());
                    wagon.getProducts().add(product);
                }
                Node<FlightWagonComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(wagon, true, false);
                wagonNode.addChild(node, 0);
                insertWagonData(node);
            }

            @Override
            public void childRemoved() {
            }
        });
        // Each node in the view node gets its own WagonTableRow; the row decides for itself
        // whether it is a wagon or a product row.
        tableModel.setViewFactory(model -> {
            WagonTableRow rowPanel = new WagonTableRow(model);
            rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
            return rowPanel;
        });

        wagonTable.setModel(tableModel);
        wagonTable.setRequestFocusOnAdd(true);
        ViewNode viewNode = new ViewNode("WagonView");
        wagonTable.getModel().setNode(viewNode);
        setLayout(new Layout());
        add(wagonTable);
    }

    /**
     * Ignores preferred size and stretches the table over the whole panel.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            wagonTable.setLocation(0, 0);
            wagonTable.setSize(parent.getSize());
        }
    }

    /**
     * One table row for either a wagon or a wagon product. Only the fields of the chosen mode are
     * created; the others stay null.
     */
    private class WagonTableRow extends Table2RowPanel {

        private TextField wagonName;

        private TextLabel product;

        private TextField quantity;

        private TextField shelfCount;

        private DeleteButton delete;

        /**
         * True when the row shows a wagon; the layout reads it to know which fields exist.
         */
        private boolean wagonMode;

        public WagonTableRow(Table2RowModel m) {
            super(m);
            // Product rows show the product's current variant name and a nullable integer quantity
            // bound to the product's quantity node.
            if (m.getNode().getValue() instanceof FlightWagonProductComplete) {
                FlightWagonProductComplete wagon = (FlightWagonProductComplete) m.getNode().getValue();
                product = new TextLabel(wagon.getProduct().getCurrentVariant().getName());
                quantity = new TextField(m.getNode().getChildNamed(FlightWagonProductComplete_.quantity), TextFieldType.INT_NULLABLE);
                add(product);
                add(quantity);
            } else {
                // Wagon rows bind the name, weight and shelf count nodes, so the Quantity column
                // shows the weight and the Product column shows the shelf count.
                wagonMode = true;
                wagonName = new TextField(model.getNode().getChildNamed(FlightWagonComplete_.wagonName));
                quantity = new TextField(m.getNode().getChildNamed(FlightWagonComplete_.weight), TextFieldType.NORMAL);
                shelfCount = new TextField(m.getNode().getChildNamed(FlightWagonComplete_.shelfCount), TextFieldType.INT);
                delete = new DeleteButton();
                // Removes the wagon's product rows from the table first, then removes the wagon
                // from the data list and its own row from the table.
                delete.addButtonListener((source, x, y) -> {
                    Iterator<Node<?>> it = model.getNode().getChildNamed(FlightWagonComplete_.products).getFailSafeChildIterator();
                    while (it.hasNext()) {
                        @SuppressWarnings("unchecked")
                        Node<FlightWagonProductComplete> product1 = (Node<FlightWagonProductComplete>) it.next();
                        wagonTable.getModel().getNode().removeChild(product1, 0);
                    }
                    wagonNode.removeChild(model.getNode(), 0);
                    wagonTable.getModel().getNode().removeChild(model.getNode(), 0);
                });
                add(wagonName);
                add(delete);
                add(shelfCount);
                add(quantity);
            }
            setLayout(new Layout());
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // Wagon rows fill columns 0 to 2 and put the delete button in column 3 at its
                // preferred size.
                if (wagonMode) {
                    wagonName.setLocation(wagonTable.getCellPadding(), (int) ((parent.getHeight() - wagonName.getPreferredSize().getHeight()) / 2.0));
                    wagonName.setSize(w - (2 * wagonTable.getCellPadding()), (int) wagonName.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(1);
                    shelfCount.setLocation(currentX + wagonTable.getCellPadding(), (int) ((parent.getHeight() - shelfCount.getPreferredSize().getHeight()) / 2.0));
                    shelfCount.setSize(w - (2 * wagonTable.getCellPadding()), (int) shelfCount.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);
                    quantity.setLocation(currentX + wagonTable.getCellPadding(), (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.0));
                    quantity.setSize(w - (2 * wagonTable.getCellPadding()), (int) quantity.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(3);
                    setControlsX(currentX);
                    delete.setLocation(currentX + wagonTable.getCellPadding(), (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
                    delete.setSize((int) delete.getPreferredSize().getWidth(), (int) delete.getPreferredSize().getHeight());
                } else {
                    // Product rows leave column 0 empty, so products appear indented under their
                    // wagon.
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(1);
                    product.setLocation(currentX + wagonTable.getCellPadding(), (int) ((parent.getHeight() - product.getPreferredSize().getHeight()) / 2.0));
                    product.setSize(w - (2 * wagonTable.getCellPadding()), (int) product.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);
                    quantity.setLocation(currentX + wagonTable.getCellPadding(), (int) ((parent.getHeight() - quantity.getPreferredSize().getHeight()) / 2.0));
                    quantity.setSize(w - (2 * wagonTable.getCellPadding()), (int) quantity.getPreferredSize().getHeight());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(3);
                    // Column 3 holds no widget in product rows; only its start x is passed on.
                    setControlsX(currentX);
                }
            }
        }

    }
}
