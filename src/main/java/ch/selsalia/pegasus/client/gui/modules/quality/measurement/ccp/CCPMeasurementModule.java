/*
 * Defines a table-based overview screen for CCP measurements, where filter widgets feed search
 * criteria into a paged search, and each row opens an editor with two detail panels.
 * createFilterChain registers each widget under one of the FILTER_* keys.
 * getModuleSearchParameters is then called once per filter change: it stores that one value in the
 * matching search* field and builds a fresh CCPMeasurementSearchConfiguration from every field
 * kept so far. Because the search* fields persist between calls, the criteria add up until a reset
 * clears them. remoteObjectLoaded fills the state and department combos once their values are
 * available.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp;

import ch.selsalia.pegasus.client.converter.CCPMeasurementStateEConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp.details.MeasurementDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.ccp.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.submodules.tool.flight.rcdrawerbased.utils.DepartmentConverter;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.CCPMeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementLight_;
import ch.selsalia.pegasus.server.core.dtos.kitchenforecast.CCPMeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPMeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CCPMeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CCPMeasurementModule extends ScreenTableView<CCPMeasurementLight, CCPMeasurementSearchConfiguration.CCP_MEASUREMENT_COLUMN>
		implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * The FILTER_* strings are the keys that link each widget added in createFilterChain to its
	 * branch in getModuleSearchParameters, so the two must stay in step.
	 */
	public final String FILTER_NAME = "number";

	public final String FILTER_DATE = "date";

	public final String FILTER_DEPARTMENT = "department";

	public final String FILTER_VALIDITY = "validity";

	public final String FILTER_STATE = "state";

	public final String FILTER_CUSTOMER = "customer";

	/**
	 * The search* fields hold the last value received for each filter; null means that filter does
	 * not restrict the search.
	 */
	private String searchName;

	private Date searchDate;

	private InternalCostCenterComplete searchDepartment;

	private Boolean searchValidity;

	private CCPMeasurementStateE searchState;

	private CustomerLight searchCustomer;

	private ComboBox departments;

	private ComboBox validityCombo;

	private ComboBox states;

	public CCPMeasurementModule() {
		super(CCPMeasurementLight.class);
		// Turns off the inherited synchronous-search flag for this screen.
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return CCPMeasurementAccess.CCP_MEASUREMENT_MODULE;
	}

	@Override
	public boolean isDeletable(final RowModel<CCPMeasurementLight> modelObj) {
		final CCPMeasurementLight measurement = modelObj.getDTO();
		// Only measurements still in the Planned state can be deleted.
		return measurement.getCcpState() == CCPMeasurementStateE.Planned;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		// Returns a new, empty configuration on every call.
		return new FilterChainConfiguration();
	}

	@Override
	protected void createFilterChain(final long id) {
		this.filterChain.addSearchField(this.FILTER_NAME, Words.NAME, "");
		// The date filter starts on the current day, stored as java.sql.Date.
		this.filterChain.addDateSelection(this.FILTER_DATE, Words.DATE, new java.sql.Date(System.currentTimeMillis()));

		// Validity offers three fixed words; getModuleSearchParameters maps VALID to true, INVALID
		// to false and anything else to null.
		this.validityCombo = new ComboBox();
		this.validityCombo.addItem(Words.ALL);
		this.validityCombo.addItem(Words.VALID);
		this.validityCombo.addItem(Words.INVALID);
		this.validityCombo.setSelectedItem(Words.ALL);
		this.filterChain.addSelectionComboBox(this.validityCombo, 90, this.FILTER_VALIDITY, Words.VALIDITY, Words.ALL);

		this.states = new ComboBox();
		// The states and departments combos hold only Words.ALL at this point; their real values
		// are added in remoteObjectLoaded.
		this.states.setViewConverter(ConverterRegistry.getConverter(CCPMeasurementStateEConverter.class));
		this.states.addItem(Words.ALL);
		this.states.setSelectedItem(Words.ALL);
		this.filterChain.addSelectionComboBox(this.states, 90, this.FILTER_STATE, Words.STATE, Words.ALL);

		this.departments = new ComboBox();
		this.departments.setViewConverter(ConverterRegistry.getConverter(DepartmentConverter.class));
		this.departments.addItem(Words.ALL);
		this.departments.setSelectedItem(Words.ALL);
		this.filterChain.addSelectionComboBox(this.departments, 90, this.FILTER_DEPARTMENT, Words.DEPARTMENT,
				Words.ALL);
		this.filterChain.addCustomerSearchField(this.FILTER_CUSTOMER);

		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<CCPMeasurementLight, CCPMeasurementSearchConfiguration.CCP_MEASUREMENT_COLUMN> getModuleSearchParameters(
			final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
			final Component source) {

		// A reset clears every criterion at once, whatever name and value were passed.
		if (isReset) {
			this.searchName = null;
			this.searchDate = null;
			this.searchDepartment = null;
			this.searchValidity = null;
			this.searchState = null;
			this.searchCustomer = null;
		}
		else if (name != null) {
			if (name.equals(this.FILTER_NAME)) {
				this.searchName = (String) value;
			}
			else if (name.equals(this.FILTER_DATE)) {
				this.searchDate = (Date) value;
			}
			else if (name.equals(this.FILTER_DEPARTMENT)) {
				// Department, state and customer values may arrive either as the DTO itself or
				// wrapped in a Node, so both forms are unwrapped; any other value, such as the
				// Words.ALL entry, clears the criterion.
				if (value instanceof InternalCostCenterComplete) {
					this.searchDepartment = (InternalCostCenterComplete) value;
				}
				else if (value instanceof Node<?>) {
					this.searchDepartment = (InternalCostCenterComplete) ((Node<?>) value).getValue();
				}
				else {
					this.searchDepartment = null;
				}
			}
			else if (name.equals(this.FILTER_VALIDITY)) {
				if (value.equals(Words.VALID)) {
					this.searchValidity = true;
				}
				else if (value.equals(Words.INVALID)) {
					this.searchValidity = false;
				}
				else {
					this.searchValidity = null;
				}
			}
			else if (name.equals(this.FILTER_STATE)) {
				if (value instanceof CCPMeasurementStateE) {
					this.searchState = (CCPMeasurementStateE) value;
				}
				else if (value instanceof Node<?>) {
					this.searchState = (CCPMeasurementStateE) ((Node<?>) value).getValue();
				}
				else {
					this.searchState = null;
				}
			}
			else if (name.equals(this.FILTER_CUSTOMER)) {
				if (value instanceof CustomerLight) {
					this.searchCustomer = (CustomerLight) value;
				}
				else if (value instanceof Node<?>) {
					this.searchCustomer = (CustomerLight) ((Node<?>) value).getValue();
				}
				else {
					this.searchCustomer = null;
				}
			}
		}

		// The configuration is rebuilt from all stored fields, not only the one just changed, so
		// earlier filter choices are kept.
		final CCPMeasurementSearchConfiguration c = new CCPMeasurementSearchConfiguration();

		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchName);
		c.setDepartment(this.searchDepartment);
		c.setValidity(this.searchValidity);

		// A null date leaves the flight date unset instead of passing null through the conversion.
		if (this.searchDate != null) {
			c.setFlightDate(new java.sql.Date(this.searchDate.getTime()));
		}

		c.setCustomer(this.searchCustomer);
		c.setMeasurementState(this.searchState);

		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Only a change coming from the pagination control keeps the page. The displayed page is
		// treated as one-based, so page 3 becomes index 2. Any other filter change restarts at
		// page 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}

		// Clamps the page index, so a current page of 0 gives -1, which is stored as 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);
		// Replaces the department values with the loaded cost centers, then adds and selects
		// Words.ALL again so the filter starts unrestricted.
		this.departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		this.departments.addItem(Words.ALL);
		this.departments.setSelectedItem(Words.ALL);

		this.states.refreshPossibleValues(NodeToolkit.getAffixList(CCPMeasurementStateE.class));
		this.states.addItem(Words.ALL);
		this.states.setSelectedItem(Words.ALL);
	}

	@Override
	public SearchAlgorithm<CCPMeasurementLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(CCPMeasurementSearchAlgorithm.class);
	}

	@Override
	public void redo() {
		// not implemented

	}

	@Override
	public void undo() {
		// not implemented

	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<CCPMeasurementLight> modelObj) {
		// Returns false when the row, its node or the node's value is missing, or when reading
		// them throws; otherwise returns true.
		try {
			if (modelObj == null || modelObj.getNode() == null || modelObj.getNode().getValue() == null) {
				return false;
			}
		}
		catch (final Exception e) {
			return false;
		}
		return modelObj != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.NONE;
	}

	@Override
	protected RowEditorFactory<CCPMeasurementLight> getRowEditorFactory() {
		return (final RowModel<CCPMeasurementLight> model) -> {
			// Builds a new editor for each row. Both detail panels share one RDProvider, created
			// according to whether this is the add row.
			final RowEditor<CCPMeasurementLight> rowEditor = new MessageProvidedRowEditor<CCPMeasurementLight>(model,
					"");
			final RDProvider p = createProvider(model.isAddRow());
			final SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			final MeasurementDetailsPanel d2 = new MeasurementDetailsPanel(rowEditor, p);

			// The specification panel goes in layout row 0 and the measurement panel in row 1,
			// both taking the full width. Focus moves in the same order.
			rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);

			// allInstalled is called only after both panels are added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new CCPMeasurementModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		final List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();

		columns.add(
				new TableColumnInfo(Words.STATE, "", DefaultObject2ObjectConverter.class, null,
						CCPMeasurementLight_.ccpState, TableColumnInfo.state3WithExpandWidth));
		columns.add(new TableColumnInfo(Words.NAME, "", StringConverter.class, null, CCPMeasurementLight_.name, 150,
				Integer.MAX_VALUE, 150));
		// The department value is read through a path string built from metamodel names, of the
		// form "#" + baseConfig + "-" + department.
		columns.add(new TableColumnInfo(Words.DEPARTMENT, "", DepartmentConverter.class, null, "#"
				+ CCPMeasurementLight_.baseConfig.getName() + "-" + CCPConfigComplete_.department.getName(), 150));
		// Only the period column is given a sort column (DATE); the other columns pass null here.
		// Its width is twice the standard period width.
		columns.add(new TableColumnInfo(Words.PERIOD, "", PeriodConverter.class,
				CCPMeasurementSearchConfiguration.CCP_MEASUREMENT_COLUMN.DATE, CCPMeasurementLight_.period,
				TableColumnInfo.periodColumnWidth * 2));
		return columns;
	}

}
