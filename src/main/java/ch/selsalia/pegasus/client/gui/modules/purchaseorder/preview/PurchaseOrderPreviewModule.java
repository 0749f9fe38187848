/*
 * Builds the purchase order preview screen on the ScreenTableView framework by supplying its table
 * columns, a filter chain made of a state combo box and an optional date period, and a row editor
 * that combines the specification, log and order-creation detail panels. Filter events flow into
 * getModuleSearchParameters. It folds them into the period and state filter held on the module and
 * returns a PurchaseOrderPreviewSearchConfiguration with sort and page settings for the remote
 * search algorithm. The data handler made in getModuleDataHandler is read back through the table
 * model by getDataHandler. Smart screens are offered only for rows whose order state is PLANNED.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.LogDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.OrdersCreationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseOrderPreviewSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseOrderPreviewAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderPreviewSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderPreviewSearchConfiguration.PURCHASE_ORDER_PREVIEW_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

/**
 * Main class for the Purchase Order Preview Module. Most methods are just overridden to provide the UI with intelligible
 * data and the controller with further information if needed. The basic construct (a main table with details paragraph
 * once clicked) is provided by the framework of the "ScreenTableView".
 * 
 */
public class PurchaseOrderPreviewModule
		extends ScreenTableView<ManualPurchaseOrderPreviewLight, PURCHASE_ORDER_PREVIEW_COLUMN>
		implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys registered in createFilterChain. getModuleSearchParameters compares the name it
	 * receives with == rather than equals, so the name handed back must be the very same constant
	 * object.
	 */
	private static final String FILTER_DATE = "date_filter";
	private static final String FILTER_STATE = "state_filter";

	/**
	 * Period sent with every search. It stays null until the first date event or reset, so earlier
	 * searches carry no period.
	 */
	private PeriodComplete searchCriteria2 = null;
	/**
	 * Set to null for All, true for Valid and false for NotAllMatched. Any other combo value
	 * leaves the previous choice in place.
	 */
	private Boolean searchFilter;

	/**
	 * Creates a new Module for dealing with purchase order previews. The class of the DTO being used is set.
	 */
	public PurchaseOrderPreviewModule() {
		super(ManualPurchaseOrderPreviewLight.class);
		// Clears the framework's synchronous search flag for this module.
		isSynchronSearch = false;
	}

	@Override
	public void kill() {
		// Returning early keeps a repeated kill from reaching super.kill again.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return PurchaseOrderPreviewAccess.MODULE_PURCHASE_ORDER_PREVIEW;
	}

	public PurchaseOrderPreviewModuleDataHandler getDataHandler() {
		return (PurchaseOrderPreviewModuleDataHandler) getTable().getModel().getDataHandler();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// By default the table is sorted on the NUMBER column; the property value is that column
		// followed by "<>true".
		c.addProperty("sortedColumn", PURCHASE_ORDER_PREVIEW_COLUMN.NUMBER + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(final long id) {
		ComboBox b = ComboBoxFactory.getRetailInMotionStateComboBox(true);
		filterChain.addSelectionComboBox(b, PurchaseOrderPreviewModule.FILTER_STATE, Words.State, Words.All);
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period editor starts on the default search period, the same one a reset restores.
		TitledPeriodEditor periodSelection = filterChain.addPeriodSelection(PurchaseOrderPreviewModule.FILTER_DATE,
				p.getStartDate(), p.getEndDate(), null, true);
		periodSelection.setCheckBoxEnabled();
		// The checkbox is enabled but left unchecked, so the period selection starts inactive
		// until the user ticks it.
		periodSelection.setCheckBoxChecked(false);
		// Typed dates are committed when the field loses focus, so no explicit confirmation is
		// needed.
		periodSelection.setCommitOnFocusLost(true);
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ManualPurchaseOrderPreviewLight, PURCHASE_ORDER_PREVIEW_COLUMN>
			getModuleSearchParameters(final Object name, final Object value, final boolean isReset,
					final boolean getEmptyConfig, final Component source) {
		// A reset restores only the default period; searchFilter keeps its last value.
		if (isReset) {
			searchCriteria2 = FilterChainConfiguration.getDefaultSearchPeriod();
		} else {
			if (name == PurchaseOrderPreviewModule.FILTER_DATE) {
				// The editor itself arrives as the value, and its start and end dates are copied
				// into a fresh PeriodComplete.
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				searchCriteria2 = per;
			} else if (name == PurchaseOrderPreviewModule.FILTER_STATE) {
				if (Words.All.equals(value)) {
					searchFilter = null;
				} else if (Words.Valid.equals(value)) {
					searchFilter = true;
				} else if (Words.NotAllMatched.equals(value)) {
					searchFilter = false;
				}
			}
		}
		PurchaseOrderPreviewSearchConfiguration c = new PurchaseOrderPreviewSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setPeriod(searchCriteria2);
		// Falls back to NUMBER when no column header has been chosen, which matches the default
		// configuration.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		} else {
			c.setSortColumn(PURCHASE_ORDER_PREVIEW_COLUMN.NUMBER);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are 1-based while the configuration is 0-based, so page 3 becomes 2.
		// Any other event source restarts at page 0, so a changed filter shows the first page.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Guards against a current page of 0, which would otherwise give -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		// The raw cast lets the concrete configuration be returned under the generic
		// ASearchConfiguration type.
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(final Node node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<ManualPurchaseOrderPreviewLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseOrderPreviewSearchAlgorithm.class);
	}

	@Override
	public void redo() {
		// unused

	}

	@Override
	public void undo() {
		// unused

	}

	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen,
			final RowModel<ManualPurchaseOrderPreviewLight> model) {
		// The row's node value is cast to the DTO. Only the PLANNED state allows a smart screen;
		// every other state, including null, yields false.
		ManualPurchaseOrderPreviewLight ab = (ManualPurchaseOrderPreviewLight) model.getNode().getValue();
		if (ab.getOrderState() == PurchaseOrderPreviewStateE.PLANNED) {
			return true;
		}
		return false;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	protected RowEditorFactory<ManualPurchaseOrderPreviewLight> getRowEditorFactory() {
		// A fresh editor is built for each row model. All three panels share that editor and one
		// RDProvider, which is created according to whether the row is the add row.
		return model -> {
			RowEditor<ManualPurchaseOrderPreviewLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
			RDProvider p = createProvider(model.isAddRow());

			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			LogDetailsPanel d12 = new LogDetailsPanel(rowEditor, p);
			OrdersCreationDetailsPanel d2 = new OrdersCreationDetailsPanel(rowEditor, p);

			CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
			// Specification and log panels sit side by side at half width each in the first layout
			// row, and the orders creation panel spans the full width of the second row.
			c1.add(d1, new TableLayoutConstraint(0, 0, 0.5, 1.0));
			c1.add(d12, new TableLayoutConstraint(1, 0, 0.5, 1.0));
			rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
			rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// The handler receives the current loadingId and this module; getDataHandler later casts
		// the table model's handler back to this type.
		return new PurchaseOrderPreviewModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> info = new ArrayList<>();

		// Columns appear in the order Number, State, Name and CreationDate. The fourth argument is
		// the search column constant, and each DTO attribute supplies the cell value through the
		// given converter.
		info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class,
				PURCHASE_ORDER_PREVIEW_COLUMN.NUMBER, ManualPurchaseOrderPreviewLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		// State passes null instead of a search column constant and shows the order state through
		// the generic object converter.
		info.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class, null,
				ManualPurchaseOrderPreviewLight_.orderState, TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));
		info.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				PURCHASE_ORDER_PREVIEW_COLUMN.NAME, ManualPurchaseOrderPreviewLight_.name, 0, Integer.MAX_VALUE, 100));
		info.add(new TableColumnInfo(Words.CreationDate, "", DateConverter.class,
				PURCHASE_ORDER_PREVIEW_COLUMN.DATE, ManualPurchaseOrderPreviewLight_.creationDate, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));

		return info;
	}
}
