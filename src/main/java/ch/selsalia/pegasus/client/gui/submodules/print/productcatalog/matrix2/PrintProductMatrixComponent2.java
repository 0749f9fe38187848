/*
 * Popup content that prints a product menu matrix for one product catalog as of a chosen validity
 * date. insertElements installs a layout that places a titled DateChooser, preset to the current
 * time, below the inherited components. The job from getJob reads that date, asks
 * ProductReportServiceManager for the matrix of the catalog referenced by its id and hands the
 * returned file to processFile. validityDate is null until insertElements runs, so the layout and
 * visibility methods check it before use.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.productcatalog.matrix2;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;

public class PrintProductMatrixComponent2 extends DefaultScrollablePrintPopup2<ProductCatalogLight> {

    private static final long serialVersionUID = 1L;

    private final Node<ProductCatalogLight> currentProductCatalog;

    private TitledItem<DateChooser> validityDate;

    /**
     * Constructor
     * 
     * @param root
     */
    public PrintProductMatrixComponent2(Node<ProductCatalogLight> root) {
        // The superclass is given the PRODUCT_CATALOG_ARTICLE_LIST report type; the catalog node
        // is kept for the title and the job.
        super(false, true, ReportTypeE.PRODUCT_CATALOG_ARTICLE_LIST);
        this.currentProductCatalog = root;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // No filter chain configuration is built, so callers of this method receive null.
        return null;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();

        // The chooser's node starts at the current time as a java.sql.Date, which is the type
        // loadData casts the value back to; a value of another Date type in that node would fail
        // that cast.
        Node n = new Node();
        n.setValue(new Date(System.currentTimeMillis()), 0);
        validityDate = new TitledItem<DateChooser>(new DateChooser(n), Words.Validity, TitledItem.TitledItemOrientation.NORTH);

        getViewContainer().add(validityDate);

    }

    @Override
    public String getTitleString() {
        return Words.ProductCatalogMatching;
    }

    @Override
    public String getTitleValue() {
        // The title child value is cast to String, so a title of another type fails with a
        // ClassCastException.
        return currentProductCatalog.getChildNamed(ProductCatalogLight_.title).getValue();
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
        // The guard keeps a second kill from reaching super.kill again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Layout
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            if (validityDate != null) {
                // The date chooser sits one full border below the inherited components and keeps
                // its own preferred size rather than stretching to the parent width.
                validityDate.setLocation(border, y + border);
                validityDate.setSize(validityDate.getPreferredSize());
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            if (validityDate != null) {
                h += border + validityDate.getPreferredSize().height + border;
            }
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        if (validityDate != null) {
            validityDate.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (validityDate != null) {
            validityDate.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The value is read when the job runs, so the date last picked in the chooser is
                // the one used; the timestamp sent is its milliseconds since the epoch.
                Date validity = (Date)validityDate.getElement().getNode().getValue();
                // The reference is built from the catalog id alone rather than by casting the node
                // value, so only getId is needed from the ProductCatalogLight.
                PegasusFileComplete t = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
                        .createProductMenuMatrix(new ProductCatalogReference(currentProductCatalog.getValue().getId()), true, new TimestampWrapper(validity.getTime()))
                        .getValue();
                
                processFile(t);
                
                // The node only signals success with true; the generated file has already been
                // passed to processFile.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return PrintProductMatrixComponent2.this;
            }

            @Override
            public long getID() {
                // All jobs from this popup share ID 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return this.currentProductCatalog;
    }

    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(Node<ProductCatalogLight> value, ThreadSafeExecutable job) {
        // No batch job is offered for this report; null is returned.
        return null;
    }

}
