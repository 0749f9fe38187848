/*
 * Builds the internal-consumption list screen on ScreenTableView: the filter bar, the table
 * columns, the per-row editor, and the search configuration sent to
 * InternalConsumptionSearchAlgorithm. Each filter change reaches getModuleSearchParameters with
 * the filter name and its value. The matching criterion is stored in a field, and a full search
 * configuration is rebuilt from all five remembered criteria. createFilterChain has to run before
 * a reset, because the reset uses the period editor that only createFilterChain assigns. When
 * CompanyUtil.isNoPro holds for the system settings, the customer, state and department filters,
 * the customer and department columns, and several editor panels are left out.
 */
package ch.selsalia.pegasus.client.gui.modules.internalconsumption;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.internalconsumption.details.ArticleCheckoutDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.internalconsumption.details.ComponentSearchDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.internalconsumption.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.internalconsumption.details.MovementDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.internalconsumption.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.internalconsumption.details.TransactionDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InternalConsumptionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionLight_;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InternalConsumptionAccess;
import ch.selsalia.pegasus.server.core.dtos.search.InternalConsumptionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InternalConsumptionSearchConfiguration.INTERNAL_CONSUMPTION_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class InternalConsumptionModule extends
		ScreenTableView<InternalConsumptionLight, INTERNAL_CONSUMPTION_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys naming each filter in the chain. getModuleSearchParameters receives one of them as the
	 * name of the changed filter and compares it by reference against these constants.
	 */
	private static final String FILTER_CUSTOMER = "customer_filter";
	private static final String FILTER_NAME_OR_NUMBER = "name_or_number_filter";
	private static final String FILTER_PERIOD = "period";
	private static final String FILTER_STATE = "state";
	private static final String FILTER_DEPARTMENT = "department";

	/**
	 * Period editor created in createFilterChain, kept so that a reset can untick its check box.
	 */
	private TitledPeriodEditor period;
	/**
	 * Cost-centre combo, created only when isNoPro is false. remoteObjectLoaded fills it and skips
	 * it while it is still null.
	 */
	private ComboBox departments;

	/**
	 * remembering the searchCriteria to keep them between searches
	 */
	private String searchCriteria1 = null;
	/**
	 * searchCriteria1 holds the name-or-number text, 2 the customer, 3 the period, 4 the state and
	 * 5 the department. All start null, which leaves that criterion unset in the configuration.
	 */
	private CustomerLight searchCriteria2 = null;
	private PeriodComplete searchCriteria3 = null;
	private InternalConsumptionStateE searchCriteria4 = null;
	private InternalCostCenterComplete searchCriteria5 = null;

	/**
	 * Create a new InternalConsumption list
	 * 
	 */
	public InternalConsumptionModule() {
		super(InternalConsumptionLight.class);
		isSynchronSearch = false;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		// The default sort is a single property: the NUMBER column's string form and Boolean.TRUE
		// joined by "<>".
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty(
				"sortedColumn",
				INTERNAL_CONSUMPTION_COLUMN.NUMBER.toString() + "<>"
						+ Boolean.TRUE);
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {

		// System settings come from the NodeToolkit affix, and CompanyUtil.isNoPro on them decides
		// which filters are offered.
		SystemSettingsComplete settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();

		filterChain.addSearchField(FILTER_NAME_OR_NUMBER, Words.NameOrNumber, "");

		if (!CompanyUtil.isNoPro(settings)) {
			filterChain.addCustomerSearchField(FILTER_CUSTOMER);
			ComboBox stateCombo = ComboBoxFactory.getInternalConsumptionState(true);
			filterChain.addSelectionComboBox(stateCombo, 100, FILTER_STATE, Words.State, Words.All);
			// Built with the registry's CostCenterConverter and no values yet. Its items are
			// filled in remoteObjectLoaded.
			departments = new ComboBox(null, null, ConverterRegistry
					.getConverter(CostCenterConverter.class));

			filterChain.addSelectionComboBox(departments, 150, FILTER_DEPARTMENT, Words.Costcenter,Words.All);
		}
		// The period filter is always present, and both of its ends start at the current time. The
		// returned editor is kept in the field so later resets can untick it.
		period = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System
				.currentTimeMillis()), new Date(System.currentTimeMillis()), "",
				true);
	
		period.setCheckBoxEnabled();
		
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<InternalConsumptionLight, INTERNAL_CONSUMPTION_COLUMN> getModuleSearchParameters(
			final Object name, final Object value, final boolean isReset,
			final boolean getEmptyConfig, final Component source) {
		// Reset clears every criterion; the period is also unticked in its editor.
		if (isReset) {
			searchCriteria1 = null;
			searchCriteria2 = null;
			period.setCheckBoxChecked(false);
			searchCriteria3 = null;
			searchCriteria4 = null;
			searchCriteria5 = null;
		} else {
			// Only the criterion whose filter changed is updated. The others keep their values
			// from earlier calls, so filters combine across searches.
			if (name == FILTER_NAME_OR_NUMBER) {
				searchCriteria1 = (String) value;
			} else if (name == FILTER_CUSTOMER) {
				// Any value that is not a customer, such as an empty selection, clears the
				// customer criterion.
				if (value instanceof CustomerLight) {
					searchCriteria2 = (CustomerLight) value;
				} else {
					searchCriteria2 = null;
				}
			} else if (name == FILTER_PERIOD) {

				// The period may arrive as a PeriodComplete or as its editor. Any other value
				// leaves the previous period in place, whereas the other filters clear on
				// unexpected values.
				if (value instanceof PeriodComplete) {
					searchCriteria3 = (PeriodComplete) value;
				} else if (value instanceof TitledPeriodEditor) {
					searchCriteria3 = ((TitledPeriodEditor) value).getPeriod();
				}
			} else if (name == FILTER_STATE) {
				if (value instanceof InternalConsumptionStateE) {
					searchCriteria4 = (InternalConsumptionStateE) value;
				} else {
					searchCriteria4 = null;
				}

			} else if (name == FILTER_DEPARTMENT) {
				// The combo may deliver the cost centre itself or a Node wrapping it. Anything
				// else clears the department criterion.
				if (value instanceof InternalCostCenterComplete) {
					searchCriteria5 = (InternalCostCenterComplete) value;
				} else if (value instanceof Node) {
					searchCriteria5 = (InternalCostCenterComplete) ((Node<?>) value).getValue();
				} else {
					searchCriteria5 = null;
				}
			}
		}
		// A fresh configuration is built on every call, so every remembered criterion is applied
		// again each time.
		InternalConsumptionSearchConfiguration c = new InternalConsumptionSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setCustomer(searchCriteria2);
		c.setPeriod(searchCriteria3);
		c.setState(searchCriteria4);
		c.setDepartment(searchCriteria5);

		// The text is sent as a number when it parses as an integer, otherwise as a name. For
		// example, "42" sets number 42 and no name, while "Soup" sets name "Soup". A null text
		// also fails to parse and so sets a null name.
		try {
			int no = Integer.valueOf(searchCriteria1);
			c.setNumber(no);
		} catch (NumberFormatException e) {
			c.setName(searchCriteria1);
		}

		// currentColumnAttribute and isAsc are sort state inherited from the table view. Without a
		// chosen column, the sort column is left unset.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}

		if (isAsc == true) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Only paging requests keep the page. Pagination counts pages from 1 and the configuration
		// counts from 0, so page 3 becomes 2. Any other source, such as a filter change, restarts
		// at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps a current page of 0, which would otherwise give -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The superclass handles the loaded object first. Then the department combo is refreshed
		// from the affix list of InternalCostCenterComplete, if the combo was created.
		super.remoteObjectLoaded(node);
		if (departments != null) {
			Node<List<InternalCostCenterComplete>> cats = NodeToolkit
				.getAffixList(InternalCostCenterComplete.class);
			departments.refreshPossibleValues(cats);
			// Words.All is added after the cost centres and becomes the selected entry.
			departments.addItem(Words.All);
			departments.setSelectedItem(Words.All);
		}
	}

	@Override
	public SearchAlgorithm<InternalConsumptionLight> getSearchAlgorithm() {
		// Searches run through the registered InternalConsumptionSearchAlgorithm instance.
		return SearchAlgorithmRegistry
				.getSearchAlgorithm(InternalConsumptionSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	/**
	 * Smartscreen allowed whenever the row holds a DTO
	 */
	@Override
	public boolean isSmartScreenAllowed(
			final SubModuleDefinitionComplete screen,
			final RowModel<InternalConsumptionLight> model) {
		// A null model also disallows the smart screen.
		return model != null && model
				.getDTO(InternalConsumptionLight.class) != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	/**
	 * Creates the factory building the ROWEDITOR for the Table.
	 */
	@Override
	protected RowEditorFactory<InternalConsumptionLight> getRowEditorFactory() {
		// Each call of the returned lambda builds a fresh editor for one row model. Panels are
		// stacked one per row, with currentRow giving each the next row index, and they enter the
		// focus queue in the same order as the layout.
		return (model) -> {
			final RowEditor<InternalConsumptionLight> rowEditor = new MessageProvidedRowEditor<InternalConsumptionLight>(
					model, Words.AllPositionsWithoutStoreWillBeRemoved);
			// One RDProvider, built from whether this is the add row, is shared by every panel of
			// this editor.
			final RDProvider p = createProvider(model.isAddRow());
			final SpecificationDetailsPanel spec = new SpecificationDetailsPanel(
					rowEditor, p);

			// The specification panel always takes row 0, whatever the row type or settings.
			int currentRow = 0;
			rowEditor.add(spec, new TableLayoutConstraint(0, currentRow++, 1.0,
					0.0));
			rowEditor.addToFocusQueue(spec);

			SystemSettingsComplete settings = NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue();
			boolean isNoPro = CompanyUtil.isNoPro(settings);

			// On the add row with isNoPro false, the rows are specification 0, import 1, component
			// search 2, article checkout 3 and movement 4. With isNoPro true, they are
			// specification, component search and movement.
			if (model.isAddRow()) {

				if (!isNoPro) {
					ImportDetailsPanel c3 = new ImportDetailsPanel(rowEditor, p);
					rowEditor.add(c3, new TableLayoutConstraint(0, currentRow++, 1.0,
							0.0));
					rowEditor.addToFocusQueue(c3);
				}
				ComponentSearchDetailsPanel c1 = new ComponentSearchDetailsPanel(
						rowEditor, p);
				// c2 stays null when isNoPro holds, and only the branch for isNoPro false adds it.
				ArticleCheckoutDetailsPanel c2 = isNoPro ? null
						: new ArticleCheckoutDetailsPanel(rowEditor, p);
				MovementDetailsPanel m1 = new MovementDetailsPanel(rowEditor, p);

				if (isNoPro) {
					rowEditor.add(c1, new TableLayoutConstraint(0, currentRow++, 1.0, 0.0));
					rowEditor.add(m1, new TableLayoutConstraint(0, currentRow++, 1.0, 0.0));
					rowEditor.addToFocusQueue(c1);
					rowEditor.addToFocusQueue(m1);
				} else {
					rowEditor.add(c1, new TableLayoutConstraint(0, currentRow++, 1.0, 0.0));
					rowEditor.add(c2, new TableLayoutConstraint(0, currentRow++, 1.0, 0.0));
					rowEditor.add(m1, new TableLayoutConstraint(0, currentRow++, 1.0, 0.0));
					rowEditor.addToFocusQueue(c1);
					rowEditor.addToFocusQueue(c2);
					rowEditor.addToFocusQueue(m1);
				}
			} else {
				// Existing rows show specification, component search, transaction and movement, or
				// only specification and movement when isNoPro holds.
				if (!isNoPro) {
					ComponentSearchDetailsPanel c2 = new ComponentSearchDetailsPanel(
							rowEditor, p);
					TransactionDetailsPanel c1 = new TransactionDetailsPanel(
							rowEditor, p);
					rowEditor.add(c2, new TableLayoutConstraint(0, currentRow++,
							1.0, 0.0));
					rowEditor.add(c1, new TableLayoutConstraint(0, currentRow++,
							1.0, 0.0));
					rowEditor.addToFocusQueue(c2);
					rowEditor.addToFocusQueue(c1);
					MovementDetailsPanel m1 = new MovementDetailsPanel(
							rowEditor, p);
					rowEditor.add(m1, new TableLayoutConstraint(0, currentRow++,
							1.0, 0.0));
					rowEditor.addToFocusQueue(m1);
				} else {
					MovementDetailsPanel m1 = new MovementDetailsPanel(
							rowEditor, p);
					rowEditor.add(m1, new TableLayoutConstraint(0, currentRow++,
							1.0, 0.0));
					rowEditor.addToFocusQueue(m1);
				}
			}

			// allInstalled is called only after every panel and focus entry has been added. The
			// editor is then bound to this module's table.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new data handler is created on each call, given loadingId and this module.
		return new InternalConsumptionModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Columns appear in list order: number, state and description, then customer and
		// department unless isNoPro holds, then consumption date, creation date and creation user.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		SystemSettingsComplete settings = NodeToolkit
				.getAffixClass(SystemSettingsComplete.class).getValue();

		columns.add(new TableColumnInfo(Words.NoNumber, "",
				ch.selsalia.pegasus.client.converter.IntegerConverter.class,
				INTERNAL_CONSUMPTION_COLUMN.NUMBER,
				InternalConsumptionLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));

		columns.add(new TableColumnInfo(Words.State, "",
				ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter.class, INTERNAL_CONSUMPTION_COLUMN.STATE,
				InternalConsumptionLight_.transactionState, TableColumnInfo.state3,
				TableColumnInfo.state3, TableColumnInfo.state3));

		// Description is the only column with Integer.MAX_VALUE among its widths.
		columns.add(new TableColumnInfo(Words.Description, "",
				ch.selsalia.pegasus.client.converter.StringConverter.class,
				INTERNAL_CONSUMPTION_COLUMN.NAME,
				InternalConsumptionLight_.description, 120, Integer.MAX_VALUE,
				120));

		if (!CompanyUtil.isNoPro(settings)) {
			columns.add(new TableColumnInfo(Words.Customer, "",
					ch.selsalia.pegasus.client.converter.CustomerCodeConverter.class,
					INTERNAL_CONSUMPTION_COLUMN.CUSTOMER,
					InternalConsumptionLight_.customer,
					TableColumnInfo.customerCodeWidth,
					TableColumnInfo.customerCodeWidth,
					TableColumnInfo.customerCodeWidth));

			// Department passes null where the other columns pass an INTERNAL_CONSUMPTION_COLUMN
			// value, and it names CostCenterConverter directly.
			columns.add(new TableColumnInfo(
					Words.Department,
					"",
					CostCenterConverter.class,
					null,
					InternalConsumptionLight_.department,
					TableColumnInfo.customerCodeWidth,
					TableColumnInfo.customerCodeWidth,
					TableColumnInfo.customerCodeWidth));
		}
		columns.add(new TableColumnInfo(Words.ConsumptionDate, "",
				ch.selsalia.pegasus.client.converter.DateConverter.class,
				INTERNAL_CONSUMPTION_COLUMN.CONSUMPTION_DATE,
				InternalConsumptionLight_.consumptionDate,
				TableColumnInfo.dateColumnWidth,
				TableColumnInfo.dateColumnWidth,
				TableColumnInfo.dateColumnWidth));

		columns.add(new TableColumnInfo(Words.CreationDate, "",
				ch.selsalia.pegasus.client.converter.DateTimeConverter.class,
				INTERNAL_CONSUMPTION_COLUMN.CREATION_DATE,
				InternalConsumptionLight_.creationDate,
				TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth));

		columns.add(new TableColumnInfo(Words.CreationUser, "",
				ch.selsalia.pegasus.client.converter.UserConverter.class,
				INTERNAL_CONSUMPTION_COLUMN.USER,
				InternalConsumptionLight_.consumptionUser, 120, 120, 120));

		return columns;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		// Returns the module entry of InternalConsumptionAccess as this screen's access
		// definition.
		return InternalConsumptionAccess.MODULE_INTERNAL_CONSUMPTION;
	}
}
