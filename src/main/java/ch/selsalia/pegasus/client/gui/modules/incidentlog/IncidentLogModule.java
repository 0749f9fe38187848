/*
 * Shows the incident log as a paged, sortable table of incident log summaries, with a filter bar
 * above it and a row editor made of detail panels. createFilterChain builds the filter widgets.
 * Each filter change calls getModuleSearchParameters with that filter's key and value; the method
 * updates one remembered filter field and then builds a new IncidentLogSearchConfiguration from
 * all of them, so filters combine across calls. Results come from the registered remote incident
 * log search algorithm. After remote data loads, remoteObjectLoaded fills the department filter;
 * rows can never be deleted.
 */
package ch.selsalia.pegasus.client.gui.modules.incidentlog;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IncidentDecisionEConverter;
import ch.selsalia.pegasus.client.converter.IncidentStateEConverter;
import ch.selsalia.pegasus.client.converter.IncidentTypeEConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.DocAttachmentPanel;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.FACDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.ImageAttachmentPanel;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.NotificationPanel;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.PRPDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.incidentlog.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.IncidentLogSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentDecisionE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight_;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentStateE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.IncidentLogAccess;
import ch.selsalia.pegasus.server.core.dtos.search.IncidentLogSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.IncidentLogSearchConfiguration.INCIDENT_LOG_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class IncidentLogModule extends ScreenTableView<IncidentLogLight, INCIDENT_LOG_COLUMN> implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys, passed to the filter chain when each widget is added. getModuleSearchParameters
	 * compares the incoming name with these constants using ==, so a caller must pass these same
	 * String instances, not equal copies.
	 */
	private static final String FILTER_NAME = "name_number_filter";
	private static final String FILTER_PERIOD = "period_filter";
	private static final String FILTER_STATE = "state_filter";
	private static final String FILTER_DECISION = "decision_filter";
	private static final String FILTER_TYPE = "type_filter";
	private static final String FILTER_DEPARTMENT = "department_filter";
	private static final String FILTER_CUSTOMER = "customer_filter";

	/**
	 * Remembered filter values that persist between calls. One call changes at most one of them,
	 * but every call sends all of them. A null value means that criterion is not applied.
	 */
	private String searchFilter;
	private TitledPeriodEditor periodSearchFilter;
	private IncidentStateE stateFilter;
	private IncidentDecisionE decisionFilter;
	private IncidentTypeE typeFilter;
	private CostCenterComplete costCenterFilter;
	private CustomerLight customerFilter;

	/**
	 * Kept as fields so that remoteObjectLoaded can refill departmentBox and
	 * getModuleSearchParameters can read the current periodSearchMode selection.
	 */
	private ComboBox stateBox;
	private ComboBox decisionBox;
	private ComboBox typeBox;
	private ComboBox departmentBox;
	private ComboBox periodSearchMode;

	public IncidentLogModule() {
		super(IncidentLogLight.class);
		// Turns off the inherited synchronous-search flag for this screen.
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Makes repeated kill calls do nothing, so super.kill runs at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(RowModel<IncidentLogLight> model) {
		// Incident log rows are never deletable from this table, whatever the row.
		return false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return IncidentLogAccess.MODULE_INCIDENT_LOG;
	}

	public IncidentLogModuleDataHandler getDataHandler() {
		// The cast works because getModuleDataHandler always creates an
		// IncidentLogModuleDataHandler.
		return (IncidentLogModuleDataHandler) getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default configuration sorts on the NUMBER column. The column and a boolean flag are
		// packed into one string, separated by "<>".
		c.addProperty("sortedColumn", //$NON-NLS-1$
				INCIDENT_LOG_COLUMN.NUMBER + "<>true"); //$NON-NLS-1$
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NAME, Words.Name, ""); //$NON-NLS-1$

		// These item texts must match the literals compared in getModuleSearchParameters.
		// Selecting "All" leaves the incident/report date flag unset.
		this.periodSearchMode = new ComboBox();
		this.periodSearchMode.addItem(Words.All);
		this.periodSearchMode.addItem("Incident Date");
		this.periodSearchMode.addItem("Report Date");
		PeriodComplete defaultPeriod = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, defaultPeriod.getStartDate(),
				defaultPeriod.getEndDate(), Words.Date, true);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setComboBox(this.periodSearchMode);
		periodEditor.setComboBoxWidth(120);
		periodEditor.setCheckBoxChecked(false);
		periodEditor.setCommitOnFocusLost(true);

		stateBox = ComboBoxFactory.getIncidentState(true);
		decisionBox = ComboBoxFactory.getIncidentDecision(true);
		typeBox = ComboBoxFactory.getIncidentType(true);
		// Created with no items and only a cost center converter. Its items are filled in later by
		// remoteObjectLoaded, once the cost center list has loaded.
		departmentBox = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		// Each combo box is 150 wide and has an "All" entry. Choosing it sends a value that is not
		// the expected enum type, so the matching filter field is set back to null.
		filterChain.addSelectionComboBox(stateBox, 150, FILTER_STATE, Words.State, Words.All);
		filterChain.addCustomerSearchField(FILTER_CUSTOMER);
		filterChain.addSelectionComboBox(decisionBox, 150, FILTER_DECISION, Words.Decision, Words.All);
		filterChain.addSelectionComboBox(typeBox, 150, FILTER_TYPE, Words.Type, Words.All);
		filterChain.addSelectionComboBox(departmentBox, 150, FILTER_DEPARTMENT, Words.Department, Words.All);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<IncidentLogLight, INCIDENT_LOG_COLUMN> getModuleSearchParameters(Object name, Object value, boolean isReset,
			boolean getEmptyConfig, Component source) {
		// Reset clears every remembered filter. The search text becomes "" rather than null, so it
		// later fails integer parsing and is sent as an empty name. periodSearchMode keeps its
		// selection.
		if (isReset) {
			this.searchFilter = ""; //$NON-NLS-1$
			this.stateFilter = null;
			this.periodSearchFilter = null;
			this.decisionFilter = null;
			this.typeFilter = null;
			this.costCenterFilter = null;
			this.customerFilter = null;
		}
		else if (name == FILTER_NAME) {
			// The raw text is stored here; it is parsed as a number or a name further down.
			this.searchFilter = (String) value;
		}
		else if (name == FILTER_PERIOD) {
			this.periodSearchFilter = (TitledPeriodEditor) value;
		}
		else if (name == FILTER_STATE) {
			// Any value that is not an IncidentStateE, such as the "All" entry, removes the state
			// criterion.
			if (value instanceof IncidentStateE) {
				this.stateFilter = (IncidentStateE) value;
			}
			else {
				this.stateFilter = null;
			}
		}
		else if (name == FILTER_CUSTOMER) {
			// A customer can arrive either as the object itself or wrapped in a Node from the
			// search field. Both forms are unwrapped, and any other value clears the customer
			// filter.
			if (value instanceof CustomerReference) {
				this.customerFilter = (CustomerLight) value;
			}
			else if (value instanceof Node<?>) {
				Object nodeValue = ((Node<?>) value).getValue();
				if (nodeValue instanceof CustomerLight) {
					this.customerFilter = (CustomerLight) nodeValue;
				}
				else {
					this.customerFilter = null;
				}
			}
			else {
				this.customerFilter = null;
			}
		}
		else if (name == FILTER_DECISION) {
			if (value instanceof IncidentDecisionE) {
				this.decisionFilter = (IncidentDecisionE) value;
			}
			else {
				this.decisionFilter = null;
			}
		}
		else if (name == FILTER_TYPE) {
			if (value instanceof IncidentTypeE) {
				this.typeFilter = (IncidentTypeE) value;
			}
			else {
				this.typeFilter = null;
			}
		}
		else if (name == FILTER_DEPARTMENT) {
			// Department combo items are Nodes created in remoteObjectLoaded, so the cost center
			// is taken from the node value. A bare internal cost center is also accepted, and
			// anything else, including "All", clears the filter.
			if (value instanceof Node<?>) {
				this.costCenterFilter = (CostCenterComplete) ((Node<?>) value).getValue();
			}
			else if (value instanceof InternalCostCenterComplete) {
				this.costCenterFilter = (InternalCostCenterComplete) value;
			}
			else {
				this.costCenterFilter = null;
			}
		}

		// A new configuration is built on every call from the remembered fields. It is never
		// updated in place.
		IncidentLogSearchConfiguration c = new IncidentLogSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		// The text is treated as an incident number when it parses. For example, "42" sets number
		// 42 and no name. Text such as "Smith" or "" throws NumberFormatException and is sent as
		// the name instead.
		try {
			c.setNumber(Integer.valueOf(this.searchFilter));
		}
		catch (Exception e) {
			c.setName(this.searchFilter);
		}
		// The period is sent only after a period event has stored the editor. After a reset it
		// stays null until the next period change.
		if (this.periodSearchFilter != null) {
			PeriodComplete period = new PeriodComplete(this.periodSearchFilter.getStartDate(), this.periodSearchFilter.getEndDate());
			c.setPeriod(period);
		}
		// Only the two date-mode texts set the flag. With "All" selected, the configuration's own
		// default for searchIncidentDate is left untouched.
		if (this.periodSearchMode != null) {
			if (this.periodSearchMode.getSelectedItem().equals("Incident Date")) {
				c.setSearchIncidentDate(true);
			}
			else if (this.periodSearchMode.getSelectedItem().equals("Report Date")) {
				c.setSearchIncidentDate(false);
			}
		}
		c.setState(this.stateFilter);
		c.setDecision(this.decisionFilter);
		c.setType(this.typeFilter);
		c.setDepartment(this.costCenterFilter);
		c.setCustomer(this.customerFilter);

		// currentColumnAttribute and isAsc are inherited sort state. With no sort column set, only
		// the direction is sent.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Only an event from the pagination control keeps the current page; any filter change
		// starts again at the first page. Pagination counts from 1 and the configuration from 0,
		// so UI page 3 becomes page number 2.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		// Guards against a pagination page of 0, which would give -1 and is clamped to 0 here.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public SearchAlgorithm<IncidentLogLight> getSearchAlgorithm() {
		// Looks up the remote incident log search through the registry rather than creating a new
		// instance.
		return SearchAlgorithmRegistry.getSearchAlgorithm(IncidentLogSearchAlgorithm.class);
	}

	/**
	 * Undo and redo do nothing on this screen.
	 */
	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// The cost center list comes from the node toolkit's affix list. Its value is cast
		// unchecked to a list of CostCenterComplete.
		Node<?> costCenterList = NodeToolkit.getAffixList(CostCenterComplete.class);
		List<CostCenterComplete> costCenters = (List) costCenterList.getValue();
		// only internal cost centers flagged as incident departments are offered in the filter
		List<CostCenterComplete> filtered = new ArrayList<CostCenterComplete>();
		for (CostCenterComplete costCenter : costCenters) {
			// Boolean.TRUE.equals treats a null incidentDepartment flag as false, so such cost
			// centers are left out without a NullPointerException.
			if (costCenter instanceof InternalCostCenterComplete && Boolean.TRUE.equals(((InternalCostCenterComplete) costCenter).getIncidentDepartment())) {
				filtered.add(costCenter);
			}
		}
		// refreshPossibleValues replaces the box contents with nodes of the filtered cost centers.
		// "All" is added afterwards so the refresh does not remove it, and selecting it starts
		// with no department filter.
		this.departmentBox.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(filtered, false));
		this.departmentBox.addItem(Words.All);
		this.departmentBox.setSelectedItem(Words.All);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<IncidentLogLight> model) {
		// A null model never allows smart screens; any non-null model allows them for every
		// screen.
		if (model == null) {
			return false;
		}
		IncidentLogLight incidentLog = (IncidentLogLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		// The table gets the single smart-icon configuration.
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<IncidentLogLight> getRowEditorFactory() {
		return new RowEditorFactory<IncidentLogLight>() {
			@Override
			public RowEditor<IncidentLogLight> getRowEditor(RowModel<IncidentLogLight> model) {
				// Builds a new editor for each row with an empty message. Every detail panel
				// shares this editor and one provider.
				MessageProvidedRowEditor<IncidentLogLight> rowEditor = new MessageProvidedRowEditor<IncidentLogLight>(model, ""); //$NON-NLS-1$
				// The provider is created with the row's add-row flag, so new rows and existing
				// rows can get different providers.
				RDProvider provider = createProvider(model.isAddRow());

				SpecificationDetailsPanel specificationPanel = new SpecificationDetailsPanel(rowEditor, provider);

				FACDetailsPanel facPanel = new FACDetailsPanel(rowEditor, provider);

				PRPDetailsPanel prpPanel = new PRPDetailsPanel(rowEditor, provider);

				ImageAttachmentPanel imageAttachmentPanel = new ImageAttachmentPanel(rowEditor, provider);

				DocAttachmentPanel docAttachmentPanel = new DocAttachmentPanel(rowEditor, provider);

				NotificationPanel notificationPanel = new NotificationPanel(rowEditor, provider);

				// Panels are stacked in one column in rows 0 to 5. Each takes full horizontal
				// weight and no vertical weight.
				rowEditor.add(specificationPanel, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(facPanel, new TableLayoutConstraint(0, 1, 1.0, 0.0));
				rowEditor.add(prpPanel, new TableLayoutConstraint(0, 2, 1.0, 0.0));
				rowEditor.add(imageAttachmentPanel, new TableLayoutConstraint(0, 3, 1.0, 0.0));
				rowEditor.add(docAttachmentPanel, new TableLayoutConstraint(0, 4, 1.0, 0.0));
				rowEditor.add(notificationPanel, new TableLayoutConstraint(0, 5, 1.0, 0.0));
				// allInstalled is called only after all six panels have been added, before the
				// editor is attached to the table.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());
				return rowEditor;
			}
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The module passes its current loadingId and itself to the handler; getDataHandler casts
		// back to this type.
		return new IncidentLogModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
		// Each column sets a header, a converter class, a sort key, a metamodel attribute and a
		// width. The FacNo, Customer and Description columns pass null as their sort key.
		info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, INCIDENT_LOG_COLUMN.NUMBER, IncidentLogLight_.number,
				TableColumnInfo.numberColumnWithExpandWidth));
		info.add(new TableColumnInfo(Words.FacNo, "", StringConverter.class, null, IncidentLogLight_.incidentFACNumber, TableColumnInfo.numberColumnWidth));
		info.add(new TableColumnInfo(Words.Type, "", IncidentTypeEConverter.class, INCIDENT_LOG_COLUMN.TYPE, IncidentLogLight_.type,
				TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.IncidentDate, "", DateConverter.class, INCIDENT_LOG_COLUMN.INCIDENT_DATE, IncidentLogLight_.incidentDate,
				TableColumnInfo.dateTimeColumnWidth));
		info.add(new TableColumnInfo(Words.State, "", IncidentStateEConverter.class, INCIDENT_LOG_COLUMN.STATE, IncidentLogLight_.state,
				TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.Customer, "", CustomerConverter.class, null, IncidentLogLight_.facCustomer, TableColumnInfo.customerCodeWidth));
		// The department column is twice the standard date column width, to fit cost center
		// labels.
		info.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class, INCIDENT_LOG_COLUMN.DEPARTMENT, IncidentLogLight_.causingDepartment,
				TableColumnInfo.dateColumnWidth * 2));
		info.add(new TableColumnInfo(Words.Decision, "", IncidentDecisionEConverter.class, INCIDENT_LOG_COLUMN.DECISION, IncidentLogLight_.decision,
				TableColumnInfo.dateColumnWidth));
		info.add(new TableColumnInfo(Words.Description, "", StringConverter.class, null, IncidentLogLight_.incidentDescription, 0, Integer.MAX_VALUE, 0));
		return info;
	}

}
