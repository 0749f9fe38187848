/*
 * Shows material disposition calculations as a paged, sortable table, filtered by name-or-number
 * text, state and period. createFilterChain registers the three filters and keeps the period
 * editor in field p. getModuleSearchParameters records the changed filter in the searchText,
 * period and state fields, then builds a fresh search configuration from all three plus sort and
 * page settings. Rows are edited in a row editor made of five detail panels. Export and calculate
 * screens are allowed or refused depending on whether the selected calculation is already
 * calculated.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispocalculation;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.DefaultObject2ObjectConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details.FilterDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details.FlightDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details.ParameterDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details.ProductDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.matdispocalculation.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.MatDispoCalculationSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.MatDispoCalculcationAccess;
import ch.selsalia.pegasus.server.core.dtos.search.MatDispoCalculationSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class MatDispoCalculcationModule extends
		ScreenTableView<MaterialDispositionCalculationLight, MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filter keys given to filterChain; getModuleSearchParameters compares the incoming name with
	 * ==, so a filter only matches when this same constant instance is passed back.
	 */
	private final static String FILTER_NAME_OR_NUMBER = "name_number_filter";

	private final static String FILTER_PERIOD = "date_filter";

	private final static String FILTER_STATE = "state_filter";

	/**
	 * Filter values are kept between calls because each call reports only one changed filter; a
	 * reset sets all three back to null.
	 */
	private String searchText = null;

	private PeriodComplete period;

	private MatDispoCalculationStateE state;

	/**
	 * Period editor created in createFilterChain; its dates are read when the period filter
	 * changes, and kill releases it.
	 */
	private TitledPeriodEditor p;

	public MatDispoCalculcationModule() {
		super(MaterialDispositionCalculationLight.class);
		isSynchronSearch = false;
	}

	@Override
	public AccessDefinitionComplete getInvoker() {
		return MatDispoCalculcationAccess.MODULE_MAT_DISPO;
	}

	@Override
	public void kill() {
		// A second kill returns here, so p is not killed again after it has been set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		p.kill();
		p = null;
	}

	@Override
	public FilterChainConfiguration getDefaultConfiguration() {
		FilterChainConfiguration c = new FilterChainConfiguration();
		// Default sort is the NUMBER column; the property value is that column name followed by
		// "<>true".
		c.addProperty("sortedColumn", MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN.NUMBER.toString()
				+ "<>true");
		return c;
	}

	@Override
	protected void createFilterChain(long id) {
		filterChain.setSearchTextField2Width(200);
		filterChain.addSearchField(FILTER_NAME_OR_NUMBER, Words.NameOrNumber, "");
		ComboBox box = ComboBoxFactory.getMatDispoStateComboBox(true);
		filterChain.addSelectionComboBox(box, FILTER_STATE, Words.State, Words.All);
		// Both start and end of the period selection start at the current date, and the editor's
		// checkbox is then enabled.
		p = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()), new Date(
				System.currentTimeMillis()), "", true);
		p.setCheckBoxEnabled();
		filterChain.addResetButton();
	}

	@Override
	public ASearchConfiguration<MaterialDispositionCalculationLight, MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN> getModuleSearchParameters(
			Object name, Object value, boolean isReset, boolean emptyConfig, Component source) {
		// A reset clears text, period and state.
		if (isReset) {
			searchText = null;
			period = null;
			state = null;
		} else if (name == FILTER_NAME_OR_NUMBER) {
			searchText = (String) value;
		} else if (name == FILTER_PERIOD) {
			// The incoming value is ignored; start and end dates are read directly from the period
			// editor.
			PeriodComplete per = new PeriodComplete(p.getStartDate(), p.getEndDate());
			period = per;
		} else if (name == FILTER_STATE) {
			// Any String value clears the state; only an enum value selects one.
			if (value instanceof String) {
				state = null;
			} else {
				state = (MatDispoCalculationStateE) value;
			}
		}
		// A new configuration is built on every call from all remembered values, not only the one
		// that just changed.
		MatDispoCalculationSearchConfiguration c = new MatDispoCalculationSearchConfiguration();
		c.setNumResults(numberOfShownResults);
		c.setPeriod(period);
		c.setState(state);

		// a numeric search text is treated as number, anything else as name
		try {
			// For example "42" sets number 42 and leaves the name unset, while "A42", "" or null
			// all throw NumberFormatException and go to setName instead.
			int number = Integer.valueOf(searchText);
			c.setNumber(number);
		} catch (NumberFormatException e) {
			c.setName(searchText);
		}

		if (currentColumnAttribute != null) {
			c.setSortColumn(currentColumnAttribute);
		}
		if (isAsc) {
			c.setSortDirection(SortDirection.ASCENDING);
		} else {
			c.setSortDirection(SortDirection.DESCENDING);
		}
		// Pagination pages are one-based, so page 3 becomes page number 2; a change from any other
		// source restarts at page 0.
		if (source == pagination) {
			c.setPageNumber(pagination.getCurrentPage() - 1);
		} else {
			c.setPageNumber(0);
		}
		// Clamps the case where pagination reports page 0, which would otherwise give -1.
		if (c.getPageNumber() < 0) {
			c.setPageNumber(0);
		}
		return (ASearchConfiguration) c;
	}

	@Override
	protected RowEditorFactory<MaterialDispositionCalculationLight> getRowEditorFactory() {
		// A new editor is built for each row model; one RDProvider, chosen by whether the model is
		// the add row, is shared by all five panels and shadows the field p inside this lambda.
		return model -> {
			RowEditor<MaterialDispositionCalculationLight> rowEditor = new MessageProvidedRowEditor<MaterialDispositionCalculationLight>(
					model, "");
			RDProvider p = createProvider(model.isAddRow());
			SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
			FilterDetailsPanel d2 = new FilterDetailsPanel(rowEditor, p);
			ParameterDetailsPanel d3 = new ParameterDetailsPanel(rowEditor, p);
			// Specification, filter and parameter panels share one combined paragraph in the first
			// editor row; flight and product panels follow as separate rows.
			CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
			c1.add(d1, new TableLayoutConstraint(0, 0, 0.33, 1));
			c1.add(d2, new TableLayoutConstraint(1, 0, 0.33, 1));
			c1.add(d3, new TableLayoutConstraint(2, 0, 0.34, 1));
			rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1, 0));
			FlightDetailsPanel d4 = new FlightDetailsPanel(rowEditor, p);
			rowEditor.add(d4, new TableLayoutConstraint(0, 1, 1, 0));
			ProductDetailsPanel d5 = new ProductDetailsPanel(rowEditor, p);
			rowEditor.add(d5, new TableLayoutConstraint(0, 2, 1, 1));

			// Focus order follows the layout order, from specification through to product.
			rowEditor.addToFocusQueue(d1);
			rowEditor.addToFocusQueue(d2);
			rowEditor.addToFocusQueue(d3);
			rowEditor.addToFocusQueue(d4);
			rowEditor.addToFocusQueue(d5);

			// Called only after every panel has been added and queued.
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
	protected IDataHandler getModuleDataHandler() {
		return new MatDispoCalculationModuleDataHandler(loadingId, this);
	}

	@Override
	protected List<TableColumnInfo> getTableColumnInfo() {
		List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
		// Columns are number, state, name and creation date; each pairs a sort column constant
		// with the matching DTO metamodel attribute.
		columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
				MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN.NUMBER,
				MaterialDispositionCalculationLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
				TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
		columns.add(new TableColumnInfo(Words.State, "", DefaultObject2ObjectConverter.class,
				MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN.STATE,
				MaterialDispositionCalculationLight_.matDispoState, TableColumnInfo.state2,
				TableColumnInfo.state2, TableColumnInfo.state2));
		// The name column is given 120, Integer.MAX_VALUE, 120, where the other columns repeat one
		// width value three times.
		columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
				MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN.NAME,
				MaterialDispositionCalculationLight_.name, 120, Integer.MAX_VALUE, 120));
		columns.add(new TableColumnInfo(Words.CreationDate, "", DateTimeConverter.class,
				MatDispoCalculationSearchConfiguration.MAT_DISPO_COLUMN.CREATION_DATE,
				MaterialDispositionCalculationLight_.creationDate, TableColumnInfo.dateTimeColumnWidth,
				TableColumnInfo.dateTimeColumnWidth, TableColumnInfo.dateTimeColumnWidth));
		return columns;
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		// Adds nothing to the inherited handling.
		super.remoteObjectLoaded(node);
	}

	/**
	 * Redo does nothing in this module.
	 */
	@Override
	public void redo() {

	}

	/**
	 * Undo does nothing in this module.
	 */
	@Override
	public void undo() {

	}

	@Override
	public SearchAlgorithm<MaterialDispositionCalculationLight> getSearchAlgorithm() {
		return SearchAlgorithmRegistry.getSearchAlgorithm(MatDispoCalculationSearchAlgorithm.class);
	}

	@Override
	public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
			RowModel<MaterialDispositionCalculationLight> model) {
		// Without a model or DTO every screen is refused; with a DTO, screens other than the three
		// listed below are always allowed.
		if (model != null && model.getDTO(MaterialDispositionCalculationLight.class) != null) {
			if (screen.getInvokingName().equals(MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DETAILS.getIdentifier())) {
				// Both export screens require calculated to be exactly TRUE, so a null flag
				// refuses them.
				return Boolean.TRUE
						.equals(model.getDTO(MaterialDispositionCalculationLight.class).getCalculated());
			}

			if (screen.getInvokingName().equals(
					MatDispoCalculcationAccess.EXPORT_MAT_DISPO_DIFFERENCE.getIdentifier())) {
				return Boolean.TRUE
						.equals(model.getDTO(MaterialDispositionCalculationLight.class).getCalculated());
			}

			if (screen.getInvokingName().equals(
					MatDispoCalculcationAccess.CALCULATE_AND_EXPORT_EXPORT.getIdentifier())) {
				// Calculate-and-export is the inverse: it is allowed when calculated is false or
				// null, so for any DTO exactly one of it and the exports is available.
				return !Boolean.TRUE.equals(model.getDTO(MaterialDispositionCalculationLight.class)
						.getCalculated());
			}
			return true;
		}
		return false;
	}
}
