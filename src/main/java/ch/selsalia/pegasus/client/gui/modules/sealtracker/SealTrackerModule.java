/*
 * Seal tracker overview screen. It shows a table of SealComplete rows with seal number, color and
 * type columns, and a filter chain with one seal-number search field plus a reset button. Its row
 * editor shows specification and associated-data details side by side. Each filter event goes
 * through getModuleSearchParameters, which keeps the last seal-number text in a field. It then
 * builds a SealSearchConfiguration from that text, the view's page size, sort column, sort
 * direction and pagination page. Data operations go to SealTrackerModuleDataHandler and searches
 * to the registered SealSearchAlgorithm. Undo and redo do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.sealtracker;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.SealTypeConverter;
import ch.selsalia.pegasus.client.gui.modules.sealtracker.details.AssociatedDataDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.sealtracker.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SealSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SealAccess;
import ch.selsalia.pegasus.server.core.dtos.search.SealSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SealSearchConfiguration.SEAL_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.SealComplete_;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class SealTrackerModule extends ScreenTableView<SealComplete, SEAL_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Key of the seal-number search field. getModuleSearchParameters compares the incoming name
	 * with it using ==, so the event must carry this same String instance.
	 */
	private static final String FILTER_NUMBER = "matriculation_filter";

	/**
	 * Last seal-number filter text. It is kept across calls so that sort, page or other events
	 * still search with it, and it is cleared to null on reset.
	 */
	private String searchCriteria1 = null;

	public SealTrackerModule() {
		super(SealComplete.class);
		// Turns off the inherited synchronous-search flag for this screen.
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return SealAccess.MODULE_SEAL_TRACKER;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort property is the seal-number column name joined to true with "<>".
		c.addProperty("sortedColumn", SEAL_COLUMN.SEAL_NUMBER.toString() + "<>" + true);
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NUMBER, Words.SealNo, "");
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<SealComplete, SEAL_COLUMN> getModuleSearchParameters(Object name, Object value,
			boolean isReset, boolean emptyConfig, Component source) {
		// Reset clears the criterion. An event from any other source than the seal-number field
		// leaves the stored text as it was.
		if (isReset) {
			searchCriteria1 = null;
		} else {
			if (name == FILTER_NUMBER) {
				searchCriteria1 = (String) value;
			}
		}
		SealSearchConfiguration c = new SealSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setSealNumber(searchCriteria1);
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination is 1-based while the configuration is 0-based, so current page 3 becomes page
		// 2. Any other source restarts at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps the result, for example when the pagination's current page is 0 and the
		// subtraction yields -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	protected RowEditorFactory<SealComplete> getRowEditorFactory() {
		return new RowEditorFactory<SealComplete>() {

			@Override
			public RowEditor<SealComplete> getRowEditor(RowModel<SealComplete> model) {
				// The row editor gets an empty message string.
				RowEditor<SealComplete> rowEditor = new MessageProvidedRowEditor<SealComplete>(model, "");
				// The rights provider depends on whether the row being edited is a new one, and
				// both detail panels share it.
				RDProvider p = createProvider(model.isAddRow());
				SpecificationDetailsPanel details1 = new SpecificationDetailsPanel(rowEditor, p);
				AssociatedDataDetailsPanel details2 = new AssociatedDataDetailsPanel(rowEditor, p);
				CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
				// Each detail panel takes half the width and the full height, and the combined
				// paragraph fills the whole editor.
				c1.add(details1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
				c1.add(details2, new TableLayoutConstraint(1, 0, 0.5, 1.0));
				rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
				// Focus moves from specification to associated data, in the order queued.
				// allInstalled is called only after both panels are added.
				rowEditor.addToFocusQueue(details1);
				rowEditor.addToFocusQueue(details2);
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());
				return rowEditor;
			}
		};
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new SealTrackerModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<>();
		// The seal-number column has an unbounded middle size value, while the color column uses
		// one width value three times.
		columns.add(new TableColumnInfo(Words.SealNo, "", IntegerConverter.class, SEAL_COLUMN.SEAL_NUMBER,
				SealComplete_.sealNumber, TableColumnInfo.sealNumberColumnWithExpandWidth,
				Integer.MAX_VALUE, TableColumnInfo.sealNumberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.Color, "", ColorConverter.class, SEAL_COLUMN.SEAL_COLOR,
				SealComplete_.color,
				TableColumnInfo.colorColumnWidth, TableColumnInfo.colorColumnWidth, TableColumnInfo.colorColumnWidth));
		// The type column uses 90 for all three size values.
		columns.add(new TableColumnInfo(Words.Type, "", SealTypeConverter.class, SEAL_COLUMN.SEAL_TYPE,
				SealComplete_.type, 90, 90, 90));
		return columns;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Only delegates to the inherited handling.
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<SealComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(SealSearchAlgorithm.class);
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<SealComplete> model) {
		// Smart screens are allowed only when a row model exists and holds a SealComplete. A null
		// model gives false without calling getDTO.
		return model != null && model.getDTO(SealComplete.class) != null;
	}
}
