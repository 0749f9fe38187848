/*
 * Provides an editing screen for the returns count data of one flight, with a department filter,
 * validation of sold, waste, missing and returned amounts, and saving through the flight service.
 * The row handed to setRowAttributes supplies the flight and data handler, and init builds the
 * configuration panel and the details table. startDataDownload and doSaveDocument each run a
 * ThreadSafeExecutable that names this screen as its invoker, and remoteObjectLoaded reacts
 * according to currentState. A save runs save, then validateRC, then askUser and its decision
 * popups, then continueSaveing and doSaveDocument. These steps share currentFlight, flightNode,
 * the editor-style selection and autoUpdateSales.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.ConfigurationPanel;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.StowingToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountDeliverySpaceComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountEquipmentComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountFlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountParameterConfig;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Receives its flight row through the RowSmartScreen callback setRowAttributes, and listens as
 * ItemListener to both the department chooser and the editor-style combo, telling them apart by
 * event source.
 */
public class ReturnsCountDrawerBasedSubModule extends SubModuleScreenInsert<FlightLight> implements RowSmartScreen<FlightLight>, ItemListener, ButtonListener {

    /**
     * Chooses the save dialog sequence in askUser and which editor-style items init offers;
     * validateRC also checks it before writing machine sales.
     */
    public enum EditorType {
        RETURNS_COUNT_TRAY_BASED,
        MANUAL_SALES,
        RC_AND_MANUAL_SALES,
        RETURNS_COUNT_EQUIMENT_BASED
    }

    /**
     * Values placed in the editor-style combo; toString supplies the localized label the combo
     * displays, and the empty string only for an unlisted constant.
     */
    public enum EditorStyle {
        SALES,
        RETURNS,
        NONE;

        @Override
        public String toString() {
            switch (this) {
                case SALES:
                    return Words.Sales;
                case RETURNS:
                    return Words.Returnscount;
                case NONE:
                    return Words.None;
                default:
                    return "";
            }
        }
    }

    private static final long serialVersionUID = 1L;
    /**
     * Set from the answer to the auto-update sales popup and passed as a flag to updateCountItems
     * when saving.
     */
    private boolean autoUpdateSales;

    /**
     * Equipment list after the department filter; rebuilt by filterDepartments and handed to the
     * details panel.
     */
    private Node<List<ReturnsCountEquipmentComplete>> node;
    private FakeSmartScreenTableRow<FlightLight> currentRowModel;
    private LoadingAnimation animationPanel;
    private IDataHandler dataHandler;
    /**
     * Set to 5 by startDataDownload, 7 by saveDocument and 11 by saveAndBackDocument;
     * remoteObjectLoaded uses it to choose the follow-up step once the background work reports
     * back.
     */
    private int currentState = 0;
    private FlightLight flight;
    private ReturnsBreadCrumbTable detailsPanel;
    private ConfigurationPanel confPanel;
    /**
     * Department filter; its selection is read when loading, when filtering equipments and when
     * marking departments finished.
     */
    private ComboBox costCenterChooser;
    /**
     * Stays null unless init created it for a non-open, non-en-route flight, so every reader
     * checks for null first.
     */
    private ComboBox editorStyle;
    /**
     * True until the first load completes; only then is the department chooser filled and its
     * listener attached.
     */
    private boolean init = true;
    /**
     * Returns count DTO from the latest load or save; filterDepartments and the first-load
     * department list read it.
     */
    protected ReturnsCountFlightComplete currentFlight;
    private RDProvider provider;
    /**
     * Node tree built over currentFlight in startDataDownload; the save paths commit it and then
     * read its value, so edits only reach the DTO after a commit.
     */
    public Node<ReturnsCountFlightComplete> flightNode;

