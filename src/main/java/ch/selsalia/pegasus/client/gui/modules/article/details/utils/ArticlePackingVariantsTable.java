/*
 * Edits an article's packaging quantities and the units chosen from them, bound to an article node
 * passed to setNode. When the system settings allow packing variants, a left-hand table lists
 * dated variants, and selecting a row points the packaging table and formula label at that
 * variant's quantity list. Otherwise only the first variant's list is shown. After every binding
 * or variant change, the units used by the quantities are gathered and used to rebuild the choice
 * nodes behind the price, main store, float store and base unit fields. Price unit and main store
 * unit changes are observed to refresh supplier conditions and show notices, so setNode must run
 * before any of the other public methods.
 */
package ch.selsalia.pegasus.client.gui.modules.article.details.utils;

import ch.selsalia.pegasus.client.converter.FormulaConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.SupplierConditionDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.icons.impl.EditOnAddOnlyIcon;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.panels.DefaultPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.TemporalVariantInserter;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SelectBaseUnitE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Panel that owns the article node binding and listens to two of its child nodes; the nested
 * Layout places every child by hand, and the inner row and inserter classes serve only the
 * validity table.
 */
public class ArticlePackingVariantsTable extends DefaultPanel implements Nodable, MutableFocusContainer, Focusable,
        NodeListener {

    /**
     * Null when the settings forbid packing variants; each use of it sits behind a check of
     * isPackingVariantsAllowed.
     */
    private final Table2 validityTable;

    /**
     * Created with the packingQuantitiesVariants field and this panel, and then given a concrete
     * quantity list either by setNode or by the validity table's selection listener.
     */
    private final ArticlePackagingTable packingTable;

    /**
     * Exists only together with the validity table, as the divider between it and the packaging
     * table.
     */
    private final VerticalSeparator sep;

    /**
     * Formats the same quantity list node that the packaging table shows, using FormulaConverter,
     * and is re-rendered at the end of each unit rebuild.
     */
    private TextLabel formulaString;

    /**
     * Null until the first setNode; every method that walks the article tree needs it set.
     */
    private Node<BasicArticleComplete> articleNode;

    private final RDProvider provider;

    /**
     * Its children are unit nodes offered by the price, main store and float store combos;
     * ensureUnitsAreSelectableForStoreUnit keeps them equal to the units reachable from the
     * packaging quantities.
     */
    private final Node storeUnitSelectionNode;

    /**
     * Children offered by the base unit combo. Depending on the base unit setting, it may be
     * replaced by the store unit node itself, after which both fields share one node.
     */
    private Node storeUnitBASESelectionNode;

    private TitledItem<RDComboBox> priceUnitCombo;

    private TitledItem<RDComboBox> mainStoreUnitCombo;

    private TitledItem<RDComboBox> floatStoreUnitCombo;

    /**
     * Holds a ComboBox in add mode and a read-only TextLabel otherwise; setNode casts the element
     * according to addRow.
     */
    private TitledItem<Component> baseUnit;

    /**
     * Created only in add mode, to show which base unit restriction the settings impose; null
     * otherwise, which the layout checks.
     */
    private TextLabel baseUnitRestrictionPanel;

    /**
     * Created only in add mode; its null check in the layout also gates placing the restriction
     * text.
     */
    private EditOnAddOnlyIcon editOnAddOnlyIcon;

    /**
     * Last known price unit, taken from the article in setNode and replaced whenever a price unit
     * change is handled.
     */
    private UnitComplete oldUnit;

    /**
     * May be null; both places that call it check first.
     */
    private SupplierConditionDetailsPanel supplierConditionPanel;

    /**
     * True when the panel edits a new article: it makes the base unit editable, adds the icon and
     * restriction text, and suppresses the notice dialogs when the store unit changes.
     */
    private boolean addRow = false;

    /**
     * Read once in the constructor; decides whether variants are shown, how base unit choices are
     * restricted, and whether unit changes propagate to supplier data.
     */
    private SystemSettingsComplete settings;

    /**
     * Builds every child component. The validity table and separator exist only when the settings
     * allow variants, and the add-mode extras exist only when addRow is true. No data is bound
     * until setNode.
     */
    public ArticlePackingVariantsTable(final RDProvider provider, final Node storeUnitSelectionNode,
            final Node storeUnitBASESelectionNode,
            final SupplierConditionDetailsPanel supplierConditionPanel, final boolean addRow) {
        this.provider = provider;
        this.storeUnitSelectionNode = storeUnitSelectionNode;
        this.supplierConditionPanel = supplierConditionPanel;
        this.storeUnitBASESelectionNode = storeUnitBASESelectionNode;
        this.addRow = addRow;
        this.packingTable = new ArticlePackagingTable(provider, BasicArticleComplete_.packingQuantitiesVariants, this);
        if (addRow) {
            this.baseUnit = new TitledItem<Component>(
                    new ComboBox(null, null, ConverterRegistry.getConverter(UnitConverter.class)),
                    Words.BaseUnit,
                    TitledItem.TitledItemOrientation.NORTH);
            this.editOnAddOnlyIcon = new EditOnAddOnlyIcon();
        }
        else {
            this.baseUnit = new TitledItem<Component>(
                    new TextLabel(null, ConverterRegistry.getConverter(UnitConverter.class)),
                    Words.BaseUnit,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        // Must be assigned before the isPackingVariantsAllowed call just below, which reads this
        // field.
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (isPackingVariantsAllowed()) {
            this.validityTable = new Table2(true, Words.Add, false, false);
            this.validityTable.setHasLastLine(false);
            // Adding inserts a new dated variant into the variants list through
            // PackingBaseInserter. Removing relays out the panel. Both then rebuild the unit
            // choices, because the set of quantities and their unit systems may have changed.
            this.validityTable.setButtonHandler(new Table2ButtonHandler() {

                @Override
                public void addButtonPressed(final int x, final int y, final Button source) {
                    new PackingBaseInserter().insertNewVariant(ArticlePackingVariantsTable.this,
                            ArticlePackingVariantsTable.this.validityTable.getModel().getNode());
                    ArticlePackingVariantsTable.this.ensureUnitsAreSelectableForStoreUnit();
                }

                @Override
                public void childRemoved() {
                    ArticlePackingVariantsTable.this.revalidate();
                    ArticlePackingVariantsTable.this.ensureUnitsAreSelectableForStoreUnit();
                }
            });
            // Fixed width of the delete column: the cell padding on both sides plus the small
            // delete button width. For example, padding 4 and a 20 pixel button give 28, used as
            // minimum, maximum and preferred width.
            int tw = this.validityTable.getCellPadding() * 2 + DeleteButton
                    .getPreferredWidth(SizedSkin1Field.SkinSize.SMALL);
            List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            // Start and end columns have a minimum of 30 pixels and no upper bound. With xExpand
            // 0.5 each they share spare width equally, while the delete column, at 0, stays at its
            // fixed width.
            columns.add(new TableColumnInfo(Words.Start, null, null, null, "", 30, Integer.MAX_VALUE, 30));
            columns.add(new TableColumnInfo(Words.End, null, null, null, "", 30, Integer.MAX_VALUE, 30));
            columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
            columns.get(0).setxExpand(0.5);
            columns.get(1).setxExpand(0.5);
            columns.get(2).setxExpand(0);
            // Row factory: every variant row is rendered by TableRowImplBase with one control
            // slot.
            Table2Model tModel = new Table2Model(columns, (model) -> {
                return new TableRowImplBase(model, Table2RowPanel.TableControlsType.ONE);
            });
            this.validityTable.setModel(tModel);

            // Selecting a variant rebinds the packaging table and formula label to that variant's
            // quantity list. A null panel, such as after a deselection, leaves them on the
            // previously shown list.
            this.validityTable.getModel().addTableSelectionListener((table, panel) -> {
                if (panel != null) {
                    Node listOfPackaging = panel.getModel().getNode()
                            .getChildNamed(PackagingQuantityBaseComplete_.packingQuantities);
                    ArticlePackingVariantsTable.this.packingTable.setNode(listOfPackaging);
                    ArticlePackingVariantsTable.this.formulaString.setNode(listOfPackaging);
                }
            });
        }
        else {
            this.validityTable = null;
        }
        // The three unit combos are bound and filled with choices only in setNode, from
        // storeUnitSelectionNode.
        this.priceUnitCombo = new TitledItem<>(
                new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class)),
                Words.PriceUnit, TitledItem.TitledItemOrientation.NORTH);
        this.mainStoreUnitCombo = new TitledItem<>(
                new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class)),
                Words.MainStoreUnit, TitledItem.TitledItemOrientation.NORTH);
        this.floatStoreUnitCombo = new TitledItem<>(
                new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class)),
                Words.FloatStoreUnit, TitledItem.TitledItemOrientation.NORTH);
        this.formulaString = new TextLabel(null, ConverterRegistry.getConverter(FormulaConverter.class));
        this.formulaString.setProgress(1f);
        // Makes the label also follow rows being added to or removed from the bound list, not only
        // value changes.
        this.formulaString.listenToChildAddRemove(true);

        // Add order does not decide placement; Layout positions each field explicitly.
        setLayout(new Layout());
        if (isPackingVariantsAllowed()) {
            this.sep = new VerticalSeparator();
            add(this.validityTable);
            add(this.sep);
        }
        else {
            this.sep = null;
        }
        add(this.packingTable);
        add(this.formulaString);
        add(this.priceUnitCombo);
        add(this.mainStoreUnitCombo);
        add(this.baseUnit);
        add(this.floatStoreUnitCombo);
        // The restriction text matches the three base unit branches in
        // ensureUnitsAreSelectableForStoreUnit: mass and piece only, a configured list, or no
        // restriction.
        if (addRow) {
            this.baseUnitRestrictionPanel = new TextLabel();
            if (SelectBaseUnitE.ONLY_MASS_AND_PIECE.equals(this.settings.getSelectBaseUnits())) {
                this.baseUnitRestrictionPanel.setText(Words.BaseUnitRestriction);
            }
            else if (SelectBaseUnitE.CONFIGURATION.equals(this.settings.getSelectBaseUnits())) {
                this.baseUnitRestrictionPanel.setText(Words.ConfigurationOfBaseUnit);
            }
            else {
                this.baseUnitRestrictionPanel.setText(Words.NoBaseUnitRestriction);
            }
            add(this.baseUnitRestrictionPanel);
            add(this.editOnAddOnlyIcon);
        }
    }

    public Node getStoreUnitSelectionNode() {
        return this.storeUnitSelectionNode;
    }

    /**
     * A null setting counts as not allowed, because only Boolean.TRUE passes the equals check.
     */
    private boolean isPackingVariantsAllowed() {
        return Boolean.TRUE.equals(this.settings.getAllowPackingTableVariants());
    }

    /**
     * Handles a new price unit. In edit mode it shows a first notice about the order interval,
     * then refreshes the supplier condition panel, stores the unit, and shows a second notice
     * listing prices and conditions to review. In add mode only the refresh and the store happen.
     */
    private void ensureSupplierConditionPrice(final UnitComplete newStoreUnit) {
        long start = System.currentTimeMillis();
        BasicArticleComplete artC = this.articleNode
                .getValue(BasicArticleComplete.class);
        if (addRow == false) {
            List<ScreenValidationObject> values = new ArrayList<>();
            values.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
                    Words.SupplierOrderIntervalAutoChanged));

            InnerPopupFactory.showMessageDialog(
                    values, Words.StoreUnitChanged,
                    Words.ChangeOfStoreUnitEffectsSupplierConditonEtc,
                    this);
        }
        // Skipped when the panel was built without a supplier condition panel.
        if (this.supplierConditionPanel != null) {
            this.supplierConditionPanel.updateCurrent();
        }
        // Recorded after the supplier panel refresh, so that refresh runs while this field still
        // holds the previous unit.
        this.oldUnit = newStoreUnit;

        if (addRow == false) {
            List<ScreenValidationObject> values = new ArrayList<>();
            values.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
                    Words.SupplierPriceAutoChanged));
            values.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
                    Words.StandardArticlePriceAutoChanged));
            values.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
                    Words.PleaseReviewSuppliersOrderInterval));
            values.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE,
                    Words.PleaseReviewStoreConditions));

            InnerPopupFactory.showMessageDialog(
                    values, Words.StoreUnitChanged, Words.ChangeOfStoreUnitEffectsSupplierConditonEtc,
                    this);
        }
    }

    /**
     * Rebuilds the unit choices. For every quantity in every variant it takes the unit's system
     * and collects all units on its chains, then makes the store unit node hold exactly that set
     * by removing extra children and adding missing ones. Each quantity is expected to have a
     * unit. Example: one quantity in a system whose base B has sub unit S and super unit U yields
     * {B, S, U}, so an old child for an unrelated unit is removed and B, S and U remain or are
     * added.
     */
    public void ensureUnitsAreSelectableForStoreUnit() {
        Iterator<Node<?>> it = this.articleNode.getChildNamed(BasicArticleComplete_.packingQuantitiesVariants)
                .getFailSafeChildIterator();
        Set<UnitComplete> units = new HashSet<>();
        while (it.hasNext()) {
            Node<PackagingQuantityBaseComplete> n = (Node<PackagingQuantityBaseComplete>) it.next();
            Iterator<Node<?>> it2 = n.getChildNamed(PackagingQuantityBaseComplete_.packingQuantities)
                    .getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node<PackagingQuantityComplete> p = (Node<PackagingQuantityComplete>) it2.next();
                UnitComplete unit = p.getChildNamed(PackagingQuantityComplete_.unit).getValue();
                // The set removes duplicates when several quantities use the same unit system.
                units.addAll(getUnitsForUnitSystem(unit.getUnitSystem()));
            }
        }
        // Maps units already present as children so that the adding loop skips them and no unit
        // appears twice. Children are removed while the fail-safe iterator walks them.
        Map<UnitComplete, Node<UnitComplete>> childIndex = new HashMap<>();
        it = this.storeUnitSelectionNode.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<UnitComplete> n = (Node<UnitComplete>) it.next();
            if (!units.contains(n.getValue())) {
                this.storeUnitSelectionNode.removeChild(n, 0L);
            }
            else {
                childIndex.put(n.getValue(), n);
            }
        }
        for (UnitComplete unit : units) {
            if (childIndex.containsKey(unit)) {
                continue;
            }
            // Only units with no existing child reach this point, each wrapped in a fresh node
            // built from the DTO.
            this.storeUnitSelectionNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(unit, true, true), 0L);
        }
        // Mass and piece mode: a base unit must be in the collected set and must belong either to
        // the system of the default customs penalty unit or to the system of the piece unit.
        // Children failing either test are removed, and qualifying units are added.
        if (SelectBaseUnitE.ONLY_MASS_AND_PIECE.equals(this.settings.getSelectBaseUnits())) {
            UnitSystemComplete massUnitSystem = this.settings.getDefaultCustomsPenaltyUnit().getUnitSystem();
            UnitSystemComplete pieceUnitSystem = this.settings.getPieceUnit().getUnitSystem();
            childIndex = new HashMap<>();
            it = this.storeUnitBASESelectionNode.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<UnitComplete> n = (Node<UnitComplete>) it.next();
                if (!n.getValue().getUnitSystem().equals(massUnitSystem)
                        && !n.getValue().getUnitSystem().equals(pieceUnitSystem)) {
                    this.storeUnitBASESelectionNode.removeChild(n, 0L);
                }
                else if (!units.contains(n.getValue())) {
                    this.storeUnitBASESelectionNode.removeChild(n, 0L);
                }
                else {
                    childIndex.put(n.getValue(), n);
                }
            }
            for (UnitComplete unit : units) {
                if (childIndex.containsKey(unit)) {
                    continue;
                }
                if (unit.getUnitSystem().equals(massUnitSystem) || unit.getUnitSystem().equals(pieceUnitSystem)) {
                    this.storeUnitBASESelectionNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(unit, true, true), 0L);
                }
            }
        }
        else if (SelectBaseUnitE.CONFIGURATION.equals(this.settings.getSelectBaseUnits())) {
            List<UnitComplete> unitList = this.settings.getUnitListForBaseUnit();
            childIndex = new HashMap<>();
            it = this.storeUnitBASESelectionNode.getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<UnitComplete> n = (Node<UnitComplete>) it.next();
                if (!unitList.contains(n.getValue())) {
                    this.storeUnitBASESelectionNode.removeChild(n, 0L);
                }
                else {
                    childIndex.put(n.getValue(), n);
                }
            }
            for (UnitComplete unit : unitList) {
                if (childIndex.containsKey(unit)) {
                    continue;
                }
                this.storeUnitBASESelectionNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(unit, true, true), 0L);
            }
        }
        else {
            // No restriction: the base unit field now refers to the store unit node, so both
            // combos offer the same choices from here on.
            this.storeUnitBASESelectionNode = this.storeUnitSelectionNode;
        }

        // Re-renders the formula, since the unit set behind it may have changed.
        this.formulaString.updateString();
    }

    /**
     * Passes the request on to the supplier condition panel; does nothing when there is none.
     */
    public void updateOrderIntervalUnits() {
        if (this.supplierConditionPanel != null) {
            this.supplierConditionPanel.updateOrderIntervalUnits();
        }
    }

    /**
     * Collects a unit system's units by walking from its base unit down through getSubUnit and,
     * separately, up through getSuperUnit. The base unit is added on both walks, and the set keeps
     * it once. A null system gives an empty set. Only these two straight chains from the base are
     * followed.
     */
    private Set<UnitComplete> getUnitsForUnitSystem(final UnitSystemComplete unitSystem) {
        Set<UnitComplete> units = new HashSet<>();
        if (unitSystem != null) {
            UnitComplete unit;
            unit = unitSystem.getBaseUnit();
            while (unit != null) {
                units.add(unit);
                unit = unit.getSubUnit();
            }

            unit = unitSystem.getBaseUnit();
            while (unit != null) {
                units.add(unit);
                unit = unit.getSuperUnit();
            }
        }

        return units;
    }

    /**
     * Focus order runs from the validity table through the packaging table to the price, main
     * store, float store and base unit fields.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.validityTable);
        CheckedListAdder.addToList(focusList, this.packingTable);
        CheckedListAdder.addToList(focusList, this.priceUnitCombo);
        CheckedListAdder.addToList(focusList, this.mainStoreUnitCombo);
        CheckedListAdder.addToList(focusList, this.floatStoreUnitCombo);
        CheckedListAdder.addToList(focusList, this.baseUnit);
        return focusList;
    }

    /**
     * The panel keeps no visible container; the call is ignored.
     */
    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
    }

    /**
     * Focus is left to the components listed by getFocusComponents.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * No component receives selection on the panel's behalf.
     */
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Binds the panel to an article. It first detaches from the previous article, then attaches
     * listeners to the price unit and main store unit children and hands the variant or quantity
     * lists to the tables. It rebuilds the unit choices and only then refreshes and binds each
     * combo, so their possible values are current.
     */
    @Override
    public void setNode(final Node<?> node) {
        if (this.articleNode != null) {
            this.articleNode.removeNodeListener(this);
            this.articleNode.getChildNamed(BasicArticleComplete_.priceUnit).removeNodeListener(this);
            this.articleNode.getChildNamed(BasicArticleComplete_.mainStoreUnit).removeNodeListener(this);
        }
        this.articleNode = (Node<BasicArticleComplete>) node;
        // Starts from the article's current price unit, so a later change event is handled against
        // the right previous value.
        this.oldUnit = this.articleNode.getChildNamed(BasicArticleComplete_.priceUnit).getValue();
        this.articleNode.getChildNamed(BasicArticleComplete_.priceUnit).addNodeListener(this);
        this.articleNode.getChildNamed(BasicArticleComplete_.mainStoreUnit).addNodeListener(this);
        if (isPackingVariantsAllowed()) {
            // With variants, the packaging table stays on its previous list until a variant row is
            // selected.
            this.validityTable.getModel().setNode(node.getChildNamed(BasicArticleComplete_.packingQuantitiesVariants));
        }
        else {
            // Without variants, the article must hold at least one variant, since the first one
            // supplies the quantity list.
            Node listOfPackaging = node.getChildNamed(BasicArticleComplete_.packingQuantitiesVariants).getChildAt(0)
                    .getChildNamed(PackagingQuantityBaseComplete_.packingQuantities);
            this.packingTable.setNode(listOfPackaging);
            this.formulaString.setNode(listOfPackaging);
        }
        // Has to run before the refresh calls below, which read the choice nodes it rebuilds; it
        // may also replace storeUnitBASESelectionNode.
        ensureUnitsAreSelectableForStoreUnit();
        this.priceUnitCombo.getElement().refreshPossibleValues(this.storeUnitSelectionNode);
        this.priceUnitCombo.getElement().setNode(this.articleNode.getChildNamed(BasicArticleComplete_.priceUnit));
        this.mainStoreUnitCombo.getElement().refreshPossibleValues(this.storeUnitSelectionNode);
        this.mainStoreUnitCombo.getElement().setNode(this.articleNode.getChildNamed(BasicArticleComplete_.mainStoreUnit));
        this.floatStoreUnitCombo.getElement().refreshPossibleValues(this.storeUnitSelectionNode);
        this.floatStoreUnitCombo.getElement()
                .setNode(this.articleNode.getChildNamed(BasicArticleComplete_.floatStoreUnit));
        if (addRow) {
            ((ComboBox) this.baseUnit.getElement()).refreshPossibleValues(this.storeUnitBASESelectionNode);
            ((ComboBox) this.baseUnit.getElement()).setNode(this.articleNode.getChildNamed(BasicArticleComplete_.baseUnit));
        }
        else {
            ((TextLabel) this.baseUnit.getElement()).setNode(this.articleNode.getChildNamed(BasicArticleComplete_.baseUnit));
        }
    }

    /**
     * Returns null before the first setNode.
     */
    @Override
    public Node<?> getNode() {
        return this.articleNode;
    }

    /**
     * Focus cycle listeners are not kept, because the focus list does not change after
     * construction.
     */
    @Override
    public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
    }

    @Override
    public void removeFocusCycleChangeListener(final MutableFocusContainerListener listener) {
    }

    /**
     * Identifies the changed node by comparing its name with the field names. A price unit change
     * updates supplier conditions unless the settings use a separate purchase order price unit. A
     * main store unit change rewrites every minimum order unit unless the settings use different
     * purchase order units. A null setting counts as false in both checks.
     */
    @Override
    public void valueChanged(final Node<?> node) {
        if (node.getName().equals(BasicArticleLight_.priceUnit.getFieldName())
                && !Boolean.TRUE.equals(this.settings.getUseSeparatePurchaseOrderPriceUnitForSuppliers())) {
            ensureSupplierConditionPrice((UnitComplete) node.getValue());
        }
        if (node.getName().equals(BasicArticleLight_.mainStoreUnit.getFieldName())
                && !Boolean.TRUE.equals(this.settings.getUseDifferentPurchaseOrderUnits())) {
            updateMinOrderAmountUnit((UnitComplete) node.getValue());
        }
    }

    /**
     * Walks suppliers, then their condition categories, then each category's conditions, and sets
     * every condition's minimum order unit to the new store unit. Example: two suppliers with one
     * category of three conditions each lead to six updates, all to the same unit.
     */
    private void updateMinOrderAmountUnit(final UnitComplete newStoreUnit) {
        Iterator<Node<?>> it1 = this.articleNode.getChildNamed(BasicArticleComplete_.suppliers).getChilds();
        while (it1.hasNext()) {
            Node<SupplierConditionBaseComplete> conditionBase = (Node<SupplierConditionBaseComplete>) it1.next();
            Iterator<Node<?>> it = conditionBase.getChildNamed(SupplierConditionBaseComplete_.supplierConditionCategory)
                    .getChilds();
            while (it.hasNext()) {
                Node<SupplierConditionCategoryComplete> cat = (Node<SupplierConditionCategoryComplete>) it.next();
                Iterator<Node<?>> it2 = cat.getChildNamed(SupplierConditionCategoryComplete_.conditions)
                        .getFailSafeChildIterator();
                while (it2.hasNext()) {
                    Node<SupplierConditionComplete> sup = (Node<SupplierConditionComplete>) it2.next();
                    Node<UnitComplete> currentUnit = sup.getChildNamed(SupplierConditionComplete_.minOrderAmountUnit);
                    currentUnit.setValue(newStoreUnit, 0L);
                }
            }
        }
    }

    /**
     * Structural changes to the observed nodes are ignored; only valueChanged reacts.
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
        return false;
    }

    /**
     * Marks the price unit combo as valid or invalid according to the flag.
     */
    public void invalidateStoreUnit(final boolean isValid) {
        if (isValid) {
            this.priceUnitCombo.getElement().setValid();
        }
        else {
            this.priceUnitCombo.getElement().setInvalid();
        }
    }

    /**
     * Places components by absolute coordinates: the tables on top, then the formula line, then a
     * row of unit fields, with the add-mode extras at the end of that row.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Asks for a fixed height of 350 and no particular width, leaving the width to the
            // parent.
            return new Dimension(0, 350);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The tables get whatever height remains after a 10 pixel margin, the price combo
            // height, a 5 pixel gap and the formula height. For example, a 350 pixel parent with a
            // 40 pixel combo and a 20 pixel formula gives 350 - (10 + 40 + 5 + 20) = 275.
            int tableHeight = (int) (parent.getHeight() - (10
                    + ArticlePackingVariantsTable.this.priceUnitCombo.getPreferredSize().getHeight()
                    + 5
                    + ArticlePackingVariantsTable.this.formulaString.getPreferredSize().getHeight()));
            // Left edge of the packaging table: 0 without variants, otherwise the 350 pixel
            // validity table plus the separator's preferred width.
            int nx = 0;
            if (isPackingVariantsAllowed()) {
                ArticlePackingVariantsTable.this.validityTable.setLocation(0, 0);
                ArticlePackingVariantsTable.this.validityTable.setSize(350, tableHeight);
                nx = ArticlePackingVariantsTable.this.validityTable.getX()
                        + ArticlePackingVariantsTable.this.validityTable.getWidth();
                ArticlePackingVariantsTable.this.sep.setLocation(nx, 0);
                ArticlePackingVariantsTable.this.sep
                        .setSize((int) ArticlePackingVariantsTable.this.sep.getPreferredSize().getWidth(), tableHeight);
                nx = ArticlePackingVariantsTable.this.sep.getX() + ArticlePackingVariantsTable.this.sep.getWidth();
            }

            ArticlePackingVariantsTable.this.packingTable.setLocation(nx, 0);
            // The packaging table fills all width to the right of its left edge.
            ArticlePackingVariantsTable.this.packingTable.setSize(parent.getWidth()
                    - ArticlePackingVariantsTable.this.packingTable.getX(), tableHeight);
            // The formula sits 5 pixels below the tables, inset 10 pixels from both sides.
            ArticlePackingVariantsTable.this.formulaString.setLocation(10,
                    ArticlePackingVariantsTable.this.packingTable.getY()
                            + ArticlePackingVariantsTable.this.packingTable.getHeight()
                            + 5);
            ArticlePackingVariantsTable.this.formulaString.setSize(parent.getWidth() - 20,
                    (int) ArticlePackingVariantsTable.this.formulaString.getPreferredSize().getHeight());
            ArticlePackingVariantsTable.this.priceUnitCombo.setLocation(10,
                    ArticlePackingVariantsTable.this.formulaString.getY()
                            + ArticlePackingVariantsTable.this.formulaString.getHeight()
                            + 5);
            // The price combo gets 35 pixels beyond its preferred width; each following field
            // starts 10 pixels after the previous one on the same row.
            ArticlePackingVariantsTable.this.priceUnitCombo
                    .setSize((int) (ArticlePackingVariantsTable.this.priceUnitCombo.getPreferredSize().getWidth() + 35),
                            (int) ArticlePackingVariantsTable.this.priceUnitCombo.getPreferredSize().getHeight());
            ArticlePackingVariantsTable.this.mainStoreUnitCombo.setLocation(ArticlePackingVariantsTable.this.priceUnitCombo.getX()
                    + ArticlePackingVariantsTable.this.priceUnitCombo.getWidth()
                    + 10,
                    ArticlePackingVariantsTable.this.priceUnitCombo.getY());
            ArticlePackingVariantsTable.this.mainStoreUnitCombo
                    .setSize(ArticlePackingVariantsTable.this.mainStoreUnitCombo.getPreferredSize());
            ArticlePackingVariantsTable.this.floatStoreUnitCombo.setLocation(ArticlePackingVariantsTable.this.mainStoreUnitCombo.getX()
                    + ArticlePackingVariantsTable.this.mainStoreUnitCombo.getWidth()
                    + 10,
                    ArticlePackingVariantsTable.this.mainStoreUnitCombo.getY());
            ArticlePackingVariantsTable.this.floatStoreUnitCombo
                    .setSize(ArticlePackingVariantsTable.this.floatStoreUnitCombo.getPreferredSize());
            ArticlePackingVariantsTable.this.baseUnit.setLocation(ArticlePackingVariantsTable.this.floatStoreUnitCombo.getX()
                    + ArticlePackingVariantsTable.this.floatStoreUnitCombo.getWidth()
                    + 10,
                    ArticlePackingVariantsTable.this.floatStoreUnitCombo.getY());
            ArticlePackingVariantsTable.this.baseUnit.setSize(ArticlePackingVariantsTable.this.baseUnit.getPreferredSize());
            if (ArticlePackingVariantsTable.this.editOnAddOnlyIcon != null) {
                // The icon sits 7 pixels right of the base unit field and 20 pixels below the top
                // of the row, and the restriction text follows 10 pixels further right at the same
                // height.
                ArticlePackingVariantsTable.this.editOnAddOnlyIcon.setLocation(ArticlePackingVariantsTable.this.baseUnit.getX()
                        + ArticlePackingVariantsTable.this.baseUnit.getWidth()
                        + 7,
                        ArticlePackingVariantsTable.this.mainStoreUnitCombo.getY()
                                + 20);
                ArticlePackingVariantsTable.this.editOnAddOnlyIcon
                        .setSize(ArticlePackingVariantsTable.this.editOnAddOnlyIcon.getPreferredSize());
                if (ArticlePackingVariantsTable.this.baseUnitRestrictionPanel != null) {
                    ArticlePackingVariantsTable.this.baseUnitRestrictionPanel.setLocation(ArticlePackingVariantsTable.this.editOnAddOnlyIcon
                            .getX()
                            + ArticlePackingVariantsTable.this.editOnAddOnlyIcon.getWidth()
                            + 10,
                            ArticlePackingVariantsTable.this.editOnAddOnlyIcon.getY());
                    ArticlePackingVariantsTable.this.baseUnitRestrictionPanel
                            .setSize(ArticlePackingVariantsTable.this.baseUnitRestrictionPanel.getPreferredSize());
                }
            }
        }

    }

    /**
     * Inner class to represent one row in the table
     */
    private class TableRowImplBase extends Table2RowPanel {

        /**
         * validity start date of row
         */
        private RDDateChooser startDate;

        /**
         * validity end date of row
         */
        private RDDateChooser endDate;

        /**
         * delete button
         */
        private DeleteButton delete;

        /**
         * Binds one variant row: the two date choosers edit the start and end dates of the
         * variant's period, and only the end date chooser gets a check box. A delete button exists
         * only when the provider allows deleting variants, and it removes this row's node from the
         * parent list.
         */
        public TableRowImplBase(final Table2RowModel m, final Table2RowPanel.TableControlsType controlSkin) {
            super(m);
            setUseControlSkin(controlSkin);
            setSelectable(true);
            this.startDate = new RDDateChooser(ArticlePackingVariantsTable.this.provider);
            this.startDate.setOverrideName(PackagingQuantityBaseComplete_.period);
            this.startDate.setNode(m.getNode().getChildNamed(new DtoField[]{PackagingQuantityBaseComplete_.period,
                    PeriodComplete_.startDate}));
            this.endDate = new RDDateChooser(ArticlePackingVariantsTable.this.provider);
            this.endDate.setOverrideName(PackagingQuantityBaseComplete_.period);
            this.endDate.setCheckBoxEnabled();
            this.endDate.setNode(m.getNode().getChildNamed(new DtoField[]{PackagingQuantityBaseComplete_.period,
                    PeriodComplete_.endDate}));
            boolean deletable = ArticlePackingVariantsTable.this.provider
                    .isDeletable(BasicArticleComplete_.packingQuantitiesVariants);
            if (deletable) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener((source, x, y) -> {
                    this.model.getParentModel().getNode().removeChild(this.model.getNode(), 0L);
                });
            }

            setLayout(new BaseLayout());
            add(this.startDate);
            add(this.endDate);
            if (this.delete != null) {
                add(this.delete);
            }
        }

        /**
         * Every column reports the variant's start date.
         */
        @Override
        public Object getObject4Column(final int column) {
            return this.model.getNode().getChildNamed(new DtoField[]{PackagingQuantityBaseComplete_.period,
                    PeriodComplete_.startDate}).getValue();
        }

        /**
         * Lays out the row's controls to match the parent table's column widths.
         */
        private class BaseLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(final Container parent) {
                // Uses the default row height, with no particular width.
                return new Dimension(0, getDefaultRowHeight());
            }

            @Override
            public void layoutContainer(final Container parent) {
                // Each control is inset by the cell padding on both sides of its column and
                // centred vertically. For example, a 120 pixel column with padding 4 gives x 4 and
                // width 112, and a 30 pixel row with a 20 pixel control gives y 5.
                int currentX = 0;
                int w = TableRowImplBase.this.model.getParentModel().getColumnWidth(0);
                TableRowImplBase.this.startDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImplBase.this.startDate.getPreferredSize().getHeight())
                                / 2.0));
                TableRowImplBase.this.startDate.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImplBase.this.startDate.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImplBase.this.model.getParentModel().getColumnWidth(1);
                TableRowImplBase.this.endDate.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImplBase.this.endDate.getPreferredSize().getHeight())
                                / 2.0));
                TableRowImplBase.this.endDate.setSize(w - 2 * getCellPadding(),
                        (int) TableRowImplBase.this.endDate.getPreferredSize().getHeight());
                currentX += w;

                w = TableRowImplBase.this.model.getParentModel().getColumnWidth(2);
                // Marks where the control column starts, at the sum of the two date column widths.
                setControlsX(currentX);

                if (TableRowImplBase.this.delete != null) {
                    TableRowImplBase.this.delete.setLocation(currentX + getCellPadding(),
                            (int) ((parent.getHeight() - TableRowImplBase.this.delete.getPreferredSize()
                                    .getHeight()) / 2.0));
                    TableRowImplBase.this.delete.setSize(w - 2 * getCellPadding(),
                            (int) TableRowImplBase.this.delete.getPreferredSize().getHeight());
                }
            }
        }

    }

    /**
     * Feeds the inherited variant insertion logic with this table's data: the last variant, a new
     * empty variant, access to the period's start and end date nodes, and a way to set a period on
     * new data.
     */
    private class PackingBaseInserter extends TemporalVariantInserter<PackagingQuantityBaseComplete> {

        @Override
        public Node<PackagingQuantityBaseComplete> getLatestData() {
            // Latest means the last child by position in the list, not by date; an empty list
            // yields null.
            return ArticlePackingVariantsTable.this.validityTable.getModel().getNode().getChildCount() > 0
                    ? (Node<PackagingQuantityBaseComplete>) ArticlePackingVariantsTable.this.validityTable
                            .getModel().getNode()
                            .getChildAt(ArticlePackingVariantsTable.this.validityTable.getModel().getNode().getChildCount()
                                    - 1)
                    : null;
        }

        @Override
        public PackagingQuantityBaseComplete createNewVariant() {
            // New variants start empty; their period is supplied through setValidityPeriod.
            return new PackagingQuantityBaseComplete();
        }

        @Override
        public Node<Date> getStartDate(final Node<PackagingQuantityBaseComplete> node) {
            // Start and end dates are reached through the nested period path, the same one the row
            // date choosers bind to.
            return node.getChildNamed(new DtoField[]{PackagingQuantityBaseComplete_.period, PeriodComplete_.startDate});
        }

        @Override
        public Node<Date> getEndDate(final Node<PackagingQuantityBaseComplete> node) {
            return node.getChildNamed(new DtoField[]{PackagingQuantityBaseComplete_.period, PeriodComplete_.endDate});
        }

        @Override
        public void setValidityPeriod(final PackagingQuantityBaseComplete data, final PeriodComplete period) {
            data.setPeriod(period);
        }

    }
}
