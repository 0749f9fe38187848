/*
 * Supplier overview screen: it builds the filter bar, turns each filter event into a
 * SupplierSearchConfiguration, defines the table columns and assembles the per-row editor from the
 * supplier detail panels. The search criteria fields hold their values between filter events, so
 * each event changes one criterion and the others carry over until a reset. The location and
 * product group combos are created in createFilterChain, filled once on the first remote load, and
 * released in kill. When the company is flagged as solar type, the country, category and
 * known-supplier filters and the matching columns are left out.
 */
package ch.selsalia.pegasus.client.gui.modules.supplier;

import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.ContactLocationConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.SingleArticleCategoryConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.Module;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.CommentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.ContactDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.ContactsDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.OrderDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.PaymentDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.supplier.details.SpecDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.SupplierSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.SupplierAccess;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration.SUPPLIER_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SupplierModule extends ScreenTableView<SupplierLight, SUPPLIER_COLUMN> implements Module {

    private static final long serialVersionUID = 1L;

    /**
     * These filter keys are compared by reference (==) in getModuleSearchParameters, so the name
     * passed back by the filter chain must be this same constant, not an equal string.
     */
    private static final String FILTER_NAME = "number_filter";

    private static final String FILTER_LOCATION = "location_filter";

    private static final String FILTER_PRODUCT_GROUP = "product_group_filter";

    private static final String FITLER_KNOWN_SUPPLIER = "known_supplier";

    /**
     * Set after the first remoteObjectLoaded so that fillComboBox runs only once for the life of
     * the module.
     */
    private boolean allLoaded = false;

    /**
     * Number-or-name text from the search field; null means no text filter.
     */
    private String searchCriteria1 = null;

    /**
     * Selected country; null when nothing is selected or "All" is chosen.
     */
    private String searchCriteria2 = null;

    /**
     * Selected article category; null means any category.
     */
    private ArticleCategoryLight searchCriteria3 = null;

    /**
     * Tri-state filter: null for all suppliers, otherwise only known or only unknown ones.
     */
    private Boolean knownSupplier = null;

    private ComboBox locations;

    private ComboBox productGroups;

    public SupplierModule() {
        super(SupplierLight.class);
        isSynchronSearch = false;
    }

    @Override
    public void kill() {
        // Returning early makes a second kill harmless, since the combo fields are already null by
        // then.
        if (isKilled()) {
            return;
        }
        super.kill();
        locations.kill();
        productGroups.kill();
        locations = null;
        productGroups = null;
    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return SupplierAccess.MODULE_SUPPLIER;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration config = new FilterChainConfiguration();
        // The value is the column name and a flag joined by "<>", so the default view is sorted by
        // supplier number.
        config.addProperty("sortedColumn", String.valueOf(SUPPLIER_COLUMN.NUMBER) + "<>true");
        return config;
    }

    @Override
    protected void createFilterChain(long id) {
        locations = new ComboBox();
        productGroups = new ComboBox();
        // The location combo starts with "All", so fillComboBox's duplicate check also skips any
        // country whose text matches that entry.
        locations.addItem(Words.All);
        filterChain.addSearchField(FILTER_NAME, Words.NumberOrName, "");
        final SystemSettingsComplete settingsComplete = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        // Boolean.TRUE.equals treats a null company type as not solar, so the extra filters appear
        // unless the flag is explicitly true.
        if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType())) {
            filterChain.addSelectionComboBox(locations, FILTER_LOCATION, Words.Country, Words.All);
            filterChain.addSelectionComboBox(productGroups, FILTER_PRODUCT_GROUP, Words.ArticleCategory, Words.All);
            final ComboBox knownSupplierCombo = ComboBoxFactory.getYesNoComboBox(true);
            filterChain.addSelectionComboBox(knownSupplierCombo, FITLER_KNOWN_SUPPLIER, Words.KnownSupplier, Words.All);
        } else {
            filterChain.setResetButtonWidth(120);
        }
        filterChain.addResetButton();
    }

    @SuppressWarnings("unchecked")
    protected void fillComboBox(Node<?> node) {
        Node n = node;
        Iterator<Node> it = n.getChilds();

        while (it.hasNext()) {
            Node<SupplierLight> sup = it.next();
            String v = sup.getValue().getHeadQuarters().getCountry();
            boolean found = false;
            for (int i = 0; i < locations.getItemCount(); i++) {
                String t = (String) locations.getItemAt(i);
                if (t.toLowerCase().equals(v.toLowerCase())) {
                    found = true;
                }
            }
            if (!found && !v.equals("")) {
                locations.addItem(v);
            }
        }

        // The converter is set before the values are loaded so the category entries are displayed
        // through it. "All" is added last and selected, so the initial state applies no category
        // filter.
        productGroups.setViewConverter(ConverterRegistry.getConverter(SingleArticleCategoryConverter.class));
        productGroups.refreshPossibleValues(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
        productGroups.addItem(Words.All);
        productGroups.setSelectedItem(Words.All);

    }

    @Override
    public ASearchConfiguration<SupplierLight, SUPPLIER_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean getEmptyConfig, Component source) {
        // A reset clears every criterion, whatever name is passed, and then builds a configuration
        // with no filters.
        if (isReset) {
            searchCriteria1 = null;
            searchCriteria2 = null;
            searchCriteria3 = null;
            knownSupplier = null;
        } else if (name == FILTER_NAME) {
            this.searchCriteria1 = (String) value;
        } else if (name == FILTER_LOCATION) {
            searchCriteria2 = (String) value;
            if (Words.All.equals(searchCriteria2)) {
                searchCriteria2 = null;
            }
        } else if (name == FILTER_PRODUCT_GROUP) {
            // Category choices arrive as nodes wrapping an ArticleCategoryLight; any other value,
            // such as the "All" entry, clears the category filter.
            if (value instanceof Node) {
                searchCriteria3 = (ArticleCategoryLight) ((Node) value).getValue();
            } else {
                searchCriteria3 = null;
            }
        } else if (name == FITLER_KNOWN_SUPPLIER) {
            // Only "All" and "Yes" are matched; every other value, including "No", sets the filter
            // to false.
            if (Words.All.equals(value)) {
                knownSupplier = null;
            } else if (Words.Yes.equals(value)) {
                knownSupplier = true;
            } else {
                knownSupplier = false;
            }
        }
        SupplierSearchConfiguration c = new SupplierSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setArticleCategory(searchCriteria3);
        c.setCountry(searchCriteria2);
        c.setKnownSupplier(knownSupplier);

        // Text that parses as an integer after trimming searches by number, and anything else
        // searches by name. For example, " 42 " sets number 42 and clears the name, while "12a"
        // fails to parse and is sent as a name, untrimmed. When the text is null, neither field is
        // set.
        String v = searchCriteria1;
        if (v != null) {
            try {
                Integer number = Integer.valueOf(v.trim());
                c.setNumber(number);
                c.setName(null);
            } catch (NumberFormatException e) {
                c.setNumber(null);
                c.setName(v);
            }
        }
        // The sort column is set only after a column has been chosen; otherwise the configuration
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
        // becomes 2. Any event other than paging starts again at the first page.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps the result when the pagination reports page 0, which would otherwise give -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }
        return c;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Only the first loaded result feeds the location and category combos. Countries that
        // appear only in later loads are not added.
        if (!allLoaded) {
            fillComboBox(node);
            allLoaded = true;
        }
        // The base class still handles every load, including the first.
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<SupplierLight> getSearchAlgorithm() {
        return SearchAlgorithmRegistry.getSearchAlgorithm(SupplierSearchAlgorithm.class);
    }

    @Override
    public void redo() {
    }

    @Override
    public void undo() {
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<SupplierLight> model) {
        // Every smart screen is allowed for every row, whatever its model.
        return true;
    }

    @Override
    protected Table.SmartIconConfiguration getPossibleSmartIcons() {
        return Table.SmartIconConfiguration.TWO;
    }

    @Override
    protected RowEditorFactory<SupplierLight> getRowEditorFactory() {
        // Called once per row model to build its editor. All six panels share this editor and one
        // rights provider, which is created knowing whether the model is the add row.
        return (model) -> {
            RowEditor<SupplierLight> rowEditor = new MessageProvidedRowEditor<SupplierLight>(model,
                    "Continue anyway?");
            ((MessageProvidedRowEditor<SupplierLight>) rowEditor).orderErrors(true);
            RDProvider provider = createProvider(model.isAddRow());

            SpecDetailsPanel specDetails = new SpecDetailsPanel(rowEditor, provider);
            PaymentDetailsPanel paymentDetails = new PaymentDetailsPanel(rowEditor, provider);
            OrderDetailsPanel orderDetails = new OrderDetailsPanel(rowEditor, provider);
            ContactsDetailsPanel contactsDetails = new ContactsDetailsPanel(rowEditor, provider);
            ContactDetailsPanel contactDetails = new ContactDetailsPanel(rowEditor, provider);
            CommentDetailsPanel commentDetails = new CommentDetailsPanel(rowEditor, provider);

            // The contact list drives the single-contact panel: selecting a row in the list
            // updates the contact details through the selection listener.
            contactsDetails.getTable().setDetailsFocusView(contactDetails);
            contactsDetails.getTable().getModel().addTableSelectionListener(contactDetails);

            CombinedDetailsParagraph combinedDetails = new CombinedDetailsParagraph();
            // Spec, payment and order panels sit side by side in one block; the editor then stacks
            // this block, the contacts block and the comment panel.
            combinedDetails.add(specDetails, new TableLayoutConstraint(0, 0, 0.0, 1.0));
            combinedDetails.add(paymentDetails, new TableLayoutConstraint(1, 0, 0.5, 1.0));
            combinedDetails.add(orderDetails, new TableLayoutConstraint(2, 0, 0.5, 1.0));

            CombinedDetailsParagraph combinedContacts = new CombinedDetailsParagraph();
            combinedContacts.add(contactsDetails, new TableLayoutConstraint(0, 0, 0.0, 1.0));
            combinedContacts.add(contactDetails, new TableLayoutConstraint(1, 0, 1.0, 1.0));

            rowEditor.add(combinedDetails, new TableLayoutConstraint(0, 0, 1.0, 1.0));
            rowEditor.add(combinedContacts, new TableLayoutConstraint(0, 1, 1.0, 1.0));
            rowEditor.add(commentDetails, new TableLayoutConstraint(0, 2, 1.0, 1.0));

            // The focus queue follows the same order as the layout, top-left to bottom.
            rowEditor.addToFocusQueue(specDetails);
            rowEditor.addToFocusQueue(paymentDetails);
            rowEditor.addToFocusQueue(orderDetails);
            rowEditor.addToFocusQueue(contactsDetails);
            rowEditor.addToFocusQueue(contactDetails);
            rowEditor.addToFocusQueue(commentDetails);

            // Called only after every panel has been added and queued.
            rowEditor.allInstalled();
            rowEditor.setVisibleContainer(getTable());

            return rowEditor;
        };
    }

    @Override
    protected IDataHandler getModuleDataHandler() {
        // The handler receives the current loading id and this module.
        return new SupplierModuleDataHandler(this.loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> info = new ArrayList<TableColumnInfo>();
        final SystemSettingsComplete settingsComplete = NodeToolkit
                .getAffixClass(SystemSettingsComplete.class).getValue();
        // The number column is always shown. Its three width settings all use the same expandable
        // number width.
        info.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class, SUPPLIER_COLUMN.NUMBER,
                SupplierLight_.number, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth));
        // Known-supplier and customs-relevant check columns appear only for non-solar companies.
        // The customs column passes no SUPPLIER_COLUMN, unlike the other columns.
        if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType())) {
            info.add(new TableColumnInfo(Words.KnownSupplier, "", BooleanConverter.class,
                    SUPPLIER_COLUMN.KNOWN_SUPPLIER, SupplierLight_.knownSupplier,
                    TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                    TableColumnInfo.checkColumnWith));
            info.add(new TableColumnInfo(Words.CustomsRelevant, "", BooleanConverter.class, null,
                    SupplierLight_.customsRelevant, TableColumnInfo.checkColumnWith, TableColumnInfo.checkColumnWith,
                    TableColumnInfo.checkColumnWith));
        }
        // The name column gets 100 for two of its width settings and Integer.MAX_VALUE for the
        // third.
        info.add(new TableColumnInfo(Words.Name, "", StringConverter.class, SUPPLIER_COLUMN.NAME,
                SupplierLight_.name, 100, Integer.MAX_VALUE, 100));
        if (!Boolean.TRUE.equals(settingsComplete.getCompany().getSolarCompanyType())) {
            // The country column is bound to the headquarters contact and shown through
            // ContactLocationConverter.
            info.add(new TableColumnInfo(Words.Country, "", ContactLocationConverter.class, SUPPLIER_COLUMN.COUNTRY,
                    SupplierLight_.headQuarters, 100, Integer.MAX_VALUE, 100));
        }
        return info;
    }
}
