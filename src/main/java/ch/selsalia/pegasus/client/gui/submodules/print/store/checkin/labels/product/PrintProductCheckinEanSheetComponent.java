/*
 * A print popup for one product stock check-in group produces a product EAN sheet for a chosen due
 * date. The constructor builds a report configuration dated now and wraps it in a node.
 * `insertElements` binds a date chooser to that node's `dueDate` child. `getJob` commits the node,
 * stores the selected report as the stylesheet and sends a one-element list holding the check-in
 * reference to the product report service. `dueDate` is null until `insertElements` runs, so the
 * layout, visibility and `kill` code check for null, while `setEnabled` relies on being called
 * after the field exists.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels.product;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.production_new.store.product.ProductStockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ProductFactSheetReportConfiguration_;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.Collections;

public class PrintProductCheckinEanSheetComponent extends DefaultScrollablePrintPopup2<ProductStockCheckinGroupLight>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;
    private final Node<ProductStockCheckinGroupLight> currentCheckin;
    /**
     * Holds the report configuration shared by the date chooser, which edits its `dueDate` child,
     * and the job, which reads and sends it.
     */
    private final Node configNode;
    private TitledItem<DateChooser> dueDate;

    public PrintProductCheckinEanSheetComponent(Node<ProductStockCheckinGroupLight> node) {
        super(false, false, ReportTypeE.PRODUCT_EAN);
        this.currentCheckin = node;

        ProductFactSheetReportConfiguration<ProductVariantReference> config = new ProductFactSheetReportConfiguration<ProductVariantReference>(
                null);
        // The due date starts as the moment the popup is created.
        config.setDueDate(new Timestamp(System.currentTimeMillis()));
        configNode = INodeCreator.getDefaultImpl().getNode4DTO(config, false, false);

    }

    @Override
    public void insertElements() {

        // The layout is set before `createComponents`, so the base components are added into a
        // container already using this layout.
        getViewContainer().setLayout(new Layout());
        createComponents();

        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));

        // The chooser edits the `dueDate` child of `configNode`, not a separate value, so the date
        // the user picks sits in the same node the job later commits.
        dueDate = new TitledItem<DateChooser>(
                new DateChooser(configNode.getChildNamed(ProductFactSheetReportConfiguration_.dueDate)),
                Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
        // The configuration stores its due date as a `Timestamp`, which is why the chooser works
        // in timestamp mode.
        dueDate.getElement().setIsTimestamp(true);
        getViewContainer().add(dueDate);

        // `setEnabled` is called only after `dueDate` is assigned, because the override below
        // dereferences it without a null check.
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        dueDate.setEnabled(isEnabled);
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
            Boolean.valueOf(v);
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public String getTitleString() {
        return "Product EAN Sheet";
    }

    @Override
    public String getTitleValue() {
        // The title value is the check-in group's `name` child.
        return currentCheckin.getChildNamed(ProductStockCheckinGroupLight_.name).getValue();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // `kill` can run before `insertElements` ever created the chooser, so the null case is
        // skipped.
        if (dueDate != null) {
            this.dueDate.kill();
        }
        this.dueDate = null;
    }

    private class Layout extends DefaultLayout {

        Layout() {
            super();
        }

        @Override
        public void layoutContainer(Container parent) {

            int y = layoutInheritedComponents(parent);
            // Before `insertElements` runs there is no chooser, and only the inherited components
            // are laid out.
            if (dueDate != null) {
                // Only half a border sits above the chooser. With `border` 10 and `y` 80 it is
                // placed at 85. Integer division turns an odd border such as 5 into 2.
                dueDate.setLocation(border, y + border / 2);
                dueDate.setSize(parent.getWidth() - 2 * border,
                        (int) dueDate.getPreferredSize().getHeight());
                y = dueDate.getY() + dueDate.getHeight();
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            int h = 0;
            h += getInheritedComponentsHeight();
            // The preferred width is a fixed 250 pixels.
            int w = 250;
            h += border;

            if (dueDate != null) {
                // `h += double` narrows the sum back to int implicitly. With inherited height 80,
                // `border` 10 and chooser 30, h becomes 80+10+30+5 = 125.
                h += dueDate.getPreferredSize().getHeight();
                h += border / 2;
            }

            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (dueDate != null) {
            // The chooser is shown and hidden together with the inherited components.
            dueDate.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (dueDate != null) {
            dueDate.setVisible(false);
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        super.buttonPressed(source, x, y);
    }

    @Override
    public ThreadSafeExecutable getJob() {

        return new ThreadSafeExecutable(this) {
            @Override
            public Node<? extends Object> loadData() throws Exception {

                ReportFileComplete file = getSelectedReport();

                // The node is committed before its value is read, so the date chosen in the
                // chooser is part of the configuration that is sent.
                configNode.commit();
                // The cast matches the object type created in the constructor.
                ProductFactSheetReportConfiguration<ProductVariantReference> config = (ProductFactSheetReportConfiguration<ProductVariantReference>) configNode
                        .getValue();
                // The chosen report is written into the shared configuration on every run,
                // replacing any earlier stylesheet.
                config.setStylesheet(file);
                ProductStockCheckinGroupReference productRef = new ProductStockCheckinGroupReference(currentCheckin
                        .getValue()
                        .getId());
                // The service takes a list of check-in references, and here it receives just this
                // one group. `getValue` unwraps the returned file.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(ProductReportServiceManager.class)
                        .getProductCheckinEANSheet(new ListWrapper<ProductStockCheckinGroupReference>(Collections
                                .singletonList(productRef)), config).getValue();

                // As in the other print jobs, the file is handed to the base popup and a node
                // holding true is returned.
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductCheckinEanSheetComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<ProductStockCheckinGroupLight> getCurrentNode() {
        return this.currentCheckin;
    }

    @Override
    public BatchJob<ProductStockCheckinGroupLight> createBatchJob(Node<ProductStockCheckinGroupLight> value,
            ThreadSafeExecutable job) {
        // Returns null, so no batch job is created for this popup.
        return null;
    }
}
