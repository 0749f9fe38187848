/*
 * Shows a print popup for a single article-swap import and, when its job runs, fetches a report
 * file for that import from the article-swap service and passes it to processFile. The DTO given
 * to the constructor is kept in flight and is read by the title value, by getCurrentNode and by
 * the job's request. insertElements installs the inner Layout and then builds the components. The
 * job from getJob asks the service for the report, hands over the file, and returns a Node holding
 * true.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articleswap;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportArticleSwapComponent extends DefaultScrollablePrintPopup2<ArticleSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Import DTO given at construction. The title value, the current node and the report request
     * all read it, so getTitleValue and the job throw on a null DTO.
     */
    private ArticleSwapDataImportLight flight;

    public ExportArticleSwapComponent(ArticleSwapDataImportLight dto) {
        super(false, false, false, false, null);
        this.flight = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] entry : conf.getProperties()) {
            String key = entry[0];
            String value = entry[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        FilterChainConfiguration conf = new FilterChainConfiguration();

        return conf;
    }

    @Override
    public void insertElements() {
        // The inner Layout is installed on the view container before createComponents runs, so the
        // components are added to a container that already has this layout.
        this.getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        // Label that the superclass shows as progress text.
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    @Override
    public String getTitleString() {
        // The title pairs this fixed label with getTitleValue, which is the import's creation
        // time.
        return Words.Import;
    }

    @Override
    public String getTitleValue() {
        // DateTimeConverter from the registry formats the creation time, with a null second
        // argument and no extra arguments.
        return ConverterRegistry.getConverter(DateTimeConverter.class).convert(this.flight
                .getCreationTime(), null, new Object[0]);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        // The superclass attaches the popup first, and only then is its preview button enabled on
        // that same popup.
        innerPopUp.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction action) {
        // Returns an empty array for every action, so no values are passed back.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public void kill() {
        // Returns early once the component is killed, so repeated calls reach the superclass kill
        // at most once.
        if (super.isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Lays out the inherited components and reports a size fitted to them.
     */
    @SuppressWarnings("serial")
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents returns the vertical position below the inherited
            // components, and one border is added to it.
            int y = ExportArticleSwapComponent.this.layoutInheritedComponents(parent) + border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height comes only from the inherited components, while the width is fixed at 250
            // pixels.
            int height = ExportArticleSwapComponent.this.getInheritedComponentsHeight();

            int width = 250;
            return new Dimension(width, height);
        }
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The job is built with this component as its owner, and getInvoker returns the same
        // component.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The service takes a list of references, so the single import id is wrapped in a
                // one-element list inside a ListWrapper.
                List<ArticleSwapDataImportReference> retails = new ArrayList<ArticleSwapDataImportReference>();
                retails.add(new ArticleSwapDataImportReference(flight.getId()));
                ArticleSwapServiceManager manager = ServiceManagerRegistry.getService(ArticleSwapServiceManager.class);
                // getValue unwraps the service response to the report file.
                PegasusFileComplete file = manager.getArticleSwapReport(new ListWrapper<ArticleSwapDataImportReference>(retails)).getValue();
                processFile(file);
                // The result node carries true at index 0 and no report data, because the file has
                // already been handed to processFile.
                Node<Boolean> node = new Node<Boolean>();
                node.setValue(true, 0);
                return node;

            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticleSwapComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component reports the same id, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleSwapDataImportLight> getCurrentNode() {
        // Wraps the held DTO in a node using the default node creator, with flags false and true.
        return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
    }

    @Override
    public BatchJob<ArticleSwapDataImportLight> createBatchJob(Node<ArticleSwapDataImportLight> value, ThreadSafeExecutable job) {
        // No batch job is built, so callers receive null.
        return null;
    }

}
