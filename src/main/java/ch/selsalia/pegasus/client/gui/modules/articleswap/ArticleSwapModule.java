/*
 * Shows article swap data imports in a paged, sortable table with filters for validity, performed
 * state and creation period, and opens row editors for them. Each filter event or reset goes
 * through getModuleSearchParameters, which updates three fields kept across calls and builds a
 * fresh search configuration from all of them. The search runs through the registered
 * ArticleSwapDataImportSearchAlgorithm. Loading, creating and saving rows is handed to the
 * ArticleSwapModuleDataHandler made in getModuleDataHandler. Once an import has been performed,
 * its row can no longer be deleted, performed again or resolved.
 */
package ch.selsalia.pegasus.client.gui.modules.articleswap;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.articleswap.detail.ArticleSwapEntryDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articleswap.detail.ConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.articleswap.detail.ConfigurationDetailsPanel2;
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
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ArticleSwapDataImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ArticleSwapAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ADataImportSearchConfiguration.DATA_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleSwapDataImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ArticleSwapModule extends ScreenTableView<ArticleSwapDataImportLight, DATA_IMPORT_COLUMN>
		implements Module {

	private static final long serialVersionUID = 1L;

	private static final String FILTER_DATE = "date_filter";

	private static final String FILTER_STATE = "state_filter";

	private static final String FILTER_PERFORMED = "performed_filter";

	/**
	 * Last chosen period; it stays null until the first reset or date filter event, and it is
	 * passed to the configuration as is.
	 */
	private PeriodComplete searchCriteria2 = null;

	/**
	 * Validity filter: null means All, true means Valid and false means NotAllMatched.
	 */
	private Boolean searchFilter;

	/**
	 * Performed filter: null means All, true means Performed and false means NotPerformed.
	 */
	private Boolean searchFilter2;

	public ArticleSwapModule() {
		super(ArticleSwapDataImportLight.class);
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returns early when the module is already killed, so the inherited teardown runs at most
		// once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ArticleSwapAccess.MODULE_ARTICLE_SWAP_DATA_IMPORT;
	}

	public ArticleSwapModuleDataHandler getDataHandler() {
		// The cast relies on the table model holding the handler that getModuleDataHandler
		// creates.
		return (ArticleSwapModuleDataHandler) getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {

		FilterChainConfiguration c = new FilterChainConfiguration();
		// The value joins the DATE column's string form with the text "<>true".
		c.addProperty("sortedColumn", "" + DATA_IMPORT_COLUMN.DATE + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {

		ComboBox b = ComboBoxFactory.getArticleSwapStateComboBox(true);
		// The key given here is what getModuleSearchParameters later receives as name.
		filterChain.addSelectionComboBox(b, 110, FILTER_STATE, Words.State, Words.All);

		ComboBox c = ComboBoxFactory.getArticleSwapStateComboBox2(true);
		filterChain.addSelectionComboBox(c, 110, FILTER_PERFORMED, Words.Performed, Words.All);

		// The period editor starts with the default search period; its checkbox is enabled but
		// left unchecked.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		TitledPeriodEditor periodSelection = filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(),
				p.getEndDate(), null, true);

		periodSelection.setCheckBoxEnabled();
		periodSelection.setCheckBoxChecked(false);
		periodSelection.setCommitOnFocusLost(true);

		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ArticleSwapDataImportLight, DATA_IMPORT_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset restores the default period and clears the state and performed filters.
		if (isReset) {
			searchCriteria2 = FilterChainConfiguration.getDefaultSearchPeriod();
			searchFilter = null;
			searchFilter2 = null;

		} else {
			// Names are compared by reference, so name must be the same String instance as the
			// constant. Equal compile-time literals are interned, but a string built at run time
			// would match no branch and change nothing.
			if (name == FILTER_DATE) {
				// Only the editor's start and end dates are copied into a new PeriodComplete.
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				searchCriteria2 = per;
			} else {

				if (name == FILTER_STATE) {

					// Any value other than the three listed leaves searchFilter unchanged; the
					// same holds for the performed filter below.
					if (Words.All.equals(value)) {
						searchFilter = null;
					} else if (Words.Valid.equals(value)) {
						searchFilter = true;

					} else if (Words.NotAllMatched.equals(value)) {
						searchFilter = false;
					}

				} else if (name == FILTER_PERFORMED) {
					if (Words.All.equals(value)) {
						searchFilter2 = null;
					} else if (Words.Performed.equals(value)) {
						searchFilter2 = true;

					} else if (Words.NotPerformed.equals(value)) {
						searchFilter2 = false;
					}
				}
			}

		}
		// The configuration is built from all stored fields, so a change to one filter keeps the
		// others as they were last set.
		ArticleSwapDataImportSearchConfiguration c = new ArticleSwapDataImportSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setPeriod(searchCriteria2);
		c.setImportValidity(searchFilter);
		c.setActionPerformed(searchFilter2);

		// With no sort column chosen, the configuration keeps its own default.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// The pagination control counts pages from 1 and the configuration from 0, so page 3
		// becomes 2. Any other source starts again at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps the page so that a current page of 0 gives -1 and is then reset to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(Node node) {
		super.remoteObjectLoaded(node);

	}

	@Override
	public SearchAlgorithm<ArticleSwapDataImportLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ArticleSwapDataImportSearchAlgorithm.class);
	}

	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ArticleSwapDataImportLight> model) {
		// The row's stored value decides which actions are offered; a row without a value allows
		// every screen.
		ArticleSwapDataImportLight ab = (ArticleSwapDataImportLight) model.getNode().getValue();

		if (ab != null) {
			// Performing needs importValidity to be exactly TRUE, so null counts as invalid, and
			// the import must not be performed yet.
			if (screen.getInvokingName().equals(ArticleSwapAccess.ACTION_ARTICLE_SWAP_PERFORM.getIdentifier())) {
				if (!Boolean.TRUE.equals(ab.getImportValidity())) {
					return false;
				} else if (Boolean.TRUE.equals(ab.getPerformed())) {
					return false;
				}
			}

			// Resolving and deleting are both refused once the import is performed.
			if (screen.getInvokingName().equals(ArticleSwapAccess.ACTION_ARTICLE_SWAP_RESOLVE.getIdentifier())) {
				if (Boolean.TRUE.equals(ab.getPerformed())) {
					return false;
				}
			}

			if (screen.getInvokingName().equals(ArticleSwapAccess.ACTION_DELETE_ITEM.getIdentifier())) {
				if (Boolean.TRUE.equals(ab.getPerformed())) {
					return false;
				}
			}
		}
		return model != null;
	}

	@Override
	public boolean isDeletable(RowModel<ArticleSwapDataImportLight> model) {
		// A row is deletable only if it has a value whose performed flag is not TRUE; a null flag
		// counts as not performed.
		ArticleSwapDataImportLight data = (ArticleSwapDataImportLight) model.getNode().getValue();
		if (data == null) {
			return false;
		} else {
			if (Boolean.TRUE.equals(data.getPerformed())) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {

		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<ArticleSwapDataImportLight> getRowEditorFactory() {
		return model -> {

			// A new row gets one configuration panel that fills the editor. An existing row stacks
			// ConfigurationDetailsPanel2 in row 0 with no vertical weight above the entry panel in
			// row 1, which takes the rest of the height.
			RowEditor<ArticleSwapDataImportLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());
			if (model.isAddRow()) {
				ConfigurationDetailsPanel d1 = new ConfigurationDetailsPanel(rowEditor, p);

				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0d, 1.0d));
				rowEditor.addToFocusQueue(d1);
			} else {

				ConfigurationDetailsPanel2 d1 = new ConfigurationDetailsPanel2(rowEditor, p);
				ArticleSwapEntryDetailsPanel d2 = new ArticleSwapEntryDetailsPanel(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0));

				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));
				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
			}

			// Called only after every panel has been added and queued for focus.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());
			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new ArticleSwapModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();

		// The fourth argument is the column's search key; columns given null have none.
		info.add(new TableColumnInfo(Words.Validity, "", BooleanConverter.class,
				DATA_IMPORT_COLUMN.IMPORT_VALIDITY, ArticleSwapDataImportLight_.importValidity,
				TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth,
				TableColumnInfo.state2WithExpandWidth));

		info.add(new TableColumnInfo(Words.Performed, "", BooleanConverter.class, null,
				ArticleSwapDataImportLight_.performed, TableColumnInfo.state2, TableColumnInfo.state2,
				TableColumnInfo.state2));

		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, null, ArticleSwapDataImportLight_.name, 100,
				Integer.MAX_VALUE, 200));

		info.add(
				new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class, DATA_IMPORT_COLUMN.DATE, ArticleSwapDataImportLight_.creationTime, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

		info.add(new TableColumnInfo(Words.CreationUser, "", UserConverter.class, null,
				ArticleSwapDataImportLight_.creationUser, 200, 200, 200));

		// Performed date uses the same DATE key as creation date, so sorting on either gives the
		// same sort column.
		info.add(new TableColumnInfo(Words.PerformedDate, "", DateTimeConverter.class, DATA_IMPORT_COLUMN.DATE,
				ArticleSwapDataImportLight_.performedTime, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

		info.add(new TableColumnInfo(Words.PerformedUser, "", UserConverter.class, null,
				ArticleSwapDataImportLight_.performedUser, 200, 200, 200));

		return info;
	}

}
