/*
 * Popup editor for a step price calculation: a table lists its step functions, and each row shows
 * a sequence number, the previous step's upper limit as its lower bound, an editable upper limit
 * quantity and an editable price. The table model is bound to the steps child of the passed node.
 * Adding through the table's add button or deleting through a row's delete button therefore
 * changes that node tree directly, and the model builds one TableRowImpl per step. The supplier
 * and article nodes supply defaults for new steps, and the article's packaging units supply the
 * unit choices of each upper limit field.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.IntegerPlusPlusConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleStepPriceEditor extends PopUpInsert {

    private static final long serialVersionUID = 1L;

    private Table2 table;

    /**
     * Article whose price unit is the default unit for new upper limits and whose packaging
     * quantities supply the unit list built in createUnits.
     */
    private Node currentArticle;
    /**
     * Holds the supplier child of the supplier condition node passed in, not the condition itself;
     * its payment currency is the default currency for new prices.
     */
    private Node currentSupplier;

    public ArticleStepPriceEditor(Node<StepPriceCalculationComplete> node, Node currentArticle, Node currentSupplier) {
        this.currentArticle = currentArticle;
        // The supplier argument is dereferenced here, so it must be non-null; the add handler
        // later checks the resolved child for null.
        this.currentSupplier = currentSupplier.getChildNamed(SupplierConditionComplete_.supplier);

        table = new Table2(true, Words.TableAdd, false, false);
        table.setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {

            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Without a supplier there is no payment currency for the default price, so no
                // step is added.
                if (ArticleStepPriceEditor.this.currentSupplier == null) {
                    return;
                }
                StepPriceFunctionComplete f = new StepPriceFunctionComplete();
                f.setClientOId(ADTO.getNextId());
                if (table != null) {
                    // The new step takes one more than the highest existing sequence number; with
                    // rows numbered 0 to 2 it gets 3, so its row's lower bound becomes the upper
                    // limit of step 2.
                    f.setSequenceNumber(getNextSequenceNumber());
                } else {
                    f.setSequenceNumber(0);
                }
                // The price starts at 0.0 in the supplier's payment currency and the upper limit
                // at 0.0 in the article's price unit; both casts assume those child nodes hold
                // those types.
                f.setPrice(new PriceComplete((CurrencyComplete) ArticleStepPriceEditor.this.currentSupplier
                        .getChildNamed(SupplierLight_.paymentCurrency).getValue(), 0.0));
                f.setUpperLimit(new QuantityComplete(0.0, (UnitComplete) ArticleStepPriceEditor.this.currentArticle
                        .getChildNamed(BasicArticleLight_.priceUnit).getValue()));
                // The new step enters the table through the steps node that the model is bound to,
                // not through the table itself.
                table.getModel().getNode().addChild(INodeCreator.getDefaultImpl().getNode4DTO(f, true, false), 0L);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<>();

        // Width shared by the From, To and Price columns: the preferred width that InputComboBox2
        // reports for 11, plus padding on both sides.
        int tw1 = 2 * table.getCellPadding() + InputComboBox2.getPreferredWidth(this, 11);
        columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", TableColumnInfo.numberColumnWidth,
                TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));
        columns.add(new TableColumnInfo(Words.From, null, null, null, "", tw1, tw1, tw1));
        columns.add(new TableColumnInfo(Words.To, null, null, null, "", tw1, tw1, tw1));
        columns.add(new TableColumnInfo(Words.Price, null, null, null, "", tw1, tw1, tw1));

        // The last column is sized to fit exactly one small delete button plus padding.
        int tw = 2 * table.getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the number column has a non-zero expand factor, so extra width goes to it while the
        // other columns keep their fixed min, preferred and max width.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);

        table.setModel(new Table2Model(columns, (model) -> {
            return new TableRowImpl(model);
        }));
        // The model must exist before any add press, because the button handler reads
        // table.getRowCount() and table.getModel().
        table.getModel().setNode(node.getChildNamed(StepPriceCalculationComplete_.steps));
        this.setLayout(new Layout());
        add(table);
    }

    // one more than the highest sequence number among the current steps, or 0 if there are none
    private int getNextSequenceNumber() {
        int next = 0;
        Iterator<?> it = table.getModel().getNode().getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = (Node) it.next();
            next = Math.max(next,
                    (Integer) n.getChildNamed(StepPriceFunctionComplete_.sequenceNumber).getValue() + 1);
        }
        return next;
    }

    @Override
    public void kill() {
        // Repeat kills return early; after the first kill the table field is null, so methods that
        // use it must not be called afterwards.
        if (isKilled()) {
            return;
        }
        super.kill();
        table.kill();
        table = null;
    }

    @Override
    public boolean validateContent() {
        return true;
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    @Override
    public List<Component> getFocusComponents() {
        return table.getFocusComponents();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Cancel yields null; otherwise the result is a one-element array whose only slot stays
        // null, and the step values stay in the node passed to the constructor.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        Object[] returnValues = new Object[1];

        return returnValues;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return table.isInnerComponent(c);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed preferred size; the table then fills whatever size the parent gives it.
            return new Dimension(350, 300);
        }

        @Override
        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getSize());
        }

    }

    /**
     * Builds the unit choices for a row's upper limit: for every packaging quantity in every
     * packaging variant of the article, UnitToolkit.generateUnitView expands its unit into a list
     * of unit nodes, and all lists are concatenated into one ViewNode. If the article node has no
     * value the ViewNode is empty, and duplicates across packaging quantities are kept.
     */
    private Node createUnits() {
        List<Node> prodList = new ArrayList<>();

        Node article = currentArticle;
        if (article.getValue() != null) {
            Iterator<Node<?>> it = article.getChildNamed(BasicArticleComplete_.packingQuantitiesVariants)
                    .getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<PackagingQuantityBaseComplete> pax = (Node<PackagingQuantityBaseComplete>) it.next();

                Iterator<Node<?>> it2 = pax.getChildNamed(PackagingQuantityBaseComplete_.packingQuantities)
                        .getFailSafeChildIterator();
                while (it2.hasNext()) {
                    Node<PackagingQuantityComplete> pak = (Node<PackagingQuantityComplete>) it2.next();

                    Node<UnitComplete> unit = pak.getChildNamed(PackagingQuantityComplete_.unit);

                    List<Node<UnitComplete>> list = UnitToolkit.generateUnitView(unit, null, null, true);
                    prodList.addAll(list);
                }
            }
        }

        ViewNode n = new ViewNode("ProdUnits");
        n.addChildren(prodList);
        return n;
    }

    /**
     * One table row bound to one StepPriceFunctionComplete node; the number and lower bound are
     * read-only labels, and the upper limit and price are editable amount-plus-unit or
     * amount-plus-currency combos.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        private TextLabel no;

        private TextLabel from;

        private InputComboBox to;

        private InputComboBox price;

        private DeleteButton delete;

        public TableRowImpl(Table2RowModel m) {
            super(m);

            setUseControlSkin(TableControlsType.ONE);

            no = new TextLabel(m.getNode().getChildNamed(StepPriceFunctionComplete_.sequenceNumber),
                    ConverterRegistry.getConverter(IntegerPlusPlusConverter.class));

            // The lower bound node is resolved once when the row is built; for the first step the
            // label gets a null node.
            from = new TextLabel(getLastNode(), ConverterRegistry.getConverter(ArticleStepPriceConverter.class));
            to = new InputComboBox(
                    m.getNode().getChildNamed(new DtoField[] { StepPriceFunctionComplete_.upperLimit,
                            QuantityComplete_.quantity }),
                    m.getNode().getChildNamed(new DtoField[] { StepPriceFunctionComplete_.upperLimit,
                            QuantityComplete_.unit }), InputComboBox.InputComboBoxType.PRICE_DOUBLE);

            price = new InputComboBox(
                    m.getNode().getChildNamed(
                            new DtoField[] { StepPriceFunctionComplete_.price, PriceComplete_.price }),
                    m.getNode().getChildNamed(
                            new DtoField[] { StepPriceFunctionComplete_.price, PriceComplete_.currency }),
                    InputComboBox.InputComboBoxType.PRICE_DOUBLE);

            // Each row computes its own unit list from the article when it is built.
            to.setPossibleUnits(createUnits());

            delete = new DeleteButton();
            delete.addButtonListener(this);

            this.setLayout(new Layout());
            add(no);
            add(from);
            add(to);
            add(price);
            add(delete);
        }

        // upper limit of the step with the preceding sequence number, or null for the first step
        private Node getLastNode() {
            // Searches the parent's children for the sibling numbered i - 1; for i = 2 it returns
            // the upper limit node of step 1. Step 0, or a gap in the numbering, yields null. The
            // casts assume every sibling has an Integer sequence number.
            int i = (Integer) model.getNode().getChildNamed(StepPriceFunctionComplete_.sequenceNumber)
                    .getValue();
            if (i > 0) {
                Iterator<Node> it = model.getNode().getParent().getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node n = it.next();
                    if ((Integer) n.getChildNamed(StepPriceFunctionComplete_.sequenceNumber).getValue() == (i - 1)) {
                        return n.getChildNamed(StepPriceFunctionComplete_.upperLimit);
                    }
                }
            }
            return null;
        }

        @Override
        public List<Component> getFocusComponents() {
            // Only the editable parts take focus, in column order; the labels are left out.
            List<Component> a = new ArrayList<>();
            a.addAll(to.getFocusComponents());
            a.addAll(price.getFocusComponents());
            a.addAll(delete.getFocusComponents());
            return a;
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            no.setEnabled(isEnabled);
            from.setEnabled(isEnabled);
            to.setEnabled(isEnabled);
            price.setEnabled(isEnabled);
            delete.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            // Repeat kills are no-ops; each child is killed before its field is cleared.
            if (isKilled()) {
                return;
            }
            super.kill();
            no.kill();
            from.kill();
            to.kill();
            price.kill();
            delete.kill();
            no = null;
            from = null;
            to = null;
            price = null;
            delete = null;

        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == delete) {
                // Removing the step node from its parent is what removes the row; the other steps
                // keep their sequence numbers.
                model.getNode().getParent().removeChild(model.getNode(), 0L);
            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // A width of 0 leaves the width to the table; the height is the default row
                // height.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // Each column places its component at the running x plus padding, with width
                // reduced by padding on both sides, centred vertically; for example, a 30 pixel
                // row and a 20 pixel label give y = 5. Column widths come from the parent model,
                // so every row lines up with the header.
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                no.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - no.getPreferredSize().getHeight()) / 2.0));
                no.setSize(w - 2 * getCellPadding(), (int) no.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(1);
                from.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - from.getPreferredSize().getHeight()) / 2.0));
                from.setSize(w - 2 * getCellPadding(), (int) from.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(2);
                to.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - to.getPreferredSize().getHeight()) / 2.0));
                to.setSize(w - 2 * getCellPadding(), (int) to.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(3);
                price.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - price.getPreferredSize().getHeight()) / 2.0));
                price.setSize(w - 2 * getCellPadding(), (int) price.getPreferredSize().getHeight());
                currentX += w;

                w = model.getParentModel().getColumnWidth(4);
                // setControlsX receives the x where the delete column starts, and the button keeps
                // its preferred size rather than taking the column width.
                setControlsX(currentX);

                delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2.0));
                delete.setSize(delete.getPreferredSize());

            }

        }

    }
}
