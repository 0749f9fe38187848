/*
 * Shows an article's supplier conditions as a chain of views: a supplier table, an optional
 * category table when tax-zone related supplier conditions are allowed, a table of validity
 * periods, and a details panel. setNode binds the supplier table to the article's suppliers list.
 * tableRowSelected then passes each selected row's child node down to the next table, and finally
 * to the details panel. A null selection clears everything downstream. Add buttons build new DTO
 * trees with fresh client ids and attach them as child nodes, and delete buttons remove rows'
 * nodes from their parents. The custom Layout places the tables left to right with separators, and
 * the details panel takes the remaining width.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.TaxZoneConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.article.details.CostCalculationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.SupplierConditionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewBooleanRenderer;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2ButtonHandler;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowSelectionListener;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.myway.TablePopupInsert2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.SupplierSpecificationsTable;
import ch.selsalia.pegasus.client.gui.utils.variant.SupplierConditionVariantAdd;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.BasicArticleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as the single Table2RowSelectionListener for all three tables, and tells them apart by
 * reference in tableRowSelected.
 */
public class SupplierConditionPanel extends JPanelFadable implements Table2RowSelectionListener, Focusable {

    private static final long serialVersionUID = 1L;

    /**
     * Top of the chain; its model node is the suppliers child of the article node, and each row
     * wraps a SupplierConditionBaseComplete node.
     */
    private Table2 supplierTable;
    /**
     * Only created when isCategoryAllow is true at construction; otherwise it stays null, so every
     * use of it is guarded by the same check.
     */
    private Table2 supplierCategoryTable;
    /**
     * Bound to the conditions list of one category; each row is one condition with its validity
     * period.
     */
    private Table2 periodTable;

    /**
     * Receives the selected period row's condition node as its master node, or null when nothing
     * is selected.
     */
    private SupplierConditionDetailsPanel detailsPanel;

    /**
     * Rights provider passed to every right-dependent field and consulted for write and delete
     * access.
     */
    private RDProvider provider;

    private VerticalSeparator sep1;
    private VerticalSeparator sep2;
    private VerticalSeparator sep3;
    /**
     * Its model node's value is read as the BasicArticleLight when a supplier or category is
     * added, to take the main store unit.
     */
    private RowEditor<?> editor;
    /**
     * Snapshot of the system settings taken in the constructor; isCategoryAllow and the solar
     * company type checks read from it.
     */
    private SystemSettingsComplete settings;

    public SupplierConditionPanel(RowEditor<BasicArticleLight> editor, RDProvider provider,
        CostCalculationDetailsPanel costPanel, ISpecificationDetailsPanel spec) {
        this.provider = provider;
        this.editor = editor;
        // Must run before the create calls, because isCategoryAllow and createSupplierTable read
        // the settings.
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        setLayout(new Layout());

        createSupplierTable(provider);
        // The category table is built only when tax-zone related conditions are allowed; without
        // it, period rows come from each supplier's first category.
        if (isCategoryAllow()) {
            createSupplierCategoryTable(provider);
        }
        createPeriodsTable(provider);

        // Created after the tables; the Layout reads all of them, so none may be null when layout
        // runs, except the guarded category table.
        detailsPanel = new SupplierConditionDetailsPanel(editor, provider, costPanel, spec);

        this.sep1 = new VerticalSeparator();
        this.sep2 = new VerticalSeparator();
        this.sep3 = new VerticalSeparator();

        add(detailsPanel);
        if (isCategoryAllow()) {
            add(supplierCategoryTable);
        }
        add(supplierTable);
        add(periodTable);
        add(sep1);
        add(sep2);
        add(sep3);
    }

    /**
     * Boolean.TRUE.equals turns a null setting into false, so categories stay off unless
     * explicitly enabled.
     */
    private boolean isCategoryAllow() {
        return Boolean.TRUE.equals(settings.getAllowTaxZoneRelatedSupplierCondition());
    }

