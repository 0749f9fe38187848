/*
 * Shows customs documents in a paged, sortable overview table with one free-text filter. Each row
 * editor holds a specification panel and a transaction panel. Filter and pagination events call
 * getModuleSearchParameters. It keeps the last filter text in a field and builds a
 * CustomsDocumentSearchConfiguration from that text, the inherited page size, the sort column and
 * direction, and the pagination state. The registered CustomsDocSearchAlgorithm runs that
 * configuration with isSynchronSearch set to false. Undo and redo do nothing.
 */
package ch.selsalia.pegasus.client.gui.modules.customsdocument;

import ch.selsalia.pegasus.client.converter.CustomsDocumentTypeConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.gui.modules.customsdocument.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.customsdocument.details.TransactionDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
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
import ch.selsalia.pegasus.client.search.impls.remote.CustomsDocSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.CustomsDocumentAccess;
import ch.selsalia.pegasus.server.core.dtos.search.CustomsDocumentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.CustomsDocumentSearchConfiguration.CUSTOMS_DOC_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class CustomsDocumentModule extends
		ScreenTableView<CustomsDocumentComplete, CUSTOMS_DOC_COLUMN>
		implements ch.selsalia.pegasus.client.gui.modules.Module {

	private static final long serialVersionUID = 1L;
	private static final String FILTER_NAME = "number_filter";
	private static final String FILTER_TYPE = "type";
	private static final String FILTER_DATE = "date";
	/**
	 * The last text entered in the filter is kept so that later sort or page requests reuse it
	 * until a reset clears it.
	 */
	private String searchCriteria1 = null;
	private CustomsDocumentTypeComplete searchCriteria2 = null;
	private PeriodComplete searchCriteria3 = null;

	public CustomsDocumentModule() {
		super(CustomsDocumentComplete.class);
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return CustomsDocumentAccess.MODULE_CUSTOMS;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sort is stored as the NAME column and a boolean joined by "<>".
		c.addProperty("sortedColumn", CUSTOMS_DOC_COLUMN.NAME
				+ "<>"
				+ true);
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		this.filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");
		this.filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<CustomsDocumentComplete, CustomsDocumentSearchConfiguration.CUSTOMS_DOC_COLUMN> getModuleSearchParameters(
			final Object name, final Object value, final boolean isReset,
			final boolean getEmptyConfig, final Component source) {
		if (isReset) {
			this.searchCriteria1 = null;
		} else if (name == FILTER_NAME) {
			this.searchCriteria1 = (String) value;

		}
		CustomsDocumentSearchConfiguration c = new CustomsDocumentSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchCriteria1);
		// When no column is selected, the configuration keeps its own default sort column.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination counts pages from 1 while the configuration counts from 0, so page 3 becomes
		// 2. Any other source, such as a filter edit, restarts at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}

		// The page is clamped at 0, so a current page of 0 gives -1 and is reset to 0.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}

		// A raw cast is used to fit the generic return type.
		return (ASearchConfiguration) c;

	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		super.remoteObjectLoaded(node);

	}

	@Override
	public SearchAlgorithm<CustomsDocumentComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(CustomsDocSearchAlgorithm.class);
	}

	@Override
	public void redo() {
		// not supported

	}

	@Override
	public void undo() {
		// not supported
	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<CustomsDocumentComplete> model) {
		return true;
	}

	/**
	 * @return Icon Configuration for table
	 */
	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<CustomsDocumentComplete> getRowEditorFactory() {

		return model -> {
			RowEditor<CustomsDocumentComplete> rowEditor = new MessageProvidedRowEditor<>(
					model, "");

			// One provider is built per editor and shared by both panels, and it depends on
			// whether the row is the add row.
			RDProvider p = createProvider(model.isAddRow());

			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(
					rowEditor, p);
			TransactionDetailsPanel d2 = new TransactionDetailsPanel(rowEditor,
					p);
			// The specification panel sits in cell 0 and the transaction panel in cell 1. Only the
			// transaction panel has a first weight of 1.0.
			rowEditor.add(d1, new TableLayoutConstraint(0, 0, 0.0, 1.0));
			rowEditor.add(d2, new TableLayoutConstraint(1, 0, 1.0, 1.0));
			// Focus moves from the specification panel to the transaction panel, matching their
			// layout order.
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);
			// allInstalled runs only after every panel and focus entry is added.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(getTable());

			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		return new CustomsDocumentModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() { 
		List<TableColumnInfo> columns = new ArrayList<>();

		// Only columns given a CUSTOMS_DOC_COLUMN value, here number and type, can be sorted.
		// Those with null cannot. A maximum of Integer.MAX_VALUE lets a column grow.
		columns.add(new TableColumnInfo(Words.Number, "", StringConverter.class, CUSTOMS_DOC_COLUMN.NAME,
				CustomsDocumentComplete_.customsDocumentId, 250, Integer.MAX_VALUE, 250));
		columns.add(new TableColumnInfo(Words.Type, "", CustomsDocumentTypeConverter.class, CUSTOMS_DOC_COLUMN.TYPE,
				CustomsDocumentComplete_.customsDocumentType,
				100, Integer.MAX_VALUE, 100));
		// The custom office column is fixed at 100 pixels because its minimum, maximum and
		// preferred widths are equal.
		columns.add(new TableColumnInfo(Words.CustomOffice, "", StringConverter.class, null,
				CustomsDocumentComplete_.customOffice, 100, 100, 100));
		columns.add(new TableColumnInfo(Words.Comment, "", StringConverter.class, null,
				CustomsDocumentComplete_.comment, 100, Integer.MAX_VALUE, 100));
		columns.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class, null,
				CustomsDocumentComplete_.creationDate, TableColumnInfo.dateColumnWidth,
				TableColumnInfo.dateColumnWidth, TableColumnInfo.dateColumnWidth));
		columns.add(new TableColumnInfo(Words.CreationUser, "", UserConverter.class, null,
				CustomsDocumentComplete_.creationUser, 100, Integer.MAX_VALUE, 100));

		return columns;
	}
}
