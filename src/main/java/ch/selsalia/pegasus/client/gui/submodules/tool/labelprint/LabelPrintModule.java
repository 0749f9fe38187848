/*
 * Shows, for one flight, the labels that can be printed, lets the user filter and check them, and
 * sends the checked ones to a print popup. setRowAttributes builds the widgets and stores the
 * flight node, and startDataDownload must run after it because it reads that node. Three
 * background jobs all report to remoteObjectLoaded: the INIT load, label searches and the
 * print-count update. The shared currentSTATE field tells that callback which job finished. Filter
 * changes arrive in valueChanged, which updates the current* fields and calls doSearch. The
 * searchCount counter folds bursts of filter changes into at most one extra search, and each
 * search result is merged into the table's node.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.labelprint;

import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.converter.CabinClassConverter;
import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.LegListStringConverter2;
import ch.selsalia.pegasus.client.converter.ReportNameConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.ConfigurationPanel;
import ch.selsalia.pegasus.client.gui.ConfigurationPanelListener;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.details.LabelPreviewDetailsPanel;
import ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.utils.PrintingPopup;
import ch.selsalia.pegasus.client.gui.submodules.tool.labelprint.utils.TableRowImpl;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiLegComboBox;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.LegToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ILabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ItemLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentInsertComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentReservedSpaceTrayComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.HandlingLogLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Main UI for printing labels
 *
 */