    /**
     * Forwards the same flag to each table's setLocked; the category table is included only when
     * it exists.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        supplierTable.setLocked(isEnabled);
        periodTable.setLocked(isEnabled);
        if (isCategoryAllow()) {
            supplierCategoryTable.setLocked(isEnabled);
        }
    }

    /**
     * Preselection runs only when at least one supplier exists. Category and period tables receive
     * their nodes through tableRowSelected, so they are preselected in the order supplier,
     * category, period, each after the level that feeds it.
     */
    @SuppressWarnings("unchecked")
    public void setNode(Node<?> node) {
        supplierTable.getModel().setNode(
                node.getChildNamed(BasicArticleComplete_.suppliers));
        if (supplierTable.getRowCount() > 0) {
            preselectSupplier();
            preselectCategory();
            preselectPeriod();
        }
    }

    /**
     * Public, and get(0) assumes the supplier table has at least one row; setNode checks this
     * before calling.
     */
    public void preselectSupplier() {
        supplierTable.getModel().selectRow(supplierTable.getRows().get(0), false, true, 3);
    }

    /**
     * Picks the last category row, e.g. with three categories it selects index 2. It does nothing
     * when categories are disabled or the table is empty.
     */
    private void preselectCategory() {
        if (isCategoryAllow()) {
            if (supplierCategoryTable.getRowCount() > 0) {
                supplierCategoryTable.getModel().selectRow(supplierCategoryTable.getRows()
                    .get(supplierCategoryTable.getRowCount() - 1), false, true, 3);
            }
        }
    }

    /**
     * Picks the last period row; with four conditions, getRowCount() - 1 gives index 3. An empty
     * table leaves the selection untouched.
     */
    public void preselectPeriod() {
        if (periodTable.getRowCount() > 0) {
            periodTable.getModel()
                .selectRow(periodTable.getRows().get(periodTable.getRowCount() - 1), false, true,
                    3);
        }
    }

