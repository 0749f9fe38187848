/*
 * Edits an ordered list of delivery slip temperature log entries, each row holding a name field
 * and sort controls. Add creates an entry whose sequence number is the current row count and
 * inserts its node at index 0 of the model's parent node. The rows extend the sortable row panel
 * and name sequenceNumber as the sort attribute, so the base class reorders entries by that value
 * through its sort buttons. Layout3 gives the name the first column and hands the second column to
 * the sort buttons.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.SortableTable2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipTemperatureLogEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.DeliverySlipTemperatureLogEntryComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 *         Table for the configuration of {@link DeliverySlipTemperatureLogEntryComplete}
 */
public class DeliverySlipConfigurationTemperatureLogTable extends Table2 {

    /**
     * serial
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default c'tor
     */
    public DeliverySlipConfigurationTemperatureLogTable() {
        super(true, Words.Add, true, true, Words.TemperatureLog);
        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                // Nothing is done on removal, because the add handler below revalidates by itself.
                ;
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                DeliverySlipTemperatureLogEntryComplete b = new DeliverySlipTemperatureLogEntryComplete();
                // The sequence number comes from the row count before insertion: with three rows,
                // the new entry gets 3, which follows existing numbers 0 to 2.
                b.setSequenceNumber(getRowCount());
                b.setClientOId(ADTO.getNextId());
                Node<DeliverySlipTemperatureLogEntryComplete> node = INodeCreator
                        .getDefaultImpl().getNode4DTO(b, true, false);
                getModel().getNode().addChild(node, 0);
                revalidate();
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 120, 120, 120));
        // The control column holds three medium button widths, two inner paddings between them and
        // one cell padding on each side.
        int tw = 2 * getCellPadding() + 3 * DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM) + 2
                * getInnerCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        // The name column takes all extra width; the control column stays fixed.
        columns.get(0).setxExpand(1d);
        columns.get(1).setxExpand(0d);
        setModel(new Table2Model(columns, (m) -> {
            return new TableRowImpl(m);
        }));
    }

    /**
     * Table row implementation for {@link DeliverySlipConfigurationTemperatureLogTable}
     */
    private class TableRowImpl extends SortableTable2RowPanel implements ButtonListener {

        /**
         * serial
         */
        private static final long serialVersionUID = 1L;
        /**
         * name
         */
        private TextField name;

        /**
         * c'tor
         * @param m
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            // Uses the two-control row skin and tells the sortable base class which child
            // attribute holds the order.
            setUseControlSkin(Table2RowPanel.TableControlsType.TWO);
            setSortAttributeName(DeliverySlipTemperatureLogEntryComplete_.sequenceNumber);
            setStartEndOffset(0, 1);
            setLayout(new Layout3());
            name = new TextField(m.getNode().getChildNamed(DeliverySlipTemperatureLogEntryComplete_.name));
            add(name);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // Returns early on a second call, because name is nulled below.
            if (isKilled()) {
                return;
            }
            super.kill();
            name.kill();
            name = null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, name);
            return a;
        }

        /**
         * LayoutManager implementation for {@link TableRowImpl}
         */
        private class Layout3 extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is left at 0 for the table to set; the height is the default row
                // height.
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                // The name field is centred vertically, (rowHeight − prefHeight) / 2, and inset by
                // the cell padding on both sides.
                name.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
                currentX = currentX + w;

                w = model.getParentModel().getColumnWidth(1);

                // The controls start right after the name column, and the sort buttons are placed
                // from there using the row's height.
                setControlsX(currentX);
                layoutSortButtons(currentX, parent.getHeight());

            }
        }
    }
}
