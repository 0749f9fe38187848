/*
 * Builds the print popup for the forecast sheet of a single article, with a due-date chooser and
 * two checkboxes for including inventory and stock data. insertElements creates these widgets and
 * must run before the job's loader or the layout's preferred size reads them. The job sends the
 * article id, the chosen timestamp and both flags to
 * StoreReportServiceManager.createArticleForecast and passes the returned file to processFile. The
 * article node given at construction supplies both the title value and the id sent to the service.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.forecast;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class PrintArticleForecastComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> implements
                                                                                                  NodeListener {

    private static final long serialVersionUID = 1L;

    /**
     * Article the forecast is printed for; its value is read each time, both for the title and for
     * the id sent to the report service.
     */
    private Node<BasicArticleLight> node;

    /**
     * Due date for the forecast, starting at the time insertElements runs.
     */
    private TitledItem<DateTimeChooser> dateTimeChooser;

    /**
     * Created in insertElements; the job treats a missing box as unchecked.
     */
    private TitledItem<CheckBox> includeInventoryData;

    private TitledItem<CheckBox> includeStockData;

    public PrintArticleForecastComponent(Node<BasicArticleLight> node) {
        super(false, false, false, false, null);
        this.node = node;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The three option widgets are appended after the inherited focus components, in the order
        // date, inventory, stock.
        List<Component> focusList = super.getFocusComponents();
        CheckedListAdder.addToList(focusList, this.dateTimeChooser);
        CheckedListAdder.addToList(focusList, this.includeInventoryData);
        CheckedListAdder.addToList(focusList, this.includeStockData);
        return focusList;
    }

    @Override
    public String getTitleString() {
        return Words.ARTICLE;
    }

    @Override
    public String getTitleValue() {
        // getName is called on the node's value directly, so the node must hold a value when the
        // title is drawn.
        return this.node.getValue().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Besides the inherited setup, the popup's preview button is enabled as soon as the popup
        // is assigned.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[12];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void insertElements() {
        // The layout is installed first, then the widgets are created and added in the order
        // Layout places them, before createComponents builds the inherited part.
        getViewContainer().setLayout(new Layout());
        // The chooser starts at the current time, wrapped in a node from the default INodeCreator.
        this.dateTimeChooser = new TitledItem<>(new DateTimeChooser(
                INodeCreator.getDefaultImpl().getNode4DTO(new Timestamp(System.currentTimeMillis()), false, false)),
                                                Words.DUE_DATE, TitledItemOrientation.NORTH);
        // Registers this component as a listener on the chooser's node.
        this.dateTimeChooser.getElement().getNode().addNodeListener(this);
        this.includeInventoryData = new TitledItem<>(new CheckBox(), Words.INCLUDE_INVENTORY_DATA,
                                                     TitledItemOrientation.EAST);
        this.includeStockData = new TitledItem<>(new CheckBox(), Words.INCLUDE_STOCK_DATA, TitledItemOrientation.EAST);
        getViewContainer().add(this.dateTimeChooser);
        getViewContainer().add(this.includeInventoryData);
        getViewContainer().add(this.includeStockData);

        createComponents();
    }

    @Override
    public void valueChanged(Node<?> node) {

    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {

    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {

    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>[] nodes) {

    }

    @Override
    public boolean isSwingOnly() {
        return false;
    }

    /**
     * Stacks the date chooser and the two checkboxes vertically below the inherited components,
     * all at x = border, with a fixed preferred width of 250.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // y starts right below the inherited components plus one border.
            int y = layoutInheritedComponents(parent);
            y += PrintArticleForecastComponent.this.border;
            // If the chooser does not exist yet, the checkboxes start directly at that y.
            if (PrintArticleForecastComponent.this.dateTimeChooser != null) {
                PrintArticleForecastComponent.this.dateTimeChooser
                        .setLocation(PrintArticleForecastComponent.this.border, y);
                // The chooser spans the full width minus one border on each side at its preferred
                // height; with a 400 wide parent and a border of 5 it is 390 wide at x = 5.
                PrintArticleForecastComponent.this.dateTimeChooser
                        .setSize(parent.getWidth() - 2 * PrintArticleForecastComponent.this.border,
                                 (int) PrintArticleForecastComponent.this.dateTimeChooser.getPreferredSize()
                                         .getHeight());
                // Leaves two borders of space below the chooser before the inventory box.
                y = PrintArticleForecastComponent.this.dateTimeChooser.getY()
                        + PrintArticleForecastComponent.this.dateTimeChooser.getHeight()
                        + PrintArticleForecastComponent.this.border * 2;
            }
            PrintArticleForecastComponent.this.includeInventoryData
                    .setLocation(PrintArticleForecastComponent.this.border, y);
            PrintArticleForecastComponent.this.includeInventoryData
                    .setSize(PrintArticleForecastComponent.this.includeInventoryData.getPreferredSize());

            // The stock box sits one border below the inventory box; both keep their preferred
            // sizes.
            PrintArticleForecastComponent.this.includeStockData
                    .setLocation(PrintArticleForecastComponent.this.border,
                                 PrintArticleForecastComponent.this.includeInventoryData.getY()
                                         + PrintArticleForecastComponent.this.includeInventoryData.getHeight()
                                         + PrintArticleForecastComponent.this.border);
            PrintArticleForecastComponent.this.includeStockData
                    .setSize(PrintArticleForecastComponent.this.includeStockData.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums the inherited height, the three widgets' preferred heights and four border
            // gaps: with inherited 40, border 5, chooser 30 and boxes 20 each, h =
            // 40+5+30+5+20+5+20+5 = 130. Each += on the int truncates the double height. The
            // chooser is read here without a null check, so insertElements must have run first.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += PrintArticleForecastComponent.this.border;
            h += PrintArticleForecastComponent.this.dateTimeChooser.getPreferredSize().getHeight();
            h += PrintArticleForecastComponent.this.border;
            h += PrintArticleForecastComponent.this.includeInventoryData.getPreferredSize().getHeight();
            h += PrintArticleForecastComponent.this.border;
            h += PrintArticleForecastComponent.this.includeStockData.getPreferredSize().getHeight();
            h += PrintArticleForecastComponent.this.border;

            return new Dimension(w, h);

        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // A new job is built on each call; this component is passed as its owner and also returned
        // as its invoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The request always covers exactly one article, the one held by node, sent by id
                // only.
                List<BasicArticleReference> articles = new ArrayList<>();
                articles.add(new BasicArticleReference(PrintArticleForecastComponent.this.node.getValue().getId()));
                // Each checkbox counts as unchecked when its widget has not been created.
                boolean iInventory = PrintArticleForecastComponent.this.includeInventoryData != null ? PrintArticleForecastComponent.this.includeInventoryData
                        .getElement().isChecked() : false;
                boolean iStock = PrintArticleForecastComponent.this.includeStockData != null ? PrintArticleForecastComponent.this.includeStockData
                        .getElement().isChecked() : false;
                // Unlike the checkboxes, the chooser is read without a null check, so
                // insertElements must have run before the job loads.
                Timestamp ts = PrintArticleForecastComponent.this.dateTimeChooser.getElement().getTimestamp();
                PegasusFileComplete t;
                // getValue unwraps the service result into the file, which processFile then
                // handles.
                t = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                        .createArticleForecast(new ListWrapper<>(articles), new TimestampWrapper(ts), iInventory, iStock)
                        .getValue();
                processFile(t);
                // The returned node only carries true as a completion result; the forecast itself
                // is passed on through processFile.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintArticleForecastComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }

    @Override
    public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        return null;
    }

}
