/*
 * Builds and lays out a Swing screen for choosing flights and export options, then starts
 * background jobs that search for flights or export the chosen ones. The constructor reads the
 * current user's access rights and the system settings and creates only the widgets those settings
 * allow. It places every widget absolutely through the inner Layout class and starts a background
 * load of master data. The search button, export button and clear-all button all arrive at
 * buttonPressed: search and export each show a loading animation, disable the screen and hand work
 * to a ThreadSafeLoader. remoteObjectLoaded and popUpClosed later take the animation down again.
 * Chosen flights live as child nodes of the table's root node, and each TableRowImpl shows one of
 * them and can remove it again.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo2;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.MatDispoSupplierAndStoreTemplateConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureStringConverter;
import ch.selsalia.pegasus.client.converter.PaxFigureTypeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.submoduleprovider.SubModuleProvider;
import ch.selsalia.pegasus.client.gui.modules.matdispo2.details.MatDispoDepartmentFilter;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.gui.utils.tables.SupplierTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.MatDispoSupplierAndStoreTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispo2Access;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Module screen for material disposition that also acts as the button listener for its own
 * buttons, as the RemoteLoader for its background jobs and as the pop-up listener that ends the
 * loading state.
 */
public class MatDispoModule<T extends IDTO> extends TitledScreenInsert<T> implements ch.selsalia.pegasus.client.gui.modules.Module, SubModuleProvider, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is shared by all instances and overwritten by each constructor from the system
     * settings. When it is true, none of the optional widgets (haul panel, the option checkboxes,
     * the combos, the department filter) are created and they stay null, so every use of them
     * checks this flag first.
     */
    static boolean isNoPro = false;

    private TitledItem<SearchTextField> numberSearch;

    private TitledItem<SearchComboBox> customerSearch;

    private TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>> haulPanel;

    private MultiHaulTypeSelectionComboBox haulCombo;

    /**
     * Holds the flight period that search sends as the day/time period of the
     * FlightSearchConfiguration.
     */
    TitledDateTimePeriodChooser periodEditor;

    /**
     * Labelled with Words.Add; pressing it runs a flight search built from the fields above the
     * table.
     */
    TextButton search;

    private TextButton clearAll;

    TitledItem<CheckBox> excludeCancelledFlights;

    protected TablePanelAddSaveButton export;

    protected LoadingAnimation animation;

    /**
     * Used both synchronously and from a background thread in the constructor to load master data.
     */
    private MatDispoModuleDataHandler handler = new MatDispoModuleDataHandler();

    TitledItem<DateChooser> dueDate;

    TitledItem<CheckBox> groupByCustomer;

    TitledItem<CheckBox> includeActualStock;

    TitledItem<CheckBox> includeMaterialCosts;

    TitledItem<ComboBox> matDispoType;

    TitledItem<ComboBox> filterBonded;

    TitledItem<CheckBox> includeForecastSheet;

    TitledItem<CheckBox> excludePurchaseWaste;

    TitledItem<CheckBox> generateArticleBarcodes;

    SupplierTable supplierTable;

    StoreSearchTable storeSearchTable;

    private TitledItem<ComboBox> templateCombo;

    TitledItem<CheckBox> includeSPMLMeals;

    TitledItem<CheckBox> includeRegularMeals;

    TitledItem<CheckBox> includeReserve;

    MatDispoDepartmentFilter departmentFilter;

    /**
     * Cached from the "printMaterialCosts" right in the constructor; setEnabled only enables
     * includeMaterialCosts when this is true.
     */
    private boolean showMaterialCosts = false;

    /**
     * Cached from the INCLUDE_RESERVE right; setEnabled only enables includeReserve when this is
     * true.
     */
    private boolean accessReserve = false;

    public MatDispoModule() {
        // Master data is loaded once here on the calling thread, and again later by the
        // ThreadSafeExecutable at the end of the constructor.
        this.handler.loadMasterData(0, null, null);

        // Rights come from the module's access definition for the user currently logged in; the
        // two isWritable checks below turn them into flags that setEnabled uses.
        RDProvider rdp = new RDProvider(HUDToolkit.getCurrentAccessRight(MatDispo2Access.MODULE_MATERIAL_DISPOSITION2,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser()), false);

        this.showMaterialCosts = rdp.isWritable("printMaterialCosts");
        this.accessReserve = rdp.isWritable(MatDispo2Access.INCLUDE_RESERVE);
        // The same settings object decides both isNoPro here and, through
        // showSupplierAndStoreSelection, whether the supplier and store widgets exist.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        isNoPro = CompanyUtil.isNoPro(settings);

        this.numberSearch = new TitledItem<SearchTextField>(new SearchTextField(), Words.FlightNo2,
                TitledItemOrientation.NORTH);
        this.customerSearch = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCustomerSearchField(true), Words.Customer,
                TitledItemOrientation.NORTH);
        // The haul type selector starts with an empty node list and disabled.
        if (!isNoPro) {
            this.haulCombo = new MultiHaulTypeSelectionComboBox(INodeCreator.getDefaultImpl().createNodes(new ArrayList<HaulTypeComplete>(), false));
            this.haulPanel = new TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>>(
                    new MultiSelectionPanel<MultiHaulTypeSelectionComboBox>(this.haulCombo), Words.HaulType,
                    TitledItemOrientation.NORTH);
            this.haulCombo.setEnabled(false);
        }

        // 30 days in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000, written as a long
        // literal so the value does not overflow int.
        long aMonth = 2592000000l;
        Timestamp refDate = new Timestamp(System.currentTimeMillis());
        // The start is today at 00:01:00 on the client clock, built from year, month and day so
        // the time of day of refDate is dropped.
        Timestamp startDate = DateUtil.getTimestamp(DateUtil.getYear(refDate), DateUtil.getMonthOfYear(refDate), DateUtil.getDayOfMonth(refDate), 0, 1, 0);
        // refDate is moved 30 days ahead, so the default period spans from today to the day 30
        // days from now.
        refDate = new Timestamp(System.currentTimeMillis() + aMonth);
        // The end is that later day at 23:59:59, so for a start of the 10th at 00:01 the end is
        // the 40th day after the 10th's month start, i.e. the date 30 days on, at 23:59:59.
        Timestamp endDate = DateUtil.getTimestamp(DateUtil.getYear(refDate), DateUtil.getMonthOfYear(refDate), DateUtil.getDayOfMonth(refDate), 23, 59, 59);
        // The period is wrapped in a node so the chooser edits it through the node model rather
        // than holding the timestamps itself.
        TimestampPeriodComplete p = new TimestampPeriodComplete(startDate, endDate);
        Node<TimestampPeriodComplete> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
        this.periodEditor = new TitledDateTimePeriodChooser(n);
        this.search = new TextButton(Words.Add);
        this.clearAll = new TextButton(Words.ClearAll);
        // excludeCancelledFlights starts checked, and the department filter exists only in this
        // mode.
        if (!isNoPro) {
            this.excludeCancelledFlights = new TitledItem<CheckBox>(new CheckBox(), Words.ExcludeCanceledFlights, TitledItemOrientation.EAST);
            this.excludeCancelledFlights.getElement().setChecked(true);
            this.departmentFilter = new MatDispoDepartmentFilter();
        }

        // table is created before the columns are defined because the column widths below read its
        // cell padding.
        this.table = new Table2(false, "", true, true);

        this.table.setTitleText(Words.Flights);
        // Five columns: flight number, date, pax type, pax figures, and an unnamed one for each
        // row's delete button. TableRowImpl's layout reads them by index 0 to 4 in this same
        // order.
        List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
        columns.add(new TableColumnInfo(Words.FlightNumber, null, null, null, "", 80, 80, 80));
        // The date column is the shared date/time width plus padding on both sides.
        int tw = TableColumnInfo.dateTimeColumnWidth + (2 * this.table.getCellPadding());
        columns.add(new TableColumnInfo(Words.Date, null, null, null, "", tw, tw, tw));
        columns.add(new TableColumnInfo(Words.PaxType, null, null, null, "", 90, 90, 90));
        columns.add(new TableColumnInfo(Words.Pax, null, null, null, "", 30, 30, 30));

        // The last column is just wide enough for a medium delete button plus both outer paddings
        // and one inner padding.
        tw = (2 * this.table.getCellPadding()) + this.table.getInnerCellPadding() + DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.MEDIUM);

        columns.add(new TableColumnInfo(Words.EmptyString, null, null, null, "", tw, tw, tw));

        // Only the Pax column (index 3) gets an xExpand of 1; the other four stay at 0.
        columns.get(0).setxExpand(0);
        columns.get(1).setxExpand(0);
        columns.get(2).setxExpand(0);
        columns.get(3).setxExpand(1);
        columns.get(4).setxExpand(0);
        // Every row model the table creates gets a TableRowImpl with the ONE controls type.
        this.table.setModel(new Table2Model(columns, model -> {
            return new TableRowImpl(model, Table2RowPanel.TableControlsType.ONE);
        }));

        // The root node holds the chosen flights as children; getFlightList, containsFlight, the
        // row delete button and clearAll all work on it.
        this.table.getModel().setNode(new ViewNode("flights"));

        this.search.addButtonListener(this);
        this.clearAll.addButtonListener(this);
        // Export, search and clearAll share this object as listener, so buttonPressed tells them
        // apart by identity.
        this.export = new TablePanelAddSaveButton("Export");
        this.export.addButtonListener(this);

        // Each option checkbox is backed by its own Boolean node that starts false.
        if (!isNoPro) {

            this.groupByCustomer = new TitledItem<CheckBox>(new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), false, false)),
                    Words.GroupByCustomer, TitledItemOrientation.EAST);

            this.includeActualStock = new TitledItem<CheckBox>(new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), false, false)),
                    Words.IncludeActualStock, TitledItemOrientation.EAST);

            this.includeMaterialCosts = new TitledItem<CheckBox>(
                    new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), false, false)), Words.IncludeMaterialCosts,
                    TitledItemOrientation.EAST);

            this.includeForecastSheet = new TitledItem<CheckBox>(
                    new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), false, false)), Words.IncludeForecastSheet,
                    TitledItemOrientation.EAST);

            this.excludePurchaseWaste = new TitledItem<CheckBox>(
                    new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), false, false)), Words.ExcludePurchaseWaste,
                    TitledItemOrientation.EAST);
            this.generateArticleBarcodes = new TitledItem<CheckBox>(
                    new CheckBox(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), false, false)), Words.GenerateBarcodesForArticle,
                    TitledItemOrientation.EAST);

            // Calculation type options; the default selection is the products-only article source.
            ComboBox combo = new ComboBox();
            combo.addItem(Words.ArticleFromProductsOnly);
            combo.addItem(Words.ArticleFromStowingOnly);
            combo.addItem(Words.AllArticles);
            combo.setSelectedItem(Words.ArticleFromProductsOnly);

            // Bonded filter whose entries are shown through the BondedStateE converter and taken
            // from the BondedStateE affix list.
            ComboBox bondedCombo = new ComboBox();
            bondedCombo.setViewConverter(ConverterRegistry.getConverter(BondedStateEConverter.class));
            StaticEnumServiceManager.getAllBondedStates();

            bondedCombo.setPossibleValues(NodeToolkit.getAffixList(BondedStateE.class));

            this.filterBonded = new TitledItem<ComboBox>(bondedCombo, Words.Bonded, TitledItemOrientation.WEST);

            this.matDispoType = new TitledItem<ComboBox>(combo, Words.CalculationType, TitledItemOrientation.WEST);
            this.matDispoType.setIgnorePrefWidth(true);
        }

        // Due date defaults to the current moment and is edited as a full timestamp, not just a
        // date.
        Node<Timestamp> dd = INodeCreator.getDefaultImpl().getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false);
        this.dueDate = new TitledItem<DateChooser>(new DateChooser(dd), Words.DueDate + " (to calculate sum)", TitledItemOrientation.WEST);
        this.dueDate.setIgnorePrefWidth(true);
        this.dueDate.getElement().setIsTimestamp(true);

        // The supplier table, store table and template combo exist only when the system settings
        // enable them; otherwise they stay null.
        if (this.showSupplierAndStoreSelection()) {
            this.supplierTable = new SupplierTable(true, true, Words.Suppliers);
            this.storeSearchTable = new StoreSearchTable(true, true, Words.Stores);

            // Template choices come from the affix list of supplier-and-store templates, shown
            // through their converter.
            this.templateCombo = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode(),
                    NodeToolkit.getAffixList(MatDispoSupplierAndStoreTemplateComplete.class), ConverterRegistry
                            .getConverter(MatDispoSupplierAndStoreTemplateConverter.class), true), Words.Template, TitledItemOrientation.WEST);
            // Selecting a template replaces both tables' content with that template's suppliers
            // and stores.
            this.templateCombo.getElement().addItemListener(e -> {
                // Only the SELECTED event acts; the DESELECTED event fired for the previous entry
                // is ignored so the tables are not cleared in between.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // A non-Node entry, such as an empty choice, falls through to the branch that
                    // empties both tables.
                    if (this.templateCombo.getElement().getSelectedItem() instanceof Node) {
                        @SuppressWarnings("unchecked")
                        Node<MatDispoSupplierAndStoreTemplateComplete> rt = (Node<MatDispoSupplierAndStoreTemplateComplete>) (this.templateCombo.getElement()
                                .getSelectedItem());
                        MatDispoModule.this.supplierTable.setNode(INodeCreator.getDefaultImpl().createNodes(
                                rt.getValue().getSuppliers(), false));
                        MatDispoModule.this.storeSearchTable.setNode(INodeCreator.getDefaultImpl().createNodes(
                                rt.getValue().getStores(), false));
                    } else {
                        MatDispoModule.this.supplierTable.setNode(new ListNode());
                        MatDispoModule.this.storeSearchTable.setNode(new ListNode());
                    }
                }
            });
            // Both tables start with an empty node until a template is chosen.
            this.supplierTable.setNode(new Node());
            this.storeSearchTable.setNode(new Node());
            this.templateCombo.setIgnorePrefWidth(true);
        }

        // Regular and SPML meals start included and the reserve starts excluded.
        if (!isNoPro) {
            this.includeSPMLMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpmlMeals, TitledItemOrientation.EAST);
            this.includeRegularMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeRegularMeals, TitledItemOrientation.EAST);
            this.includeReserve = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeReserve, TitledItemOrientation.EAST);
            this.includeSPMLMeals.getElement().setChecked(true);
            this.includeRegularMeals.getElement().setChecked(true);
            this.includeReserve.getElement().setChecked(false);
        }
        // The layout must be set before ensureAnimation adds the animation so it is placed
        // together with everything else.
        this.setLayout(new Layout());
        // The screen starts in its loading state; the animation goes away when remoteObjectLoaded
        // or showAnimation(false) hides it.
        this.ensureAnimation();

        // Widgets are added only when they were created above, following the same conditions.
        if (this.showSupplierAndStoreSelection()) {
            this.add(this.supplierTable);
            this.add(this.storeSearchTable);
            this.add(this.templateCombo);
        }
        if (!isNoPro) {
            this.add(this.includeSPMLMeals);
            this.add(this.includeRegularMeals);
            this.add(this.includeReserve);
        }
        if (!isNoPro) {
            this.add(this.haulPanel);
        }

        if (!isNoPro) {
            this.add(this.excludeCancelledFlights);
        }
        if (!isNoPro) {
            this.add(this.filterBonded);
        }
        if (!isNoPro) {
            this.add(this.groupByCustomer);
        }
        if (!isNoPro) {
            this.add(this.includeActualStock);
        }
        if (!isNoPro) {
            this.add(this.includeMaterialCosts);
        }
        if (!isNoPro) {
            this.add(this.matDispoType);
        }
        if (!isNoPro) {
            this.add(this.includeForecastSheet);
        }
        if (!isNoPro) {
            this.add(this.excludePurchaseWaste);
        }
        if (!isNoPro) {
            this.add(this.generateArticleBarcodes);
        }
        if (!isNoPro) {
            this.add(this.departmentFilter);
        }
        this.add(this.numberSearch);
        this.add(this.customerSearch);
        this.add(this.periodEditor);
        this.add(this.search);
        this.add(this.clearAll);
        this.add(this.table);
        this.add(this.dueDate);
        this.add(this.export);

        // Loads master data again off the calling thread; the module is the invoker, so completion
        // is reported to this object.
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                MatDispoModule.this.handler.loadMasterData(0, null, null);
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return MatDispoModule.this;
            }

            @Override
            public long getID() {
                // A fixed id of 0 for this load job.
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Reads the settings on every call; since the supplier, store and template widgets exist only
     * if this returned true in the constructor, later callers depend on it giving the same answer.
     * A missing MatDispo settings block or a null flag counts as false.
     */
    private boolean showSupplierAndStoreSelection() {
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (settings.getMatDispoSettings() != null && Boolean.TRUE.equals(settings.getMatDispoSettings().getShowMatDispoSupplierAndStoreSelection())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the "Load" state text.
     */
    private void ensureAnimation() {
        this.ensureAnimation("Load");
    }

    /**
     * Creates the animation only once; later calls just update its state text.
     */
    final void ensureAnimation(String state) {

        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(state);
            this.animation.fadeIn();
            this.animation.start();
            // Index 0 puts the animation first among the children, which in Swing is on top of the
            // z-order, so it draws over the form.
            this.add(this.animation, 0);
        } else {
            this.animation.stateChanged(state);
        }

    }

    /**
     * Drops the reference after killing it so the next ensureAnimation builds a fresh one.
     */
    private void hideAnimation() {
        if (this.animation != null) {
            this.animation.stop();
            this.animation.kill();
            this.animation = null;
        }
    }

    /**
     * true disables the whole screen and shows the animation; validate forces a layout so the new
     * animation gets its position and size. false re-enables everything and removes the animation.
     */
    public void showAnimation(boolean show) {
        if (show) {
            this.setEnabled(false);
            this.ensureAnimation();
            this.validate();
        } else {
            this.setEnabled(true);
            this.hideAnimation();
        }
    }

    @Override
    public void undo() {

    }

    @Override
    public void redo() {

    }

    @Override
    public String getOverriddenModuleRights() {

        return null;
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel model) {

        return true;
    }

    @Override
    public boolean isDeletable(RowModel model) {

        return false;
    }

    @Override
    public boolean isRestorable(RowModel model) {

        return false;
    }

    @Override
    public String getScreenTitle() {

        return MatDispo2Access.MODULE_MATERIAL_DISPOSITION2.getDisplayName();
    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public void escapeKeyPressed() {

    }

    @Override
    public void saveKeyPressed() {

    }

    /**
     * Returns the FlightLight values of the table's root-node children, in the order the node
     * yields them; an empty table gives an empty list.
     */
    public List<FlightLight> getFlightList() {
        List<FlightLight> flights = new ArrayList<FlightLight>();
        Iterator<Node> it = this.table.getModel().getNode().getChilds();
        while (it.hasNext()) {
            Node n = it.next();
            FlightLight l = (FlightLight) n.getValue(FlightLight.class);
            flights.add(l);
        }
        return flights;
    }

    /**
     * Passes the flag to every created child. includeMaterialCosts and includeReserve are also
     * ANDed with the access rights cached in the constructor, so without the right they stay
     * disabled even when the screen is enabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.numberSearch.setEnabled(isEnabled);
        this.customerSearch.setEnabled(isEnabled);
        this.periodEditor.setEnabled(isEnabled);
        this.search.setEnabled(isEnabled);
        this.clearAll.setEnabled(isEnabled);
        this.table.setEnabled(isEnabled);
        this.export.setEnabled(isEnabled);
        this.dueDate.setEnabled(isEnabled);
        if (!isNoPro) {
            this.excludeCancelledFlights.setEnabled(isEnabled);
            this.haulPanel.setEnabled(isEnabled);
            this.groupByCustomer.setEnabled(isEnabled);
            this.includeActualStock.setEnabled(isEnabled);
            this.includeMaterialCosts.setEnabled(isEnabled && this.showMaterialCosts);
            this.matDispoType.setEnabled(isEnabled);
            this.filterBonded.setEnabled(isEnabled);
            this.includeForecastSheet.setEnabled(isEnabled);
            this.excludePurchaseWaste.setEnabled(isEnabled);
            this.generateArticleBarcodes.setEnabled(isEnabled);
            this.departmentFilter.setEnabled(isEnabled);
            this.includeRegularMeals.setEnabled(isEnabled);
            this.includeReserve.setEnabled(isEnabled && this.accessReserve);
            this.includeSPMLMeals.setEnabled(isEnabled);
        }
        // Guarded the same way as in the constructor because these three widgets are null when the
        // setting is off.
        if (this.showSupplierAndStoreSelection()) {
            this.supplierTable.setEnabled(isEnabled);
            this.storeSearchTable.setEnabled(isEnabled);
            this.templateCombo.setEnabled(isEnabled);
        }
    }

    /**
     * Returns at once on a second call, so kill can be called more than once.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        // The base class is killed first; each child is then killed and its field cleared.
        super.kill();
        this.numberSearch.kill();
        this.numberSearch = null;

        this.customerSearch.kill();
        this.customerSearch = null;

        this.periodEditor.kill();
        this.periodEditor = null;

        this.search.kill();
        this.search = null;

        if (!isNoPro) {
            this.excludeCancelledFlights.kill();
            this.excludeCancelledFlights = null;

            this.includeRegularMeals.kill();
            this.includeSPMLMeals.kill();
            this.includeReserve.kill();
            this.includeRegularMeals = null;
            this.includeSPMLMeals = null;
            this.includeReserve = null;

            // In this branch the supplier widgets are killed and cleared here, so the check below
            // finds them null and skips them. In the isNoPro case they are still set and get
            // killed there.
            if (this.supplierTable != null) {
                this.supplierTable.kill();
            }
            if (this.storeSearchTable != null) {
                this.storeSearchTable.kill();
            }
            if (this.templateCombo != null) {
                this.templateCombo.kill();
            }
            this.supplierTable = null;
            this.storeSearchTable = null;
            this.templateCombo = null;

            this.groupByCustomer.kill();
            this.groupByCustomer = null;
            this.includeActualStock.kill();
            this.includeActualStock = null;

            this.includeMaterialCosts.kill();
            this.includeMaterialCosts = null;

            this.matDispoType.kill();
            this.matDispoType = null;

            this.filterBonded.kill();
            this.filterBonded = null;

            this.departmentFilter.kill();
            this.departmentFilter = null;

            this.includeForecastSheet.kill();
            this.includeForecastSheet = null;

            this.excludePurchaseWaste.kill();
            this.excludePurchaseWaste = null;

            this.generateArticleBarcodes.kill();
            this.generateArticleBarcodes = null;

        }

        // haulPanel is null when isNoPro is true, hence the null check.
        if (this.haulPanel != null) {
            this.haulPanel.kill();
            this.haulPanel = null;
        }

        // In the isNoPro case the supplier widgets are still set here and are killed in this
        // block.
        if (this.showSupplierAndStoreSelection()) {
            if (this.supplierTable != null) {
                this.supplierTable.kill();
            }
            if (this.storeSearchTable != null) {
                this.storeSearchTable.kill();
            }
            if (this.templateCombo != null) {
                this.templateCombo.kill();
            }
        }

        this.clearAll.kill();
        this.clearAll = null;

        this.export.kill();
        this.export = null;

        this.table.kill();
        this.table = null;

        this.dueDate.kill();
        this.dueDate = null;
    }

    /**
     * Collects the focusable widgets in the order the screen wants focus to go: the search fields
     * first, then the table, then the options. Fields that were never created for the current mode
     * are passed to the CheckedListAdder as they are.
     */
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.numberSearch);
        CheckedListAdder.addToList(focusList, this.customerSearch);
        CheckedListAdder.addToList(focusList, this.periodEditor);
        CheckedListAdder.addToList(focusList, this.haulPanel);
        CheckedListAdder.addToList(focusList, this.excludeCancelledFlights);
        CheckedListAdder.addToList(focusList, this.search);
        CheckedListAdder.addToList(focusList, this.clearAll);
        CheckedListAdder.addToList(focusList, this.table);
        CheckedListAdder.addToList(focusList, this.dueDate);
        CheckedListAdder.addToList(focusList, this.groupByCustomer);
        CheckedListAdder.addToList(focusList, this.includeActualStock);
        CheckedListAdder.addToList(focusList, this.includeMaterialCosts);
        CheckedListAdder.addToList(focusList, this.matDispoType);
        CheckedListAdder.addToList(focusList, this.filterBonded);
        CheckedListAdder.addToList(focusList, this.includeForecastSheet);
        CheckedListAdder.addToList(focusList, this.excludePurchaseWaste);
        CheckedListAdder.addToList(focusList, this.generateArticleBarcodes);

        CheckedListAdder.addToList(focusList, this.includeRegularMeals);
        CheckedListAdder.addToList(focusList, this.includeSPMLMeals);
        CheckedListAdder.addToList(focusList, this.includeReserve);

        if (this.showSupplierAndStoreSelection()) {
            CheckedListAdder.addToList(focusList, this.supplierTable);
            CheckedListAdder.addToList(focusList, this.storeSearchTable);
            CheckedListAdder.addToList(focusList, this.templateCombo);
        }

        CheckedListAdder.addToList(focusList, this.departmentFilter);

        return focusList;
    }

    /**
     * Absolute layout: every child gets a position and size computed from the parent size and from
     * the other children already placed, so the order of the steps matters.
     */
    private class Layout extends DefaultLayout {

        /**
         * Reports a 0 by 0 preferred size; the children are placed against the actual parent size
         * in layoutContainer.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // Fixed widths of the department filter column and of the supplier/store column on the
            // right of the table.
            int departmentPanelWidth = 300;
            int supplierPanelWidth = 300;
            // layoutTitle places the title and returns the y where the content starts.
            int y = MatDispoModule.this.layoutTitle(parent);
            // The top row is built left to right: with number search at x 2 and 150 wide, customer
            // search starts at 2 + 150 + 10 = 162 and the period editor at 162 + 150 + 15 = 327.
            MatDispoModule.this.numberSearch.setLocation(2, y + 10);
            MatDispoModule.this.numberSearch.setSize(150, (int) MatDispoModule.this.numberSearch.getPreferredSize().getHeight());

            MatDispoModule.this.customerSearch.setLocation(MatDispoModule.this.numberSearch.getX() + MatDispoModule.this.numberSearch.getWidth() + 10,
                    MatDispoModule.this.numberSearch.getY());
            MatDispoModule.this.customerSearch.setSize(150, (int) MatDispoModule.this.customerSearch.getPreferredSize().getHeight());

            MatDispoModule.this.periodEditor.setLocation(MatDispoModule.this.customerSearch.getX() + MatDispoModule.this.customerSearch.getWidth() + 15,
                    MatDispoModule.this.numberSearch.getY());
            MatDispoModule.this.periodEditor.setSize(MatDispoModule.this.periodEditor.getPreferredSize());

            // The haul panel and the cancelled-flights checkbox are placed only when they exist;
            // the checkbox sits 24 pixels below the row top.
            if (!MatDispoModule.isNoPro) {
                MatDispoModule.this.haulPanel.setLocation(MatDispoModule.this.periodEditor.getX() + MatDispoModule.this.periodEditor.getWidth() + 15,
                        MatDispoModule.this.numberSearch.getY());
                MatDispoModule.this.haulPanel.setSize((int) MatDispoModule.this.haulPanel.getPreferredSize().getWidth(),
                        (int) MatDispoModule.this.haulPanel.getPreferredSize().getHeight());

                MatDispoModule.this.excludeCancelledFlights.setLocation(MatDispoModule.this.haulPanel.getX() + MatDispoModule.this.haulPanel.getWidth() + 15,
                        MatDispoModule.this.numberSearch.getY() + 24);
                MatDispoModule.this.excludeCancelledFlights.setSize(MatDispoModule.this.excludeCancelledFlights.getPreferredSize());
            }

            // The buttons go below the period editor, and the table below the buttons, so the
            // table height depends on the top rows.
            MatDispoModule.this.search.setLocation(2, MatDispoModule.this.periodEditor.getY() + MatDispoModule.this.periodEditor.getHeight() + 10);
            MatDispoModule.this.search.setSize(MatDispoModule.this.search.getPreferredSize());
            MatDispoModule.this.clearAll.setLocation(MatDispoModule.this.search.getX() + MatDispoModule.this.search.getWidth() + 10, MatDispoModule.this.search.getY());
            MatDispoModule.this.clearAll.setSize(MatDispoModule.this.clearAll.getPreferredSize());
            MatDispoModule.this.table.setLocation(2, MatDispoModule.this.search.getY() + MatDispoModule.this.search.getHeight() + 10);

            // cy becomes the x of the department filter column, right of whatever sits to the
            // right of the table.
            int cy = 0;
            if (MatDispoModule.this.showSupplierAndStoreSelection()) {
                // Leaves room for both side columns: the table width is the parent width minus 20
                // + 300 + 10 + 300 = 630, e.g. 970 in a 1600-wide parent. The height leaves 70
                // pixels at the bottom for the options below the table.
                MatDispoModule.this.table.setSize(parent.getWidth() - (20 + departmentPanelWidth + 10 + supplierPanelWidth),
                        parent.getHeight() - (MatDispoModule.this.table.getY() + 70));

                // Template combo, supplier table and store table form a column right of the table,
                // stacked from the table's top.
                MatDispoModule.this.templateCombo.setLocation(MatDispoModule.this.table.getX() + MatDispoModule.this.table.getWidth() + 10,
                        MatDispoModule.this.table.getY());
                MatDispoModule.this.templateCombo.setSize(295, (int) MatDispoModule.this.templateCombo.getPreferredSize().getHeight());

                MatDispoModule.this.supplierTable.setLocation(MatDispoModule.this.table.getX() + MatDispoModule.this.table.getWidth() + 5,
                        MatDispoModule.this.templateCombo.getY() + MatDispoModule.this.templateCombo.getHeight() + 3);
                // The two lists share the table height, each getting half of it minus 15, so both
                // fit next to the table.
                MatDispoModule.this.supplierTable.setSize(supplierPanelWidth, (MatDispoModule.this.table.getHeight() / 2) - 15);

                MatDispoModule.this.storeSearchTable.setLocation(MatDispoModule.this.table.getX() + MatDispoModule.this.table.getWidth() + 5,
                        MatDispoModule.this.supplierTable.getY() + MatDispoModule.this.supplierTable.getHeight() + 5);
                MatDispoModule.this.storeSearchTable.setSize(supplierPanelWidth, MatDispoModule.this.supplierTable.getHeight());
                // In the 1600-wide example the store table starts at 2 + 970 + 5 = 977, so cy =
                // 977 + 300 + 5 = 1282 and the department filter ends at 1582.
                cy = MatDispoModule.this.storeSearchTable.getX() + MatDispoModule.this.storeSearchTable.getWidth() + 5;
            } else {
                // Without the side column the table only leaves room for the department filter
                // (300 + 5) and in isNoPro mode fills the width minus 20.
                MatDispoModule.this.table.setSize(parent.getWidth() - (20 + (MatDispoModule.isNoPro ? 0 : departmentPanelWidth + 5)),
                        parent.getHeight() - (MatDispoModule.this.table.getY() + 70));
                cy = MatDispoModule.this.table.getX() + MatDispoModule.this.table.getWidth() + 5;
            }

            // The due date goes right under the table, and the lower options are placed against
            // the table's bottom.
            MatDispoModule.this.dueDate.setLocation(2, MatDispoModule.this.table.getY() + MatDispoModule.this.table.getHeight() + 10);
            MatDispoModule.this.dueDate.setSize(MatDispoModule.this.dueDate.getPreferredSize());

            if (!MatDispoModule.isNoPro) {

                // The department filter is as tall as the table and aligned with its top.
                MatDispoModule.this.departmentFilter.setLocation(cy, MatDispoModule.this.table.getY());
                MatDispoModule.this.departmentFilter.setSize(departmentPanelWidth, MatDispoModule.this.table.getHeight());

                // The lower options form columns at fixed x positions: the calculation type under
                // the due date at x 2, three checkboxes at x 350, the bonded combo at 520 and
                // three more checkboxes at 660.
                MatDispoModule.this.matDispoType.setLocation(2, MatDispoModule.this.dueDate.getY() + MatDispoModule.this.dueDate.getHeight() + 10);
                MatDispoModule.this.matDispoType.setSize(320, (int) MatDispoModule.this.matDispoType.getPreferredSize().getHeight());

                MatDispoModule.this.groupByCustomer.setLocation(350, MatDispoModule.this.table.getY() + MatDispoModule.this.table.getHeight() + 11);
                MatDispoModule.this.groupByCustomer.setSize(MatDispoModule.this.groupByCustomer.getPreferredSize());

                MatDispoModule.this.includeActualStock
                        .setLocation(350, MatDispoModule.this.groupByCustomer.getY() + MatDispoModule.this.groupByCustomer.getHeight());
                MatDispoModule.this.includeActualStock.setSize(MatDispoModule.this.includeActualStock.getPreferredSize());

                MatDispoModule.this.includeMaterialCosts.setLocation(350, MatDispoModule.this.includeActualStock.getY()
                        + MatDispoModule.this.includeActualStock.getHeight());
                MatDispoModule.this.includeMaterialCosts.setSize(MatDispoModule.this.includeMaterialCosts.getPreferredSize());

                MatDispoModule.this.filterBonded.setLocation(520, MatDispoModule.this.table.getY() + MatDispoModule.this.table.getHeight() + 10);
                MatDispoModule.this.filterBonded.setSize(130, (int) MatDispoModule.this.filterBonded.getPreferredSize().getHeight());

                MatDispoModule.this.includeForecastSheet.setLocation(660, MatDispoModule.this.table.getY() + MatDispoModule.this.table.getHeight() + 10);
                MatDispoModule.this.includeForecastSheet.setSize((int) MatDispoModule.this.includeForecastSheet.getPreferredSize().getWidth(),
                        (int) MatDispoModule.this.includeForecastSheet.getPreferredSize().getHeight());

                MatDispoModule.this.excludePurchaseWaste.setLocation(660, MatDispoModule.this.includeForecastSheet.getY()
                        + MatDispoModule.this.includeForecastSheet.getHeight());
                MatDispoModule.this.excludePurchaseWaste.setSize((int) MatDispoModule.this.excludePurchaseWaste.getPreferredSize().getWidth(),
                        (int) MatDispoModule.this.excludePurchaseWaste.getPreferredSize().getHeight());

                MatDispoModule.this.generateArticleBarcodes.setLocation(660,
                        MatDispoModule.this.excludePurchaseWaste.getY() + MatDispoModule.this.excludePurchaseWaste.getHeight());
                MatDispoModule.this.generateArticleBarcodes.setSize((int) MatDispoModule.this.generateArticleBarcodes.getPreferredSize().getWidth(),
                        (int) MatDispoModule.this.generateArticleBarcodes.getPreferredSize().getHeight());

                // The meal checkboxes sit right of the 660 column, 10 pixels after
                // excludePurchaseWaste, with SPML under regular meals and the reserve to the right
                // of regular meals.
                MatDispoModule.this.includeRegularMeals.setLocation(MatDispoModule.this.excludePurchaseWaste.getX()
                        + MatDispoModule.this.excludePurchaseWaste.getWidth() + 10, MatDispoModule.this.includeForecastSheet.getY());
                MatDispoModule.this.includeRegularMeals.setSize(MatDispoModule.this.includeRegularMeals.getPreferredSize());
                MatDispoModule.this.includeSPMLMeals.setLocation(MatDispoModule.this.includeRegularMeals.getX(), MatDispoModule.this.includeRegularMeals.getY()
                        + MatDispoModule.this.includeRegularMeals.getHeight());
                MatDispoModule.this.includeSPMLMeals.setSize(MatDispoModule.this.includeSPMLMeals.getPreferredSize());
                MatDispoModule.this.includeReserve.setLocation(MatDispoModule.this.includeRegularMeals.getX() + MatDispoModule.this.includeRegularMeals.getWidth()
                        + 10, MatDispoModule.this.includeForecastSheet.getY());
                MatDispoModule.this.includeReserve.setSize(MatDispoModule.this.includeReserve.getPreferredSize());
            }

            // Export is pinned 10 pixels from the bottom-right corner at its preferred size.
            MatDispoModule.this.export.setLocation(parent.getWidth() - MatDispoModule.this.export.getPreferredSize().width - 10,
                    parent.getHeight() - MatDispoModule.this.export.getPreferredSize().height - 10);
            MatDispoModule.this.export.setSize(MatDispoModule.this.export.getPreferredSize());

            // The animation exists only while loading; when present it is centred, e.g. a 200-wide
            // one in a 1600-wide parent starts at x 700.
            if (MatDispoModule.this.animation != null) {
                MatDispoModule.this.animation.setLocation((int) ((parent.getWidth() - MatDispoModule.this.animation.getPreferredSize().getWidth()) / 2),
                        (int) (parent.getHeight() - MatDispoModule.this.animation.getPreferredSize().getHeight()) / 2);
                MatDispoModule.this.animation.setSize(MatDispoModule.this.animation.getPreferredSize());
            }

        }

    }

    /**
     * Shared by the constructor, the layout, getFlightList, containsFlight, clearAll and each
     * row's delete button.
     */
    Table2 table;

    /**
     * One table row for one flight node: four read-only labels bound to child nodes of the flight
     * plus a delete button.
     */
    private class TableRowImpl extends Table2RowPanel implements ButtonListener {

        private static final long serialVersionUID = 1L;

        /* Swing Components */
        private TextLabel flightNo;

        private TextLabel flightDate;

        private TextLabel paxType;

        private TextLabel paxFigures;

        private DeleteButton delete;

        /**
         * Each label is bound to a named child of the row's node and formats that value with a
         * registered converter.
         */
        public TableRowImpl(Table2RowModel localModel, TableControlsType controlSkin) {
            super(localModel);

            // The controls type comes from the table model's row factory.
            this.setUseControlSkin(controlSkin);

            this.flightNo = new TextLabel(localModel.getNode().getChildNamed("outboundCode"), ConverterRegistry.getConverter(StringConverter.class));

            this.flightDate = new TextLabel(localModel.getNode().getChildNamed("std"), ConverterRegistry.getConverter(DateTimeConverter.class));

            this.paxType = new TextLabel(localModel.getNode().getChildNamed(FlightLight_.selectedPaxType), ConverterRegistry
                    .getConverter(PaxFigureTypeConverter.class));

            // The pax figures label shows the flight's legs through the pax figure string
            // converter.
            this.paxFigures = new TextLabel(localModel.getNode().getChildNamed("legs"), ConverterRegistry.getConverter(PaxFigureStringConverter.class));

            // The row listens to its own delete button; buttonPressed removes the row's node.
            this.delete = new DeleteButton();
            this.delete.addButtonListener(this);

            this.setLayout(new Layout());

            // The add order does not decide position; the inner Layout places each label by column
            // index.
            this.add(this.flightDate);
            this.add(this.flightNo);
            this.add(this.paxType);
            this.add(this.paxFigures);
            this.add(this.delete);
        }

        /**
         * Returns at once on a second call; otherwise it kills the base panel and then each label
         * and the button.
         */
        @Override
        public void kill() {
            if (this.isKilled()) {
                return;
            }
            super.kill();

            this.flightDate.kill();
            this.flightNo.kill();
            this.paxFigures.kill();
            this.delete.kill();
            this.paxType.kill();

            this.flightDate = null;
            this.flightNo = null;
            this.paxFigures = null;
            this.delete = null;
            this.paxType = null;
        }

        /**
         * Only the delete button takes focus in a row.
         */
        @Override
        public List<Component> getFocusComponents() {

            return this.delete.getFocusComponents();
        }

        /**
         * Returns the value behind a column: the raw node values for columns 0 to 2, the already
         * converted text for column 3, and null for the delete column and any other index.
         */
        @Override
        public Object getObject4Column(int column) {
            switch (column) {
                case 0:
                    return this.model.getNode().getChildNamed("outboundCode").getValue();
                case 1:
                    return this.model.getNode().getChildNamed("std").getValue();
                case 2:
                    return this.model.getNode().getChildNamed(FlightLight_.selectedPaxType).getValue();
                case 3:
                    return this.paxFigures.getText();
                default:
                    return null;
            }
        }

        /**
         * Enables or disables the row and every child the same way.
         */
        @Override
        public void setEnabled(boolean isEnabled) {
            super.setEnabled(isEnabled);
            this.flightDate.setEnabled(isEnabled);
            this.flightNo.setEnabled(isEnabled);
            this.paxFigures.setEnabled(isEnabled);
            this.delete.setEnabled(isEnabled);
            this.paxType.setEnabled(isEnabled);
        }

        /**
         * Places each child inside the column widths that the parent table model defines.
         */
        private class Layout extends DefaultLayout {

            /**
             * Only the height matters: the default row height.
             */
            @Override
            public Dimension preferredLayoutSize(Container parent) {

                return new Dimension(0, TableRowImpl.this.getDefaultRowHeight());
            }

            /**
             * Walks the columns left to right, adding each column width to currentX before placing
             * the next child.
             */
            @Override
            public void layoutContainer(Container parent) {
                int currentX = 0;

                int w = TableRowImpl.this.model.getParentModel().getColumnWidth(0);

                // Each label is inset by the cell padding on both sides and centred vertically;
                // for an 80-wide column and a padding of 3 the label starts at x 3 and is 74 wide.
                TableRowImpl.this.flightNo.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.flightNo.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.flightNo.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.flightNo.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(1);

                TableRowImpl.this.flightDate.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.flightDate.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.flightDate.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.flightDate.getPreferredSize()
                        .getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(2);

                TableRowImpl.this.paxType.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.paxType.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.paxType.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.paxType.getPreferredSize().getHeight());

                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(3);

                TableRowImpl.this.paxFigures.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.paxFigures.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.paxFigures.setSize(w - 2 * TableRowImpl.this.getCellPadding(), (int) TableRowImpl.this.paxFigures.getPreferredSize()
                        .getHeight());

                // After four columns currentX is the start of the delete column; the width read
                // here is not used further.
                currentX += w;
                w = TableRowImpl.this.model.getParentModel().getColumnWidth(4);
                // Passes the x where the fifth column begins to setControlsX.
                TableRowImpl.this.setControlsX(currentX);

                TableRowImpl.this.delete.setLocation(currentX + TableRowImpl.this.getCellPadding(),
                        (int) ((parent.getHeight() - TableRowImpl.this.delete.getPreferredSize().getHeight()) / 2));
                TableRowImpl.this.delete.setSize(TableRowImpl.this.delete.getPreferredSize());

            }

        }

        /**
         * Only this row's own delete button is handled.
         */
        @Override
        public void buttonPressed(Button source, int x, int y) {
            if (this.delete == source) {
                // Removing the node from the table's root takes the flight out of the list that
                // getFlightList and export read.
                MatDispoModule.this.table.getModel().getNode().removeChild(this.model.getNode(), 0L);
            }
        }
    }

    /**
     * Checks whether any row's node value equals the given flight, using FlightLight.equals; with
     * no rows the result is false.
     */
    final boolean containsFlight(FlightLight l) {
        for (Table2RowPanel p : this.table.getRows()) {
            if (p.getModel().getNode().getValue().equals(l)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called when a background load finishes: the animation goes away and the delivered node
     * reaches the department filter when that filter exists.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        this.hideAnimation();
        if (this.departmentFilter != null) {
            this.departmentFilter.setNode(node);
        }
    }

    /**
     * Tells the three module buttons apart by identity and passes any other source on to the base
     * class.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.clearAll) {
            // Removes all flight nodes and sets a fresh root node, so the rows and getFlightList
            // both start empty.
            this.table.getModel().getNode().removeAllChilds();
            this.table.getModel().setNode(new ViewNode("flights"));
        } else if (source == this.export) {
            MatDispoModule.this.showAnimation(true);
            ThreadSafeExecutable run = new MatDispoModuleClosure2(this, this);
            ThreadSafeLoader.run(run);
        } else if (source == this.search) {
            // The search disables the screen before building the query from the current field
            // values.
            this.showAnimation(true);
            final FlightSearchConfiguration c = new FlightSearchConfiguration();
            // Haul types are sent only when the haul panel exists and is activated; in that case
            // flights with no haul type are asked for too.
            if (this.haulPanel != null && this.haulPanel.getElement().isActivated()) {
                Object[] oo = this.haulPanel.getElement().getSelectedObjects();
                List<HaulTypeComplete> haulType = new ArrayList<HaulTypeComplete>();
                // A null selection gives an empty haul type list rather than none.
                if (oo != null) {
                    for (Object o : this.haulPanel.getElement().getSelectedObjects()) {
                        haulType.add((HaulTypeComplete) o);
                    }
                }
                c.setHaulTypeList(haulType);
                c.setShowNullHaulTypes(true);
            }
            // The customer search node value is cast to CustomerLight.
            c.setCustomer((CustomerLight) this.customerSearch.getElement().getNode().getValue());
            c.setFlightNumber(this.numberSearch.getElement().getText());
            TimestampPeriodComplete stamp = this.periodEditor.getTimePeriod();
            c.setDayTimePeriod(stamp);
            // The period is matched against the scheduled departure time only.
            c.setFlightStdSta(FlightSearchConfiguration.FLIGHT_STD_STA.stdOnly);
            // MatDispoModuleClosure3 gets the module and the finished configuration and runs off
            // the calling thread.
            ThreadSafeExecutable run = new MatDispoModuleClosure3(this, this, c);
            ThreadSafeLoader.run(run);
        } else {
            super.buttonPressed(source, x, y);
        }
    }

    /**
     * Closing any inner pop-up ends the loading state and re-enables the screen.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        MatDispoModule.this.showAnimation(false);
    }

}
