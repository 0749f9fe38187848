/*
 * Shows an editable list of handling-cost entries for one attribute of a bound node, with one
 * table row per child node. setNode stores the node, takes the customer node from the subclass and
 * points the table model at the child named by getAttributeName. The add button appends an empty
 * DTOProxyNode under that child. Each row pairs a search combo box, filtered by customer, product
 * flag and optional type, with an info button and, when the provider allows it, a delete button
 * that removes the row's node. validateTable marks rows that have no value or repeat a value from
 * an earlier row.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils;

import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Nodable;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ProxyNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.HandlingCostToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class HandlingCostTable<T> extends DefaultPanel implements Nodable {

    /**
     * Gives the whole panel to the single table; the preferred width of 0 leaves the width to the
     * parent, and the height is fixed at 200.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            HandlingCostTable.this.table.setLocation(0, 0);
            HandlingCostTable.this.table.setSize(parent.getWidth(), parent.getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 200);
        }

    }

    /**
     * One row per handling-cost child node; it listens to its node so the info text follows value
     * changes, and to its own delete button.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private class InnerLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            /**
             * Column 0 holds the name box and the info button: name width = column width − 3
             * paddings − info width, so a 300 px column with padding 4 and a 20 px button gives
             * 300 − 12 − 20 = 268, and the button starts one padding after the name; both are
             * centred vertically.
             */
            @Override
            public void layoutContainer(final Container parent) {
                int currentX = 0;

                int w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.name.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.name.getPreferredSize().getHeight()) / 2D));
                TableRowImpl.this.name
                        .setSize((int) (w - 3 * TableRowImpl.this.getCellPadding() - TableRowImpl.this.infoButton
                                .getPreferredSize().getWidth()), (int) TableRowImpl.this.name.getPreferredSize()
                                        .getHeight());

                TableRowImpl.this.infoButton.setLocation(TableRowImpl.this.name.getX()
                        + TableRowImpl.this.name.getWidth() + HandlingCostTable.this.table.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.infoButton.getPreferredSize().getHeight()) / 2D));

                TableRowImpl.this.infoButton.setSize(TableRowImpl.this.infoButton.getPreferredSize());

                currentX += w;

                // Column 1 only hosts the delete button, which is null when the provider forbids
                // deletion.
                w = TableRowImpl.this.getModel().getParentModel().getColumnWidth(1);
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2D));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }

            }

        }

        private static final long serialVersionUID = 1L;

        private RDSearchComboBox name;

        private DeleteButton delete;

        private InfoButton infoButton;

        public TableRowImpl(final Table2RowModel m) {
            super(m);
            this.name = new RDSearchComboBox(m.getParentModel().getTable().getProvider(),
                    RDSearchComboBox.BoxSearchTypes.HANDLINGCOST);
            this.name.setOverrideName("handlingCosts");
            this.name.setNode(m.getNode());
            // Without an editor no search filter is installed. The customer is read here, when the
            // row is created, so it must already be set; setNode calls setCustomer before handing
            // the node to the model.
            if (this.name.getEditor() != null) {
                // search filter: customer, product flag and an optional type (left null when unset)
                Object[] o1 = new Object[3];
                o1[0] = HandlingCostTable.this.customer;
                o1[1] = HandlingCostTable.this.includeProductHandlingCosts;
                if (HandlingCostTable.this.type != null) {
                    o1[2] = HandlingCostTable.this.type;
                }
                this.name.getEditor().setAdditionalSearchField(o1);
            }
            this.name.setProgress(1F);
            this.infoButton = new InfoButton(Words.HandlingCostInfo);
            // The info text is built once here and rebuilt in valueChanged whenever the node's
            // value changes.
            this.infoButton
                    .installStringViewer(HandlingCostToolkit.getHandlingCostInfoString((HandlingCostComplete) this.model.getNode().getValue(), null));
            setLayout(new InnerLayout());
            // The delete button exists when there is no provider or the provider allows deleting
            // "handlingCosts"; every later use checks it for null.
            if (m.getParentModel().getTable().getProvider() == null ||
                    m.getParentModel().getTable().getProvider().isDeletable("handlingCosts")) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                add(this.delete);
            }
            // Registered here and removed in kill, so a disposed row stops reacting to node
            // changes.
            this.model.getNode().addNodeListener(this);
            add(this.name);
            add(this.infoButton);
        }

        @Override
        public void buttonPressed(final Button source, final int x, final int y) {
            if (this.delete == source) {
                // The current time is passed as the change time of the removal.
                this.model.getNode().getParent().removeChild(this.model.getNode(), System.currentTimeMillis());
            }
        }

        @Override
        public void childAdded(final Node<?> source, final Node<?> child) {
        }

        @Override
        public void childRemoved(final Node<?> source, final Node<?> child) {
        }

        @Override
        public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<Component>();
            CheckedListAdder.addToList(a, this.name);
            CheckedListAdder.addToList(a, this.delete);
            return a;
        }

        /**
         * Only column 0 carries a value (the combo box text); every other column yields null.
         */
        @Override
        public Object getObject4Column(final int column) {
            switch (column) {
                case 0:
                    return this.name.getText();

                default:
                    break;
            }
            return null;
        }

        /**
         * True only when the row has a node and that node holds a non-null value; validateTable
         * relies on this.
         */
        public boolean isElementSet() {
            if (this.model.getNode() != null) {
                return this.model.getNode().getValue() != null;
            }

            return false;
        }

        /**
         * Repeat calls return early. The node listener goes first so valueChanged cannot reach
         * components that are being killed; afterwards the fields are nulled.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            if (this.model.getNode() != null) {
                this.model.getNode().removeNodeListener(this);
            }
            super.kill();
            this.name.kill();
            this.name = null;
            this.infoButton.kill();
            this.infoButton = null;
            if (this.delete != null) {
                this.delete.kill();
            }
            this.delete = null;

        }

        @Override
        public void requestFocusInWindowNow() {
            if (this.name != null) {
                this.name.requestFocusInWindowNow();
            }
        }

        /**
         * The info button follows the table's enabled state rather than the argument.
         */
        @Override
        public void setEnabled(final boolean isEnabled) {
            this.name.setEnabled(isEnabled);
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
            this.infoButton.setEnabled(getModel().getParentModel().getTable().isEnabled());
        }

        public void setInValid() {
            this.name.setInvalid();
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        /**
         * Refreshes the text only when a HandlingCostComplete is present; otherwise the previous
         * text stays.
         */
        @Override
        public void valueChanged(final Node<?> node) {
            if (this.infoButton != null) {
                if ((this.model.getNode() != null)
                        && (this.model.getNode().getValue(HandlingCostComplete.class) != null)) {
                    this.infoButton.installStringViewer(HandlingCostToolkit
                            .getHandlingCostInfoString(
                                    (HandlingCostComplete) this.model.getNode().getValue(HandlingCostComplete.class), null));
                }
            }

        }
    }

    private static final long serialVersionUID = 1L;

    private Table2 table;

    protected Node<T> node;

    /**
     * setNode sets this to true; setEnabled enables the table only while it is true.
     */
    private boolean isDraft = true;

    /**
     * Passed into the search filter of every row created after it is set.
     */
    protected Node<CustomerLight> customer;

    private boolean includeProductHandlingCosts;

    private HandlingCostTypeE type;

    /**
     * The table is created first because getColumns reads its cell padding, and the provider is
     * set before the model so that rows built by the model can query it.
     */
    public HandlingCostTable(final RDProvider provider, final boolean withTitle,
            final boolean includeProductHandlingCosts, final HandlingCostTypeE type) {
        this.table = new Table2(true, Words.TableAdd, withTitle, withTitle, Words.HandlingCosts);
        this.includeProductHandlingCosts = includeProductHandlingCosts;
        this.type = type;
        this.table.setProvider(provider);
        this.table.setRequestFocusOnAdd(true);
        this.table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void addButtonPressed(final int x, final int y, final Button source) {
                HandlingCostTable.this.addButtonPressed();

            }

            @Override
            public void childRemoved() {
                HandlingCostTable.this.revalidate();
            }

        });
        List<TableColumnInfo> columns = getColumns();
        // Rows come from getRowPanel, so a subclass can supply its own row panel.
        this.table.setModel(new Table2Model(columns, model -> getRowPanel(model)));
        setLayout(new Layout());
        add(this.table);
    }

    public abstract DtoField[] getAttributeName();

    public abstract Node<CustomerLight> getCustomerNode();

    /**
     * Column 0 stretches to take spare width. Column 1 is fixed at the small delete-button width
     * plus two paddings, e.g. 20 + 2 × 4 = 28.
     */
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 30, 30, 30));
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * this.table.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        return columns;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<Component>();
        CheckedListAdder.addToList(a, this.table);
        return a;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
        this.table.setVisibleContainer(pane);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.table.requestFocusInWindowNow();
    }

    @Override
    public Node<?> getNode() {
        return this.node;
    }

    public Table2 getTable() {
        return this.table;
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        this.table = null;
    }

    /**
     * The table is enabled only when both the argument and isDraft are true.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled && this.isDraft);
    }

    public void setCustomer(Node<CustomerLight> iWriteNode) {
        this.customer = iWriteNode;
    }

    /**
     * The node must be non-null. The customer is set before the model gets its node, so rows built
     * from it get the right search filter.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setNode(final Node<?> child) {
        this.node = (Node<T>) child;
        this.isDraft = true;
        setCustomer(getCustomerNode());
        this.table.getModel().setNode(child.getChildNamed(getAttributeName()));
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Needs setNode to have run and the panel to have a parent. A failure while adding is printed
     * and swallowed, and layout is refreshed either way.
     */
    public void addButtonPressed() {
        ProxyNode<HandlingCostComplete> n = new DTOProxyNode<HandlingCostComplete>();
        try {
            this.node.getChildNamed(getAttributeName()).addChild(n, System.currentTimeMillis());
        } catch (Exception e) {
            System.out.println("Upable to set generic Child");
            e.printStackTrace();
        }
        revalidate();
        getParent().validate();
    }

    public Table2RowPanel getRowPanel(final Table2RowModel model) {
        return new TableRowImpl(model);
    }

    public void setEditable(final boolean isEditable) {
        this.table.setEditable(isEditable);
    }

    /**
     * Checks only while the table is writable. Duplicates are found through HandlingCostComplete
     * equality: for rows A, B, A the third row is marked. Empty rows are marked too, and rows are
     * marked whatever withText says; withText only controls whether one FATAL message is returned.
     */
    public List<ScreenValidationObject> validateTable(final boolean withText) {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        if (this.table.isWritable()) {
            boolean valid = true;
            Set<HandlingCostComplete> handlingCost = new HashSet<HandlingCostComplete>();
            for (Table2RowPanel p : this.table.getRows()) {
                TableRowImpl pp = ((TableRowImpl) p);
                if (!pp.isElementSet()) {
                    valid = false;
                    pp.setInValid();
                }
                if (!handlingCost.add((HandlingCostComplete) p.getModel().getNode().getValue())) {
                    valid = false;
                    pp.setInValid();
                }
            }
            if (!valid && withText) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.ReviewHandlingCostSetAndUnique));
            }
        }
        return o;
    }

}
