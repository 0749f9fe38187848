/*
 * Shows quality CCP configurations in a paged, sortable table with filters for name, validity
 * period, haul type and department, and opens a specification details editor for a row.
 * createFilterChain registers each filter under a key constant, and getModuleSearchParameters
 * matches the changed filter's key to update one of four stored criteria before it builds a
 * CCPConfigSearchConfiguration from all of them. remoteObjectLoaded fills the two combo boxes from
 * the client node toolkit after loading. Saving, master data loading and new rows are handled by
 * CCPConfigModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.quality.config.ccp;

import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.quality.config.ccp.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.CCPConfigSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.CCPConfigComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CCPConfigAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CCPConfigSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CCPConfigModule extends ScreenTableView<CCPConfigComplete, CCPConfigSearchConfiguration.CCP_CONFIG_COLUMN>
		implements Module {

	private static final long					serialVersionUID	= 1L;

	/**
	 * Filter keys shared by createFilterChain and getModuleSearchParameters; a filter whose key
	 * matches none of these leaves all criteria unchanged.
	 */
	public final String							FILTER_NAME			= "name";
	public final String							PERIOD				= "period";
	public final String							DEPARTMENT			= "department";
	public final String							HAUL_TYPE			= "haulType";

	/**
	 * Current search criteria, kept between calls so a change to one filter keeps the others; null
	 * means that criterion is not applied.
	 */
	private String								searchName;
	private PeriodComplete						period;
	private InternalCostCenterComplete			department;
	private FlightCategoryComplete				category;

	private ComboBox							departments;
	private ComboBox							categories;
	private TitledPeriodEditor					periodEditor;

	public CCPConfigModule() {
		super(CCPConfigComplete.class);
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return CCPConfigAccess.CCP_CONFIG_MODULE;
	}

	@Override
	public boolean isDeletable(final RowModel<CCPConfigComplete> model) {
		return false;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		return new FilterChainConfiguration();
	}

	@Override
	protected void createFilterChain(final long id) {
		// The period filter and this.period both start from the default search period, so the
		// first search matches what the filter shows.
		this.filterChain.addSearchField(this.FILTER_NAME, Words.NAME, "");

		/* Period Selection (start- and end-date) */
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period filter starts with the default search period, and this.period starts with the
		// same period, so the first search matches what the filter shows.
		this.period = p;
		this.periodEditor = this.filterChain.addPeriodSelection(this.PERIOD, p.getStartDate(), p.getEndDate(), "", true);
		this.periodEditor.setCommitOnFocusLost(true);
		this.periodEditor.setCheckBoxEnabled();
		this.periodEditor.setComboBoxWidth(100);

		// Both combo boxes start with only ALL selected; their real items are added in
		// remoteObjectLoaded.
		this.categories = new ComboBox();
		this.categories.addItem(Words.ALL);
		this.categories.setSelectedItem(Words.ALL);

		this.filterChain.addSelectionComboBox(this.categories, 90, this.HAUL_TYPE, Words.HAUL_TYPE, Words.ALL);

		this.departments = new ComboBox();
		this.departments.addItem(Words.ALL);
		this.departments.setSelectedItem(Words.ALL);

		this.filterChain.addSelectionComboBox(this.departments, 90, this.DEPARTMENT, Words.DEPARTMENT, Words.ALL);

		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<CCPConfigComplete, CCPConfigSearchConfiguration.CCP_CONFIG_COLUMN> getModuleSearchParameters(
			final Object name,
			final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
		// A reset sets every criterion to null, including the period, so the next search is
		// unrestricted rather than limited to the default period.
		if (isReset) {
			this.searchName = null;
			this.period = null;
			this.category = null;
			this.department = null;
		} else {
			if (name != null) {
				if (name.equals(this.FILTER_NAME)) {
					this.searchName = (String) value;
				} else if (name.equals(this.PERIOD)) {
					// For the period filter the value is the editor itself, so a new
					// PeriodComplete is built from its current start and end dates.
					TitledPeriodEditor ed = (TitledPeriodEditor) value;
					PeriodComplete per = new PeriodComplete();
					per.setStartDate(ed.getStartDate());
					per.setEndDate(ed.getEndDate());
					this.period = per;
				} else if (name.equals(this.DEPARTMENT)) {
					// The combo box may deliver the DTO itself or a Node wrapping it; any other
					// value, such as the ALL entry, clears the department criterion.
					if (value instanceof InternalCostCenterComplete) {
						this.department = (InternalCostCenterComplete) value;
					} else if (value instanceof Node) {
						this.department = ((Node<InternalCostCenterComplete>) value).getValue();
					} else {
						this.department = null;
					}
				} else if (name.equals(this.HAUL_TYPE)) {
					// Same unwrapping as for the department: DTO or Node gives a category,
					// anything else means no haul type filter.
					if (value instanceof FlightCategoryComplete) {
						this.category = (FlightCategoryComplete) value;
					} else if (value instanceof Node) {
						this.category = ((Node<FlightCategoryComplete>) value).getValue();
					} else {
						this.category = null;
					}
				}
			}
		}

		CCPConfigSearchConfiguration c = new CCPConfigSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchName);
		c.setFlightCategory(this.category);
		c.setDepartment(this.department);
		c.setPeriod(this.period);
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1 and the configuration from 0, so page 3
		// becomes 2; a search caused by any other control restarts at page 0.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps a pagination value of 0, which would give -1, back to the first page.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);
		// After refreshing the items from the cached lists, ALL is added and selected again so
		// each filter still offers and shows the unrestricted choice.
		this.categories.refreshPossibleValues(NodeToolkit.getAffixList(FlightCategoryComplete.class));
		this.categories.addItem(Words.ALL);
		this.categories.setSelectedItem(Words.ALL);
		this.departments.refreshPossibleValues(NodeToolkit.<InternalCostCenterComplete> getAffixList(InternalCostCenterComplete.class));
		this.departments.addItem(Words.ALL);
		this.departments.setSelectedItem(Words.ALL);
	}

	@Override
	public SearchAlgorithm<CCPConfigComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(CCPConfigSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<CCPConfigComplete> model) {
		try {
			// Smart screens are allowed only for a row whose model, node and node value are all
			// present; a missing value or any exception gives false.
			if (model != null && model.getNode() != null && model.getNode().getValue() != null) {
				return model != null;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.NONE;
	}

	@Override
	protected RowEditorFactory<CCPConfigComplete> getRowEditorFactory() {
		// Each opened row gets its own editor: the rights provider depends on whether this is the
		// add row, and allInstalled is called once the details panel is added and queued for
		// focus.
		return model -> {
			RowEditor<CCPConfigComplete> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());
			SpecificationDetailsPanel d = new SpecificationDetailsPanel(rowEditor, p);
			rowEditor.add(d, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.addToFocusQueue(d);

			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(CCPConfigModule.this.getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new CCPConfigModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<>();
		// Only name and period pass a sort column, so only those two columns map to a server side
		// sort; department and flight category pass null.
		columns.add(new TableColumnInfo(Words.NAME, "", StringConverter.class, CCPConfigSearchConfiguration.CCP_CONFIG_COLUMN.NAME,
				CCPConfigComplete_.name, 150, Integer.MAX_VALUE, 150));
		columns.add(new TableColumnInfo(Words.PERIOD, "", PeriodConverter.class, CCPConfigSearchConfiguration.CCP_CONFIG_COLUMN.PERIOD,
				CCPConfigComplete_.validity, TableColumnInfo.periodColumnWidth));
		columns.add(new TableColumnInfo(Words.DEPARTMENT, "", DepartmentConverter.class, null, CCPConfigComplete_.department, 150));
		columns.add(new TableColumnInfo(Words.FLIGHT_CATEGORY, "", FlightCategoryConverter.class, null,
				CCPConfigComplete_.flightCategory, 150));
		return columns;
	}
}
