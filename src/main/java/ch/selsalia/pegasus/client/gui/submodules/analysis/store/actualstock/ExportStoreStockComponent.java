/*
 * Builds the options screen for exporting the current stock of stores as a spreadsheet report, and
 * runs that export. insertElements wraps a new StockReportConfiguration in a node, binds most
 * widgets to its child nodes, and stacks them with the inner Layout below the inherited
 * components. addInheritedComponents and removeInheritedComponents show and hide the same widgets.
 * Before printing, validateBeforePrint demands at least one store unless all stores is ticked. The
 * job from getJob commits the node, copies widget state into the DTO, forces XLS output, asks the
 * store report service for the file and passes it to processFile. Widget fields are null before
 * insertElements and after kill, and the layout and visibility code skips null fields.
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Print popup fixed to report type STOCK_EXPORT; the parent's own components come first in the
 * view container, and Layout starts placing this class's widgets at the height that
 * layoutInheritedComponents returns.
 */
public class ExportStoreStockComponent extends DefaultScrollablePrintPopup2<StoreLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Node wrapping the StockReportConfiguration DTO that is sent to the service; bound widgets
     * write into its children, and loadData commits it and reads its value.
     */
    private Node<StockReportConfiguration> stockConfig;

    /**
     * Checkbox bound to printAllStores; when ticked, validation skips the store count and loadData
     * sets the flag instead of building a store list.
     */
    private TitledItem<CheckBox> allStores;

    /**
     * Store table whose model node is the includedStores child; its child nodes are the rows
     * counted in validation and turned into references in loadData.
     */
    private StoreSearchTable stores;

    /**
     * Separator between the store selection and the options block.
     */
    private HorizontalSeparator sep6;

    /**
     * Options heading, styled with the titled-item font and color from the look and feel.
     */
    private TextLabel options;

    /**
     * Unlike the other checkboxes this one is created with no node, so its state reaches the
     * configuration only through the explicit setter in loadData.
     */
    private TitledItem<CheckBox> includeSupplierArticleNumber;

    private TitledItem<SearchTextField2<SupplierLight>> supplierSearchField;

    /**
     * Combo box bound to the bonded child; loadData has no explicit copy for it, so its choice
     * reaches the request only through the node.
     */
    private TitledItem<ComboBox> filterBonded;

    private TitledItem<CheckBox> includeCustomerData;

    private TitledItem<CheckBox> includeCustomerOwnedArticles;

    /**
     * Customer search bound to the customer child; loadData also copies its node value into the
     * DTO.
     */
    private TitledItem<SearchTextField2<CustomerLight>> customerSearch;

    /**
     * 
     * Constructor, fixed for the ExportStoreStockReport
     * 
     */
    public ExportStoreStockComponent() {
        super(false, false, false, false, ReportTypeE.STOCK_EXPORT);
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        // Each property is read as a pair, name at index 0 and value at index 1; an array with
        // fewer than two entries throws ArrayIndexOutOfBoundsException.
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            if (n.equals("bonded")) {
            }
        }
    }

    @Override
    public boolean getIsPreviewAnyway() {
        // Answers true on every call; together with enablePreviewButton in setInnerPopUp, preview
        // is offered for this export.
        return true;
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Returns a fresh empty configuration on each call; the screen's own settings live in
        // stockConfig, not in the filter chain.
        return new FilterChainConfiguration();
    }

    @Override
    public List<Component> getFocusComponents() {
        // Starts from the inherited focus components and appends this screen's widgets in a fixed
        // order; the fields are passed as they stand, so before insertElements or after kill they
        // are null.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.allStores);
        CheckedListAdder.addToList(focusList, this.stores);
        CheckedListAdder.addToList(focusList, this.includeSupplierArticleNumber);
        CheckedListAdder.addToList(focusList, this.supplierSearchField);
        CheckedListAdder.addToList(focusList, this.filterBonded);
        CheckedListAdder.addToList(focusList, this.customerSearch);

        return focusList;
    }

    @Override
    public void insertElements() {
        // Layout reads the widget fields directly, not the container's child list, so a widget
        // added here without a matching block in Layout is never positioned or sized.
        getViewContainer().setLayout(new Layout());
        StockReportConfiguration config = new StockReportConfiguration();
        // The DTO is wrapped in a node first because every bound widget below takes one of its
        // children through getChildNamed.
        this.stockConfig = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);
        // createComponents runs after stockConfig exists and before this class builds its own
        // widgets.
        createComponents();
        this.allStores = new TitledItem<CheckBox>(new CheckBox(this.stockConfig.getChildNamed(StockReportConfiguration_.printAllStores)),
                Words.IncludeAllStores, TitledItem.TitledItemOrientation.EAST);
        this.stores = new StoreSearchTable();
        this.stores.getModel().setNode(this.stockConfig.getChildNamed(StockReportConfiguration_.includedStores));
        this.sep6 = new HorizontalSeparator();
        // The title font and color are built from look-and-feel attributes and style only the
        // Options heading.
        Font titleFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_titled_item_font_type"));
        Color titleColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground"));
        Font contentFont = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        // The default foreground color is applied only to the title of the bonded combo box.
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));

        this.options = new TextLabel(Words.Options);
        this.options.setFont(titleFont);
        this.options.setForeground(titleColor);

        // The combo box lists the constants of BondedStateE, obtained through getAffixList,
        // renders them with BondedStateEConverter and writes the choice to the bonded child node.
        this.filterBonded = new TitledItem<ComboBox>(new ComboBox(this.stockConfig.getChildNamed(StockReportConfiguration_.bonded),
                NodeToolkit.getAffixList(BondedStateE.class), ConverterRegistry.getConverter(BondedStateEConverter.class)), Words.Bonded,
                TitledItem.TitledItemOrientation.NORTH);

        this.filterBonded.getTitle().setForeground(fb);

        this.includeCustomerData = new TitledItem<CheckBox>(
                new CheckBox(this.stockConfig.getChildNamed(StockReportConfiguration_.includeCustomerData)), Words.IncludeCustomerData,
                TitledItem.TitledItemOrientation.EAST);

        this.includeCustomerOwnedArticles = new TitledItem<CheckBox>(
                new CheckBox(this.stockConfig.getChildNamed(StockReportConfiguration_.includeCustomerArticle)), Words.IncludeCustomerOwned,
                TitledItem.TitledItemOrientation.EAST);

        this.customerSearch = new TitledItem<SearchTextField2<CustomerLight>>(
                SearchTextField2Factory.getCustomerSearchField(true, this.stockConfig.getChildNamed(StockReportConfiguration_.customer)),
                Words.Customer, TitledItem.TitledItemOrientation.NORTH);

        // Created with a bare CheckBox, so unlike its siblings it is not tied to a child of
        // stockConfig.
        this.includeSupplierArticleNumber = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticleSupplierNumber,
                TitledItem.TitledItemOrientation.EAST);
        this.supplierSearchField = new TitledItem<SearchTextField2<SupplierLight>>(SearchTextField2Factory.getSupplierSearchField(true,
                this.stockConfig.getChildNamed(StockReportConfiguration_.supplier)), Words.Supplier, TitledItem.TitledItemOrientation.NORTH);

        // Widgets are added in the same top-to-bottom order that Layout uses, although Layout
        // places them by field, not by this order.
        getViewContainer().add(this.allStores);
        getViewContainer().add(this.stores);
        getViewContainer().add(this.sep6);
        getViewContainer().add(this.options);
        getViewContainer().add(this.filterBonded);
        getViewContainer().add(this.includeCustomerData);
        getViewContainer().add(this.includeCustomerOwnedArticles);
        getViewContainer().add(this.customerSearch);
        getViewContainer().add(this.includeSupplierArticleNumber);
        getViewContainer().add(this.supplierSearchField);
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
        super.setInnerPopUp(ip);
        // Preview is switched on each time a popup is attached, after the parent has handled the
        // popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Hands back no values on close, whatever the action; the export's result leaves through
        // processFile in the job instead.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so pressing Enter in the search fields or the store
        // table leaves it open.
        return false;
    }

    @Override
    public void kill() {
        // Once isKilled reports true a second call returns here, so children are not killed twice.
        if (isKilled()) {
            return;
        }
        // The parent is killed first, then each child that exists; any field may still be null if
        // insertElements never ran.
        super.kill();
        if (this.allStores != null) {
            this.allStores.kill();
        }
        if (this.stores != null) {
            this.stores.kill();
        }
        if (this.sep6 != null) {
            this.sep6.kill();
        }
        if (this.options != null) {
            this.options.kill();
        }
        if (this.filterBonded != null) {
            this.filterBonded.kill();
        }
        if (this.includeCustomerData != null) {
            this.includeCustomerData.kill();
        }
        if (this.includeCustomerOwnedArticles != null) {
            this.includeCustomerOwnedArticles.kill();
        }
        if (this.customerSearch != null) {
            this.customerSearch.kill();
        }
        if (this.includeSupplierArticleNumber != null) {
            this.includeSupplierArticleNumber.kill();
        }
        if (this.supplierSearchField != null) {
            this.supplierSearchField.kill();
        }

        // Fields are nulled after killing so that Layout, the visibility toggles and the focus
        // list skip them; validateBeforePrint and loadData dereference allStores and other widgets
        // without checks, so they must not run after this.
        this.includeSupplierArticleNumber = null;
        this.supplierSearchField = null;
        this.customerSearch = null;
        this.includeCustomerOwnedArticles = null;
        this.allStores = null;
        this.stores = null;
        this.sep6 = null;
        this.options = null;
        this.filterBonded = null;
        this.includeCustomerData = null;
    }

    /** The layout **/
    private class Layout extends DefaultLayout {

        /**
         * Stacks each non-null widget: x is border, width is the parent width minus twice the
         * border, height is preferred except for the store table's fixed 200, and y moves down by
         * the height plus a gap. Example with border 10 and parent width 400: allStores lands at
         * y+10 and is 380 wide; with a preferred height of 20 the next y is y+10+20+5.
         */
        @Override
        public void layoutContainer(final Container parent) {
            // y starts just below whatever the parent class placed.
            int y = layoutInheritedComponents(parent);

            if (ExportStoreStockComponent.this.allStores != null) {
                ExportStoreStockComponent.this.allStores.setLocation(ExportStoreStockComponent.this.border, y
                        + ExportStoreStockComponent.this.border);
                ExportStoreStockComponent.this.allStores.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.allStores.getPreferredSize().getHeight());
                // border/2 is integer division, so an odd border such as 7 gives a gap of 3.
                y = ExportStoreStockComponent.this.allStores.getY() + ExportStoreStockComponent.this.allStores.getHeight()
                        + ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.stores != null) {
                ExportStoreStockComponent.this.stores.setLocation(ExportStoreStockComponent.this.border, y);
                // The store table's height is a fixed 200 rather than its preferred height, and
                // preferredLayoutSize adds the same constant.
                ExportStoreStockComponent.this.stores.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border), 200);

                y = ExportStoreStockComponent.this.stores.getY() + ExportStoreStockComponent.this.stores.getHeight()
                        + ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.sep6 != null) {
                ExportStoreStockComponent.this.sep6.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.sep6.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.sep6.getPreferredSize().getHeight());
                y = ExportStoreStockComponent.this.sep6.getY() + ExportStoreStockComponent.this.sep6.getHeight()
                        + ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.options != null) {
                ExportStoreStockComponent.this.options.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.options.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.options.getPreferredSize().getHeight());
                y = ExportStoreStockComponent.this.options.getY() + ExportStoreStockComponent.this.options.getHeight()
                        + ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.filterBonded != null) {
                ExportStoreStockComponent.this.filterBonded.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.filterBonded.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.filterBonded.getPreferredSize().getHeight());
                y = ExportStoreStockComponent.this.filterBonded.getY() + ExportStoreStockComponent.this.filterBonded.getHeight()
                        + ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.includeCustomerData != null) {
                ExportStoreStockComponent.this.includeCustomerData.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.includeCustomerData.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.includeCustomerData.getPreferredSize().getHeight());
                y = ExportStoreStockComponent.this.includeCustomerData.getY() + ExportStoreStockComponent.this.includeCustomerData.getHeight()
                        + ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.includeCustomerOwnedArticles != null) {
                ExportStoreStockComponent.this.includeCustomerOwnedArticles.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.includeCustomerOwnedArticles.setSize(parent.getWidth()
                        - (2 * ExportStoreStockComponent.this.border), (int) ExportStoreStockComponent.this.includeCustomerOwnedArticles
                        .getPreferredSize().getHeight());
                y = ExportStoreStockComponent.this.includeCustomerOwnedArticles.getY() + ExportStoreStockComponent.this.includeCustomerOwnedArticles.getHeight()
                        + ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.customerSearch != null) {
                ExportStoreStockComponent.this.customerSearch.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.customerSearch.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.customerSearch.getPreferredSize().getHeight());
                // The gap after the customer search is twice the border, the widest in the stack,
                // setting the customer options apart from the supplier ones.
                y = ExportStoreStockComponent.this.customerSearch.getY() + ExportStoreStockComponent.this.customerSearch.getHeight()
                        + ExportStoreStockComponent.this.border * 2;
            }

            if (ExportStoreStockComponent.this.includeSupplierArticleNumber != null) {
                ExportStoreStockComponent.this.includeSupplierArticleNumber.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.includeSupplierArticleNumber.setSize(parent.getWidth()
                        - (2 * ExportStoreStockComponent.this.border), (int) ExportStoreStockComponent.this.includeSupplierArticleNumber
                        .getPreferredSize().getHeight());
                // No gap is added here, so the supplier search field sits directly under its
                // checkbox.
                y = ExportStoreStockComponent.this.includeSupplierArticleNumber.getY() + ExportStoreStockComponent.this.includeSupplierArticleNumber.getHeight();
            }

            if (ExportStoreStockComponent.this.supplierSearchField != null) {
                ExportStoreStockComponent.this.supplierSearchField.setLocation(ExportStoreStockComponent.this.border, y);
                ExportStoreStockComponent.this.supplierSearchField.setSize(parent.getWidth() - (2 * ExportStoreStockComponent.this.border),
                        (int) ExportStoreStockComponent.this.supplierSearchField.getPreferredSize().getHeight());
                y = ExportStoreStockComponent.this.supplierSearchField.getY() + ExportStoreStockComponent.this.supplierSearchField.getHeight()
                        + ExportStoreStockComponent.this.border;
            }
        }

        /**
         * Sums the inherited height, a leading border, and the preferred height plus a gap of each
         * non-null widget, using the same 200 for the store table. Because h is an int, each += of
         * a double height narrows through the compound assignment and drops the fraction. The
         * width is reported as 0, so only the height is requested.
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = getInheritedComponentsHeight();
            h += ExportStoreStockComponent.this.border;

            if (ExportStoreStockComponent.this.allStores != null) {
                h += ExportStoreStockComponent.this.allStores.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.stores != null) {
                h += 200;
                h += ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.sep6 != null) {
                h += ExportStoreStockComponent.this.sep6.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.options != null) {
                h += ExportStoreStockComponent.this.options.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.filterBonded != null) {
                h += ExportStoreStockComponent.this.filterBonded.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border / 2;
            }

            if (ExportStoreStockComponent.this.includeCustomerData != null) {
                h += ExportStoreStockComponent.this.includeCustomerData.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.includeCustomerOwnedArticles != null) {
                h += ExportStoreStockComponent.this.includeCustomerOwnedArticles.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.customerSearch != null) {
                h += ExportStoreStockComponent.this.customerSearch.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.includeSupplierArticleNumber != null) {
                h += ExportStoreStockComponent.this.includeSupplierArticleNumber.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border;
            }

            if (ExportStoreStockComponent.this.supplierSearchField != null) {
                h += ExportStoreStockComponent.this.supplierSearchField.getPreferredSize().getHeight();
                h += ExportStoreStockComponent.this.border;
            }
            return new Dimension(0, h);
        }
    }

    /**
     * Shows the ten widgets of this screen after the parent has shown its own;
     * removeInheritedComponents hides the same ten, and null fields are skipped in both.
     */
    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (this.allStores != null) {
            this.allStores.setVisible(true);
        }
        if (this.stores != null) {
            this.stores.setVisible(true);
        }

        if (this.sep6 != null) {
            this.sep6.setVisible(true);
        }

        if (this.options != null) {
            this.options.setVisible(true);
        }

        if (this.filterBonded != null) {
            this.filterBonded.setVisible(true);
        }

        if (this.includeCustomerData != null) {
            this.includeCustomerData.setVisible(true);
        }

        if (this.includeCustomerOwnedArticles != null) {
            this.includeCustomerOwnedArticles.setVisible(true);
        }

        if (this.customerSearch != null) {
            this.customerSearch.setVisible(true);
        }

        if (this.includeSupplierArticleNumber != null) {
            this.includeSupplierArticleNumber.setVisible(true);
        }

        if (this.supplierSearchField != null) {
            this.supplierSearchField.setVisible(true);
        }
    }

    /**
     * Hides the widgets instead of removing or killing them, so they keep their bindings and state
     * and addInheritedComponents can show them again.
     */
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();

        if (this.allStores != null) {
            this.allStores.setVisible(false);
        }
        if (this.stores != null) {
            this.stores.setVisible(false);
        }

        if (this.sep6 != null) {
            this.sep6.setVisible(false);
        }

        if (this.options != null) {
            this.options.setVisible(false);
        }

        if (this.filterBonded != null) {
            this.filterBonded.setVisible(false);
        }

        if (this.includeCustomerData != null) {
            this.includeCustomerData.setVisible(false);
        }

        if (this.includeCustomerOwnedArticles != null) {
            this.includeCustomerOwnedArticles.setVisible(false);
        }

        if (this.customerSearch != null) {
            this.customerSearch.setVisible(false);
        }

        if (this.includeSupplierArticleNumber != null) {
            this.includeSupplierArticleNumber.setVisible(false);
        }

        if (this.supplierSearchField != null) {
            this.supplierSearchField.setVisible(false);
        }
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // This screen's own findings come first in the list and the parent's are appended after
        // them.
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

        // allStores is read without a null check, so this needs insertElements to have run and
        // kill not yet. Example: unticked with an empty store table gives one FATAL entry asking
        // for at least one store; unticked with two rows gives none from here.
        if (!this.allStores.getElement().isChecked()) {
            if (this.stores != null) {
                if (this.stores.getModel().getNode().getChildCount() == 0) {
                    validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureAtLeastOneStore));
                }
            }
        }

        // A null result from the parent is treated as no findings.
        List<ScreenValidationObject> objectList = super.validateBeforePrint();
        if (objectList != null) {
            validationObjects.addAll(objectList);
        }

        return validationObjects;
    }

    @SuppressWarnings("serial")
    @Override
    public ThreadSafeExecutable getJob() {
        // Each call builds a new job whose loadData reads the live widgets, so the job relies on
        // them not having been killed.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The commit comes before getValue so that the DTO read next carries what the
                // bound widgets committed; the setters below then overwrite several of those
                // fields from widget state.
                ExportStoreStockComponent.this.stockConfig.commit();
                StockReportConfiguration config = ExportStoreStockComponent.this.stockConfig.getValue();
                // The output format is forced to XLS, whatever the DTO held before.
                config.setFormat(ReportingOutputFormatE.XLS);
                // When all stores are chosen only the flag is set, and includedStores keeps
                // whatever the node held. Otherwise the table rows are mapped to StoreReference by
                // id, in table order: rows with ids 4 and 9 give a list of two references, 4 then
                // 9.
                if (ExportStoreStockComponent.this.allStores.getElement().isChecked()) {
                    config.setPrintAllStores(true);
                }
                else {
                    List<StoreReference> includedStores = new ArrayList<StoreReference>();
                    for (Iterator<Node<StoreLight>> it = ExportStoreStockComponent.this.stores.getModel().getNode().getChilds(); it.hasNext();) {
                        Node<StoreLight> store = it.next();
                        includedStores.add(new StoreReference(store.getValue().getId()));
                    }
                    config.setIncludedStores(includedStores);
                }
                // The two customer flags are bound to nodes already but are set again here
                // straight from the checkboxes.
                config.setIncludeCustomerData(ExportStoreStockComponent.this.includeCustomerData.getElement().isChecked());
                config.setIncludeCustomerArticle(ExportStoreStockComponent.this.includeCustomerOwnedArticles.getElement().isChecked());
                // Customer and supplier are taken from the values of the search fields' nodes and
                // passed on as they stand.
                config.setCustomer(ExportStoreStockComponent.this.customerSearch.getElement().getNode().getValue());
                config.setIncludeArticleSupplierNumber(ExportStoreStockComponent.this.includeSupplierArticleNumber.getElement().isChecked());
                config.setSupplier(ExportStoreStockComponent.this.supplierSearchField.getElement().getNode().getValue());
                // The service call runs inside loadData, so it happens as part of the job and not
                // when getJob is called; the value of the returned node is the generated file.
                PegasusFileComplete t = ServiceManagerRegistry.getService(StoreReportServiceManager.class).createActualStockReport(config)
                        .getValue();
                ExportStoreStockComponent.this.processFile(t);
                // The returned node only reports success with true; the report itself has already
                // been passed to processFile.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself is the invoker, so the job reports back to this popup.
                return ExportStoreStockComponent.this;
            }

            @Override
            public long getID() {
                // Every job built by this component reports the same ID, 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public BatchJob<StoreLight> createBatchJob(final Node<StoreLight> value, final ThreadSafeExecutable job) {
        // No batch job is built for a store value; callers receive null.
        return null;
    }

    @Override
    public Node<StoreLight> getCurrentNode() {
        // No single current store node is exposed; null is returned even while the table holds
        // stores.
        return null;
    }
}
