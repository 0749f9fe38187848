/*
 * Provides a popup panel where the user picks a due date and exports an article-by-recipe report
 * for one product catalog. The constructor wraps today's date in a node, binds it to a date
 * chooser and adds the chooser to the view container. insertElements installs a layout that places
 * the chooser below the inherited print components. getJob builds an asynchronous job that reads
 * the chosen date, sends a one-element catalog list and that date to the product report service,
 * and passes the returned file to processFile. The catalog node given to the constructor feeds the
 * title, the report request and getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.productcatalog;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ExportArticleByRecipeComponent extends DefaultScrollablePrintPopup2<ProductCatalogLight> {
    private static final long serialVersionUID = 1L;

    /**
     * Catalog node handed in by the opening tool, read for the title value, for the report request
     * and by getCurrentNode.
     */
    private Node<ProductCatalogLight> catalog;
    /**
     * Due-date picker, built in the constructor; Layout and the export job both dereference it
     * without a null check.
     */
    private TitledItem<DateChooser> dd;

    public ExportArticleByRecipeComponent(final Node<ProductCatalogLight> dto) {
        // Unlike the profit-and-loss component, this passes no report type as the last argument.
        super(false, false, false, false, null);
        catalog = dto;

        // The chooser opens on today's date, taken from the current system time.
        Node<Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false,
                false);
        dd = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        // Added straight to the view container; Layout is what positions it.
        getViewContainer().add(dd);
    }

    @Override
    public void updateConfiguration(final FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The custom Layout puts the date chooser below whatever layoutInheritedComponents
        // positions.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public String getTitleString() {
        return Words.Catalog;
    }

    @Override
    public String getTitleValue() {
        // Shown next to the Catalog label; comes from the catalog DTO inside the node.
        return catalog.getValue().getTitle();
    }

    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled after the base class has attached the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Returns an empty array whatever action closed the popup.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // The chooser sits one border below the inherited components at its preferred size;
            // with inherited components ending at 120 and a border of 5 it is placed at (5, 125).
            int y = layoutInheritedComponents(parent) + border;
            dd.setLocation(border, y);
            dd.setSize(dd.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height covers the inherited components plus the date chooser below them.
            int h = getInheritedComponentsHeight() + border + dd.getPreferredSize().height + border;
            // Width is fixed at 250 whatever the chooser needs.
            int w = 250;
            return new Dimension(w, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The report service takes a list, so the single catalog is wrapped in a
                // one-element list, its value read as a ProductCatalogReference.
                List<ProductCatalogReference> catalogs = new ArrayList<ProductCatalogReference>();
                catalogs.add(catalog.getValue(ProductCatalogReference.class));
                // Copies the selected date's millisecond value into a java.sql.Date for the
                // DateWrapper sent to the server.
                Date dueDate = new Date(dd.getElement().getSelectedDate().getTime());

                // Remote call; the returned wrapper is unwrapped with getValue and the resulting
                // file is passed to processFile.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(ProductReportServiceManager.class)
                        .createArticleByRecipeReport(new ListWrapper<ProductCatalogReference>(catalogs),
                                new DateWrapper(dueDate)).getValue();

                processFile(t);
                // The job's result is a node holding true.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticleByRecipeComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<ProductCatalogLight> getCurrentNode() {
        return catalog;
    }

    @Override
    public BatchJob<ProductCatalogLight> createBatchJob(final Node<ProductCatalogLight> value,
            final ThreadSafeExecutable job) {
        return null;
    }

}
