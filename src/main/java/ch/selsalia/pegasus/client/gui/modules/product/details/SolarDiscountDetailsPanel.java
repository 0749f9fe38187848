/*
 * Shows a product variant's discounts as a table with one row per discount, each row holding a
 * discount type combo box and, if rights allow, a delete button. setNode binds the table model to
 * the variant's discounts child. addButtonPressed appends a node for the first discount type that
 * no row uses yet, and a row's delete button removes that row's node from its parent. The
 * deletable and writable rights are read from the provider once in the constructor and decide, for
 * every row built later by generateView, whether it gets a delete button and whether its combo box
 * can be edited.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.DiscountTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.VariantBasedStateDependantTableDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SolarDiscountDetailsPanel extends
        VariantBasedStateDependantTableDetailsPanel<ProductVariantComplete, ProductComplete> {

    private static final long serialVersionUID = 1L;

    private boolean isDiscountsDeletable;
    private boolean isDiscountsWritable;

    public SolarDiscountDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
        super(editor, provider, true);
        setTitleText(Words.Discount);
        // These flags are captured at construction; rows read them through the outer instance.
        isDiscountsDeletable = provider.isDeletable(ProductVariantComplete_.discounts);
        isDiscountsWritable = provider.isWritable(ProductVariantComplete_.discounts);
    }

    @Override
    public List<TableColumnInfo> getColumns() {
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Discount, null, null, null, "", 30, 30, 30));
        // The delete column is exactly one medium delete button plus cell padding on both sides.
        // For example, padding 4 and a 20-pixel button give 28 for the minimum, preferred and
        // maximum values.
        int dw2 = (table.getCellPadding() * 2) + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", dw2, dw2, dw2));
        // Only the discount column gets an x-expand weight of 1; the delete column gets 0.
        columns.get(0).setxExpand(1);
        columns.get(1).setxExpand(0);
        return columns;
    }

    @Override
    public void configTable(Table2 table) {
        // The table is named by the discounts field and given the same rights provider as the
        // panel.
        table.setOverrideName(HandlingCostVariantComplete_.discounts);
        table.setProvider(provider);
        table.setRequestFocusOnAdd(true);
    }

    @Override
    public void addButtonPressed(int x, int y, Button source) {
        // Picks the first discount type not yet used by any row. It returns null when all are
        // used; then no row is added and the add button is disabled.
        DiscountTypeComplete p = this.getFreeTaxRate();
        if (p == null) {
            table.enableAddButton(false);
            return;
        }

        @SuppressWarnings("rawtypes")
        Node n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, true);
        // The new node is appended to the discounts node, stamped with the current time in
        // milliseconds.
        table.getModel().getNode().addChild(n, System.currentTimeMillis());
        // Re-checks after adding. For example, with 3 discount types and now 3 rows,
        // hasFreeTaxRates is false and the add button is disabled.
        table.enableAddButton(hasFreeTaxRates());
        // Revalidates the editor so that the new row gets laid out.
        editor.revalidate();

    }

    @Override
    public void childRemoved() {
        // Only revalidates the editor; the add button state is not changed here.
        editor.revalidate();
    }

    @Override
    public Table2RowPanel generateView(Table2RowModel model, boolean isHeader) {
        Table2RowPanel rowPanel = new DiscountTableRowImpl(model);
        // Every row, including the header row, uses the ONE control skin.
        rowPanel.setUseControlSkin(Table2RowPanel.TableControlsType.ONE);
        return rowPanel;
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantComplete_.state;
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        super.addFocusCycleChangeListener(listener);
        table.getModel().addFocusCycleChangeListener(listener);
    }

    /**
     * check whether there are free tax rates. true if there are
     */
    private boolean hasFreeTaxRates() {
        // Compares counts only: free types exist unless the number of discount types equals the
        // row count. For example, 4 types and 2 rows give true.
        Node<List<DiscountTypeComplete>> n = NodeToolkit.getAffixList(DiscountTypeComplete.class);
        if (n.getChildCount() == table.getRowCount()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * gets a free tax rate
     */
    @SuppressWarnings("unchecked")
    private DiscountTypeComplete getFreeTaxRate() {
        // Walks the discount types in affix list order and scans every row for each one. It
        // returns the first type whose value equals no row's value, or null when every type is
        // matched.
        Node<List<DiscountTypeComplete>> n = NodeToolkit.getAffixList(DiscountTypeComplete.class);
        Iterator<Node<?>> it = n.getChilds();
        while (it.hasNext()) {
            Node<DiscountTypeComplete> nn = (Node<DiscountTypeComplete>) it.next();
            Iterator<Table2RowPanel> it2 = table.getRows().iterator();
            boolean found = false;
            while (it2.hasNext() && !found) {
                Table2RowModel model = it2.next().getModel();
                Node<DiscountTypeComplete> nnn = model.getNode();
                // Matching relies on DiscountTypeComplete.equals between the type node's value and
                // the row node's value.
                if (nn.getValue().equals(nnn.getValue())) {
                    found = true;
                }
            }
            if (!found) {
                return nn.getValue();
            }
        }
        return null;

    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);

        // super.setNode runs first; then the table model is bound to the variant's discounts
        // child.
        table.getModel().setNode(node.getChildNamed(ProductVariantComplete_.discounts));
    }

    /**
     * Row view for one discount node: a combo box in column 0 and an optional delete button in
     * column 1.
     */
    private class DiscountTableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private static final long   serialVersionUID = 1L;
        private ComboBox            discountType;
        private DeleteButton        deleteButton;

        public DiscountTableRowImpl(Table2RowModel m) {
            super(m);
            setLayout(new InnerLayout());
            // The combo box edits the row's own node, offers the discount type affix list as
            // choices, and gets its text from DiscountTypeConverter.
            discountType = new ComboBox(m.getNode(), NodeToolkit.getAffixList(DiscountTypeComplete.class),
                    ConverterRegistry.getConverter(DiscountTypeConverter.class));
            // Without the deletable right no button is created and deleteButton stays null, which
            // setEnabled, kill and the layout check for.
            if (isDiscountsDeletable) {
                deleteButton = new DeleteButton();
                deleteButton.addButtonListener(this);
                deleteButton.setProgress(1.0F);
                add(deleteButton);
            }
            discountType.setProgress(1.0F);
            add(discountType);
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.table2.Table2RowPanel#getObject4Column(int)
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    // Column 0 reports the combo box text; the delete column has no value, so it
                    // returns null.
                    return discountType.getStringValue();
                default:
                    return null;
            }
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            // The combo box needs both the enabled flag and the writable right, while the delete
            // button follows the enabled flag alone.
            discountType.setEnabled(isEnabled && isDiscountsWritable);
            if (deleteButton != null) {
                deleteButton.setEnabled(isEnabled);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            focusList.addAll(discountType.getFocusComponents());
            CheckedListAdder.addToList(focusList, deleteButton);
            return focusList;
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            // Detaches this row from its node before its controls are killed and their fields are
            // cleared.
            model.getNode().removeNodeListener(this);
            discountType.kill();
            discountType = null;
            if (deleteButton != null) {
                deleteButton.kill();
            }
            deleteButton = null;
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        @Override
        public void requestFocusInWindowNow() {
            discountType.requestFocusInWindowNow();
        }

        private class InnerLayout extends DefaultLayout {

            /**
             * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
             */
            @Override
            public void layoutContainer(Container parent) {

                // The combo box sits inside column 0, inset by the cell padding on both sides and
                // centred vertically. For example, a 30-pixel row and a 20-pixel combo box give y
                // = 5.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;

                discountType.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - discountType.getPreferredSize().getHeight()) / 2.0));
                discountType.setSize(w - 2 * getCellPadding(), (int) discountType.getPreferredSize().getHeight());
                currentX += w;
                w = model.getParentModel().getColumnWidth(1);

                if (deleteButton != null) {
                    // The delete button starts at column 1 plus the padding, centred vertically,
                    // at its preferred size.
                    deleteButton.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - deleteButton.getPreferredSize().getHeight()) / 2.0));
                    deleteButton.setSize(deleteButton.getPreferredSize());

                }

            }

            /**
             * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters; the row width comes from the parent table.
                return new Dimension(0, getDefaultRowHeight());
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener#buttonPressed(ch.selsalia.pegasus.client.gui.utils.buttons.Button,
         *      int, int)
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == deleteButton) {
                // Deletes by removing the row's node from its parent node, stamped with the
                // current time in milliseconds.
                model.getNode().getParent().removeChild(model.getNode(), System.currentTimeMillis());
            }

        }

        /**
         * @see ch.selsalia.pegasus.client.node.impls.NodeListener#childAdded(ch.selsalia.pegasus.client.node.impls.Node,
         *      ch.selsalia.pegasus.client.node.impls.Node)
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
            // nothing to do
        }

        /**
         * @see ch.selsalia.pegasus.client.node.impls.NodeListener#childRemoved(ch.selsalia.pegasus.client.node.impls.Node,
         *      ch.selsalia.pegasus.client.node.impls.Node)
         */
        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
            // nothing to do
        }

        /**
         * @see ch.selsalia.pegasus.client.node.impls.NodeListener#childrenAdded(ch.selsalia.pegasus.client.node.impls.Node,
         *      ch.selsalia.pegasus.client.node.impls.Node[])
         */
        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
            // nothing to do
        }

        /**
         * @see ch.selsalia.pegasus.client.node.impls.NodeListener#valueChanged(ch.selsalia.pegasus.client.node.impls.Node)
         */
        @Override
        public void valueChanged(Node<?> node) {
            // nothing to do
        }

    }
}
