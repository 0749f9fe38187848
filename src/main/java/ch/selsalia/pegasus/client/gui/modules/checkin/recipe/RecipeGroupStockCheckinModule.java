/*
 * Provides the overview table for grouped recipe stock check-ins, with filters for name or number,
 * department and check-in period. Each filter event goes through getModuleSearchParameters, which
 * updates the module's filter fields and builds a fresh search configuration from them together
 * with the sorting and paging state inherited from ScreenTableView. Rows are fetched by the remote
 * recipe check-in search algorithm, and persistence goes through
 * RecipeGroupStockCheckinModuleDataHandler. Opening a row builds an editor with a specification
 * panel above a component panel. The department combo box is filled only after remoteObjectLoaded
 * runs, and kill releases both filter widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.checkin.recipe;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.checkin.recipe.details.ComponentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.checkin.recipe.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.RecipeStoreCheckinSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe.RecipeStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.RecipeGroupCheckInAccess;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeStockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckinGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class RecipeGroupStockCheckinModule
	extends
	ScreenTableView<RecipeStockCheckinGroupLight, RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN>
	implements ch.selsalia.pegasus.client.gui.modules.Module {

    private static final long serialVersionUID = 1L;
    private static final String FILTER_NUMBER_NAME = "number_name_filters";
    private static final String FILTER_DATE = "date_filter";
    private static final String FILTER_DEPARTMENT = "department_filter";
    /**
     * Filter state kept between filter events; each call to getModuleSearchParameters changes at
     * most one of these fields and then rebuilds the whole configuration from all of them.
     */
    private String searchText = null;
    private PeriodComplete checkinPeriod = null;
    private CostCenterComplete department;
    private ComboBox departments;
    /**
     * Created in createFilterChain and set to null by kill, so both widget fields are usable only
     * between those two calls.
     */
    private TitledPeriodEditor period;

    public RecipeGroupStockCheckinModule() {
	super(RecipeStockCheckinGroupLight.class);
	isSynchronSearch = false;
    }

    @Override
    public void kill() {
	// Guard makes kill idempotent; a second call would otherwise call kill on fields that are
	// already null.
	if (isKilled()) {
	    return;
	}
	super.kill();
	this.period.kill();
	this.period = null;
	this.departments.kill();
	this.departments = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return RecipeGroupCheckInAccess.MODULE_RECIPE_CHECK_IN_GROUPED;
    }

    public RecipeGroupStockCheckinModuleDataHandler getDataHandler() {
	// The cast holds only while the table model uses the handler created by getModuleDataHandler.
	return (RecipeGroupStockCheckinModuleDataHandler) getTable().getModel().getDataHandler();
    }

    public boolean isChargeBased() {
	return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
	FilterChainConfiguration c = new FilterChainConfiguration();
	// The stored value is the column constant's string form followed by the literal "<>true".
	c.addProperty("sortedColumn",
		String.valueOf(StockCheckinGroupSearchConfiguration.STOCK_CHECK_IN_GROUP_COLUMN.NUMBER) + "<>true");
	return c;
    }

    @Override
    protected void createFilterChain(long id) {
	// The filter names registered here are passed back as the name argument of
	// getModuleSearchParameters and are matched there by reference.
	this.filterChain.addSearchField(FILTER_NUMBER_NAME, Words.NameOrNumber, "");
	this.departments = new ComboBox(null, null,
		ConverterRegistry.getConverter(CostCenterConverter.class));
	// The combo box has no entries at this point; remoteObjectLoaded fills it once the cost
	// centers are cached.
	this.filterChain.addSelectionComboBox(this.departments, FILTER_DEPARTMENT, Words.Department, Words.All);
	PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
	this.period = this.filterChain.addPeriodSelection(FILTER_DATE, p.getStartDate(), p.getEndDate(), null, true);
	// The period filter comes with a checkbox, which a reset unticks.
	this.period.setCheckBoxEnabled();

	this.filterChain.addResetButton();

    }

    @Override
    public ASearchConfiguration<RecipeStockCheckinGroupLight, RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN> getModuleSearchParameters(
	    Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
	// A reset clears every filter, including the period checkbox, so the configuration built below
	// holds only paging and sort settings.
	if (isReset) {
	    this.searchText = null;
	    this.checkinPeriod = null;
	    this.department = null;
	    this.period.setCheckBoxChecked(false);
	} else {
	    // Names are compared with ==, so only the exact constant instances used in
	    // createFilterChain match; an equal string from elsewhere falls through every branch and
	    // changes nothing.
	    if (name == FILTER_DATE) {
		TitledPeriodEditor ed = (TitledPeriodEditor) value;
		PeriodComplete per = new PeriodComplete();
		per.setStartDate(ed.getStartDate());
		per.setEndDate(ed.getEndDate());
		this.checkinPeriod = per;
	    } else if (name == FILTER_NUMBER_NAME) {
		ConfigurableSearchTextField textfield = (ConfigurableSearchTextField) source;
		this.searchText = (String) value;
	    } else if (name == FILTER_DEPARTMENT) {
		// A department can arrive as a plain DTO or wrapped in a Node; any other value, such as
		// the Words.All entry, clears the department filter.
		if (value instanceof CostCenterComplete) {
		    this.department = (CostCenterComplete) value;
		} else if (value instanceof Node) {
		    this.department = ((Node<CostCenterComplete>) value).getValue();
		} else {
		    this.department = null;
		}
	    }
	}
	RecipeStockCheckinGroupSearchConfiguration c = new RecipeStockCheckinGroupSearchConfiguration();
	c.setNumResults(this.numberOfShownResults);
	String text = this.searchText;
	// Numeric text searches by number and name together, and other text by name only. For example,
	// " 42 " sets number 42 and name " 42 ", because only the parse uses trimmed text, while "abc"
	// sets number null and name "abc".
	if (text != null) {
	    try {
		Integer number = Integer.valueOf(text.trim());
		c.setNumber(number);
		c.setName(text);
	    } catch (NumberFormatException e) {
		c.setNumber(null);
		c.setName(text);
	    }
	}
	c.setCheckinDate(this.checkinPeriod);
	c.setDepartment(this.department);
	// Without a chosen column the configuration's own default sort column stays in place.
	if (this.currentColumnAttribute != null) {
	    c.setSortColumn(
		    this.currentColumnAttribute);
	}
	if (this.isAsc) {
	    c.setSortDirection(SortDirection.ASCENDING);
	} else {
	    c.setSortDirection(SortDirection.DESCENDING);
	}
	// The pagination shows 1-based pages and the configuration uses 0-based ones, so page 3
	// becomes 2. Any other source, such as a changed filter, starts again at the first page.
	if (source == this.pagination) {
	    c.setPageNumber(this.pagination.getCurrentPage() - 1);
	} else {
	    c.setPageNumber(0);
	}
	// Clamps the case where the pagination reports page 0, which would give -1.
	if (c.getPageNumber() < 0) {
	    c.setPageNumber(0);
	}

	return c;
    }

    @Override
    public void remoteObjectLoaded(Node node) {
	// Loads the cached cost centers and adds Words.All after them, selected by default, so the
	// list starts with no department filter.
	this.departments.refreshPossibleValues(NodeToolkit.getAffixList(CostCenterComplete.class));
	this.departments.addItem(Words.All);
	this.departments.setSelectedItem(Words.All);
	super.remoteObjectLoaded(node);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SearchAlgorithm<RecipeStockCheckinGroupLight> getSearchAlgorithm() {
	return SearchAlgorithmRegistry.getSearchAlgorithm(RecipeStoreCheckinSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
	    RowModel<RecipeStockCheckinGroupLight> model) {
	// The smart screen is offered for any existing row and refused only when no row model is
	// given.
	return model != null;

    }

    @Override
    public boolean isDeletable(RowModel<RecipeStockCheckinGroupLight> model) {
	return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
	return Table.SmartIconConfiguration.NONE;
    }

    @Override
    protected RowEditorFactory<RecipeStockCheckinGroupLight> getRowEditorFactory() {
	// Each opened row gets its own editor, and its two detail panels share one RDProvider whose
	// rights depend on whether the row is the add row.
	return model -> {
	    RowEditor<RecipeStockCheckinGroupLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
	    RDProvider p = RecipeGroupStockCheckinModule.this
		    .createProvider(model.isAddRow());
	    SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
	    ComponentDetailsPanel d2 = new ComponentDetailsPanel(rowEditor, p);

	    // Row 0 has vertical weight 0.0 and row 1 has 1.0, so the component panel takes all extra
	    // height.
	    rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
	    rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

	    // Focus moves from the specification panel to the component panel, in the order they are
	    // queued.
	    rowEditor.addToFocusQueue(d1);
	    rowEditor.addToFocusQueue(d2);

	    // Called only after both panels are added and queued, then the editor is shown inside the
	    // module's table.
	    rowEditor.allInstalled();
	    rowEditor.setVisibleContainer(RecipeGroupStockCheckinModule.this.getTable());
	    return rowEditor;
	};
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
	return new RecipeGroupStockCheckinModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
	// Defines four columns in display order: number, name, department and date. Each binds a
	// label, a converter, the sort column enum sent back as currentColumnAttribute, and a
	// metamodel attribute.
	List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
	info.add(
		new TableColumnInfo(
			Words.NoNumber, "", IntegerConverter.class,
			RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN.NUMBER,
			RecipeStockCheckinGroupLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
			TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));

	info.add(
		new TableColumnInfo(
			Words.Name, "", StringConverter.class,
			RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN.NAME,
			RecipeStockCheckinGroupLight_.name, 100, Integer.MAX_VALUE, 100));

	info.add(
		new TableColumnInfo(
			Words.Department, "", CostCenterConverter.class,
			RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN.DEPARTMENT,
			RecipeStockCheckinGroupLight_.costCenter, TableColumnInfo.costCenter, TableColumnInfo.costCenter,
			TableColumnInfo.costCenter));

	info.add(new TableColumnInfo(Words.Date, "", DateConverter.class,
		RecipeStockCheckinGroupSearchConfiguration.RECIPE_STOCK_CHECK_IN_GROUP_COLUMN.DATE,
		RecipeStockCheckinGroupLight_.checkinDate,
		TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo,
		TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo,
		TableColumnInfo.dateColumnWidth + TableColumnInfo.smartTwo));

	return info;
    }

}
