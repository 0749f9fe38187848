/*
 * Builds the table screen that lists Sage import records, with a filter bar holding a
 * number-or-name text field, a yes/no validity combo box and a date period editor. Each filter
 * event calls getModuleSearchParameters, which stores the changed value in one of three fields and
 * then rebuilds a whole SageImportSearchConfiguration from all three, plus the sort and paging
 * state inherited from ScreenTableView. Results are fetched through the registered
 * SageImportSearchAlgorithm. Clicking a row opens a row editor whose panels depend on whether the
 * row is new, and loading and saving go through SageImportModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.sageimport;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.sageimport.details.ImportDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.sageimport.details.SageDataDetails;
import ch.selsalia.pegasus.client.gui.modules.sageimport.details.SpecificationDetailsPanel;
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
import ch.selsalia.pegasus.client.search.impls.remote.SageImportSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SageImportAccess;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight_;
import ch.selsalia.pegasus.server.core.dtos.search.SageImportSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SageImportSearchConfiguration.SAGE_IMPORT_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class SageImportModule extends
	ScreenTableView<SageImportLight, SageImportSearchConfiguration.SAGE_IMPORT_COLUMN> implements Module {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * These filter names are passed in when the fields are created in createFilterChain and
     * compared against the name argument in getModuleSearchParameters, so both places must use the
     * same constant.
     */
    public final String FILTER_NUMBER_OR_NAME = "number";
    
    public final String FILTER_PERIOD = "period";
    
    public final String FILTER_VALIDITY = "validity";
    
    /**
     * Holds the last text typed into the number field and is sent as both a number and a name.
     * Like period and validity, it keeps its value between calls, so changing one filter keeps the
     * others in the search.
     */
    private String number;

    private PeriodComplete period;
    
    /**
     * A null validity means no restriction on validity, which is what the All choice maps to.
     */
    private Boolean validity;
    
    public SageImportModule() {
	super(SageImportLight.class);
	isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return SageImportAccess.MODULE_SAGE_IMPORT;
    }

    @Override
    public boolean isDeletable(final RowModel<SageImportLight> model) {
	return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
	// An empty configuration is returned, so no filter has a preset default.
	FilterChainConfiguration c = new FilterChainConfiguration();
        return c;
    }

    @Override
    protected void createFilterChain(final long id) {
	filterChain.addSearchField(FILTER_NUMBER_OR_NAME, Words.Number, "");
	// The combo box is 110 wide. Its Words.All entry is the choice that getModuleSearchParameters
	// turns into a null validity.
	filterChain.addSelectionComboBox(ComboBoxFactory.getYesNoComboBox(true), 110, FILTER_VALIDITY, Words.Valid, Words.All);
	// Both ends of the period start at the current date. The editor gets a checkbox that starts
	// unchecked, and it commits its value when focus leaves it.
	TitledPeriodEditor periodEditor = filterChain.addPeriodSelection(FILTER_PERIOD, new Date(System.currentTimeMillis()), new Date(
		System.currentTimeMillis()), Words.Date, false);
	periodEditor.setCheckBoxEnabled();
	periodEditor.setCheckBoxChecked(false);
	periodEditor.setCommitOnFocusLost(true);
	filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<SageImportLight, SageImportSearchConfiguration.SAGE_IMPORT_COLUMN> getModuleSearchParameters(
    		final Object name, final Object value, final boolean isReset, final boolean getEmptyConfig, final Component source) {
	// A reset clears all three stored filters, so the configuration built below carries no number,
	// period or validity.
	if (isReset) {
	    number = null;
	    period = null;
	    validity = null;
	} else if (name != null) {
	    if (name.equals(FILTER_NUMBER_OR_NAME)) {
		this.number = (String) value;
	    } else if (name.equals(FILTER_PERIOD)) {
		// For the period filter, the value passed in is the editor itself, not a period, so the
		// period is read from it.
		this.period = ((TitledPeriodEditor) value).getPeriod();
	    } else if (name.equals(FILTER_VALIDITY)) {
		// Words.Yes maps to true and Words.NoAnswer to false. Anything else, such as Words.All,
		// maps to null, meaning both valid and invalid imports match.
		if (value.equals(Words.Yes)) {
		    this.validity = true;
		} else if (value.equals(Words.NoAnswer)) {
		    this.validity = false;
		} else {
		    this.validity = null;
		}
	    }
	}
	SageImportSearchConfiguration c = new SageImportSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setPeriod(period);
        c.setValidity(validity);
        // The same text is sent as both number and name. "42" gives number 42 and name "42". "abc"
        // makes Integer.valueOf throw, so the number is null while the name stays "abc". A null
        // text also throws here, which leaves both unset.
        try {
            c.setNumber(Integer.valueOf(number));
        } catch (NumberFormatException e) {
            c.setNumber(null);
        }
        c.setName(number);
        // A sort column is only set once a column has been chosen; otherwise the configuration
        // keeps its own default.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control counts pages from 1 and the configuration from 0, so page 3
        // becomes 2. Any other source, such as a filter change, starts again at page 0.
        if (source == pagination) {
	    c.setPageNumber(pagination.getCurrentPage() - 1);
	} else {
	    c.setPageNumber(0);
	}
	// This clamps the page to 0, for example when the pagination reports page 0, which would
	// otherwise become -1.
	if (c.getPageNumber() < 0) {
	    c.setPageNumber(0);
	}
        return (ASearchConfiguration<SageImportLight, SageImportSearchConfiguration.SAGE_IMPORT_COLUMN>) c;
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
	super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<SageImportLight> getSearchAlgorithm() {
	return SearchAlgorithmRegistry.getSearchAlgorithm(SageImportSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

	/**
	 * Returns false for rows with no loaded value. The resolve action is also refused for imports
	 * already marked valid; a null validity does not count as valid here. Every other screen is
	 * allowed.
	 */
	@Override
	public boolean isSmartScreenAllowed(final SubModuleDefinitionComplete screen, final RowModel<SageImportLight> model) {
		if (model == null) {
			return false;
		}
		if (model.getNode() == null) {
			return false;
		}
		if (model.getNode().getValue() == null) {
			return false;
		}
		SageImportLight sageImportLight = (SageImportLight) model.getNode().getValue();
		if (sageImportLight == null) {
			return false;
		}
		if (screen.getInvokingName().equals(SageImportAccess.ACTION_SAGE_IMPORT_RESOLVE.getIdentifier())
				&& Boolean.TRUE.equals(sageImportLight.getImportValidity())) {
			return false;
		}
		return true;
	}

	@Override
	protected Table.SmartIconConfiguration getPossibleSmartIcons() {
		return Table.SmartIconConfiguration.ONE;
	}

	@Override
	protected RowEditorFactory<SageImportLight> getRowEditorFactory() {
		// A new row gets a single ImportDetailsPanel. An existing row gets a specification panel
		// in layout row 0 and a Sage data panel in row 1, queued for focus in that order.
		// createProvider receives the same add-row flag that picks the panels.
		return model -> {
	    	RowEditor<SageImportLight> rowEditor = new MessageProvidedRowEditor<SageImportLight>(model, "");
			RDProvider p = createProvider(model.isAddRow());
	    	if (model.isAddRow()) {
	    		ImportDetailsPanel d = new ImportDetailsPanel(rowEditor, p);
	    		rowEditor.add(d, new TableLayoutConstraint(0, 0, 1.0, 0.0));
	    		rowEditor.addToFocusQueue(d);
	    	} else {
				SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
				SageDataDetails d2 = new SageDataDetails(rowEditor, p);
				rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
				rowEditor.addToFocusQueue(d1);
				rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
				rowEditor.addToFocusQueue(d2);
			}
	    	// allInstalled is called only after every panel has been added and queued for focus.
	    	rowEditor.allInstalled();
	    	rowEditor.setVisibleContainer(getTable());
	    	return rowEditor;
		};
	}

    @Override
    protected IDataHandler getModuleDataHandler() {
        // Each call creates a new handler bound to the current loadingId and to this screen.
        return new SageImportModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
	// The validity column is given no SAGE_IMPORT_COLUMN key, unlike the number, name and period
	// columns. The name column's maximum width is Integer.MAX_VALUE, so it can take any extra
	// width.
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.Validity, "", BooleanConverter.class, null, SageImportLight_.importValidity,
			 TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth, TableColumnInfo.state2WithExpandWidth));
	columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, SAGE_IMPORT_COLUMN.NUMBER, SageImportLight_.number,
			 TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
	columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class, SAGE_IMPORT_COLUMN.NAME, SageImportLight_.name,
			 TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, Integer.MAX_VALUE));
	columns.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, SAGE_IMPORT_COLUMN.PERIOD, SageImportLight_.period,
			 TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth, TableColumnInfo.periodColumnWidth));
	return columns;
    }
}
