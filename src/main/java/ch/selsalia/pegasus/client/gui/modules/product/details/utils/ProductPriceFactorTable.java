/*
 * Shows and edits the sales price factors of one product, one row for each
 * ProductPriceFactorComplete child of the table model's node. The add button appends a row for the
 * first sales price factor in the affix list that no row uses yet, filled with that factor's
 * defaults. Removing a row renumbers the rest, refreshes every row's factor choices and calls the
 * abstract load. Each row binds its widgets to child nodes of its DTO, listens to five of them,
 * and registers a ReloadablePriceView with the shared GroupedLoader. That view's runnable derives
 * the row's cost from the ProcessCostsDetailsPanel's production cost: variant-priced factors take
 * their value and fix flag from the price variant valid at the panel's due date, and other factors
 * use the row's own amount and fix flag.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details.utils;

import ch.selsalia.pegasus.client.comparators.controller.ComparatorRegistry;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.SalesPriceFactorConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.ProcessCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorPriceVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses supply load, which the remove handler calls with true, plus the two cost-view hooks;
 * rows are built by the model's row factory set at the end of the constructor.
 */
public abstract class ProductPriceFactorTable extends Table2 {
    
    private static final long serialVersionUID = 1L;

    private Component toplevelParent;
    private RDProvider provider;

    private boolean isDeletable;
    /**
     * Shared by all rows: each row's cost view is created with it and added as an additional cost
     * in the row constructor, and removed again in kill.
     */
    private GroupedLoader loader;
    /**
     * Provides the production cost and the due date that each row reads when computing its cost
     * and its unit suffix.
     */
    private ProcessCostsDetailsPanel processCostView;
    
    public ProductPriceFactorTable(Component parent, RDProvider provider, boolean isDeletable, boolean external, GroupedLoader loader, ProcessCostsDetailsPanel processCostsPanel) {
        this(parent, provider, isDeletable, external, loader, processCostsPanel, false);
    }

    /**
     * Builds five columns (factor, amount, cost, print, controls) and installs the add/remove
     * handler before the model, so rows created by the model already have a working table around
     * them.
     */
    public ProductPriceFactorTable(Component parent, RDProvider provider, boolean isDeletable, boolean external, GroupedLoader loader, ProcessCostsDetailsPanel processCostsPanel, boolean withBackground) {
        super(true, Words.Add, withBackground);
        this.toplevelParent = parent;
        this.isDeletable = isDeletable;
        this.provider = provider;
        this.loader = loader;
        this.processCostView = processCostsPanel;
        this.loader = loader;
        setDontUseScrollBar(15);
        setProvider(provider);
        setComparator(ComparatorRegistry.getComparator(SalePriceFactorsComparator.class));

        setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // A null result means every factor in the affix list is already used, so no row is
                // added and the add button is switched off.
                SalesPriceFactorComplete f = getFreeFactor();
                if (f == null) {
                    ensureAddButtonState();
                    return;
                }
                // The new DTO gets a client id from ADTO.getNextId and the chosen factor's default
                // value, print and fix price; its number is the row count plus one, so with two
                // rows present it gets 3.
                ProductPriceFactorComplete p = new ProductPriceFactorComplete();
                p.setClientOId(ADTO.getNextId());
                p.setSalesPriceFactor(f);
                p.setFactor(p.getSalesPriceFactor().getDefaultValue());
                p.setPrint(p.getSalesPriceFactor().getDefaultPrint());
                p.setFixPrice(p.getSalesPriceFactor().getDefaultFixPrice());
                p.setNumber(getRowCount() + 1);
                // Appending the node to the model node creates the row; afterwards each row's
                // combo gets the updated list of used factors and the add button is re-evaluated
                // against the new set.
                Node<?> n = INodeCreator.getDefaultImpl().getNode4DTO(p, true, false);
                getModel().getNode().addChild(n, System.currentTimeMillis());

                ensureSelectables();
                ensureAddButtonState();
            }

