/*
 * Edits the per-customer cooking waste entries of an article, with one row per
 * BasicArticleCookingWasteComplete node in the list node given to the constructor. The table adds
 * entries by appending a fresh DTO node to that list node, and each TableRowImpl removes its own
 * node through its delete button, so the list node is the state the table and its rows share. Each
 * row binds a customer search box and a numeric waste field to child nodes of its entry. The waste
 * field stays disabled until a customer is chosen. RowLayout places the three controls using the
 * table's column widths.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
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
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleCookingWasteComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleCookingWasteComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CustomerCookingWasteTable extends Table2 {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a new instance of CustomerCookingWasteTable
     * 
     * @param provider
     * @param node
     */
    public CustomerCookingWasteTable(RDProvider provider, ListNode<List<BasicArticleCookingWasteComplete>, BasicArticleCookingWasteComplete> node) {
        super(true, Words.TableAdd);
        setProvider(provider);
        // The same override name is also set on each row's customer and waste editors.
        setOverrideName("useArticleCookingWaste");
        setUseWriteAccessRight(true);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Swing revalidate makes the table recompute its layout after an entry has been
                // removed.
                CustomerCookingWasteTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // A new entry starts empty except for a client-side id from ADTO.getNextId. It is
                // wrapped into a node by the default INodeCreator and added to the same list node
                // the rows are bound to.
                BasicArticleCookingWasteComplete w = new BasicArticleCookingWasteComplete();
                w.setClientOId(ADTO.getNextId());
                Node<BasicArticleCookingWasteComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(w, true, false);
                CustomerCookingWasteTable.this.getModel().getNode().addChild(n, 0);

            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Customer, 120, 120, 120));
        columns.add(new TableColumnInfo(Words.WastePercent, 80, 80, 80));
        // The delete column is exactly a small DeleteButton wide plus the cell padding on both
        // sides; for example, padding 4 and a button width of 20 give 28.
        int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
        // Customer is the only column with a nonzero xExpand; waste and delete keep the equal min,
        // preferred and max widths given above.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        // The model must be installed first because setNode goes through this.model. Each row
        // model is turned into a TableRowImpl by the factory lambda.
        this.setModel(new Table2Model(columns, model1 -> new TableRowImpl(model1)));
        this.model.setNode(node);
    }

    /**
     * One row that edits a single waste entry. Its editors are created in the constructor and
     * released in kill.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener {

        private static final long serialVersionUID = 1L;

        /**
         * Bound to the entry's customer child. Selection changes reach newValueSelected, which
         * re-runs setEnabled.
         */
        private RDSearchComboBox customer;

        /**
         * Bound to the entry's cookingWaste child. It takes doubles and is enabled only while a
         * customer is selected.
         */
        private RDTextField waste;

        private DeleteButton delete;

        /**
         * Creates a new instance of TableRowImpl
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            this.setLayout(new RowLayout());
            // The row listens to its own customer box so that choosing a customer can unlock the
            // waste field.
            this.customer = new RDSearchComboBox(CustomerCookingWasteTable.this.getProvider(), RDSearchComboBox.BoxSearchTypes.CUSTOMER);
            this.customer.addSearchTextFieldListener(this);
            this.waste = new RDTextField(CustomerCookingWasteTable.this.getProvider(), TextFieldType.DOUBLE);
            this.delete = new DeleteButton();
            this.customer.setOverrideName("useArticleCookingWaste");
            this.waste.setOverrideName("useArticleCookingWaste");
            // The editors bind directly to the entry's child nodes, so edits land in the DTO node
            // held by the table's list node.
            this.customer.setNode(m.getNode().getChildNamed(BasicArticleCookingWasteComplete_.customer));
            this.waste.setNode(m.getNode().getChildNamed(BasicArticleCookingWasteComplete_.cookingWaste));
            this.delete.addButtonListener(this);
            this.add(this.customer);
            this.add(this.waste);
            this.add(this.delete);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Component> getFocusComponents() {
            // Focus order matches the left-to-right order RowLayout uses: customer, waste, delete.
            List<Component> focusComponents = new ArrayList<>();
            CheckedListAdder.addToList(focusComponents, this.customer);
            CheckedListAdder.addToList(focusComponents, this.waste);
            CheckedListAdder.addToList(focusComponents, this.delete);
            return focusComponents;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getObject4Column(int column) {
            // Column 0 yields the selected customer's number, or 0 when the customer node holds no
            // value. Column 1 yields the waste field's raw text, not a parsed number. Any other
            // column, such as the delete column, yields null.
            switch (column) {
            case 0: {
                if (this.customer.getNode().getValue() != null) {
                    return ((CustomerLight) this.customer.getNode().getValue()).getNumber();
                } else {
                    return 0;
                }
            }
            case 1: {
                return this.waste.getText();
            }
            }
            return null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.customer.setEnabled(isEnabled);
            // Waste is editable only if the row is enabled and a customer is selected. Delete also
            // needs the table to be writable. For example, in an enabled row with no customer,
            // waste is off and delete follows isWritable.
            boolean selected = this.customer.isItemSelected();
            this.waste.setEnabled(isEnabled && selected);
            this.delete.setEnabled(isEnabled && CustomerCookingWasteTable.this.isWritable());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // The guard makes a second kill a no-op; without it, the already nulled editors would
            // throw a NullPointerException.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.customer.kill();
            // References are dropped right after each editor is killed, so the row must not be
            // laid out or enabled after kill.
            this.customer = null;
            this.waste.kill();
            this.waste = null;
            this.delete.kill();
            this.delete = null;
        }

        /**
         * positions row content
         */
        private class RowLayout extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // The width is 0 because horizontal space comes from the table's column widths;
                // only the default row height matters here.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(Container parent) {
                // Walks the columns left to right, with currentX as the left edge of the current
                // column. Each editor is inset by the cell padding on both sides and centred
                // vertically. For example, padding 4, widths 120 and 80, row height 30 and a
                // preferred height of 20 put customer at (4,5) with width 112, waste at (124,5)
                // with width 72, and delete at x 204.
                int currentX = 0;
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.customer.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.customer.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.customer.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.customer
                        .getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.waste.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.waste.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.waste.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.waste.getPreferredSize()
                        .getHeight());
                currentX += w;
                // The controls start after the first two columns, here at their summed width.
                TableRowImpl.this.setControlsX(currentX);
                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                // Delete keeps its preferred size, which is the size its column width was computed
                // from.
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
            }

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.delete) {
                // The entry is removed through its parent node, the same list node the table's add
                // handler writes to.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0l);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
            // Re-applies the current enabled state so that setEnabled checks isItemSelected again
            // and unlocks or locks the waste field for the new selection.
            this.setEnabled(this.isEnabled());
        }
    }

}
