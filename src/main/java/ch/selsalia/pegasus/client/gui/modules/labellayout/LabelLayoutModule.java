/*
 * Runs the overview table for label layouts. The table is filtered by name and by two yes/no
 * combos, active and approved. Filter events come into getModuleSearchParameters, which updates
 * the stored criteria and turns them into a LabelLayoutSearchConfiguration with paging and
 * sorting. The registry's LabelLayoutSearchAlgorithm runs that configuration. Expanding a row
 * builds an editor from the state, specification and info panels, and getTableColumnInfo sets the
 * visible columns.
 */
package ch.selsalia.pegasus.client.gui.modules.labellayout;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.ReportFileConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.labellayout.details.InfoDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.labellayout.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.labellayout.details.StateDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.LabelLayoutSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.LabelLayoutAccess;
import ch.selsalia.pegasus.server.core.dtos.search.LabelLayoutSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.LabelLayoutSearchConfiguration.LABEL_LAYOUT_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class LabelLayoutModule extends
	ScreenTableView<LabelLayoutComplete, LABEL_LAYOUT_COLUMN> implements
	Module {

    private static final long serialVersionUID = 1L;

    /**
     * These are the key values for the three filter widgets. createFilterChain registers them, and
     * getModuleSearchParameters matches the incoming filter name against them.
     */
    public static final String FILTER_NAME = "number";

    public static final String FILTER_ACTIVE = "active";

    public static final String FILTER_APPROVED = "approved";

    /**
     * These criteria are kept across calls because each filter event changes only one of them.
     * They are null after a reset, or when a combo holds neither Yes nor NoAnswer.
     */
    private String searchName;

    private Boolean searchActive;

    private Boolean searchApproved;

    public LabelLayoutModule() {
	super(LabelLayoutComplete.class);
	this.isSynchronSearch = false;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
	return LabelLayoutAccess.MODULE_LABEL_LAYOUT;
    }

    @Override
    public boolean isDeletable(RowModel<LabelLayoutComplete> model) {
	// Every row is deletable; the model is not inspected.
	return true;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
	FilterChainConfiguration c = new FilterChainConfiguration();
	return c;
    }

    @Override
    protected void createFilterChain(long id) {
	// The name field starts empty. Each yes/no combo offers Words.All as its extra choice, and
	// since that value is neither Yes nor NoAnswer it leads to a null criterion.
	this.filterChain.addSearchField(FILTER_NAME, Words.Name, "");
	this.filterChain.addSelectionComboBox(ComboBoxFactory
		.getYesNoComboBox(true), 100, FILTER_ACTIVE, Words.Active,
		Words.All);
	this.filterChain.addSelectionComboBox(ComboBoxFactory
		.getYesNoComboBox(true), 100, FILTER_APPROVED, Words.Approved,
		Words.All);
	this.filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<LabelLayoutComplete, LABEL_LAYOUT_COLUMN> getModuleSearchParameters(
	    Object name, Object value, boolean isReset,
	    boolean getEmptyConfig, Component source) {
	// A reset clears all three criteria; the configuration is then built from nulls.
	if (isReset) {
	    this.searchName = null;
	    this.searchActive = null;
	    this.searchApproved = null;
	} else {
	    // With a null name nothing is updated, and the configuration is rebuilt from the stored
	    // criteria.
	    if (name != null) {
		if (name.equals(FILTER_NAME)) {
		    this.searchName = (String) value;
		} else if (name.equals(FILTER_ACTIVE)) {
		    // For example, name FILTER_ACTIVE with value Words.Yes sets searchActive to true and
		    // leaves searchName and searchApproved as they were.
		    if (Words.Yes.equals(value)) {
			this.searchActive = true;
		    } else if (Words.NoAnswer.equals(value)) {
			this.searchActive = false;
		    } else {
			this.searchActive = null;
		    }
		} else if (name.equals(FILTER_APPROVED)) {
		    if (Words.Yes.equals(value)) {
			this.searchApproved = true;
		    } else if (Words.NoAnswer.equals(value)) {
			this.searchApproved = false;
		    } else {
			this.searchApproved = null;
		    }
		}
	    }
	}
	LabelLayoutSearchConfiguration c = new LabelLayoutSearchConfiguration();
	c.setNumResults(this.numberOfShownResults);
	c.setName(this.searchName);
	c.setActive(this.searchActive);
	c.setApproved(this.searchApproved);
	// The sort column is set only when one is chosen, but a sort direction is always set from
	// isAsc.
	if (this.currentColumnAttribute != null) {
	    c
		    .setSortColumn(this.currentColumnAttribute);
	}
	if (this.isAsc) {
	    c.setSortDirection(SortDirection.ASCENDING);
	} else {
	    c.setSortDirection(SortDirection.DESCENDING);
	}
	// Only paging events keep the current page, shifted from the pagination's 1-based count to the
	// configuration's 0-based one. Any other event restarts at page 0.
	if (source == this.pagination) {
	    c.setPageNumber(this.pagination.getCurrentPage() - 1);
	} else {
	    c.setPageNumber(0);
	}
	// This clamps a negative page to 0: a current page of 0 would give -1.
	if (c.getPageNumber() < 0) {
	    c.setPageNumber(0);
	}
	return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
	super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<LabelLayoutComplete> getSearchAlgorithm() {
	return SearchAlgorithmRegistry
		.getSearchAlgorithm(LabelLayoutSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
	    RowModel<LabelLayoutComplete> model) {
	try {
	    // Any exception while reading the model, its node or the node's value denies the smart
	    // screen, the same as a missing value.
	    if ((model == null) || (model.getNode() == null)
		    || (model.getNode().getValue() == null)) {
		return false;
	    }
	} catch (Exception e) {
	    return false;
	}
	// To reach this line, the model, its node and the node's value are all non-null, so the result
	// is true.
	return model != null;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
	return Table.SmartIconConfiguration.ONE;
    }

    @Override
    protected RowEditorFactory<LabelLayoutComplete> getRowEditorFactory() {
	// Each row gets its own editor. Its three detail panels share one RDProvider, created from
	// whether the row is the add row.
	return model -> {
	    RowEditor<LabelLayoutComplete> rowEditor = new MessageProvidedRowEditor<LabelLayoutComplete>(model, "");
	    RDProvider p = createProvider(model.isAddRow());
	    StateDetailsPanel d1 = new StateDetailsPanel(rowEditor, p);
	    SpecificationDetailsPanel d2 = new SpecificationDetailsPanel(rowEditor, p);
	    InfoDetailsPanel d3 = new InfoDetailsPanel(rowEditor, p);
	    CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
	    // The specification and state panels split the combined paragraph with equal 0.5 shares,
	    // and the info panel sits below the paragraph at full width.
	    c1.add(d2, new TableLayoutConstraint(0, 0, 0.5, 0));
	    c1.add(d1, new TableLayoutConstraint(1, 0, 0.5, 0));
	    rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1, 0));
	    rowEditor.add(d3, new TableLayoutConstraint(0, 1, 1, 0));
	    // The focus order is specification, then state, then info.
	    rowEditor.addToFocusQueue(d2);
	    rowEditor.addToFocusQueue(d1);
	    rowEditor.addToFocusQueue(d3);
	    // allInstalled is called only after all panels are added and queued for focus.
	    rowEditor.allInstalled();
	    rowEditor.setVisibleContainer(getTable());
	    return rowEditor;
	};
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
	// The data handler gets the current loadingId and this module.
	return new LabelLayoutModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	// Columns show Active, Name, Report type, Description and Approved in that order. Each pairs a
	// LABEL_LAYOUT_COLUMN, the type that currentColumnAttribute is cast to for sorting, with the
	// DTO field it displays and the converter that formats it.
	columns.add(new TableColumnInfo(Words.Active, "", BooleanConverter.class,
		LABEL_LAYOUT_COLUMN.ACTIVE, LabelLayoutComplete_.active,
		TableColumnInfo.state2WithExpandWidth,
		TableColumnInfo.state2WithExpandWidth,
		TableColumnInfo.state2WithExpandWidth));
	columns.add(new TableColumnInfo(Words.Name, "", StringConverter.class,
		LABEL_LAYOUT_COLUMN.NAME, LabelLayoutComplete_.name, 150,
		Integer.MAX_VALUE, 150));
	columns.add(new TableColumnInfo(Words.ReportType, "",
		ReportFileConverter.class, LABEL_LAYOUT_COLUMN.REPORT_TYPE,
		LabelLayoutComplete_.reportFile, 150, Integer.MAX_VALUE, 150));
	columns.add(new TableColumnInfo(Words.Description, "",
		StringConverter.class, LABEL_LAYOUT_COLUMN.DESCRIPTION,
		LabelLayoutComplete_.description, 150, Integer.MAX_VALUE, 150));
	columns
		.add(new TableColumnInfo(Words.Approved, "",
			BooleanConverter.class, LABEL_LAYOUT_COLUMN.APPROVED,
			LabelLayoutComplete_.approved,
			TableColumnInfo.state3, TableColumnInfo.state3,
			TableColumnInfo.state3));
	return columns;
    }
}
