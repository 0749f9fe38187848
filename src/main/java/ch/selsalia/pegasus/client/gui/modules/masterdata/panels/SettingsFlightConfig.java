/*
 * Shows and edits the flight-related system settings as a scrollable column of labelled controls,
 * each bound to one child of a SystemSettingsComplete node. The flow is: insertElements builds the
 * controls, loadData fetches the settings off the calling thread, remoteObjectLoaded passes the
 * result to setNode while the panel is in the LOAD state, and setNode binds every control to its
 * child node. saveIt commits the node and sends it to the server. It then starts or stops the
 * flight transaction generator timer to match the scheduled-processing flag, and puts the server's
 * returned settings back into the node. The shared isInserted flag guards most methods, because
 * the control fields are set only once insertElements has run. Two inner layouts split the work:
 * Layout2 fills the panel with the scroll pane, and Layout stacks the controls inside its
 * viewport.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.FlightTypesConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.FlightTransactionGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.FlightTransactionGeneratorSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimerServiceConfigComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the button listener for the auto-checkout checkbox, so that ticking it re-evaluates
 * which controls are enabled.
 */
public class SettingsFlightConfig extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Settings node from the last load. It stays null until the first loadData result arrives, and
     * saveIt dereferences it without a check.
     */
    private Node<SystemSettingsComplete> node;

    /**
     * Sole direct child of this panel, placed by Layout2. Every control sits in its viewport and
     * is placed by Layout.
     */
    private ScrollableBackground scrollPane;

    /**
     * Its options are not fixed here. setNode refills them from the flight type list each time a
     * node is bound.
     */
    private TitledItem<ComboBox> defaultFS_type;

    private TitledItem<CheckBox> allowFlightScheduleWithoutStwMapping;

    private TitledItem<CheckBox> groupSpecialMealsOnLabel;

    private TitledItem<TextField> maxPaxPerLeg;

    private TitledItem<TextField> maxLabelEntries;

    private TitledItem<TextField> defaultDeliverySlipSender;

    /**
     * Pressing it calls buttonPressed, which re-runs setEnabled so the start date follows the
     * checkbox.
     */
    private TitledItem<CheckBox> autoCheckout;

    /**
     * Enabled only while the panel is enabled and autoCheckout is checked. Layout places it to the
     * right of autoCheckout, on the same row.
     */
    private TitledItem<DateChooser> autoCheckoutStartDate;

    /**
     * Its bound value decides, in saveIt, whether the generator timer is configured and started or
     * is stopped.
     */
    private TitledItem<CheckBox> scheduledFlightTransactionProcessing;

    private TitledItem<CheckBox> autoUploadSobData;

    private TitledItem<CheckBox> multipleHomeBaseWarning;

    private TitledItem<CheckBox> forceHaulType;

    private TitledItem<CheckBox> showTotalPaxOnSheets;

    /**
     * Colour options are filled in setNode from the cached ColorComplete list, loaded during
     * loadData.
     */
    private TitledItem<ComboBox> defaultAdditionalLabelColor;

    private TitledItem<CheckBox> sortFlightAdditionalBySequence;

    private TitledItem<CheckBox> printAdditionalOnSeparateLabel;

    private TitledItem<CheckBox> enableProductDefaultLabelColor;

    private TitledItem<CheckBox> enableServiceLabelColor;

    private TitledItem<CheckBox> changeFlightStateToEnRouteWhenRCCheckout;

    private TitledItem<StorePositionSearchBox> defaultFlightCheckinPosition;

    /**
     * Layout2 is installed before any control exists. This works because its layoutContainer only
     * moves the scroll pane once isInserted is true.
     */
    public SettingsFlightConfig(AbstractDataInsertModule parent) {
        super(parent);
        this.setLayout(new Layout2());
    }

    /**
     * Builds every control and adds it to the viewport, then sets isInserted last. Layout,
     * setEnabled, kill and focus handling therefore see either no controls or all of them. Layout
     * sets every bound explicitly, so the order of the add calls does not decide where a control
     * appears on screen.
     */
    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);
        this.defaultFS_type = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry.getConverter(FlightTypesConverter.class)), Words.DefaultFsType,
            TitledItemOrientation.NORTH);
        this.allowFlightScheduleWithoutStwMapping = new TitledItem<CheckBox>(new CheckBox(), "Allow Flight Schedule Without Stowing List Mapping", TitledItemOrientation.EAST);
        this.groupSpecialMealsOnLabel = new TitledItem<CheckBox>(new CheckBox(), Words.GroupSpecialMealsOnTheLabel, TitledItemOrientation.EAST);
        this.maxPaxPerLeg = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.MaxPaxPerLegOverAllCabinClasses, TitledItemOrientation.NORTH);
        this.maxLabelEntries = new TitledItem<TextField>(new NumberTextField(TextFieldType.INT), Words.MaxLabelEntries2, TitledItemOrientation.NORTH);
        this.defaultDeliverySlipSender = new TitledItem<TextField>(new TextField(null, TextFieldType.NORMAL), Words.DefaultDeliverySlipSender, TitledItemOrientation.NORTH);
        this.autoCheckout = new TitledItem<CheckBox>(new CheckBox(), Words.EnableAutoCheckout, TitledItemOrientation.EAST);
        // This is the only listener registration in the panel, so buttonPressed reacts to this
        // checkbox alone.
        this.autoCheckout.getElement().addButtonListener(this);
        this.autoCheckoutStartDate = new TitledItem<DateChooser>(new DateChooser(), Words.StartDate, TitledItemOrientation.NORTH);
        // The chooser is switched to timestamp mode, matching the autoCheckoutStart child it is
        // bound to in setNode.
        this.autoCheckoutStartDate.getElement().setIsTimestamp(true);
        this.scheduledFlightTransactionProcessing = new TitledItem<CheckBox>(new CheckBox(), Words.ScheduledFlightTransactionProcessing, TitledItemOrientation.EAST);
        this.autoUploadSobData = new TitledItem<CheckBox>(new CheckBox(), Words.AutUploadSobData, TitledItemOrientation.EAST);
        this.multipleHomeBaseWarning = new TitledItem<CheckBox>(new CheckBox(), Words.WarnIfHomeBaseIsInLegListMoreThanTwice, TitledItemOrientation.EAST);
        this.forceHaulType = new TitledItem<CheckBox>(new CheckBox(), Words.ForceHaulTypeInFlightAndFlightSchedule, TitledItemOrientation.EAST);
        this.showTotalPaxOnSheets = new TitledItem<CheckBox>(new CheckBox(), Words.ShowTotalPaxOnReports, TitledItemOrientation.EAST);
        // Built with an empty option list, like the flight type box above. Its values arrive in
        // setNode.
        this.defaultAdditionalLabelColor = new TitledItem<ComboBox>(new ComboBox(null, null, ConverterRegistry.getConverter(ColorConverter.class), true),
            Words.DefaultAdditionalLabelColor, TitledItemOrientation.NORTH);
        this.sortFlightAdditionalBySequence = new TitledItem<CheckBox>(new CheckBox(), Words.SortFlightAdditionalBySequence, TitledItemOrientation.EAST);
        this.printAdditionalOnSeparateLabel = new TitledItem<CheckBox>(new CheckBox(), Words.PrintAdditionalOnSeparateLabel, TitledItemOrientation.EAST);
        this.enableProductDefaultLabelColor = new TitledItem<CheckBox>(new CheckBox(), Words.EnableProductDefaultLabelColor, TitledItemOrientation.EAST);
        this.enableServiceLabelColor = new TitledItem<CheckBox>(new CheckBox(), Words.EnableServiceLabelColor, TitledItemOrientation.EAST);
        this.changeFlightStateToEnRouteWhenRCCheckout = new TitledItem<CheckBox>(new CheckBox(), Words.ChangeFlightStateToEnRouteWhenRcCheckout, TitledItemOrientation.EAST);
        this.defaultFlightCheckinPosition = new TitledItem<StorePositionSearchBox>(new StorePositionSearchBox(), Words.DefaultFlightCheckinStore, TitledItemOrientation.NORTH);

        // The inner Layout positions controls in the viewport. The outer Layout2 only handles the
        // scroll pane itself.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.defaultFS_type);
        this.scrollPane.getViewPort().add(this.allowFlightScheduleWithoutStwMapping);
        this.scrollPane.getViewPort().add(this.groupSpecialMealsOnLabel);
        this.scrollPane.getViewPort().add(this.maxPaxPerLeg);
        this.scrollPane.getViewPort().add(this.maxLabelEntries);
        this.scrollPane.getViewPort().add(this.autoCheckout);
        this.scrollPane.getViewPort().add(this.autoCheckoutStartDate);
        this.scrollPane.getViewPort().add(this.scheduledFlightTransactionProcessing);
        this.scrollPane.getViewPort().add(this.autoUploadSobData);
        this.scrollPane.getViewPort().add(this.multipleHomeBaseWarning);
        this.scrollPane.getViewPort().add(this.forceHaulType);
        this.scrollPane.getViewPort().add(this.showTotalPaxOnSheets);
        this.scrollPane.getViewPort().add(this.defaultAdditionalLabelColor);
        this.scrollPane.getViewPort().add(this.sortFlightAdditionalBySequence);
        this.scrollPane.getViewPort().add(this.printAdditionalOnSeparateLabel);
        this.scrollPane.getViewPort().add(this.enableProductDefaultLabelColor);
        this.scrollPane.getViewPort().add(this.enableServiceLabelColor);
        this.scrollPane.getViewPort().add(this.changeFlightStateToEnRouteWhenRCCheckout);
        this.scrollPane.getViewPort().add(this.defaultFlightCheckinPosition);
        this.scrollPane.getViewPort().add(this.defaultDeliverySlipSender);
        // With isInserted still false at this point, a layout pass triggered here leaves the
        // controls unpositioned until the flag is set.
        this.add(this.scrollPane);
        this.isInserted = true;

    }

    /**
     * Returns a fixed label, independent of the loaded data.
     */
    @Override
    public String getInsertName() {
        return "Settings";
    }

    /**
     * Returns null until remoteObjectLoaded has delivered a node in the LOAD state.
     */
    @Override
    public Node getNode() {
        return this.node;
    }

    /**
     * Safe to call more than once: later calls return at the guard. The superclass is killed
     * first. The controls are killed only if they were created, since the fields are still null
     * before insertElements. The references are then dropped whether or not insertion happened.
     */
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        // Without this check, a panel killed before insertion would throw NullPointerException on
        // the first control.
        if (this.isInserted) {
            this.defaultFS_type.kill();
            this.allowFlightScheduleWithoutStwMapping.kill();
            this.groupSpecialMealsOnLabel.kill();
            this.maxPaxPerLeg.kill();
            this.maxLabelEntries.kill();
            this.autoCheckout.kill();
            this.autoCheckoutStartDate.kill();
            this.scheduledFlightTransactionProcessing.kill();
            this.autoUploadSobData.kill();
            this.multipleHomeBaseWarning.kill();
            this.forceHaulType.kill();
            this.showTotalPaxOnSheets.kill();
            this.defaultAdditionalLabelColor.kill();
            this.sortFlightAdditionalBySequence.kill();
            this.printAdditionalOnSeparateLabel.kill();
            this.enableProductDefaultLabelColor.kill();
            this.enableServiceLabelColor.kill();
            this.changeFlightStateToEnRouteWhenRCCheckout.kill();
            this.defaultFlightCheckinPosition.kill();
            this.defaultDeliverySlipSender.kill();
        }
        this.defaultFS_type = null;
        this.allowFlightScheduleWithoutStwMapping = null;
        this.groupSpecialMealsOnLabel = null;
        this.maxPaxPerLeg = null;
        this.maxLabelEntries = null;
        this.autoCheckout = null;
        this.autoCheckoutStartDate = null;
        this.scheduledFlightTransactionProcessing = null;
        this.autoUploadSobData = null;
        this.multipleHomeBaseWarning = null;
        this.forceHaulType = null;
        this.showTotalPaxOnSheets = null;
        this.defaultAdditionalLabelColor = null;
        this.sortFlightAdditionalBySequence = null;
        this.printAdditionalOnSeparateLabel = null;
        this.enableProductDefaultLabelColor = null;
        this.enableServiceLabelColor = null;
        this.changeFlightStateToEnRouteWhenRCCheckout = null;
        this.defaultFlightCheckinPosition = null;
        this.defaultDeliverySlipSender = null;
    }

    /**
     * Passes the flag to every control, except that the start date also needs autoCheckout to be
     * checked. For example, setEnabled(true) with the checkbox unticked leaves the date chooser
     * disabled.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.defaultFS_type.setEnabled(isEnabled);
            this.allowFlightScheduleWithoutStwMapping.setEnabled(isEnabled);
            this.groupSpecialMealsOnLabel.setEnabled(isEnabled);
            this.maxPaxPerLeg.setEnabled(isEnabled);
            this.maxLabelEntries.setEnabled(isEnabled);
            this.autoCheckout.setEnabled(isEnabled);
            // Reads the checkbox's current state, so callers re-run this method whenever that
            // state may have changed (buttonPressed and setNode).
            this.autoCheckoutStartDate.setEnabled(isEnabled && this.autoCheckout.getElement().isChecked());
            this.scheduledFlightTransactionProcessing.setEnabled(isEnabled);
            this.autoUploadSobData.setEnabled(isEnabled);
            this.multipleHomeBaseWarning.setEnabled(isEnabled);
            this.forceHaulType.setEnabled(isEnabled);
            this.showTotalPaxOnSheets.setEnabled(isEnabled);
            this.defaultAdditionalLabelColor.setEnabled(isEnabled);
            this.sortFlightAdditionalBySequence.setEnabled(isEnabled);
            this.printAdditionalOnSeparateLabel.setEnabled(isEnabled);
            this.enableProductDefaultLabelColor.setEnabled(isEnabled);
            this.enableServiceLabelColor.setEnabled(isEnabled);
            this.changeFlightStateToEnRouteWhenRCCheckout.setEnabled(isEnabled);
            this.defaultFlightCheckinPosition.setEnabled(isEnabled);
            this.defaultDeliverySlipSender.setEnabled(isEnabled);
        }
    }

    /**
     * Collects the controls through CheckedListAdder in the order written here, which differs from
     * the on-screen order Layout produces. Returns null rather than an empty list before
     * insertion.
     */
    @Override
    public List<Component> getFocusComponents() {
        if (this.isInserted) {
            List<Component> focusList = new ArrayList<Component>();
            CheckedListAdder.addToList(focusList, this.defaultFS_type);
            CheckedListAdder.addToList(focusList, this.allowFlightScheduleWithoutStwMapping);
            CheckedListAdder.addToList(focusList, this.groupSpecialMealsOnLabel);
            CheckedListAdder.addToList(focusList, this.maxPaxPerLeg);
            CheckedListAdder.addToList(focusList, this.maxLabelEntries);
            CheckedListAdder.addToList(focusList, this.defaultDeliverySlipSender);
            CheckedListAdder.addToList(focusList, this.autoCheckout);
            CheckedListAdder.addToList(focusList, this.autoCheckoutStartDate);
            CheckedListAdder.addToList(focusList, this.scheduledFlightTransactionProcessing);
            CheckedListAdder.addToList(focusList, this.autoUploadSobData);
            CheckedListAdder.addToList(focusList, this.multipleHomeBaseWarning);
            CheckedListAdder.addToList(focusList, this.forceHaulType);
            CheckedListAdder.addToList(focusList, this.showTotalPaxOnSheets);
            CheckedListAdder.addToList(focusList, this.defaultAdditionalLabelColor);
            CheckedListAdder.addToList(focusList, this.sortFlightAdditionalBySequence);
            CheckedListAdder.addToList(focusList, this.printAdditionalOnSeparateLabel);
            CheckedListAdder.addToList(focusList, this.enableProductDefaultLabelColor);
            CheckedListAdder.addToList(focusList, this.enableServiceLabelColor);
            CheckedListAdder.addToList(focusList, this.changeFlightStateToEnRouteWhenRCCheckout);
            CheckedListAdder.addToList(focusList, this.defaultFlightCheckinPosition);
            return focusList;
        } else {
            return null;
        }
    }

    /**
     * Does nothing for this panel. The given container is ignored.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * Sends focus to the flight schedule type box, the top control, and only once the controls
     * exist.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (this.isInserted) {
            this.defaultFS_type.requestFocusInWindowNow();
        }
    }

    /**
     * Runs the save on ThreadSafeLoader after the superclass step. The worker commits the node,
     * updates the system settings on the server, then syncs the generator timer with the
     * scheduled-processing flag. Any exception thrown in loadData leaves the worker at the point
     * of failure. In that case later steps, such as the timer update or rebinding the node, do not
     * run.
     */
    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The commit comes before getValue, so the settings sent to the server are the
                // committed values edited through the bound controls.
                SettingsFlightConfig.this.node.commitThis(SystemSettingsComplete.class);
                SystemSettingsComplete s = SettingsFlightConfig.this.node.getValue(SystemSettingsComplete.class);
                // From here on, s is the server's returned copy. Both the flag check below and the
                // final rebinding use it, not the local edit.
                s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSystemSettings(s).getValue();
                // The generator settings are fetched fresh on every save and written back in both
                // branches below.
                FlightTransactionGeneratorSettingsComplete processingSettings = ServiceManagerRegistry
                    .getService(FlightTransactionGeneratorServiceManager.class).getSettings().getValue();

                // Boolean.TRUE.equals treats a null flag as false, so an unset flag takes the
                // branch that stops the timer.
                if (Boolean.TRUE.equals(s.getScheduledFlightTransactionProcessing())) {

                    TimerServiceSettingsComplete ts = processingSettings.getTimerServiceSettings();
                    // First activation: no timer settings exist yet. A daily schedule is created,
                    // persisted through setTimerServiceData, and the returned instance is attached
                    // to the processing settings. This branch ignores processingTime.
                    if (ts == null) {
                        ts = new TimerServiceSettingsComplete();
                        // default daily run at 01:00
                        DailyTimeComplete daily = new DailyTimeComplete();
                        // 01 and 00 are octal literals. For these digits they equal 1 and 0, but a
                        // value such as 08 written the same way would not compile.
                        daily.setHours(01);
                        daily.setMinutes(00);
                        daily.setSeconds(00);
                        ts.setTimerServiceConfig(daily);
                        ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(ts).getValue();
                        processingSettings.setTimerServiceSettings(ts);
                    } else {
                        // Existing timer settings are assumed to hold a DailyTimeComplete. Any
                        // other config subtype makes this cast throw ClassCastException. Hours and
                        // minutes come from processingTime, and the seconds already stored are
                        // left as they were.
                        TimerServiceConfigComplete timerServiceConfig = ts.getTimerServiceConfig();
                        DailyTimeComplete dayTime = (DailyTimeComplete) timerServiceConfig;
                        dayTime.setHours(DayTimeConverter.getHours(processingSettings.getProcessingTime()));
                        dayTime.setMinutes(DayTimeConverter.getMinutes(processingSettings.getProcessingTime()));
                    }
                    // Persists the processing settings, now holding either the newly created timer
                    // settings or the modified daily time.
                    ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(processingSettings);
                    // Passes the flag, which is true on this branch, and the same ts created or
                    // modified above, so the timer uses the stored schedule.
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(
                        ServiceTypesForTimerService.FLIGHT_TRANSACTION_GENERATOR, s.getScheduledFlightTransactionProcessing(), ts, -1);
                } else {
                    // Flag off or null: the timer is stopped first, then the processing settings
                    // are saved as fetched, without changes.
                    ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(
                        ServiceTypesForTimerService.FLIGHT_TRANSACTION_GENERATOR);
                    ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).updateSettings(processingSettings);
                }

                // Replaces the node's value with the server-returned settings at index 0 and
                // refreshes it, so the bound controls show what the server stored. Returning null
                // gives the loader callback no node, because the refresh has already happened
                // here.
                SettingsFlightConfig.this.node.removeExistingValues();
                SettingsFlightConfig.this.node.setValue(s, 0);
                SettingsFlightConfig.this.node.updateNode();
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsFlightConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Runs in three stages, each reported through changeLoadingState. The first two calls' results
     * are discarded. They run before the settings request, and setNode later fills the two combo
     * boxes from NodeToolkit.getAffixList for these same types.
     */
    @Override
    public void loadData() {
        super.loadData();
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                SettingsFlightConfig.this.changeLoadingState("Load 1/3 Modules");
                StaticEnumServiceManager.getAllFlightTypes();
                SettingsFlightConfig.this.changeLoadingState("Load 2/3 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(ColorComplete.class);
                SettingsFlightConfig.this.changeLoadingState("Load 3/3 Modules");

                // The uncached variant is used so the panel edits the server's current settings.
                // The returned node goes to remoteObjectLoaded.
                return ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsFlightConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Binds the node only when the panel is in the LOAD state. Results arriving in other states,
     * such as the null returned by the save worker, only reach the superclass.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        if (this.currentState == LoadingState.LOAD) {
            this.setNode(node);
        }
    }

    /**
     * Unchecked cast: the node is assumed to wrap a SystemSettingsComplete. It is stored even
     * before insertion, but binding is skipped then because the controls do not exist yet.
     */
    private void setNode(Node<?> node) {
        this.node = (Node<SystemSettingsComplete>) node;
        if (!this.isInserted) {
            return;
        }
        // The option list is filled before the child node is bound, so the box already holds the
        // flight types when it receives its value.
        this.defaultFS_type.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightTypeE.class));
        this.defaultFS_type.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultFlightScheduleType));
        this.allowFlightScheduleWithoutStwMapping.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.allowFlightScheduleWithoutStwMapping));
        this.groupSpecialMealsOnLabel.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.groupSpecialMealsOnLabel));
        this.maxPaxPerLeg.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.maxNumPax));
        this.maxLabelEntries.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.maxLabelEntries));
        this.autoCheckout.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.autoCheckout));
        this.autoCheckoutStartDate.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.autoCheckoutStart));
        this.scheduledFlightTransactionProcessing.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.scheduledFlightTransactionProcessing));
        this.autoUploadSobData.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.autoUploadSoBDataOnStateChangeEnRoute));
        this.multipleHomeBaseWarning.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.mutlipleHomebaseWarning));
        this.forceHaulType.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.forceHaulType));
        this.showTotalPaxOnSheets.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.showTotalPaxOnSheets));
        // As with the flight types, the colour options are refreshed before binding.
        this.defaultAdditionalLabelColor.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ColorComplete.class));
        this.defaultAdditionalLabelColor.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultAdditionalLabelColor));
        this.sortFlightAdditionalBySequence.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.sortFlightAdditionalsBySequence));
        this.printAdditionalOnSeparateLabel.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.printAdditionalOnSeparateLabel));
        this.enableProductDefaultLabelColor.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.enableProductDefaultLabelColor));
        this.enableServiceLabelColor.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.enableServiceLabelColor));
        this.changeFlightStateToEnRouteWhenRCCheckout.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.changeFlightStateToEnRouteWhenRcCheckout));
        this.defaultFlightCheckinPosition.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultFlightCheckinPosition));
        this.defaultDeliverySlipSender.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultDeliverySlipSender));
        // Re-applies the current enabled state, so the start date matches the autoCheckout value
        // just bound from the node.
        this.setEnabled(this.isEnabled());
    }

    /**
     * Places the controls at absolute positions in one column. The left margin and the main row
     * gap are 10 px. Tightly grouped rows use border / 4, which integer division makes 2 px. The
     * auto-checkout pair and the two number fields each share a row.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is the top margin plus, for each of 18 stacked rows, its preferred
            // height and the gap after it. autoCheckout and maxLabelEntries share rows with
            // autoCheckoutStartDate and maxPaxPerLeg, so they are not counted. Four gaps are 2 px
            // and fourteen are 10 px, so the gaps total 10 + 140 + 8 = 158 px. With every row 20
            // px high the result is 360 + 158 = 518. The width is 0, so the viewport's width comes
            // from elsewhere.
            int border = 10;
            int h = border;
            if (SettingsFlightConfig.this.isInserted) {
                h = (int) (h + SettingsFlightConfig.this.defaultFS_type.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.allowFlightScheduleWithoutStwMapping.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.groupSpecialMealsOnLabel.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + SettingsFlightConfig.this.autoCheckoutStartDate.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + SettingsFlightConfig.this.scheduledFlightTransactionProcessing.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + SettingsFlightConfig.this.autoUploadSobData.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.maxPaxPerLeg.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.defaultDeliverySlipSender.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.multipleHomeBaseWarning.getPreferredSize().getHeight());
                h += border / 4;
                h = (int) (h + SettingsFlightConfig.this.forceHaulType.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.showTotalPaxOnSheets.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.defaultAdditionalLabelColor.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.sortFlightAdditionalBySequence.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.printAdditionalOnSeparateLabel.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.enableProductDefaultLabelColor.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.enableServiceLabelColor.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.changeFlightStateToEnRouteWhenRCCheckout.getPreferredSize().getHeight());
                h += border;
                h = (int) (h + SettingsFlightConfig.this.defaultFlightCheckinPosition.getPreferredSize().getHeight());
                h += border;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each row's y is the previous row's getY() + getHeight() + gap. The statements depend
            // on one another's results, so reordering them makes a control read bounds that are
            // not yet set.
            int border = 10;
            if (SettingsFlightConfig.this.isInserted) {
                // The flight schedule type box gets a fixed width of 100 px and its preferred
                // height.
                SettingsFlightConfig.this.defaultFS_type.setLocation(border, border);
                SettingsFlightConfig.this.defaultFS_type.setSize(100, (int) SettingsFlightConfig.this.defaultFS_type.getPreferredSize().getHeight());
                SettingsFlightConfig.this.allowFlightScheduleWithoutStwMapping.setLocation(border, SettingsFlightConfig.this.defaultFS_type.getY()
                    + SettingsFlightConfig.this.defaultFS_type.getHeight() + border);
                SettingsFlightConfig.this.allowFlightScheduleWithoutStwMapping.setSize(SettingsFlightConfig.this.allowFlightScheduleWithoutStwMapping.getPreferredSize());
                SettingsFlightConfig.this.groupSpecialMealsOnLabel.setLocation(border,
                    SettingsFlightConfig.this.allowFlightScheduleWithoutStwMapping.getY() + SettingsFlightConfig.this.allowFlightScheduleWithoutStwMapping.getHeight() + border);
                SettingsFlightConfig.this.groupSpecialMealsOnLabel.setSize(SettingsFlightConfig.this.groupSpecialMealsOnLabel.getPreferredSize());
                // The start date is placed before autoCheckout because the checkbox's y is derived
                // from it. Its x therefore uses autoCheckout's preferred width rather than its
                // actual width: 10 + width + 10.
                SettingsFlightConfig.this.autoCheckoutStartDate.setLocation((int) (border + SettingsFlightConfig.this.autoCheckout.getPreferredSize().getWidth() + border),
                    SettingsFlightConfig.this.groupSpecialMealsOnLabel.getY() + SettingsFlightConfig.this.groupSpecialMealsOnLabel.getHeight() + border / 4);
                SettingsFlightConfig.this.autoCheckoutStartDate.setSize(SettingsFlightConfig.this.autoCheckoutStartDate.getPreferredSize());
                // The checkbox is bottom-aligned with the date chooser. For example, a chooser at
                // y 100 that is 40 px high and a 20 px checkbox give y = 100 + 40 - 20 = 120, so
                // both bottoms sit at 140.
                SettingsFlightConfig.this.autoCheckout.setLocation(border, (int) (SettingsFlightConfig.this.autoCheckoutStartDate.getY() + SettingsFlightConfig.this.autoCheckoutStartDate.getHeight() - SettingsFlightConfig.this.autoCheckout
                    .getPreferredSize().getHeight()));
                SettingsFlightConfig.this.autoCheckout.setSize(SettingsFlightConfig.this.autoCheckout.getPreferredSize());
                // Starts 2 px below autoCheckout's bottom, which equals the date chooser's bottom.
                // This matches the preferred height, which counts only the chooser's height for
                // that row.
                SettingsFlightConfig.this.scheduledFlightTransactionProcessing.setLocation(border, SettingsFlightConfig.this.autoCheckout.getY() + SettingsFlightConfig.this.autoCheckout.getHeight() + border / 4);
                SettingsFlightConfig.this.scheduledFlightTransactionProcessing.setSize(SettingsFlightConfig.this.scheduledFlightTransactionProcessing.getPreferredSize());

                SettingsFlightConfig.this.autoUploadSobData.setLocation(border, SettingsFlightConfig.this.scheduledFlightTransactionProcessing.getY()
                    + SettingsFlightConfig.this.scheduledFlightTransactionProcessing.getHeight() + border / 4);
                SettingsFlightConfig.this.autoUploadSobData.setSize(SettingsFlightConfig.this.autoUploadSobData.getPreferredSize());

                // Both number fields are 120 px wide. The second sits at x = 10 + 120 + 10 = 140,
                // on the first one's y.
                SettingsFlightConfig.this.maxPaxPerLeg.setLocation(border, SettingsFlightConfig.this.autoUploadSobData.getY() + SettingsFlightConfig.this.autoUploadSobData.getHeight() + border);
                SettingsFlightConfig.this.maxPaxPerLeg.setSize(120, (int) SettingsFlightConfig.this.maxPaxPerLeg.getPreferredSize().getHeight());
                SettingsFlightConfig.this.maxLabelEntries.setLocation(SettingsFlightConfig.this.maxPaxPerLeg.getX() + SettingsFlightConfig.this.maxPaxPerLeg.getWidth()
                    + border, SettingsFlightConfig.this.maxPaxPerLeg.getY());
                SettingsFlightConfig.this.maxLabelEntries.setSize(120, (int) SettingsFlightConfig.this.maxLabelEntries.getPreferredSize().getHeight());
                // The following rows chain off maxPaxPerLeg alone, which is valid because
                // maxLabelEntries shares its y and height source.
                SettingsFlightConfig.this.defaultDeliverySlipSender.setLocation(border, SettingsFlightConfig.this.maxPaxPerLeg.getY()
                    + SettingsFlightConfig.this.maxPaxPerLeg.getHeight() + border);
                // The sender field and the next two checkboxes get a fixed width of 350 px, unlike
                // the rows below, which use their full preferred size.
                SettingsFlightConfig.this.defaultDeliverySlipSender.setSize(350, (int) SettingsFlightConfig.this.defaultDeliverySlipSender.getPreferredSize().getHeight());
                SettingsFlightConfig.this.multipleHomeBaseWarning.setLocation(border, SettingsFlightConfig.this.defaultDeliverySlipSender.getY()
                    + SettingsFlightConfig.this.defaultDeliverySlipSender.getHeight() + border);
                SettingsFlightConfig.this.multipleHomeBaseWarning.setSize(350, (int) SettingsFlightConfig.this.multipleHomeBaseWarning.getPreferredSize().getHeight());
                SettingsFlightConfig.this.forceHaulType.setLocation(border, SettingsFlightConfig.this.multipleHomeBaseWarning.getY()
                    + SettingsFlightConfig.this.multipleHomeBaseWarning.getHeight() + border / 4);
                // The height here is taken from multipleHomeBaseWarning's preferred size, not from
                // forceHaulType's own.
                SettingsFlightConfig.this.forceHaulType.setSize(350, (int) SettingsFlightConfig.this.multipleHomeBaseWarning.getPreferredSize().getHeight());
                SettingsFlightConfig.this.showTotalPaxOnSheets.setLocation(border, SettingsFlightConfig.this.forceHaulType.getY()
                    + SettingsFlightConfig.this.forceHaulType.getHeight() + border);
                SettingsFlightConfig.this.showTotalPaxOnSheets.setSize(SettingsFlightConfig.this.showTotalPaxOnSheets.getPreferredSize());
                SettingsFlightConfig.this.defaultAdditionalLabelColor.setLocation(border, SettingsFlightConfig.this.showTotalPaxOnSheets.getY()
                    + SettingsFlightConfig.this.showTotalPaxOnSheets.getHeight() + border);
                SettingsFlightConfig.this.defaultAdditionalLabelColor.setSize(SettingsFlightConfig.this.defaultAdditionalLabelColor.getPreferredSize());
                SettingsFlightConfig.this.sortFlightAdditionalBySequence.setLocation(border, SettingsFlightConfig.this.defaultAdditionalLabelColor.getY()
                    + SettingsFlightConfig.this.defaultAdditionalLabelColor.getHeight() + border);
                SettingsFlightConfig.this.sortFlightAdditionalBySequence.setSize(SettingsFlightConfig.this.sortFlightAdditionalBySequence.getPreferredSize());
                SettingsFlightConfig.this.printAdditionalOnSeparateLabel.setLocation(border, SettingsFlightConfig.this.sortFlightAdditionalBySequence.getY()
                    + SettingsFlightConfig.this.sortFlightAdditionalBySequence.getHeight() + border);
                SettingsFlightConfig.this.printAdditionalOnSeparateLabel.setSize(SettingsFlightConfig.this.printAdditionalOnSeparateLabel.getPreferredSize());
                SettingsFlightConfig.this.enableProductDefaultLabelColor.setLocation(border, SettingsFlightConfig.this.printAdditionalOnSeparateLabel.getY()
                    + SettingsFlightConfig.this.printAdditionalOnSeparateLabel.getHeight() + border);
                SettingsFlightConfig.this.enableProductDefaultLabelColor.setSize(SettingsFlightConfig.this.enableProductDefaultLabelColor.getPreferredSize());
                SettingsFlightConfig.this.enableServiceLabelColor.setLocation(border, SettingsFlightConfig.this.enableProductDefaultLabelColor.getY()
                    + SettingsFlightConfig.this.enableProductDefaultLabelColor.getHeight() + border);
                SettingsFlightConfig.this.enableServiceLabelColor.setSize(SettingsFlightConfig.this.enableServiceLabelColor.getPreferredSize());
                SettingsFlightConfig.this.changeFlightStateToEnRouteWhenRCCheckout.setLocation(border, SettingsFlightConfig.this.enableServiceLabelColor.getY()
                    + SettingsFlightConfig.this.enableServiceLabelColor.getHeight() + border);
                SettingsFlightConfig.this.changeFlightStateToEnRouteWhenRCCheckout.setSize(SettingsFlightConfig.this.changeFlightStateToEnRouteWhenRCCheckout.getPreferredSize());
                // Last row. Nothing is placed below it, but preferredLayoutSize still adds a 10 px
                // gap after it.
                SettingsFlightConfig.this.defaultFlightCheckinPosition.setLocation(border, SettingsFlightConfig.this.changeFlightStateToEnRouteWhenRCCheckout.getY()
                    + SettingsFlightConfig.this.changeFlightStateToEnRouteWhenRCCheckout.getHeight() + border);
                SettingsFlightConfig.this.defaultFlightCheckinPosition.setSize(SettingsFlightConfig.this.defaultFlightCheckinPosition.getPreferredSize());
            }
        }

    }

    /**
     * Outer layout of the panel itself. It reports a preferred size of 0 × 0, leaving the size to
     * the parent.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutAnimation runs on every pass, even before insertion, when there is no scroll
            // pane to place.
            SettingsFlightConfig.this.layoutAnimation(parent);
            if (SettingsFlightConfig.this.isInserted) {
                // Leaves a 1 px margin on every side. For example, an 800 × 600 panel gets a
                // scroll pane at (1, 1) sized 798 × 598.
                SettingsFlightConfig.this.scrollPane.setLocation(1, 1);
                SettingsFlightConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }

    }

    /**
     * Reports no validation problems: a new, empty list is returned on every call.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return new ArrayList<ScreenValidationObject>();
    }

    /**
     * Only the auto-checkout checkbox registers this listener. The press coordinates are unused,
     * and re-running setEnabled toggles the start date to match the checkbox.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        this.setEnabled(this.isEnabled());
    }

}