    /**
     * Builds the category table. Its add handler creates a category holding one default condition.
     * Name and tax zone columns start at 30 and share extra width half and half, and the last
     * column is sized to one delete button.
     */
    private void createSupplierCategoryTable(RDProvider aProvider) {
        supplierCategoryTable = new Table2(true, Words.Add, false, false);
        supplierCategoryTable.setProvider(aProvider);
        supplierCategoryTable.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                SupplierConditionPanel.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // The model node is null until a supplier row is selected, because
                // tableRowSelected sets it from the supplier's category list or clears it to null.
                if (supplierCategoryTable.getModel().getNode() == null) {
                    InnerPopupFactory.showErrorDialog(Words.SelectSupplierFirst, supplierCategoryTable);
                    return;
                }
                BasicArticleLight dto = (BasicArticleLight) editor.getModel().getNode().getValue();
                // Reads the settings afresh into a local that shadows the field; only its currency
                // is used, as the fallback in createSupplierConditionComplete.
                SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
                SupplierConditionCategoryComplete categoryComplete = new SupplierConditionCategoryComplete();
                categoryComplete.setClientOId(ADTO.getNextId());
                // The category list node's parent is the SupplierConditionBase node, whose
                // supplier child supplies the payment currency. Its value may still be null if no
                // supplier was chosen, and then the company currency is used.
                SupplierLight supplier = (SupplierLight) supplierCategoryTable.getModel()
                    .getNode()
                    .getParent()
                    .getChildNamed(SupplierConditionBaseComplete_.supplier)
                    .getValue();
                SupplierConditionComplete condition = createSupplierConditionComplete(dto, supplier, settings);
                categoryComplete.getConditions().add(condition);
                Node<SupplierConditionCategoryComplete> nd = INodeCreator.getDefaultImpl().getNode4DTO(categoryComplete,
                    true, false);
                supplierCategoryTable.getModel().getNode().addChild(nd, 0L);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // category name
        columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 30, Integer.MAX_VALUE, 30));
        // tax zone
        columns.add(new TableColumnInfo(Words.TaxZone, null, null, null, "", 30, Integer.MAX_VALUE, 30));

        // Fixed width of the delete column: the small delete button plus cell padding on both
        // sides.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL)
            + 2 * supplierCategoryTable.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0);
        // Each row is built lazily by the model from this factory, which wraps the row's node in a
        // SupplierCategoryTableRowImpl.
        supplierCategoryTable.setModel(
            new Table2Model(columns, (model) -> new SupplierCategoryTableRowImpl(model)));
        supplierCategoryTable.getModel().addTableSelectionListener(this);
        add(supplierCategoryTable);
    }

    /**
     * Builds a default condition for a new supplier or category. Order unit, min-order unit and
     * the step limit all use the article's main store unit. The min amount is 0 and not mandatory,
     * delivery time is 1, and validity runs from the default start date to the infinity date. It
     * also creates one price step: sequence 0, upper limit 0, price 0. Every DTO gets its own
     * client id from ADTO.getNextId.
     */
    private SupplierConditionComplete createSupplierConditionComplete(BasicArticleLight dto,
        SupplierLight supplier, SystemSettingsComplete settings) {
        SupplierConditionComplete condition = new SupplierConditionComplete();
        condition.setClientOId(ADTO.getNextId());
        condition.setOrderUnit(dto.getMainStoreUnit());
        condition.setMinOrderAmountUnit(dto.getMainStoreUnit());
        condition.setMinOrderAmountIsMandatory(false);
        condition.setMinOrderAmount(Double.valueOf(0));
        condition.setDeliveryTime(1);
        condition.setValidity(new PeriodComplete(CalendarUtil.getDefaultStartDate(true), CalendarUtil.getInfinityDate()));
        condition.setShelfLife(null);
        StepPriceCalculationComplete stepPrice = new StepPriceCalculationComplete();
        stepPrice.setClientOId(ADTO.getNextId());
        StepPriceFunctionComplete f0 = new StepPriceFunctionComplete();
        f0.setClientOId(ADTO.getNextId());
        // With a null supplier, as from the supplier table's add button, the company currency from
        // settings is used. valueChanged later rewrites it to the supplier's payment currency.
        f0.setPrice(
            new PriceComplete(
                supplier != null ? supplier.getPaymentCurrency() : settings.getCurrency(),
                Double.valueOf(0)));
        f0.setSequenceNumber(0);
        f0.setUpperLimit(new QuantityComplete(Double.valueOf(0), dto.getMainStoreUnit()));
        stepPrice.getSteps().add(f0);
        condition.setStepPrice(stepPrice);
        return condition;
    }

    /**
     * Builds the supplier table. Its add handler creates a base, one category and one condition,
     * so every base starts with the category at index 0 that tableRowSelected relies on when
     * categories are disabled.
     */
    public void createSupplierTable(RDProvider aProvider) {

        supplierTable = new Table2(true, Words.Add, false, false);
        supplierTable.setProvider(aProvider);
        supplierTable.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                SupplierConditionPanel.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                BasicArticleLight dto = (BasicArticleLight) editor.getModel().getNode().getValue();
                SupplierConditionBaseComplete base = new SupplierConditionBaseComplete();
                base.setClientOId(ADTO.getNextId());
                SupplierConditionCategoryComplete category = new SupplierConditionCategoryComplete();
                category.setClientOId(ADTO.getNextId());

                // Passes null for the supplier because the new base has none yet; the price
                // currency then comes from the settings.
                SupplierConditionComplete condition = createSupplierConditionComplete(dto, null, settings);

                category.getConditions().add(condition);
                base.getSupplierConditionCategory().add(category);

                Node<SupplierConditionBaseComplete> nd = INodeCreator.getDefaultImpl()
                    .getNode4DTO(base, true, false);
                // Unlike the other two add handlers, this one does not check for a null model
                // node; it relies on setNode having bound the suppliers list.
                supplierTable.getModel().getNode().addChild(nd, 0L);
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // supplier name
        columns.add(new TableColumnInfo(Words.Supplier, null, null, null, "", 30, 30, 30));
        // The button column holds the edit and delete buttons side by side: delete width plus two
        // cell paddings, then the edit width plus the inner padding added below. This matches
        // SupplierLayout.
        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * supplierTable.getCellPadding();
        // The known-supplier check column exists only for non-solar companies, which shifts the
        // button column from index 1 to index 2.
        if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
            int dw = TableColumnInfo.checkColumnWith + supplierTable.getCellPadding();
            columns.add(new TableColumnInfo(Words.KnownSupplier, null, null, null, "", dw, dw, dw));
        }
        tw += EditButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + supplierTable.getInnerCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));
        columns.get(0).setxExpand(1.0);
        // Index 1 is either the known column or the button column; both must not expand, so the
        // supplier column takes all extra width.
        columns.get(1).setxExpand(0);
        // get(2) only exists when the known column was added; without this guard a two-column list
        // would throw IndexOutOfBoundsException.
        if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
            columns.get(2).setxExpand(0);
        }
        supplierTable.setModel(new Table2Model(columns, (model) -> new SupplierTableRowImpl(model)));
        supplierTable.getModel().addTableSelectionListener(this);
        add(supplierTable);
    }

    /**
     * Builds the period table. Its add button exists only when SUPPLIER_ADD_VARIANT is writable,
     * and SUPPLIER_ADD_VARIANT is also set as the override name for its rights checks. New periods
     * come from SupplierConditionVariantAdd rather than from a default condition.
     */
    public void createPeriodsTable(RDProvider aProvider) {
        boolean canAdd = aProvider.isWritable(BasicArticleAccess.SUPPLIER_ADD_VARIANT);
        periodTable = new Table2(canAdd, Words.Add, false, false);
        periodTable.setProvider(aProvider);
        periodTable.setUseWriteAccessRight(true);
        periodTable.setOverrideName(BasicArticleAccess.SUPPLIER_ADD_VARIANT);
        periodTable.setButtonHandler(new Table2ButtonHandler() {
            @Override
            public void childRemoved() {
                SupplierConditionPanel.this.revalidate();
            }

            @Override
            public void addButtonPressed(int x, int y, Button source) {
                // A null node means no category, or no supplier when categories are off, is
                // selected; tableRowSelected clears it on deselection.
                if (periodTable.getModel().getNode() == null) {
                    InnerPopupFactory.showErrorDialog(Words.SelectSupplierCategoryFirst, periodTable);
                    return;
                }
                // Receives the conditions list and its parent, the category node.
                new SupplierConditionVariantAdd().addVariant(periodTable.getModel().getNode(),
                    periodTable.getModel().getNode().getParent());
            }
        });
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        // start Date
        int dw = DateChooser.getPreferredWidth(this, false) + 2 * periodTable.getCellPadding();
        columns.add(new TableColumnInfo(Words.StartDate, null, null, null, "", dw, dw, dw));
        // end Date
        dw = DateChooser.getPreferredWidth(this, true) + 2 * periodTable.getCellPadding();
        columns.add(new TableColumnInfo(Words.EndDate, null, null, null, "", dw, dw, dw));

        int tw = DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * periodTable.getCellPadding();
        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        columns.get(0).setxExpand(0.5);
        columns.get(1).setxExpand(0.5);
        columns.get(2).setxExpand(0.0);

        periodTable.setModel(new Table2Model(columns, (model) -> new PeriodTableRowImpl(model)));
        periodTable.getModel().addTableSelectionListener(this);
        add(periodTable);
    }

    /**
     * Preferred height is fixed at 200 with no width preference; the parent decides the width.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each table gets a quarter of the width, capped. For example, at width 1200: w1 =
            // min(250, 300) = 250, and w2 = w3 = min(350, 300) = 300. At width 800 all three
            // become 200.
            int w1 = Math.min(250, parent.getWidth() / 4);
            int w2 = Math.min(350, parent.getWidth() / 4);
            int w3 = Math.min(350, parent.getWidth() / 4);
            supplierTable.setLocation(0, 0);
            supplierTable.setSize(w1, parent.getHeight());
            sep1.setLocation(supplierTable.getX() + supplierTable.getWidth(), 0);
            sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight());
            // nx tracks where the period table starts; it moves past the category table and sep2
            // only when categories are shown. Otherwise sep2 is not positioned.
            int nx = sep1.getX() + sep1.getWidth();
            if (isCategoryAllow()) {
                supplierCategoryTable.setLocation(sep1.getX() + sep1.getWidth(), 0);
                supplierCategoryTable.setSize(w2, parent.getHeight());
                sep2.setLocation(supplierCategoryTable.getX() + supplierCategoryTable.getWidth(), 0);
                sep2.setSize((int) sep2.getPreferredSize().getWidth(), parent.getHeight());
                nx = sep2.getX() + sep2.getWidth();
            }
            periodTable.setLocation(nx, 0);
            periodTable.setSize(w3, parent.getHeight());
            sep3.setLocation(periodTable.getX() + periodTable.getWidth(), 0);
            sep3.setSize((int) sep3.getPreferredSize().getWidth(), parent.getHeight());
            // The details panel starts after sep3 and takes the rest of the width, which can be
            // small or negative on narrow parents.
            detailsPanel.setLocation(sep3.getX() + sep3.getWidth(), 0);
            detailsPanel.setSize(parent.getWidth() - detailsPanel.getX(),
                parent.getHeight());
        }
    }

    /**
     * Drives the chain. A supplier selection binds the next level and a category selection binds
     * the periods. A period selection feeds the details panel. A null panel means deselection, and
     * every level below it is cleared.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void tableRowSelected(Table2 sourceTable, Table2RowPanel panel) {
        if (sourceTable == supplierTable) {
            if (isCategoryAllow()) {
                if (panel != null) {
                    // The category table gets the supplier's category list, then preselectCategory
                    // selects its last row. That selection comes back here and binds the period
                    // table.
                    supplierCategoryTable.getModel()
                        .setNode((Node<SupplierConditionCategoryComplete>) panel.getModel()
                            .getNode().getChildNamed(SupplierConditionBaseComplete_.supplierConditionCategory));
                    preselectCategory();
                } else {
                    supplierCategoryTable.getModel().setNode(null);
                    periodTable.getModel().setNode(null);
                    detailsPanel.setMasterNode(null);
                }
            } else {
                if (panel != null) {
                    // Without categories, the period table shows the conditions of the base's
                    // first category. getChildAt(0) relies on every base having at least one
                    // category, as the supplier add handler creates. No period is preselected on
                    // this path.
                    periodTable.getModel().setNode((Node<List<SupplierConditionComplete>>) panel.getModel()
                        .getNode().getChildNamed(SupplierConditionBaseComplete_.supplierConditionCategory).getChildAt(0)
                        .getChildNamed(SupplierConditionCategoryComplete_.conditions));
                } else {
                    periodTable.getModel().setNode(null);
                    detailsPanel.setMasterNode(null);
                }
            }
        } else if (sourceTable == supplierCategoryTable) {
            if (panel != null) {
                // The period table gets this category's conditions, and its last row is
                // preselected, which in turn fills the details panel.
                periodTable.getModel().setNode((Node<List<SupplierConditionComplete>>) panel.getModel().getNode()
                    .getChildNamed(SupplierConditionCategoryComplete_.conditions));
                preselectPeriod();
            } else {
                periodTable.getModel().setNode(null);
                detailsPanel.setMasterNode(null);
            }
        } else if (sourceTable == periodTable) {
            if (panel != null) {
                detailsPanel.setMasterNode((Node<SupplierConditionComplete>) panel.getModel().getNode());
            } else {
                detailsPanel.setMasterNode(null);
            }
        }
    }

    /**
     * One category row: a name field and a tax zone combo bound to the category node's children,
     * plus a delete button only if the category list is deletable for this provider.
     */
    private class SupplierCategoryTableRowImpl extends Table2RowPanel {

        private RDTextField name;
        private RDComboBox taxZone;
        private DeleteButton delete;

        public SupplierCategoryTableRowImpl(Table2RowModel m) {
            super(m);
            setUseControlSkin(TableControlsType.ONE);
            setSelectable(true);
            name = new RDTextField(provider);
            // Rights for both fields are checked under the supplier condition category name, not
            // under each field's own name.
            name.setOverrideName(SupplierConditionBaseComplete_.supplierConditionCategory);
            name.setNode(
                m.getNode().getChildNamed(SupplierConditionCategoryComplete_.name));

            taxZone = new RDComboBox(provider, ConverterRegistry.getConverter(TaxZoneConverter.class), true);
            taxZone.setOverrideName(SupplierConditionBaseComplete_.supplierConditionCategory);
            taxZone.setNode(
                m.getNode().getChildNamed(SupplierConditionCategoryComplete_.taxZone));

            // The combo's choices are the tax zones known on the client through NodeToolkit.
            taxZone.refreshPossibleValues(NodeToolkit.getAffixList(TaxZoneComplete.class));

            if (provider.isDeletable(SupplierConditionBaseComplete_.supplierConditionCategory)) {
                this.delete = new DeleteButton();
                this.delete.addButtonListener((source, x, y) -> {
                    // Removes the category from its own parent node, the category list; the
                    // table's childRemoved handler then revalidates the panel.
                    model.getNode().getParent().removeChild(model.getNode(), 0L);
                });
            }

            setLayout(new Layout());
            add(name);
            add(taxZone);
            if (delete != null) {
                add(delete);
            }
        }

        @Override
        public Object getObject4Column(int column) {
            // Column 0 reports the tax zone value; every other column reports null.
            switch (column) {
                case 0:
                    return model.getNode().getChildNamed(SupplierConditionCategoryComplete_.taxZone).getValue();
                default:
                    return null;
            }
        }

        private class Layout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Vertically centres each control: y = (row height - preferred height) / 2, e.g. a 30
             * px row and a 22 px field give y = 4. Controls start after the widths of columns 0
             * and 1.
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;
                int w = model.getParentModel().getColumnWidth(0);
                name.setLocation(getCellPadding(),
                    (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2d));
                name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);

                taxZone.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - taxZone.getPreferredSize().getHeight()) / 2d));
                taxZone.setSize(w - 2 * getCellPadding(), (int) taxZone.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);

                setControlsX(currentX);
                if (delete != null) {
                    delete.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                    delete.setSize(delete.getPreferredSize());
                }
            }
        }

    }

    /**
     * One period row: start and end date choosers bound to the condition's validity, with a delete
     * button whose enabled state also depends on SUPPLIER_REMOVE_VARIANT.
     */
    private class PeriodTableRowImpl extends Table2RowPanel implements ButtonListener {

        private RDDateChooser startDate;
        private RDDateChooser endDate;
        private DeleteButton delete;
        private boolean deleteVariant;

        public PeriodTableRowImpl(Table2RowModel m) {
            super(m);
            setSelectable(true);
            setUseControlSkin(TableControlsType.ONE);
            // Read once when the row is built; setEnabled combines it with the row's enabled flag.
            this.deleteVariant = provider.isWritable(BasicArticleAccess.SUPPLIER_REMOVE_VARIANT);
            startDate = new RDDateChooser(provider);
            endDate = new RDDateChooser(provider);
            // Both date fields are rights-checked under SUPPLIER_EDIT_VARIANT instead of their own
            // field names.
            startDate.setOverrideName(BasicArticleAccess.SUPPLIER_EDIT_VARIANT);
            endDate.setOverrideName(BasicArticleAccess.SUPPLIER_EDIT_VARIANT);
            endDate.setCheckBoxEnabled();
            delete = new DeleteButton();
            delete.addButtonListener(this);
            // The DtoField array is a path: first the condition's validity, then the period's
            // startDate.
            startDate.setNode(model.getNode()
                .getChildNamed(new DtoField[]{SupplierConditionComplete_.validity, PeriodComplete_.startDate}));
            endDate.setNode(
                model.getNode().getChildNamed(new DtoField[]{SupplierConditionComplete_.validity, PeriodComplete_.endDate}));
            setLayout(new PeriodLayout());
            add(startDate);
            add(endDate);
            add(delete);
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> a = new ArrayList<>();
            CheckedListAdder.addToList(a, startDate);
            CheckedListAdder.addToList(a, endDate);
            CheckedListAdder.addToList(a, delete);
            return a;
        }

        /**
         * Every column reports the start date, regardless of the column index.
         */
        @Override
        public Object getObject4Column(int column) {
            return model.getNode()
                .getChildNamed(new DtoField[]{SupplierConditionComplete_.validity, PeriodComplete_.startDate})
                .getValue();
        }

        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            delete.setEnabled(isEnabled && deleteVariant);
        }

        /**
         * The only listened button is delete; it removes this condition from the table's bound
         * conditions list.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            model.getParentModel().getNode().removeChild(model.getNode(), 0L);
        }

        private class PeriodLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Same centering as the category row. The delete button starts after columns 0 and 1,
             * and column 2's width is read but the button keeps its preferred size.
             */
            @Override
            public void layoutContainer(Container parent) {
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                startDate.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - startDate.getPreferredSize().getHeight()) / 2d));
                startDate.setSize(w - 2 * getCellPadding(), (int) startDate.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);

                endDate.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - endDate.getPreferredSize().getHeight()) / 2d));
                endDate.setSize(w - 2 * getCellPadding(), (int) endDate.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(2);

                setControlsX(currentX);
                delete.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                delete.setSize(delete.getPreferredSize());
            }

        }
    }

    /**
     * One supplier row: a supplier search field, an optional known-supplier indicator, a
     * specifications button and a delete button. It listens to the supplier child node so a new
     * supplier is pushed into all the base's conditions.
     */
    private class SupplierTableRowImpl extends Table2RowPanel implements ButtonListener, NodeListener {

        private RDSearchTextField2<SupplierLight> supplierSearch;
        private DeleteButton delete;
        private EditButton specifications;
        private CellViewBooleanRenderer knownState;

        public SupplierTableRowImpl(Table2RowModel m) {
            super(m);

            setSelectable(true);
            setUseControlSkin(TableControlsType.ONE);
            supplierSearch = new RDSearchTextField2<SupplierLight>(provider, RDSearchTextField2.SearchTypes.SUPPLIER);
            supplierSearch.setOverrideName(BasicArticleAccess.SUPPLIER_SUPPLIER);
            supplierSearch.setNode(m.getNode().getChildNamed(SupplierConditionBaseComplete_.supplier));

            // Paired with the removal in kill, so the node stops calling this row once the row is
            // discarded.
            m.getNode().getChildNamed(SupplierConditionBaseComplete_.supplier).addNodeListener(this);
            // The known-supplier indicator exists only for non-solar companies, matching the extra
            // column in createSupplierTable.
            if (!Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType())) {
                knownState = new CellViewBooleanRenderer(Boolean.FALSE, true);
            }
            specifications = new EditButton();
            specifications.addButtonListener(this);
            delete = new DeleteButton();
            delete.addButtonListener(this);
            setLayout(new SupplierLayout());
            // Sets the indicator from the supplier already on the node, before any valueChanged
            // event arrives.
            updateKnownState();
            add(supplierSearch);
            add(delete);
            add(specifications);
            if (knownState != null) {
                add(knownState);
            }
        }

        /**
         * Shows true only when a supplier is set and its knownSupplier flag is Boolean.TRUE; a
         * null supplier or a null flag both show false.
         */
        private void updateKnownState() {
            if (knownState != null) {
                Node<SupplierLight> supplierNode = model.getNode()
                    .getChildNamed(SupplierConditionBaseComplete_.supplier);
                if (supplierNode.getValue() != null) {
                    knownState.setCurrentState(Boolean.TRUE.equals(supplierNode.getValue().getKnownSupplier()));
                } else {
                    knownState.setCurrentState(false);
                }
            }
        }

        @Override
        public void kill() {
            super.kill();
            if (model != null && model.getNode() != null) {
                model.getNode().getChildNamed(SupplierConditionBaseComplete_.supplier).removeNodeListener(this);
            }
        }

        /**
         * Rights are read on every call. Delete needs SUPPLIER_REMOVE and the specifications
         * button needs SUPPLIER_SPEC, each combined with the row's enabled flag.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            supplierSearch.setEnabled(isEnabled);
            boolean deleteEnable = provider.isWritable(BasicArticleAccess.SUPPLIER_REMOVE);
            delete.setEnabled(deleteEnable && isEnabled);
            boolean editSpecifications = provider.isWritable(BasicArticleAccess.SUPPLIER_SPEC);
            specifications.setEnabled(isEnabled && editSpecifications);
            if (knownState != null) {
                knownState.setEnabled(isEnabled);
            }
        }

        @Override
        public List<Component> getFocusComponents() {
            List<Component> focusList = new ArrayList<>();
            CheckedListAdder.addToList(focusList, supplierSearch);
            CheckedListAdder.addToList(focusList, specifications);
            CheckedListAdder.addToList(focusList, delete);
            return focusList;
        }

        @Override
        public Object getObject4Column(int column) {
            return model.getNode().getChildNamed(SupplierConditionBaseComplete_.supplier)
                .getValue();
        }

        /**
         * The specifications button opens a 500 by 350 popup at the click position, with a table
         * bound to the base's specifications. Any other source is the delete button and removes
         * this base from the suppliers list.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (source == specifications) {
                SupplierSpecificationsTable table = new SupplierSpecificationsTable(provider,
                    model.getNode().getChildNamed(SupplierConditionBaseComplete_.specifications));
                InnerPopUp2 pop = InnerPopUp2.getInnerPopUp();
                pop.setAttributes(table, true, true, Words.Specification);
                pop.setView(new TablePopupInsert2(table));
                pop.showPopUp(x, y, 500, 350, null, this);
            } else {
                model.getParentModel().getNode().removeChild(model.getNode(), 0L);
            }
        }

        private class SupplierLayout extends DefaultLayout {

            @Override
            public Dimension preferredLayoutSize(Container parent) {
                return new Dimension(0, getDefaultRowHeight());
            }

            /**
             * Column order depends on the known indicator. With it, the buttons start after
             * columns 0 and 1; without it, they start right after column 0. Delete sits to the
             * right of specifications, separated by the inner padding, as the button column width
             * assumes.
             */
            @Override
            public void layoutContainer(Container parent) {
                int w = model.getParentModel().getColumnWidth(0);
                int currentX = 0;
                supplierSearch.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - supplierSearch.getPreferredSize().getHeight()) / 2d));
                supplierSearch.setSize(w - 2 * getCellPadding(), (int) supplierSearch.getPreferredSize().getHeight());

                currentX += w;
                w = model.getParentModel().getColumnWidth(1);
                if (knownState != null) {
                    knownState.setLocation(currentX + getCellPadding(),
                        (int) ((parent.getHeight() - knownState.getPreferredSize().getHeight()) / 2d));
                    knownState.setSize(knownState.getPreferredSize());
                    currentX += w;
                    w = model.getParentModel().getColumnWidth(2);
                }

                setControlsX(currentX);
                specifications.setLocation(currentX + getCellPadding(),
                    (int) ((parent.getHeight() - specifications.getPreferredSize().getHeight()) / 2d));
                specifications.setSize(specifications.getPreferredSize());
                delete.setLocation(specifications.getX() + specifications.getWidth() + getInnerCellPadding(),
                    (int) ((parent.getHeight() - delete.getPreferredSize().getHeight()) / 2d));
                delete.setSize(delete.getPreferredSize());
            }

        }

        @Override
        public void childAdded(Node<?> source, Node<?> child) {

        }

        @Override
        public void childRemoved(Node<?> source, Node<?> child) {

        }

        /**
         * Called when the supplier child changes. It walks every category and every condition in
         * it, and sets the condition's supplier on both the child node and the DTO. For a non-null
         * supplier, each price step's currency becomes the supplier's payment currency; a null
         * supplier leaves currencies unchanged. The category node is refreshed after each
         * condition, and the known indicator is updated at the end.
         */
        @Override
        @SuppressWarnings("unchecked")
        public void valueChanged(Node<?> node) {
            SupplierLight supplier = (SupplierLight) node.getValue();
            // Fail-safe iterators keep the walk stable if nodes change while it runs.
            Iterator<Node<?>> it = model.getNode()
                .getChildNamed(SupplierConditionBaseComplete_.supplierConditionCategory).getFailSafeChildIterator();
            while (it.hasNext()) {
                Node<SupplierConditionCategoryComplete> n = (Node<SupplierConditionCategoryComplete>) it.next();
                Iterator<Node<?>> it2 = n
                    .getChildNamed(SupplierConditionCategoryComplete_.conditions)
                    .getFailSafeChildIterator();
                while (it2.hasNext()) {
                    Node<SupplierConditionComplete> nt = (Node<SupplierConditionComplete>) it2.next();
                    nt.getChildNamed(SupplierConditionComplete_.supplier).setValue(supplier, 0L);
                    SupplierConditionComplete sc = nt.getValue();
                    sc.setSupplier(supplier);
                    if (supplier != null) {
                        for (StepPriceFunctionComplete s : sc.getStepPrice().getSteps()) {
                            s.getPrice().setCurrency(supplier.getPaymentCurrency());
                        }
                    }
                    n.updateNode();
                }
            }
            updateKnownState();
        }

        @Override
        public void childrenAdded(Node<?> source, Node<?>... node) {
            // don't care
        }

        @Override
        public boolean isSwingOnly() {
            return false;
        }
    }

    /**
     * The panel itself supplies no focus list or delegate and ignores the container and focus
     * requests; callers of these Focusable methods must accept null.
     */
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    @Override
    public void requestFocusInWindowNow() {

    }

    /**
     * Gives callers the details panel that shows the selected condition.
     */
    public SupplierConditionDetailsPanel getConditionPanel() {
        return detailsPanel;
    }

}