            @SuppressWarnings({ "rawtypes", "unchecked" })
            @Override
            public void childRemoved() {
                // Renumbering runs first so numbers are again 1..n in row order before
                // selectables, the add button and the subclass reload see the reduced table.
                writeNumbers();
                ensureSelectables();
                ensureAddButtonState();
                load(true);
            }

        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Factor, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Amount, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Cost, null, null, null, "", 30, 30, 30));
        columns.add(new TableColumnInfo(Words.Print, null, null, null, "", 50, 50, 50));
        // The controls column fits the small delete button plus one cell padding on each side; for
        // example, a padding of 4 and a button width of 20 give 28.
        int pCw = getCellPadding() * 2 + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", pCw, pCw, pCw));

        // Extra width is split 40/30/30 among factor, amount and cost; the print and controls
        // columns keep their fixed width.
        columns.get(0).setxExpand(.4);
        columns.get(1).setxExpand(.3);
        columns.get(2).setxExpand(.3);
        columns.get(3).setxExpand(0);
        columns.get(4).setxExpand(0);
        setModel(new Table2Model(columns, (rowModel) -> new TableRowImpl(rowModel)));

    }

    /**
     * The add button is enabled only while getFreeFactor still finds an unused factor.
     */
    private void ensureAddButtonState() {
        enableAddButton(getFreeFactor() != null);
    }

    /**
     * Writes 1, 2, 3 … into each row's number child in the order of getRows, passing the same
     * timestamp to every setValue call of this pass.
     */
    @SuppressWarnings("rawtypes")
    private void writeNumbers() {
        int count = 1;
        long currentID = System.currentTimeMillis();
        for (Table2RowPanel p : getRows()) {
            p.getModel().getNode().getChildNamed(ProductPriceFactorComplete_.number).setValue(count, currentID);
            count++;
        }
    }

    /**
     * Collects the affix-list factor nodes whose value equals the salesPriceFactor of at least one
     * row, then hands that one list to every row's combo box. The check is rows × factors and does
     * not stop at the first match.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void ensureSelectables() {
        ArrayList<Node> usedNodes = new ArrayList<Node>();
        Iterator<Node<?>> it = NodeToolkit.getAffixList(SalesPriceFactorComplete.class).getChilds();
        while (it.hasNext()) {
            Node<SalesPriceFactorComplete> s = (Node<SalesPriceFactorComplete>) it.next();
            boolean found = false;
            for (Table2RowPanel p : getRows()) {
                if (p.getModel().getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue().equals(s.getValue())) {
                    found = true;
                }
            }
            if (found) {
                usedNodes.add(s);
            }
        }
        for (Table2RowPanel p : getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            pp.updateSelectables(usedNodes);
        }
    }

    @SuppressWarnings({ "rawtypes" })
    private SalesPriceFactorComplete getFreeFactor() {
        Iterator<Node<?>> it = NodeToolkit.getAffixList(SalesPriceFactorComplete.class).getChilds();
        while (it.hasNext()) {
            Node<SalesPriceFactorComplete> s = (Node<SalesPriceFactorComplete>) it.next();
            boolean found = false;
            for (Table2RowPanel p : getRows()) {
                if (p.getModel().getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue().equals(s.getValue())) {
                    found = true;
                }
            }
            if (!found) {
                return s.getValue();
            }
        }
        return null;
    }

    public abstract void load(boolean reload);

    /**
     * The model node is set and initiated first; selectables and the add-button state are then
     * computed from the rows that exist at that point.
     */
    @SuppressWarnings("rawtypes")
    public void setNode(Node node) {
        getModel().setNode(node);
        getModel().allInitiated();
        ensureSelectables();
        ensureAddButtonState();
    }

    /**
     * Counts row panels, so the number given to a new row follows the rows currently shown.
     */
    @Override
    public int getRowCount() {
        return getRows().size();
    }

    /**
     * One table row; it reacts to its own node's value changes, to its delete button and to
     * selections in the factor combo box.
     */
    private class TableRowImpl extends Table2RowPanel implements NodeListener, ButtonListener, ItemListener {
        private static final long serialVersionUID = 1L;
        private RDComboBox factor;
        private InfoButton info;
        private RDTextField amountValue;
        private TextLabel percentage;
        private ReloadablePriceView costs;
        private CheckBox print;
        private DeleteButton delete;
        private CheckBox fixCosts;
        /**
         * True when the row's factor uses variant pricing. It is set in the constructor and on
         * each combo selection, and it makes the amount and fix-cost controls read-only values
         * filled by the cost runnable.
         */
        private Boolean variantPrice;

        public TableRowImpl(final Table2RowModel rowModel) {
            super(rowModel);
            setUseControlSkin(TableControlsType.ONE);
            setLayout(new TableRowLayout());
            // The combo offers every affix-list factor and is bound to this row's salesPriceFactor
            // child.
            this.factor = new RDComboBox(ProductPriceFactorTable.this.provider, ConverterRegistry.getConverter(SalesPriceFactorConverter.class));
            this.factor.refreshPossibleValues(NodeToolkit.getAffixList(SalesPriceFactorComplete.class));
            this.factor.setNode(rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor));
            this.info = new InfoButton();
            info.installStringViewer(ProductToolkit.getAdditionalInfoString((SalesPriceFactorComplete) rowModel.getNode().<SalesPriceFactorComplete> getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue()));
            this.fixCosts = new CheckBox(rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.fixPrice));
            // Reads useVariantsPricing through the salesPriceFactor child; null and false both
            // give false.
            variantPrice = Boolean.TRUE.equals(rowModel.getNode().getChildNamed(new DtoField[] { ProductPriceFactorComplete_.salesPriceFactor, SalesPriceFactorComplete_.useVariantsPricing }).getValue());
            this.amountValue = new RDTextField(ProductPriceFactorTable.this.provider, TextFieldType.DOUBLE);
            this.amountValue.setNode(rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.factor));
            this.percentage = new TextLabel("%");
            // The delete button exists only for deletable tables, which is why later code checks
            // it for null.
            if (ProductPriceFactorTable.this.isDeletable) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener(this);
                add(this.delete);
            }
            this.costs = new ReloadablePriceView(ProductPriceFactorTable.this.loader, PriceConverter2.class);

            // The runnable is installed before updateValues, called at the end of the constructor,
            // loads the cost view for the first time.
            setRunnable();

            // Any change on these five children runs valueChanged; kill removes exactly the same
            // five listeners, so both lists must stay in step.
            rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.fixPrice).addNodeListener(this);
            rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.factor).addNodeListener(this);
            rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.number).addNodeListener(this);
            rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.print).addNodeListener(this);
            rowModel.getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).addNodeListener(this);
            ProductPriceFactorTable.this.loader.addAdditionalCost(this.costs);
            this.print = new CheckBox(rowModel.getNode().getChildNamed(new String[] { "print" }));

            // The listener needs the editor, because itemStateChanged reads the selected item from
            // it.
            if (this.factor.getEditor() != null) {
                this.factor.addItemListener(this);
            }

            this.factor.setProgress(1);
            this.amountValue.setProgress(1);
            this.percentage.setProgress(1);
            this.costs.setProgress(1);
            this.print.setProgress(1);
            this.fixCosts.setProgress(1);

            add(this.factor);
            add(this.amountValue);
            add(this.percentage);
            add(this.costs);
            add(this.print);
            add(this.info);
            add(this.fixCosts);
            
            // The unit suffix is set before the first cost load, from the current factor and fix
            // flag.
            ensureSuffix();

            updateValues();
        }
        /**
         * Sets the suffix after the amount to the currency code of the system settings when the
         * price is fixed, and to "%" otherwise. For variant pricing each variant valid at the due
         * date sets it, so the last valid one wins and no valid variant leaves the text unchanged.
         * Otherwise the row's fixPrice decides, and null counts as not fixed.
         */
        private void ensureSuffix() {
            if (Boolean.TRUE.equals(variantPrice)) {
                Date dueDate = processCostView.getDueDate();
                SalesPriceFactorComplete factor = (SalesPriceFactorComplete) model.getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue();
                for (SalesPriceFactorPriceVariantComplete priceVariant : factor.getPriceVariants()) {
                    if (priceVariant.getValidity().within(dueDate)) {
                        Boolean isFix = Boolean.TRUE.equals(priceVariant.getUsePrice());
                        SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                        if (Boolean.TRUE.equals(isFix)) {
                            percentage.setText(settingsComplete.getCurrency().getCode());
                        } else {
                            percentage.setText("%");
                        }
                    }

                }
            } else {
                Boolean isFix = (Boolean) model.getNode().getChildNamed(ProductPriceFactorComplete_.fixPrice).getValue();
                SystemSettingsComplete settingsComplete = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                if (Boolean.TRUE.equals(isFix)) {
                    percentage.setText(settingsComplete.getCurrency().getCode());
                } else {
                    percentage.setText("%");
                }
            }
        }
        @SuppressWarnings("rawtypes")
        protected void updateSelectables(List<Node> used) {
            List list = used;
            this.factor.updateSelectableValues(list);
        }

        /**
         * Gives the text shown in columns 0 to 3; the controls column and any other index give
         * null.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.factor.getStringValue();
                case 1:
                    return this.amountValue.getStringValue();
                case 2:
                    return this.costs.getTextLabel().getText();
                case 3:
                    return this.print.getStringValue();
                default:
                    return null;
            }
        }

        @Override
        public void requestFocusInWindowNow() {
            if (this.factor != null) {
                this.factor.requestFocusInWindowNow();
            }
        }

        /**
         * The runnable starts from a copy of the production cost's currency and price. A fixed
         * value replaces the price, so 50 gives 50. A percentage scales it, so a production cost
         * of 200 with 15 gives 200 * 15 / 100 = 30. It does nothing when the row has been killed
         * or disabled, or when there is no production cost.
         */
        private void setRunnable() {
            CalculationRunnable run = new CalculationRunnable() {
                @Override
                public void run() {
                    try {
                        if (TableRowImpl.this.costs == null || !isEnabled()) {
                            return;
                        }
                        PriceComplete p2 = processCostView.getProductionCost();
                        if (p2 != null) {
                            PriceComplete p3 = new PriceComplete();
                            p3.setCurrency(p2.getCurrency());
                            p3.setPrice(p2.getPrice());

                            SalesPriceFactorComplete factor = (SalesPriceFactorComplete) model.getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue();
                            if (variantPrice) {
                                Date dueDate = ProductPriceFactorTable.this.processCostView.getDueDate();
                                
                                // Every variant valid at the due date writes its value into the
                                // amount node and its fix flag into the fixCosts node with
                                // setValueSilent; the following setNode with the same node makes
                                // the widget show the new value.
                                for (SalesPriceFactorPriceVariantComplete priceVariant : factor.getPriceVariants()) {
                                    if (priceVariant.getValidity().within(dueDate)) {
                                        Boolean isFix = Boolean.TRUE.equals(priceVariant.getUsePrice());
                                        double d = priceVariant.getValue();
                                        
                                        if (Boolean.TRUE.equals(isFix)) {
                                            p3.setPrice(d);
                                            amountValue.getNode().setValueSilent(p3.getPrice(), true, 0, null);
                                            amountValue.setNode(amountValue.getNode());
                                        } else {
                                            double np = p3.getPrice();
                                            np = np * d;
                                            np = np / 100d;
                                            p3.setPrice(np);
                                            amountValue.getNode().setValueSilent(d, true, 0, null);
                                            amountValue.setNode(amountValue.getNode());
                                        }
                                        fixCosts.getNode().setValueSilent(isFix, true, 0, null);
                                        fixCosts.setNode(fixCosts.getNode());
                                    }
                                    
                                }

                            } else {
                                // For non-variant factors the row's own fixPrice and factor decide
                                // the result.
                                Boolean isFix = (Boolean) model.getNode().getChildNamed(ProductPriceFactorComplete_.fixPrice).getValue();
                                // Without an amount there is no cost, so the cost view is cleared.
                                Object fv = model.getNode().getChildNamed(ProductPriceFactorComplete_.factor).getValue();
                                if (fv == null) {
                                    if (TableRowImpl.this.costs != null && TableRowImpl.this.costs.getNode() != null) {
                                        TableRowImpl.this.costs.getNode().setValue(null, 0L);
                                    }
                                    return;
                                }
                                // The factor node is edited through a DOUBLE text field, so a
                                // non-null value is unboxed as a double here.
                                double d = (double) fv;
                                if (Boolean.TRUE.equals(isFix)) {
                                    p3.setPrice(d);
                                } else {
                                    double np = p3.getPrice();
                                    np = np * d;
                                    np = np / 100d;
                                    p3.setPrice(np);
                                }
                            }

                            // The cost view gets an EmbeddedDTONode on first use; the price passes
                            // through PriceToolkit.ensureDoubleFinite before it is stored.
                            if (TableRowImpl.this.costs != null) {
                                Node<PriceComplete> pn = TableRowImpl.this.costs.getNode();
                                if (pn == null) {
                                    pn = new EmbeddedDTONode<>();
                                    TableRowImpl.this.costs.setNode(pn);
                                }
                                p3.setPrice(PriceToolkit.ensureDoubleFinite(p3.getPrice()));
                                pn.setValue(p3, 0L);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception inside a calculation is printed and swallowed, so one
                        // failing row does not stop the caller.
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean isAlive() {
                    if (TableRowImpl.this.costs == null) {
                        return false;
                    }
                    return !TableRowImpl.this.costs.isKilled();
                }
            };
            this.costs.setRunnable(run);
        }

        /**
         * Repeated calls return early through isKilled. Otherwise kill removes the five node
         * listeners, deregisters the cost view from the loader, kills each widget and sets its
         * field to null, which the runnable's null check relies on.
         */
        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            
            model.getNode().getChildNamed(ProductPriceFactorComplete_.fixPrice).removeNodeListener(this);
            model.getNode().getChildNamed(ProductPriceFactorComplete_.factor).removeNodeListener(this);
            model.getNode().getChildNamed(ProductPriceFactorComplete_.number).removeNodeListener(this);
            model.getNode().getChildNamed(ProductPriceFactorComplete_.print).removeNodeListener(this);
            model.getNode().getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).removeNodeListener(this);
            
            
            ProductPriceFactorTable.this.loader.removeAdditionalCost(this.costs);
            if (this.delete != null) {
                this.delete.kill();
            }
            this.info.kill();
            this.factor.kill();
            this.amountValue.kill();
            this.percentage.kill();
            this.costs.kill();
            this.print.kill();
            this.fixCosts.kill();
            
            this.factor = null;
            this.amountValue = null;
            this.percentage = null;
            this.costs = null;
            this.print = null;
            this.delete = null;
            this.info = null;
            this.fixCosts = null;
        }

        /**
         * Focus moves in this order: factor, fix cost, amount, print, delete.
         */
        @Override
        public List<Component> getFocusComponents() {
            List<Component> components = new ArrayList<>();
            CheckedListAdder.addToList(components, this.factor);
            CheckedListAdder.addToList(components, this.fixCosts);
            CheckedListAdder.addToList(components, this.amountValue);
            CheckedListAdder.addToList(components, this.print);
            CheckedListAdder.addToList(components, this.delete);
            return components;
        }

        /**
         * For variant pricing, amount and fix cost stay disabled whatever the argument, because
         * the runnable overwrites them. The info button follows the table's enabled state instead
         * of the argument.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            this.factor.setEnabled(isEnabled);
            this.info.setEnabled(getModel().getParentModel().getTable().isEnabled());
            this.amountValue.setEnabled(isEnabled && !variantPrice);
            this.percentage.setEnabled(isEnabled);
            this.costs.setEnabled(isEnabled);
            this.print.setEnabled(isEnabled);
            this.fixCosts.setEnabled(isEnabled && !variantPrice);
            if (this.delete != null) {
                this.delete.setEnabled(isEnabled);
            }
        }

        /**
         * Places the widgets column by column, adding each column width to currentX. Each widget
         * is centred vertically in the row.
         */
        private class TableRowLayout extends DefaultLayout {
            @Override
            public void layoutContainer(Container parent) {
                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                TableRowImpl.this.factor.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.factor.getPreferredSize().getHeight()) / 2d));
                // The combo gives up room for the info button beside it in the factor column.
                TableRowImpl.this.factor.setSize((int) (w - (2 * getCellPadding() + getInnerCellPadding() + TableRowImpl.this.info.getPreferredSize().getWidth())), (int) TableRowImpl.this.factor.getPreferredSize().getHeight());
                TableRowImpl.this.info.setLocation(TableRowImpl.this.factor.getX() + TableRowImpl.this.factor.getWidth() + getInnerCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.info.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.info.setSize(TableRowImpl.this.info.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);
                // The amount field takes what is left of column 1 after two cell paddings, two
                // inner paddings, the suffix and the checkbox. For example, width 120, padding 4,
                // inner padding 2, suffix 15 and checkbox 20 give 120 - 8 - 4 - 15 - 20 = 73.
                int tfw = w - 2 * getCellPadding();
                tfw -= 2 * getInnerCellPadding();
                tfw = (int) (tfw - TableRowImpl.this.percentage.getPreferredSize().getWidth());
                tfw = (int) (tfw - TableRowImpl.this.fixCosts.getPreferredSize().getWidth());

                TableRowImpl.this.fixCosts.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.fixCosts.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.fixCosts.setSize(TableRowImpl.this.fixCosts.getPreferredSize());

                TableRowImpl.this.amountValue.setLocation((TableRowImpl.this.fixCosts.getX() + TableRowImpl.this.fixCosts.getWidth()) + getInnerCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.amountValue.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.amountValue.setSize(tfw, (int) TableRowImpl.this.amountValue.getPreferredSize().getHeight());

                TableRowImpl.this.percentage.setLocation((TableRowImpl.this.amountValue.getX() + TableRowImpl.this.amountValue.getWidth()) + getInnerCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.percentage.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.percentage.setSize(TableRowImpl.this.percentage.getPreferredSize());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);
                TableRowImpl.this.costs.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.costs.getPreferredSize().getHeight()) / 2d));
                TableRowImpl.this.costs.setSize(w - 2 * getCellPadding(), (int) TableRowImpl.this.costs.getPreferredSize().getHeight());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);
                // The print checkbox is centred horizontally in its column as well as vertically.
                TableRowImpl.this.print.setLocation((int) (currentX + (w - TableRowImpl.this.print.getPreferredSize().getWidth()) / 2d), (int) (parent.getHeight() - TableRowImpl.this.print.getPreferredSize().getHeight()) / 2);
                TableRowImpl.this.print.setSize(TableRowImpl.this.print.getPreferredSize());
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                // The controls area starts at the last column, where the optional delete button
                // sits after one cell padding.
                setControlsX(currentX);
                if (TableRowImpl.this.delete != null) {
                    TableRowImpl.this.delete.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2d));
                    TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());
                }
            }

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Only the height matters here; the row width comes from the table.
                return new Dimension(0, getDefaultRowHeight());
            }
        }

        /**
         * Structural child events are ignored; only value changes matter to a row.
         */
        @Override
        public void childAdded(Node<?> source, Node<?> child) {
        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... nodes) {
        }

        /**
         * The suffix is refreshed on every change, but the cost is reloaded only when the new
         * value is non-null, so clearing a field updates the suffix without starting a
         * calculation.
         */
        @Override
        public void valueChanged(Node<?> node) {
            ensureSuffix();
            
            if (node.getValue() != null) {
                updateValues();
            }
        }
        
        private void updateValues() {
            this.costs.load(true);
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            // Deleting removes this row's node from its parent node rather than the panel itself.
            if (source == this.delete) {
                getModel().getNode().getParent().removeChild(getModel().getNode(), 0L);
            }
        }

        @Override
        public boolean isSwingOnly() {
            return true;
        }

        /**
         * Only selections are handled. For a non-variant factor the row's amount, print and fix
         * flag are reset to the factor's defaults, which fires this row's node listeners.
         * Variant-priced factors leave those values to the runnable. Afterwards the info text is
         * refreshed, setEnabled is re-applied so the amount and fix-cost controls follow the new
         * pricing mode, the loader is asked to update this cost view, and every row's choices are
         * refreshed.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void itemStateChanged(ItemEvent e) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Node<SalesPriceFactorComplete> n = (Node<SalesPriceFactorComplete>) this.factor.getEditor().getSelectedItem();
                SalesPriceFactorComplete factor = n.getValue();
                variantPrice = Boolean.TRUE.equals(factor.getUseVariantsPricing());
                if (!Boolean.TRUE.equals(variantPrice)) {
                    model.getNode().getChildNamed(ProductPriceFactorComplete_.factor).setValue(factor.getDefaultValue(), 0L);
                    model.getNode().getChildNamed(ProductPriceFactorComplete_.print).setValue(factor.getDefaultPrint(), 0L);
                    model.getNode().getChildNamed(ProductPriceFactorComplete_.fixPrice).setValue(factor.getDefaultFixPrice(), 0L);
                }
                this.info.installStringViewer(ProductToolkit.getAdditionalInfoString(factor));
                setEnabled(isEnabled());
                ProductPriceFactorTable.this.loader.updateMe(this.costs);
                ProductPriceFactorTable.this.ensureSelectables();
            }
        }
    }

    /* (non-Javadoc)
     * @see ch.selsalia.pegasus.client.gui.table2.Table2#isInnerComponent(java.awt.Component)
     */
    @Override
    public boolean isInnerComponent(Component c) {
        // A component counts as inner when any row reports it as one of its own.
        for (Table2RowPanel p : getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            if (pp.isInnerComponent(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hooks for subclasses to attach and detach a cost view; this class never calls them.
     */
    public abstract void addCostFactor(ReloadablePriceView costView);
    public abstract void removeCostFactor(ReloadablePriceView costView);
}
