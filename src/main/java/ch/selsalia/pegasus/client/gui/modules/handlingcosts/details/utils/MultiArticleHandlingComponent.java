/*
 * Edits a list of rows, each pairing an article with one of three price calculations: absolute,
 * linear or step. The add button appends a node for a new empty
 * ArticleDeliverablePriceCalculationComplete to the model's node. The model's row factory builds
 * one TableRowImpl per row node. Each row reads its "priceCalculation" child to preselect the
 * calculation type, and revalidateItems then shows and binds only the inputs that type uses.
 * Picking another type replaces the stored calculation with a new zero-valued one. Choosing an
 * article either hands the work to a background loader closure or sets the linear quantity's unit
 * to the article's base unit, and then re-runs setEnabled so the article-dependent inputs switch
 * on.
 */
package ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils;

import ch.selsalia.pegasus.client.converter.QuantityTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.enums.QuantityTypeE;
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
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.ArticleDeliverablePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiArticleHandlingComponent extends Table2 {

    private static final long serialVersionUID = 1L;

    public MultiArticleHandlingComponent(RDProvider provider) {
        super(true, Words.Add, true, false, ""); //$NON-NLS-1$
        setProvider(provider);
        setOverrideName("article"); //$NON-NLS-1$
        setUseWriteAccessRight(true);
        setButtonHandler(new Table2ButtonHandler() {

            @Override
            public void childRemoved() {
                revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // Each new row DTO gets a client-side id from ADTO.getNextId before it is wrapped
                // in a node and attached.
                ArticleDeliverablePriceCalculationComplete art = new ArticleDeliverablePriceCalculationComplete();
                art.setClientOId(ADTO.getNextId());
                Node<ArticleDeliverablePriceCalculationComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(art, true,
                        false);
                getModel().getNode().addChild(n, 0l);
            }
        });

        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.Article, 80, 80, 80));
        columns.add(new TableColumnInfo(Words.Calc, 80, 80, 80));
        // The price column must hold two PRICE_AND_UNIT_DOUBLE inputs side by side, which the
        // linear layout uses for quantity and price, plus three paddings: left, between and right.
        // For example, a preferred width of 100 and a padding of 2 give 2 * 100 + 3 * 2 = 206.
        int priceWidth = (InputComboBox.getPreferredWidth(this, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE)
                * 2) + 3 * getCellPadding();
        columns.add(new TableColumnInfo(Words.Price, priceWidth, priceWidth, priceWidth));
        // The delete column is exactly the small delete button plus one cell padding on each side.
        int deleteWidth = 2 * getCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
        columns.add(new TableColumnInfo(Words.EmptyString, deleteWidth, deleteWidth, deleteWidth));
        // Only the article column takes extra horizontal space; the other three keep their fixed
        // widths.
        columns.get(0).setxExpand(1.0);
        columns.get(1).setxExpand(0.0);
        columns.get(2).setxExpand(0.0);
        columns.get(3).setxExpand(0.0);
        setModel(new Table2Model(columns, (rowModel) -> {
            return new TableRowImpl(rowModel);
        }));
    }

    /**
     * A row panel that listens to its own buttons, to item changes of the calculation-type combo
     * box and to selections in the article search.
     */
    class TableRowImpl extends Table2RowPanel implements ButtonListener, ItemListener, SearchTextField2Listener {

        private static final long serialVersionUID = 1L;
        private RDSearchTextField2<BasicArticleLight> articleSearch;
        private RDComboBox calcType;
        private RDInputComboBox price;
        RDInputComboBox quantity;
        private TextButton steps;

        private DeleteButton deleteButton;

        public TableRowImpl(Table2RowModel model) {
            super(model);
            setUseControlSkin(TableControlsType.ONE);
            setLayout(new RowLayout());
            this.articleSearch = new RDSearchTextField2<BasicArticleLight>(MultiArticleHandlingComponent.this.getProvider(),
                    RDSearchTextField2.SearchTypes.ARTICLE);
            this.articleSearch.setOverrideName("deliverable"); //$NON-NLS-1$
            this.articleSearch.addSearchTextFieldListener(this);
            this.calcType = new RDComboBox(MultiArticleHandlingComponent.this.getProvider(),
                    ConverterRegistry.getConverter(QuantityTypeConverter.class));
            this.calcType.refreshPossibleValues(NodeToolkit.getAffixList(QuantityTypeE.class));
            this.calcType.setOverrideName("quantity");
            // The combo box is not bound to a node. Its selection reaches the data only through
            // itemStateChanged, which rebuilds the "priceCalculation" child.
            this.calcType.setNode(null);
            this.price = new RDInputComboBox(MultiArticleHandlingComponent.this.getProvider(),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            this.price.setOverrideName("quantity"); //$NON-NLS-1$
            this.price.setMaxKommaStellen(3);
            this.quantity = new RDInputComboBox(MultiArticleHandlingComponent.this.getProvider(),
                    InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE);
            this.quantity.setOverrideName("quantity"); //$NON-NLS-1$
            this.quantity.setMaxKommaStellen(3);
            this.steps = new TextButton();
            this.steps.setText(Words.Edit);
            this.steps.addButtonListener(this);
            this.deleteButton = new DeleteButton();
            this.deleteButton.addButtonListener(this);
            // The article search is bound to the row node's "article" child, so a selection there
            // writes the article into this row.
            this.articleSearch.setNode(model.getNode().getChildNamed("article")); //$NON-NLS-1$
            PriceCalculationComplete calculation = (PriceCalculationComplete) model.getNode()
                    .getChildNamed("priceCalculation").getValue();
            // ABSOLUT is also the fallback when the stored calculation is null or is none of the
            // three known subclasses.
            QuantityTypeE toSelect = QuantityTypeE.ABSOLUT;
            if (calculation instanceof AbsolutePriceCalculationComplete) {
                toSelect = QuantityTypeE.ABSOLUT;
            } else if (calculation instanceof LinearPriceCalculationComplete) {
                toSelect = QuantityTypeE.LINEAR;
            } else if (calculation instanceof StepPriceCalculationComplete) {
                toSelect = QuantityTypeE.STEP;
            }
            // The combo box holds the affix list's nodes, not bare enum values, so the node whose
            // value matches toSelect is looked up and selected.
            Iterator<Node<?>> it = NodeToolkit.getAffixList(QuantityTypeE.class).getFailSafeChildIterator();
            while (it.hasNext()) {
                @SuppressWarnings("unchecked")
                Node<QuantityTypeE> item = (Node<QuantityTypeE>) it.next();
                if (item.getValue() == toSelect) {
                    if (!toSelect.equals(this.calcType.getSelectedItem())) {
                        this.calcType.setSelectedItem(item);
                    }
                }
            }
            // Passing true keeps an existing calculation and builds a new one only when none is
            // stored, so opening a row does not reset saved prices.
            revalidateItems(toSelect, true);
            // The listener is attached only after the initial selection. Otherwise that selection
            // would reach itemStateChanged and replace the stored calculation with a zeroed one.
            this.calcType.addItemListener(this);
            this.price.getFader().setPermanent(true);
            this.quantity.getFader().setPermanent(true);
            this.steps.getFader().setPermanent(true);
            add(this.articleSearch);
            add(this.calcType);
            add(this.price);
            add(this.quantity);
            add(this.steps);
            add(this.deleteButton);
        }

        @Override
        public Object getObject4Column(int column) {
            return null;
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            boolean itemsEnabled = isEnabled && this.articleSearch.isItemSelected();
            this.articleSearch.setEnabled(isEnabled);
            this.calcType.setEnabled(itemsEnabled);
            this.price.setEnabled(itemsEnabled);
            this.quantity.setEnabled(itemsEnabled);
            this.steps.setEnabled(itemsEnabled);
            this.deleteButton.setEnabled(isEnabled);
        }

        @Override
        public void kill() {
            if (isKilled()) {
                return;
            }
            super.kill();
            this.articleSearch.kill();
            this.articleSearch = null;
            this.calcType.kill();
            this.calcType = null;
            this.price.kill();
            this.price = null;
            this.quantity.kill();
            this.quantity = null;
            this.steps.kill();
            this.steps = null;
            this.deleteButton.kill();
            this.deleteButton = null;
        }

        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == this.deleteButton) {
                // Deleting removes the row's own node from its parent node, not just the panel.
                getModel().getNode().getParent().removeChild(getModel().getNode(), 0l);
            } else if (source == this.steps) {
                InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
                popUp.setAttributes(source, true, true, Words.EditSteps);
                // The popup edits the "priceCalculation-steps" list node in place. It is given the
                // article's packing units from geList1 and the currency affix list.
                popUp.setView(new StepPricePopupInsert(false,
                        (ListNode) getModel().getNode().getChildNamed("priceCalculation-steps"), geList1(),
                        NodeToolkit.getAffixList(CurrencyComplete.class),
                        getModel().getParentModel().getTable().getProvider(),
                        HandlingCostVariantComplete_.quantity));
                popUp.showPopUp(x, y, -1, -1, null, source, PopupType.FRAMELESS);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            // Focus order lists quantity before price, which matches their left-to-right placement
            // in linear mode.
            final List<Component> components = new ArrayList<Component>();
            CheckedListAdder.addToList(components, this.articleSearch);
            CheckedListAdder.addToList(components, this.calcType);
            CheckedListAdder.addToList(components, this.quantity);
            CheckedListAdder.addToList(components, this.price);
            CheckedListAdder.addToList(components, this.steps);
            CheckedListAdder.addToList(components, this.deleteButton);
            return components;
        }

        /**
         * Places each control in its column, inset by the cell padding and centred vertically
         * within the row height.
         */
        private class RowLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                // Preferred width is 0 because the row's horizontal extent comes from the column
                // widths, not from this layout.
                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(Container parent) {
                // currentX accumulates the widths of the columns already laid out and marks where
                // the next column starts.
                int currentX = 0;
                int width = getModel().getParentModel().getColumnWidth(0);
                TableRowImpl.this.articleSearch.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.articleSearch.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.articleSearch.setSize(width - 2 * getCellPadding(),
                        (int) TableRowImpl.this.articleSearch.getPreferredSize().getHeight());
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(1);
                TableRowImpl.this.calcType.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.calcType.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.calcType.setSize(width - 2 * getCellPadding(),
                        (int) TableRowImpl.this.calcType.getPreferredSize().getHeight());
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(2);
                // Only the controls used by the current calculation type are positioned here.
                // Controls of the other types get no new bounds.
                if (getModel().getNode().getChildNamed("priceCalculation").getValue() instanceof AbsolutePriceCalculationComplete) { //$NON-NLS-1$
                    TableRowImpl.this.price.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.price.setSize(TableRowImpl.this.price.getPreferredSize());
                } else if (getModel().getNode().getChildNamed("priceCalculation").getValue() instanceof LinearPriceCalculationComplete) { //$NON-NLS-1$
                    // In linear mode the quantity comes first, and the price starts one padding
                    // after the quantity's right edge.
                    TableRowImpl.this.quantity.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
                            - TableRowImpl.this.quantity.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.quantity.setSize(TableRowImpl.this.quantity.getPreferredSize());
                    TableRowImpl.this.price.setLocation(
                            TableRowImpl.this.quantity.getX() + TableRowImpl.this.quantity.getWidth() + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.price.getPreferredSize().getHeight()) / 2));
                    TableRowImpl.this.price.setSize(TableRowImpl.this.price.getPreferredSize());
                } else if (getModel().getNode().getChildNamed("priceCalculation").getValue() instanceof StepPriceCalculationComplete) { //$NON-NLS-1$
                    TableRowImpl.this.steps.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImpl.this.steps.getPreferredSize().getHeight()) / 2));
                    // The steps button takes a fixed width of 120 rather than its preferred width.
                    TableRowImpl.this.steps.setSize(120, (int) TableRowImpl.this.steps.getPreferredSize().getHeight());
                }
                // currentX moves by the whole price column width whatever the calculation type.
                currentX += width;

                width = getModel().getParentModel().getColumnWidth(3);
                TableRowImpl.this.deleteButton.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight()
                        - TableRowImpl.this.deleteButton.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.deleteButton.setSize(TableRowImpl.this.deleteButton.getPreferredSize());
            }
        }

        /**
         * Rebuilds the calculation when needed and then switches the visible inputs to the given
         * type and binds them to the calculation's child nodes.
         */
        private void revalidateItems(QuantityTypeE type, boolean isInit) {
            // A type change (isInit false) always builds a new calculation. During construction a
            // new one is built only when no value is stored.
            if (!isInit || (getModel().getNode().getChildNamed("priceCalculation").getValue() == null)) {
                // The article is read only in the LINEAR branch, to give the new quantity the
                // article's base unit.
                BasicArticleComplete artC = (BasicArticleComplete) getModel().getNode().getChildNamed("article")
                        .getValue(BasicArticleComplete.class);
                PriceCalculationComplete priceCalc = null;
                SystemSettingsComplete settings = NodeToolkit
                        .getAffixClass(SystemSettingsComplete.class).getValue();
                switch (type) {
                    case ABSOLUT:
                        priceCalc = new AbsolutePriceCalculationComplete();
                        ((AbsolutePriceCalculationComplete) priceCalc).setPrice(0.0);
                        ((AbsolutePriceCalculationComplete) priceCalc).setCurrency(settings.getCurrency());
                        break;
                    case LINEAR:
                        priceCalc = new LinearPriceCalculationComplete();
                        ((LinearPriceCalculationComplete) priceCalc)
                                .setPrice(new PriceComplete(settings.getCurrency(), 0.0));
                        ((LinearPriceCalculationComplete) priceCalc)
                                .setQuantity(new QuantityComplete(0.0, artC.getBaseUnit()));
                        break;
                    case STEP:
                        priceCalc = new StepPriceCalculationComplete();
                        ((StepPriceCalculationComplete) priceCalc).setSteps(new ArrayList<>());
                        break;
                    default:
                        break;
                }
                // priceCalc stays null only in the default branch, so an unknown type stores a
                // null calculation.
                if (priceCalc != null) {
                    priceCalc.setClientOId(ADTO.getNextId());
                }
                // Old values are removed, the new value is set, and the child nodes built for the
                // previous calculation are dropped before updateNode. The "price", "currency" and
                // "quantity" lookups below therefore run against the new value.
                getModel().getNode().getChildNamed("priceCalculation").removeExistingValues();
                getModel().getNode().getChildNamed("priceCalculation").setValue(priceCalc, 0l);
                getModel().getNode().getChildNamed("priceCalculation").removeAllChilds();
                getModel().getNode().getChildNamed("priceCalculation").updateNode();
            }
            switch (type) {
                case ABSOLUT:
                    Node<AbsolutePriceCalculationComplete> abs = getModel().getNode().getChildNamed("priceCalculation");
                    this.quantity.fadeOut(false);
                    this.steps.fadeOut(false);
                    this.price.fadeIn();
                    // The absolute price input is bound to two separate child nodes, the amount
                    // and the currency.
                    this.price.setNode(abs.getChildNamed("price"), abs.getChildNamed("currency"));
                    break;
                case LINEAR:
                    Node<LinearPriceCalculationComplete> lin = getModel().getNode().getChildNamed("priceCalculation");
                    this.steps.fadeOut(false);
                    this.quantity.fadeIn();
                    this.price.fadeIn();
                    // Linear mode binds the quantity and the price inputs to the calculation's
                    // "quantity" and "price" children.
                    this.quantity.setNode(lin.getChildNamed("quantity"));
                    this.price.setNode(lin.getChildNamed("price"));
                    Node artUnits = getArticleUnitsNode();
                    // The quantity's unit choices are limited to the units that getUnits allows
                    // for the selected article.
                    this.quantity.setPossibleUnits(artUnits);
                    break;
                case STEP:
                    getModel().getNode().getChildNamed("priceCalculation");
                    // Step calculations are edited only through the steps popup, so both inline
                    // inputs fade out.
                    this.quantity.fadeOut(false);
                    this.price.fadeOut(false);
                    this.steps.fadeIn();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void itemStateChanged(ItemEvent event) {
            // Selecting an item fires both a DESELECTED and a SELECTED ItemEvent. Only SELECTED
            // events coming from the type combo box's editor trigger a rebuild.
            if ((event.getStateChange() == ItemEvent.SELECTED) && (event.getSource() == this.calcType.getEditor())) {
                @SuppressWarnings("unchecked")
                Node<QuantityTypeE> selectedNode = (Node<QuantityTypeE>) this.calcType.getSelectedItem();
                // false forces a new calculation, so values entered under the previous type are
                // discarded.
                revalidateItems(selectedNode.getValue(), false);
            }
        }

        /**
         * Asks StoreToolkit for the article's units that are valid now for an IN_HANDLING
         * transaction by the current user under the system settings. The result is converted into
         * a node list for unit pickers.
         */
        public ViewNode getUnits() {
            SystemSettingsComplete settings = NodeToolkit
                    .getAffixClass(SystemSettingsComplete.class).getValue();
            UserComplete currentUser = ServiceManagerRegistry
                    .getService(UserServiceManager.class).getCurrentUser();
            Node article = getModel().getNode().getChildNamed("article");
            BasicArticleComplete artC = (BasicArticleComplete) article.getValue(BasicArticleComplete.class);
            List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(artC, null,
                    new Timestamp(System.currentTimeMillis()), TransactionType.IN_HANDLING, currentUser, null, null,
                    settings);
            return UnitConversionToolkitNodeBased.getUnitList(possibleUnits);
        }

        /**
         * Walks the article's packing chain through "packingQuantity" and then each
         * "convertedQuantity" until a node or its value is null. The unit views of every level are
         * collected in order, so two packing levels contribute the views of both units. An empty
         * article gives an empty list.
         */
        public List<Node> geList1() {
            Node article = getModel().getNode().getChildNamed("article"); //$NON-NLS-1$
            List<Node> prodList = new ArrayList<Node>();
            if (article.getValue() != null) {
                Node<PackagingQuantityComplete> packing = article.getChildNamed("packingQuantity"); //$NON-NLS-1$
                while ((packing != null) && (packing.getValue() != null)) {
                    Node<UnitComplete> unit = packing.getChildNamed("unit"); //$NON-NLS-1$
                    List<Node<UnitComplete>> list = UnitToolkit.generateUnitView(unit, null, null, true);
                    prodList.addAll(list);
                    packing = packing.getChildNamed("convertedQuantity"); //$NON-NLS-1$
                }
            }
            return prodList;
        }

        final Node getArticleUnitsNode() {
            return getUnits();
        }

        @SuppressWarnings("unchecked")
        @Override
        public void newValueSelected(SearchTextField2 source, Node node) throws ClientServerCallException {
            // When the chosen node does not yet hold a BasicArticleComplete, the row and the node
            // go to a closure run through ThreadSafeLoader instead of being handled here.
            if (node.getValue(BasicArticleComplete.class) == null) {
                ThreadSafeExecutable run = new MultiArticleHandlingComponentTableRowImplClosure(this, this, node);
                ThreadSafeLoader.run(run);
            } else {
                BasicArticleComplete artC = (BasicArticleComplete) node.getValue(BasicArticleComplete.class);
                // The quantity input has a node only after linear mode has bound it. In that case
                // its unit is reset to the new article's base unit and its choices are limited to
                // that article's units.
                if (this.quantity.getNode() != null) {
                    Node artUnits = getArticleUnitsNode();
                    this.quantity.getNode().getChildNamed("unit").setValue(artC.getBaseUnit(), 0l); //$NON-NLS-1$
                    this.quantity.setPossibleUnits(artUnits);
                }
                // Re-applying the current flag re-runs setEnabled, which now sees a selected
                // article and enables the dependent inputs.
                setEnabled(isEnabled());
            }
        }
    }
}
