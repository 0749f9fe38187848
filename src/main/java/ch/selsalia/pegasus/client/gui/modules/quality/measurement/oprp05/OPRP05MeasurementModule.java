/*
 * Provides the overview screen for OPRP05 measurements: a filtered, sortable and paged table whose
 * filter controls feed a search configuration to a remote search algorithm. Each filter event
 * reaches getModuleSearchParameters, which updates one stored criterion field and then builds a
 * fresh configuration from all of them. Criteria therefore persist across calls until a reset
 * clears them all. The department and state combo boxes start with only "All" and are filled in
 * remoteObjectLoaded once master data is present. Rows open in a row editor whose detail panel is
 * chosen by a flag in the quality settings, and loading and saving go through the module's data
 * handler.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.OPRP05MeasurementStateEConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.quality.measurement.oprp05.details.SpecificationDetailsPanel2;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.OPRP05MeasurementSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05ConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight_;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.OPRP05MeasurementAccess;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05MeasurementSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.OPRP05MeasurementSearchConfiguration.OPRP05_MEASUREMENT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class OPRP05MeasurementModule extends ScreenTableView<OPRP05MeasurementLight, OPRP05_MEASUREMENT_COLUMN>
	implements Module {

    private static final long serialVersionUID = 1L;
    /**
     * Filter keys registered with the filter chain; getModuleSearchParameters matches the incoming
     * name against these with equals, so every key must stay distinct.
     */
    public final String FILTER_NAME = "number";
    public final String FILTER_DATE = "date";
    public final String FILTER_DEPARTMENT = "department";
    public final String FILTER_VALIDITY = "validity";
    public final String FILTER_STATE = "state";
    public final String FILTER_CUSTOMER = "customer";
    // search criterias
    private String searchName;
    /**
     * Null means no period criterion; while null, no search period is set on the configuration.
     */
    private PeriodComplete searchDate;
    private InternalCostCenterComplete searchDepartment;
    /**
     * Tri-state criterion: true for Valid, false for Invalid, null for All.
     */
    private Boolean searchValidity;
    private OPRP05MeasurementStateE searchState;
    private CustomerLight searchCustomer;

    /**
     * Kept as fields so remoteObjectLoaded can refill them after master data has loaded.
     */
    private ComboBox departments;
    private ComboBox validityCombo;
    private ComboBox states;
    private TitledPeriodEditor periodChooser;

    public OPRP05MeasurementModule() {
	super(OPRP05MeasurementLight.class);
	this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return OPRP05MeasurementAccess.OPRPMEASUREMENT_MODULE;
    }

    @Override
    public boolean isDeletable(final RowModel<OPRP05MeasurementLight> model) {
	OPRP05MeasurementLight measurement = model.getDTO();
	// Only rows in state Planned can be deleted; a row in any other state reports false.
	return measurement.getOprpState() == OPRP05MeasurementStateE.Planned;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
	final FilterChainConfiguration c = new FilterChainConfiguration();
	return c;
    }

    @Override
    protected void createFilterChain(final long id) {
	this.filterChain.addSearchField(this.FILTER_NAME, Words.Name, ""); //$NON-NLS-1$

	// The period selection starts at the default search period that FilterChainConfiguration
	// supplies.
	PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
	this.searchDate = p;
	this.periodChooser = this.filterChain.addPeriodSelection(this.FILTER_DATE, p.getStartDate(), p.getEndDate(),
		"", true); //$NON-NLS-1$
	periodChooser.setCheckBoxEnabled();

	// The entries are the Words values themselves, which getModuleSearchParameters compares
	// against to map Valid, Invalid and All to true, false and null.
	this.validityCombo = new ComboBox();
	this.validityCombo.addItem(Words.All);
	this.validityCombo.addItem(Words.Valid);
	this.validityCombo.addItem(Words.Invalid);
	this.validityCombo.setSelectedItem(Words.All);
	this.filterChain.addSelectionComboBox(this.validityCombo, 90, this.FILTER_VALIDITY, Words.Validity, Words.All);

	// Only "All" is present at first; the enum values are added in remoteObjectLoaded and shown
	// through the state converter.
	this.states = new ComboBox();
	this.states.setViewConverter(ConverterRegistry.getConverter(OPRP05MeasurementStateEConverter.class));
	this.states.addItem(Words.All);
	this.states.setSelectedItem(Words.All);
	this.filterChain.addSelectionComboBox(this.states, 90, this.FILTER_STATE, Words.State, Words.All);

	this.departments = new ComboBox();
	this.departments.setViewConverter(ConverterRegistry.getConverter(DepartmentConverter.class));
	this.departments.addItem(Words.All);
	this.departments.setSelectedItem(Words.All);
	this.filterChain.addSelectionComboBox(this.departments, 90, this.FILTER_DEPARTMENT, Words.Department, Words.All);

	// The customer field reports under FILTER_CUSTOMER, and its value may arrive as a
	// CustomerLight or as a Node wrapping one.
	this.filterChain.addCustomerSearchField(this.FILTER_CUSTOMER);

	this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<OPRP05MeasurementLight, OPRP05_MEASUREMENT_COLUMN> getModuleSearchParameters(
	    final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig,
	    final Component source) {
	// A reset clears every criterion, so the configuration built below carries only paging and
	// sorting.
	if (isReset) {
	    this.searchName = null;
	    this.searchDate = null;
	    this.searchDepartment = null;
	    this.searchValidity = null;
	    this.searchState = null;
	    this.searchCustomer = null;
	} else {
	    // Only the criterion named by this event changes; all others keep the values set by
	    // earlier calls.
	    if (name != null) {
		if (name.equals(this.FILTER_NAME)) {
		    this.searchName = (String) value;
		} else if (name.equals(this.FILTER_DATE)) {
		    // For the date filter the value is the period editor itself, so its start and end are
		    // copied into a new PeriodComplete.
		    TitledPeriodEditor ed = (TitledPeriodEditor) value;
		    PeriodComplete per = new PeriodComplete();
		    per.setStartDate(ed.getStartDate());
		    per.setEndDate(ed.getEndDate());
		    this.searchDate = per;
		} else if (name.equals(this.FILTER_DEPARTMENT)) {
		    // A selection may arrive either as the DTO or as a Node wrapping it; anything else,
		    // such as the "All" entry, clears the criterion.
		    if (value instanceof InternalCostCenterComplete) {
			this.searchDepartment = (InternalCostCenterComplete) value;
		    } else if (value instanceof Node) {
			this.searchDepartment = ((Node<InternalCostCenterComplete>) value).getValue();
		    } else {
			this.searchDepartment = null;
		    }
		} else if (name.equals(this.FILTER_VALIDITY)) {
		    if (value.equals(Words.Valid)) {
			this.searchValidity = true;
		    } else if (value.equals(Words.Invalid)) {
			this.searchValidity = false;
		    } else {
			this.searchValidity = null;
		    }
		} else if (name.equals(this.FILTER_STATE)) {
		    if (value instanceof OPRP05MeasurementStateE) {
			this.searchState = (OPRP05MeasurementStateE) value;
		    } else if (value instanceof Node) {
			this.searchState = ((Node<OPRP05MeasurementStateE>) value).getValue();
		    } else {
			this.searchState = null;
		    }
		} else if (name.equals(this.FILTER_CUSTOMER)) {
		    if (value instanceof CustomerLight) {
			this.searchCustomer = (CustomerLight) value;
		    } else if (value instanceof Node) {
			this.searchCustomer = ((Node<CustomerLight>) value).getValue();
		    } else {
			this.searchCustomer = null;
		    }
		}
	    }
	}

	OPRP05MeasurementSearchConfiguration c = new OPRP05MeasurementSearchConfiguration();
	c.setNumResults(this.numberOfShownResults);
	c.setNumResults(this.numberOfShownResults);
	c.setName(this.searchName);
	c.setDepartment(this.searchDepartment);
	c.setValidity(this.searchValidity);
	c.setCustomer(this.searchCustomer);
	c.setMeasurementState(this.searchState);
	// The search period is set from the start and after each date filter, but not after a reset.
	if (this.searchDate != null) {
	    c.setSearchPeriod(this.searchDate);
	}

	// A sort column is only set when one is recorded; otherwise the configuration keeps its own
	// sort column.
	if (this.currentColumnAttribute != null) {
	    c.setSortColumn(this.currentColumnAttribute);
	}

	if (this.isAsc) {
	    c.setSortDirection(SortDirection.ASCENDING);
	} else {
	    c.setSortDirection(SortDirection.DESCENDING);
	}

	// The pagination shows 1-based pages while the configuration takes a zero-based page number,
	// so page 3 becomes 2. Any other source, such as a filter change, restarts at the first page.
	if (source == this.pagination) {
	    c.setPageNumber(this.pagination.getCurrentPage() - 1);
	} else {
	    c.setPageNumber(0);
	}

	// Clamps to the first page, for example when the pagination reports page 0 and the subtraction
	// gives -1.
	if (c.getPageNumber() < 0) {
	    c.setPageNumber(0);
	}

	return c;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> affixNode) {
	super.remoteObjectLoaded(affixNode);

	// refreshPossibleValues replaces the entries with the loaded list, so "All" is appended again
	// and reselected; any earlier selection returns to All.
	this.departments.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
	this.departments.addItem(Words.All);
	this.departments.setSelectedItem(Words.All);

	this.states.refreshPossibleValues(NodeToolkit.getAffixList(OPRP05MeasurementStateE.class));
	this.states.addItem(Words.All);
	this.states.setSelectedItem(Words.All);
    }

    @Override
    public SearchAlgorithm<OPRP05MeasurementLight> getSearchAlgorithm() {
	return SearchAlgorithmRegistry.getSearchAlgorithm(OPRP05MeasurementSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
	    final RowModel<OPRP05MeasurementLight> model) {
	try {
	    // Smart screens are offered only for rows whose node holds a value; any exception thrown
	    // while inspecting the model counts as not allowed.
	    if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
		return false;
	    }
	} catch (Exception e) {
	    return false;
	}
	return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
	return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<OPRP05MeasurementLight> getRowEditorFactory() {
	// Builds a separate editor for every opened row; createProvider is told whether the row is the
	// add row.
	return model -> {
	    RowEditor<OPRP05MeasurementLight> rowEditor = new MessageProvidedRowEditor<>(model, ""); //$NON-NLS-1$
	    RDProvider p = createProvider(model.isAddRow());

	    final QualitySettingsComplete settings = NodeToolkit.getAffixClass(QualitySettingsComplete.class)
		    .getValue();

	    // Only an explicit TRUE for getUseCCP02Generator selects SpecificationDetailsPanel; false
	    // or null selects SpecificationDetailsPanel2.
	    if (Boolean.TRUE.equals(settings.getUseCCP02Generator())) {
		SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
		rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
		rowEditor.addToFocusQueue(d1);
	    } else {
		SpecificationDetailsPanel2 d1 = new SpecificationDetailsPanel2(rowEditor, p);
		rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
		rowEditor.addToFocusQueue(d1);
	    }

	    // Called after the detail panel has been added and queued for focus.
	    rowEditor.allInstalled();

	    rowEditor.setVisibleContainer(getTable());
	    return rowEditor;
	};
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
	// A new handler is created on each call and bound to the current loadingId.
	return new OPRP05MeasurementModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
	List<TableColumnInfo> columns = new ArrayList<>();

	// The list order is the column order of the table.
	columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, //$NON-NLS-1$
		null, OPRP05MeasurementLight_.oprpState, TableColumnInfo.state3WithExpandWidth));
	columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null, OPRP05MeasurementLight_.name, //$NON-NLS-1$
		150, Integer.MAX_VALUE, 150));
	columns.add(new TableColumnInfo(Words.ProductionDate, "", DateConverter.class, //$NON-NLS-1$
		OPRP05_MEASUREMENT_COLUMN.DATE, OPRP05MeasurementLight_.productionDate,
		TableColumnInfo.dateColumnWidth));
	// The department is read through a path string that joins the baseConfig and department
	// attribute names with "#" and "-", and it is shown through DepartmentConverter.
	columns.add(new TableColumnInfo(Words.Department, "", DepartmentConverter.class, //$NON-NLS-1$
		null, "#" + OPRP05MeasurementLight_.baseConfig.getName() + "-" //$NON-NLS-1$ //$NON-NLS-2$
			+ OPRP05ConfigComplete_.department.getName(),
		150));

	// The flight period column is twice the standard period column width.
	columns.add(new TableColumnInfo(Words.FlightPeriod, "", PeriodConverter.class, null, //$NON-NLS-1$
		OPRP05MeasurementLight_.period, TableColumnInfo.periodColumnWidth * 2));

	return columns;
    }
}
