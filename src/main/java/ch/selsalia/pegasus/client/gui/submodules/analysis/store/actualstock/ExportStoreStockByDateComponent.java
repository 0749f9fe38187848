/*
 * Collects the options for a stock export by due date in a scrollable popup and runs the export as
 * a background job. insertElements wraps a new StockReportConfiguration in a node tree and binds
 * most widgets to its children, so edits land in that configuration. The nested Layout stacks the
 * widgets top to bottom. validateBeforePrint blocks the export when no store is chosen. The job
 * from getJob commits the node, copies the unbound values across, asks the store report service
 * for the file and hands it to processFile. kill disposes every widget and nulls its field, and
 * all later layout and visibility code skips null fields.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.actualstock;

import ch.selsalia.pegasus.client.converter.BondedStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.StoreSearchTable;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.StockReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExportStoreStockByDateComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Node tree around the StockReportConfiguration built in insertElements; widgets bound to its
     * children write into it, and the job commits it before reading the value.
     */
    private Node<StockReportConfiguration> stockConfig;

    /**
     * Bound to printAllStores; when checked, validation ignores the store table and the job sends
     * no store list.
     */
    private TitledItem<CheckBox> allStores;

    /**
     * Bound to the includedStores child; the job turns each of its rows into a StoreReference by
     * id.
     */
    private StoreSearchTable stores;

    private HorizontalSeparator sep6;

    private TextLabel options;

    /**
     * Not bound to any configuration child, so the job reads its checked state directly.
     */
    private TitledItem<CheckBox> includeSupplierArticleNumber;

    private TitledItem<SearchTextField2<SupplierLight>> supplierSearchField;

    private TitledItem<ComboBox> filterBonded;

    /**
     * Holds its own Timestamp node instead of a child of stockConfig, so the job copies its value
     * into dueDateStore by hand.
     */
    private TitledItem<DateTimeChooser> dueDateStore;

    private TitledItem<CheckBox> includeCustomerData;

    private TitledItem<CheckBox> includeCustomerOwnedArticles;

    private TitledItem<SearchTextField2<CustomerLight>> customerSearch;

    public ExportStoreStockByDateComponent() {
        // Passes report type STOCK_EXPORT and four false flags to the base popup.
        super(false, false, false, false, ReportTypeE.STOCK_EXPORT);
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is read as a pair, name at index 0 and value at index 1, so every array
        // needs at least two entries.
        for (final String[] val : conf.getProperties()) {
            final String property = val[0];
            final String value = val[1];
            if (property.equals("bonded")) {
            }
        }
    }

    @Override
    public boolean getIsPreviewAnyway() {
        // Always returns true, whatever the widgets hold.
        return true;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Returns a new, empty configuration on every call.
        return new FilterChainConfiguration();
    }

    @Override
    public List<Component> getFocusComponents() {
        // The base popup's focus components come first, then this popup's widgets in the listed
        // order. The two customer check boxes, the label and the separator are not in the list.
        final List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, allStores);
        CheckedListAdder.addToList(focusList, stores);
        CheckedListAdder.addToList(focusList, includeSupplierArticleNumber);
        CheckedListAdder.addToList(focusList, supplierSearchField);
        CheckedListAdder.addToList(focusList, dueDateStore);
        CheckedListAdder.addToList(focusList, filterBonded);
        CheckedListAdder.addToList(focusList, customerSearch);
        return focusList;
    }

    @Override
    public void insertElements() {
        // The layout is set before any widget exists; Layout skips null fields, so a layout pass
        // at this point places nothing of its own.
        getViewContainer().setLayout(new Layout());

        final StockReportConfiguration config = new StockReportConfiguration();
        // The configuration node must exist before the widgets below, because each bound widget is
        // built from one of its children.
        stockConfig = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
        createComponents();
        allStores = new TitledItem<>(new CheckBox(stockConfig.getChildNamed(StockReportConfiguration_.printAllStores)), Words.IncludeAllStores,
                TitledItem.TitledItemOrientation.EAST);
        stores = new StoreSearchTable();
        stores.getModel().setNode(stockConfig.getChildNamed(StockReportConfiguration_.includedStores));
        sep6 = new HorizontalSeparator();

        // The title font and colour come from look-and-feel attributes and are applied only to the
        // options label.
        final Font titleFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader
                .getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute(
                        "default_titled_item_font_type"));
        final Color titleColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground"));
        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader
                        .getLafLoader().getAttribute("default_font_type"));
        final Color foregroundColor = AttributesConverter
                .getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        options = new TextLabel(Words.Options);
        options.setFont(titleFont);
        options.setForeground(titleColor);
        // The due date starts at the current time, read once when the popup is built.
        dueDateStore = new TitledItem<DateTimeChooser>(new DateTimeChooser(INodeCreator.getDefaultImpl().getNode4DTO(
                new Timestamp(System.currentTimeMillis()), false, false)), Words.DueDateStore, TitledItem.TitledItemOrientation.NORTH);
        // The combo lists every BondedStateE value through the registered converter and writes the
        // choice into the bonded child.
        filterBonded = new TitledItem<ComboBox>(new ComboBox(stockConfig.getChildNamed(StockReportConfiguration_.bonded), NodeToolkit
                .getAffixList(BondedStateE.class), ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.Bonded,
                TitledItem.TitledItemOrientation.NORTH);
        // Only the combo's title gets the default foreground colour.
        filterBonded.getTitle().setForeground(foregroundColor);
        includeCustomerData = new TitledItem<CheckBox>(new CheckBox(stockConfig.getChildNamed(StockReportConfiguration_.includeCustomerData)),
                Words.IncludeCustomerData, TitledItem.TitledItemOrientation.EAST);
        includeCustomerOwnedArticles = new TitledItem<CheckBox>(new CheckBox(stockConfig.getChildNamed(StockReportConfiguration_.includeCustomerArticle)),
                Words.IncludeCustomerOwned, TitledItem.TitledItemOrientation.EAST);
        // The customer and supplier search fields write their selection into the customer and
        // supplier children, which the job later casts to reference types.
        customerSearch = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true,
                stockConfig.getChildNamed(StockReportConfiguration_.customer)), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
        includeSupplierArticleNumber = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticleSupplierNumber, TitledItem.TitledItemOrientation.EAST);
        supplierSearchField = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(true,
                stockConfig.getChildNamed(StockReportConfiguration_.supplier)), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);

        // Widgets are added in the same order in which Layout stacks them.
        getViewContainer().add(allStores);
        getViewContainer().add(stores);
        getViewContainer().add(sep6);
        getViewContainer().add(options);
        getViewContainer().add(dueDateStore);
        getViewContainer().add(filterBonded);
        getViewContainer().add(includeCustomerData);
        getViewContainer().add(includeCustomerOwnedArticles);
        getViewContainer().add(customerSearch);
        getViewContainer().add(includeSupplierArticleNumber);
        getViewContainer().add(supplierSearchField);
    }

    @Override
    public String getTitleString() {
        return Words.Stores;
    }

    @Override
    public String getTitleValue() {
        return Words.Export;
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        // The base wiring runs first, then the preview button is enabled on the given popup.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // The popup returns no values; the export result comes from the job.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so a keypress cannot end the dialog by accident.
        return false;
    }

    @Override
    public void kill() {

        // Guards against a second kill, which would dispose widgets twice.
        if (isKilled()) {
            return;
        }
        // The base popup is disposed before this class's own widgets.
        super.kill();

        // Each widget is killed only if insertElements created it.
        if (allStores != null) {
            allStores.kill();
        }
        if (stores != null) {
            stores.kill();
        }
        if (sep6 != null) {
            sep6.kill();
        }

        if (options != null) {
            options.kill();
        }
        if (filterBonded != null) {
            filterBonded.kill();
        }
        if (dueDateStore != null) {
            dueDateStore.kill();
        }
        if (includeCustomerData != null) {
            includeCustomerData.kill();
        }
        if (includeCustomerOwnedArticles != null) {
            includeCustomerOwnedArticles.kill();
        }
        if (customerSearch != null) {
            customerSearch.kill();
        }
        if (includeSupplierArticleNumber != null) {
            includeSupplierArticleNumber.kill();
        }
        if (supplierSearchField != null) {
            supplierSearchField.kill();
        }

        // Nulling the fields makes Layout, the visibility methods and later kills skip the
        // disposed widgets.
        includeSupplierArticleNumber = null;
        supplierSearchField = null;
        customerSearch = null;
        includeCustomerOwnedArticles = null;
        allStores = null;
        stores = null;
        sep6 = null;

        options = null;
        filterBonded = null;
        dueDateStore = null;
        includeCustomerData = null;

    }

    /**
     * Stacks each existing widget at the left border, full width minus a border on each side,
     * below the base components. y is the running top edge of the next widget.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // The base popup places its components first and returns the y at which this popup's
            // widgets start.
            int y = layoutInheritedComponents(parent);
            if (allStores != null) {
                // Only the first widget gets an extra border above it; later widgets use the gap
                // added after the one before.
                allStores.setLocation(border, y + border);
                // The width is the parent width minus both borders; with a 500 px parent and a
                // border of 10 this is 480.
                allStores.setSize(parent.getWidth() - 2 * border, (int) allStores.getPreferredSize().getHeight());
                y = allStores.getY() + allStores.getHeight() + border / 2;
            }
            if (stores != null) {
                stores.setLocation(border, y);
                // The store table always gets a fixed height of 200 px, whatever its contents.
                stores.setSize(parent.getWidth() - 2 * border, 200);
                y = stores.getY() + stores.getHeight() + border;
            }
            if (sep6 != null) {
                sep6.setLocation(border, y);
                sep6.setSize(parent.getWidth() - 2 * border, (int) sep6.getPreferredSize().getHeight());
                y = sep6.getY() + sep6.getHeight() + border;
            }
            if (options != null) {
                options.setLocation(border, y);
                options.setSize(parent.getWidth() - 2 * border, (int) options.getPreferredSize().getHeight());
                // Half a border between the options rows keeps them visually grouped under the
                // label.
                y = options.getY() + options.getHeight() + border / 2;
            }
            if (dueDateStore != null) {
                dueDateStore.setLocation(border, y);
                dueDateStore.setSize(parent.getWidth() - 2 * border, (int) dueDateStore.getPreferredSize().getHeight());
                y = dueDateStore.getY() + dueDateStore.getHeight() + border / 2;
            }
            if (filterBonded != null) {
                filterBonded.setLocation(border, y);
                filterBonded.setSize(parent.getWidth() - 2 * border, (int) filterBonded.getPreferredSize().getHeight());
                y = filterBonded.getY() + filterBonded.getHeight() + border / 2;
            }
            if (includeCustomerData != null) {
                includeCustomerData.setLocation(border, y);
                includeCustomerData.setSize(parent.getWidth() - 2 * border, (int) includeCustomerData.getPreferredSize().getHeight());
                y = includeCustomerData.getY() + includeCustomerData.getHeight() + border / 2;
            }
            if (includeCustomerOwnedArticles != null) {
                includeCustomerOwnedArticles.setLocation(border, y);
                includeCustomerOwnedArticles.setSize(parent.getWidth() - 2 * border, (int) includeCustomerOwnedArticles.getPreferredSize().getHeight());
                y = includeCustomerOwnedArticles.getY() + includeCustomerOwnedArticles.getHeight() + border / 2;
            }
            if (customerSearch != null) {
                customerSearch.setLocation(border, y);
                customerSearch.setSize(parent.getWidth() - 2 * border, (int) customerSearch.getPreferredSize().getHeight());
                // A double border after the customer field separates the customer group from the
                // supplier group.
                y = customerSearch.getY() + customerSearch.getHeight() + border * 2;
            }
            if (includeSupplierArticleNumber != null) {
                includeSupplierArticleNumber.setLocation(border, y);
                includeSupplierArticleNumber.setSize(parent.getWidth() - 2 * border, (int) includeSupplierArticleNumber.getPreferredSize().getHeight());
                // No gap is added here, so the supplier field sits directly under its check box.
                y = includeSupplierArticleNumber.getY() + includeSupplierArticleNumber.getHeight();
            }
            if (supplierSearchField != null) {
                supplierSearchField.setLocation(border, y);
                supplierSearchField.setSize(parent.getWidth() - 2 * border, (int) supplierSearchField.getPreferredSize().getHeight());
                y = supplierSearchField.getY() + supplierSearchField.getHeight() + border;
            }

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            if (allStores != null) {
                // The preferred height is a double, so += narrows it to int on each step.
                h += allStores.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (stores != null) {
                h += 200;
                h += border;
            }
            if (sep6 != null) {
                h += sep6.getPreferredSize().getHeight();
                h += border;
            }
            if (options != null) {
                h += options.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (dueDateStore != null) {
                h += dueDateStore.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (filterBonded != null) {
                h += filterBonded.getPreferredSize().getHeight();
                h += border / 2;
            }
            if (includeCustomerData != null) {
                h += includeCustomerData.getPreferredSize().getHeight();
                h += border;
            }
            if (includeCustomerOwnedArticles != null) {
                h += includeCustomerOwnedArticles.getPreferredSize().getHeight();
                h += border;
            }
            if (customerSearch != null) {
                h += customerSearch.getPreferredSize().getHeight();
                h += border;
            }
            if (includeSupplierArticleNumber != null) {
                h += includeSupplierArticleNumber.getPreferredSize().getHeight();
                h += border;
            }
            if (supplierSearchField != null) {
                h += supplierSearchField.getPreferredSize().getHeight();
                h += border;
            }
            return new Dimension(0, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        // The base components are shown first, then each existing widget is made visible.
        super.addInheritedComponents();
        if (allStores != null) {
            allStores.setVisible(true);
        }
        if (stores != null) {
            stores.setVisible(true);
        }
        if (sep6 != null) {
            sep6.setVisible(true);
        }
        if (options != null) {
            options.setVisible(true);
        }
        if (dueDateStore != null) {
            dueDateStore.setVisible(true);
        }
        if (filterBonded != null) {
            filterBonded.setVisible(true);
        }
        if (includeCustomerData != null) {
            includeCustomerData.setVisible(true);
        }
        if (includeCustomerOwnedArticles != null) {
            includeCustomerOwnedArticles.setVisible(true);
        }
        if (customerSearch != null) {
            customerSearch.setVisible(true);
        }
        if (includeSupplierArticleNumber != null) {
            includeSupplierArticleNumber.setVisible(true);
        }
        if (supplierSearchField != null) {
            supplierSearchField.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        // The base components are hidden first, then each existing widget is hidden; the widgets
        // stay in the container.
        super.removeInheritedComponents();
        if (allStores != null) {
            allStores.setVisible(false);
        }
        if (stores != null) {
            stores.setVisible(false);
        }
        if (sep6 != null) {
            sep6.setVisible(false);
        }
        if (options != null) {
            options.setVisible(false);
        }
        if (dueDateStore != null) {
            dueDateStore.setVisible(false);
        }
        if (filterBonded != null) {
            filterBonded.setVisible(false);
        }
        if (includeCustomerData != null) {
            includeCustomerData.setVisible(false);
        }
        if (includeCustomerOwnedArticles != null) {
            includeCustomerOwnedArticles.setVisible(false);
        }
        if (customerSearch != null) {
            customerSearch.setVisible(false);
        }
        if (includeSupplierArticleNumber != null) {
            includeSupplierArticleNumber.setVisible(false);
        }
        if (supplierSearchField != null) {
            supplierSearchField.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // The store table is checked only when all stores is unchecked; with the box checked, an
        // empty table is allowed.
        if (allStores.getElement().isChecked() == false) {
            if (stores != null) {
                if (stores.getModel().getNode().getChildCount() == 0) {
                    // An empty table yields one FATAL entry asking for at least one store.
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOneStore));
                }
            }

        }
        // The base popup's results are appended after this class's own; a null list from the base
        // adds nothing.
        final List<ScreenValidationObject> objectList = super.validateBeforePrint();
        if (objectList != null) {
            validationObjects.addAll(objectList);
        }
        return validationObjects;
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // Always returns null; the popup is not tied to a single store node.
        return null;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // Builds a new job on each call; the work runs in loadData and reads the widgets at that
        // time.
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // The commit comes first so that getValue returns the configuration with the bound
                // widgets' edits.
                stockConfig.commit();
                final StockReportConfiguration config = stockConfig.getValue();
                // The output format is always set to XLS, whatever the configuration held.
                config.setFormat(ReportingOutputFormatE.XLS);
                if (allStores.getElement().isChecked() == true) {
                    // With all stores checked, only the flag is set and the bound includedStores
                    // child is left as it is.
                    config.setPrintAllStores(true);
                } else {
                    // Otherwise a new list replaces includedStores; an empty table gives an empty
                    // list here, and validation flags that before printing.
                    final List<StoreReference> includedStores = new ArrayList<StoreReference>();
                    final Iterator<Node<StoreLight>> it = stores.getModel().getNode().getChilds();
                    while (it.hasNext()) {
                        final Node<StoreLight> store = it.next();

                        // Only the store id is copied; each row becomes a new StoreReference.
                        includedStores.add(new StoreReference(store.getValue().getId()));
                    }
                    config.setIncludedStores(includedStores);
                }
                // The values of the bound check boxes are set again from the widgets, on top of
                // what the commit wrote.
                config.setIncludeCustomerData(includeCustomerData.getElement().isChecked());
                config.setIncludeCustomerArticle(includeCustomerOwnedArticles.getElement().isChecked());
                // The selected value is cast to CustomerReference; a null selection stays null,
                // and a value of any other type throws a ClassCastException out of loadData.
                config.setCustomer((CustomerReference) customerSearch.getElement().getNode().getValue());
                // The supplier article number flag exists only on the unbound check box, so this
                // line is its only path into the configuration.
                config.setIncludeArticleSupplierNumber(includeSupplierArticleNumber.getElement().isChecked());
                config.setSupplier((SupplierReference) supplierSearchField.getElement().getNode().getValue());
                // the chooser may hold either a Timestamp or a Date
                final Timestamp ts;
                Date date;
                // A Timestamp is turned into a java.sql.Date with the same milliseconds; for
                // example a value of 1000 ms becomes new Date(1000).
                if (dueDateStore.getElement().getNode().getValue() instanceof Timestamp) {
                    ts = (Timestamp) dueDateStore.getElement().getNode().getValue();
                    config.setDueDateStore(new Date(ts.getTime()));
                } else if (dueDateStore.getElement().getNode().getValue() instanceof Date) {
                    date = (Date) dueDateStore.getElement().getNode().getValue();
                    config.setDueDateStore(date);
                }
                // The report is requested from the store report service with the finished
                // configuration, and the returned file goes to processFile.
                final PegasusFileComplete file = ServiceManagerRegistry.getService(StoreReportServiceManager.class).createActualStockReport(config)
                        .getValue();
                processFile(file);
                // The result node only signals success by holding true; the file itself has
                // already been handled.
                final Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself is the invoker, so the job's callbacks go back to this
                // component.
                return ExportStoreStockByDateComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this popup reports the same ID, 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(final Node<StoreLight> value, final ThreadSafeExecutable job) {
        // No batch job is offered; this always returns null.
        return null;
    }

}
