/*
 * Provides an editor panel for adding consumed items to the internal consumption being edited. A
 * type combo sets what the search field looks up. Outside NoPro mode the types are article,
 * product, recipe and product component, and in NoPro mode they are recipe, hourly work and fix
 * work. Picking a search hit runs one of the update methods, which rebuilds the amount node and
 * its allowed units, and setEnabled then recomputes which controls are active. setNode binds the
 * panel to the record and caches its movement and detail child nodes, which the add, clear and
 * apply-defaults actions write into. Products, recipes and product components are expanded by
 * ProductRecipeAmountCalculationToolkit into per-article quantities, one movement each, plus one
 * detail record describing the item as entered.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption.details;

import ch.selsalia.pegasus.client.converter.ProductComponentGroupConverter;
import ch.selsalia.pegasus.client.converter.StockLevelConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.loaders.ProductVariantLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementComplete_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionMovementInformationComplete;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.NoProExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.serviceproduct.ServiceProductComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.PriceQuantityCombination;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductRecipeAmountCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.RecipeProductConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for the type combo (ItemListener), the search field
 * (SearchTextField2Listener) and the consumption date node (NodeListener), so all of these
 * callbacks read and write the same panel fields.
 */
public class ComponentSearchDetailsPanel extends DefaultDetailsPanel<InternalConsumptionLight> implements ItemListener,
        SearchTextField2Listener, NodeListener {
    private static final long serialVersionUID = 1L;

    /**
     * Computed once in the constructor from the settings. It decides which search types are
     * offered, whether the stock label and group combo are created, and whether recipes skip
     * reusable articles. Several places call CompanyUtil.isNoPro again directly instead of reading
     * this field.
     */
    private final boolean isNoPro;

    /**
     * Its selected Words label is the key that buttonPressed, newValueSelected,
     * configSearchFieldAndAmount and setEnabled each compare with equals to choose a branch.
     */
    private TitledItem<ComboBox> searchType;

    private TitledItem<SearchTextField2<?>> searchField;

    /**
     * Created only outside NoPro mode, so it stays null in NoPro mode. It is filled with the
     * chosen variant's component groups in updateProductComponent.
     */
    private TitledItem<ComboBox> productGroups;

    /**
     * Holds quantity and unit input. Each update method replaces its node when a search hit is
     * chosen, and buttonPressed reads getValueNode and getUnitNode again at the moment Add is
     * pressed.
     */
    private TitledItem<InputComboBox2> amount;

    /**
     * Created only outside NoPro mode. The branches for types offered in NoPro mode check it for
     * null, and the Layout and kill do the same.
     */
    TitledItem<TextLabel> currentStock;

    private TextButton addButton;

    private TextButton cleanAll;

    /**
     * The store position used for new movements and, through Apply defaults, for existing ones.
     * setNode replaces its node with one preset to a default position.
     */
    private TitledItem<StorePositionSearchBox> defaultTargetPosition;

    private TextButton applyDefaults;

    /**
     * When checked, changeStore overwrites target positions that are already filled; when
     * unchecked, only empty ones are set.
     */
    private TitledItem<CheckBox> overrideExisting;

    /**
     * Bound in setNode to the record's process flag. Clicking it also copies its checked state
     * into each movement-information child's performit flag.
     */
    private TitledItem<RDCheckBox> process;

    /**
     * Shared by the recipe, product and group expansions, where it resolves which recipe variant
     * applies at the consumption timestamp.
     */
    private RecipeVariantAccessor recipeVariantAccessor = new RecipeVariantAccessorImpl();

    /**
     * Passed along with the recipe accessor into every ProductRecipeAmountCalculationToolkit call.
     */
    private CurrencyVariantAccessor currencyAccessor = new CurrencyVariantAccessorImpl();

    /**
     * the movements of internal consumption
     */
    private Node movements;

    /**
     * the details of the internal consumption
     */
    private Node details;

    /**
     * Creates each control, wires the listeners, fills the type combo and adds the controls to the
     * view. setNode must run before any add, clear or apply-defaults action, because movements and
     * details stay null until it does.
     */
    public ComponentSearchDetailsPanel(final RowEditor<InternalConsumptionLight> editor, final RDProvider provider) {
        super(editor, provider);
        this.isNoPro = CompanyUtil.isNoPro(this.settings);
        this.setTitleText(Words.ComponentSearch);

        this.setCustomLayouter(new ComponentSearchDetailsPanel.Layout());
        this.cleanAll = new TextButton(Words.ClearAll);
        this.applyDefaults = new TextButton(Words.ApplyDefaults);

        // The search box is created without a node; setNode later gives it a proxy node holding
        // the default position.
        final StorePositionSearchBox storePositionSearchBox = new StorePositionSearchBox(true, null);
        this.defaultTargetPosition = new TitledItem<>(storePositionSearchBox, Words.Target,
                TitledItem.TitledItemOrientation.NORTH);
        this.overrideExisting = new TitledItem<>(new CheckBox(), Words.OverrideExisting,
                TitledItem.TitledItemOrientation.EAST);
        this.process = new TitledItem<>(new RDCheckBox(provider), Words.Process, TitledItem.TitledItemOrientation.EAST);
        // Walks the movementInformations children of the editor's current node and sets each
        // child's performit value to the checkbox state. Children that have no performit child are
        // skipped.
        this.process.getElement().addButtonListener((source, x, y) -> {
            Iterator<Node<?>> it = editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionComplete_.movementInformations).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<InternalConsumptionMovementComplete> node = (Node<InternalConsumptionMovementComplete>) it.next();
                Node<Boolean> doit = node.getChildNamed("performit");
                if (doit != null) {
                    doit.setValue(this.process.getElement().isChecked(), 0L);
                }
            }
        });

        // The stock label exists only outside NoPro mode. In NoPro mode the field stays null, and
        // Layout leaves no gap for it.
        if (!this.isNoPro) {
            this.currentStock = new TitledItem<>(new TextLabel(null,
                    ConverterRegistry.getConverter(StockLevelConverter.class)), Words.Stock,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        this.searchType = new TitledItem<>(new ComboBox(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
        // The search field starts out configured for basic articles. That matches the default
        // Article type outside NoPro mode, and configSearchFieldAndAmount reconfigures it whenever
        // the type changes.
        this.searchField = new TitledItem<>(SearchTextField2Factory.getBasicArticleSearchField(true,
                new DTOProxyNode<BasicArticleLight>()), Words.NameOrNumber, TitledItem.TitledItemOrientation.NORTH);
        if (!CompanyUtil.isNoPro(this.settings)) {
            // The group combo starts on an empty proxy node with no values; updateProductComponent
            // fills its possible values later.
            this.productGroups = new TitledItem<>(
                    new ComboBox(new DTOProxyNode<SimpleProductComponentGroupComplete>(), null,
                            ConverterRegistry.getConverter(ProductComponentGroupConverter.class)),
                    Words.Group, TitledItem.TitledItemOrientation.NORTH);
        }
        // The initial InputComboBox2 has no node or unit list. Until a search hit runs an update
        // method, the amount has no meaningful unit.
        this.amount = new TitledItem<>(
                new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE),
                Words.Qty, TitledItem.TitledItemOrientation.NORTH);
        // Pressing Enter in the amount field moves focus to Add. The lambda reads addButton only
        // when it fires, and by then the next line has assigned it.
        this.amount.getElement().getEnterField().addActionListener(e -> this.addButton.requestFocusInWindowNow());
        this.addButton = new TextButton(Words.Add);
        this.addButton.addButtonListener(this);
        this.cleanAll.addButtonListener(this);
        if (this.applyDefaults != null) {
            this.applyDefaults.addButtonListener(this);
        }
        // The combo is filled before the item listener is attached, so setting the initial
        // selection does not call configSearchFieldAndAmount.
        this.fillCombo();
        this.searchType.getElement().addItemListener(this);
        this.searchField.getElement().addSearchTextFieldListener(this);

        this.addToView(this.applyDefaults);
        this.addToView(this.defaultTargetPosition);
        this.addToView(this.overrideExisting);
        this.addToView(this.process);
        if (!this.isNoPro) {
            this.addToView(this.currentStock);
        }
        this.addToView(this.searchField);
        this.addToView(this.searchType);
        if (this.productGroups != null) {
            this.addToView(this.productGroups);
        }
        this.addToView(this.amount);
        this.addToView(this.addButton);
        this.addToView(this.cleanAll);

        // Outside NoPro mode the constructor's article setup already matches the default Article
        // type. In NoPro mode the default is Recipe, so the search field is reconfigured for
        // recipes here.
        if (CompanyUtil.isNoPro(this.settings)) {
            this.configSearchFieldAndAmount();
        }
    }

    /**
     * Outside NoPro mode it offers Article, Product, Recipe and ProductComponent with Article
     * selected. In NoPro mode it offers Recipe, HourlyWork and FixWork with Recipe selected. These
     * labels are the keys that all later branches compare against.
     */
    private void fillCombo() {
        if (!CompanyUtil.isNoPro(this.settings)) {
            this.searchType.getElement().addItem(Words.Article);
            this.searchType.getElement().addItem(Words.Product);
            this.searchType.getElement().addItem(Words.Recipe);
            this.searchType.getElement().addItem(Words.ProductComponent);
            this.searchType.getElement().setSelectedItem(Words.Article);
        } else {
            this.searchType.getElement().addItem(Words.Recipe);
            this.searchType.getElement().addItem(Words.HourlyWork);
            this.searchType.getElement().addItem(Words.FixWork);
            this.searchType.getElement().setSelectedItem(Words.Recipe);
        }
    }

    /**
     * Disables the whole editor and shows its committing overlay with the given text;
     * stopAnimation undoes both steps.
     */
    private void startAnimation(final String text) {
        this.editor.setEnabled(false);
        this.editor.showCommittingAnimation(text);
    }

    final void stopAnimation() {
        this.editor.setEnabled(true);
        this.editor.hideCommittingAnimation();
    }

    /**
     * Wraps the task in ComponentSearchDetailsPanelClosure together with this panel and hands it
     * to ThreadSafeLoader.
     */
    public void loadData(final Runnable run) {
        ThreadSafeLoader.run(new ComponentSearchDetailsPanelClosure(this, run));
    }

    /**
     * Dispatches on the button that fired. For Add, the selected type picks an add method, and its
     * lambda reads the search node's value plus the amount's value and unit nodes when the loader
     * runs it. HourlyWork and FixWork skip startAnimation. An exception thrown while dispatching
     * shows an error dialog. stopAnimation runs at the end for every source, including buttons
     * that only the superclass handles.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        // The superclass gets the event first, so its own buttons keep working alongside this
        // panel's buttons.
        super.buttonPressed(source, x, y);
        if (source == this.addButton) {
            try {
                if (this.searchType.getElement().getSelectedItem().equals(Words.Article)) {
                    this.startAnimation(Words.AddArticle);
                    // A directly chosen article goes through the four-argument addArticle, which
                    // records both a movement and an ARTICLE detail for it.
                    this.loadData(() -> this.addArticle(
                            this.searchField.getElement().getNode().getValue(BasicArticleComplete.class),
                            this.getDefaultPosition(), this.amount.getElement().getValueNode(),
                            this.amount.getElement().getUnitNode()));
                } else if (this.searchType.getElement().getSelectedItem().equals(Words.Product)) {
                    this.startAnimation(Words.AddProduct);
                    this.loadData(() -> this.addProduct(
                            this.searchField.getElement().getNode().getValue(ProductVariantComplete.class),
                            this.amount.getElement().getValueNode(), this.amount.getElement().getUnitNode()));
                } else if (this.searchType.getElement().getSelectedItem().equals(Words.Recipe)) {
                    this.startAnimation(Words.AddRecipe);
                    this.loadData(() -> this.addRecipe(
                            this.searchField.getElement().getNode().getValue(RecipeComplete.class),
                            this.amount.getElement().getValueNode(), this.amount.getElement().getUnitNode()));
                } else if (this.searchType.getElement().getSelectedItem().equals(Words.ProductComponent)) {
                    this.startAnimation(Words.AddProductComponent);
                    // The group comes from the productGroups combo, which updateProductComponent
                    // filled from the chosen variant's productComponentGroups.
                    this.loadData(() -> this.addProductComponent(
                            this.searchField.getElement().getNode().getValue(ProductVariantComplete.class),
                            (SimpleProductComponentGroupComplete) this.productGroups.getElement().getNode()
                                    .getValue(SimpleProductComponentGroupComplete.class),
                            this.amount.getElement().getValueNode(), this.amount.getElement().getUnitNode()));
                } else if (this.searchType.getElement().getSelectedItem().equals(Words.HourlyWork)) {
                    this.loadData(() -> this.addHourlyWork(
                            this.searchField.getElement().getNode().getValue(ServiceProductComplete.class),
                            this.amount.getElement().getValueNode(), this.amount.getElement().getUnitNode()));
                } else if (this.searchType.getElement().getSelectedItem().equals(Words.FixWork)) {
                    this.loadData(() -> this.addFixWork(
                            this.searchField.getElement().getNode().getValue(ServiceProductComplete.class),
                            this.amount.getElement().getValueNode(), this.amount.getElement().getUnitNode()));
                }

            } catch (Exception e) {
                InnerPopupFactory.showErrorDialog(e, this);
            }
            // Focus returns to the search field so the next item can be entered straight away.
            this.searchField.requestFocusInWindowNow();
        } else if (source == this.cleanAll) {
            this.startAnimation(Words.Clear);
            this.loadData(this::clearList);
            this.searchField.requestFocusInWindowNow();
        } else if (source == this.applyDefaults) {
            this.startAnimation(Words.ApplyDefaults);
            // Apply defaults only rewrites target positions of existing movements and adds
            // nothing.
            this.loadData(() -> {
                this.changeStore();
            });
        }
        this.stopAnimation();
    }

    /**
     * Resolves the default position once; if none resolves, nothing changes. Otherwise each
     * movement's targetPosition is kept when it is already set and Override is unchecked. For
     * example, with three movements of which one already has a position and Override unchecked,
     * only the two empty ones get the new position.
     */
    public void changeStore() {
        StorePositionComplete targetStore = null;
        StockTransactionRemarkComplete targetRemark = null;

        // getDefaultPosition may call the server and may return null after showing an error
        // dialog.
        targetStore = this.getDefaultPosition();
        boolean overrideAnyway = this.overrideExisting.getElement().isChecked();
        if (targetStore != null) {
            Iterator<Node> it = this.movements.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node n = it.next();
                Node position = n.getChildNamed(InternalConsumptionMovementComplete_.targetPosition);
                if (position.getValue() != null && !overrideAnyway) {
                    continue;
                }
                position.setValue(targetStore, 0L);
            }
        }
    }

    /**
     * Empties the movements node and then the details node, removing each child through
     * getFailSafeChildIterator while the same node's child list is being changed.
     */
    public void clearList() {
        Iterator<Node> it = this.movements.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node n = it.next();
            this.movements.removeChild(n, 0L);
        }
        Iterator<Node> it2 = this.details.getFailSafeChildIterator();
        while (it2.hasNext()) {
            Node n = it2.next();
            this.details.removeChild(n, 0L);
        }
    }

    /**
     * Expands the chosen product component group into basic-article quantities for the entered
     * amount, dated at the consumption date. It adds one movement per non-reusable article at the
     * default position, then one PRODUCT_COMPONENT detail carrying the variant's product and the
     * group's number and name. Any exception shows an error dialog, and the search field is
     * cleared in every case.
     */
    private void addProductComponent(final ProductVariantComplete productVariant,
            final SimpleProductComponentGroupComplete value,
            final Node valueNode, final Node<UnitComplete> unitNode) {
        try {
            // Turns the amount node's value into a double: Long and Integer are widened, a Double
            // is used as is, and anything else, including null, becomes 0. For example, Integer 3
            // gives 3.0 and an empty field gives 0.0.
            Double d = null;
            Object v = valueNode.getValue();
            if (v instanceof Long) {
                d = ((Long) v).doubleValue();
            } else if (v instanceof Integer) {
                d = ((Integer) v).doubleValue();
            } else if (v instanceof Double) {
                d = (Double) v;
            } else {
                d = 0D;
            }
            // The date comes from the editor's node. A null date makes getTime throw, which ends
            // in the catch block's error dialog.
            Date consumptionDate = (Date) this.editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionLight_.consumptionDate).getValue();
            // The toolkit returns a map from article to PriceQuantityCombination, and only the
            // quantity of each entry is used below.
            HashMap<BasicArticleComplete, PriceQuantityCombination> articles =
                    ProductRecipeAmountCalculationToolkit.getAmount4SimpleProductComponentGroup(value, d,
                            ModificationStateE.DRAFT, new Timestamp(consumptionDate.getTime()),
                            this.recipeVariantAccessor, this.currencyAccessor, null, false);
            for (Map.Entry<BasicArticleComplete, PriceQuantityCombination> e : articles.entrySet()) {
                // Articles flagged reusable get no movement, although the single detail record
                // still stands for the whole group.
                if (Boolean.TRUE.equals(e.getKey().getReUsable())) {
                    continue;
                }
                // The three-argument addArticle adds only a movement and no detail, so the group's
                // articles are not listed one by one in details.
                this.addArticle(e.getKey(), e.getValue().getQuantity(), this.getDefaultPosition());
            }

            // For example, group number 12 with name Sauce gives groupInfo "12 Sauce", which
            // addDetails stores because the string is non-empty.
            String groupInfo = value.getNumber() + " " + value.getName();

            this.addDetails(InternalConsumptionTypeE.PRODUCT_COMPONENT, null, null, productVariant.getProduct(),
                    groupInfo, null, new QuantityComplete(d, unitNode.getValue()), consumptionDate);
        } catch (Exception e) {
            InnerPopupFactory.showErrorDialog(e, this);
            e.printStackTrace();
        }
        this.searchField.getElement().getNode().setValue(null, 0L);
    }

    /**
     * Rejects a service product whose hourlyWork flag is not TRUE, with null counting as not TRUE;
     * it shows an error dialog and clears the search field. Otherwise it records one HOURLY_WORK
     * detail with the service product and quantity. No stock movement is created for work.
     */
    private void addHourlyWork(final ServiceProductComplete value, final Node valueNode,
            final Node<UnitComplete> unitNode) {
        if (!Boolean.TRUE.equals(value.getHourlyWork())) {
            InnerPopupFactory.showErrorDialog("Selected Service Product is not type 'hourly work'", this);
            this.searchField.getElement().getNode().setValue(null, 0L);
            return;
        }

        try {
            // Same conversion of the amount value to a double as in addProductComponent.
            Double d = null;
            Object v = valueNode.getValue();
            if (v instanceof Long) {
                d = ((Long) v).doubleValue();
            } else if (v instanceof Integer) {
                d = ((Integer) v).doubleValue();
            } else if (v instanceof Double) {
                d = (Double) v;
            } else {
                d = 0D;
            }
            Date consumptionDate = (Date) this.editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionLight_.consumptionDate).getValue();
            this.addDetails(InternalConsumptionTypeE.HOURLY_WORK, null, null, null, "", value,
                    new QuantityComplete(d, unitNode.getValue()), consumptionDate);
        } catch (Exception e) {
            InnerPopupFactory.showErrorDialog(e, this);
            e.printStackTrace();
        }
        this.searchField.getElement().getNode().setValue(null, 0L);
    }

    /**
     * Mirrors addHourlyWork, but checks the fixWork flag and records a FIX_WORK detail. As with
     * hourly work, no movement is added.
     */
    private void addFixWork(final ServiceProductComplete value, final Node valueNode,
            final Node<UnitComplete> unitNode) {
        if (!Boolean.TRUE.equals(value.getFixWork())) {
            InnerPopupFactory.showErrorDialog("Selected Service Product is not type 'fix work'", this);
            this.searchField.getElement().getNode().setValue(null, 0L);
            return;
        }

        try {
            // Same conversion of the amount value to a double as in addProductComponent.
            Double d = null;
            Object v = valueNode.getValue();
            if (v instanceof Long) {
                d = ((Long) v).doubleValue();
            } else if (v instanceof Integer) {
                d = ((Integer) v).doubleValue();
            } else if (v instanceof Double) {
                d = (Double) v;
            } else {
                d = 0D;
            }
            Date consumptionDate = (Date) this.editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionLight_.consumptionDate).getValue();
            this.addDetails(InternalConsumptionTypeE.FIX_WORK, null, null, null, "", value,
                    new QuantityComplete(d, unitNode.getValue()), consumptionDate);
        } catch (Exception e) {
            InnerPopupFactory.showErrorDialog(e, this);
            e.printStackTrace();
        }
        this.searchField.getElement().getNode().setValue(null, 0L);
    }

    /**
     * Resolves the recipe variant valid at the consumption date and converts it into a compound
     * product component sized to the entered quantity. It then expands that component into
     * basic-article quantities, adds one movement per article at the default position, and finally
     * adds one RECIPE detail for the recipe as entered.
     */
    private void addRecipe(final RecipeComplete recipe, final Node valueNode, final Node<UnitComplete> unitNode) {
        try {
            // Same conversion of the amount value to a double as in addProductComponent.
            Double d = null;
            Object v = valueNode.getValue();
            if (v instanceof Long) {
                d = ((Long) v).doubleValue();
            } else if (v instanceof Integer) {
                d = ((Integer) v).doubleValue();
            } else if (v instanceof Double) {
                d = (Double) v;
            } else {
                d = 0D;
            }
            // The interpolation carries only the result quantity, meaning the entered amount with
            // the selected unit, for example 5 in the recipe's yield unit. It is passed as both
            // interpolation arguments of the conversion.
            LinearQuantityInterpolationComplete q = new LinearQuantityInterpolationComplete();
            q.setResultingQuantity(new QuantityComplete(d, unitNode.getValue()));

            Date consumptionDate = (Date) this.editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionLight_.consumptionDate)
                    .getValue();

            Timestamp ts = new Timestamp(consumptionDate.getTime());
            // The accessor picks the variant for ts, which can differ from the current variant
            // that updateRecipeComponent used to choose the amount's unit.
            RecipeVariantComplete variant = this.recipeVariantAccessor.loadData(recipe, ts);

			// The piece unit, the default customs penalty unit and the FCP flag are read from the
			// system settings and handed to the conversion.
			SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
			UnitComplete stUnit = settings.getPieceUnit();
			UnitComplete kgUnit = settings.getDefaultCustomsPenaltyUnit();
			boolean isFcp = CompanyUtil.isFCP(settings);
            CompoundComponentComplete cc = (CompoundComponentComplete) RecipeProductConversionToolkit
                    .convertToProductComponent(variant, q, q, ts,
                    this.recipeVariantAccessor, stUnit, kgUnit, null, false, isFcp);

            // articles is reassigned to whatever calculateRecipe returns; the empty map is only
            // its starting argument.
            Map<BasicArticleComplete, PriceQuantityCombination> articles = new HashMap<>();
            // The entered amount reaches this call only through cc from the conversion above. Here
            // the factor is 1 and the variant's yield is passed.
            articles = ProductRecipeAmountCalculationToolkit.calculateRecipe(articles, cc, 1D, variant.getYield(),
                    (QuantityComplete) null, ModificationStateE.DRAFT, false, ts, this.recipeVariantAccessor,
                    this.currencyAccessor, null, false);

            for (Map.Entry<BasicArticleComplete, PriceQuantityCombination> e : articles.entrySet()) {
                // Reusable articles are skipped only outside NoPro mode; in NoPro mode every
                // article of the recipe gets a movement.
                if (!this.isNoPro) {
                    if (Boolean.TRUE.equals(e.getKey().getReUsable())) {
                        continue;
                    }
                }
                this.addArticle(e.getKey(), e.getValue().getQuantity(), this.getDefaultPosition());
            }
            this.addDetails(InternalConsumptionTypeE.RECIPE, null, recipe, null, "", null,
                    new QuantityComplete(d, unitNode.getValue()), consumptionDate);
        } catch (Exception e) {
            InnerPopupFactory.showErrorDialog(e, this);
            e.printStackTrace();
        }
        this.searchField.getElement().getNode().setValue(null, 0L);
    }

    /**
     * Expands the product variant into basic-article quantities for the entered amount, using the
     * variant's own state and the consumption date. It adds a movement for each non-reusable
     * article, then one PRODUCT detail with an empty group string.
     */
    private void addProduct(final ProductVariantComplete productVariant, final Node valueNode,
            final Node<UnitComplete> unitNode) {
        try {
            // Same conversion of the amount value to a double as in addProductComponent.
            Double d = null;
            Object v = valueNode.getValue();
            if (v instanceof Long) {
                d = ((Long) v).doubleValue();
            } else if (v instanceof Integer) {
                d = ((Integer) v).doubleValue();
            } else if (v instanceof Double) {
                d = (Double) v;
            } else {
                d = 0D;
            }

            Date consumptionDate = (Date) this.editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionLight_.consumptionDate).getValue();
            Map<BasicArticleComplete, PriceQuantityCombination> articles =
                    ProductRecipeAmountCalculationToolkit.getAmount4Product(productVariant, d,
                            productVariant.getState(),
                            new Timestamp(consumptionDate.getTime()),
                            this.recipeVariantAccessor, this.currencyAccessor);

            for (Map.Entry<BasicArticleComplete, PriceQuantityCombination> e : articles.entrySet()) {
                if (Boolean.TRUE.equals(e.getKey().getReUsable())) {
                    continue;
                }
                // getDefaultPosition is called for every article in this loop, so each article may
                // cause its own store lookup.
                this.addArticle(e.getKey(), e.getValue().getQuantity(), this.getDefaultPosition());
            }

            this.addDetails(InternalConsumptionTypeE.PRODUCT, null, null, productVariant.getProduct(), "", null,
                    new QuantityComplete(d, unitNode.getValue()), consumptionDate);
        } catch (Exception e) {
            InnerPopupFactory.showErrorDialog(e, this);
            e.printStackTrace();
        }
        this.searchField.getElement().getNode().setValue(null, 0L);
    }

    /**
     * Reads the light position from the target box. In NoPro mode an empty box falls back to the
     * production store's default position. The light value is then loaded through
     * StoreServiceManager.getStore. A server error shows a dialog and returns null, and no
     * position also returns null; callers store that null in their movements.
     */
    private StorePositionComplete getDefaultPosition() {
        StorePositionLight positionLight = null;
        positionLight = (StorePositionLight) this.defaultTargetPosition.getElement().getNode().getValue();
        if (positionLight == null && this.isNoPro) {
            NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(NoProExchangeSettingsComplete.class)
                    .getValue();
            positionLight = noProSettings.getProductionStore().getDefaultStorePosition();
        }
        if (positionLight != null) {
            try {
                return (StorePositionComplete) (Object) (ServiceManagerRegistry
                        .getService(StoreServiceManager.class)).getStore(positionLight).getValue();
            } catch (ClientServerCallException e) {
                InnerPopupFactory.showErrorDialog(e, this);
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Handles a directly chosen article. It converts the amount to a double like the other add
     * methods, adds one movement at the given position and one ARTICLE detail with the same
     * quantity and unit, then clears the search field.
     */
    private void addArticle(final BasicArticleComplete article, final StorePositionComplete storePosition,
            final Node value, final Node<UnitComplete> unit) {
        Double d = null;
        Object v = value.getValue();
        if (v instanceof Long) {
            d = ((Long) v).doubleValue();
        } else if (v instanceof Integer) {
            d = ((Integer) v).doubleValue();
        } else if (v instanceof Double) {
            d = (Double) v;
        } else {
            d = 0D;
        }

        Date consumptionDate = (Date) this.editor.getModel().getNode()
                .getChildNamed(InternalConsumptionLight_.consumptionDate).getValue();

        // The movement and the detail each get their own QuantityComplete built from the same d
        // and unit.
        this.addArticle(article, new QuantityComplete(d, unit.getValue()), storePosition);

        this.addDetails(InternalConsumptionTypeE.ARTICLE, article, null, null, "", null,
                new QuantityComplete(d, unit.getValue()), consumptionDate);

        this.searchField.getElement().getNode().setValue(null, 0L);
    }

    /**
     * Builds one movement with a fresh client id, the article, the target position and the
     * quantity, wraps it in a node and appends it to movements. It adds no detail and does not
     * clear the search field.
     */
    private void addArticle(final BasicArticleComplete article, final QuantityComplete q,
            final StorePositionComplete storePosition) {
        InternalConsumptionMovementComplete move = new InternalConsumptionMovementComplete();
        move.setClientOId(ADTO.getNextId());
        move.setArticle(article);
        move.setTargetPosition(storePosition);
        // The stored quantity is truncated to a long. For example, 2.7 becomes 2 and 0.4 becomes
        // 0, while the detail record keeps the double value.
        move.setQuantity(new StoreQuantityComplete(q.getQuantity().longValue(), q.getUnit()));
        Node<InternalConsumptionMovementComplete> n =
                INodeCreator.getDefaultImpl().getNode4DTO(move, true, false);
        this.movements.addChild(n, 0L);
    }

    /**
     * Creates one movement-information record and sets at most one reference, checked in this
     * order: article, recipe, product, service product. groupInfo holds the group string only for
     * a product with a non-empty group, and is empty otherwise. If every reference is null, only
     * type, date and quantity are set.
     */
    private void addDetails(final InternalConsumptionTypeE type, final BasicArticleComplete article,
            final RecipeComplete recipe, final ProductComplete product, final String productGroup,
            final ServiceProductComplete serviceProduct, final QuantityComplete q, final Date consumptionDate) {
        InternalConsumptionMovementInformationComplete info = new InternalConsumptionMovementInformationComplete();
        info.setClientOId(ADTO.getNextId());
        info.setType(type);
        if (article != null) {
            info.setArticle(article);
            info.setGroupInfo("");
        } else if (recipe != null) {
            info.setRecipe(recipe);
            info.setGroupInfo("");
        } else if (product != null && productGroup != null && !productGroup.isEmpty()) {
            info.setProduct(product);
            info.setGroupInfo(productGroup);
        } else if (product != null) {
            info.setProduct(product);
            info.setGroupInfo("");

        } else if (serviceProduct != null) {
            info.setServiceProduct(serviceProduct);
            info.setGroupInfo("");
        }
        info.setConsumptionDate(consumptionDate);
        // A new QuantityComplete is built from q's quantity and unit instead of storing q itself.
        info.setQuantity(new QuantityComplete(q.getQuantity(), q.getUnit()));

        Node<InternalConsumptionMovementInformationComplete> i =
                INodeCreator.getDefaultImpl().getNode4DTO(info, true, false);
        this.details.addChild(i, 0L);
    }

    /**
     * Clears the search value and, where it exists, the group combo's value and choices. It then
     * reconfigures the search field for the selected type and shows the stock label only for
     * Article. It ends with setEnabled on the current state so the enablement matches the cleared
     * selection.
     */
    private void configSearchFieldAndAmount() {
        this.searchField.getElement().getNode().setValue(null, 0L);

        if (this.productGroups != null) {
            this.productGroups.getElement().getNode().setValue(null, 0L);
            this.productGroups.getElement().setPossibleValues(null);
        }

        if (this.searchType.getElement().getSelectedItem().equals(Words.Article)) {
            this.currentStock.setVisible(true);
            SearchTextField2Factory.config2BasicArticleSearchField(
                    (SearchTextField2<BasicArticleLight>) this.searchField.getElement(), false);
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.Product)) {
            this.currentStock.setVisible(false);
            SearchTextField2Factory.config2ProductVariantSearchField(
                    (SearchTextField2<ProductVariantLight>) this.searchField.getElement());
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.Recipe)) {
            if (this.currentStock != null) {
                this.currentStock.setVisible(false);
            }
            SearchTextField2Factory
                    .config2RecipeSearchField((SearchTextField2<RecipeComplete>) this.searchField.getElement());
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.ProductComponent)) {
            this.currentStock.setVisible(false);
            SearchTextField2Factory.config2ProductVariantSearchField(
                    (SearchTextField2<ProductVariantLight>) this.searchField.getElement());
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.HourlyWork)) {
            if (this.currentStock != null) {
                this.currentStock.setVisible(false);
            }
            SearchTextField2Factory.config2ServiceProductSearchField(
                    (SearchTextField2<ServiceProductComplete>) this.searchField.getElement());
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.FixWork)) {
            if (this.currentStock != null) {
                this.currentStock.setVisible(false);
            }
            SearchTextField2Factory.config2ServiceProductSearchField(
                    (SearchTextField2<ServiceProductComplete>) this.searchField.getElement());
        }
        this.setEnabled(this.isEnabled());
    }

    @Override
    public void requestFocusInWindowNow() {
        this.searchType.getElement();
    }

    /**
     * Returns the controls in this order, from the search type to the process checkbox.
     * productGroups is passed even when it was never created, and currentStock is not listed.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> a = new ArrayList<>();
        CheckedListAdder.addToList(a, this.searchType);
        CheckedListAdder.addToList(a, this.searchField);
        CheckedListAdder.addToList(a, this.productGroups);
        CheckedListAdder.addToList(a, this.amount);
        CheckedListAdder.addToList(a, this.defaultTargetPosition);
        CheckedListAdder.addToList(a, this.addButton);
        CheckedListAdder.addToList(a, this.cleanAll);
        CheckedListAdder.addToList(a, this.applyDefaults);
        CheckedListAdder.addToList(a, this.overrideExisting);
        CheckedListAdder.addToList(a, this.process);

        return a;
    }

    /**
     * Entry controls (type, search, group, amount, Add, Clear all) are enabled only when isEnabled
     * and isAdd both hold. Amount and Add also need a selected search item, and the group combo
     * also needs ProductComponent with a search value. Target, Apply defaults and Override follow
     * isEnabled alone. For example, when an existing row is edited and its state is not NOTHING,
     * the search is disabled but Apply defaults stays usable.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Any transactionState other than NOTHING counts as processed, and that includes a null
        // state.
        boolean hasProcessedItems = this.editor.getModel().getNode()
                .getChildNamed(InternalConsumptionLight_.transactionState).getValue() != InternalConsumptionStateE.NOTHING;

        // isAdd is true when nothing is processed, or when the editor is adding and the process
        // flag is not TRUE. The add-row check below can also set it.
        boolean isAdd = (!hasProcessedItems || (this.editor.isAdding()
                && !Boolean.TRUE.equals(this.editor.getModel().getNode()
                .getChildNamed(InternalConsumptionComplete_.process).getValue())));

        if (this.editor.getModel().isAddRow()) {
            isAdd = true;
        }

        boolean doIt = isEnabled && isAdd;
        this.searchType.setEnabled(doIt);
        this.searchField.setEnabled(doIt);

        boolean groups = false;
        if (this.searchType.getElement().getSelectedItem().equals(Words.ProductComponent)
                && this.searchField.getElement().getNode().getValue() != null) {
            groups = true;
        }
        if (this.productGroups != null) {
            this.productGroups.setEnabled(groups && doIt);
        }

        this.amount.setEnabled(this.searchField.getElement().isItemSelected() && doIt);
        this.addButton.setEnabled(this.searchField.getElement().isItemSelected() && doIt);

        this.defaultTargetPosition.setEnabled(isEnabled);
        this.applyDefaults.setEnabled(isEnabled);
        this.overrideExisting.setEnabled(isEnabled);
        // Because isAdd is already true whenever hasProcessedItems is false, this amounts to
        // isEnabled && isAdd.
        this.process.setEnabled(isEnabled && (!hasProcessedItems || isAdd));

        this.cleanAll.setEnabled(doIt);
    }

    /**
     * Returns at once when already killed. Otherwise it kills each child control and nulls its
     * reference, then detaches this panel from the consumption date node. valueChanged and
     * updateArticle check these fields for null before they use them.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }

        super.kill();
        this.searchType.kill();
        this.searchType = null;
        this.searchField.kill();
        this.searchField = null;
        if (this.productGroups != null) {
            this.productGroups.kill();
        }
        this.productGroups = null;
        this.amount.kill();
        this.amount = null;
        this.addButton.kill();
        this.addButton = null;
        this.defaultTargetPosition.kill();
        this.applyDefaults.kill();
        this.overrideExisting.kill();
        this.process.kill();
        this.defaultTargetPosition = null;
        this.applyDefaults = null;
        this.overrideExisting = null;
        this.process = null;
        this.cleanAll.kill();
        this.cleanAll = null;
        if (this.currentStock != null) {
            this.currentStock.kill();
        }
        this.currentStock = null;

        // Any exception while reaching the date node is printed and swallowed, so kill still
        // completes.
        try {
            this.editor.getModel().getTypeSafeNode()
                    .getChildNamed(InternalConsumptionComplete_.consumptionDate).removeNodeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the panel to an internal consumption node. It caches movementInformations as movements
     * and movementDetailInformation as details. It gives the target box a new proxy node preset to
     * the NoPro production store's default position or, outside NoPro mode, the default internal
     * consumption waste store. Last, it listens for consumption date changes and binds the process
     * checkbox.
     */
    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);
        this.movements = node.getChildNamed(InternalConsumptionComplete_.movementInformations);
        this.details = node.getChildNamed(InternalConsumptionComplete_.movementDetailInformation);
        Node<SystemSettingsComplete> settingsNode = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        DTOProxyNode<StorePositionLight> pos = new DTOProxyNode<>();

        if (CompanyUtil.isNoPro(this.settings)) {
            NoProExchangeSettingsComplete noProSettings = NodeToolkit.getAffixClass(NoProExchangeSettingsComplete.class)
                    .getValue();
            pos.setValue(noProSettings.getProductionStore().getDefaultStorePosition(), 0L);
            this.defaultTargetPosition.getElement().setNode(pos);
        } else {
            pos.setValue(settingsNode.getValue().getDefaultInternalConsumptionWasteStore(), 0L);
            this.defaultTargetPosition.getElement().setNode(pos);
        }
        // Each setNode call adds this listener to the new node's consumptionDate; kill removes it
        // from the node the editor holds at that time.
        node.getChildNamed(InternalConsumptionComplete_.consumptionDate).addNodeListener(this);
        this.process.getElement().setNode(node.getChildNamed(InternalConsumptionComplete_.process));
    }

    /**
     * Runs when the consumption date changes. Allowed units depend on the date, so they are
     * recomputed for the article in the search field. updateSelectableUnits does nothing when that
     * value is null.
     */
    @Override
    public void valueChanged(final Node<?> node) {
        Node<BasicArticleComplete> articleNode = null;
        if (this.searchField != null) {
            articleNode = (Node<BasicArticleComplete>) this.searchField.getElement().getNode();
        }

        if (articleNode != null) {
            this.updateSelectableUnits(articleNode.getValue(BasicArticleComplete.class));
        }
    }

    /**
     * Only value changes of the date node matter, so the three child callbacks are left empty.
     */
    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>[] nodes) {
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Places everything at absolute positions in two rows. Row one starts at verticalBorder and
     * holds the search type (120 wide), the search field (240), the optional stock label (120),
     * the optional groups (240) and then the amount, with Add and Clear all following. Row two
     * starts below the search type and holds the target box (300 wide), Apply defaults, Override
     * and Process. Neighbours are separated by inner_horizontalBorder.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            ComponentSearchDetailsPanel.this.searchType.setLocation(ComponentSearchDetailsPanel.this.horizontalBorder,
                    ComponentSearchDetailsPanel.this.verticalBorder);
            ComponentSearchDetailsPanel.this.searchType.setSize(120,
                    (int) ComponentSearchDetailsPanel.this.searchType.getPreferredSize().getHeight());

            ComponentSearchDetailsPanel.this.searchField.setLocation(ComponentSearchDetailsPanel.this.searchType.getX()
                    + ComponentSearchDetailsPanel.this.searchType.getWidth()
                    + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                    ComponentSearchDetailsPanel.this.verticalBorder);
            ComponentSearchDetailsPanel.this.searchField.setSize(240,
                    (int) ComponentSearchDetailsPanel.this.searchField.getPreferredSize().getHeight());

            // currentX tracks the right edge of the last placed control, so a missing stock label
            // or group combo leaves no gap.
            int currentX =
                    ComponentSearchDetailsPanel.this.searchField.getX()
                            + ComponentSearchDetailsPanel.this.searchField.getWidth();

            if (ComponentSearchDetailsPanel.this.currentStock != null) {
                ComponentSearchDetailsPanel.this.currentStock
                        .setLocation(currentX + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                                ComponentSearchDetailsPanel.this.verticalBorder);
                ComponentSearchDetailsPanel.this.currentStock.setSize(120,
                        (int) ComponentSearchDetailsPanel.this.currentStock.getPreferredSize().getHeight());
                currentX = ComponentSearchDetailsPanel.this.currentStock.getX()
                        + ComponentSearchDetailsPanel.this.currentStock.getWidth();
            }

            if (ComponentSearchDetailsPanel.this.productGroups != null) {
                ComponentSearchDetailsPanel.this.productGroups
                        .setLocation(currentX + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                                ComponentSearchDetailsPanel.this.verticalBorder);
                ComponentSearchDetailsPanel.this.productGroups.setSize(240,
                        (int) ComponentSearchDetailsPanel.this.productGroups.getPreferredSize().getHeight());
                currentX = ComponentSearchDetailsPanel.this.productGroups.getX()
                        + ComponentSearchDetailsPanel.this.productGroups.getWidth();
            }

            ComponentSearchDetailsPanel.this.amount.setLocation(
                    currentX + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                    ComponentSearchDetailsPanel.this.verticalBorder);
            ComponentSearchDetailsPanel.this.amount
                    .setSize(ComponentSearchDetailsPanel.this.amount.getPreferredSize());

            // Bottom-aligns the button with the amount: verticalBorder + amount height − button
            // preferred height. For example, a border of 5, an amount height of 40 and a button
            // height of 25 give y = 20.
            ComponentSearchDetailsPanel.this.addButton.setLocation(
                    ComponentSearchDetailsPanel.this.amount.getX() + ComponentSearchDetailsPanel.this.amount.getWidth()
                            + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                    (int) (ComponentSearchDetailsPanel.this.verticalBorder + ComponentSearchDetailsPanel.this.amount
                            .getHeight() - ComponentSearchDetailsPanel.this.addButton.getPreferredSize().getHeight()));
            ComponentSearchDetailsPanel.this.addButton
                    .setSize(ComponentSearchDetailsPanel.this.addButton.getPreferredSize());

            // Clear all shares Add's y and sits one inner_horizontalBorder to its right.
            ComponentSearchDetailsPanel.this.cleanAll
                    .setLocation(ComponentSearchDetailsPanel.this.addButton.getX()
                                    + ComponentSearchDetailsPanel.this.addButton.getWidth()
                                    + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                            ComponentSearchDetailsPanel.this.addButton.getY());
            ComponentSearchDetailsPanel.this.cleanAll
                    .setSize(ComponentSearchDetailsPanel.this.cleanAll.getPreferredSize());

            ComponentSearchDetailsPanel.this.defaultTargetPosition.setLocation(
                    ComponentSearchDetailsPanel.this.horizontalBorder,
                    ComponentSearchDetailsPanel.this.searchType.getY()
                            + ComponentSearchDetailsPanel.this.searchType.getHeight()
                            + ComponentSearchDetailsPanel.this.inner_verticalBorder);
            ComponentSearchDetailsPanel.this.defaultTargetPosition.setSize(300,
                    (int) ComponentSearchDetailsPanel.this.defaultTargetPosition.getPreferredSize().getHeight());

            // Bottom-aligns Apply defaults with the target box, using the same subtraction as the
            // Add button.
            ComponentSearchDetailsPanel.this.applyDefaults.setLocation(
                    ComponentSearchDetailsPanel.this.defaultTargetPosition.getX()
                            + ComponentSearchDetailsPanel.this.defaultTargetPosition.getWidth()
                            + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                    (int) (ComponentSearchDetailsPanel.this.defaultTargetPosition.getY()
                            + ComponentSearchDetailsPanel.this.defaultTargetPosition.getHeight()
                            - ComponentSearchDetailsPanel.this.applyDefaults.getPreferredSize().getHeight()));
            ComponentSearchDetailsPanel.this.applyDefaults
                    .setSize(ComponentSearchDetailsPanel.this.applyDefaults.getPreferredSize());

            // Centers the checkbox on Apply defaults: its y plus half the height difference. For
            // example, y 50 with heights 26 and 20 gives 50 + 3 = 53.
            ComponentSearchDetailsPanel.this.overrideExisting.setLocation(
                    ComponentSearchDetailsPanel.this.applyDefaults.getX()
                            + ComponentSearchDetailsPanel.this.applyDefaults.getWidth()
                            + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                    (int) (ComponentSearchDetailsPanel.this.applyDefaults.getY()
                            + (ComponentSearchDetailsPanel.this.applyDefaults.getHeight()
                                    - ComponentSearchDetailsPanel.this.overrideExisting.getPreferredSize()
                                            .getHeight())
                                            / 2));
            ComponentSearchDetailsPanel.this.overrideExisting
                    .setSize(ComponentSearchDetailsPanel.this.overrideExisting.getPreferredSize());

            // Process uses the same vertical offset as Override, computed from Override's
            // preferred height.
            ComponentSearchDetailsPanel.this.process.setLocation(
                    ComponentSearchDetailsPanel.this.overrideExisting.getX()
                            + ComponentSearchDetailsPanel.this.overrideExisting.getWidth()
                            + ComponentSearchDetailsPanel.this.inner_horizontalBorder,
                    (int) (ComponentSearchDetailsPanel.this.applyDefaults.getY()
                            + (ComponentSearchDetailsPanel.this.applyDefaults.getHeight()
                            - ComponentSearchDetailsPanel.this.overrideExisting.getPreferredSize()
                            .getHeight())
                            / 2));
            ComponentSearchDetailsPanel.this.process
                    .setSize(ComponentSearchDetailsPanel.this.process.getPreferredSize());
        }

        /**
         * Height is verticalBorder + amount height + inner_verticalBorder + target box height +
         * verticalBorder; for example, 5 + 40 + 5 + 45 + 5 = 100. The first row's height is taken
         * from the amount alone, and width is reported as 0.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = ComponentSearchDetailsPanel.this.verticalBorder;
            h += ComponentSearchDetailsPanel.this.amount.getPreferredSize().getHeight();
            h += ComponentSearchDetailsPanel.this.inner_verticalBorder;
            h += ComponentSearchDetailsPanel.this.defaultTargetPosition.getPreferredSize().getHeight();
            h += ComponentSearchDetailsPanel.this.verticalBorder;
            return new Dimension(0, h);
        }
    }

    /**
     * Reacts only to SELECTED, so the DESELECTED event from the same change does not reset the
     * search a second time.
     */
    @Override
    public void itemStateChanged(final ItemEvent event) {
        if (event.getStateChange() == ItemEvent.SELECTED) {
            this.configSearchFieldAndAmount();
        }
    }

    /**
     * Runs when the user picks a search hit. It moves focus to the next input (the group combo for
     * ProductComponent, the amount otherwise) and prepares the amount for the type. For articles
     * and product variants, if the node does not yet hold the complete DTO, a loader starts with
     * the light value and a RemoteLoader callback. That callback calls the matching update method,
     * or shows a dialog on error. Recipe and work values go straight to their update methods.
     */
    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) throws ClientServerCallException {
        if (this.searchType.getElement().getSelectedItem().equals(Words.Article)) {
            if (source.isItemSelected()) {
                this.amount.requestFocusInWindowNow();
                if (n.getValue(BasicArticleComplete.class) == null) {
                    new BasicArticleLoader((BasicArticleReference) n.getValue(BasicArticleLight.class),
                            new RemoteLoader() {

                                @Override
                                public void remoteObjectLoaded(final Node<?> node) {
                                    ComponentSearchDetailsPanel.this.updateArticle(node);
                                }

                                @Override
                                public void errorOccurred(final ClientException exception) {
                                    InnerPopupFactory.showErrorDialog(exception, ComponentSearchDetailsPanel.this);
                                }
                            }, n, this);
                } else {
                    this.updateArticle(n);
                }
            }
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.Product)) {
            if (source.isItemSelected()) {
                this.amount.requestFocusInWindowNow();
                if (n.getValue(ProductVariantComplete.class) == null) {
                    new ProductVariantLoader(n.getValue(ProductVariantLight.class),
                            new RemoteLoader() {

                                @Override
                                public void remoteObjectLoaded(final Node<?> node) {
                                    ComponentSearchDetailsPanel.this.updateProduct(node);
                                }

                                @Override
                                public void errorOccurred(final ClientException exception) {
                                    InnerPopupFactory.showErrorDialog(exception, ComponentSearchDetailsPanel.this);
                                }
                            }, n, this);
                } else {
                    this.updateProduct(n);
                }
            }
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.Recipe)) {
            if (source.isItemSelected()) {
                this.amount.requestFocusInWindowNow();
                this.updateRecipeComponent(n);
            }
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.ProductComponent)) {
            if (source.isItemSelected()) {
                this.productGroups.requestFocusInWindowNow();

                if (n.getValue(ProductVariantComplete.class) == null) {
                    new ProductVariantLoader(n.getValue(ProductVariantLight.class),
                            new RemoteLoader() {

                                @Override
                                public void remoteObjectLoaded(final Node<?> node) {
                                    ComponentSearchDetailsPanel.this.updateProductComponent(node);
                                }

                                @Override
                                public void errorOccurred(final ClientException exception) {
                                    InnerPopupFactory.showErrorDialog(exception, ComponentSearchDetailsPanel.this);
                                }
                            }, n, this);
                } else {
                    this.updateProductComponent(n);
                }
            }
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.HourlyWork)) {
            if (source.isItemSelected()) {
                this.amount.requestFocusInWindowNow();
                this.updateHourlyWork(n);
            }
        } else if (this.searchType.getElement().getSelectedItem().equals(Words.FixWork)) {
            if (source.isItemSelected()) {
                this.amount.requestFocusInWindowNow();
                this.updateFixWork(n);
            }
        }
    }

    /**
     * Sets the amount node to 0 in the system's default time unit, makes that the only unit
     * offered, and sets setMaxKommaStellen to 2.
     */
    private void updateHourlyWork(final Node<?> n) {
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        this.amount.getElement().setMaxKommaStellen(2);

        QuantityComplete q = new QuantityComplete(0.0D, s.getDefaultTimeUnit());
        this.amount.getElement()
                .setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
        List<UnitComplete> list = new ArrayList<>();
        list.add(s.getDefaultTimeUnit());
        this.amount.getElement()
                .setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));

        this.setEnabled(this.isEnabled());
    }

    /**
     * Same as updateHourlyWork, but uses the piece unit as the single unit.
     */
    private void updateFixWork(final Node<?> n) {
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        this.amount.getElement().setMaxKommaStellen(2);

        QuantityComplete q = new QuantityComplete(0.0D, s.getPieceUnit());
        this.amount.getElement()
                .setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
        List<UnitComplete> list = new ArrayList<>();
        list.add(s.getPieceUnit());
        this.amount.getElement()
                .setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));

        this.setEnabled(this.isEnabled());
    }

    /**
     * Sets the amount to 0 pieces, with the piece unit as the only choice, and sets
     * setMaxKommaStellen to -1.
     */
    private void updateProduct(final Node<?> n) {
        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        this.amount.getElement().setMaxKommaStellen(-1);

        QuantityComplete q = new QuantityComplete(0.0D, s.getPieceUnit());
        this.amount.getElement()
                .setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
        List<UnitComplete> list = new ArrayList<>();
        list.add(s.getPieceUnit());
        this.amount.getElement()
                .setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));

        this.setEnabled(this.isEnabled());
    }

    /**
     * Offers only the unit of the recipe's current variant yield; for example, a yield measured in
     * litres offers only litres. addRecipe later resolves the variant for the consumption date
     * instead of the current one.
     */
    private void updateRecipeComponent(final Node<?> n) {
        this.amount.getElement().setMaxKommaStellen(-1);

        QuantityComplete q = new QuantityComplete(0.0D,
                n.getValue(RecipeComplete.class).getCurrentVariant().getYield().getUnit());
        this.amount.getElement()
                .setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
        List<UnitComplete> list = new ArrayList<>();
        list.add(q.getUnit());
        this.amount.getElement()
                .setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));

        this.setEnabled(this.isEnabled());
    }

    /**
     * Sets the amount to 0 pieces like updateProduct. It then refills the group combo from the
     * loaded variant node's productComponentGroups child, and setEnabled can enable that combo
     * because a search value is now present.
     */
    protected void updateProductComponent(final Node<?> node) {
        this.amount.getElement().setMaxKommaStellen(-1);

        SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        QuantityComplete q = new QuantityComplete(0.0D, s.getPieceUnit());
        this.amount.getElement()
                .setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
        List<UnitComplete> list = new ArrayList<>();
        list.add(s.getPieceUnit());
        this.amount.getElement()
                .setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(list));

        this.productGroups.getElement().refreshPossibleValues(
                node.getChildNamed(ComplexProductVariantComplete_.productComponentGroups));
        this.setEnabled(this.isEnabled());
    }

    /**
     * Can be reached from a loader callback, so it returns early when amount has been nulled by
     * kill, checking both before and after reading the article. It sets the amount to 0 in the
     * article's float store unit, narrows the units, runs ComponentSearchDetailsPanelClosure5 with
     * the article on ThreadSafeLoader, and refreshes enablement.
     */
    protected void updateArticle(final Node<?> n) {
        if (this.amount == null || this.amount.getElement() == null) {
            return;
        }
        this.amount.getElement().setMaxKommaStellen(-1);

        BasicArticleComplete article = n.getValue(BasicArticleComplete.class);

        if (article == null) {
            return;
        }

        QuantityComplete q = new QuantityComplete(0.0D, article.getFloatStoreUnit());
        if (this.amount == null || this.amount.getElement() == null) {
            return;
        }
        this.amount.getElement()
                .setNode(INodeCreator.getDefaultImpl().getNode4DTO(q, false, false));
        this.updateSelectableUnits(n.getValue(BasicArticleComplete.class));

        ThreadSafeExecutable run = new ComponentSearchDetailsPanelClosure5(this, article);
        ThreadSafeLoader.run(run);
        this.setEnabled(this.isEnabled());
    }

    /**
     * Asks StoreToolkit which units may be used for internal consumption of this article at the
     * consumption date for the current user, and offers them in the amount field. It preselects
     * the base unit if allowed, else the float store unit, else the first listed unit. For
     * example, allowed units [box, piece] with base unit piece select piece. A null article leaves
     * the units unchanged.
     */
    protected void updateSelectableUnits(final BasicArticleComplete articleComplete) {
        if (articleComplete != null) {
            Date date = (Date) this.editor.getModel().getNode()
                    .getChildNamed(InternalConsumptionComplete_.consumptionDate).getValue();
            List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(articleComplete, null,
                    new Timestamp(date.getTime()), TransactionType.INTERNAL_CONSUMPTION, this.currentUser, null, null,
                    this.settings);
            this.amount.getElement()
                    .setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));
            // With no allowed unit, the selection is cleared and Add is disabled.
            if (possibleUnits.isEmpty()) {
                this.amount.getElement().clearSelectedUnit();
                this.addButton.setEnabled(false);
            } else if (possibleUnits.contains(articleComplete.getBaseUnit())) {
                this.amount.getElement().setSelectedUnit(articleComplete.getBaseUnit());
            } else if (possibleUnits.contains(articleComplete.getFloatStoreUnit())) {
                this.amount.getElement().setSelectedUnit(articleComplete.getFloatStoreUnit());
            } else {
                this.amount.getElement().setSelectedUnit(possibleUnits.get(0));
            }
        }
    }

    /**
     * Returns an empty list, so this panel contributes no validation messages.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        return validationObjects;
    }
}
