/*
 * Edits the top-level data of an ad hoc flight: the flight schedule it is built from, customer,
 * type, inbound and outbound codes, planned departure and arrival date and time, kitchen ready
 * time and short code. setNode binds each item to a child of the flight node, filling missing sta,
 * std and kitchen ready time with the current time and adding a NEW_FS child when absent. Picking
 * a schedule disables the editor, loads the complete schedule in a background thread, and then
 * updateStowingList rebuilds the NEW_LEGS children from the schedule legs and fills the stowing
 * list, leg mapping and aircraft nodes. commitParagraph combines the separately edited date and
 * time values into sta and std before the superclass commit. setStwVariant must be called before a
 * schedule is picked for the aircraft to be taken over.
 */
package ch.selsalia.pegasus.client.gui.modules.flight.details;

import ch.selsalia.pegasus.client.converter.FlightTypeEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flight.details.utils.FlightProviderRule;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.LegTable;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Details paragraph for a FlightLight row; it listens to the schedule search field for selections
 * and registers on several flight child nodes as a NodeListener.
 */
public class AdHocFlightDataDetailsPanel extends DefaultDetailsPanel<FlightLight> implements SearchTextField2Listener, NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Its node is a fresh DTOProxyNode from the constructor and is never rebound in setNode, so a
     * selection here only triggers newValueSelected and is not written to a flight field by this
     * class.
     */
    private TitledItem<SearchTextField2> flightSchedule;

    private TitledItem<SearchTextField2> customer;

    private HorizontalSeparator horizontalSeparator;

    private TitledItem<ComboBox> flightType;

    private TitledItem<TextField> outbound;

    private TitledItem<TextField> inbound;

    private TitledItem<DateChooser> plannedDeparture;

    private TitledItem<DateChooser> plannedArrival;

    /**
     * Bound in setNode to the same sta node as plannedDeparture's sibling pair, so date and time
     * items edit one value; commitParagraph combines them.
     */
    TitledItem<DateTimeTextField> plannedDepartureTime;

    TitledItem<DateTimeTextField> plannedArrivalTime;

    private TitledItem<TextField> shortCode;

    /**
     * Bound to the kitchenReadyTime child; setNode fills it with the current time when empty.
     */
    TitledItem<DateTimeChooser> kitchenReadyTime;

    /**
     * Set through setStwVariant; updateStowingList copies its aircraft into the NEW_AIR child when
     * it is not null.
     */
    StowingListTemplateVariantLight currentStowingList;

    /**
     * Passed as the default stowing list whenever a schedule finishes loading in newValueSelected.
     */
    StowingListTemplateComplete stowingListComplete;

    AdHocStwDetailsPanel stwDetailsPanel;

    LegTable referencedLegTable;

    private Node<?> boundNode;

    /**
     * Builds every item, registers this panel on the schedule search field and installs the custom
     * Layout; binding to real data happens only later in setNode.
     */
    public AdHocFlightDataDetailsPanel(final RowEditor<FlightLight> editor, final RDProvider provider) {
	super(editor, provider);
	this.setTitleText(Words.FlightData);

	this.flightSchedule = new TitledItem<SearchTextField2>(SearchTextField2Factory.getFlightScheduleSearchField(true,
		new DTOProxyNode()), Words.FlightSchedule, TitledItemOrientation.NORTH);
	// Without this registration, choosing a schedule would never load its legs into the flight.
	this.flightSchedule.getElement().addSearchTextFieldListener(this);
	this.customer = new TitledItem<>(SearchTextField2Factory.getCustomerSearchField(true, null),
		WordsToolkit.toCapitalLetter(Words.Customer), TitledItemOrientation.NORTH);
	this.horizontalSeparator = new HorizontalSeparator();
	this.kitchenReadyTime = new TitledItem<>(new DateTimeChooser(null), Words.KitchenReadyTime, TitledItemOrientation.NORTH);
	this.flightType = new TitledItem<>(new ComboBox(null, null, ConverterRegistry.getConverter(FlightTypeEConverter.class)),
		Words.Type, TitledItemOrientation.NORTH);
	this.plannedDepartureTime = new TitledItem<DateTimeTextField>(new DateTimeTextField(TextFieldType.DAYTIME),
		Words.DepartureTime, TitledItemOrientation.NORTH);
	this.plannedArrivalTime = new TitledItem<DateTimeTextField>(new DateTimeTextField(TextFieldType.DAYTIME),
		Words.ArrivalTime, TitledItemOrientation.NORTH);
	this.outbound = new TitledItem<TextField>(new TextField(), Words.Outbound, TitledItemOrientation.NORTH);
	this.inbound = new TitledItem<TextField>(new TextField(), Words.Inbound, TitledItemOrientation.NORTH);

	// The date choosers get a placeholder node holding the current date so they show a value
	// before setNode replaces it with the flight's std or sta node.
	Node n = new Node();
	n.setValue(new Date(System.currentTimeMillis()), 0L);
	this.plannedDeparture = new TitledItem<DateChooser>(new DateChooser(null, true), Words.DepartureDate,
		TitledItemOrientation.NORTH);
	this.plannedDeparture.getElement().setNode(n);
	// Marked as timestamp because the std and sta nodes bound later hold Timestamp values.
	this.plannedDeparture.getElement().setIsTimestamp(true);
	Node n2 = new Node();
	n2.setValue(new Date(System.currentTimeMillis()), 0L);
	this.plannedArrival = new TitledItem<DateChooser>(new DateChooser(null, true), Words.ArrivalDate, TitledItemOrientation.NORTH);
	this.plannedArrival.getElement().setNode(n2);
	this.plannedArrival.getElement().setIsTimestamp(true);

	this.shortCode = new TitledItem<TextField>(new TextField(), Words.ShortCode, TitledItemOrientation.NORTH);

	// Layout places every item by explicit coordinates, so the addToView order below is not the
	// on-screen order.
	this.setCustomLayouter(new AdHocFlightDataDetailsPanel.Layout());
	this.addToView(this.flightSchedule);
	this.addToView(this.kitchenReadyTime);
	this.addToView(this.horizontalSeparator);
	this.addToView(this.customer);
	this.addToView(this.flightType);
	this.addToView(this.plannedDeparture);
	this.addToView(this.plannedArrival);
	this.addToView(this.plannedArrivalTime);
	this.addToView(this.plannedDepartureTime);
	this.addToView(this.inbound);
	this.addToView(this.outbound);
	this.addToView(this.shortCode);
    }

    public void setReferencedLegTable(final LegTable referencedLegTable) {
	this.referencedLegTable = referencedLegTable;
    }

    public void setStwDetailsPanel(final AdHocStwDetailsPanel stwDetailsPanel) {
	this.stwDetailsPanel = stwDetailsPanel;
    }

    private void removeChildListener(final Node<?> child) {
	if (child != null) {
	    child.removeNodeListener(this);
	}
    }

    /**
     * Unregisters this panel from the outbound, inbound, sta and std children of the given flight
     * node, the ones setNode registers on.
     */
    private void removeChildListeners(final Node<?> flightNode) {
	this.removeChildListener(flightNode.getChildNamed(FlightLight_.outboundCode));
	this.removeChildListener(flightNode.getChildNamed(FlightLight_.inboundCode));
	this.removeChildListener(flightNode.getChildNamed(FlightLight_.sta));
	this.removeChildListener(flightNode.getChildNamed(FlightLight_.std));
    }

    @Override
    public void setNode(final Node<?> node) {
	super.setNode(node);
	if (this.boundNode != null) {
	    this.removeChildListeners(this.boundNode);
	}
	this.boundNode = node;
	// Only a newly added row gets its location ensured on the FlightComplete value; existing
	// flights are left as loaded.
	if (this.editor.getModel().isAddRow()) {
	    FlightComplete dto = (FlightComplete) node.getValue();
	    LocationUtil.ensureCurrentLocation(dto);
	}
	// The provider rule is created once from the first node's FlightComplete; later setNode calls
	// keep that rule even for another flight.
	if (this.provider.getAdditionalRule() == null) {
	    this.provider.setAdditionalRule(new FlightProviderRule(node.getValue(FlightComplete.class)));
	}
	// NEW_FS is created on demand so later lookups of this child on the flight node find a node
	// instead of null.
	Node fsNode = node.getChildNamed(DtoFieldConstants.NEW_FS);
	if (fsNode == null) {
	    fsNode = new DTOProxyNode();
	    fsNode.setName(DtoFieldConstants.NEW_FS);
	    node.addChild(fsNode, 0L);
	}
	this.outbound.getElement().setNode(node.getChildNamed(FlightLight_.outboundCode));
	this.inbound.getElement().setNode(node.getChildNamed(FlightLight_.inboundCode));
	// This panel's listener callbacks are all empty, so these registrations cause no reaction
	// here; kill removes them again.
	node.getChildNamed(FlightLight_.outboundCode).addNodeListener(this);
	node.getChildNamed(FlightLight_.inboundCode).addNodeListener(this);
	Node<Timestamp> staN = node.getChildNamed(FlightLight_.sta);
	Node<Timestamp> stdN = node.getChildNamed(FlightLight_.std);
	Timestamp sta = staN.getValue();
	Timestamp std = stdN.getValue();
	// Missing times default to now, so the date and time items never start empty and the std and
	// sta checks in validateParagraph pass unless the values are cleared later.
	if (sta == null) {
	    staN.setValue(new Timestamp(System.currentTimeMillis()), 0L);
	}
	if (std == null) {
	    stdN.setValue(new Timestamp(System.currentTimeMillis()), 0L);
	}

	Node<Timestamp> krtNode = node.getChildNamed(FlightLight_.kitchenReadyTime);
	Timestamp krt = krtNode.getValue();
	// Same defaulting for the kitchen ready time; unlike sta and std, no listener is added to this
	// node.
	if (krt == null) {
	    krt = new Timestamp(System.currentTimeMillis());
	    krtNode.setValue(krt, 0L);
	}
	this.kitchenReadyTime.getElement().setNode(krtNode);

	node.getChildNamed(FlightLight_.sta).addNodeListener(this);
	node.getChildNamed(FlightLight_.std).addNodeListener(this);
	// Date chooser and time field share one node per timestamp; commitParagraph reads both and
	// writes the combined value back into that node.
	this.plannedArrival.getElement().setNode(staN);
	this.plannedArrivalTime.getElement().setNode(staN);
	this.plannedDeparture.getElement().setNode(stdN);
	this.plannedDepartureTime.getElement().setNode(stdN);
	this.customer.getElement().setNode(node.getChildNamed(FlightLight_.customer));
	// The list of FlightTypeE choices is filled before the combo box is bound to the flight type
	// node.
	this.flightType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(FlightTypeE.class));
	this.flightType.getElement().setNode(node.getChildNamed(FlightLight_.flightType));
	this.shortCode.getElement().setNode(node.getChildNamed(FlightLight_.shortFlightCode));
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
	super.setEnabled(isEnabled);
	this.flightSchedule.setEnabled(isEnabled);
	this.customer.setEnabled(isEnabled);
	this.horizontalSeparator.setEnabled(isEnabled);
	this.outbound.setEnabled(isEnabled);
	this.inbound.setEnabled(isEnabled);
	this.plannedArrival.setEnabled(isEnabled);
	this.plannedDeparture.setEnabled(isEnabled);
	this.plannedArrivalTime.setEnabled(isEnabled);
	this.plannedDepartureTime.setEnabled(isEnabled);
	this.flightType.setEnabled(isEnabled);
	this.shortCode.setEnabled(isEnabled);
	this.kitchenReadyTime.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
	if (this.isKilled()) {
	    return;
	}
	super.kill();
	// Listeners are removed from the children of the editor model's current node, the ones setNode
	// registered on when that node was bound.
	if (this.editor.getModel().getNode() != null) {
	    this.removeChildListeners(this.editor.getModel().getNode());
	}
	this.flightSchedule.kill();
	this.customer.kill();
	this.horizontalSeparator.kill();
	this.inbound.kill();
	this.outbound.kill();
	this.plannedArrival.kill();
	this.plannedDeparture.kill();
	this.kitchenReadyTime.kill();
	this.plannedArrivalTime.kill();
	this.plannedDepartureTime.kill();
	this.flightType.kill();
	this.shortCode.kill();
	// After this, every method that touches the items, such as setNode, layout or commitParagraph,
	// fails with a NullPointerException, so nothing may use the panel once killed.
	this.plannedArrivalTime = null;
	this.plannedDepartureTime = null;
	this.flightSchedule = null;
	this.customer = null;
	this.horizontalSeparator = null;
	this.kitchenReadyTime = null;
	this.inbound = null;
	this.outbound = null;
	this.plannedArrival = null;
	this.plannedDeparture = null;
	this.flightType = null;
	this.shortCode = null;
    }

    @Override
    public List<Component> getFocusComponents() {
	List<Component> focusList = new ArrayList<Component>();
	CheckedListAdder.addToList(focusList, this.flightSchedule);
	CheckedListAdder.addToList(focusList, this.customer);
	CheckedListAdder.addToList(focusList, this.flightType);
	CheckedListAdder.addToList(focusList, this.outbound);
	CheckedListAdder.addToList(focusList, this.inbound);
	CheckedListAdder.addToList(focusList, this.plannedDeparture);
	CheckedListAdder.addToList(focusList, this.plannedArrival);
	CheckedListAdder.addToList(focusList, this.plannedDepartureTime);
	CheckedListAdder.addToList(focusList, this.plannedArrivalTime);
	CheckedListAdder.addToList(focusList, this.kitchenReadyTime);
	CheckedListAdder.addToList(focusList, this.shortCode);
	return focusList;
    }

    @Override
    public void requestFocusInWindowNow() {
	// Initial focus goes to the outbound code rather than the first item shown.
	this.outbound.requestFocusInWindowNow();
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
	List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
	// A flight without a customer is rejected.
	if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.customer).getValue() == null) {
	    this.customer.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCustomer));
	}
	if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.std).getValue() == null) {
	    this.plannedDeparture.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStd));
	}
	if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.sta).getValue() == null) {
	    this.plannedArrival.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureSta));
	}
	// Null and the empty string both fail for inbound, for example "" gives EnsureInboundCode; a
	// code of only spaces is not equal to "" and passes.
	if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.inboundCode).getValue() == null) {
	    this.inbound.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    Words.EnsureInboundCode));
	} else if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.inboundCode).getValue().equals("")) {
	    this.inbound.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    Words.EnsureInboundCode));
	}
	// Outbound follows the same null-or-empty rule as inbound.
	if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.outboundCode).getValue() == null) {
	    this.outbound.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    Words.EnsureOutboundCode));
	} else if (this.editor.getModel().getNode().getChildNamed(FlightComplete_.outboundCode).getValue().equals("")) {
	    this.outbound.getElement().setInvalid();
	    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
		    Words.EnsureOutboundCode));
	}
	return validationObjects;
    }

    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    /**
     * Stores the variant so updateStowingList can copy its aircraft; it has no effect on a
     * schedule load that has already finished.
     */
    public void setStwVariant(final StowingListTemplateVariantLight currentStowingList) {
	this.currentStowingList = currentStowingList;
    }

    /**
     * Lays out full-width rows for schedule, customer, separator and type, then two equal columns
     * for codes, dates and times, and finally left-column rows for kitchen ready time and short
     * code.
     */
    private class Layout extends DefaultLayout {

	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    int h = AdHocFlightDataDetailsPanel.this.verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.flightSchedule.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.customer.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    // The row order here (type before separator) differs from layoutContainer, but the same
	    // heights and gaps are summed, so the total still matches the laid-out height.
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.flightType.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.horizontalSeparator.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.outbound.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.plannedArrival.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.plannedArrivalTime.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.kitchenReadyTime.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.inner_verticalBorder;
	    h = (int) (h + AdHocFlightDataDetailsPanel.this.shortCode.getPreferredSize().getHeight());
	    h += AdHocFlightDataDetailsPanel.this.verticalBorder;
	    return new Dimension(0, h);
	}

	@Override
	public void layoutContainer(final Container parent) {
	    // Column width is half of what remains after both outer borders and one inner gap; for
	    // width 400, horizontalBorder 10 and inner_horizontalBorder 10 it is (400 - 30) / 2 = 185,
	    // and integer division drops an odd pixel at the right edge.
	    int ww = (parent.getWidth() - (2 * AdHocFlightDataDetailsPanel.this.horizontalBorder + AdHocFlightDataDetailsPanel.this.inner_horizontalBorder)) / 2;

	    // Each row's y is taken from the previous item's bottom plus a gap, so the items must be
	    // placed in this order.
	    AdHocFlightDataDetailsPanel.this.flightSchedule.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.verticalBorder);
	    AdHocFlightDataDetailsPanel.this.flightSchedule.setSize(parent.getWidth() - 2 * AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    (int) AdHocFlightDataDetailsPanel.this.flightSchedule.getPreferredSize().getHeight());
	    AdHocFlightDataDetailsPanel.this.customer.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.flightSchedule.getY() + AdHocFlightDataDetailsPanel.this.flightSchedule.getHeight() + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.customer.setSize(parent.getWidth() - 2 * AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    (int) AdHocFlightDataDetailsPanel.this.customer.getPreferredSize().getHeight());
	    // The separator starts at x 0 and spans the full parent width, ignoring the side borders.
	    AdHocFlightDataDetailsPanel.this.horizontalSeparator.setLocation(0, AdHocFlightDataDetailsPanel.this.customer.getY()
		    + AdHocFlightDataDetailsPanel.this.customer.getHeight() + AdHocFlightDataDetailsPanel.this.verticalBorder);
	    AdHocFlightDataDetailsPanel.this.horizontalSeparator.setSize(parent.getWidth(),
		    (int) AdHocFlightDataDetailsPanel.this.horizontalSeparator.getPreferredSize().getHeight());
	    AdHocFlightDataDetailsPanel.this.flightType.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.horizontalSeparator.getY() + AdHocFlightDataDetailsPanel.this.horizontalSeparator.getHeight() + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.flightType.setSize(parent.getWidth() - 2 * AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    (int) AdHocFlightDataDetailsPanel.this.flightType.getPreferredSize().getHeight());
	    AdHocFlightDataDetailsPanel.this.outbound.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.flightType.getY() + AdHocFlightDataDetailsPanel.this.flightType.getHeight() + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.outbound.setSize(ww, (int) AdHocFlightDataDetailsPanel.this.outbound.getPreferredSize().getHeight());
	    // The right column starts at horizontalBorder + inner_horizontalBorder + ww; with the
	    // numbers above that is 205, ending at 390, which leaves the 10 pixel right border.
	    AdHocFlightDataDetailsPanel.this.inbound.setLocation(
		    AdHocFlightDataDetailsPanel.this.horizontalBorder + AdHocFlightDataDetailsPanel.this.inner_horizontalBorder + ww,
		    AdHocFlightDataDetailsPanel.this.outbound.getY());
	    AdHocFlightDataDetailsPanel.this.inbound.setSize(ww, (int) AdHocFlightDataDetailsPanel.this.inbound.getPreferredSize().getHeight());
	    AdHocFlightDataDetailsPanel.this.plannedDeparture.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.inbound.getY() + AdHocFlightDataDetailsPanel.this.inbound.getHeight() + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.plannedDeparture.setSize(ww,
		    (int) AdHocFlightDataDetailsPanel.this.plannedDeparture.getPreferredSize().getHeight());
	    // Arrival date aligns with inbound's x so both right-column items share one edge.
	    AdHocFlightDataDetailsPanel.this.plannedArrival.setLocation(AdHocFlightDataDetailsPanel.this.inbound.getX(),
		    AdHocFlightDataDetailsPanel.this.plannedDeparture.getY());
	    AdHocFlightDataDetailsPanel.this.plannedArrival.setSize(ww,
		    (int) AdHocFlightDataDetailsPanel.this.plannedArrival.getPreferredSize().getHeight());
	    AdHocFlightDataDetailsPanel.this.plannedDepartureTime.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.plannedDeparture.getY() + AdHocFlightDataDetailsPanel.this.plannedDeparture.getHeight()
			    + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.plannedDepartureTime.setSize(ww,
		    (int) AdHocFlightDataDetailsPanel.this.plannedDepartureTime.getPreferredSize().getHeight());
	    AdHocFlightDataDetailsPanel.this.plannedArrivalTime.setLocation(
		    AdHocFlightDataDetailsPanel.this.horizontalBorder + ww + AdHocFlightDataDetailsPanel.this.inner_horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.plannedDepartureTime.getY());
	    AdHocFlightDataDetailsPanel.this.plannedArrivalTime.setSize(ww,
		    (int) AdHocFlightDataDetailsPanel.this.plannedArrivalTime.getPreferredSize().getHeight());

	    // Kitchen ready time and short code take only the left column width, leaving the right
	    // half empty.
	    AdHocFlightDataDetailsPanel.this.kitchenReadyTime.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.plannedArrivalTime.getY() + AdHocFlightDataDetailsPanel.this.plannedArrivalTime.getHeight()
			    + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.kitchenReadyTime.setSize(ww,
		    (int) AdHocFlightDataDetailsPanel.this.kitchenReadyTime.getPreferredSize().getHeight());

	    AdHocFlightDataDetailsPanel.this.shortCode.setLocation(AdHocFlightDataDetailsPanel.this.horizontalBorder,
		    AdHocFlightDataDetailsPanel.this.kitchenReadyTime.getY() + AdHocFlightDataDetailsPanel.this.kitchenReadyTime.getHeight()
			    + AdHocFlightDataDetailsPanel.this.inner_verticalBorder);
	    AdHocFlightDataDetailsPanel.this.shortCode.setSize(ww, (int) AdHocFlightDataDetailsPanel.this.shortCode.getPreferredSize()
		    .getHeight());
	}

    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
	Timestamp stdD = CalendarUtil.getTimestamp(this.plannedDeparture.getElement().getNode());
	Timestamp staD = CalendarUtil.getTimestamp(this.plannedArrival.getElement().getNode());
	Timestamp stdT = CalendarUtil.getTimestamp(this.plannedDepartureTime.getElement().getNode());
	Timestamp staT = CalendarUtil.getTimestamp(this.plannedArrivalTime.getElement().getNode());
	Timestamp tsA = CalendarUtil.mergeTimestamps(staD, staT);
	Timestamp tsD = CalendarUtil.mergeTimestamps(stdD, stdT);
	// The combined values go into both the sta and std nodes and the FlightComplete DTO itself, so
	// both hold the same timestamps before super.commitParagraph runs.
	this.editor.getModel().getNode().getChildNamed(FlightComplete_.sta).setValue(tsA, 0L);
	this.editor.getModel().getNode().getChildNamed(FlightComplete_.std).setValue(tsD, 0L);
	((FlightComplete) this.editor.getModel().getNode().getValue(FlightComplete.class)).setStd(tsD);
	((FlightComplete) this.editor.getModel().getNode().getValue(FlightComplete.class)).setSta(tsA);
	// Must come last, otherwise the commit would carry the uncombined sta and std values.
	return super.commitParagraph();
    }

    @Override
    public void newValueSelected(final SearchTextField2 source, final Node<?> n) {
	final FlightScheduleLight flightScheduleLight = (FlightScheduleLight) n.getValue();
	if (flightScheduleLight == null) {
	    return;
	}

	// The editor stays disabled until remoteObjectLoaded re-enables it, so the user cannot edit
	// while the legs are being replaced.
	this.editor.setEnabled(false);

	// loads the selected schedule and its stowing list in the background and takes them over into the flight
	ThreadSafeExecutable run = new FlightDataLoader(this, this, flightScheduleLight);
	ThreadSafeLoader.run(run);

    }

    /**
     * Replaces the flight's new legs with copies of the schedule legs and links stowing list legs
     * to them; data moves from schedule legs to new flight legs and then into the leg mapping.
     */
    final void updateStowingList(final FlightScheduleComplete flightScheduleComplete, final StowingListTemplateComplete defaultStowingList) {
	Map<StowingListTemplateLegComplete, FlightLegComplete> legMapping = new HashMap<StowingListTemplateLegComplete, FlightLegComplete>();
	Map<FlightScheduleLegComplete, FlightLegComplete> old2newMapping = new HashMap<FlightScheduleLegComplete, FlightLegComplete>();

	// Both values and child nodes are cleared, so picking another schedule replaces the earlier
	// legs instead of adding to them.
	this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_LEGS).removeExistingValues();
	this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_LEGS).removeAllChilds();
	// NEW_STW is set even when the given list is null, which also clears a list left from an
	// earlier selection.
	this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_STW)
	.setValue(defaultStowingList != null ? defaultStowingList : null, 0L);

	// Each schedule leg yields one new FlightLegComplete with the same airports, flight time,
	// number, type and flags; the schedule leg objects themselves are not added to the flight.
	for (FlightScheduleLegComplete leg : flightScheduleComplete.getLegs()) {
	    FlightLegComplete nLeg = new FlightLegComplete();
	    // A fresh client id keeps the new legs apart from each other and from the schedule legs
	    // before they are saved.
	    nLeg.setClientOId(ADTO.getNextId());
	    nLeg.setArrivalAirport(leg.getArrivalAirport());
	    nLeg.setDepartureAirport(leg.getDepartureAirport());
	    nLeg.setFlightTime(leg.getFlightTime());
	    nLeg.setFlightNo(leg.getFlightNo());
	    nLeg.setLegType(leg.getLegType());
	    nLeg.setNumber(leg.getNumber());
	    nLeg.setCateringLeg(leg.getCateringLeg());
	    nLeg.setShowLegOnDailyOps(leg.getShowLegOnDailyOps());
	    Node<FlightLegComplete> legNode = INodeCreator.getDefaultImpl().getNode4DTO(nLeg, false, false);
	    this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_LEGS).addChild(legNode, 0L);
	    // Records which new leg came from which schedule leg, for the stowing list mapping below.
	    old2newMapping.put(leg, nLeg);
	}

	if (defaultStowingList != null) {
	    // Links each stowing template leg to its new flight leg in two steps: the schedule's
	    // default stowing list maps template leg T1 to schedule leg S2, and old2newMapping turns
	    // S2 into new leg N2. Missing entries yield null values, since HashMap.get returns null.
	    for (StowingListTemplateLegComplete leg : defaultStowingList.getLegs()) {
		legMapping.put(leg, old2newMapping.get(flightScheduleComplete.getDefaultStowingList().getLegMapping().get(leg)));
	    }
	    // The mapping is stored only when a default stowing list exists; otherwise LEG_MAPPING
	    // keeps its earlier value.
	    this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.LEG_MAPPING).setValue(legMapping, 0L);
	}

	// The aircraft comes from the variant given through setStwVariant, not from the loaded
	// schedule.
	if (this.currentStowingList != null) {
	    this.editor.getModel().getNode().getChildNamed(DtoFieldConstants.NEW_AIR).setValue(this.currentStowingList.getAircraft(), 0L);
	}
    }

    /**
     * The node listener callbacks below are empty, so changes to the codes, sta and std nodes
     * trigger nothing in this panel.
     */
    @Override
    public void valueChanged(final Node<?> node) {
    }

    @Override
    public void childAdded(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childRemoved(final Node<?> source, final Node<?> child) {
    }

    @Override
    public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
    }

    @Override
    public boolean isSwingOnly() {
	return true;
    }
}
