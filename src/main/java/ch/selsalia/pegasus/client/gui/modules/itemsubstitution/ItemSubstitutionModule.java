/*
 * Shows item substitutions in a paged, sortable table with a filter bar holding a name-or-number
 * text field, an optional date period and a department combo box. Every filter event comes through
 * getModuleSearchParameters, which stores the changed criterion in a field and then builds a new
 * search configuration from all stored criteria, so earlier choices persist until a reset clears
 * them. createFilterChain has to run before remoteObjectLoaded or any reset, because both use the
 * combo box and period editor it creates. Row editing is built by the row editor factory, and
 * remote loading and saving go through ItemSubstitutionModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.BasicDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.DefaultArticleByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.DefaultArticleByRecipeSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.DefaultRecipeByArticleSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.ProductByProductSubstitutionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details.RecipeByRecipeSubstitutionDetailsPanel;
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.ItemSubstitutionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ItemSubstitutionAccess;
import ch.selsalia.pegasus.server.core.dtos.search.ItemSubstitutionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ItemSubstitutionSearchConfiguration.ITEM_SUBSTITUTION_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class ItemSubstitutionModule
		extends ScreenTableView<ItemSubstitutionLight, ITEM_SUBSTITUTION_COLUMN>
		implements Module {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys are compared with == in getModuleSearchParameters, so the filter chain must hand
	 * back these same String instances for a criterion to be picked up.
	 */
	private static final String FILTER_NAME = "name";
	private static final String FILTER_PERIOD = "period";
	private static final String FILTER_DEPARTMENT = "department";

	/**
	 * Null until a period event arrives, and set back to null by a reset; the same holds for the
	 * name and department below.
	 */
	private PeriodComplete searchCriteriaPeriod = null;

	private String searchCriteriaName = null;

	private InternalCostCenterComplete searchCriteriaDepartment = null;

	private ComboBox c;
	private TitledPeriodEditor editor;

	public ItemSubstitutionModule() {
		super(ItemSubstitutionLight.class);
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return ItemSubstitutionAccess.MODULE_ITEM_SUBSTITUTION;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort pairs the DATE column name with the value true, joined by "<>", under the
		// sortedColumn property.
		c.addProperty("sortedColumn", ITEM_SUBSTITUTION_COLUMN.DATE.toString() + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.addSearchField(FILTER_NAME, Words.NameOrNumber, "");

		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		// The period selection starts on the default search period; its checkbox is enabled here
		// and unchecked again on every reset.
		editor = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
		editor.setCheckBoxEnabled();

		// Starts with no values; the department choices are filled only in remoteObjectLoaded.
		c = new ComboBox(null, null, ConverterRegistry.getConverter(CostCenterConverter.class));
		filterChain.addSelectionComboBox(c, 180, FILTER_DEPARTMENT, Words.Department, Words.All);
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<ItemSubstitutionLight, ITEM_SUBSTITUTION_COLUMN> getModuleSearchParameters(Object name, Object value,
			boolean isReset, boolean getEmptyConfig, Component source) {

		// A reset drops all three criteria and unchecks the period box so the editor matches, so
		// the configuration built below carries no name, department or period.
		if (isReset) {
			searchCriteriaName = null;
			searchCriteriaPeriod = null;
			searchCriteriaDepartment = null;
			editor.setCheckBoxChecked(false);
		} else {

			// Only the criterion named by the event changes; the other two keep their values from
			// earlier events.
			if (name == FILTER_NAME) {
				searchCriteriaName = (String) value;
			}

			if (name == FILTER_PERIOD) {
				// For the period filter the value is the editor itself, so its start and end dates
				// are copied into a new PeriodComplete.
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				this.searchCriteriaPeriod = per;
			}

			if (name == FILTER_DEPARTMENT) {
				// The department can arrive as a Node wrapping a cost center or as the cost center
				// itself; anything else, such as the All entry added in remoteObjectLoaded, clears
				// the department filter.
				if (value instanceof Node) {
					this.searchCriteriaDepartment = ((Node<InternalCostCenterComplete>) value).getValue();
				} else {
					if (value instanceof InternalCostCenterComplete) {
						this.searchCriteriaDepartment = (InternalCostCenterComplete) value;
					} else {
						this.searchCriteriaDepartment = null;
					}
				}
			}
		}

		ItemSubstitutionSearchConfiguration c = new ItemSubstitutionSearchConfiguration();
		c.setNumResults(this.numberOfShownResults);
		c.setName(this.searchCriteriaName);
		c.setDepartment(this.searchCriteriaDepartment);
		c.setDatePeriod(this.searchCriteriaPeriod);

		// a numeric search text is also used as number filter
		try {

			// Text of digits such as "42" sets number 42 and keeps the name too; text like "abc",
			// a null name, or digits beyond the int range throw NumberFormatException and leave
			// the number null.
			int number = Integer.valueOf(searchCriteriaName);
			c.setNumber(number);
			c.setName(this.searchCriteriaName);

		} catch (NumberFormatException e) {
			c.setName(this.searchCriteriaName);
			c.setNumber(null);
		}

		// A sort column is set only once the user has picked one; otherwise the configuration
		// keeps its own default.
		if (this.currentColumnAttribute != null) {
			c.setSortColumn(this.currentColumnAttribute);
		}

		if (this.isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Only events from the pagination control keep the page; any other filter change starts at
		// the first page. Pagination counts from 1 and the configuration from 0, so page 3 becomes
		// 2.
		if (source == this.pagination) {
			c.setPageNumber(this.pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Guards against a current page of 0 or less, which would otherwise give a negative page
		// number.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Refills the department choices from the cost center list NodeToolkit returns, then
		// appends All and selects it, so the filter starts unrestricted before the base class
		// handles the loaded node.
		c.refreshPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		c.addItem(Words.All);
		c.setSelectedItem(Words.All);

		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<ItemSubstitutionLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(ItemSubstitutionSearchAlgorithm.class);
	}

	@Override
	public void redo() {
		;
	}

	@Override
	public void undo() {
		;
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<ItemSubstitutionLight> model) {
		// Every smart screen is allowed for every row.
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<ItemSubstitutionLight> getRowEditorFactory() {
		// A new row gets only the basic panel; an existing row gets the basic panel plus five
		// substitution detail panels, each an anonymous subclass that returns true from
		// getShowFlightColumn.
		return model -> {

			RowEditor<ItemSubstitutionLight> rowEditor = new MessageProvidedRowEditor<ItemSubstitutionLight>(model, "");

			// One provider, built from the add-row flag, is shared by every panel of this editor.
			RDProvider provider = createProvider(model.isAddRow());

			if (model.isAddRow()) {

				BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, provider);

				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1));

				rowEditor.addToFocusQueue(d1);

			} else {

				BasicDetailsPanel d1 = new BasicDetailsPanel(rowEditor, provider);
				DefaultArticleByArticleSubstitutionDetailsPanel d2 = new DefaultArticleByArticleSubstitutionDetailsPanel(rowEditor,
						provider) {
					@Override
					public boolean getShowFlightColumn() {
						return true;
					};
				};
				DefaultArticleByRecipeSubstitutionDetailsPanel d3 = new DefaultArticleByRecipeSubstitutionDetailsPanel(rowEditor,
						provider) {
					@Override
					public boolean getShowFlightColumn() {
						return true;
					};
				};
				ProductByProductSubstitutionDetailsPanel<ItemSubstitutionLight> d4 = new ProductByProductSubstitutionDetailsPanel<ItemSubstitutionLight>(
						rowEditor, provider) {
					@Override
					public boolean getShowFlightColumn() {
						return true;
					};
				};
				DefaultRecipeByArticleSubstitutionDetailsPanel d5 = new DefaultRecipeByArticleSubstitutionDetailsPanel(rowEditor, provider) {
					@Override
					public boolean getShowFlightColumn() {
						return true;
					};
				};
				RecipeByRecipeSubstitutionDetailsPanel<ItemSubstitutionLight> d6 = new RecipeByRecipeSubstitutionDetailsPanel<ItemSubstitutionLight>(
						rowEditor, provider) {
					@Override
					public boolean getShowFlightColumn() {
						return true;
					};
				};

				// Panels stack in one column, rows 0 to 5, each with weight 1.0; the focus queue
				// below takes them in the same order.
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1));
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 1));
				rowEditor.add(d3, new TableLayoutConstraint(0, 2, 1.0, 1));
				rowEditor.add(d4, new TableLayoutConstraint(0, 3, 1.0, 1));
				rowEditor.add(d5, new TableLayoutConstraint(0, 4, 1.0, 1));
				rowEditor.add(d6, new TableLayoutConstraint(0, 5, 1.0, 1));

				rowEditor.addToFocusQueue(d1);
				rowEditor.addToFocusQueue(d2);
				rowEditor.addToFocusQueue(d3);
				rowEditor.addToFocusQueue(d4);
				rowEditor.addToFocusQueue(d5);
				rowEditor.addToFocusQueue(d6);

			}

			// Called only after every panel has been added and queued.
			rowEditor.allInstalled();
			rowEditor.setVisibleContainer(this.getTable());

			return rowEditor;
		};
	}

	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new handler is made on each call, bound to the current loadingId.
		return new ItemSubstitutionModuleDataHandler(this.loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		// Each column ties a label, a converter, a server sort column and a DTO attribute; the
		// number column uses numberColumnWithExpandWidth for all three widths, while the others
		// pass 120 or 100 with Integer.MAX_VALUE as the middle width.
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, ITEM_SUBSTITUTION_COLUMN.NUMBER,
				ItemSubstitutionLight_.number, TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, ITEM_SUBSTITUTION_COLUMN.NAME, ItemSubstitutionLight_.name, 120,
				Integer.MAX_VALUE, 120));
		columns.add(new TableColumnInfo(Words.Date, "", DateConverter.class, ITEM_SUBSTITUTION_COLUMN.DATE, ItemSubstitutionLight_.date, 120,
				Integer.MAX_VALUE, 120));
		columns.add(new TableColumnInfo(Words.Department, "", CostCenterConverter.class, ITEM_SUBSTITUTION_COLUMN.DEPARTMENT,
				ItemSubstitutionLight_.department, 100, Integer.MAX_VALUE, 100));
		columns.add(new TableColumnInfo(Words.User, "", UserConverter.class, ITEM_SUBSTITUTION_COLUMN.USER, ItemSubstitutionLight_.user, 100,
				Integer.MAX_VALUE, 100));
		return columns;
	}

}
