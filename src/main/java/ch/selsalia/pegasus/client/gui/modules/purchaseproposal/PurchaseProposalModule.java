/*
 * Lists purchase proposals in a paged, sortable table with a name-or-number text filter and a
 * period filter. Filter-chain events go to getModuleSearchParameters, which updates the two filter
 * values kept on the instance and builds a PurchaseProposalSearchConfiguration with paging and
 * sorting. That configuration is searched asynchronously through PurchaseProposalSearchAlgorithm.
 * Opening a row builds an editor with three stacked detail panels. Smart-screen actions and
 * deletion depend on the proposal's calculation user, order-created user and state.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseproposal;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PurchaseProposalStateConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.purchaseproposal.details.ArticlesDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseproposal.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.purchaseproposal.details.StoresAndSupplierDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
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
import ch.selsalia.pegasus.client.search.impls.remote.PurchaseProposalSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.PurchaseProposalAccess;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseProposalSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseProposalSearchConfiguration.PURCHASE_PROPOSAL_COLUMN;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PurchaseProposalModule extends
        ScreenTableView<PurchaseProposalLight, PURCHASE_PROPOSAL_COLUMN> {

    private static final long serialVersionUID      = 1L;

    /**
     * These keys are registered in createFilterChain and compared with == in
     * getModuleSearchParameters, so the filter chain must hand back these same String instances.
     */
    private static final String FILTER_NAME         = "name_or_number";
    private static final String FILTER_PERIOD       = "period";

    /**
     * Filter values persist across searches; only a reset clears them, so changing one filter
     * keeps the other's last value.
     */
    private String              filterNameOrNumber  = null;
    private PeriodComplete      selectedPeriod      = null;

    public PurchaseProposalModule() {
        super(PurchaseProposalLight.class);
        // Searches for this module are not run synchronously.
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns early, so super.kill runs once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return PurchaseProposalAccess.MODULE_PURCHASE_PROPOSAL;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The default sort is stored as the column and a flag joined by "<>", here NUMBER and
        // true.
        c.addProperty("sortedColumn", PURCHASE_PROPOSAL_COLUMN.NUMBER + "<>" + true);
        c.addProperty(FILTER_PERIOD, FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected void createFilterChain(long aId) {
        filterChain.setSearchTextField2Width(200);
        filterChain.addSearchField(FILTER_NAME, Words.NameOrNumber, "");
        // Both ends of the period editor start at the current date.
        TitledPeriodEditor period = filterChain.addPeriodSelection(
                FILTER_PERIOD,
                new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()),
                "PERIOD",
                false);
        period.setCheckBoxEnabled();
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<PurchaseProposalLight, PURCHASE_PROPOSAL_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears both filters. Otherwise only the filter named by the event is updated:
        // typing a name after choosing a period keeps that period.
        if (isReset) {
            filterNameOrNumber = null;
            selectedPeriod = null;
        } else {
            if (name == FILTER_NAME) {
                filterNameOrNumber = (String) value;
            } else if (name == FILTER_PERIOD) {
                // The event value is the period editor itself; its start and end dates are copied
                // into a new PeriodComplete.
                TitledPeriodEditor ed = (TitledPeriodEditor) value;
                PeriodComplete per = new PeriodComplete();
                per.setStartDate(ed.getStartDate());
                per.setEndDate(ed.getEndDate());
                selectedPeriod = per;
            }
        }

        PurchaseProposalSearchConfiguration c = new PurchaseProposalSearchConfiguration();
        // If the text parses as an integer, it is also searched as a proposal number. "123" sets
        // number 123 and name "123". For "abc" or null, the parse throws, the exception is
        // swallowed and only the name is set.
        try {
            Integer numbervalue = Integer.valueOf(filterNameOrNumber);
            c.setNumber(numbervalue);
        } catch (Exception e) {
        }
        c.setName(filterNameOrNumber);
        c.setPeriod(selectedPeriod);
        c.setNumResults(numberOfShownResults);
        // The pagination control counts pages from 1 and the configuration from 0, so page 3
        // becomes 2. Any other event source restarts at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps to 0 when the pagination reports page 0, which would otherwise become -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        // The sort column is set only once one has been chosen, but a direction is always set from
        // isAsc.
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
    public SearchAlgorithm<PurchaseProposalLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(PurchaseProposalSearchAlgorithm.class);
    }

    /**
     * Rules are checked per action identifier; a screen matching none of them is allowed for any
     * loaded row.
     */
    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen,
            RowModel<PurchaseProposalLight> model) {

        // A row without a loaded proposal allows no smart screen at all.
        if (model == null || model.getNode() == null || model.getNode().getValue() == null) {
            return false;
        }

        // Recalculation is blocked once orders have been created, which is shown by a non-null
        // order-created user.
        if (screen.getInvokingName().equals(PurchaseProposalAccess.ACTION_CALCULATE_PURCHASE_PROPOSAL.getIdentifier())) {
            PurchaseProposalLight purchaseProposal = (PurchaseProposalLight) model.getNode().getValue();
            if (purchaseProposal.getOrderCreatedUser() != null) {
                return false;
            }
        }

        // Creating orders needs a calculated proposal (non-null calculation user) that has no
        // orders yet. Example: calculated and not ordered is allowed, while a proposal that is
        // only planned is refused.
        if (screen.getInvokingName().equals(PurchaseProposalAccess.ACTION_CREATE_ORDERS_PURCHASE_PROPOSAL.getIdentifier())) {
            PurchaseProposalLight purchaseProposal = (PurchaseProposalLight) model.getNode().getValue();
            if (purchaseProposal.getOrderCreatedUser() != null) {
                return false;
            }

            if (purchaseProposal.getCalculationUser() == null) {
                return false;
            }
        }

        // The preview action follows the same two rules as order creation.
        if (screen.getInvokingName().equals(PurchaseProposalAccess.ACTION_CREATE_PREVIEW_PURCHASE_PROPOSAL.getIdentifier())) {
            PurchaseProposalLight purchaseProposal = (PurchaseProposalLight) model.getNode().getValue();
            if (purchaseProposal.getOrderCreatedUser() != null) {
                return false;
            }

            if (purchaseProposal.getCalculationUser() == null) {
                return false;
            }
        }

        // model is known to be non-null here, so this returns true.
        return model != null;
    }

    @Override
    public boolean isDeletable(RowModel<PurchaseProposalLight> model) {
        // Only PLANNED or CALCULATED proposals are deletable; a null value or any other state
        // returns false. The row's node must be non-null.
        PurchaseProposalLight value = (PurchaseProposalLight) model.getNode().getValue();
        if (value != null && (value.getProposalState() == PurchaseProposalStateE.PLANNED || value.getProposalState() == PurchaseProposalStateE.CALCULATED)) {
            return true;
        }
        return false;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<PurchaseProposalLight> getRowEditorFactory() {
        // A fresh editor is built for each opened row. Its provider depends on whether the row is
        // the add row, and the three panels share that editor and provider.
        return (model) -> {
            MessageProvidedRowEditor<PurchaseProposalLight> rowEditor = new MessageProvidedRowEditor<PurchaseProposalLight>(model, "");
            RDProvider p = createProvider(model.isAddRow());
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);
            ArticlesDetailsPanel d2 = new ArticlesDetailsPanel(rowEditor, p);
            StoresAndSupplierDetailsPanel d3 = new StoresAndSupplierDetailsPanel(rowEditor, p);

            // The panels sit in rows 0 to 2. Only the supplier panel has a vertical weight of 1.0,
            // so it takes any extra height.
            rowEditor.add(d1, new TableLayoutConstraint(0, 0, 1.0, 0.0));
            rowEditor.add(d2, new TableLayoutConstraint(0, 1, 1.0, 0.0));
            rowEditor.add(d3, new TableLayoutConstraint(0, 2, 1.0, 1.0));

            // Focus moves through the panels in the same top-to-bottom order. allInstalled is
            // called only after all three are added.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            rowEditor.addToFocusQueue(d3);
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new PurchaseProposalModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<>();
        // Each column pairs a header, a converter, a server sort column and a DTO field. State
        // passes null as its sort column, and its three width values are all 120.
        info.add(new TableColumnInfo(Words.Number, "", IntegerConverter.class, PURCHASE_PROPOSAL_COLUMN.NUMBER,
                PurchaseProposalLight_.number,
                TableColumnInfo.numberColumnWithExpandWidth));
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, PURCHASE_PROPOSAL_COLUMN.NAME,
                PurchaseProposalLight_.name, 120, Integer.MAX_VALUE, 120));
        info.add(new TableColumnInfo(Words.State, "", PurchaseProposalStateConverter.class, null, PurchaseProposalLight_.proposalState,
                120, 120, 120));
        info.add(new TableColumnInfo(Words.Period, "", PeriodConverter.class, PURCHASE_PROPOSAL_COLUMN.PERIOD,
                PurchaseProposalLight_.flightsPeriod,
                TableColumnInfo.periodColumnWidth));
        return info;
    }

}
