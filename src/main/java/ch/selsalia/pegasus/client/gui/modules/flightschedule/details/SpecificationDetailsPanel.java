/*
 * Edits one flight schedule: its customer, validity period, the seven operation-day flags, state,
 * optional locations, delivery contact and several yes/no options. The constructor builds the
 * widgets, creating the optional ones only when system or view settings ask for them, and setNode
 * then binds each widget to a child of the schedule node. The inner layout stacks the widgets from
 * top to bottom. setEnabled allows editing only while the state is draft. validateParagraph checks
 * fields locally, and validateRemote asks the flight service for duplicate schedules. Button, node
 * and search-field callbacks keep the all-week box, the default labels, the contact list and the
 * auto-checkout flag in step with user input.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule.details;

import ch.selsalia.pegasus.client.converter.ContactConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.DTOProvider;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpecificationDetailsPanel extends StateDependantDetailsPanel<FlightScheduleLight> implements LafListener, NodeListener, ButtonListener, DTOProvider, InnerPopUpListener2, SearchTextField2Listener {

    private static final Logger log = LoggerFactory.getLogger(SpecificationDetailsPanel.class);

    private static final long serialVersionUID = 1L;
    /**
     * Bound to the schedule's customer child. setNode moves this panel's node listener from the
     * old customer node to the new one.
     */
    private TitledItem<SearchTextField2<CustomerLight>> customer;
    private final HorizontalSeparator sep1;
    private TitledPeriodEditor periodEditor;
    private final HorizontalSeparator sep2;
    /**
     * Plain label over the weekday row. lafAttributeChanged restyles it.
     */
    private TextLabel operationDayTitle;
    /**
     * Has no node of its own, because setNode binds it to null. It only reflects and drives the
     * seven day boxes.
     */
    private TitledItem<RDCheckBox> check_all;
    private final VerticalSeparator sep3;
    /**
     * check_mo to check_so are bound in setNode to children 0 to 6 of daysOfWeek. These carry the
     * Monday to Sunday titles.
     */
    private TitledItem<RDCheckBox> check_mo;
    private TitledItem<RDCheckBox> check_di;
    private TitledItem<RDCheckBox> check_mi;
    private TitledItem<RDCheckBox> check_do;
    private TitledItem<RDCheckBox> check_fr;
    private TitledItem<RDCheckBox> check_sa;
    private TitledItem<RDCheckBox> check_so;
    /**
     * Only created when the system setting for choosing a delivery contact on the delivery slip is
     * TRUE. Otherwise it stays null, and every use checks for that.
     */
    private TitledItem<RDComboBox> deliveryContact;

    /**
     * Set once a change of the state node has been seen. After that, until another node is bound,
     * setEnabled leaves the state combo enabled without checking the redraft rights.
     */
    private boolean stateChangedNow;
    /**
     * The daysOfWeek child of the bound schedule. setNode pads it to at least seven Boolean
     * children before binding the day boxes.
     */
    private Node<List<Boolean>> operationDays;

    private Object lastSelectedDTO;
    /**
     * Only created when viewSettings.getShowLocation() is TRUE. Every later use repeats that same
     * check.
     */
    private TitledItem<RDMultiLocationComboBox> locations;
    private HorizontalSeparator sep5;
    private TitledItem<RDComboBox> state;
    private TitledItem<RDCheckBox> upliftCount;

    /**
     * Only created when the system auto-checkout setting is TRUE. The autoCheckout node is still
     * preset for new rows without it.
     */
    private TitledItem<RDCheckBox> autoStockFlight;
    private TitledItem<RDCheckBox> loadToHandheld;
    private TitledItem<RDCheckBox> fillEmptyEquipments;
    private TitledItem<RDCheckBox> transitDelivery;
    private TitledItem<RDCheckBox> excludeFromKitchenForecast;
    /**
     * Only created when CompanyUtil.isFPB(settings) holds for the system settings.
     */
    private TitledItem<RDCheckBox> ignoreCustomerLabelConfig;

    /**
     * Builds and registers all widgets once. The optional ones depend on the settings read here,
     * so a later change in the settings does not add or remove widgets on an existing panel.
     */
    public SpecificationDetailsPanel(RowEditor<FlightScheduleLight> editor, RDProvider provider) {
        super(editor, provider);

        setCustomLayouter(new FlightScheduleDetails1Layout());

        // Read once from the node toolkit's affix. It decides whether autoStockFlight and
        // deliveryContact exist and whether ignoreCustomerLabelConfig is added.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

        this.customer = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(false, null),
                Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        // The panel receives newValueSelected when a customer is picked, and uses it to copy that
        // customer's auto-checkout flag.
        customer.getElement().addSearchTextFieldListener(this);

        // Created without date nodes. setNode binds the start and end date nodes of the period.
        periodEditor = new TitledPeriodEditor(null, null, true, provider);

        operationDayTitle = new TextLabel(Words.OperationDays);

        // Titles start empty and are set further down, after the look-and-feel has been applied.
        check_all = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_mo = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_di = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_mi = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_do = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_fr = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_sa = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);
        check_so = new TitledItem<RDCheckBox>(new RDCheckBox(provider), "", TitledItem.TitledItemOrientation.SOUTH);

        // The panel hears each of the eight boxes, so buttonPressed can spread check_all to the
        // days and clear check_all when a day is unchecked.
        check_all.getElement().addButtonListener(this);
        check_mo.getElement().addButtonListener(this);
        check_di.getElement().addButtonListener(this);
        check_mi.getElement().addButtonListener(this);
        check_do.getElement().addButtonListener(this);
        check_fr.getElement().addButtonListener(this);
        check_sa.getElement().addButtonListener(this);
        check_so.getElement().addButtonListener(this);

        sep1 = new HorizontalSeparator();
        sep2 = new HorizontalSeparator();
        sep3 = new VerticalSeparator();

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true), Words.Locations,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        this.upliftCount = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Upliftcount, TitledItem.TitledItemOrientation.EAST);

        if (Boolean.TRUE.equals(settings.getAutoCheckout())) {
            this.autoStockFlight = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.AutoCheckoutFlight, TitledItem.TitledItemOrientation.EAST);
        }

        this.loadToHandheld = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.LoadFlightToHandheld, TitledItem.TitledItemOrientation.EAST);

        if (Boolean.TRUE.equals(settings.getCanChooseDeliveryContactForDeliverySlip())) {
            this.deliveryContact = new TitledItem<RDComboBox>(new RDComboBox(provider,
                    ConverterRegistry.getConverter(ContactConverter.class), true, true), Words.DeliveryContact, TitledItem.TitledItemOrientation.NORTH);
        }

        // Applies the default font, size, type and foreground colour from the look-and-feel to
        // operationDayTitle, which exists by now.
        lafAttributeChanged("All attribues changed");

        setTitleText(Words.AirlineAndSchedule);
        check_all.setTitleText(Words.WeekdayShortAll);
        check_mo.setTitleText(Words.WeekdayShortMonday);
        check_di.setTitleText(Words.WeekdayShortTuesday);
        check_mi.setTitleText(Words.WeekdayShortWedneday);
        check_do.setTitleText(Words.WeekdayShortThursday);
        check_fr.setTitleText(Words.WeekdayShortFriday);
        check_sa.setTitleText(Words.WeekdayShortSaturday);
        check_so.setTitleText(Words.WeekdayShortSunday);

        // All eight boxes, including check_all which has no node, take the daysOfWeek field as
        // their override name.
        check_all.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_mo.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_di.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_mi.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_do.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_fr.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_sa.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);
        check_so.getElement().setOverrideName(FlightScheduleComplete_.daysOfWeek);

        check_all.setAlignment(0);
        check_mo.setAlignment(0);
        check_di.setAlignment(0);
        check_mi.setAlignment(0);
        check_do.setAlignment(0);
        check_fr.setAlignment(0);
        check_sa.setAlignment(0);
        check_so.setAlignment(0);

        addToView(customer);

        this.sep5 = new HorizontalSeparator();
        this.state = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(ModificationStateEConverter.class)), Words.State, TitledItem.TitledItemOrientation.NORTH);
        this.fillEmptyEquipments = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.LoadEmptyEquipments, TitledItem.TitledItemOrientation.EAST);
        this.transitDelivery = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.TransitDelivery, TitledItem.TitledItemOrientation.EAST);
        this.excludeFromKitchenForecast = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ExcludeFromKitchenForecast, TitledItem.TitledItemOrientation.EAST);

        // This checkbox is added to the view here, ahead of the other fields. Its position still
        // comes from the custom layouter.
        if (CompanyUtil.isFPB(settings)) {
            this.ignoreCustomerLabelConfig = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IgnoreCustomerLabelConfig, TitledItem.TitledItemOrientation.EAST);
            addToView(this.ignoreCustomerLabelConfig);
        }

        addToView(periodEditor);
        addToView(operationDayTitle);
        addToView(check_all);
        addToView(check_mo);
        addToView(check_di);
        addToView(check_mi);
        addToView(check_do);
        addToView(check_fr);
        addToView(check_sa);
        addToView(check_so);
        addToView(sep1);
        addToView(sep2);
        addToView(sep3);
        // shape is inherited. The layouter stretches it over the whole panel.
        addToView(shape);
        addToView(state);
        addToView(sep5);
        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            addToView(locations);
        }
        addToView(upliftCount);
        if (this.autoStockFlight != null) {
            addToView(this.autoStockFlight);
        }
        addToView(this.loadToHandheld);
        addToView(this.fillEmptyEquipments);
        addToView(this.transitDelivery);
        addToView(this.excludeFromKitchenForecast);

        if (deliveryContact != null) {
            addToView(deliveryContact);
        }

        // switchState is overridden below with an empty body, so this call changes nothing in this
        // class.
        switchState(Button.ButtonState.STATE_SELECTED);
    }

    /**
     * Points the base class at the state field of the schedule DTO.
     */
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return FlightScheduleComplete_.state;
    }

    /**
     * Returns true, so this panel declares a remote check, carried out in validateRemote.
     */
    @Override
    public boolean isRemoteValidation() {
        return true;
    }

    /**
     * Runs the inherited remote checks first. It then commits the node as FlightScheduleComplete,
     * reads that DTO and asks the flight service for schedules that duplicate it. Any hits produce
     * one FATAL entry that names their numbers.
     */
    @Override
    public void validateRemote(List<ScreenValidationObject> callBack) throws ClientServerCallException {
        super.validateRemote(callBack);
        // The commit comes before getValue, so the DTO read next and sent to the service is the
        // committed one.
        editor.getModel().getNode().commit(FlightScheduleComplete.class);
        FlightScheduleComplete flightSchedule = (FlightScheduleComplete) editor.getModel().getNode().getValue(FlightScheduleComplete.class);

        FlightServiceManager serviceManager = ServiceManagerRegistry.getService(FlightServiceManager.class);
        List<FlightScheduleLight> duplicateFlightSchedule = serviceManager.findDuplicateFlightSchedule(flightSchedule).getList();
        // A null or empty result adds nothing to callBack.
        if (duplicateFlightSchedule != null && !duplicateFlightSchedule.isEmpty()) {
            // Numbers are joined with ", " and the trailing separator is cut off afterwards. For
            // numbers 12 and 40 the loop builds "12, 40, ", and the substring turns it into "12,
            // 40".
            String schedules = "";
            for (FlightScheduleLight scheduleLight : duplicateFlightSchedule) {
                schedules += scheduleLight.getNumber().toString() + ", ";
            }
            // strip comma and space
            schedules = schedules.substring(0, schedules.length() - 2);
            callBack.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Words.DuplicateFlightScheduleFound, new Object[] { schedules })));
        }
    }

    /**
     * Binds every widget to the children of the new schedule node. The last step is
     * loadCheckStates, which reads the day boxes only after all seven are bound. For add rows the
     * DTO first gets the current location through LocationUtil.
     */
    @Override
    public void setNode(Node<?> node) {
        // A freshly bound node starts without the state-change override that setEnabled honours.
        stateChangedNow = false;
        super.setNode(node);
        if (editor.getModel().isAddRow()) {
            FlightScheduleComplete dto = (FlightScheduleComplete) node.getValue();
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.node = (Node<FlightScheduleLight>) node;
        Node<?> airlineN = node.getChildNamed(FlightScheduleComplete_.customer);

        // Detaches this panel from the previous customer node before rebinding. Otherwise a panel
        // reused for another row would still react to the old row's customer changes.
        if (customer.getElement().getNode() != null) {
            customer.getElement().getNode().removeNodeListener(this);
        }
        customer.getElement().setNode(airlineN);
        operationDays = node.getChildNamed(FlightScheduleComplete_.daysOfWeek);

        periodEditor.setStartDateNode(node.getChildNamed(FlightScheduleComplete_.period, PeriodComplete_.startDate));
        periodEditor.setEndDateNode(node.getChildNamed(FlightScheduleComplete_.period, PeriodComplete_.endDate));

        check_all.getElement().setNode(null);

        // Inserts false children at index 0 until seven exist. With five children, two false nodes
        // go to the front, and the existing five move to indices 2 to 6.
        while (operationDays.getChildCount() < 7) {
            operationDays.addChild(INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(false), true, false), 0);
        }
        // Index 0 goes to the Monday-titled box and index 6 to the Sunday-titled one. This matches
        // the order of checkFullWeek.
        check_mo.getElement().setNode(operationDays.getChildAt(0));
        check_di.getElement().setNode(operationDays.getChildAt(1));
        check_mi.getElement().setNode(operationDays.getChildAt(2));
        check_do.getElement().setNode(operationDays.getChildAt(3));
        check_fr.getElement().setNode(operationDays.getChildAt(4));
        check_sa.getElement().setNode(operationDays.getChildAt(5));
        check_so.getElement().setNode(operationDays.getChildAt(6));

        // The state choices are reloaded from the ModificationStateE affix list on every bind,
        // before the combo is bound to the state child.
        state.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
        state.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.state));

        // Registers for customer changes so that default labels and delivery contacts can follow
        // the customer.
        node.getChildNamed(FlightScheduleComplete_.customer).addNodeListener(this);

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.getElement().setNode(node.getChildNamed(FlightScheduleComplete_.eligibleLocations));
        }

        upliftCount.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.upliftCount));

        // Only new rows get autoCheckout preset from the system setting. Existing rows keep their
        // stored value. A later customer choice overwrites it through newValueSelected.
        if (editor.getModel().isAddRow()) {
            SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
            Node<Boolean> ac = this.node.getChildNamed(FlightScheduleComplete_.autoCheckout);
            ac.setValue(settings.getAutoCheckout(), 0l);
        }

        if (this.autoStockFlight != null) {
            this.autoStockFlight.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.autoCheckout));
        }

        this.loadToHandheld.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.loadFlightToHandheld));
        this.fillEmptyEquipments.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.fillEmptyEquipments));
        this.transitDelivery.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.transitDelivery));
        this.excludeFromKitchenForecast.getElement().setNode(this.node.getChildNamed(FlightScheduleLight_.excludeFromKitchenForecast));

        // The contact choices come from the bound customer's contacts. valueChanged reloads them
        // when the customer changes.
        if (deliveryContact != null) {
            deliveryContact.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.deliveryContact));
            deliveryContact.getElement().refreshPossibleValues(
                    this.node.getChildNamed(FlightScheduleLight_.customer, CustomerLight_.contacts));
        }

        if (this.ignoreCustomerLabelConfig != null) {
            this.ignoreCustomerLabelConfig.getElement().setNode(this.node.getChildNamed(FlightScheduleComplete_.ignoreCustomerLabelConfig));
        }

        // Ticks check_all only when all seven bound day boxes are checked.
        loadCheckStates();
    }

    /**
     * Returns at once when the panel is already killed, so a second call does nothing. Otherwise
     * it removes this panel as listener from the state child, the customer node and the schedule
     * node, kills the widgets and clears their fields.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }

        super.kill();
        // Drops any registration of this panel on the state child of the current schedule node.
        if (node != null) {
            node.getChildNamed(FlightScheduleComplete_.state).removeNodeListener(this);
        }
        if (customer != null) {
            // Same detach as in setNode. It must run before customer.kill() and before the field
            // is cleared.
            if (customer.getElement().getNode() != null) {
                customer.getElement().getNode().removeNodeListener(this);
            }
            customer.kill();
        }

        // locations is null when the view hides locations, so it is only killed when present.
        if (locations != null) {
            locations.kill();
        }
        locations = null;

        periodEditor.kill();
        operationDayTitle.kill();

        check_all.kill();
        check_mo.kill();
        check_di.kill();
        check_mi.kill();
        check_do.kill();
        check_fr.kill();
        check_sa.kill();
        check_so.kill();
        state.kill();
        upliftCount.kill();

        sep5.kill();

        transitDelivery.kill();
        excludeFromKitchenForecast.kill();

        if (deliveryContact != null) {
            deliveryContact.kill();
        }

        if (autoStockFlight != null) {
            autoStockFlight.kill();
        }

        if (ignoreCustomerLabelConfig != null) {
            ignoreCustomerLabelConfig.kill();
        }

        ignoreCustomerLabelConfig = null;

        loadToHandheld.kill();
        fillEmptyEquipments.kill();
        excludeFromKitchenForecast = null;

        sep5 = null;
        customer = null;
        state = null;
        periodEditor = null;
        operationDayTitle = null;
        check_all = null;
        check_mo = null;
        check_di = null;
        check_mi = null;
        check_do = null;
        check_fr = null;
        check_sa = null;
        upliftCount = null;
        check_so = null;
        deliveryContact = null;

        if (node != null) {
            node.removeNodeListener(this);
        }

        autoStockFlight = null;
        loadToHandheld = null;
        fillEmptyEquipments = null;
        transitDelivery = null;
    }

    /**
     * Re-reads the schedule node from the editor model and rebinds only the customer field and the
     * operationDays reference. The day boxes and the other widgets keep the nodes bound in
     * setNode. It then unticks check_all and clears the customer value.
     */
    @Override
    public void resetParagraph() {
        node = editor.getModel().getNode();
        Node<?> airlineN = node.getChildNamed(FlightScheduleComplete_.customer);
        if (customer != null) {
            customer.getElement().setNode(airlineN);
        }
        operationDays = node.getChildNamed(FlightScheduleComplete_.daysOfWeek);

        // getAllChildAddEventsFor(null) is called only while daysOfWeek has fewer than seven
        // children.
        if (operationDays.getChildCount() < 7) {
            operationDays.getAllChildAddEventsFor(null);
        }
        check_all.getElement().setChecked(false);
        if (customer != null) {
            // The customer is cleared with the current time as change id, where the other setValue
            // calls in this panel pass 0.
            customer.getElement().getNode().setValue(null, System.currentTimeMillis());
        }
    }

    /**
     * After the inherited handling, restyles operationDayTitle from the look-and-feel attributes
     * default_font, default_font_size, default_titled_item_font_type and
     * default_titled_item_foreground.
     */
    @Override
    public void lafAttributeChanged(String att) {
        super.lafAttributeChanged(att);
        // operationDayTitle is null before the constructor assigns it and after kill. In those
        // cases the styling is skipped.
        if (operationDayTitle != null) {
            operationDayTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
                    .getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
            operationDayTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "default_titled_item_foreground")));
        }
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    /**
     * Tells nodes apart by comparing the node name with the schema field names. A change in state
     * marks stateChangedNow and has the editor re-apply its own enabled flag. A change in customer
     * fills empty label layouts, reloads the contact choices and re-applies this panel's
     * enablement.
     */
    @Override
    public void valueChanged(Node<?> n) {
        if (n.getName().equals(FlightScheduleComplete_.state.getFieldName())) {
            stateChangedNow = true;
            // Passing the editor's current flag back in re-runs the enablement logic. setEnabled
            // then leaves the state combo editable even if the user lacks the redraft rights.
            editor.setEnabled(editor.isEnabled());
        } else if (n.getName().equals(FlightScheduleComplete_.customer.getFieldName())) {

            // Defaults are only copied for a non-null customer that sits under a parent schedule
            // node.
            if ((n != null) && (n.getValue() != null) && (n.getParent() != null)) {
                final Node<ReportFileComplete> labelNode = n.getParent().getChildNamed(FlightScheduleComplete_.labelLayout);

                // Copies the customer's default label only into an empty label layout. A layout
                // already set on the schedule is never overwritten, and a customer without a
                // default leaves it empty.
                if (labelNode != null && labelNode.getValue() == null && n.getChildNamed(CustomerComplete_.defaultLabel).getValue() != null) {
                    labelNode.setValue(n.getChildNamed(CustomerComplete_.defaultLabel).getValue(), 0);
                }

                // Same rule for the special meal layout and the customer's default special meal
                // label.
                final Node<ReportFileComplete> spmlLabelNode = n.getParent().getChildNamed(FlightScheduleComplete_.specialMealLayout);
                if (spmlLabelNode != null && spmlLabelNode.getValue() == null && n.getChildNamed(CustomerComplete_.defaultSpmlLabel).getValue() != null) {
                    spmlLabelNode.setValue(n.getChildNamed(CustomerComplete_.defaultSpmlLabel).getValue(), 0);
                }
            }
            if (deliveryContact != null) {
                deliveryContact.getElement().refreshPossibleValues(n.getChildNamed(CustomerLight_.contacts));
            }
            // Re-applying the flag lets setEnabled re-read the new customer's
            // chooseDeliveryContactAtFlight for the delivery contact combo.
            setEnabled(isEnabled());
        }
    }

    /**
     * Collects FATAL entries and marks the widgets as valid or invalid. An empty list means the
     * fields shown passed.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
        // A customer is mandatory only when a new row is being added. Existing rows are not
        // checked here.
        if (editor.getModel().isAddRow()) {
            if (customer.getElement().getNode().getValue() == null) {
                customer.getElement().setInValid();
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomer));
            } else {
                customer.getElement().setValid();
            }
        }

        // When locations are shown and writable, exactly one must be set. Zero or two children
        // both fail. A read-only location combo is always marked valid.
        if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && locations.getElement().isWritable()
                && locations.getElement().getNode().getChildCount() != 1) {
            locations.getElement().setInvalid();
            o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureExcaltyOneLocationIsSet));
        } else if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.getElement().setValid();
        }

        // Period checks are appended last. They use the start and end date children together with
        // the period editor that ValidationUtil receives.
        o.addAll(ValidationUtil.validatePeriod(editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.period, PeriodComplete_.startDate),
                editor.getModel().getNode().getChildNamed(FlightScheduleComplete_.period, PeriodComplete_.endDate), periodEditor));

        return o;
    }

    /**
     * Lays out from top to bottom with a running y position, cy. Optional widgets take space only
     * when they exist, or, for locations, when the view setting is TRUE.
     */
    private class FlightScheduleDetails1Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int w = parent.getWidth();

            customer.setLocation(horizontalBorder, verticalBorder);
            customer.setSize(w - (2 * horizontalBorder), (int) customer.getPreferredSize().getHeight());

            // delivery slip
            int cy = customer.getY() + customer.getHeight() + inner_verticalBorder;
            // When there is no delivery contact, the first separator sits directly below the
            // customer.
            if (deliveryContact != null) {
                deliveryContact.setLocation(horizontalBorder, customer.getY() + customer.getHeight() + inner_verticalBorder);
                deliveryContact.setSize(w - (2 * horizontalBorder), (int) deliveryContact.getPreferredSize().getHeight());
                cy = deliveryContact.getY() + deliveryContact.getHeight() + inner_verticalBorder;
            }

            // separator
            sep1.setLocation(0, cy);
            // The separators span the full width from x = 0, without the side borders.
            sep1.setSize(w, 1);

            periodEditor.setLocation(horizontalBorder, sep1.getY() + sep1.getHeight() + inner_verticalBorder);
            periodEditor.setSize(w - (2 * horizontalBorder), (int) periodEditor.getPreferredSize().getHeight());

            sep2.setLocation(0, periodEditor.getY() + periodEditor.getHeight() + inner_verticalBorder);
            sep2.setSize(sep1.getSize());

            operationDayTitle.setLocation(horizontalBorder, sep2.getY() + sep2.getHeight() + inner_verticalBorder);
            operationDayTitle.setSize(operationDayTitle.getPreferredSize());

            int cX = horizontalBorder;
            check_all.setLocation(cX, operationDayTitle.getY() + operationDayTitle.getHeight() + inner_verticalBorder);
            check_all.setSize(check_all.getPreferredSize());

            // The vertical separator sits 3 px right of check_all and 3 px above the row, and
            // leaves a 6 px gap before Monday.
            cX += check_all.getWidth() + 3;
            sep3.setLocation(cX, check_all.getY() - 3);
            sep3.setSize(1, check_all.getHeight());
            cX += sep3.getWidth() + 6;

            // Spacing
            int xSpace = w - (cX + horizontalBorder);

            // The seven day boxes are assumed to share check_mi's preferred width. The compound
            // assignment truncates the double result to int.
            xSpace -= (7 * check_mi.getPreferredSize().getWidth());

            // Six gaps lie between seven boxes. For example, w = 500, cX = 60 and horizontalBorder
            // = 10 leave 430. Boxes of 40 px each leave 150, and dividing by 6 gives 25, which the
            // next step caps to 20.
            xSpace /= 6;

            // Caps each gap at twice the side border, so on wide panels the boxes stay packed on
            // the left instead of spreading to the right edge.
            if (xSpace > (2 * horizontalBorder)) {
                xSpace = (2 * horizontalBorder);
            }

            check_mo.setLocation(cX, check_all.getY());
            check_mo.setSize(check_mo.getPreferredSize());
            cX += check_mo.getWidth() + xSpace;

            check_di.setLocation(cX, check_all.getY());
            check_di.setSize(check_di.getPreferredSize());
            cX += check_di.getWidth() + xSpace;

            check_mi.setLocation(cX, check_all.getY());
            check_mi.setSize(check_mi.getPreferredSize());
            cX += check_mi.getWidth() + xSpace;

            check_do.setLocation(cX, check_all.getY());
            check_do.setSize(check_do.getPreferredSize());
            cX += check_do.getWidth() + xSpace;

            check_fr.setLocation(cX, check_all.getY());
            check_fr.setSize(check_fr.getPreferredSize());
            cX += check_fr.getWidth() + xSpace;

            check_sa.setLocation(cX, check_all.getY());
            check_sa.setSize(check_sa.getPreferredSize());
            cX += check_sa.getWidth() + xSpace;

            check_so.setLocation(cX, check_all.getY());
            check_so.setSize(check_so.getPreferredSize());

            // hack
            shape.setSize(parent.getWidth(), parent.getHeight());

            // The next block starts below the day row and the fifth separator, which again spans
            // the full width.
            cy = check_so.getY() + check_so.getHeight() + inner_verticalBorder;
            sep5.setLocation(0, cy);
            sep5.setSize(parent.getWidth(), (int) sep5.getPreferredSize().getHeight());

            state.setLocation(horizontalBorder, sep5.getY() + sep5.getHeight() + inner_verticalBorder);
            // State and locations use a fixed width of 150 px.
            state.setSize(150, (int) state.getPreferredSize().getHeight());

            cy = state.getY() + state.getHeight();
            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                locations.setLocation(horizontalBorder, state.getY() + state.getHeight() + inner_verticalBorder);
                locations.setSize(150, (int) locations.getPreferredSize().getHeight());
                cy = locations.getY() + locations.getHeight();
            }

            // The gap above upliftCount is the outer verticalBorder, not the inner one.
            upliftCount.setLocation(horizontalBorder, cy + verticalBorder);
            upliftCount.setSize(parent.getWidth() - (2 * horizontalBorder), (int) upliftCount.getPreferredSize().getHeight());

            cy = upliftCount.getY() + upliftCount.getHeight() + inner_verticalBorder;
            // The checkbox rows that follow are stacked only by y. Each one starts where the
            // previous one ended plus inner_verticalBorder.
            if (SpecificationDetailsPanel.this.autoStockFlight != null) {
                SpecificationDetailsPanel.this.autoStockFlight.setLocation(horizontalBorder, cy);
                SpecificationDetailsPanel.this.autoStockFlight.setSize(parent.getWidth() - (2 * horizontalBorder),
                        (int) SpecificationDetailsPanel.this.autoStockFlight.getPreferredSize().getHeight());

                cy = SpecificationDetailsPanel.this.autoStockFlight.getY() + SpecificationDetailsPanel.this.autoStockFlight.getHeight() + inner_verticalBorder;
            }

            SpecificationDetailsPanel.this.loadToHandheld.setLocation(horizontalBorder, cy);
            SpecificationDetailsPanel.this.loadToHandheld.setSize(SpecificationDetailsPanel.this.loadToHandheld.getPreferredSize());
            cy = SpecificationDetailsPanel.this.loadToHandheld.getY() + SpecificationDetailsPanel.this.loadToHandheld.getHeight() + inner_verticalBorder;

            SpecificationDetailsPanel.this.fillEmptyEquipments.setLocation(horizontalBorder, cy);
            SpecificationDetailsPanel.this.fillEmptyEquipments.setSize(SpecificationDetailsPanel.this.fillEmptyEquipments.getPreferredSize());
            cy = SpecificationDetailsPanel.this.fillEmptyEquipments.getY() + SpecificationDetailsPanel.this.fillEmptyEquipments.getHeight() + inner_verticalBorder;

            SpecificationDetailsPanel.this.transitDelivery.setLocation(horizontalBorder, cy);
            SpecificationDetailsPanel.this.transitDelivery.setSize(SpecificationDetailsPanel.this.transitDelivery.getPreferredSize());
            cy = SpecificationDetailsPanel.this.transitDelivery.getY() + SpecificationDetailsPanel.this.transitDelivery.getHeight() + inner_verticalBorder;

            SpecificationDetailsPanel.this.excludeFromKitchenForecast.setLocation(horizontalBorder, cy);
            SpecificationDetailsPanel.this.excludeFromKitchenForecast.setSize(SpecificationDetailsPanel.this.excludeFromKitchenForecast.getPreferredSize());
            cy = SpecificationDetailsPanel.this.excludeFromKitchenForecast.getY() + SpecificationDetailsPanel.this.excludeFromKitchenForecast.getHeight() + inner_verticalBorder;

            if (SpecificationDetailsPanel.this.ignoreCustomerLabelConfig != null) {
                SpecificationDetailsPanel.this.ignoreCustomerLabelConfig.setLocation(horizontalBorder, cy);
                SpecificationDetailsPanel.this.ignoreCustomerLabelConfig.setSize(SpecificationDetailsPanel.this.ignoreCustomerLabelConfig.getPreferredSize());
            }
        }

        /**
         * Height is the sum of preferred heights and gaps, in about the order that layoutContainer
         * stacks them, plus 15 px at the end. Width is the period editor's preferred width between
         * two horizontal borders. Each += of a double height truncates back to int.
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int currentX = 0;
            int currentY = 0;

            currentY += verticalBorder;
            currentY += customer.getPreferredSize().getHeight();
            currentY += inner_verticalBorder;

            if (deliveryContact != null) {
                currentY += deliveryContact.getPreferredSize().getHeight();
                currentY += inner_verticalBorder;
            }

            currentY += sep1.getPreferredSize().getHeight();
            currentY += inner_verticalBorder;

            currentY += periodEditor.getPreferredSize().getHeight();
            currentY += inner_verticalBorder * 2;

            currentY += sep2.getPreferredSize().getHeight();

            currentY += operationDayTitle.getPreferredSize().getHeight();
            currentY += inner_verticalBorder;

            currentY += check_all.getPreferredSize().getHeight();

            currentY += sep5.getPreferredSize().getHeight();

            currentY += state.getPreferredSize().getHeight();

            currentY += verticalBorder;

            if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
                currentY += locations.getPreferredSize().getHeight();
                currentY += inner_verticalBorder;
            }

            currentY += upliftCount.getPreferredSize().getHeight();
            currentY += inner_verticalBorder;

            if (autoStockFlight != null) {
                currentY += autoStockFlight.getPreferredSize().getHeight();
                currentY += inner_verticalBorder;
            }

            currentY += loadToHandheld.getPreferredSize().getHeight();
            currentY += inner_verticalBorder;

            currentY += fillEmptyEquipments.getPreferredSize().getHeight();
            currentY += inner_horizontalBorder;

            currentY += transitDelivery.getPreferredSize().getHeight();
            currentY += inner_verticalBorder;

            currentY += excludeFromKitchenForecast.getPreferredSize().getHeight();
            currentY += verticalBorder;

            currentX += horizontalBorder;
            currentX += periodEditor.getPreferredSize().getWidth();
            currentX += horizontalBorder;

            if (ignoreCustomerLabelConfig != null) {
                currentY += ignoreCustomerLabelConfig.getPreferredSize().getHeight();
                currentY += horizontalBorder;
            }

            return new Dimension(currentX, currentY + 15);
        }
    };

    /**
     * A click on check_all writes its new value into all seven day nodes. Unchecking any single
     * day clears check_all. Checking the last missing day does not tick check_all here, because it
     * is only recomputed in setNode through loadCheckStates.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The clicked button is matched by identity against the editor of the all-week box.
        if (check_all.getElement().getEditor() == source) {
            checkFullWeek(check_all.getElement().isChecked());
        } else {
            if (source instanceof CheckBox) {
                CheckBox b = (CheckBox) source;
                if (!b.isChecked()) {
                    if (check_all.getElement().isChecked()) {
                        check_all.getElement().setChecked(false);
                    }
                }
            }
        }
    }

    private void loadCheckStates() {
        check_all.getElement().setChecked(areAllChecked());
    }

    /**
     * Writes the same value to children 0 to 6 of operationDays with one shared time-based change
     * id, so all seven updates carry the same id.
     */
    private void checkFullWeek(boolean check) {
        Long currentId = new Long(System.currentTimeMillis());
        // instanceof is also false for null, so a null child is skipped instead of throwing.
        if (operationDays.getChildAt(0) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(0)).setValue(check, currentId);
        }
        if (operationDays.getChildAt(1) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(1)).setValue(check, currentId);
        }
        if (operationDays.getChildAt(2) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(2)).setValue(check, currentId);
        }
        if (operationDays.getChildAt(3) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(3)).setValue(check, currentId);
        }
        if (operationDays.getChildAt(4) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(4)).setValue(check, currentId);
        }
        if (operationDays.getChildAt(5) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(5)).setValue(check, currentId);
        }
        if (operationDays.getChildAt(6) instanceof Node<?>) {
            ((Node<Boolean>) operationDays.getChildAt(6)).setValue(check, currentId);
        }
    }

    /**
     * Reads the widgets, not the nodes, so it reflects whatever the boxes show after binding.
     */
    private boolean areAllChecked() {
        return (check_mo.getElement().isChecked() && check_di.getElement().isChecked() && check_mi.getElement().isChecked()
                && check_do.getElement().isChecked() && check_fr.getElement().isChecked() && check_sa.getElement().isChecked() && check_so.getElement()
                    .isChecked());
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    /**
     * Focus order is customer, period, check_all, the seven days, state, locations, upliftCount
     * and then the optional and yes/no fields. deliveryContact is not in this list. Fields that
     * may be null, such as locations, are passed as they are.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();

        CheckedListAdder.addToList(focusList, customer);
        CheckedListAdder.addToList(focusList, periodEditor);
        CheckedListAdder.addToList(focusList, check_all);
        CheckedListAdder.addToList(focusList, check_mo);
        CheckedListAdder.addToList(focusList, check_di);
        CheckedListAdder.addToList(focusList, check_mi);
        CheckedListAdder.addToList(focusList, check_do);
        CheckedListAdder.addToList(focusList, check_fr);
        CheckedListAdder.addToList(focusList, check_sa);
        CheckedListAdder.addToList(focusList, check_so);
        CheckedListAdder.addToList(focusList, state);
        CheckedListAdder.addToList(focusList, locations);
        CheckedListAdder.addToList(focusList, upliftCount);
        CheckedListAdder.addToList(focusList, this.autoStockFlight);
        CheckedListAdder.addToList(focusList, this.loadToHandheld);
        CheckedListAdder.addToList(focusList, this.fillEmptyEquipments);
        CheckedListAdder.addToList(focusList, this.transitDelivery);
        CheckedListAdder.addToList(focusList, this.excludeFromKitchenForecast);
        CheckedListAdder.addToList(focusList, this.ignoreCustomerLabelConfig);

        return focusList;
    }

    /**
     * Most fields are editable only when isEnabled is true and the state is draft. The delivery
     * contact depends on the customer's chooseDeliveryContactAtFlight instead of the draft state.
     * The state combo also follows the redraft rules, so a non-draft schedule can be moved back to
     * draft by a user with either redraft right.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = isStateDraft();
        boolean canReDraftIfInvoiced = true;

        boolean chooseDeliveryContact = false;

        // When the customer value is null, getValue().getChooseDeliveryContactAtFlight() throws.
        // The exception is logged, and chooseDeliveryContact stays false.
        try {
            if (node != null) {
                // This local variable shadows the customer field within this block.
                Node<CustomerLight> customer = node.getChildNamed(FlightScheduleComplete_.customer);
                if (customer != null) {
                    chooseDeliveryContact = Boolean.TRUE.equals(customer.getValue().getChooseDeliveryContactAtFlight());
                }
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        // In draft the state combo follows isEnabled alone. Out of draft it needs one of the two
        // redraft rights, unless the state was changed since the node was bound.
        if (!isDraft) {
            if (stateChangedNow) {
                canReDraftIfInvoiced = true;
            } else {
                canReDraftIfInvoiced = (provider.isWritable(FlightScheduleAccess.REDRAFT_IF_INVOICED) || provider
                        .isWritable(FlightScheduleAccess.REDRAFT_IF_ACCEPTED));
            }
        }

        // For example, with an accepted schedule and the panel enabled, enabled is false, so all
        // data fields lock. The state combo stays open only if the user holds a redraft right or
        // has just changed the state.
        boolean enabled = isEnabled && isDraft;

        super.setEnabled(enabled);

        customer.getElement().setEnabled(enabled);

        if (deliveryContact != null) {
            deliveryContact.getElement().setEnabled(isEnabled && chooseDeliveryContact);
        }

        periodEditor.setEnabled(enabled);
        check_all.getElement().setEnabled(enabled);

        check_mo.getElement().setEnabled(enabled);
        check_di.getElement().setEnabled(enabled);
        check_mi.getElement().setEnabled(enabled);
        check_do.getElement().setEnabled(enabled);
        check_fr.getElement().setEnabled(enabled);
        check_sa.getElement().setEnabled(enabled);
        check_so.getElement().setEnabled(enabled);

        state.setEnabled(isEnabled && canReDraftIfInvoiced);

        if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
            locations.setEnabled(enabled);
        }
        upliftCount.setEnabled(enabled);
        if (this.autoStockFlight != null) {
            this.autoStockFlight.setEnabled(enabled);
        }
        this.loadToHandheld.setEnabled(enabled);
        this.fillEmptyEquipments.setEnabled(enabled);
        this.transitDelivery.setEnabled(enabled);
        this.excludeFromKitchenForecast.setEnabled(enabled);

        if (this.ignoreCustomerLabelConfig != null) {
            this.ignoreCustomerLabelConfig.setEnabled(enabled);
        }
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * Passes the loaded node straight to the editor's model.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        editor.getModel().remoteObjectLoaded(node);
    }

    @Override
    public Object getSelectedDTO() {
        return lastSelectedDTO;
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
    }

    /**
     * New rows focus the customer first, since validateParagraph requires it for them. Existing
     * rows start at the period editor.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (editor.getModel().isAddRow()) {
            customer.requestFocusInWindowNow();
        } else {
            periodEditor.requestFocusInWindowNow();
        }
    }

    @Override
    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Picking a customer in the search field overwrites autoCheckout with that customer's flag.
     * This replaces the system default that setNode set for new rows.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) throws ClientServerCallException {
        updateAutoCheckoutState();
    }

    /**
     * Reads the customer from the editor model's node, not from the search field that fired, and
     * writes its getAutoCheckoutCustomer value with change id 0.
     */
    private void updateAutoCheckoutState() {
        CustomerLight cv = (CustomerLight) editor.getModel().getNode().getChildNamed(FlightScheduleLight_.customer).getValue();
        editor.getModel().getNode().getChildNamed(FlightScheduleLight_.autoCheckout).setValue(cv.getAutoCheckoutCustomer(), 0l);
    }

}
