/*
 * Backs the aircraft overview screen: a filter chain, a sortable and paged table of AircraftLight
 * rows, and a row editor whose detail panels depend on whether the row is new. Each filter change,
 * sort or page click goes through getModuleSearchParameters, which keeps the latest criteria in
 * instance fields and builds a fresh AircraftSearchConfiguration from all of them. The search
 * itself runs through the registered AircraftSearchAlgorithm. Saving, creating and reloading rows
 * are handed to AircraftModuleDataHandler.
 */
package ch.selsalia.pegasus.client.gui.modules.aircraft;

import ch.selsalia.pegasus.client.converter.AircraftTypeConverter;
import ch.selsalia.pegasus.client.converter.CustomerCodeConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.gui.modules.aircraft.details.GalleyLoadingDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.aircraft.details.PaxClassDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.aircraft.details.SpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.aircraft.details.TemplateDetailsPanel;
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
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.search.controller.SearchAlgorithmRegistry;
import ch.selsalia.pegasus.client.search.impls.remote.AircraftSearchAlgorithm;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition.SubModuleDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.AircraftAccess;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.AircraftSearchConfiguration.AIRCRAFT_COLUMN;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.TrolleyScanSettingsComplete;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.search.SortDirection;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

public class AircraftModule extends ScreenTableView<AircraftLight, AIRCRAFT_COLUMN> {

    private static final long serialVersionUID = 1L;

    /**
     * Last matriculation-or-number text. It is kept between calls so that changing only the
     * customer filter still applies this text.
     */
    private String searchCriteria1 = null;

    private static final String FILTER_CUSTOMER = "customer_filter";

    private static final String FILTER_MATRICULATION = "matriculation_filter";

    /**
     * Last customer picked in the customer filter. It is kept for the same reason as
     * searchCriteria1.
     */
    private CustomerLight searchCriteria2 = null;

    private Boolean searchCriteria3 = null;

    public AircraftModule() {
        super(AircraftLight.class);
        isSynchronSearch = false;

    }

    @Override
    public AccessDefinitionComplete getInvoker() {
        return AircraftAccess.MODULE_AIRCRAFT;
    }

