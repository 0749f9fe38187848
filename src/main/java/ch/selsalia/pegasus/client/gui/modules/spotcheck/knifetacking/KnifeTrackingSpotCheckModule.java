/*
 * A table screen that lists knife spot-check reviews, with a filter chain for name text, an
 * optional date period, a yes/no state and a department. Each filter change goes to
 * getModuleSearchParameters. It caches the changed value in a field and then builds a fresh search
 * configuration from all cached filters plus the sort direction and page number. Searches run
 * asynchronously through the registered remote search algorithm. The department combo box stays
 * empty until remoteObjectLoaded fills it with cost centers from the affix list and selects the
 * "All" entry. Each row editor holds a single specification details panel; rows cannot be deleted,
 * and undo and redo do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.spotcheck.knifetacking.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.KnifeTrackingSpotCheckSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KnifeTrackingSpotCheckAccess;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSpotCheckReviewSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.KnifeSpotCheckReviewSearchConfiguration.KNIFE_SPOT_CHECK_REVIEW_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.knife.KnifeSpotCheckReviewLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class KnifeTrackingSpotCheckModule
		extends
			ScreenTableView<KnifeSpotCheckReviewLight, KnifeSpotCheckReviewSearchConfiguration.KNIFE_SPOT_CHECK_REVIEW_COLUMN>
		implements
			ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys that identify which filter changed in getModuleSearchParameters.
	 */
	private static final String FILTER_NAME = "name_number_filter";

	private static final String FILTER_PERIOD = "period_filter";

	private static final String FILTER_STATE = "state_filter";

	private static final String FILTER_DEPARTMENT = "department_filter";

	/**
	 * The last filter values received, kept between calls so each new search combines every active
	 * filter.
	 */
	private String searchFilter;

	private TitledPeriodEditor periodSearchFilter;

	/**
	 * null means no state restriction.
	 */
	private Boolean stateFilter;

	private InternalCostCenterComplete costCenterFilter;

	private ComboBox stateBox;

	private ComboBox departmentBox;

	public KnifeTrackingSpotCheckModule() {
		super(KnifeSpotCheckReviewLight.class);
		// Switches the base table to asynchronous searching.
		this.isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returns early if the module was already killed, so super.kill runs at most once.
		if (this.isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public boolean isDeletable(RowModel<KnifeSpotCheckReviewLight> model) {
		return false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return KnifeTrackingSpotCheckAccess.MODULE_KNIFE_SPOT_CHECK;
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	/**
	 * This cast only holds while the table uses the handler from getModuleDataHandler.
	 */
	public KnifeTrackingSpotCheckModuleDataHandler getDataHandler() {
		return (KnifeTrackingSpotCheckModuleDataHandler) this.getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default configuration sets the sortedColumn property, built from the name column
		// constant.
		c.addProperty(
				"sortedColumn",
				KNIFE_SPOT_CHECK_REVIEW_COLUMN.NAME + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");

		// The period editor starts at the default search period but unchecked, and commits its
		// value when it loses focus.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodEditor = this.filterChain.addPeriodSelection(FILTER_PERIOD,
				p.getStartDate(), p.getEndDate(), Words.Date, true);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);
		periodEditor.setCommitOnFocusLost(true);

		this.stateBox = ComboBoxFactory.getYesNoComboBox(true);

		// Created with no values; remoteObjectLoaded fills it later.
		this.departmentBox = new ComboBox(null, null,
				ConverterRegistry.getConverter(CostCenterConverter.class));

		this.filterChain.addSelectionComboBox(this.stateBox, 150, FILTER_STATE, Words.State, Words.All);
		this.filterChain.addSelectionComboBox(this.departmentBox, 150, FILTER_DEPARTMENT, Words.Department,
				Words.All);

		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<KnifeSpotCheckReviewLight, KNIFE_SPOT_CHECK_REVIEW_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// Reset clears all four cached filters; the search text becomes an empty string, not null.
		if (isReset) {
			this.searchFilter = "";
			this.stateFilter = null;
			this.periodSearchFilter = null;
			this.costCenterFilter = null;
		}
		else if (name == FILTER_NAME) {
			this.searchFilter = (String) value;
		}
		else if (name == FILTER_PERIOD) {
			this.periodSearchFilter = (TitledPeriodEditor) value;
		}
		else if (name == FILTER_STATE) {
			// Any value that is not a Boolean, such as the "All" entry, removes the state
			// restriction.
			if (value instanceof Boolean) {
				this.stateFilter = (Boolean) value;
			}
			else {
				this.stateFilter = null;
			}
		}
		else if (name == FILTER_DEPARTMENT) {
			// The department arrives either wrapped in a node or as a plain cost center; anything
			// else, such as "All", clears it.
			if (value instanceof Node) {
				this.costCenterFilter = ((Node<InternalCostCenterComplete>) value).getValue();
			}
			else if (value instanceof InternalCostCenterComplete) {
				this.costCenterFilter = (InternalCostCenterComplete) value;
			}
			else {
				this.costCenterFilter = null;
			}
		}
		// A new configuration is filled from the cached fields, so filters set in earlier calls
		// stay in effect.
		KnifeSpotCheckReviewSearchConfiguration c = new KnifeSpotCheckReviewSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchFilter);
		c.setState(this.stateFilter);
		c.setDepartment(this.costCenterFilter);

		// A period is set only while a period editor is cached; after a reset none is sent.
		if (this.periodSearchFilter != null) {
			c.setPeriod(this.periodSearchFilter.getPeriod());
		}
		c.setNumResults(this.numberOfShownResults);
		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		}
		else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are 1-based and the configuration is 0-based, so page 3 becomes 2. Any
		// other source restarts at the first page.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		}
		else {
			c.setPageNumber(0);
		}
		// Keeps the page at 0 or above, for example when the pagination reports page 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public SearchAlgorithm<KnifeSpotCheckReviewLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry
				.getSearchAlgorithm(KnifeTrackingSpotCheckSearchAlgorithm.class);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Rebuilds the department choices from the loaded cost centers, then appends "All" and
		// selects it.
		List<InternalCostCenterComplete> costCenters = NodeToolkit.getAffixList(
				InternalCostCenterComplete.class).getValue();
		this.departmentBox.refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(costCenters, false));
		this.departmentBox.addItem(Words.All);
		this.departmentBox.setSelectedItem(Words.All);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<KnifeSpotCheckReviewLight> model) {
		// A null model yields false; any other model allows the smart screen.
		if (model == null) {
			return false;
		}
		KnifeSpotCheckReviewLight ab = (KnifeSpotCheckReviewLight) model.getNode().getValue();
		return model != null;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<KnifeSpotCheckReviewLight> getRowEditorFactory() {
		return new RowEditorFactory<KnifeSpotCheckReviewLight>() {

			@Override
			public RowEditor<KnifeSpotCheckReviewLight> getRowEditor(RowModel<KnifeSpotCheckReviewLight> model) {
				// Builds one editor per row. The rights provider depends on whether the row is the
				// add row, and the details panel fills cell 0,0 with full horizontal weight.
				// allInstalled is called only after the panel is added.
				RowEditor<KnifeSpotCheckReviewLight> rowEditor = new MessageProvidedRowEditor<KnifeSpotCheckReviewLight>(
						model, "");
				RDProvider p = KnifeTrackingSpotCheckModule.this.createProvider(model
						.isAddRow());
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor,
						p);

				rowEditor.add(d1, new TableLayoutConstraint(
						0, 0, 1.0, 0.0));

				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(KnifeTrackingSpotCheckModule.this.getTable());
				return rowEditor;
			}

		};

	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler gets the current loading id and this module.
		return new KnifeTrackingSpotCheckModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Four columns in order: state, name, date and department. Each column maps a search
		// column to a field of the light review, with a converter and a width constant; the
		// department column is twice the date width.
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();

		info.add(new TableColumnInfo(Words.State, "", BooleanConverter.class,
				KNIFE_SPOT_CHECK_REVIEW_COLUMN.STATE, KnifeSpotCheckReviewLight_.valid,
				TableColumnInfo.numberColumnWithExpandWidth));

		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				KNIFE_SPOT_CHECK_REVIEW_COLUMN.NAME, KnifeSpotCheckReviewLight_.name,
				TableColumnInfo.dateTimeColumnWidth));

		info.add(new TableColumnInfo(Words.Date, "", DateTimeConverter.class,
				KNIFE_SPOT_CHECK_REVIEW_COLUMN.PERIOD,
				KnifeSpotCheckReviewLight_.spotCheckDay, TableColumnInfo.dateColumnWidth));

		info.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class,
				KNIFE_SPOT_CHECK_REVIEW_COLUMN.DEPARTMENT,
				KnifeSpotCheckReviewLight_.department, TableColumnInfo.dateColumnWidth * 2));
		return info;
	}

}
