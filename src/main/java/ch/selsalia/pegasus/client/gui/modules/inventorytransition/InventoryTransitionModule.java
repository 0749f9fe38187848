/*
 * Defines the overview screen for inventory transitions: a filterable, paged and sortable table of
 * light transition records, each row opening an inline editor of detail panels. The filter chain
 * built in createFilterChain fires events keyed by FILTER_NAME_NO and FILTER_PERIOD.
 * getModuleSearchParameters folds each event into the remembered criteria and builds an
 * InventoryTransitionSearchConfiguration from all of them, which the remote search algorithm runs.
 * Column definitions tie each table column to a sort column value and to the DTO attribute it
 * shows. Saving and loading of edited rows goes to InventoryTransitionModuleDataHandler, and kill
 * releases the period editors this screen keeps.
 */
package ch.selsalia.pegasus.client.gui.modules.inventorytransition;

import ch.selsalia.pegasus.client.converter.DateAndTimeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.inventorytransition.details.BoundsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventorytransition.details.FileBrowserDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventorytransition.details.FilterSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.inventorytransition.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.InventoryTransitionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionComplete_;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryTransitionLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.SubModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.InventoryTransitionAccess;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.InventoryTransitionSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class InventoryTransitionModule extends
		ScreenTableView<InventoryTransitionLight, InventoryTransitionSearchConfiguration.INVENTORY_TRANSITION_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Key of the name-or-number search field; the same constant names the field when it is created
	 * and is what getModuleSearchParameters matches events against.
	 */
	private static final String FILTER_NAME_NO = "name_no";

	/**
	 * Key of the period selection, used the same way as FILTER_NAME_NO.
	 */
	private static final String FILTER_PERIOD = "period";

	/**
	 * Last text typed into the name-or-number field. It is kept across calls so that a period
	 * change still searches with the current text; it is null before the field fires and after a
	 * reset.
	 */
	private String filterCriteria1 = null;

	/**
	 * Period editor created by the filter chain; kept so a reset can uncheck it and kill can
	 * release it.
	 */
	private TitledPeriodEditor periodChooser;

	/**
	 * The period editor as delivered by its last event. Its start and end dates are read again on
	 * every search, so later edits count without another event; null means no period restriction.
	 */
	private TitledPeriodEditor filterCriteria3 = null;

	/**
	 * Create instance of this type
	 * 
	 */
	public InventoryTransitionModule() {
		super(InventoryTransitionLight.class);
		// Marks searches of this screen as not synchronous.
		isSynchronSearch = false;
	}
	
	@Override
	public void kill() {
		// Guards against a second kill, which would otherwise repeat the teardown on editors
		// already released.
		if(isKilled()) { 
			return;
		}
		super.kill();
		if(periodChooser != null) { 
			periodChooser.kill();
		}
		if(filterCriteria3 != null) { 
			filterCriteria3.kill();
		}
		
		// Both references are cleared after killing, so a later reset or kill finds null instead
		// of a dead editor.
		periodChooser = null;
		filterCriteria3 = null;
		
	}

	/**
	 * Builds the controls in order: name-or-number field, period selection, reset button. Their
	 * keys must match the constants checked in getModuleSearchParameters.
	 */
	@Override
	protected void createFilterChain(long id) {

		filterChain.addSearchField(FILTER_NAME_NO, Words.NumberOrName, ""); //$NON-NLS-1$ //$NON-NLS-2$
		// The period selection starts on the shared default search period, the same one
		// getDefaultConfiguration stores as a string.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		periodChooser = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), Words.Period,
				false);
		// Enables the editor's check box, the one a reset unchecks again.
		periodChooser.setCheckBoxEnabled();
		filterChain.addResetButton();
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// The default sorted column and period are stored as string properties of the filter
		// configuration.
		c.addProperty(
				"sortedColumn", //$NON-NLS-1$
				InventorySearchConfiguration.INVENTORY_COLUMN.NO
						+ "<>true"); //$NON-NLS-1$
		c.addProperty("period", //$NON-NLS-1$
				FilterChainConfiguration.getDefaultSearchPeriodString());
		return c;
	}

	/**
	 * Called for each filter event; updates only the criterion named by the event, then builds a
	 * full configuration from all remembered criteria plus paging and sorting.
	 */
	@Override
	public ASearchConfiguration<InventoryTransitionLight, InventoryTransitionSearchConfiguration.INVENTORY_TRANSITION_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
		// A reset forgets both criteria and unchecks the period editor, so the configuration below
		// has no period, no name and no number.
		if (isReset) {
			filterCriteria1 = null;
			filterCriteria3 = null;
			periodChooser.setCheckBoxChecked(false);
		} else {
			// Only the filter named in this event changes; the other criterion keeps its previous
			// value.
			if (name == FILTER_NAME_NO) {
				filterCriteria1 = (String) value;
			} else if (name == FILTER_PERIOD) {
				TitledPeriodEditor p = (TitledPeriodEditor) value;
				filterCriteria3 = p;
			}
		}
		
		InventoryTransitionSearchConfiguration c = new InventoryTransitionSearchConfiguration();
		if (filterCriteria3 != null) {
			// A new PeriodComplete is built from the editor's current dates on every call.
			c.setPeriod(new PeriodComplete(filterCriteria3.getStartDate(), filterCriteria3.getEndDate()));
		}

		// Text that parses as an integer searches by number and name at once: "42" sets number 42
		// and name "42", while "abc" sets only the name. Null text also fails to parse, so both
		// end up null.
		try {
			int a = Integer.valueOf(filterCriteria1);
			c.setNumber(a);
			c.setName(filterCriteria1);
		} catch (NumberFormatException e) {
			c.setName(filterCriteria1);
			c.setNumber(null);
		}
		
		c.setNumResults(numberOfShownResults);
		// Only a pagination event keeps the current page, converted by subtracting one, so page 3
		// becomes 2; any other filter change restarts at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps the result, so a current page of 0 yields 0 rather than -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		// With no column chosen the sort column is left unset, while the direction below is always
		// set from isAsc.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new data handler is created on each call, carrying loadingId and this view.
		return new InventoryTransitionModuleDataHandler(loadingId, this);
	}

	@Override
	public SearchAlgorithm<InventoryTransitionLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(InventoryTransitionSearchAlgorithm.class);
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return InventoryTransitionAccess.MODULE_INVENTORY_TRANSITION;
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Each column ties a header word and converter to a sort column and to the DTO attribute
		// it shows, followed by three width values.
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, //$NON-NLS-1$
				InventoryTransitionSearchConfiguration.INVENTORY_TRANSITION_COLUMN.NO,
				InventoryTransitionLight_.number, TableColumnInfo.numberColumnWidth,
				TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth));

		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, //$NON-NLS-1$
				InventoryTransitionSearchConfiguration.INVENTORY_TRANSITION_COLUMN.NAME,
				InventoryTransitionLight_.name, 35, Integer.MAX_VALUE, 55));

		// The date column gets the standard date-time width plus 35 for all three width values, so
		// its size is fixed.
		int tw = TableColumnInfo.dateTimeColumnWidth + 35;
		columns.add(new TableColumnInfo(Words.Date, "", DateAndTimeConverter.class, //$NON-NLS-1$
				InventoryTransitionSearchConfiguration.INVENTORY_TRANSITION_COLUMN.DATE,
				InventoryTransitionLight_.date, tw, tw, tw));

		// Passing null as sort column gives the description column no server-side sort key.
		columns.add(new TableColumnInfo(Words.Description, "", StringConverter.class, //$NON-NLS-1$
				null, InventoryTransitionLight_.description, 80, Integer.MAX_VALUE, 80));
		return columns;
	}

	@Override
	protected RowEditorFactory<InventoryTransitionLight> getRowEditorFactory() {
		// Builds one editor per opened row; all panels share one right provider, created from
		// whether the row is the add row.
		return model -> {
			MessageProvidedRowEditor<InventoryTransitionLight> rowEditor = new MessageProvidedRowEditor<>(
						model, ""); //$NON-NLS-1$
				RDProvider p = createProvider(model.isAddRow());
				// CHECKSTYLE:OFF
				CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				FilterSpecificationDetailsPanel d11 = new FilterSpecificationDetailsPanel(rowEditor, p);
				FileBrowserDetailsPanel d2 = new FileBrowserDetailsPanel(rowEditor, p);

				CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();
				BoundsDetailsPanel d3 = new BoundsDetailsPanel(rowEditor, p,
						InventoryTransitionComplete_.startInventories, "Start Inventories");
				BoundsDetailsPanel d4 = new BoundsDetailsPanel(rowEditor, p, InventoryTransitionComplete_.endInventories,
						"End Inventories");

				// The top paragraph splits its width 0.4, 0.3 and 0.3 across the specification,
				// filter and file panels; the bottom one splits it evenly between the start and
				// end inventory bounds.
				c1.add(d1, new TableLayoutConstraint(0, 0, 0.4, 1.0));
				c1.add(d11, new TableLayoutConstraint(1, 0, 0.3, 1.0));
				c1.add(d2, new TableLayoutConstraint(2, 0, 0.3, 1.0));

				c2.add(d3, new TableLayoutConstraint(0, 0, 0.5, 1.0));
				c2.add(d4, new TableLayoutConstraint(1, 0, 0.5, 1.0));

				// The two paragraphs are stacked in rows 0 and 1 of the editor at full width.
				rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1.0, 0.0));

				// CHECKSTYLE:ON

				rowEditor.addToFocusQueue(d1);
				// Panels are queued for focus in layout order: the top row left to right, then the
				// bottom row.
				rowEditor.addToFocusQueue(d11);
				rowEditor.addToFocusQueue(d2);
				rowEditor.addToFocusQueue(d3);
				rowEditor.addToFocusQueue(d4);
				
				// allInstalled is called only once every panel has been added and queued; the
				// editor is then attached to this screen's table.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());

				return rowEditor;
			};
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.TWO;
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<InventoryTransitionLight> model) {
		// Any smart screen is offered as long as a row model exists; with no row model none is.
		return model != null;
	}

	@Override
	public boolean isAnalysisModuleAllowed(SubModuleAccessRightComplete subModule) {
		return super.isAnalysisModuleAllowed(subModule);
	}

}
