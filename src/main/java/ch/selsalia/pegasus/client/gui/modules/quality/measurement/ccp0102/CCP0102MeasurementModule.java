/*
 * Drives the CCP0102 measurement table screen, including its filter bar, its search requests, its
 * row deletion and smart-screen rules, and its row editor. createFilterChain builds the name,
 * period, validity, state, department and customer filters. Each filter change goes through
 * getModuleSearchParameters, which stores the changed value in one of the search fields and
 * rebuilds a CCP0102MeasurementSearchConfiguration from all of them, adding sort order and page.
 * remoteObjectLoaded refills the state and department combo boxes, so createFilterChain must have
 * created them first. Loading, saving and creating rows is handed to
 * CCP0102MeasurementModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102;

import ch.selsalia.pegasus.client.converter.CCP0102MeasurementStateEConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details.MeasurementDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details.MeasurementDetailsPanel2;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp0102.details.SpecificationDetailsPanel2;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCP0102MeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight_;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCP0102MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102MeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CCP0102MeasurementSearchConfiguration.CCP_MEASUREMENT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CCP0102MeasurementModule extends
		ScreenTableView<CCP0102MeasurementLight, CCP_MEASUREMENT_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * These keys identify the filters in the filter chain, and getModuleSearchParameters compares
	 * its name argument against them to decide which search field to update.
	 */
	public final String FILTER_NAME = "number";
	public final String FILTER_DATE = "date";
	public final String FILTER_DEPARTMENT = "department";
	public final String FILTER_VALIDITY = "validity";
	public final String FILTER_STATE = "state";
	public final String FILTER_CUSTOMER = "customer";

	/**
	 * The search fields keep the last value of each filter between calls, so changing one filter
	 * leaves the other criteria in place; a reset, or choosing All, stores null.
	 */
	private String searchName;
	private PeriodComplete searchDate;
	private InternalCostCenterComplete searchDepartment;
	/**
	 * This field has three states: true for Valid, false for Invalid and null for All.
	 */
	private Boolean searchValidity;
	private CCP0102MeasurementStateE searchState;
	private CustomerLight searchCustomer;
	private ComboBox departments;
	private ComboBox validityCombo;
	private ComboBox states;

	private TitledPeriodEditor periodChooser;

	public CCP0102MeasurementModule() {
		super(CCP0102MeasurementLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return CCP0102MeasurementAccess.CCP_MEASUREMENT_MODULE;
	}

	@Override
	public boolean isDeletable(final RowModel<CCP0102MeasurementLight> model) {
		// Only a row in the Planned state can be deleted, and every other state makes the row
		// non-deletable.
		final CCP0102MeasurementLight measurement = model.getDTO();
		return measurement.getCcpState() == CCP0102MeasurementStateE.Planned;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		final FilterChainConfiguration c = new FilterChainConfiguration();

		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		filterChain.addSearchField(FILTER_NAME, Words.Name, "");
		// The period filter starts at the default search period, and searchDate starts with the
		// same period, so the first search matches what the filter shows.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		searchDate = p;
		periodChooser = filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), "", true);
		periodChooser.setCheckBoxEnabled();

		validityCombo = new ComboBox();
		validityCombo.addItem(Words.All);
		validityCombo.addItem(Words.Valid);
		validityCombo.addItem(Words.Invalid);
		validityCombo.setSelectedItem(Words.All);
		filterChain.addSelectionComboBox(validityCombo, 90, FILTER_VALIDITY, Words.Validity, Words.All);

		// The state and department combos start with only the All entry; their real entries are
		// added in remoteObjectLoaded once the affix lists are available.
		states = new ComboBox();
		states.setViewConverter(ConverterRegistry.getConverter(CCP0102MeasurementStateEConverter.class));
		states.addItem(Words.All);
		states.setSelectedItem(Words.All);
		filterChain.addSelectionComboBox(states, 90, FILTER_STATE, Words.State, Words.All);

		departments = new ComboBox();
		departments.setViewConverter(ConverterRegistry.getConverter(DepartmentConverter.class));
		departments.addItem(Words.All);
		departments.setSelectedItem(Words.All);
		filterChain.addSelectionComboBox(departments, 90, FILTER_DEPARTMENT, Words.Department, Words.All);

		filterChain.addCustomerSearchField(FILTER_CUSTOMER);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<CCP0102MeasurementLight, CCP_MEASUREMENT_COLUMN> getModuleSearchParameters(
			final Object name, final Object value, final boolean reset, final boolean actualValuesInConfig,
			final Component source) {

		// A reset also clears searchDate, so the search after a reset carries no period, unlike
		// the first search, which uses the default period set in createFilterChain.
		if (reset) {
			searchName = null;
			searchDate = null;
			searchDepartment = null;
			searchValidity = null;
			searchState = null;
			searchCustomer = null;
		} else {
			// Only the filter named by name is updated. A null name rebuilds the configuration
			// from the stored values alone.
			if (name != null) {
				if (name.equals(FILTER_NAME)) {
					this.searchName = (String) value;
				} else if (name.equals(FILTER_DATE)) {
					// The start and end dates are copied from the period editor into a new
					// PeriodComplete instead of keeping a reference to the editor.
					TitledPeriodEditor ed = (TitledPeriodEditor) value;
					PeriodComplete per = new PeriodComplete();
					per.setStartDate(ed.getStartDate());
					per.setEndDate(ed.getEndDate());
					searchDate = per;
				} else if (name.equals(FILTER_DEPARTMENT)) {
					// The chosen value arrives either as the DTO itself or wrapped in a Node.
					// Anything else, such as the All word, clears the criterion. The state and
					// customer branches below follow the same rule.
					if (value instanceof InternalCostCenterComplete) {
						searchDepartment = (InternalCostCenterComplete) value;
					} else if (value instanceof Node) {
						searchDepartment = (InternalCostCenterComplete) ((Node<?>) value).getValue();
					} else {
						searchDepartment = null;
					}
				} else if (name.equals(FILTER_VALIDITY)) {
					// Here value must be non-null, because equals is called on it directly.
					if (value.equals(Words.Valid)) {
						searchValidity = true;
					} else if (value.equals(Words.Invalid)) {
						searchValidity = false;
					} else {
						searchValidity = null;
					}
				} else if (name.equals(FILTER_STATE)) {
					if (value instanceof CCP0102MeasurementStateE) {
						searchState = (CCP0102MeasurementStateE) value;
					} else if (value instanceof Node) {
						searchState = (CCP0102MeasurementStateE) ((Node<?>) value).getValue();
					} else {
						searchState = null;
					}
				} else if ((name.equals(FILTER_CUSTOMER))) {
					if (value instanceof CustomerLight) {
						searchCustomer = (CustomerLight) value;
					} else if (value instanceof Node) {
						searchCustomer = (CustomerLight) ((Node<?>) value).getValue();
					} else {
						searchCustomer = null;
					}
				}
			}
		}

		// The configuration is rebuilt on every call from all the stored fields, not only from the
		// filter that just changed.
		CCP0102MeasurementSearchConfiguration c = new CCP0102MeasurementSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setName(searchName);
		c.setDepartment(searchDepartment);
		c.setValidity(searchValidity);
		c.setCustomer(searchCustomer);
		c.setMeasurementState(searchState);

		// The period is set only when searchDate holds a value, so after a reset the configuration
		// keeps whatever period it has by default.
		if (searchDate != null) {
			c.setSearchPeriod(searchDate);
		}

		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1 and the configuration counts from 0, so page
		// 3 becomes 2. Any other source, such as a filter or sort change, starts again at the
		// first page. The check that follows turns a current page of 0, which would give -1, into
		// 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		return c;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);

		// After each refresh the All entry is added again and selected, so both combos end with
		// All chosen and their search criteria match what is shown.
		departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		departments.addItem(Words.All);
		departments.setSelectedItem(Words.All);

		states.refreshPossibleValues(NodeToolkit.getAffixList(CCP0102MeasurementStateE.class));
		states.addItem(Words.All);
		states.setSelectedItem(Words.All);
	}

	@Override
	public SearchAlgorithm<CCP0102MeasurementLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(CCP0102MeasurementSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<CCP0102MeasurementLight> model) {

		// smart screens can only be opened if this row holds an object
		try {
			// A smart screen is allowed only when the row has a node holding a non-null value, and
			// any exception raised during this check counts as not allowed.
			if ((model == null) || (model.getNode() == null) || (model.getNode().getValue() == null)) {
				return false;
			}
		} catch (Exception t) {
			return false;
		}

		// At this point model is known to be non-null, so this always returns true.
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<CCP0102MeasurementLight> getRowEditorFactory() {
		return new RowEditorFactory<CCP0102MeasurementLight>() {
			@Override
			public RowEditor<CCP0102MeasurementLight> getRowEditor(
					final RowModel<CCP0102MeasurementLight> model) {
				RowEditor<CCP0102MeasurementLight> rowEditor = new MessageProvidedRowEditor<CCP0102MeasurementLight>(
						model, "");
				RDProvider p = createProvider(model.isAddRow());

				// The quality settings are read each time an editor is opened, and getAffixClass
				// is expected to return a non-null holder. Boolean.TRUE.equals treats a null flag
				// as false. With the CCP02 generator on, the editor gets SpecificationDetailsPanel
				// plus MeasurementDetailsPanel2 when recipe batch quantity is used, or
				// MeasurementDetailsPanel when it is not. With the generator off, it gets
				// SpecificationDetailsPanel2 and MeasurementDetailsPanel2.
				QualitySettingsComplete settings = NodeToolkit.getAffixClass(QualitySettingsComplete.class)
						.getValue();

				if (Boolean.TRUE.equals(settings.getUseCCP02Generator())) {
					SpecificationDetailsPanel d1 =
							new SpecificationDetailsPanel(rowEditor, p);
					DefaultDetailsPanel d2 = null;
					if (Boolean.TRUE.equals(settings.getUseRecipeBatchQuantity())) {
						d2 = new MeasurementDetailsPanel2(rowEditor, p);
					} else {
						d2 = new MeasurementDetailsPanel(rowEditor, p);
					}
					// The specification panel goes in layout row 0 and the measurement panel in
					// row 1, and focus moves through the panels in the same order.
					rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
					rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
					rowEditor.addToFocusQueue(d1);
					rowEditor.addToFocusQueue(d2);
				} else {
					SpecificationDetailsPanel2 d1 =
							new SpecificationDetailsPanel2(rowEditor, p);
					MeasurementDetailsPanel2 d2 = new MeasurementDetailsPanel2(rowEditor, p);

					rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
					rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
					rowEditor.addToFocusQueue(d1);
					rowEditor.addToFocusQueue(d2);
				}

				// allInstalled is called only after every panel has been added.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());
				return rowEditor;
			}
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new CCP0102MeasurementModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Only the production date column passes a sort column (DATE); the other columns pass null
		// for it.
		columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, null,
				CCP0102MeasurementLight_.ccpState, TableColumnInfo.state3WithExpandWidth));

		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null,
				CCP0102MeasurementLight_.name, 150, Integer.MAX_VALUE, 150));

		columns.add(new TableColumnInfo(Words.ProductionDate, "",
				DateConverter.class, CCP_MEASUREMENT_COLUMN.DATE,
				CCP0102MeasurementLight_.productionDate, TableColumnInfo.dateColumnWidth));

		// The department column reads the department of the measurement's base config through a
		// path string built from two metamodel attribute names, joined by "-" and prefixed with
		// "#".
		columns.add(new TableColumnInfo(Words.Department, "",
				DepartmentConverter.class, null, "#" + CCP0102MeasurementLight_.baseConfig.getName() + "-"
						+ CCP0102ConfigComplete_.department.getName(),
				150));

		columns.add(new TableColumnInfo(Words.FlightPeriod, "", PeriodConverter.class, null,
				CCP0102MeasurementLight_.period, TableColumnInfo.periodColumnWidth * 2));

		return columns;
	}

}