public class LabelPrintModule extends SubModuleScreenInsert<FlightLight>
        implements RemoteLoader, ButtonListener, ConfigurationPanelListener,
        InnerPopUpListener2, NodeListener {

    /**
     * All three background jobs call the same remoteObjectLoaded and all report getID 0, so this
     * state is the only thing that says which one finished. INIT is set by startDataDownload,
     * SEARCH by doSearch and INKREMENT by popUpClosed.
     */
    private enum LOADINGSTATE {

        INIT, SEARCH, INKREMENT;

        /**
         * Returns the constant's name, for example "SEARCH".
         */
        @Override
        public String toString() {
            return name();
        }
    }

    private static final long serialVersionUID = 1L;

    /**
     * Overlay animation that install adds on top of the other widgets and Layout centers.
     * showAnimation and stopAnimation switch it on and off, with isAnimating as the guard.
     */
    private LoadingAnimation loader;
    private TextButton printSelection;
    private TextButton selectAll;
    private LabelPreviewDetailsPanel labelPreview;

    /**
     * Its rows are TableRowImpl instances, one per child of the model's node. remoteObjectLoaded
     * sets that node during INIT, and the SEARCH case adds and removes its children.
     */
    private Table2 table;
    /**
     * Holds every filter widget and reports their changes to valueChanged under the filter ids
     * below. It is registered as a listener only in the INIT case.
     */
    private ConfigurationPanel confPanel;

    /**
     * Row node of the flight, assigned in setRowAttributes. Read by startDataDownload, by the
     * search job, by createCabinClassView and by every TableRowImpl.
     */
    private Node<FlightLight> flightNode;
    /**
     * Full flight, loaded by the INIT job and null until then. Used for the invoiced check before
     * printing and for the flight's own label layout in the first search.
     */
    private FlightComplete flightC;

    /**
     * Keys given to confPanel.addItem. The panel hands them back as the id in valueChanged, where
     * each key picks the field to update.
     */
    private static final String NAME_FILTER = "name";
    private static final String DEPARTMENT_FILTER = "department";
    private static final String LABEL_COLOR_FILTER = "color_filter";
    private static final String SHOW_DIFF_FILTER = "difference_filter";
    private static final String SHOW_LABEL_WITH_CONTENT = "label_with_content";
    private static final String SPML_ONLY = "spml_only";
    private static final String CABIN_CLASS_FILTER = "cabin_class_filter";
    private static final String LEG = "leg";
    private static final String LABEL_LAYOUT = "labelLayout";

    /**
     * Current filter values handed to the label services. Each becomes null when the chosen entry
     * is neither a Node nor the expected DTO, which is the case for the Words.All entry.
     */
    private CostCenterComplete currentCostCenter;
    private ColorComplete currentColor;
    private CabinClassComplete currentCabinClass;
    private List<FlightLegComplete> currentLegs;
    private boolean showDifferenceOnly;
    private boolean labelWithContents = false;
    private ReportFileComplete currentLayout;
    private String searchName;
    private LOADINGSTATE currentSTATE;

    /**
     * 0 means no search is running and 1 means one is running. Each further request made during
     * that run adds one, so three filter changes in quick succession leave it at 3.
     */
    private int searchCount = 0;
    /**
     * Set true only at the end of the INIT case. On the first INIT pass it is still false, so the
     * loader keeps running until the first SEARCH result stops it.
     */
    private boolean isInited = false;
    /**
     * Starts true because install starts the loader. showAnimation returns at once while this is
     * true, so the fade-in is never repeated.
     */
    private boolean isAnimating = true;
    /**
     * Chooses between the special-meal and à la carte service calls and the item-label call, and
     * chooses which column set is shown.
     */
    private boolean isSPMLSearch;

    @SuppressWarnings("unchecked")
    private ListNode<List<FlightLegComplete>, FlightLegComplete> nt;
    /**
     * Only the first item-label search fills the department, color and layout combos from its
     * results. Later searches leave their choices alone.
     */
    private boolean firstSearch = true;

    private SearchTextField positionCode;
    private ComboBox usedDepartments;
    private ComboBox usedColors;
    private ComboBox usedLayout;
    private Node<FlightSearchConfiguration> node;

    /**
     * Returns true when every row is checked. An empty table also returns true, so with no rows
     * the button reads Deselect All.
     */
    private boolean areAllSelected() {
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            if (!pp.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recomputes the check state of all rows and relabels the select-all button to match.
     */
    private void validateSelectAllState() {
        validateSelectAllState(areAllSelected());
    }

    /**
     * The button text follows a fresh areAllSelected call: Deselect All when every row is checked,
     * Select All otherwise.
     */
    private void validateSelectAllState(boolean check) {
        boolean allSelected = areAllSelected();
        selectAll.setText(allSelected ? Words.DeselectAll : Words.SelectAll);
    }

    /**
     * Select-all toggles the rows. If every row is checked they are all unchecked; otherwise all
     * are checked. For example, with 3 rows and 2 checked, all 3 become checked and the text turns
     * to Deselect All. Print opens the print popup for the checked labels.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == selectAll) {
            boolean allSelected = areAllSelected();
            for (Table2RowPanel p : table.getRows()) {
                TableRowImpl pp = (TableRowImpl) p;
                pp.autoSelect(!allSelected);
            }
            validateSelectAllState(allSelected);
        } else if (source == printSelection) {
            // Passed to PrintingPopup as false.
            boolean showPrintDialog = false;

            // Boolean.TRUE.equals treats a null invoice flag as not closed, so only an explicit
            // true blocks printing.
            if (Boolean.TRUE.equals(flightC.getIsInvoiceClosed())) {
                InnerPopupFactory.showErrorDialog("Label print for invoiced flights is not allowed", "Labels", this);
                return;
            }

            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            popUp.setAttributes(null, true, true, Words.PrintSelectedLabels);
            // The popup gets the labels checked at this moment. When the popup closes, popUpClosed
            // reads the current checks again for the print-count update.
            popUp.setView(new PrintingPopup(flightNode, getSelectedIds(), isSPMLSearch, showPrintDialog));
            popUp.showPopUpWithinScreenMiddle(300, 550, this, source);
            ((DefaultScrollablePrintPopup2) popUp.getView()).loadReportTypes();
        }
    }

    /**
     * Returns the labels of the currently checked rows
     *
     * @return list of labels
     */
    private List<ILabelComplete> getSelectedIds() {
        // Walks the rows in table order and collects the node value of each checked row as a
        // label. With no checked row the list is empty.
        List<ILabelComplete> list = new ArrayList<ILabelComplete>();
        for (Table2RowPanel p : table.getRows()) {
            TableRowImpl pp = (TableRowImpl) p;
            if (pp.isChecked()) {
                list.add((ILabelComplete) pp.getModel().getNode().getValue());
            }
        }
        return list;
    }

    /**
     * Installs the UI.
     */
    private void install(FlightLight dto, FakeSmartScreenTableRow<FlightLight> row) {
        // The model's factory lambda reads flightNode each time a row is created, not now. Rows
        // therefore see the node that setRowAttributes assigns right after this method.
        table = new Table2(false, "", true, true, Words.Equipments);
        table.setRequestFocusOnAdd(false);
        loader = new LoadingAnimation();
        loader.setPermanent(true);
        loader.getFader().setPermanent(true);
        table.setModel(new Table2Model(null, (model) -> new TableRowImpl(model, flightNode, this)));
        // Starts with the regular column set. The SPML_ONLY filter can swap it later.
        installColumnHeader(false);

        // Gets the same flight row node that setRowAttributes later stores in flightNode, and
        // follows the table's selection through the listener added below.
        labelPreview = new LabelPreviewDetailsPanel(row.getNode());

        table.getModel().addTableSelectionListener(labelPreview);

        selectAll = new TextButton(Words.SelectAll);
        printSelection = new TextButton(Words.PrintSelection);

        selectAll.setProgress(1f);
        printSelection.setProgress(1f);

        selectAll.addButtonListener(this);
        printSelection.addButtonListener(this);

        confPanel = new ConfigurationPanel();
        confPanel.setMinComboWidth(140);

        setOpaque(false);
        // The screen stays disabled until a load finishes. The setEnabled override passes this
        // state on to the buttons and the preview.
        setEnabled(false);
        setLayout(new Layout());

        add(confPanel);
        add(table);
        add(labelPreview);
        add(selectAll);
        add(printSelection);
        // Index 0 puts the loader first in Swing's z-order, so it is painted above the table and
        // the panels.
        add(loader, 0);
        loader.setProgress(1f);
        loader.start();

    }

    /**
     * Builds one of two column sets. The regular set has ten columns and spreads its width weights
     * as 0.3 + 0.3 + 0.4 = 1.0 over Equipment, Galley and PrintInfo. The other set has eight
     * columns and gives 0.6 to Leg and 0.4 to PrintInfo. All other columns get weight 0.
     */
    private void installColumnHeader(boolean isSPML) {
        if (!isSPML) {
            List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            columns.add(new TableColumnInfo(Words.Equipment, null, null, null, "", 30, 30, 30));
            columns.add(new TableColumnInfo(Words.Galley, null, null, null, "", 30, 30, 30));
            columns.add(new TableColumnInfo(Words.Department, null, null, null, "", 120, 120, 120));
            columns.add(new TableColumnInfo(Words.Color, null, null, null, "", 75, 75, 75));
            columns.add(new TableColumnInfo(Words.Label, null, null, null, "", 120, 120, 120));
            columns.add(new TableColumnInfo(Words.Load, null, null, null, "", 75, 75, 75));
            columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 60, 60, 60));
            columns.add(new TableColumnInfo(Words.Class, null, null, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.PrintInfo, null, null, null, "", 60, 60, 60));
            columns.add(new TableColumnInfo(Words.Print, null, null, null, "", 70, 70, 70));
            columns.get(0).setxExpand(0.3);
            columns.get(1).setxExpand(0.3);
            columns.get(2).setxExpand(0.0);
            columns.get(3).setxExpand(0.0);
            columns.get(4).setxExpand(0.0);
            columns.get(5).setxExpand(0.0);
            columns.get(6).setxExpand(0);
            columns.get(7).setxExpand(0);
            columns.get(8).setxExpand(0.4);
            columns.get(9).setxExpand(0);
            table.getModel().refreshColumns(columns);
        } else {
            List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
            columns.add(new TableColumnInfo(Words.Code, null, null, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.Class, null, null, null, "", 80, 80, 80));
            columns.add(new TableColumnInfo(Words.Color, null, null, null, "", 75, 75, 75));
            // The only column whose sixth argument is not equal to the other two numbers. Here it
            // is Integer.MAX_VALUE.
            columns.add(new TableColumnInfo(Words.Leg, null, null, null, "", 100, Integer.MAX_VALUE, 100));
            columns.add(new TableColumnInfo(Words.Space, null, null, null, "", 60, 60, 60));
            columns.add(new TableColumnInfo(Words.CabinClass, null, null, null, "", 100, 100, 100));
            columns.add(new TableColumnInfo(Words.PrintInfo, null, null, null, "", 60, 60, 60));
            columns.add(new TableColumnInfo(Words.Print, null, null, null, "", 70, 70, 70));
            columns.get(0).setxExpand(0);
            columns.get(1).setxExpand(0);
            columns.get(2).setxExpand(0);
            columns.get(3).setxExpand(0.6);
            columns.get(4).setxExpand(0);
            columns.get(5).setxExpand(0);
            columns.get(6).setxExpand(0.4);
            columns.get(7).setxExpand(0);
            table.getModel().refreshColumns(columns);
        }
    }

    /**
     * No animations, undo or redo are handled by this screen, so these callbacks are empty.
     */
    @Override
    public void stopAnimationsImmediately() {
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    /**
     * Clears isAnimating first, so the next showAnimation call is allowed to fade the loader in
     * again.
     */
    private void stopAnimation() {
        isAnimating = false;
        loader.stop();
        loader.fadeOut(false);
    }

    /**
     * Builds the cabin class choices from the seat configurations of the flight's active stowing
     * list, one child per configuration. If two configurations share a cabin class, both entries
     * stay.
     */
    private Node<List<CabinClassComplete>> createCabinClassView(FlightLight flight) {
        ViewNode<List<CabinClassComplete>> ccs = new ViewNode<List<CabinClassComplete>>("");
        for (SeatConfigurationComplete sc : flight.getActiveStowingList().getSeatConfigurations()) {
            ccs.addChild(INodeCreator.getDefaultImpl().getNode4DTO(sc.getCabinClass(), false, true), 0);
        }
        return ccs;
    }

    /**
     * Called when any of the three background jobs finishes, and branches on currentSTATE.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void remoteObjectLoaded(Node<?> node) {
        switch (currentSTATE) {
            case INIT:
                // The panel listener is added only now, after the widgets exist. Filter events
                // before this point cannot reach valueChanged.
                confPanel.addConfigurationPanelListener(this);
                // Raises the minimum combo width from the 140 set in install to 150.
                confPanel.setMinComboWidth(150);
                positionCode = new SearchTextField();
                confPanel.addItem(positionCode, TitledItem.TitledItemOrientation.NORTH,
                        NAME_FILTER, WordsToolkit.toUpperCase(Words.Name));

                // At first lists every cost center from the affix list that startDataDownload
                // filled. After the first item search, updateCostCenters narrows it to the ones
                // used.
                usedDepartments = new ComboBox(new DTOProxyNode(),
                        NodeToolkit.getAffixList(CostCenterComplete.class),
                        ConverterRegistry.getConverter(CostCenterConverter.class));
                usedDepartments.addItem(Words.All);
                usedDepartments.setSelectedItem(Words.All);
                confPanel.addItem(usedDepartments, TitledItem.TitledItemOrientation.NORTH,
                        DEPARTMENT_FILTER, WordsToolkit.toUpperCase(Words.Costcenter));

                usedColors = new ComboBox(new DTOProxyNode(),
                        NodeToolkit.getAffixList(ColorComplete.class),
                        ConverterRegistry.getConverter(ColorConverter.class));
                usedColors.addItem(Words.All);
                usedColors.setSelectedItem(Words.All);
                confPanel.addItem(usedColors, TitledItem.TitledItemOrientation.NORTH,
                        LABEL_COLOR_FILTER, WordsToolkit.toUpperCase(Words.LabelColor));

                // Has no initial list, only the All entry. Its choices come solely from
                // updateLabelLayouts in the first search.
                usedLayout = new ComboBox(new DTOProxyNode(), null,
                        ConverterRegistry.getConverter(ReportNameConverter.class));
                usedLayout.addItem(Words.All);
                usedLayout.setSelectedItem(Words.All);
                confPanel.addItem(usedLayout, TitledItem.TitledItemOrientation.NORTH,
                        LABEL_LAYOUT, WordsToolkit.toUpperCase(Words.LabelLayout));

                // Both check boxes report Boolean values, which valueChanged maps to
                // showDifferenceOnly and labelWithContents.
                CheckBox check = new CheckBox();
                confPanel.addItem(check, TitledItem.TitledItemOrientation.WEST,
                        SHOW_DIFF_FILTER, WordsToolkit.toUpperCase(Words.DiffOnly),
                        "Show only labels that have changed since last printing");

                CheckBox labelWithContent = new CheckBox();
                confPanel.addItem(labelWithContent, TitledItem.TitledItemOrientation.WEST,
                        SHOW_LABEL_WITH_CONTENT, WordsToolkit.toUpperCase(Words.WithContent),
                        "Show only Labels with entries");

                // Offers two string choices that valueChanged compares against
                // Words.SpmlAndAlacarte and Words.Regural. No item is selected here, so
                // isSPMLSearch keeps its default of false until the user changes it.
                ComboBox spmls = new ComboBox();
                spmls.addItem(Words.Regural);
                spmls.addItem(Words.SpmlAndAlacarte);
                confPanel.addItem(spmls, TitledItem.TitledItemOrientation.NORTH,
                        SPML_ONLY, "LABEL TYPES");

                // The choices come from the active stowing list of the flight held by flightNode.
                ComboBox cabinClass = new ComboBox(new DTOProxyNode(),
                        createCabinClassView(flightNode.getValue()),
                        ConverterRegistry.getConverter(CabinClassConverter.class));
                cabinClass.addItem(Words.All);
                cabinClass.setSelectedItem(Words.All);
                confPanel.addItem(cabinClass, TitledItem.TitledItemOrientation.NORTH,
                        CABIN_CLASS_FILTER, "CABIN CLASSES");

                nt = new ListNode();
                List<FlightLegComplete> legs = new ArrayList<FlightLegComplete>();
                legs.addAll(flightNode.getValue(FlightLight.class).getLegs());
                nt.setValue(legs, 0);
                nt.getAllChildAddEventsFor(null);

                // Overrides the selectable list so that it passes through
                // LegToolkit.getFlightLegsWithoutDSorNS before it is shown.
                MultiLegComboBox<FlightLegComplete> mls = new MultiLegComboBox<FlightLegComplete>(nt,
                        ConverterRegistry.getConverter(LegListStringConverter2.class)) {
                    @Override
                    public Node<?> createSelectableList() {
                        Node<List<ALegComplete>> n = (Node<List<ALegComplete>>) super.
                                createSelectableList();
                        return LegToolkit.getFlightLegsWithoutDSorNS(n);
                    }
                };

                // From here on, adding or removing legs in the node reaches childAdded and
                // childRemoved, and each change starts a search.
                nt.addNodeListener(this);

                confPanel.addItem(mls, TitledItem.TitledItemOrientation.NORTH, LEG, "LEGS");

                // Empty root for the table. Search results become its children in the SEARCH case.
                ViewNode n = new ViewNode<>("galleies");

                if (isInited) {
                    stopAnimation();
                    setEnabled(true);
                }

                // The table node must be set before the starting filters run, because the SEARCH
                // case merges results into table.getModel().getNode().
                table.getModel().setNode(n);
                labelPreview.setFlightNode(flightNode);

                // These two calls set the starting filters. Each call asks for a search; the second
                // comes while the first is still loading, so it is counted and replayed once.
                valueChanged(DEPARTMENT_FILTER, null);

                valueChanged(NAME_FILTER, "");
                isInited = true;
                break;

            case SEARCH:

                // A searchCount above one means another search was asked for while this one was
                // loading. Its result is thrown away, the counter is reset, and exactly one fresh
                // search runs with the current filters.
                if (searchCount > 1) {
                    searchCount = 0;
                    doSearch();
                    break;
                }
                searchCount = 0;
                // node here is the method parameter, which hides the field of the same name. It
                // holds the ViewNode returned by the search job, whose value is the label list.
                // When that value is not a List, the table is left as it was, but rows are still
                // rebuilt and controls re-enabled.
                if (node != null && node.getValue() != null && node.getValue() instanceof List) {
                    // After kill the table field is null. Returning here skips re-enabling and
                    // stopping the loader.
                    if (table == null) {
                        return;
                    }

                    List l = (List) node.getValue();
                    Node currents = table.getModel().getNode();

                    List<ILabelComplete> list = (List<ILabelComplete>) node.getValue();
                    // First pass: for each result label, scan the existing children for one
                    // holding an equal value. getValue(Class) tries plain galley equipment first,
                    // then a reserved space tray, then an insert.
                    for (ILabelComplete item : list) {
                        boolean found = false;
                        Node foundNode = null;
                        Iterator<Node> it = currents.getChilds();
                        while (it.hasNext() && !found) {
                            Node<ILabelComplete> nn = it.next();
                            if (nn.getValue(GalleyEquipmentComplete.class) == null) {
                                if (nn.getValue(GalleyEquipmentReservedSpaceTrayComplete.class) != null) {
                                    if (nn.getValue(GalleyEquipmentReservedSpaceTrayComplete.class).equals(item)) {
                                        found = true;
                                        foundNode = nn;
                                    }
                                } else if (nn.getValue(GalleyEquipmentInsertComplete.class) != null) {
                                    if (nn.getValue(GalleyEquipmentInsertComplete.class).equals(item)) {
                                        found = true;
                                        foundNode = nn;
                                    }
                                }
                            } else {
                                if (nn.getValue(GalleyEquipmentComplete.class).equals(item)) {
                                    found = true;
                                    foundNode = nn;
                                }
                            }
                        }
                        // A label not yet in the table becomes a new child node, and with it a new
                        // row.
                        if (!found) {
                            Node nn = INodeCreator.getDefaultImpl().getNode4DTO(item, false, false);
                            currents.addChild(nn, 0);
                        } else {
                            if (foundNode != null) {
                                // The existing node is updated in place. Its print-count and
                                // last-printed-by children are set from the new label first, then
                                // the node's own value is replaced.
                                foundNode.getChildNamed("labelConfiguration-printCount").removeExistingValues();
                                foundNode.getChildNamed("labelConfiguration-lastPrintedBy").removeExistingValues();
                                foundNode.getChildNamed("labelConfiguration-printCount").setValue(item.getLabelConfiguration().getPrintCount(), 0);
                                foundNode.getChildNamed("labelConfiguration-lastPrintedBy").setValue(item.getLabelConfiguration().getLastPrintedBy(), 0);

                                foundNode.removeExistingValues();
                                foundNode.setValue(item, 0);
                            }
                        }
                    }
                    // Second pass: removes children whose value is not in the result. The
                    // fail-safe iterator is used because children are removed during the walk.
                    // Example: table A, B, C and result B, C, D: the first pass updates B and C
                    // and adds D, and this pass removes A.
                    Iterator<Node> it = currents.getFailSafeChildIterator();
                    while (it.hasNext()) {
                        Node<ILabelComplete> nn = it.next();
                        Iterator<ILabelComplete> it2 = list.iterator();
                        boolean found = false;
                        while (it2.hasNext() && !found) {
                            ILabelComplete item = it2.next();
                            if (item.equals(nn.getValue())) {
                                found = true;
                            }
                        }
                        if (!found) {
                            currents.removeChild(nn, 0);
                        }
                    }
                }

                // Every row redraws its fields after the merge, with no label configuration passed
                // in.
                for (Table2RowPanel p : table.getRows()) {
                    TableRowImpl i = (TableRowImpl) p;
                    i.rebuildFields(null);
                }
                // Controls are enabled again before the loader fades out.
                activateSearch(true);
                setEnabled(true);
                stopAnimation();
                break;
            // After the print counts change, the list is loaded again with the current filters.
            case INKREMENT:
                doSearch();
                break;

        }
    }

    /**
     * Passes the enabled state to the buttons and the preview. The null checks cover calls made
     * before install and after kill.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (printSelection != null) {
            printSelection.setEnabled(isEnabled);
        }
        if (selectAll != null) {
            selectAll.setEnabled(isEnabled);
        }
        if (labelPreview != null) {
            labelPreview.setEnabled(isEnabled);
        }
    }

    /**
     * Returns at once when already killed, so a second call does nothing. The leg node listener is
     * removed, so later leg changes no longer call into this screen.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();

        if (nt != null) {
            nt.removeNodeListener(this);
        }

        if (printSelection != null) {
            printSelection.kill();
            printSelection = null;
        }
        if (selectAll != null) {
            selectAll.kill();
            selectAll = null;
        }
        if (labelPreview != null) {
            labelPreview.kill();
            labelPreview = null;
        }

        if (table != null) {
            table.kill();
            table = null;
        }
        if (confPanel != null) {
            confPanel.kill();
            confPanel = null;
        }
        // loader is set to null in either branch.
        if (loader != null) {
            loader.kill();
        }
        loader = null;
    }

    /**
     * Handles the layout of the widgets on screen.
     *
     */
    private class Layout extends DefaultLayout {

        /**
         * Centers the loader. Puts the print button at the bottom right, and the 70-pixel filter
         * panel under the title bar plus an attribute offset. The table fills the left two thirds
         * down to the button row plus 10 pixels, the preview starts 10 pixels to its right and
         * runs to the right edge, and select-all is right-aligned under the table. Example: at
         * width 900 the table is 600 wide and the preview starts at x 610 with width 290.
         */
        @Override
        public void layoutContainer(Container parent) {

            if (loader != null) {
                loader.setSize(loader.getPreferredSize());
                loader.setLocation(
                        (int) (parent.getWidth() - loader.getPreferredSize().getWidth()) / 2,
                        (int) (parent.getHeight() - loader.getPreferredSize().getHeight()) / 2);
            }

            // Lays out the title and title bar and returns the first y below them.
            int y = layoutTitle(parent);
            y = layoutTitleBar(y, parent.getWidth());

            printSelection.setLocation(
                    (int) (parent.getWidth() - printSelection.getPreferredSize().getWidth()),
                    (int) (parent.getHeight() - printSelection.getPreferredSize().getHeight()));
            printSelection.setSize(printSelection.getPreferredSize());

            // The gap below the title bar is 10 pixels plus the integer read from the
            // screen_vertical_border_to_tabletitle attribute.
            confPanel.setLocation(0, y + 10
                    + AttributesConverter.getInteger4String(
                            AttributeLoader.getAttributeLoader().getAttribute(
                                    "screen_vertical_border_to_tabletitle")));
            confPanel.setSize(parent.getWidth(), 70);

            table.setLocation(0,
                    confPanel.getY()
                    + confPanel.getHeight()
                    + AttributesConverter.getInteger4String(
                            AttributeLoader.getAttributeLoader().getAttribute(
                                    "screen_vertical_border_to_filter_chain")));

            // The height leaves room at the bottom for the select-all button and 10 pixels.
            table.setSize(((parent.getWidth() * 2) / 3),
                    (int) (parent.getHeight() - (table.getY() + selectAll.getPreferredSize().getHeight()
                    + 10)));

            labelPreview.setLocation(table.getX() + table.getWidth() + 10, table.getY());
            labelPreview.setSize(
                    parent.getWidth() - labelPreview.getX(),
                    (int) (parent.getHeight() - (labelPreview.getY() + selectAll.getPreferredSize().getHeight()
                    + 10)));

            selectAll.setLocation(
                    (int) (table.getX() + table.getWidth()
                    - selectAll.getPreferredSize().getWidth()),
                    parent.getHeight() - (int) selectAll.getPreferredSize().getHeight());
            selectAll.setSize(selectAll.getPreferredSize());
        }

        /**
         * Reports an empty preferred size, so the parent alone decides this screen's size.
         */
        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            return new Dimension();
        }
    };

    /**
     * These key and screen callbacks do nothing on this screen.
     */
    @Override
    public void escapeKeyPressed() {

    }

    @Override
    public void saveKeyPressed() {

    }

    @Override
    public void screenSet() {

    }

    /**
     * Does nothing while the loader is already animating. Otherwise it fades the loader in, shows
     * the given text and revalidates the layout.
     */
    private void showAnimation(String text) {
        if (isAnimating) {
            return;
        }
        isAnimating = true;
        loader.fadeIn();
        loader.start();
        loader.stateChanged(text);
        validate();
    }

    /**
     * Uses super.setEnabled and also switches the table, unlike the setEnabled override. There are
     * no null checks, so it must only run between install and kill.
     */
    private void activateSearch(boolean isSearchActiv) {
        super.setEnabled(isSearchActiv);
        printSelection.setEnabled(isSearchActiv);
        table.setEnabled(isSearchActiv);
        labelPreview.setEnabled(isSearchActiv);
        selectAll.setEnabled(isSearchActiv);
    }

    /**
     * Sets the state to SEARCH even when the request is only counted. Example: three quick filter
     * changes start one job and raise searchCount to 3. When the result arrives, the SEARCH case
     * sees more than 1, drops the result, resets the counter and runs one new search.
     */
    private void doSearch() {
        currentSTATE = LOADINGSTATE.SEARCH;
        if (searchCount == 0) {
            searchCount = 1;
            showAnimation("Load");
            activateSearch(false);
            // The job's loadData builds the result node, and getInvoker routes it back to
            // remoteObjectLoaded.
            ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

                @Override
                public Node<?> loadData() throws Exception {
                    ViewNode n = new ViewNode<>("");
                    List labels = null;
                    // This path uses only the flight, showDifferenceOnly, the legs and the cabin
                    // class. The name, department, color, layout and with-content filters are not
                    // sent.
                    if (isSPMLSearch) {
                        List<SpecialMealLabelComplete> specialMealLabels = ServiceManagerRegistry.
                                getService(LabelReportServiceManager.class).
                                getSpecialMealLabels(flightNode.getValue(FlightReference.class),
                                        showDifferenceOnly,
                                        currentLegs,
                                        currentCabinClass);
                        List<AlaCarteMealLabelComplete> alaCarteLabels = ServiceManagerRegistry.
                                getService(LabelReportServiceManager.class).
                                getAlaCarteMealLabels(flightNode.getValue(FlightReference.class),
                                        showDifferenceOnly,
                                        currentLegs,
                                        currentCabinClass);
                        // Special-meal labels come first in the combined list, followed by the à
                        // la carte labels.
                        labels = new ArrayList<ILabelComplete>();
                        labels.addAll(specialMealLabels);
                        labels.addAll(alaCarteLabels);
                    } else {
                        // The item path sends name, cost center, color, layout, cabin class and
                        // both check box flags, but not the legs. The flight is passed as a new
                        // FlightReference built from its id alone.
                        ServiceReturnWithMessage<ListWrapper<ItemLabelComplete>> serviceReturn = ServiceManagerRegistry.
                                getService(LabelReportServiceManager.class).getItemLabels(new FlightReference(flightNode.getValue(FlightReference.class).getId()),
                                        searchName,
                                        currentCostCenter,
                                        currentColor, currentLayout,
                                        currentCabinClass,
                                        showDifferenceOnly, labelWithContents);

                        // Show the service messages as warnings
                        List<String> message = serviceReturn.getMessage();
                        List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
                        for (String s : message) {
                            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, s));
                        }

                        // A dialog appears only when the service returned at least one message.
                        if (warnings.size() > 0) {
                            InnerPopupFactory.showMessageDialog(warnings, Words.LabelValidation, table);
                        }

                        List<ItemLabelComplete> itemLabels = serviceReturn.getObject().getList();
                        labels = itemLabels;

                        // Ensure the containing equipment is set for inserts and reserved space trays
                        for (ItemLabelComplete label : itemLabels) {
                            // Makes one extra service call for each insert or tray that has a
                            // containing equipment id but no loaded containing equipment object.
                            if (label.getHandlingLog().getItem() instanceof GalleyEquipmentInsertComplete) {
                                var eq = (GalleyEquipmentInsertComplete) label.getHandlingLog().getItem();
                                if (eq.getContainingEquipment() == null && eq.getContainingEquipmentId() != null) {
                                    GalleyEquipmentLight gel
                                            = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                            .getContainingEquipment(eq.getContainingEquipmentId())
                                            .getValue();
                                    eq.setContainingEquipment(gel);
                                }
                            } else if (label.getHandlingLog().getItem() instanceof GalleyEquipmentReservedSpaceTrayComplete) {
                                var eq = (GalleyEquipmentReservedSpaceTrayComplete) label.getHandlingLog().getItem();
                                if (eq.getContainingReservedSpace().getContainingEquipment() == null
                                        && eq.getContainingReservedSpace().getContainingEquipmentId() != null) {
                                    GalleyEquipmentLight gel
                                            = ServiceManagerRegistry.getService(StowingListServiceManager.class)
                                            .getContainingEquipment(eq.getContainingReservedSpace().getContainingEquipmentId())
                                            .getValue();
                                    eq.getContainingReservedSpace().setContainingEquipment(gel);
                                }
                            }
                        }

                        // The flag is cleared before the choices are collected. HashSets drop
                        // duplicates, and the flight's own label layout is always offered. Layouts
                        // also come from equipment that does not use the default label and from
                        // preferred style sheets. Colors come from each label's configuration and
                        // from override colors.
                        if (firstSearch) {
                            firstSearch = false;
                            Set<CostCenterComplete> usedCostCenters = new HashSet<CostCenterComplete>();
                            Set<ColorComplete> usedColors = new HashSet<ColorComplete>();
                            Set<PegasusFileComplete> usedLabelLayouts = new HashSet<PegasusFileComplete>();
                            usedLabelLayouts.add(flightC.getLabelLayout());

                            for (ItemLabelComplete l : itemLabels) {
                                HandlingLogLight hlog = l.getHandlingLog();
                                if (hlog.getItem() instanceof GalleyEquipmentComplete) {
                                    GalleyEquipmentComplete e = (GalleyEquipmentComplete) hlog.getItem();
                                    usedCostCenters.addAll(e.getCostCenter());
                                    if (!e.getLabelConfiguration().getUseDefaultLabel()) {
                                        usedLabelLayouts.add(e.getLabelConfiguration().getLabelLayout());
                                    }
                                } else if (hlog.getItem() instanceof GalleyEquipmentInsertComplete) {
                                    GalleyEquipmentInsertComplete i = (GalleyEquipmentInsertComplete) hlog.getItem();
                                    usedCostCenters.addAll(i.getCostCenter());
                                    if (!i.getLabelConfiguration().getUseDefaultLabel()) {
                                        usedLabelLayouts.add(i.getLabelConfiguration().getLabelLayout());
                                    }
                                } else if (hlog.getItem() instanceof GalleyEquipmentReservedSpaceTrayComplete) {
                                    GalleyEquipmentReservedSpaceTrayComplete t = (GalleyEquipmentReservedSpaceTrayComplete) hlog.getItem();
                                    usedCostCenters.addAll(t.getContainingReservedSpace().getCostCenter());
                                    if (!t.getContainingReservedSpace().getLabelConfiguration().getUseDefaultLabel()) {
                                        usedLabelLayouts.add(t.getContainingReservedSpace().getLabelConfiguration().getLabelLayout());
                                    }
                                }

                                if (l.getPreferredStyleSheet() != null) {
                                    usedLabelLayouts.add(l.getPreferredStyleSheet());
                                }

                                if (l.getLabelConfiguration().getLabelColor() != null) {
                                    usedColors.add(l.getLabelConfiguration().getLabelColor());
                                }

                                if (l.getOverrideColor() != null) {
                                    usedColors.add(l.getOverrideColor());
                                }
                            }
                            List<CostCenterComplete> cc = new ArrayList<CostCenterComplete>();
                            cc.addAll(usedCostCenters);
                            List<ColorComplete> colors = new ArrayList<ColorComplete>();
                            colors.addAll(usedColors);
                            List<PegasusFileComplete> ll = new ArrayList<PegasusFileComplete>();
                            ll.addAll(usedLabelLayouts);
                            // Each update method rebuilds its combo and selects All while the
                            // panel's events are disabled, so the reset does not call valueChanged
                            // or start another search.
                            updateCostCenters(cc);
                            updateLabelColors(colors);
                            updateLabelLayouts(ll);
                        }
                    }
                    // The label list becomes the value of the returned ViewNode, which the SEARCH
                    // case reads back.
                    n.setValue(labels, 0);
                    return n;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return LabelPrintModule.this;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            ThreadSafeLoader.run(run);
        } else {
            searchCount++;
        }
    }

    /**
     * Replaces the layout choices with the given list plus All, and selects All with events off.
     * updateLabelColors and updateCostCenters follow the same pattern for their combos.
     */
    private void updateLabelLayouts(List<PegasusFileComplete> labelLayouts) {
        confPanel.setDisableEvents(true);
        @SuppressWarnings("unchecked")
        Node<List<PegasusFileComplete>> usedCL = INodeCreator.getDefaultImpl().createNodes(labelLayouts, false);
        usedLayout.removeAllItems();
        usedLayout.refreshPossibleValues(usedCL);
        usedLayout.addItem(Words.All);
        usedLayout.setSelectedItem(Words.All);
        confPanel.setDisableEvents(false);
    }

    private void updateLabelColors(List<ColorComplete> colors) {
        confPanel.setDisableEvents(true);
        @SuppressWarnings("unchecked")
        Node<List<ColorComplete>> usedCL = INodeCreator.getDefaultImpl().createNodes(colors, false);
        usedColors.removeAllItems();
        usedColors.refreshPossibleValues(usedCL);
        usedColors.addItem(Words.All);
        usedColors.setSelectedItem(Words.All);
        confPanel.setDisableEvents(false);
    }

    private void updateCostCenters(List<CostCenterComplete> cc) {
        confPanel.setDisableEvents(true);
        @SuppressWarnings("unchecked")
        Node<List<CostCenterComplete>> usedCCs = INodeCreator.getDefaultImpl().createNodes(cc, false);
        usedDepartments.removeAllItems();

        usedDepartments.refreshPossibleValues(usedCCs);
        usedDepartments.addItem(Words.All);
        usedDepartments.setSelectedItem(Words.All);
        confPanel.setDisableEvents(false);
    }

    /**
     * Sets INIT before starting the job. The job fetches the full flight into flightC and
     * registers the flight's legs as the affix node named plegs. It then loads the cached cost
     * centers, colors, cabin classes and system settings, which the INIT case reads through the
     * affix lists. It returns null because the INIT case does not use the node.
     */
    @Override
    public void startDataDownload() {
        currentSTATE = LOADINGSTATE.INIT;
        setEnabled(false);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The loader text steps from 1/5 to 5/5 as each load starts.
                loader.stateChanged("Load 1/5 Modules");
                FlightLight f = flightNode.getValue();
                FlightComplete fc = ServiceManagerRegistry.getService(FlightServiceManager.class).
                        getFlight(new FlightReference(f.getId())).getValue();
                flightC = fc;
                Node<List<FlightLegComplete>> ll = new ListNode<List<FlightLegComplete>, FlightLegComplete>();
                ll.setValue(f.getLegs(), 0);
                ll.getAllChildAddEventsFor(null);
                ll.setName("plegs");
                NodeToolkit.addAffix(ll);

                loader.stateChanged("Load 2/5 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                loader.stateChanged("Load 3/5 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
                loader.stateChanged("Load 4/5 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                loader.stateChanged("Load 5/5 Modules");
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
                NodeToolkit.getAffixList(ColorComplete.class);

                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return LabelPrintModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Every call ends in doSearch, whatever the id and even if the value did not change. Node
     * values are unwrapped to their DTO, a bare DTO is taken as is, and anything else, such as the
     * All string, clears the filter.
     */
    @Override
    public void valueChanged(String id, Object newValue) {
        if (NAME_FILTER.equals(id)) {
            searchName = (String) newValue;
        } else if (DEPARTMENT_FILTER.equals(id)) {
            if (newValue instanceof Node) {
                currentCostCenter = (CostCenterComplete) ((Node) newValue).getValue();
            } else if (newValue instanceof CostCenterComplete) {
                currentCostCenter = (CostCenterComplete) newValue;
            } else {
                currentCostCenter = null;
            }
        } else if (LABEL_LAYOUT.equals(id)) {
            if (newValue instanceof Node) {
                currentLayout = (ReportFileComplete) ((Node) newValue).getValue();
            } else if (newValue instanceof ReportFileComplete) {
                currentLayout = (ReportFileComplete) newValue;
            } else {
                currentLayout = null;
            }
        } else if (LABEL_COLOR_FILTER.equals(id)) {
            if (newValue instanceof Node) {
                currentColor = (ColorComplete) ((Node) newValue).getValue();
            } else if (newValue instanceof ColorComplete) {
                currentColor = (ColorComplete) newValue;
            } else {
                currentColor = null;
            }
        } else if (SHOW_DIFF_FILTER.equals(id)) {
            // A non-Boolean value switches the difference filter off. The with-content branch
            // below works the same way.
            if (newValue instanceof Boolean) {
                if ((Boolean) newValue) {
                    showDifferenceOnly = true;
                } else {
                    showDifferenceOnly = false;
                }
            } else {
                showDifferenceOnly = false;
            }
        } else if (SHOW_LABEL_WITH_CONTENT.equals(id)) {
            if (newValue instanceof Boolean) {
                if ((Boolean) newValue) {
                    labelWithContents = true;
                } else {
                    labelWithContents = false;
                }
            } else {
                labelWithContents = false;
            }
        } else if (SPML_ONLY.equals(id)) {
            // Only the two known strings switch the type, and each swaps the columns before the
            // search runs. Any other value leaves the type unchanged.
            if (newValue instanceof String) {
                if (Words.SpmlAndAlacarte.equals(newValue)) {
                    isSPMLSearch = true;
                    installColumnHeader(true);
                } else if (Words.Regural.equals(newValue)) {
                    isSPMLSearch = false;
                    installColumnHeader(false);
                }
            }
        } else if (LEG.equals(id)) {
            // Unlike the other filters, a value that is not a List keeps the previous legs instead
            // of clearing them.
            if (newValue instanceof List) {
                currentLegs = (List<FlightLegComplete>) newValue;
            }
        } else if (CABIN_CLASS_FILTER.equals(id)) {
            if (newValue instanceof Node) {
                currentCabinClass = (CabinClassComplete) ((Node) newValue).getValue();
            } else if (newValue instanceof CabinClassComplete) {
                currentCabinClass = (CabinClassComplete) newValue;
            } else {
                currentCabinClass = null;
            }
        }
        doSearch();
    }

    /**
     * Called from the print-count job with the updated labels. For each row it looks for a
     * returned label that matches. When both the row and the returned label are item labels, they
     * match by equal handling logs. In every other case they match by equal label configuration. A
     * matching row gets the new value, a node update and rebuilt fields.
     */
    @SuppressWarnings("unchecked")
    private void updateInfoText(List<ILabelComplete> labels) {
        for (Table2RowPanel p : table.getRows()) {
            ILabelComplete l = (ILabelComplete) p.getModel().getNode().getValue();
            HandlingLogLight log = null;
            if (l instanceof ItemLabelComplete) {
                log = ((ItemLabelComplete) l).getHandlingLog();
            } else if (l instanceof SpecialMealLabelComplete) {
            }
            for (ILabelComplete i : labels) {
                HandlingLogLight log2 = null;
                if (i instanceof ItemLabelComplete) {
                    log2 = ((ItemLabelComplete) i).getHandlingLog();
                }
                if (log != null && log2 != null) {
                    if (log.equals(log2)) {
                        p.getModel().getNode().removeExistingValues();
                        p.getModel().getNode().setValue(i, 0);
                        p.getModel().getNode().updateNode();
                        TableRowImpl ip = (TableRowImpl) p;
                        ip.rebuildFields(i.getLabelConfiguration());
                    }
                } else {
                    if (l.getLabelConfiguration() != null && l.getLabelConfiguration().equals(i.getLabelConfiguration())) {
                        p.getModel().getNode().removeExistingValues();
                        p.getModel().getNode().setValue(i, 0);
                        p.getModel().getNode().updateNode();
                        TableRowImpl ip = (TableRowImpl) p;
                        ip.rebuildFields(i.getLabelConfiguration());
                    }
                }
            }
        }
    }

    /**
     * A close with no arguments does nothing. Otherwise the print count is raised for the labels
     * checked now, and the INKREMENT state makes the result trigger a fresh search.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        if (xargs == null || xargs.length == 0) {
            return;
        }
        showAnimation(Words.UpdateingPrintInfo);
        setEnabled(false);
        currentSTATE = LOADINGSTATE.INKREMENT;
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<ILabelComplete> ret = ServiceManagerRegistry.
                        getService(LabelReportServiceManager.class).
                        incrementPrintCount(new ListWrapper<ILabelComplete>(getSelectedIds())).
                        getList();
                // updateInfoText runs only when the service returned labels.
                if (!ret.isEmpty()) {
                    updateInfoText(ret);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return LabelPrintModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Public hook that brings the select-all text back in line with the rows' check state.
     */
    public void checkStateChanged() {
        validateSelectAllState();
    }

    public void valueChanged(Node<?> node) {

    }

    /**
     * Collects the current leg values from the children of the leg list node, in child order. The
     * fail-safe iterator is used.
     */
    private List<FlightLegComplete> getLegList() {
        List<FlightLegComplete> legs = new ArrayList<FlightLegComplete>();
        Iterator<Node<?>> it = nt.getFailSafeChildIterator();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Node<FlightLegComplete> n = (Node<FlightLegComplete>) it.next();
            legs.add(n.getValue());
        }
        return legs;
    }

    /**
     * Only changes to the leg list node count. Each added or removed leg sends the full new leg
     * list and starts a search.
     */
    @Override
    public void childAdded(Node<?> node, Node<?> child) {
        if (node == nt) {
            valueChanged(LEG, getLegList());
        }
    }

    @Override
    public void childRemoved(Node<?> node, Node<?> child) {
        if (node == nt) {
            valueChanged(LEG, getLegList());
        }
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {

    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isSwingOnly() {
        return true;
    }

    @Override
    public String getScreenTitle() {
        return FlightAccess.TOOL_LABEL_PUBLISHER.getDisplayName();
    }

    /**
     * This screen has nothing to save, so both save actions just cancel the document.
     */
    @Override
    public void saveAndBackDocument() {
        cancelDocument();
    }

    @Override
    public void saveDocument() {
        cancelDocument();
    }

    /**
     * A null transfer object shows an error and skips install, so the screen gets no widgets.
     * Otherwise install runs before flightNode is assigned, which works because rows read
     * flightNode only when they are created.
     */
    @Override
    public void setRowAttributes(RowTransferObject<FlightLight> o) {
        if (o == null) {
            InnerPopupFactory.showErrorDialog("Unable to load Label Publisher. Please restart Module.", this);
            return;
        }
        setRow(o.getFakeRow());
        install(o.getDto(), o.getFakeRow());
        FakeSmartScreenTableRow<FlightLight> m = o.getFakeRow();
        flightNode = m.getNode();
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_LABEL_PUBLISHER);
    }

    /**
     * Returns null until the INIT job has loaded the flight.
     */
    public FlightComplete getFlight() {
        return flightC;
    }

    /**
     * Needs getMainFrame to return a frame with a title bar when it is called.
     */
    public void started() {
        // Disables the title bar HUD buttons selected by the bit mask
        this.getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 1155);
    }
}
