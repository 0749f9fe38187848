/*
 * Builds the overview screen for profit and loss records: a search filter chain, a sortable and
 * paged result table, and a row editor made of three detail panels. Each time a filter changes,
 * getModuleSearchParameters receives the change and stores it in one of the fields number, period
 * or state. It then builds a complete ProfitAndLossSearchConfiguration from all stored values
 * together with the inherited page, sort and result-count settings. The search runs through the
 * registered ProfitAndLossSearchAlgorithm. ProfitAndLossModuleDataHandler does the loading,
 * creating and saving for the rows.
 */
package ch.selsalia.pegasus.client.gui.modules.profitandloss;

import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.profitandloss.details.InvoiceDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.profitandloss.details.SageImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.profitandloss.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ProfitAndLossSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight;
import ch.selsalia.pegasus.server.core.dtos.profitandloss.ProfitAndLossLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProfitAndLossAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ProfitAndLossSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ProfitAndLossModule extends
		ScreenTableView<ProfitAndLossLight, ProfitAndLossSearchConfiguration.PROFIT_AND_LOSS_COLUMN> implements
		ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;
	/**
	 * These keys name the filters in createFilterChain and are matched again in
	 * getModuleSearchParameters, so both places must use the same constant.
	 */
	public final String FILTER_NUMBER_OR_NAME = "number";
	public final String FILTER_PERIOD = "period";
	public final String FILTER_STATE = "state";
	/**
	 * Holds the number filter text between calls. It is sent to the server as the number and also
	 * as the name.
	 */
	private String number;
	/**
	 * Last period picked in the period filter. It is cleared only when the filters are reset.
	 */
	private PeriodComplete period;
	/**
	 * Last state picked in the state filter. Null when no draft or accepted state is selected.
	 */
	private ModificationStateE state;

	public ProfitAndLossModule() {
		super(ProfitAndLossLight.class);
		// Clears the inherited isSynchronSearch flag for this module.
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ProfitAndLossAccess.MODULE_PROFIT_AND_LOSS;
	}

	@Override
	public boolean isDeletable(RowModel<ProfitAndLossLight> model) {
		return true;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		return new FilterChainConfiguration();
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NUMBER_OR_NAME, Words.Number, "");

		filterChain.addSelectionComboBox(
				ComboBoxFactory.getModificationStateComboBox(true), 110,
				FILTER_STATE, Words.State, Words.All);

		// The period starts as today to today. Its check box is enabled but left unchecked, and a
		// value is committed when focus leaves the editor.
		TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(
				FILTER_PERIOD, new Date(System.currentTimeMillis()), new Date(
						System.currentTimeMillis()), Words.Date, false);
		periodEditor.setCheckBoxEnabled();
		periodEditor.setCheckBoxChecked(false);
		periodEditor.setCommitOnFocusLost(true);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ProfitAndLossLight, ProfitAndLossSearchConfiguration.PROFIT_AND_LOSS_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig,
			Component source) {
		// A reset clears all three stored filters, so the configuration built below carries only
		// paging, sorting and the result count.
		if (isReset) {
			number = null;
			period = null;
			state = null;
		} else {
			// Each call carries only the filter that changed. The other fields keep their earlier
			// values, so the configuration always combines every active filter.
			if (name != null) {
				if (name.equals(FILTER_NUMBER_OR_NAME)) {
					number = (String) value;
				} else if (name.equals(FILTER_PERIOD)) {
					period = ((TitledPeriodEditor) value).getPeriod();
				} else if (name.equals(FILTER_STATE)) {
					// Only the Draft and Accepted labels map to a state. Any other label, such as
					// the All entry, sets state to null.
					if (value.equals(Words.Draft)) {
						state = ModificationStateE.DRAFT;
					} else if (value.equals(Words.Accepted)) {
						state = ModificationStateE.ACCEPTED;
					} else {
						state = null;
					}
				}
			}
		}

		ProfitAndLossSearchConfiguration c = new ProfitAndLossSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setPeriod(period);
		c.setState(state);
		// Integer.valueOf throws NumberFormatException for both null and non-numeric text. For
		// example, "42" sets number 42, while "abc" or null sets number null. The name always gets
		// the raw text.
		try {
			c.setNumber(Integer.valueOf(number));
		} catch (NumberFormatException e) {
			c.setNumber(null);

		}
		c.setName(number);
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// The pagination control counts pages from 1 and the configuration counts from 0, so page
		// 3 becomes index 2. A search started by any other source goes back to the first page.
		if (source == pagination) {
			c.setPageNumber((pagination.getCurrentPage() - 1));
		} else {
			c.setPageNumber(0);
		}
		// Clamps the index to 0, for example when the pagination reports page 0, which would give
		// -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<ProfitAndLossLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ProfitAndLossSearchAlgorithm.class);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<ProfitAndLossLight> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<ProfitAndLossLight> getRowEditorFactory() {
		// Builds a fresh editor for each opened row. The three panels share one RDProvider, which
		// is created according to whether the row is the add row.
		return model -> {
			final RowEditor<ProfitAndLossLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());

			final SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			final InvoiceDetailsPanel d2 = new InvoiceDetailsPanel(rowEditor, p);
			final SageImportDetailsPanel d3 = new SageImportDetailsPanel(rowEditor, p);

			// Stacks the panels in rows 0 to 2 of a single column. Each one takes the full
			// horizontal weight and no extra vertical space.
			rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
			rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
			rowEditor.add(d3, new TableLayoutConstraint(0, 2, 1.0, 0.0));

			// Focus moves through the panels in the same top-to-bottom order they are shown.
			// allInstalled is called only after every panel has been added and queued.
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);
			rowEditor.addToFocusQueue(d3);
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}



	@Override
	protected IDataHandler getModuleDataHandler() {
		return new ProfitAndLossModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<>();
		// Four columns: number, a state column with an empty header, name, and period. Only the
		// name column may grow up to Integer.MAX_VALUE wide. The state column passes null where
		// the other columns give their sort key.
		columns.add(new TableColumnInfo(Words.NoNumber, "",
				IntegerConverter.class,
				ProfitAndLossSearchConfiguration.PROFIT_AND_LOSS_COLUMN.NUMBER,
				ProfitAndLossLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.EmptyString, "",
				DefaultObject2ObjectConverter.class, null,
				ProfitAndLossLight_.plState, TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				ProfitAndLossSearchConfiguration.PROFIT_AND_LOSS_COLUMN.NAME, ProfitAndLossLight_.name,
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, Integer.MAX_VALUE));
		columns.add(new TableColumnInfo(Words.Period, "",
				PeriodConverter.class,
				ProfitAndLossSearchConfiguration.PROFIT_AND_LOSS_COLUMN.PERIOD,
				ProfitAndLossLight_.plPeriod, TableColumnInfo.periodColumnWidth,
				TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
		return columns;
	}

}
