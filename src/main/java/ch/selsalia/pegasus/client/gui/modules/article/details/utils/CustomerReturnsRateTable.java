/*
 * Edits per-customer returns rates of an article, with one row per BasicArticleReturnsRateComplete
 * node in the list node passed in. The add handler appends a new DTO node to that list node, and
 * each TableRowImpl deletes its own node again, so both sides work on the same list. Every row
 * pairs a customer search box with a numeric rate field. The rate field is unlocked only once a
 * customer is selected. RowLayout positions the controls from the table's column widths, and the
 * last column holds the delete button.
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
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReturnsRateComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * creates a table with objects of type BasicArticleReturnsRateComplete
 * 
 */
public class CustomerReturnsRateTable extends Table2 {

    private static final long serialVersionUID = 1L;
    private Node<BasicArticleComplete> articleNode;

    /**
     * Creates a new instance of CustomerReturnsRateTable
     * 
     * @param provider
     * @param node
     * @param articleNode
     */
    public CustomerReturnsRateTable(RDProvider provider,
                                    ListNode<List<BasicArticleReturnsRateComplete>, BasicArticleReturnsRateComplete> node,
                                    Node<BasicArticleComplete> articleNode) {
        super(true, Words.TableAdd);
        this.articleNode = articleNode;
        setProvider(provider);
        // This override name is also applied to each row's customer and rate editors.
        setOverrideName(BasicArticleComplete_.useArticleReturnsRate);
        setUseWriteAccessRight(true);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                // Revalidation lets Swing redo the table layout once an entry is gone.
                CustomerReturnsRateTable.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The new entry is empty apart from a client-side id from ADTO.getNextId. It
                // becomes a node through the default INodeCreator and joins the list node that the
                // rows are bound to.
                BasicArticleReturnsRateComplete w = new BasicArticleReturnsRateComplete();
                w.setClientOId(ADTO.getNextId());
                Node<BasicArticleReturnsRateComplete> n = INodeCreator.getDefaultImpl().getNode4DTO
                        (w, true, false);
                CustomerReturnsRateTable.this.getModel().getNode().addChild(n, 0);

            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Customer, 120, 120, 120));
        // The header appends " [%]" to the translated label.
        columns.add(new TableColumnInfo(Words.ReturnsPercent + " [%]", 80, 80, 80));
        // The delete column is sized to a small DeleteButton plus padding on each side; for
        // example, padding 3 and a button width of 22 give 28.
        int tw = 2 * this.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize
                .SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, tw, tw, tw));
        // Only the customer column has a nonzero xExpand; the rate and delete columns keep their
        // fixed widths.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        // setModel has to precede setNode, which is called on this.model. The lambda builds a
        // TableRowImpl for each row model.
        this.setModel(new Table2Model(columns, model1 -> new TableRowImpl(model1)));
        this.model.setNode(node);
    }

    /**
     * row implementation
     * 
     * 
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, SearchTextField2Listener {

        private static final long serialVersionUID = 1L;
        private RDSearchComboBox customer;
        private RDTextField returnsRate;
        private DeleteButton delete;

        /**
         * creates a new instance of TableRowImpl
         * 
         * @param m
         */
        public TableRowImpl(Table2RowModel m) {
            super(m);
            this.setUseControlSkin(TableControlsType.ONE);
            this.setLayout(new RowLayout());
            this.customer = new RDSearchComboBox(CustomerReturnsRateTable.this.getProvider(),
                    RDSearchComboBox.BoxSearchTypes.CUSTOMER);
            // The row listens to its customer box so that a selection can enable the rate field.
            this.customer.addSearchTextFieldListener(this);
            this.returnsRate = new RDTextField(CustomerReturnsRateTable.this.getProvider(),
                    TextFieldType.DOUBLE);

            this.delete = new DeleteButton();

            this.customer.setOverrideName(BasicArticleComplete_.useArticleReturnsRate);
            this.returnsRate.setOverrideName(BasicArticleComplete_.useArticleReturnsRate);

            // The child nodes are looked up with names from BasicArticleComplete_, and both
            // editors write straight into the entry's node.
            this.customer.setNode(m.getNode().getChildNamed(BasicArticleComplete_.customer));
            this.returnsRate.setNode(m.getNode().getChildNamed(BasicArticleComplete_.returnsRate));

            this.delete.addButtonListener(this);

            this.add(this.customer);
            this.add(this.returnsRate);
            this.add(this.delete);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<Component> getFocusComponents() {
            // Focus follows the layout order: customer, rate, delete.
            List<Component> focusComponents = new ArrayList<>();
            CheckedListAdder.addToList(focusComponents, this.customer);
            CheckedListAdder.addToList(focusComponents, this.returnsRate);
            CheckedListAdder.addToList(focusComponents, this.delete);
            return focusComponents;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Object getObject4Column(int column) {
            // Column 0 gives the chosen customer's number, or 0 when the customer node holds no
            // value. Column 1 gives the rate field's text unparsed. Every other column, including
            // the delete column, gives null.
            switch (column) {
            case 0: {
                if (this.customer.getNode().getValue() != null) {
                    return ((CustomerLight) this.customer.getNode().getValue()).getNumber();
                } else {
                    return 0;
                }
            }
            case 1: {
                return this.returnsRate.getText();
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
            // The rate field is enabled only when the row is enabled and a customer is chosen.
            // Delete needs the row enabled and the table writable. For example, with a customer
            // chosen in a read-only table, rate is editable and delete is not.
            boolean selected = this.customer.isItemSelected();
            this.returnsRate.setEnabled(isEnabled && selected);
            this.delete.setEnabled(isEnabled && CustomerReturnsRateTable.this.isWritable());
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void kill() {
            // Returning early keeps a repeated kill from calling kill on editors that are already
            // null.
            if (this.isKilled()) {
                return;
            }
            super.kill();
            this.customer.kill();
            // Each editor reference is cleared after kill, so layout or setEnabled must not run on
            // the row afterwards.
            this.customer = null;
            this.returnsRate.kill();
            this.returnsRate = null;
            this.delete.kill();
            this.delete = null;
        }

        /**
         * positions row content
         * 
         * 
         */
        private class RowLayout extends DefaultLayout {

            /**
             * {@inheritDoc}
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height counts; widths come from the table's columns.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            /**
             * {@inheritDoc}
             */
            @Override
            public void layoutContainer(Container parent) {
                // currentX moves right by each column width. Every editor is inset by the cell
                // padding on both sides and centred in the row height. For example, padding 4,
                // widths 120 and 80, row height 28 and a preferred height of 20 give customer at
                // (4,4) with width 112, rate at (124,4) with width 72, and delete at x 204.
                int currentX = 0;
                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.customer.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.customer.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.customer.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl
                        .this.customer.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.returnsRate.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.returnsRate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.returnsRate.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl
                        .this.returnsRate.getPreferredSize().getHeight());

                currentX += w;

                // The controls start where the first two columns end.
                TableRowImpl.this.setControlsX(currentX);

                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(), (int) ((parent
                        .getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                // Delete is drawn at its preferred size, which its column width was derived from.
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
            }

        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.delete) {
                // The entry is removed through its parent node, the same list node the add handler
                // extends.
                this.model.getNode().getParent().removeChild(this.model.getNode(), 0l);
            }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
            // Calling setEnabled with the current state makes it re-read isItemSelected, so the
            // rate field follows the new customer choice.
            this.setEnabled(this.isEnabled());
        }
    }

}
