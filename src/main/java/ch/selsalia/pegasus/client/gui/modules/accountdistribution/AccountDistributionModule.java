/*
 * Table screen that lists account distributions, filtered by a name text field and a customer
 * field. Search configurations combine the two remembered filter values with the inherited page
 * size, pagination, sort column and sort direction. Rows are edited in an editor built from a
 * specification panel, a products panel and a handling-costs panel. Server work is done by
 * AccountDistributionModuleDataHandler, and the remote search algorithm comes from
 * SearchAlgorithmRegistry.
 */
package ch.selsalia.pegasus.client.gui.modules.accountdistribution;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.accountdistribution.details.HandlingCostsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.accountdistribution.details.ProductsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.accountdistribution.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.CombinedDetailsParagraph;
import ch.selsalia.pegasus.client.gui.table.MessageProvidedRowEditor;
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
import ch.selsalia.pegasus.client.search.impls.remote.AccountDistributionSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight;
import ch.selsalia.pegasus.server.core.dtos.acountdistribution.AccountDistributionLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AccountDistributionAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AccountDistributionSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class AccountDistributionModule
        extends
        ScreenTableView<AccountDistributionLight, AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN> {

    private static final long serialVersionUID = 1L;

    private static final String FILTER_NAME = "name";
    private static final String FILTER_CUSTOMER = "customer";

    /**
     * Holds the last name filter value. Because it persists between calls, changing the customer
     * filter keeps the name filter applied.
     */
    private String filterCriteria1 = null;
    /**
     * Holds the last customer filter value. It is cleared on reset and when the module is killed.
     */
    private CustomerLight filterCriteria2 = null;

    /**
     * Constructor for Accountdistribution
     */
    public AccountDistributionModule() {
        super(AccountDistributionLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before super.kill runs again.
        if (isKilled()) {
            return;
        }
        super.kill();
        filterCriteria2 = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return AccountDistributionAccess.MODULE_ACCOUNT_DISTRIBUTION;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // Stores the default sort as a single string: the NAME column and true, joined by "<>".
        c.addProperty("sortedColumn",
                AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN.NAME + "<>true");
        c.addProperty("period",
                FilterChainConfiguration.getDefaultSearchPeriodString());
        return c;
    }

    @Override
    protected void createFilterChain(
            long id) {
        // The fields are added in this order: name search, customer search, then the reset button.
        filterChain.setSearchTextField2Width(200);
        filterChain.addSearchField(FILTER_NAME, Words.Name, "");
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);
        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<AccountDistributionLight, AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN> getModuleSearchParameters(
            Object name, Object value, boolean isReset, boolean getEmptyConfig, Component source) {
        // SETTING FILTER CRITERIA
        if (isReset) {
            filterCriteria1 = null;
            filterCriteria2 = null;
        } else {
            // The field name is matched by reference against FILTER_NAME and FILTER_CUSTOMER. Any
            // other name leaves both criteria as they were, and the search is rebuilt from the
            // stored values.
            if (name == FILTER_NAME) {
                filterCriteria1 = (String) value;
            } else if (name == FILTER_CUSTOMER) {
                filterCriteria2 = (CustomerLight) value;
            }
        }

        AccountDistributionSearchConfiguration c = new AccountDistributionSearchConfiguration();
        c.setName(filterCriteria1);
        c.setCustomer(filterCriteria2);
        c.setNumResults(numberOfShownResults);

        // Pagination counts pages from 1 and the configuration counts from 0, so page 3 becomes 2.
        // A search triggered from any other source starts again at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }

        // Clamps the page to zero. For example, a current page of 0 would give -1, which is stored
        // as 0.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        // The sort column is set only after the user has chosen one. Otherwise the configuration
        // keeps its own sort column.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }

        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // A raw cast is needed because the concrete configuration is returned through the generic
        // ASearchConfiguration type.
        return (ASearchConfiguration) c;
    }

    @Override
    public void remoteObjectLoaded(
            Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<AccountDistributionLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(AccountDistributionSearchAlgorithm.class);
    }

    @Override
    public boolean isSmartScreenAllowed(
            SubModuleDefinitionComplete screen, RowModel<AccountDistributionLight> model) {
        // Smart screens are allowed for any non-null row model, whatever the screen definition.
        return model != null;
    }

    @Override
    public boolean isDeletable(
            RowModel<AccountDistributionLight> model) {
        // Every row is reported as deletable, whatever its content.
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<AccountDistributionLight> getRowEditorFactory() {
        // Builds a new editor for each row, laid out in two rows. The first row holds the
        // specification panel at full width. The second row splits the width evenly between the
        // products panel and the handling-costs panel.
        return model -> {
            MessageProvidedRowEditor<AccountDistributionLight> rowEditor =
                    new MessageProvidedRowEditor<AccountDistributionLight>(model, "");

            // One provider, created from the row's add-row flag, is shared by all three panels.
            RDProvider p = createProvider(model.isAddRow());

            CombinedDetailsParagraph c1 = new CombinedDetailsParagraph();
            SpecificationDetailsPanel d1 = new SpecificationDetailsPanel(rowEditor, p);

            CombinedDetailsParagraph c2 = new CombinedDetailsParagraph();

            ProductsDetailsPanel d2 = new ProductsDetailsPanel(rowEditor, p);

            HandlingCostsDetailsPanel d3 = new HandlingCostsDetailsPanel(rowEditor, p);

            c1.add(d1, new TableLayoutConstraint(0, 0, 1.0, 1.0));

            c2.add(d2, new TableLayoutConstraint(0, 0, 0.5, 1.0));
            c2.add(d3, new TableLayoutConstraint(1, 0, 0.5, 1.0));

            rowEditor.add(c1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
            rowEditor.add(c2, new TableLayoutConstraint(0, 1, 1.0, 1.0));

            // Sets the focus order: specification first, then products, then handling costs.
            rowEditor.addToFocusQueue(d1);
            rowEditor.addToFocusQueue(d2);
            rowEditor.addToFocusQueue(d3);

            // Called only after every panel and focus entry has been added, and before the editor
            // is bound to the table.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());
            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        return new AccountDistributionModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> infos = new ArrayList<>();
        // Each column pairs a label, a converter, a search column and an AccountDistributionLight_
        // attribute. Both columns use the same size figures.
        infos.add(new TableColumnInfo(
                Words.Name, "", StringConverter.class,
                AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN.NAME,
                AccountDistributionLight_.name, 35, Integer.MAX_VALUE, 55));
        infos.add(new TableColumnInfo(
                Words.Customer, "", CustomerConverter.class,
                AccountDistributionSearchConfiguration.ACCOUNT_DISTRIBUTION_COLUMN.CUSTOMER,
                AccountDistributionLight_.customer, 35, Integer.MAX_VALUE, 55));
        return infos;
    }

}
