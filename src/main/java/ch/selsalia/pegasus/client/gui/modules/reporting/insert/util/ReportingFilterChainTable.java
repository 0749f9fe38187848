/*
 * Builds the filter bar of the flight reporting insert and starts the search that fills its flight
 * table. The constructor binds the period and customer fields to children of the shared
 * FlightSearchConfiguration node, while supplier and delivery airport get their own detached nodes
 * that SearchExecutable reads directly. Pressing search checks the period, marks the module
 * started, disables the bar and hands a SearchExecutable to ThreadSafeLoader. SearchResultLoader
 * then adds the rows and calls searchDone to hide the animation and re-enable the bar. Pressing
 * clear empties the flight table's node.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert.util;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.reporting.ReportingModule;
import ch.selsalia.pegasus.client.gui.modules.reporting.insert.flight.FlightReportInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.layout.simple.FilterChainLayout;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportingFilterChainTable extends BorderedInletPanel implements ButtonListener {

	private TitledPeriodEditor period;

	private TitledItem<SearchTextField2> customer;
	private TitledItem<SearchTextField2> supplier;

	TitledItem<SearchTextField> number;
	TitledItem<ComboBox> state;

	TitledItem<ComboBox> flightCategory;
	TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>> haulType;

	TitledItem<SearchTextField2<AirportComplete>> deliveryAirport;

	TitledItem<CheckBox> flights;
	TitledItem<CheckBox> tradeGoods;
	TitledItem<CheckBox> requisitions;
	TitledItem<CheckBox> purchase;

	private TextButton search;

	private TextButton clear;

	/**
	 * Holds the children in the order the layout places them, and Layout hands this list to
	 * FilterChainLayout on every pass, so the order in which the constructor adds them is the
	 * visual order.
	 */
	private List<Component> components;

	ReportingModule module;

	FlightReportInsert reportInsert;

	/**
	 * SearchExecutable commits this node and then mutates its FlightSearchConfiguration value
	 * directly, so a search changes this shared DTO.
	 */
	Node<FlightSearchConfiguration> node;

	@SuppressWarnings("unchecked")
	public ReportingFilterChainTable(ReportingModule module, FlightReportInsert flightReportInsert, Node<FlightSearchConfiguration> node) {
		super(false);

		this.module = module;
		this.reportInsert = flightReportInsert;
		this.node = node;

		this.components = new ArrayList<>();
		setLayout(new Layout());

		// Both dates come from child nodes of the configuration, and SearchExecutable later reads
		// them back through getDayPeriod after the node is committed.
		this.period = new TitledPeriodEditor(node.getChildNamed("dayPeriod-startDate"), node.getChildNamed("dayPeriod-endDate"), true, null);

		this.customer = new TitledItem<SearchTextField2>(SearchTextField2Factory.getCustomerSearchField(true, node.getChildNamed("customer")), Words.Customer,
				TitledItemOrientation.NORTH);
		// The supplier field uses a fresh DTOProxyNode rather than a child of the configuration,
		// so its choice reaches the search only through getSearchSupplier.
		this.supplier = new TitledItem<SearchTextField2>(SearchTextField2Factory.getSupplierSearchField(true, new DTOProxyNode()), Words.Supplier,
				TitledItemOrientation.NORTH);

		this.flightCategory = new TitledItem<ComboBox>(
				new ComboBox(null, NodeToolkit.getAffixList(FlightCategoryComplete.class), ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
				Words.Category,
				TitledItemOrientation.NORTH);
		// The added Words.All entry is neither a Node nor a FlightCategoryComplete, so when it is
		// selected SearchExecutable sets the category to null and no category filter is applied.
		flightCategory.getElement().addItem(Words.All);
		flightCategory.getElement().setSelectedItem(Words.All);

		// Like the supplier, the delivery airport is kept on its own node, and SearchExecutable
		// copies its value into the configuration by hand.
		this.deliveryAirport = new TitledItem<SearchTextField2<AirportComplete>>(SearchTextField2Factory.getAirportSearchField(true, new DTOProxyNode()),
				Words.DeliveryAirport, TitledItemOrientation.NORTH);

		this.number = new TitledItem<SearchTextField>(new SearchTextField(), Words.FlightNumber, TitledItemOrientation.NORTH);
		this.flights = new TitledItem<CheckBox>(new CheckBox(), Words.Flights, TitledItemOrientation.EAST);
		// Flights is the only result kind checked by default, so a search without further changes
		// returns only flights.
		this.flights.getElement().setChecked(true);
		this.tradeGoods = new TitledItem<CheckBox>(new CheckBox(), Words.TradeGoods, TitledItemOrientation.EAST);
		this.requisitions = new TitledItem<CheckBox>(new CheckBox(), Words.RequisitionOrder, TitledItemOrientation.EAST);
		this.purchase = new TitledItem<CheckBox>(new CheckBox(), Words.PurchaseOrder, TitledItemOrientation.EAST);

		this.state = new TitledItem<ComboBox>(ComboBoxFactory.getFlightStateComboBoxWithoutPlanned(), Words.State,
				TitledItemOrientation.NORTH);
		// Pre-selects the first entry so that the state combo never starts with no selection when
		// SearchExecutable tests what it holds.
		this.state.getElement().setSelectedIndex(0);

		MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(
				INodeCreator.getDefaultImpl().createNodes(new ArrayList(), false));
		this.haulType = new TitledItem<MultiSelectionPanel<MultiHaulTypeSelectionComboBox>>(new MultiSelectionPanel<>(haulCombo), Words.HaulType,
				TitledItemOrientation.NORTH);

		this.search = new TextButton(Words.Search);
		this.search.addButtonListener(this);

		this.clear = new TextButton(Words.Clear);
		this.clear.addButtonListener(this);

		// The components go into the list in filter-bar order: flight number and state, then the
		// period, then the haul type, category, customer, airport and supplier filters, then the
		// four result-kind checkboxes and finally the two buttons.
		this.components.add(this.number);
		this.components.add(this.state);

		this.components.add(this.period);

		this.components.add(this.haulType);
		this.components.add(this.flightCategory);
		this.components.add(this.customer);
		this.components.add(this.deliveryAirport);
		this.components.add(this.supplier);

		this.components.add(this.flights);
		this.components.add(this.tradeGoods);
		this.components.add(this.requisitions);
		this.components.add(this.purchase);

		this.components.add(this.search);
		this.components.add(this.clear);

		for (Component component : this.components) {
			this.add(component);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.search.setEnabled(isEnabled);
		this.clear.setEnabled(isEnabled);

		this.period.setEnabled(isEnabled);

		this.customer.setEnabled(isEnabled);
		this.deliveryAirport.setEnabled(isEnabled);
		this.supplier.setEnabled(isEnabled);

		this.flightCategory.setEnabled(isEnabled);
		this.number.setEnabled(isEnabled);
		this.state.setEnabled(isEnabled);

		this.flights.setEnabled(isEnabled);
		this.requisitions.setEnabled(isEnabled);
		this.purchase.setEnabled(isEnabled);
		this.tradeGoods.setEnabled(isEnabled);
		this.haulType.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		super.kill();
		if (this.customer != null) {
			this.customer.kill();
		}
		if (this.supplier != null) {
			this.supplier.kill();
		}
		if (this.flightCategory != null) {
			this.flightCategory.kill();
		}
		if (this.number != null) {
			this.number.kill();
		}
		if (this.state != null) {
			this.state.kill();
		}
		if (this.haulType != null) {
			this.haulType.kill();
		}
		if (this.deliveryAirport != null) {
			this.deliveryAirport.kill();
		}
		if (this.search != null) {
			this.search.kill();
		}
		if (this.flights != null) {
			this.flights.kill();
		}
		if (this.requisitions != null) {
			this.requisitions.kill();
		}
		if (this.purchase != null) {
			this.purchase.kill();
		}
		if (this.tradeGoods != null) {
			this.tradeGoods.kill();
		}
		if (this.clear != null) {
			this.clear.kill();
		}
		if (this.period != null) {
			this.period.kill();
		}
		this.deliveryAirport = null;
		this.customer = null;
		this.deliveryAirport = null;
		this.supplier = null;
		this.flightCategory = null;
		this.number = null;
		this.state = null;
		this.period = null;
		this.search = null;
		this.clear = null;
		this.flights = null;
		this.tradeGoods = null;
		this.requisitions = null;
		this.purchase = null;
		this.haulType = null;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		if (source == this.search) {
			List<ScreenValidationObject> r = this.period.validateContent();
			if (r != null && !r.isEmpty()) {
				InnerPopupFactory.showErrorDialog(r, "Unable to search Flights", this);
				return;
			}
			this.module.started();
			setEnabled(false);
			this.reportInsert.ensureAnimation("Search Flights");

			ThreadSafeExecutable run = new SearchExecutable(this, this);
			ThreadSafeLoader.run(run);
		} else if (source == this.clear) {
			// Clear removes every child of the flight table's node through the iterator from
			// getFailSafeChildIterator, while removeChild is called on that same node in the loop.
			Iterator<Node> it = this.reportInsert.getFlightTable().getElement().getModel().getNode().getFailSafeChildIterator();
			while (it.hasNext()) {
				this.reportInsert.getFlightTable().getElement().getModel().getNode().removeChild(it.next(), 0L);
			}
		}
	}

	/**
	 * SearchResultLoader calls this after it has added the found rows, to hide the animation and
	 * re-enable the bar.
	 */
	final void searchDone() {
		this.reportInsert.hideAnimation();
		setEnabled(true);
	}

	/**
	 * Returns whatever the supplier field's own node holds. SearchExecutable treats a null result
	 * as "no supplier filter".
	 */
	public SupplierLight getSearchSupplier() {
		return (SupplierLight) this.supplier.getElement().getNode().getValue();
	}

	/**
	 * preferredLayoutSize only defers to FilterChainLayout. layoutContainer sets the component
	 * list on each pass, so the current list is always the one laid out.
	 */
	private class Layout extends FilterChainLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return super.preferredLayoutSize(parent);
		}

		@Override
		public void layoutContainer(Container parent) {
			setComponents(ReportingFilterChainTable.this.components);
			super.layoutContainer(parent);
		}
	}
}