    @Override
    public FilterChainConfiguration getDefaultConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        // The value joins the column's toString() and the boolean true with "<>", so the initial
        // sort is on the matriculation column.
        c.addProperty("sortedColumn", AIRCRAFT_COLUMN.MATRICULATION.toString() + "<>" + true);
        return c;
    }

    @Override
    protected void createFilterChain(long id) {
        // The keys registered here are the same constants that getModuleSearchParameters later
        // compares against its name argument.
        filterChain.setSearchTextField2Width(200);
        filterChain.addSearchField(FILTER_MATRICULATION, Words.MatriculationOrNumer, "");
        filterChain.addCustomerSearchField(FILTER_CUSTOMER);

        filterChain.addResetButton();
    }

    @Override
    public ASearchConfiguration<AircraftLight, AIRCRAFT_COLUMN> getModuleSearchParameters(Object name, Object value,
            boolean isReset, boolean emptyConfig, Component source) {
        // A reset clears the text and customer criteria but leaves searchCriteria3 as it is.
        if (isReset) {
            searchCriteria1 = null;
            searchCriteria2 = null;
        } else {
            // This compares by reference, so it matches only when the filter chain passes back the
            // same String instance registered in createFilterChain. A name matching neither
            // constant leaves all stored criteria unchanged.
            if (name == FILTER_MATRICULATION) {
                searchCriteria1 = (String) value;
            } else if (name == FILTER_CUSTOMER) {
                // Any value that is not a CustomerLight, including null, drops the customer
                // filter.
                if (value instanceof CustomerLight) {
                    searchCriteria2 = (CustomerLight) value;
                } else {
                    searchCriteria2 = null;
                }
            }
        }
        AircraftSearchConfiguration c = new AircraftSearchConfiguration();
        c.setNumResults(numberOfShownResults);
        c.setCustomer(searchCriteria2);
        c.setIsDeleted(searchCriteria3);
        // Numeric text searches by number: "42" calls setNumber(42) and sets no description. Text
        // like "HB-ABC", text with spaces, or null throws NumberFormatException and becomes a
        // description-or-matriculation search instead.
        try {
            int no = Integer.valueOf(searchCriteria1);
            c.setNumber(no);
        } catch (NumberFormatException e) {
            c.setDescriptionOrMatriculation(searchCriteria1);
        }
        // With no clicked column, no sort column is set here, so whatever
        // AircraftSearchConfiguration defaults to is used.
        if (currentColumnAttribute != null) {
            c.setSortColumn(currentColumnAttribute);
        }
        if (isAsc) {
            c.setSortDirection(SortDirection.ASCENDING);
        } else {
            c.setSortDirection(SortDirection.DESCENDING);
        }
        // The pagination control counts from 1 and the search counts from 0, so page 3 becomes 2.
        // Any other source, such as a filter edit, restarts at page 0.
        if (source == pagination) {
            c.setPageNumber(pagination.getCurrentPage() - 1);
        } else {
            c.setPageNumber(0);
        }
        // Clamps the value for the case where the pagination reports page 0, which would otherwise
        // yield -1.
        if (c.getPageNumber() < 0) {
            c.setPageNumber(0);
        }

        return c;
    }

    @Override
    protected RowEditorFactory<AircraftLight> getRowEditorFactory() {
        // Called once per edited row model. The same builder handles the add row and existing
        // rows, and they differ only in layout and panels.
        return (model) -> {
            RowEditor<AircraftLight> rowEditor = new MessageProvidedRowEditor<>(model, "");
            // One provider, chosen by whether this is the add row, is shared by every panel of
            // this editor.
            RDProvider p = createProvider(model.isAddRow());

            SpecificationDetailsPanel details1 = new SpecificationDetailsPanel(rowEditor, p);
            PaxClassDetailsPanel details2 = new PaxClassDetailsPanel(rowEditor, p);
            // Trolley-scan settings are read for every row, but only existing rows use them below.
            TrolleyScanSettingsComplete trolleyScan = NodeToolkit.getAffixClass(TrolleyScanSettingsComplete.class)
                    .getValue();
            GalleyLoadingDetailsPanel loadingDetailsPanel = null;
            // New rows get the template panel across row 0. The specification and pax-class panels
            // share row 1, and the pax panel takes all spare width.
            if (rowEditor.getModel().isAddRow()) {
                TemplateDetailsPanel p1 = new TemplateDetailsPanel(rowEditor, p);
                rowEditor.add(p1, new TableLayoutConstraint(0, 0, 1.0, 1.0));
                CombinedDetailsParagraph c = new CombinedDetailsParagraph();
                c.add(details1, new TableLayoutConstraint(0, 0, 0.0, 1.0));
                c.add(details2, new TableLayoutConstraint(1, 0, 1.0, 1.0));
                rowEditor.add(c, new TableLayoutConstraint(0, 1, 1.0, 1.0));
                rowEditor.addToFocusQueue(p1);
            } else {
                // Boolean.TRUE.equals treats null the same as false. With trolley scan on, the
                // spare width is split 0.5/0.5 between the pax panel and the galley-loading panel.
                if (Boolean.TRUE.equals(trolleyScan.getUseTrolleyScan())) {
                    loadingDetailsPanel = new GalleyLoadingDetailsPanel(rowEditor, p);
                    rowEditor.add(details1, new TableLayoutConstraint(0, 0, 0.0, 1.0));
                    rowEditor.add(details2, new TableLayoutConstraint(1, 0, 0.5, 1.0));
                    rowEditor.add(loadingDetailsPanel, new TableLayoutConstraint(2, 0, 0.5, 1.0));
                } else {
                    rowEditor.add(details1, new TableLayoutConstraint(0, 0, 0.0, 1.0));
                    rowEditor.add(details2, new TableLayoutConstraint(1, 0, 1.0, 1.0));
                }
            }
            // Focus order is template (add row only), then specification, then pax class, then
            // galley loading when present.
            rowEditor.addToFocusQueue(details1);
            rowEditor.addToFocusQueue(details2);
            if (loadingDetailsPanel != null) {
                rowEditor.addToFocusQueue(loadingDetailsPanel);
            }

            // Called only after every panel is added and queued, so the editor is finished before
            // it is tied to the table.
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
        // Builds a new handler on each call, bound to the current loadingId and to this view.
        return new AircraftModuleDataHandler(loadingId, this);
    }

    @Override
    protected List<TableColumnInfo> getTableColumnInfo() {
        List<TableColumnInfo> columns = new ArrayList<>();
        // The number column uses numberColumnWithExpandWidth for all three width arguments.
        // Description, matriculation and type pass Integer.MAX_VALUE as the middle width. The
        // customer column is fixed at 80 for all three.
        columns.add(new TableColumnInfo(Words.NoNumber, "", IntegerConverter.class,
                AIRCRAFT_COLUMN.NUMBER, AircraftLight_.number,
                TableColumnInfo.numberColumnWithExpandWidth, TableColumnInfo.numberColumnWithExpandWidth,
                TableColumnInfo.numberColumnWithExpandWidth));
        columns.add(
                new TableColumnInfo(Words.Description, "", StringConverter.class, AIRCRAFT_COLUMN.DESCRIPTION,
                        AircraftLight_.description, 120, Integer.MAX_VALUE, 120));
        columns.add(
                new TableColumnInfo(Words.MatriculationNumber, "", StringConverter.class,
                        AIRCRAFT_COLUMN.MATRICULATION, AircraftLight_.matriculation, 100, Integer.MAX_VALUE, 100));
        columns.add(
                new TableColumnInfo(Words.AircraftType, "", AircraftTypeConverter.class,
                        AIRCRAFT_COLUMN.TYPE_CODE, AircraftLight_.type, 100, Integer.MAX_VALUE, 100));
        columns.add(
                new TableColumnInfo(Words.Customer, "", CustomerCodeConverter.class,
                        AIRCRAFT_COLUMN.CUSTOMER, AircraftLight_.customer, 80, 80, 80));
        return columns;
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
    }

    @Override
    public SearchAlgorithm<AircraftLight> getSearchAlgorithm() {
        // Fetches the algorithm instance from the shared registry rather than creating one.
        return SearchAlgorithmRegistry.getSearchAlgorithm(AircraftSearchAlgorithm.class);
    }

    @Override
    public void redo() {
        // nothing to do here
    }

    @Override
    public void undo() {
        // nothing to do here
    }

    @Override
    public boolean isSmartScreenAllowed(SubModuleDefinitionComplete screen, RowModel<AircraftLight> model) {

        // Smart screens are offered only for a row that actually holds an AircraftLight. A null
        // model, or a row without that DTO, returns false.
        return model != null && model.getDTO(AircraftLight.class) != null;
    }

}
