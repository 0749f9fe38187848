/*
 * Flight-schedule overview screen that drives a paged, sortable table from a filter chain.
 * createFilterChain registers the filter widgets. Each time a filter changes,
 * getModuleSearchParameters stores that one value in a field and then rebuilds a complete
 * FlightScheduleSearchConfiguration from every stored field, so the criteria accumulate across
 * calls until a reset clears them. The registry's FlightScheduleSearchAlgorithm runs the search.
 * The module also defines the table columns, the detail-panel layout of the row editor, and the
 * rules for deleting rows and opening smart screens. kill dereferences widgets that
 * createFilterChain creates, so it expects createFilterChain to have run first.
 */
package ch.selsalia.pegasus.client.gui.modules.flightschedule;

import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DayTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LegInfoListConverter;
import ch.selsalia.pegasus.client.converter.OperationDaysFSConverter;
import ch.selsalia.pegasus.client.converter.StowingListConfigurationConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.DefaultUpliftDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.FlightDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.HandlingCostDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.LegsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.RemarkDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.StowingListDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.fake.FakeSmartScreenTableRow;
import ch.selsalia.pegasus.client.gui.utils.RowTransferObject;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiHaulTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDayTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.FlightScheduleSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimePeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.FlightScheduleAccess;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public class FlightScheduleModule extends
		ScreenTableView<FlightScheduleLight, FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN> implements
		ch.selsalia.pegasus.client.gui.modules.Module {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Filter keys registered with the filter chain. getModuleSearchParameters compares the
	 * incoming name with these constants using ==, so a branch matches only when the chain passes
	 * back the same String instance it was registered with.
	 */
	private static final String FILTER_OUTBOUND = "outbound";
	
	private static final String FILTER_AIRLINE = "airline";
	
	private static final String FILTER_DEPARTURE = "departure";
	
	private static final String FILTER_PERIOD = "period";
	
	private static final String FILTER_STATE = "state";
	
	private static final String FILTER_AUTO_CHECKOUT = "autoCheckout";
	
	private static final String FILTER_CATEGORY = "category";
	
	private static final String FILTER_HAUL_TYPE = "flightHaulType";
	
	private static final String FILTER_DELIVERY_AIRPORT = "DeliveryAirport";
	
	/**
	 * Raw text of the outbound search field. It is sent as the flight number text and is also
	 * tried as an integer flight number.
	 */
	private String filterCriteria1 = null;
	
	/**
	 * Airline chosen in the customer field; null means no airline restriction.
	 */
	private CustomerLight filterCriteria2 = null;
	
	/**
	 * Departure chooser as last reported. Its start and end times are read when each configuration
	 * is built, not when the chooser reports a change.
	 */
	private TitledDayTimePeriodChooser filterCriteria3 = null;
	
	/**
	 * Period editor as last reported. Its start and end dates are read when each configuration is
	 * built.
	 */
	private TitledPeriodEditor filterCriteria4 = null;
	
	/**
	 * Haul types from the multi-selection, sent as the haul-type list. A null list means no
	 * haul-type list is set on the configuration.
	 */
	private List<HaulTypeComplete> haulType;
	/**
	 * Sent as showNullHaulTypes. It changes only when the haul-type filter reports a Boolean, and
	 * the reset branch sets it back to FALSE.
	 */
	private Boolean haulTypeActivated = Boolean.FALSE;
	
	private TitledPeriodEditor periodChooser;
	
	/**
	 * Three-state filter: true or false restricts the search, null leaves auto-checkout
	 * unrestricted.
	 */
	private Boolean autoCheckout;
	
	private FlightCategoryComplete flightCategory;
	
	/**
	 * Haul-type multi-selection widget, kept so kill can release it.
	 */
	private MultiSelectionPanel<MultiHaulTypeSelectionComboBox> haulPanel;
	
	/**
	 * Modification-state filter; null when the combo shows something other than a
	 * ModificationStateE, such as the All entry.
	 */
	private ModificationStateE filterCriteria5;
	
	private TitledDayTimePeriodChooser timeChooser;
	
	private AirportComplete selectedDeliveryAirport;
	
	/**
	 * Category combo. It is created empty in createFilterChain and filled in remoteObjectLoaded.
	 */
	private ComboBox flightCats;
	
	public FlightScheduleModule() {
		super(FlightScheduleLight.class);
		this.isSynchronSearch = false;
	}
	
	@Override
	public void kill() {
		// The early return makes repeated kill calls no-ops, so widgets are never released twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		periodChooser.kill();
		// timeChooser is the only widget here that gets a null check before kill.
		if (timeChooser != null) {
			timeChooser.kill();
		}
		haulPanel.kill();
		// Clearing the fields after kill drops the module's references to the released widgets.
		haulPanel = null;
		periodChooser = null;
		timeChooser = null;
		flightCats.kill();
		flightCats = null;
	}
	
	@Override
	public AccessDefinitionComplete getInvoker() {
		return FlightScheduleAccess.MODULE_FLIGHT_SCHEDULE;
	}
	
	/**
	 * Asks the inherited getSearchParameters for a configuration without a filter name or value,
	 * with reset off and the empty-config flag on, and names the filter chain as the source.
	 */
	@Override
	public ASearchConfiguration<FlightScheduleLight, FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN> getEmptySearchConfiguration() {
		return this.getSearchParameters(null, null, false, true, filterChain);
	}
	
	/**
	 * The properties use the same keys as the departure and period filters. sortedColumn joins the
	 * OUTBOUND_CODE column's string form, "<>" and true. Departure spans the whole day, from 00:00
	 * to 23:59.
	 */
	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("sortedColumn", FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE + "<>"
				+ true);
		c.addProperty("departure", "<>00:00><23:59");
		c.addProperty("period", FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}
	
	@Override
	protected void createFilterChain(long id) {
		// System settings are read once here and decide below whether the auto-checkout and
		// delivery-airport filters are added.
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		this.filterChain.overrideDefaultSearchBoxWidth(120);
		this.filterChain.overrideDefaultSearchField2Width(150);
		this.filterChain.overrideDefaultComboBoxWidth(100);
		this.filterChain.addSearchField(FILTER_OUTBOUND, Words.NumberOrName, "");
		this.filterChain.addCustomerSearchField(FILTER_AIRLINE);
		// The departure chooser starts and ends at the current time of day. The chooser reference
		// is kept so kill can release it.
		this.timeChooser = this.filterChain.addTimePeriodSelection(FILTER_DEPARTURE, Words.Departure, new Time(System.currentTimeMillis()), new Time(System.currentTimeMillis()));
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period starts at the shared default search period. setCommitOnFocusLost(true) lets
		// the editor commit a typed date when focus leaves the field.
		this.periodChooser = this.filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(),
				Words.Period, false);
		this.periodChooser.setCheckBoxEnabled();
		this.periodChooser.setCommitOnFocusLost(true);
		
		ComboBox b = ComboBoxFactory.getModificationStateComboBox(true);
		// Words.All is passed as the all-values label. Choosing it sends a value that is not a
		// ModificationStateE, which clears the state criterion.
		this.filterChain.addSelectionComboBox(b, 90, FILTER_STATE, Words.State, Words.All);
		
		// Boolean.TRUE.equals treats a null setting the same as false, so the auto-checkout filter
		// appears only when the setting is explicitly true.
		if (Boolean.TRUE.equals(settings.getAutoCheckout())) {
			b = ComboBoxFactory.getYesNoComboBox(true);
			this.filterChain.addSelectionComboBox(b, 110, FILTER_AUTO_CHECKOUT, Words.AutoCheckout, Words.All);
		}
		// The combo starts without values; remoteObjectLoaded fills it once the category list is
		// available.
		flightCats = new ComboBox(null, null, ConverterRegistry.getConverter(FlightCategoryConverter.class));
		this.filterChain.addSelectionComboBox(flightCats, 120,
				FILTER_CATEGORY, Words.Category, Words.All);
		
		// The haul-type combo starts from an empty node list, and setShouldPersist(true) is set on
		// its panel.
		MultiHaulTypeSelectionComboBox haulCombo = new MultiHaulTypeSelectionComboBox(INodeCreator.getDefaultImpl()
				.createNodes(new ArrayList<HaulTypeComplete>(), false));
		haulPanel = new MultiSelectionPanel<MultiHaulTypeSelectionComboBox>(haulCombo);
		haulPanel.setShouldPersist(true);
		this.filterChain.addMultiSelection(haulPanel, FILTER_HAUL_TYPE, Words.HaulType);
		
		// The delivery-airport filter exists only when CompanyUtil.isSCK is true for these
		// settings. Otherwise selectedDeliveryAirport stays null.
		if (CompanyUtil.isSCK(settings)) {
			this.filterChain.addAirportSearchField(FILTER_DELIVERY_AIRPORT);
		}
		
		// The reset button is added last, after every filter.
		this.filterChain.addResetButton();
		
	}
	
	@Override
	public ASearchConfiguration<FlightScheduleLight, FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN> getModuleSearchParameters(Object name,
			Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset clears the stored criteria and sets haulTypeActivated back to FALSE. The fresh
		// configuration built below then has no restrictions apart from paging and sorting.
		if (isReset) {
			filterCriteria1 = null;
			filterCriteria2 = null;
			filterCriteria3 = null;
			filterCriteria4 = null;
			filterCriteria5 = null;
			autoCheckout = null;
			haulTypeActivated = Boolean.FALSE;
			flightCategory = null;
			selectedDeliveryAirport = null;
		}
		else if (name == FILTER_OUTBOUND) {
			filterCriteria1 = (String) value;
		}
		else if (name == FILTER_AIRLINE) {
			// Any value that is not a CustomerLight, such as a cleared field, removes the airline
			// restriction.
			if (value instanceof CustomerLight) {
				filterCriteria2 = (CustomerLight) value;
			}
			else {
				filterCriteria2 = null;
			}
		}
		else if (name == FILTER_DEPARTURE) {
			// The chooser itself is stored, not its times, so the times are read again every time
			// a configuration is built.
			TitledDayTimePeriodChooser p = (TitledDayTimePeriodChooser) value;
			filterCriteria3 = p;
		}
		else if (name == FILTER_PERIOD) {
			TitledPeriodEditor p = (TitledPeriodEditor) value;
			filterCriteria4 = p;
		}
		else if (name == FILTER_STATE) {
			if (value instanceof ModificationStateE) {
				this.filterCriteria5 = (ModificationStateE) value;
			}
			else {
				this.filterCriteria5 = null;
			}
		}
		else if (name == FILTER_AUTO_CHECKOUT) {
			// A String value maps as follows: Words.Yes gives true, Words.NoAnswer gives false,
			// and any other string such as All gives null. A value that is not a String leaves the
			// previous setting in place.
			if (value instanceof String) {
				if (value.equals(Words.Yes)) {
					this.autoCheckout = true;
				}
				else if (value.equals(Words.NoAnswer)) {
					this.autoCheckout = false;
				}
				else {
					this.autoCheckout = null;
				}
			}
		}
		else if (name == FILTER_CATEGORY) {
			// The category can arrive either as the DTO or as a Node that wraps it. Anything else,
			// such as the All label, clears the category.
			if (value instanceof FlightCategoryComplete) {
				flightCategory = (FlightCategoryComplete) value;
			}
			else if (value instanceof Node<?>) {
				flightCategory = (FlightCategoryComplete) ((Node) value).getValue();
			}
			else {
				flightCategory = null;
			}
		}
		else if (name == FILTER_HAUL_TYPE) {
			// An array replaces the list with a new one, casting each element to HaulTypeComplete.
			// A Boolean only toggles showNullHaulTypes and keeps the list as it is. Any other
			// value clears the list.
			if (value instanceof Object[]) {
				haulType = new ArrayList<HaulTypeComplete>();
				for (Object element : (Object[]) value) {
					haulType.add((HaulTypeComplete) element);
				}
			}
			else if (value instanceof Boolean) {
				this.haulTypeActivated = (Boolean) value;
			}
			else {
				haulType = null;
			}
		}
		else if (name == FILTER_DELIVERY_AIRPORT) {
			// The airport can arrive either as the DTO or as a Node that wraps it. Anything else
			// clears the delivery-airport restriction.
			if (value instanceof AirportComplete) {
				this.selectedDeliveryAirport = (AirportComplete) value;
			}
			else if (value instanceof Node<?>) {
				this.selectedDeliveryAirport = (AirportComplete) ((Node<?>) value).getValue();
			}
			else {
				this.selectedDeliveryAirport = null;
			}
		}
				
		// A new configuration is built on every call from all stored criteria, so it reflects
		// every active filter, not only the one that just changed.
		FlightScheduleSearchConfiguration c = new FlightScheduleSearchConfiguration();
		c.setCustomer(filterCriteria2);		
		
		c.setHaulTypeList(haulType);
		c.setShowNullHaulTypes(haulTypeActivated);
		
		// The node values are cast to Time. TimePeriodComplete receives the chooser's start time
		// and end time in that order.
		if (filterCriteria3 != null) {
			TimePeriodComplete tp = new TimePeriodComplete(
				(Time)(filterCriteria3.getTimeStartNode().getValue()),
				(Time)(filterCriteria3.getTimeEndNode().getValue()));
			c.setDeparture(tp);
		}
		
		if (filterCriteria4 != null) {
			PeriodComplete p = new PeriodComplete(filterCriteria4.getStartDate(), filterCriteria4.getEndDate());
			c.setFlightPeriod(p);
		}
		// The text is always sent. It is also parsed as a number: "123" sets number 123, while
		// "LX12" or null throws and leaves number null.
		c.setFlightNumber(filterCriteria1);
		try {
			int i = Integer.valueOf(filterCriteria1);
			c.setNumber(i);
		}
		catch (Exception e) {
			c.setNumber(null);
		}
		c.setState(this.filterCriteria5);
		// numberOfShownResults is the inherited page size and becomes the configuration's result
		// count.
		c.setNumResults(numberOfShownResults);
		c.setAutoCheckout(this.autoCheckout);
		c.setCategory(this.flightCategory);
		c.setDeliveryAirport(this.selectedDeliveryAirport);
		
		// The sort column is set only when the view has one; otherwise the configuration keeps its
		// own default.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		
		// The pagination widget counts pages from 1 and the configuration counts from 0, so page 3
		// becomes 2. A change from any other source starts again at the first page.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		
		// Keeps the page at 0 or higher. For example, a pagination page of 0 would give -1 and is
		// raised to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		
		return c;
	}
	
	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// The combo is filled from the category list. Words.All is then added and selected, so the
		// category filter starts without restriction.
		flightCats.refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
		flightCats.addItem(Words.All);
		flightCats.setSelectedItem(Words.All);
	}
	
	@Override
	public SearchAlgorithm<FlightScheduleLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(FlightScheduleSearchAlgorithm.class);
	}
	
	@Override
	public RowTransferObject<FlightScheduleLight> getRowAttributes(RowModel<FlightScheduleLight> model) {
		// Wraps the row's FlightScheduleLight DTO together with a FakeSmartScreenTableRow built
		// from the model, the parent model's data handler, a false flag, the model and this
		// module.
		return new RowTransferObject<FlightScheduleLight>(
				model.getDTO(FlightScheduleLight.class), new FakeSmartScreenTableRow<FlightScheduleLight>(model), model.getParentModel().getDataHandler(),
				false, model, this);
	}
	
	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<FlightScheduleLight> model) {
		// The invoking name is lowercased before it is compared, so it matches only an identifier
		// that is itself lowercase.
		if (screen.getInvokingName().toLowerCase().equals(FlightScheduleAccess.TOOL_FLIGHT_SCHEDULE_MEAL_PLAN_SPECIFICATION.getIdentifier())) {
			if (model != null) {
				try {
					// The meal-plan tool is allowed only when the default stowing list exists and
					// its current variant has a meal plan. Any exception along that chain of
					// getters counts as not allowed.
					FlightScheduleLight fs = (FlightScheduleLight) model.getNode().getValue();
					if (fs.getDefaultStowingList() == null) {
						return false;
					}
					if (fs.getDefaultStowingList().getStowingList().getCurrentVariant().getMealplan() != null) {
						return true;
					}
					return false;
				} catch (Exception e) {
					return false;
				}
			}
		} else if (model != null) {
			// The changelog screen is allowed for any row that has a model.
			if (screen.getInvokingName().toLowerCase().equals(FlightScheduleAccess.INFO_FLIGHT_SCHEDULE_CHANGELOG.getIdentifier())) {
				return model != null;
			}
			// all other smart screens require a default stowing list
			Object n = model.getNode().getValueForNamed(FlightScheduleLight_.defaultStowingList);
			if (n != null) {
				return true;
			}
		}
		// A null model always ends here, including for the meal-plan tool, so no smart screen
		// opens without a row.
		return false;
	}
	
	@Override
	public boolean isDeletable(RowModel<FlightScheduleLight> model) {
		// Besides the inherited check, only flight schedules still in DRAFT state may be deleted.
		return super.isDeletable(model)
				&& model.getDTO(FlightScheduleLight.class).getState() == ModificationStateE.DRAFT;
	}
	
	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}
	
	@Override
	protected RowEditorFactory<FlightScheduleLight> getRowEditorFactory() {
		// Layout for a new row: template at row 0, specification/flight data/legs at row 1,
		// default uplift at row 2, remarks at row 3. Layout for an existing row:
		// specification/flight data/legs at row 0, stowing list and handling cost at row 1 (index
		// then becomes 1), uplift at row 2, remarks at row 3.
		return (model) -> {
			RowEditor<FlightScheduleLight> rowEditor = new MessageProvidedRowEditor<FlightScheduleLight>(
					model, "");
			TemplateDetailsPanel d1 = null;
			CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
			StowingListDetailsPanel<FlightScheduleLight> detail4 = null;
			HandlingCostDetailsPanel<FlightScheduleLight> detail5 = null;
			// createProvider receives whether this is a new row. The provider is then granted the
			// autoCheckout field by name.
			RDProvider p = createProvider(model.isAddRow());
			p.addAccessRightToUseItAnyway(FlightScheduleComplete_.autoCheckout.getFieldName());
			// Stowing-list and handling-cost panels exist only for existing rows, and the template
			// panel only for new rows. Each is used only in the matching branches below.
			if (!model.isAddRow()) {
				detail4 = new StowingListDetailsPanel<FlightScheduleLight>(rowEditor, p,
						FlightScheduleComplete_.defaultStowingList, false, null, null, null, null, null);
				detail5 = new HandlingCostDetailsPanel<FlightScheduleLight>(rowEditor, p, true, false);
			}
			else {
				d1 = new TemplateDetailsPanel(rowEditor, p);
			}
			CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
			SpecificationDetailsPanel detail1 = new SpecificationDetailsPanel(rowEditor, p);
			FlightDataDetailsPanel details2 = new FlightDataDetailsPanel(rowEditor, p);
			LegsDetailsPanel details3 = new LegsDetailsPanel(rowEditor, p, null);
			RemarkDetailsPanel details4 = new RemarkDetailsPanel(rowEditor, p);
			DefaultUpliftDetailsPanel details6 = new DefaultUpliftDetailsPanel(rowEditor, p);
			int index = 0;
			
			if (model.isAddRow()) {
				index = 1;
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			}
			// Specification and flight data get a weight of 0.0 and the legs panel 1.0, so any
			// extra width goes to the legs panel.
			c1.add(detail1, new TableLayoutConstraint(0, 0, 0.0, 1.0));
			c1.add(details2, new TableLayoutConstraint(1, 0, 0.0, 1.0));
			c1.add(details3, new TableLayoutConstraint(2, 0, 1.0, 1.0));
			rowEditor.add(c1, new TableLayoutConstraint(0, index, 1.0, 1.0));
			if (!model.isAddRow()) {
				// The stowing-list and handling-cost panels each take half the width.
				c2.add(detail4, new TableLayoutConstraint(0, 0, 0.5, 1.0));
				c2.add(detail5, new TableLayoutConstraint(1, 0, 0.5, 1.0));
				rowEditor.add(c2, new TableLayoutConstraint(0, index + 1, 1.0, 1.0));
				index++;
			}
			rowEditor.add(details6, new TableLayoutConstraint(0, index + 1, 1.0, 1.0));
			rowEditor.add(details4, new TableLayoutConstraint(0, index + 2, 1.0, 1.0));
			if (model.isAddRow()) {
				// The focus queue follows the same order as the layout and skips the panels that
				// this kind of row does not have.
				rowEditor.addToFocusQueue(d1);
			}
			rowEditor.addToFocusQueue(detail1);
			rowEditor.addToFocusQueue(details2);
			rowEditor.addToFocusQueue(details3);
			if (!model.isAddRow()) {
				rowEditor.addToFocusQueue(detail4);
				rowEditor.addToFocusQueue(detail5);
			}
			rowEditor.addToFocusQueue(details6);
			rowEditor.addToFocusQueue(details4);
			// allInstalled is called only after every panel has been added and queued. The editor
			// is then tied to this view's table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}
	
	@Override
	protected IDataHandler getModuleDataHandler() {
		// The data handler receives the current loadingId and this module.
		return new FlightScheduleModuleDataHandler(loadingId, this);
	}
	
	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> infos = new ArrayList<TableColumnInfo>();
		// Each TableColumnInfo links a header word, a converter, the sort column sent to the
		// search, the DTO field it displays, and three widths.
		infos.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
				FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.NUMBER, FlightScheduleLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		infos.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class,
				FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.STATE, FlightScheduleLight_.state,
				TableColumnInfo.state2,
				TableColumnInfo.state2, TableColumnInfo.state2));
		
		infos.add(new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
				FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.AIRLINE, FlightScheduleLight_.customer,
				TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth, TableColumnInfo.customerCodeWidth));
		
		// When CompanyUtil.isSCK is true, the inbound code and STA columns come before outbound
		// and STD. Otherwise outbound and STD come first.
		SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean isSCK = CompanyUtil.isSCK(s);
		if (isSCK) {
			infos.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.INBOUND_CODE, FlightScheduleLight_.inboundCode,
					55, 80, 55));
			infos.add(new TableColumnInfo(Words.Sta, "", DayTimeConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.STA, FlightScheduleLight_.sta,
					TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth));

			infos.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE, FlightScheduleLight_.outboundCode,
					55, 80, 55));
			infos.add(new TableColumnInfo(Words.Std, "", DayTimeConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.STD, FlightScheduleLight_.std,
					TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth));

		} else {
			infos.add(new TableColumnInfo(Words.Outbound, "", StringConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OUTBOUND_CODE, FlightScheduleLight_.outboundCode,
					55, 80, 55));
			infos.add(new TableColumnInfo(Words.Std, "", DayTimeConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.STD, FlightScheduleLight_.std,
					TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth));

			infos.add(new TableColumnInfo(Words.Inbound, "", StringConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.INBOUND_CODE, FlightScheduleLight_.inboundCode,
					55, 80, 55));
			infos.add(new TableColumnInfo(Words.Sta, "", DayTimeConverter.class,
					FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.STA, FlightScheduleLight_.sta,
					TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth, TableColumnInfo.timeColumnWidth));

		}
		// The period column reads two paths joined by "&": the period's start date and its end
		// date.
		infos.add(new TableColumnInfo(Words.OperationPeriod, "", DateConverter.class,
				FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.PERIOD, "period-startDate&period-endDate",
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		// The legs column has a null sort column, so it gives the search nothing to sort by. The
		// last three columns pass Integer.MAX_VALUE as their second width.
		infos.add(new TableColumnInfo(Words.Legs, "", LegInfoListConverter.class, null, FlightScheduleLight_.legs, 75,
				Integer.MAX_VALUE, 150));
		infos.add(new TableColumnInfo(Words.Stowing, "", StowingListConfigurationConverter.class,
				FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.STOWING_LIST,
				FlightScheduleLight_.defaultStowingList, 32, Integer.MAX_VALUE, 65));
		infos.add(new TableColumnInfo(Words.Operation, "", OperationDaysFSConverter.class,
				FlightScheduleSearchConfiguration.FLIGHT_SCHEDULE_COLUMN.OPDAYS, FlightScheduleLight_.daysOfWeek, 40,
				Integer.MAX_VALUE, 80));
		return infos;
	}
	
}