    public ReturnsCountDrawerBasedSubModule() {
        // Rights come from the current user's access right for the flight module; the provider
        // answers writability checks such as editSales and is passed to the details panel in init.
        ModuleAccessRightComplete m = HUDToolkit.getCurrentAccessRight(FlightAccess.MODULE_FLIGHT,
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
        this.provider = new RDProvider(m, false);
    }

    /**
     * Always answers RETURNS_COUNT_TRAY_BASED in this class; the method is public and non-final,
     * and askUser, init and validateRC branch on its result.
     */
    public EditorType isManualSales() {
        return EditorType.RETURNS_COUNT_TRAY_BASED;
    }

    /**
     * True only when the rights provider marks the editSales item writable.
     */
    public boolean isSalesEditAllowed() {
        return provider.isWritable("editSales");
    }

    void createFocusCycle() {
    }

    public RDProvider getProvider() {
        return provider;
    }

    /**
     * Fixed column header text for the count column.
     */
    public String getCountColumnName() {
        return "RETURN [STOCK]";
    }

    @Override
    public void saveAndBackDocument() {
        // State 11 makes remoteObjectLoaded call cancelDocument after a successful save instead of
        // reloading.
        this.currentState = 11;
        save();
    }

    @Override
    public void saveDocument() {
        // State 7 makes remoteObjectLoaded call startDataDownload after a successful save, so the
        // screen shows the data as stored.
        this.currentState = 7;
        save();
    }

    /**
     * Method to save the node
     */
    private void save() {
        // The screen stays disabled through the popups; it is enabled again by the error dialog
        // listener or by hideAnimation once saving ends.
        setEnabled(false);
        // Only flights past OPEN and EN_ROUTE get validation and the finishing questions; the
        // commit must come first so the validated DTO holds the latest edits.
        if (getFlight().getFlightState() != FlightStateE.OPEN
                && getFlight().getFlightState() != FlightStateE.EN_ROUTE) {
            this.flightNode.commit();
            ReturnsCountFlightComplete r = this.flightNode.getValue();
            validateRC(r);
        } else {
            // For an open or en-route flight every department flag is reset to false, and the save
            // starts at once without validation or questions.
            Map<CostCenterComplete, Boolean> m = this.flightNode.getChildNamed(ReturnsCountFlightComplete_.departments)
                    .getValue();

            Map<CostCenterComplete, Boolean> nm = new HashMap<CostCenterComplete, Boolean>();

            for (CostCenterComplete c : m.keySet()) {
                nm.put(c, false);
            }
            Node n = this.flightNode.getChildNamed(ReturnsCountFlightComplete_.departments);
            n.setValue(nm, 0);

            continueSaveing();
        }

    }

    /**
     * Hook run at the start of validateRC before any amount is checked; empty here.
     */
    public void updateProductsBeforeSaving() {
        // Do nothing
    }

    @SuppressWarnings("unchecked")
    private void validateRC(ReturnsCountFlightComplete r) {
        updateProductsBeforeSaving();
        ScreenValidationList warnings = new ScreenValidationList();

        for (ReturnsCountEquipmentComplete e : r.getEquipments()) {
            for (ReturnsCountDeliverySpaceComplete d : e.getDeliverySpaces()) {
                for (ReturnsCountProductComplete p : d.getProducts()) {

                    // Sales-on-board products keep the entered sold, waste and missing amounts and
                    // derive the returned count from them.
                    if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())) {
                        // The delivered amount is the revised one when the product says to use it,
                        // else the calculated one; the same rule applies in the other branch and
                        // in startDataDownload.
                        int loaded = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount() : p
                                .getCalculatedDeliveredAmount();
                        int sold = p.getSoldAmount();
                        int waste = p.getWasteAmount();
                        int missing = p.getMissingAmount();

                        // Example: loaded 10, sold 6, waste 3, missing 2 gives 11 over 10 and the
                        // warning "Product N: Waste (3) sold (6) missing (2) Amount is greater
                        // than delivered (10) Amount"; zero amounts are left out of the text.
                        if ((sold + waste + missing) > loaded) {
                            String t = "Product " + p.getProduct().getNumber() + ": ";
                            if (waste > 0) {
                                t += "Waste (" + waste + ") ";
                            }
                            if (sold > 0) {
                                t += "sold (" + sold + ") ";
                            }
                            if (missing > 0) {
                                t += "missing (" + missing + ") ";
                            }
                            t += "Amount is greater than delivered (" + loaded + ") Amount";
                            warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, t));
                        } else {
                            // Example: loaded 10, sold 4, waste 1, missing 2 gives returned 3,
                            // stored as the counted amount.
                            int returned = (loaded - (sold + waste + missing));
                            p.setCountedAmount(returned);

                            if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())
                                    && isManualSales() == EditorType.RETURNS_COUNT_TRAY_BASED
                                    && this.editorStyle != null) {
                                // With the SALES style chosen, machine sales become the amount
                                // that left the cart, scaled by the conversion factor.
                                if (this.editorStyle.getSelectedItem() == EditorStyle.SALES) {
                                    int factor = p.getConversionFactor();
                                    // A factor of zero or less is treated as 1; example loaded 10,
                                    // returned 3, factor 0 gives machine sales 7.
                                    if (factor <= 0) {
                                        factor = 1;
                                    }
                                    p.setMachineSalesAmount((loaded - returned) * factor);
                                }
                            }

                        }
                    } else {
                        // Other products derive sold from the counted return and set waste and
                        // missing to zero; example loaded 10, counted 4 gives sold 6.
                        int loaded = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount() : p
                                .getCalculatedDeliveredAmount();
                        int returned = p.getCountedAmount();

                        int sold = (loaded - returned);
                        int waste = 0;
                        int missing = 0;

                        p.setSoldAmount(sold);
                        p.setWasteAmount(waste);
                        p.setMissingAmount(missing);

                        // The amounts are written before this check, so a counted 12 against
                        // loaded 10 stores sold -2 and still adds a fatal warning.
                        if (returned > loaded) {
                            warnings.add(new ScreenValidationObject(
                                    ScreenValidationObject.ValidationStateE.FATAL,
                                    "Product " + p.getProduct().getNumber() + ": returned Amount is greater than delivered Amount."));
                        }
                    }

                }
            }
        }

        // On failure the screen is re-enabled only when the error dialog closes; on success the
        // flow moves on to the user questions.
        if (!warnings.isEmpty()) {
            InnerPopupFactory.showErrorDialog(warnings, "Unable to save Returns Count data", new InnerPopUpListener2() {

                @Override
                public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                    setEnabled(true);
                }
            }, this);
        } else {
            askUser();
        }
    }

    /**
     * MANUAL_SALES saves directly, RC_AND_MANUAL_SALES asks only about finishing, and both
     * returns-count types first ask about auto-updating sales when the SALES style is selected.
     */
    private void askUser() {
        switch (isManualSales()) {
            case MANUAL_SALES:
                continueSaveing();
                break;
            case RC_AND_MANUAL_SALES:
                askForFinishing();
                break;
            case RETURNS_COUNT_EQUIMENT_BASED:
            case RETURNS_COUNT_TRAY_BASED:
                if (getCurrentEditorStyle() == EditorStyle.SALES) {
                    askForUpdateSales();
                } else {
                    askForFinishing();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Asks whether the count for the selected department is complete; every answer ends in
     * continueSaveing, only the department flags differ.
     */
    private void askForFinishing() {
        String t = "<b>Returns Count for choosen department completed?</b>"
                + "<br/><br/>"
                + "Press YES if you have entered all Returns Count data for given department, otherwise press NO.<br/>The data are saved anyway.";
        InnerPopupFactory.showDesicionPopup(
                "Returns Count finished", t, this, new InnerPopUpListener2() {

            @Override
            public void popUpClosed(InnerPopUp2 source, Object... xargs) {

                Map<CostCenterComplete, Boolean> m = ReturnsCountDrawerBasedSubModule.this.flightNode.getChildNamed(
                        ReturnsCountFlightComplete_.departments).getValue();

                Map<CostCenterComplete, Boolean> nm = new HashMap<CostCenterComplete, Boolean>();

                // The chooser may hold a node or a plain value, so a node is unwrapped to its
                // department before comparing.
                Object item = ReturnsCountDrawerBasedSubModule.this.costCenterChooser.getSelectedItem();
                if (item instanceof Node) {
                    item = ((Node) item).getValue();
                }

                // With null xargs every flag becomes false; otherwise a department is flagged true
                // when it equals the selection, or for all departments when nothing is selected.
                // Example: departments A and B with A selected give A true and B false; with no
                // selection both are true.
                for (CostCenterComplete c : m.keySet()) {
                    if (xargs == null) {
                        nm.put(c, false);
                    } else {

                        boolean all = item == null;
                        nm.put(c, c.equals(item) || all);
                    }
                }
                Node n = ReturnsCountDrawerBasedSubModule.this.flightNode.getChildNamed(
                        ReturnsCountFlightComplete_.departments);
                n.setValue(nm, 0);
                n.updateNode();

                // The flight's single department field is set to the selected department, or null
                // when none is selected.
                n = ReturnsCountDrawerBasedSubModule.this.flightNode.getChildNamed(ReturnsCountFlightComplete_.department);
                n.setValue(item, 0);

                // Commits so the flight DTO carries the new flags before the background save reads
                // it.
                ReturnsCountDrawerBasedSubModule.this.flightNode.commit();
                continueSaveing();
            }
        }, 350, 200);
    }

    /**
     * Records the answer in autoUpdateSales, with null xargs meaning false, then always continues
     * to the finishing question.
     */
    private void askForUpdateSales() {
        String t = "<b>Auto Update Sales Data?</b>"
                + "<br/><br/>"
                + "Press YES if you want to update the Sales data with the entered Returns Count data.";

        InnerPopupFactory.showDesicionPopup(
                "Auto Update Sales", t, this, new InnerPopUpListener2() {

            @Override
            public void popUpClosed(InnerPopUp2 source, Object... xargs) {
                if (xargs == null) {
                    setAutoUpdateSales(false);
                } else {
                    setAutoUpdateSales(true);
                }
                askForFinishing();
            }
        }, 350, 200);
    }

    /**
     * Shows the saving animation, which also disables the screen, before handing off the
     * background save.
     */
    private void continueSaveing() {
        showAnimation(Words.SaveData);
        doSaveDocument();
    }

    public void doSaveDocument() {

        // Runs the save as a ThreadSafeExecutable whose invoker is this screen; a returned node
        // reaches remoteObjectLoaded, where a ScreenValidationObject value is shown as an error.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {

                // Commits again so edits made since the last commit are part of the DTO sent to
                // the server.
                ReturnsCountDrawerBasedSubModule.this.flightNode.commit();

                ReturnsCountFlightComplete r = ReturnsCountDrawerBasedSubModule.this.flightNode.getValue();

                // A flight without equipments is not sent; an error node carrying a fatal
                // validation object is returned instead.
                if (r.getEquipments().isEmpty()) {
                    ViewNode<ScreenValidationObject> rt = new ViewNode<ScreenValidationObject>("Error");
                    rt.setValue(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "No Equipments found in current Flight."), 0);
                    return rt;
                }

                // Seals are ensured only for CANCELLED, CLOSED and DISPATCHED flights; any state
                // the switch does not list keeps false.
                boolean updateSeals = false;
                switch (getFlight().getFlightState()) {
                    case CANCELLED:
                    case CLOSED:
                    case DISPATCHED:
                        updateSeals = true;
                        break;
                    case EN_ROUTE:
                    case OPEN:
                    case PLANNED:
                        updateSeals = false;
                        break;
                }

                if (updateSeals) {
                    StowingToolkit.ensureSeals(r);
                }

                // The server copy returned by the update replaces currentFlight, and only then is
                // the transaction run for the same flight reference.
                ReturnsCountDrawerBasedSubModule.this.currentFlight = updateReturnsCountFlight(r);

                performTransactionReturnsCountData(r.getFlight());

                // Null tells remoteObjectLoaded that the save succeeded, so it goes on to the step
                // chosen by currentState.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ReturnsCountDrawerBasedSubModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Sends the count data with the autoUpdateSales flag and a fixed false flag, and returns the
     * value of the service's result node.
     */
    public ReturnsCountFlightComplete updateReturnsCountFlight(ReturnsCountFlightComplete r) throws ClientServerCallException {
        return ServiceManagerRegistry.getService(FlightServiceManager.class).updateCountItems(
                r, getAutoUpdateSales(), false).getValue();
    }

    /**
     * Also enables or disables the details and configuration panels, which exist only after init
     * has run, so this must not be called earlier.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.detailsPanel.setEnabled(isEnabled);
        this.confPanel.setEnabled(isEnabled);

    }

    public Node getNode() {
        return this.node;
    }

    /**
     * Builds a view tree whose root holds an "all" node with every product of every equipment,
     * plus one node per equipment holding that equipment's products.
     */
    public Node createView(Node node) {
        ViewNode n = new ViewNode("");

        ViewNode all = new ViewNode("");
        n.addChild(all, 0);

        // Walks equipments, then their delivery spaces, then products through fail-safe iterators.
        Iterator<Node> it = node.getFailSafeChildIterator();
        while (it.hasNext()) {
            Node nn = it.next();
            ViewNode n2 = new ViewNode("");
            n2.setValue(nn.getValue(), 0);
            n.addChild(n2, 0);

            Iterator<Node> it2 = nn.getChildNamed(ReturnsCountEquipmentComplete_.deliverySpaces).getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node d = it2.next();

                Iterator<Node> it3 = d.getChildNamed(ReturnsCountDeliverySpaceComplete_.products)
                        .getFailSafeChildIterator();
                while (it3.hasNext()) {
                    Node p = it3.next();
                    // Each product node is added under both the "all" node and its equipment's
                    // node.
                    all.addChild(p, 0);
                    n2.addChild(p, 0);
                }
            }
        }
        return n;
    }

    @Override
    public String getScreenTitle() {
        return FlightAccess.TOOL_RETURNS_COUNT_DRAWER_BASED.getDisplayName();
    }

    /**
     * Builds the panels for the given row; dataHandler must already be set because the details
     * table is created with it.
     */
    private void init(FakeSmartScreenTableRow<FlightLight> model) {
        this.currentRowModel = model;
        setRow(model);
        this.detailsPanel = new ReturnsBreadCrumbTable(this.dataHandler, this);
        this.confPanel = new ConfigurationPanel();

        // The department chooser starts with an empty proxy node; its real values are filled in
        // after the first load.
        this.confPanel.addItem(this.costCenterChooser = new ComboBox(
                new DTOProxyNode(),
                null,
                ConverterRegistry.getConverter(DepartmentConverter.class)), TitledItem.TitledItemOrientation.NORTH, "costCenter",
                Words.Costcenter);

        // The flight state decides whether an editor-style combo is offered, since open and
        // en-route flights skip validation when saving.
        FlightStateE fs = model.getNode().getValue().getFlightState();

        if (isManualSales() == EditorType.RC_AND_MANUAL_SALES) {
            if (fs != FlightStateE.OPEN
                    && fs != FlightStateE.EN_ROUTE) {
                this.confPanel.addItem(this.editorStyle = new ComboBox(), TitledItem.TitledItemOrientation.NORTH, "editorStyle", Words.AutoUpdate);
                this.editorStyle.addItem(EditorStyle.NONE);
                this.editorStyle.addItem(EditorStyle.RETURNS);
                this.editorStyle.addItem(EditorStyle.SALES);
            }
        }

        // The returns-count editor types offer only NONE and SALES, while RC_AND_MANUAL_SALES also
        // offers RETURNS.
        if (isManualSales() == EditorType.RETURNS_COUNT_TRAY_BASED
                || isManualSales() == EditorType.RETURNS_COUNT_EQUIMENT_BASED) {
            if (fs != FlightStateE.OPEN
                    && fs != FlightStateE.EN_ROUTE) {
                this.confPanel.addItem(this.editorStyle = new ComboBox(), TitledItem.TitledItemOrientation.NORTH, "editorStyle", Words.AutoUpdate);
                this.editorStyle.addItem(EditorStyle.NONE);
                this.editorStyle.addItem(EditorStyle.SALES);
            }
        }

        // Loads the stored settings for this submodule, user, server name and customer code; it
        // may be null.
        FilterChainConfiguration config = FilterChainConfiguration.loadConfiguration(
                getSubModuleDefinition().getInvokingName(),
                ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());

        if (this.editorStyle != null) {

            if (config != null) {
                for (String[] s : config.getProperties()) {
                    // Entries shorter than two fields are skipped, and an unrecognized stored
                    // value leaves the selection unchanged.
                    if (s.length >= 2 && s[0].equals("editorStyle")) {
                        switch (s[1]) {
                            case "sales":
                                this.editorStyle.setSelectedItem(EditorStyle.SALES);
                                break;
                            case "returns":
                                this.editorStyle.setSelectedItem(EditorStyle.RETURNS);
                                break;
                            case "none":
                                this.editorStyle.setSelectedItem(EditorStyle.NONE);
                                break;
                        }
                    }
                }
            }
            // The listener is attached only after the stored selection is restored, so restoring
            // does not write the configuration back.
            this.editorStyle.addItemListener(this);

        }

        List<Component> a = new ArrayList<Component>();

        // Text shown by the chooser for the "all departments" choice.
        this.costCenterChooser.setDefaultComboChooseText(Words.All);

        CustomFocusCyclePolicy.revalidateFocusCyclePolicy(a, this);
        setOpaque(false);
        // The custom layout stacks the configuration panel over the details table and centres the
        // loading animation.
        setLayout(new Layout());
        this.detailsPanel.setProvider(this.provider);
        add(this.confPanel);
        add(this.detailsPanel);
    }

    /**
     * Without a combo the style is NONE, which makes askUser skip the auto-update question.
     */
    public EditorStyle getCurrentEditorStyle() {
        if (this.editorStyle == null) {
            return EditorStyle.NONE;
        }
        return (EditorStyle) this.editorStyle.getSelectedItem();
    }

    /**
     * Disables the screen each time, but creates and adds the animation only when none is showing,
     * so repeated calls keep a single animation.
     */
    private void showAnimation(String text) {
        setEnabled(false);
        if (this.animationPanel == null) {
            this.animationPanel = new LoadingAnimation();
            this.animationPanel.stateChanged(text);
            this.animationPanel.start();
            this.animationPanel.fadeIn();
            add(this.animationPanel, 0);
            revalidate();
        }
    }

    /**
     * Stops and fades out any animation, clears the field so the next showAnimation creates a
     * fresh one, and always re-enables the screen.
     */
    private void hideAnimation() {
        if (this.animationPanel != null) {
            this.animationPanel.stop();
            this.animationPanel.fadeOut(true);
            revalidate();
        }
        this.animationPanel = null;
        setEnabled(true);
    }

    @Override
    public void stopAnimationsImmediately() {

    }

    /**
     * Layouts the gui elements
     */
    private class Layout extends DefaultLayout {

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#layoutContainer(Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            // The title and title bar come first; the configuration panel goes 10 pixels below
            // them at its preferred height and full width.
            int y = layoutTitle(parent);
            y = layoutTitleBar(y, parent.getWidth());
            ReturnsCountDrawerBasedSubModule.this.confPanel.setLocation(0, y + 10);
            ReturnsCountDrawerBasedSubModule.this.confPanel.setSize(
                    parent.getWidth(),
                    (int) ReturnsCountDrawerBasedSubModule.this.confPanel.getPreferredSize().getHeight());

            // The details table starts 10 pixels below the configuration panel and fills the
            // remaining height.
            ReturnsCountDrawerBasedSubModule.this.detailsPanel.setLocation(0, ReturnsCountDrawerBasedSubModule.this.confPanel.getY()
                    + ReturnsCountDrawerBasedSubModule.this.confPanel.getHeight() + 10);
            ReturnsCountDrawerBasedSubModule.this.detailsPanel.setSize(
                    parent.getWidth(),
                    parent.getHeight() - ReturnsCountDrawerBasedSubModule.this.detailsPanel.getY());
            if (ReturnsCountDrawerBasedSubModule.this.animationPanel != null) {
                ReturnsCountDrawerBasedSubModule.this.animationPanel.setSize(ReturnsCountDrawerBasedSubModule.this.animationPanel
                        .getPreferredSize());
                // The animation is centred over the details table; example: table at x 0 and 800
                // wide with a 200-wide animation gives x 300.
                ReturnsCountDrawerBasedSubModule.this.animationPanel.setLocation(ReturnsCountDrawerBasedSubModule.this.detailsPanel
                        .getX()
                        + (ReturnsCountDrawerBasedSubModule.this.detailsPanel.getWidth() - ReturnsCountDrawerBasedSubModule.this.animationPanel
                                .getWidth()) / 2, ReturnsCountDrawerBasedSubModule.this.detailsPanel.getY()
                                        + (ReturnsCountDrawerBasedSubModule.this.detailsPanel.getHeight() - ReturnsCountDrawerBasedSubModule.this.animationPanel
                                                .getHeight()) / 2);
            }
        }

        /**
         * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return null;
        }

    }

    /**
     * Handles results from both background runs: a validation object or list shows an error and
     * stops; a null or other node counts as success and is dispatched on currentState.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (node != null) {
            if (node.getValue() instanceof ScreenValidationObject) {
                InnerPopupFactory
                        .showErrorDialog(
                                ScreenValidationObject
                                        .createList((ScreenValidationObject) node.getValue()),
                                "Unable to save Returns Count data",
                                this);
                hideAnimation();
                return;
            }
            if (node.getValue() instanceof ScreenValidationList) {
                InnerPopupFactory.showErrorDialog((ScreenValidationList) node.getValue(),
                        "Unable to save Returns Count data",
                        this);
                hideAnimation();

                return;
            }
        }

        // After a load, the equipments are filtered for the current department, and on the first
        // load only the chooser is filled with the flight's returns-count departments.
        if (this.currentState == 5) {
            filterDepartments();
            hideAnimation();
            if (this.init) {
                this.init = false;
                List<CostCenterComplete> l = new ArrayList<CostCenterComplete>();
                l.addAll(this.currentFlight.getReturnsCountDepartments());

                // The department list is copied into a new list before node creation, and the
                // listener is attached after the values are refreshed.
                Node c = INodeCreator.getDefaultImpl().createNodes(l, true);
                Node possiblesWithNull = ComboBox.getPossiblesWithNull(c);
                this.costCenterChooser.refreshPossibleValues(possiblesWithNull);
                this.costCenterChooser.addItemListener(this);

                Node selected = null;
                // The preselected department is the last internal cost center marked as default
                // returns-count department; with none, selected stays null.
                Iterator<Node> it = possiblesWithNull.getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<?> n = it.next();
                    if (n != null && n.getValue() != null && n.getValue() instanceof InternalCostCenterComplete) {
                        InternalCostCenterComplete icc = (InternalCostCenterComplete) n.getValue();
                        if (Boolean.TRUE.equals(icc.getDefaultRCDepartment())) {
                            selected = n;
                        }
                    }
                }
                // Attaching the listener before this selection lets a change of selection
                // re-filter the equipments through itemStateChanged.
                this.costCenterChooser.setSelectedItem(selected);
            }
            createFocusCycle();
        } else if (this.currentState == 11) {
            // After a save-and-back the document is cancelled instead of reloaded.
            cancelDocument();
        } else if (this.currentState == 7) {
            startDataDownload();
        }
    }

    /**
     * Any failure in the background runs clears the animation and re-enables the screen before the
     * inherited handling.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        hideAnimation();
        setEnabled(true);
        super.errorOccurred(exception);
    }

    public IDataHandler getDataHandler() {
        return this.dataHandler;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert#escapeKeyPressed()
     */
    @Override
    public void escapeKeyPressed() {
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.screentemplates.SubModuleScreenInsert#saveKeyPressed()
     */
    @Override
    public void saveKeyPressed() {
    }

    @Override
    public void screenSet() {
    }

    /**
     * Marks the run as a load with state 5 and shows the loading animation, which disables the
     * screen until remoteObjectLoaded or errorOccurred.
     */
    @Override
    public void startDataDownload() {
        this.currentState = 5;
        showAnimation(Words.LoadData);
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            @SuppressWarnings("unchecked")
            public Node<?> loadData() throws Exception {

                Node<CostCenterComplete> cc = null;

                // Only a node selection is passed to the service; any other selection loads
                // without a department.
                if (ReturnsCountDrawerBasedSubModule.this.costCenterChooser.getSelectedItem() instanceof Node) {
                    cc = (Node<CostCenterComplete>) ReturnsCountDrawerBasedSubModule.this.costCenterChooser.getSelectedItem();
                }

                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
                // Both currentFlight and a new flightNode over it are replaced on each load, so
                // any uncommitted edits in the old node are dropped.
                ReturnsCountDrawerBasedSubModule.this.currentFlight = getReturnsCountFlight(cc);
                ReturnsCountDrawerBasedSubModule.this.flightNode = INodeCreator.getDefaultImpl().getNode4DTO(
                        ReturnsCountDrawerBasedSubModule.this.currentFlight, false, false);

                Iterator<Node<?>> it = ReturnsCountDrawerBasedSubModule.this.flightNode.getChildNamed(
                        ReturnsCountFlightComplete_.equipments).getFailSafeChildIterator();
                while (it.hasNext()) {
                    Node<ReturnsCountEquipmentComplete> e = (Node<ReturnsCountEquipmentComplete>) it.next();
                    Iterator<Node<?>> it2 = e.getChildNamed(ReturnsCountEquipmentComplete_.deliverySpaces)
                            .getFailSafeChildIterator();
                    while (it2.hasNext()) {
                        Node<ReturnsCountDeliverySpaceComplete> d = (Node<ReturnsCountDeliverySpaceComplete>) it2.next();
                        Iterator<Node<?>> it3 = d.getChildNamed(ReturnsCountDeliverySpaceComplete_.products)
                                .getFailSafeChildIterator();
                        while (it3.hasNext()) {
                            @SuppressWarnings("unused")
                            Node<ReturnsCountProductComplete> p = (Node<ReturnsCountProductComplete>) it3.next();
                        }
                    }
                }

                // The details table also gets a node over the light flight DTO of the current row.
                ReturnsCountDrawerBasedSubModule.this.detailsPanel.setFlightNode(INodeCreator.getDefaultImpl().getNode4DTO(
                        getFlight(), false, false));

                for (ReturnsCountEquipmentComplete rf : ReturnsCountDrawerBasedSubModule.this.currentFlight.getEquipments()) {
                    for (ReturnsCountDeliverySpaceComplete ds : rf.getDeliverySpaces()) {
                        for (ReturnsCountProductComplete p : ds.getProducts()) {

                            // Products without a client object id get a fresh one from
                            // ADTO.getNextId.
                            if (p.getClientOId() == null) {
                                p.setClientOId(ADTO.getNextId());
                            }

                            // A null machine sales amount becomes 0, so the int computation below
                            // cannot fail on unboxing.
                            if (p.getMachineSalesAmount() == null) {
                                p.setMachineSalesAmount(0);
                            }

                            // Defaults are filled in only while the flight's returns count state
                            // is NOT_COUNTED.
                            if (getFlight().getReturnsCountState() == ReturnsCountStateE.NOT_COUNTED) {
                                if (Boolean.TRUE.equals(p.getProduct().getSalesOnBoard())) {
                                    int loaded = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount() : p
                                            .getCalculatedDeliveredAmount();
                                    int sold = p.getMachineSalesAmount();
                                    int waste = 0;

                                    // Example: loaded 12 with machine sales 5 gives counted 7 for
                                    // a sales-on-board product.
                                    int counted = (loaded - (sold + waste));
                                    p.setCountedAmount(counted);
                                }

                                // For counted product types, sold takes the machine sold amount
                                // and counted is reset to the full delivered amount; this runs
                                // second, so it overrides the value above when both apply.
                                if (p.getProduct().getReturnsCountType().isCounted()) {
                                    int loaded = p.getUseRevisedDeliveredAmount() ? p.getRevisedDeliveredAmount() : p
                                            .getCalculatedDeliveredAmount();
                                    int sold = p.getMachineSoldAmount();
                                    int waste = 0;
                                    int counted = loaded;
                                    int missing = 0;

                                    p.setSoldAmount(sold);
                                    p.setWasteAmount(waste);
                                    p.setCountedAmount(counted);
                                    p.setMissingAmount(missing);
                                }
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ReturnsCountDrawerBasedSubModule.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Requests count items for the flight id, filtered by the selected department (null for all)
     * and the flight's uplift count.
     */
    public ReturnsCountFlightComplete getReturnsCountFlight(Node<CostCenterComplete> cc) throws ClientServerCallException {
        return ServiceManagerRegistry.getService(FlightServiceManager.class).getCountItems(
                                                                                                                        new FlightReference(getFlight().getId()),
                                                                                                                        new ReturnsCountParameterConfig(cc != null ? cc.getValue() : null,
                                                                                                                                                        getFlight().getUpliftCount())).getValue();
    }

    @Override
    public void kill() {
        // The isKilled guard makes repeated calls return at once; the parent is killed first, then
        // owned components, and references are cleared.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.currentRowModel != null) {
            this.currentRowModel.kill();
        }
        if (this.animationPanel != null) {
            this.animationPanel.kill();
        }
        if (this.detailsPanel != null) {
            this.detailsPanel.kill();
        }
        if (this.confPanel != null) {
            this.confPanel.kill();
        }

        this.confPanel = null;
        this.node = null;
        this.dataHandler = null;
        this.flight = null;

        if (this.costCenterChooser != null) {
            this.costCenterChooser.kill();
        }
        this.costCenterChooser = null;

        if (this.editorStyle != null) {
            this.editorStyle.kill();
        }
        this.editorStyle = null;
        this.currentFlight = null;
        this.provider = null;

        this.flightNode = null;

    }

    @Override
    public void redo() {

    }

    @Override
    public void undo() {

    }

    public boolean isReturnsCount() {
        return true;
    }

    /**
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events act, so a selection change triggers one action rather than one for
        // deselect and one for select.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() == this.costCenterChooser) {
                filterDepartments();
            } else if (e.getSource() == this.editorStyle) {
                writeFilterChainConfiguration();
            }
        }
    }

    /**
     * Stores the chosen style as "none", "returns" or "sales", the same strings init reads back,
     * under the same submodule, user, server and customer keys.
     */
    private void writeFilterChainConfiguration() {
        if (this.editorStyle != null) {
            FilterChainConfiguration c = new FilterChainConfiguration();
            String t = null;
            if (this.editorStyle.getSelectedItem() == EditorStyle.NONE) {
                t = "none";
            } else if (this.editorStyle.getSelectedItem() == EditorStyle.RETURNS) {
                t = "returns";
            } else if (this.editorStyle.getSelectedItem() == EditorStyle.SALES) {
                t = "sales";
            }
            c.addProperty("editorStyle", t);

            FilterChainConfiguration.saveConfiguration(
                    getSubModuleDefinition().getInvokingName(),
                    ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
                    c,
                    ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
                    ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
        }
    }

    /**
     * Keeps every equipment when no department or a null value is selected; otherwise only
     * equipments whose department list contains it, then builds a new node and gives it to the
     * details panel.
     */
    private void filterDepartments() {
        Node<CostCenterComplete> cc = null;

        if (this.costCenterChooser.getSelectedItem() instanceof Node) {
            cc = (Node<CostCenterComplete>) this.costCenterChooser.getSelectedItem();
        }

        List<ReturnsCountEquipmentComplete> eqs = new ArrayList<ReturnsCountEquipmentComplete>();

        for (ReturnsCountEquipmentComplete e : this.currentFlight.getEquipments()) {

            if (cc != null && cc.getValue() != null) {
                if (!e.getDepartments().contains(cc.getValue())) {
                    continue;
                }
            }
            eqs.add(e);
        }

        Node<List<ReturnsCountEquipmentComplete>> n = INodeCreator.getDefaultImpl().createNodes(eqs, true);
        this.node = n;
        this.detailsPanel.setNode(this.node);
    }

    /**
     * Flight and data handler are stored before init, which builds the panels from them.
     */
    @Override
    public void setRowAttributes(RowTransferObject<FlightLight> o) {
        setFlight(o.getDto());
        FakeSmartScreenTableRow<FlightLight> rowM = o.getFakeRow();
        this.dataHandler = o.getDatahandler();
        init(rowM);
    }

    @Override
    public SubModuleDefinitionComplete getSubModuleDefinition() {
        return FlightAccess.getSubModuleDefinition(FlightAccess.TOOL_RETURNS_COUNT_DRAWER_BASED);
    }

    public FlightLight getFlight() {
        return this.flight;
    }

    public void setFlight(FlightLight flight) {
        this.flight = flight;
    }

    /**
     * Looks up the child named "products" of the given node.
     */
    public Node getProductsNode(Node node2) {
        return node2.getChildNamed(new String[] { "products" });
    }

    public boolean getAutoUpdateSales() {
        return this.autoUpdateSales;
    }

    public void setAutoUpdateSales(boolean autoUpdateSales) {
        this.autoUpdateSales = autoUpdateSales;
    }

    /**
     * Asks the flight service to run the returns-count transaction for the given flight;
     * doSaveDocument calls it after the count items were updated.
     */
    public void performTransactionReturnsCountData(FlightReference r) throws ClientServerCallException {
        ServiceManagerRegistry.getService(FlightServiceManager.class).performTransactionReturnsCountData(r);
    }

}
