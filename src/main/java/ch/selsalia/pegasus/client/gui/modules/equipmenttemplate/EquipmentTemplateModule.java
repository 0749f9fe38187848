/*
 * Provides the equipment-template screen: a filter bar above a paged, sortable table, with
 * expandable row editors for creating and editing templates. createFilterChain builds four filters
 * (name or number, customer, validity period, modification state). Each filter change arrives in
 * getModuleSearchParameters, which updates that one criterion and then rebuilds a complete search
 * configuration from all stored criteria plus the current sort and page. remoteObjectLoaded fills
 * the state combo before the superclass continues loading, and kill releases the period editor and
 * combo that createFilterChain created.
 */
package ch.selsalia.pegasus.client.gui.modules.equipmenttemplate;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.TemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.VariantDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.VariantEquipmentConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.VariantLabelConfigurationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.equipmenttemplate.details.VariantSpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.RowEditorFactory;
import ch.selsalia.pegasus.client.gui.table.RowModel;
import ch.selsalia.pegasus.client.gui.table.Table;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table.VariantMessageProvidedRowEditor;
import ch.selsalia.pegasus.client.gui.utils.TableLayoutConstraint;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.EquipmentTemplateSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.EquipmentTemplateAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AEquipmentTemplateSearchConfiguration.EQUIPMENT_TEMPLATE_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.search.EquipmentTemplateSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class EquipmentTemplateModule extends
		ScreenTableView<EquipmentTemplateComplete, EQUIPMENT_TEMPLATE_COLUMN> implements Module {

	private static final long	serialVersionUID				= 1L;

	/**
	 * Keys under which the filters are registered with the filter chain; the same constants are
	 * compared against the name passed back to getModuleSearchParameters to tell which filter
	 * changed.
	 */
	private static final String	FILTER_NAME_NUMBER				= "name_number_filter";
	private static final String	FILTER_CUSTOMER					= "customer_filter";
	private static final String	FILTER_PERIOD					= "period_filter";
	private static final String	FILTER_STATE					= "state_filter";

	/**
	 * Criteria persist between calls because each filter event reports only one changed filter;
	 * null means the criterion is not applied.
	 */
	private String				searchCriteriaNameNumber		= null;
	private CustomerLight		searchCrrteriaCustomer			= null;
	private PeriodComplete		searchCriteriaPeriod			= null;
	private ModificationStateE	searchCriteriaState				= null;

	/**
	 * Modification-state combo created in createFilterChain and filled in remoteObjectLoaded; kill
	 * releases it.
	 */
	private ComboBox			c								= null;

	private TitledPeriodEditor	periodChooser;

	public EquipmentTemplateModule() {
		super(EquipmentTemplateComplete.class);
		this.isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return EquipmentTemplateAccess.MODULE_EQUIPMENT_TEMPLATE;
	}


	/**
	 * The isKilled guard makes a second call a no-op. Otherwise both fields would already be null
	 * by then. This method relies on createFilterChain having created both components.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		periodChooser.kill();
		periodChooser = null;
		c.kill();
		c = null;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		// By default the table is sorted on the template name column.
		FilterChainConfiguration c = new FilterChainConfiguration();
		c.addProperty("sortedColumn", EQUIPMENT_TEMPLATE_COLUMN.NAME.toString() + "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.setDefaultComboWidth(110);
		filterChain.setSearchTextField2Width(150);
		filterChain.overrideDefaultSearchBoxWidth(150);

		filterChain.addSearchField(FILTER_NAME_NUMBER, Words.NameOrNumber, "");
		filterChain.addCustomerSearchField(FILTER_CUSTOMER);

		// The period editor starts on the default search period and has a check box that controls
		// whether the period is used; a reset unchecks it.
		PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
		periodChooser = filterChain.addPeriodSelection(FILTER_PERIOD, p.getStartDate(), p.getEndDate(), "", true);
		periodChooser.setCheckBoxEnabled();

		// Values are converted for display by the ModificationStateE converter; its entries are
		// filled only when remoteObjectLoaded runs.
		c = new ComboBox(null, null, ConverterRegistry.getConverter(ModificationStateEConverter.class));
		filterChain.addSelectionComboBox(c, 90, FILTER_STATE, Words.State, Words.All);
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<EquipmentTemplateComplete, EQUIPMENT_TEMPLATE_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean reset, boolean isNotSearchOperation, Component source) {

		// A reset clears every criterion and unchecks the period box.
		if (reset) {
			searchCriteriaNameNumber = null;
			searchCrrteriaCustomer = null;
			searchCriteriaPeriod = null;
			searchCriteriaState = null;
			periodChooser.setCheckBoxChecked(false);
		} else {
			// Only the filter named by the event is updated; the other stored criteria keep their
			// earlier values.
			if (name == FILTER_NAME_NUMBER) {
				searchCriteriaNameNumber = (String) value;
			} else if (name == FILTER_CUSTOMER) {
				searchCrrteriaCustomer = (CustomerLight) value;
			} else if (name == FILTER_PERIOD) {
				// The event delivers the editor itself, so its current dates are copied into a new
				// PeriodComplete rather than kept as a live reference.
				TitledPeriodEditor ed = (TitledPeriodEditor) value;
				PeriodComplete per = new PeriodComplete();
				per.setStartDate(ed.getStartDate());
				per.setEndDate(ed.getEndDate());
				searchCriteriaPeriod = per;
			}
			if (name == FILTER_STATE) {
				// The combo may report a Node wrapping the enum or the enum itself. Anything else,
				// such as the added "All" entry, clears the state filter.
				if (value instanceof Node) {
					searchCriteriaState = (ModificationStateE) ((Node) value).getValue();
				} else if (value instanceof ModificationStateE) {
					searchCriteriaState = (ModificationStateE) value;
				} else {
					searchCriteriaState = null;
				}
			}
		}

		EquipmentTemplateSearchConfiguration c = new EquipmentTemplateSearchConfiguration();
		c.setNumResults(numberOfShownResults);

		// The text is used as the name in every case. If it also parses as an integer it is sent
		// as a number too. For example, "42" sets number 42 and name "42", while "Rack A" fails to
		// parse and leaves the number null.
		if (searchCriteriaNameNumber != null) {
			try {
				Integer number = Integer.valueOf(searchCriteriaNameNumber);
				c.setNumber(number);
				c.setName(searchCriteriaNameNumber.trim());
			} catch (NumberFormatException e) {
				c.setNumber(null);
				c.setName(searchCriteriaNameNumber.trim());
			}
		}

		c.setCustomer(searchCrrteriaCustomer);
		c.setPeriod(searchCriteriaPeriod);
		c.setState(searchCriteriaState);

		// Without a chosen sort column, the configuration keeps whatever default sort column it
		// has.
		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}

		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}

		// Only paging events keep the page. Pagination pages are 1-based and the search is
		// 0-based, so page 3 becomes 2. Any other filter change restarts at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Guards the case where the pagination reports page 0, which would otherwise give page -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return c;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// The combo is filled with every ModificationStateE value, and "All" is appended last.
		// This happens before the superclass handles the loaded node.
		c.setPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		c.addItem(Words.All);
		super.remoteObjectLoaded(node);
	}

	@Override
	public SearchAlgorithm<EquipmentTemplateComplete> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(EquipmentTemplateSearchAlgorithm.class);
	}


	@Override
	public void redo() {

	}

	@Override
	public void undo() {

	}

	// ++++++++++++++++++ Smart Screens +++++++++++++++++

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<EquipmentTemplateComplete> model) {
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<EquipmentTemplateComplete> getRowEditorFactory() {
		return new RowEditorFactory<EquipmentTemplateComplete>() {

			@Override
			public RowEditor<EquipmentTemplateComplete> getRowEditor(RowModel<EquipmentTemplateComplete> model) {
				// The editor layout depends on whether the row is the add row for a new template.
				// An existing template gets a first row that puts the variant panel beside the
				// specification panel. A new template instead gets the template panel, then the
				// specification panel alone. Both cases end with the variant column of
				// specification, equipment configuration and label configuration.
				RowEditor<EquipmentTemplateComplete> rowEditor = new VariantMessageProvidedRowEditor<EquipmentTemplateComplete>(
						model, "");
				RDProvider p = createProvider(model.isAddRow());

				CombinedDetailsParagraph c1 = null;
				VariantDetailsPanel dp1 = null;

				// The variant panel and its side-by-side container exist only for existing
				// templates. In the add case dp1 and c1 stay null and are never used.
				if (!model.isAddRow()) {
					c1 = new CombinedDetailsParagraph();
					dp1 = new VariantDetailsPanel(rowEditor, p);
					((VariantMessageProvidedRowEditor) rowEditor).setVariantPanel(dp1);
				}
				// dp2 is placed inside c1 for an existing row, or directly on the editor for a new
				// one; it is never added twice.
				SpecificationDetailsPanel dp2 = new SpecificationDetailsPanel(rowEditor, p);
				CombinedDetailsParagraph c3 = new CombinedDetailsParagraph();
				VariantSpecificationDetailsPanel dp3 = new VariantSpecificationDetailsPanel(rowEditor, p);
				VariantEquipmentConfigurationDetailsPanel dp31 = new VariantEquipmentConfigurationDetailsPanel(
						rowEditor, p,
						getModuleDataHandler());

				VariantLabelConfigurationDetailsPanel dp4 = new VariantLabelConfigurationDetailsPanel(rowEditor, p,
						getModuleDataHandler());

				if (!model.isAddRow()) {
					c1.add(dp1, new TableLayoutConstraint(0, 0, 0.5, 1));
					c1.add(dp2, new TableLayoutConstraint(1, 0, 0.5, 1));
				}

				// The stacked variant panels share the height with weights 0.1, 0.45 and 0.45. The
				// specification strip is kept small and the two configuration panels split the
				// rest.
				c3.add(dp3, new TableLayoutConstraint(0, 0, 1, 0.1));
				c3.add(dp31, new TableLayoutConstraint(0, 1, 1, 0.45));
				c3.add(dp4, new TableLayoutConstraint(0, 2, 1, 0.45));

				// index counts the rows already used. The add case takes an extra first row for
				// the template panel, so the specification row moves to 1 and the variant column
				// to 2. For an existing template these are rows 0 and 1.
				int index = 0;
				if (model.isAddRow()) {
					TemplateDetailsPanel temp = new TemplateDetailsPanel(rowEditor, p);
					rowEditor.add(temp, new TableLayoutConstraint(0, index, 1, 1));
					index++;
					rowEditor.addToFocusQueue(temp);
				}

				if (!model.isAddRow()) {

					rowEditor.add(c1, new TableLayoutConstraint(0, index, 1, 1));
				} else {
					rowEditor.add(dp2, new TableLayoutConstraint(0, index, 1, 1));
				}

				rowEditor.add(c3, new TableLayoutConstraint(0, index + 1, 1, 1));

				// The focus order follows the layout top to bottom. The two configuration panels
				// are not added to the focus queue.
				if (!model.isAddRow()) {
					rowEditor.addToFocusQueue(dp1);
				}
				rowEditor.addToFocusQueue(dp2);
				rowEditor.addToFocusQueue(dp3);

				// The configuration panels are collapsed only after allInstalled, so they start
				// folded whichever state installation left them in.
				rowEditor.allInstalled();
				rowEditor.setVisibleContainer(getTable());
				dp31.setExanded(false);
				dp4.setExanded(false);
				return rowEditor;
			}
		};
	}


	@Override
	protected IDataHandler getModuleDataHandler() {
		// A new handler is created on each call, so the equipment and label configuration panels
		// each receive their own instance.
		return new EquipmentTemplateModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> l = new ArrayList<TableColumnInfo>();
		// Columns show number, state, name, customer and validity. The state and name come from
		// the current variant through the "#currentVariant-" path strings. The number, customer
		// and period are read through the generated attribute constants.
		l.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, EQUIPMENT_TEMPLATE_COLUMN.NUMBER,
				EquipmentTemplateComplete_.number, TableColumnInfo.numberColumnWithExpandWidth,
					TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		l.add(new TableColumnInfo(Words.EmptyString, "", DefaultObject2ObjectConverter.class, EQUIPMENT_TEMPLATE_COLUMN.STATE,
				"#currentVariant-state", TableColumnInfo.state2, TableColumnInfo.state2, TableColumnInfo.state2));


		// The name and customer columns use 100 and an unbounded Integer.MAX_VALUE as their width
		// bounds, so they can absorb extra table width.
		l.add(new TableColumnInfo(Words.Name, "", StringConverter.class, EQUIPMENT_TEMPLATE_COLUMN.NAME,
				"#currentVariant-name", 100, Integer.MAX_VALUE, 100));
		l.add(new TableColumnInfo(Words.Customer, "", CustomerConverter.class, EQUIPMENT_TEMPLATE_COLUMN.CUSTOMER,
				EquipmentTemplateComplete_.customer, 100, Integer.MAX_VALUE, 100));

		l.add(new TableColumnInfo(Words.Validity, "", PeriodConverter.class, EQUIPMENT_TEMPLATE_COLUMN.PERIOD,
				EquipmentTemplateComplete_.period, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth,
					TableColumnInfo.periodColumnWidth));
		return l;
	}

}
