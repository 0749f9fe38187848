/*
 * Builds a print popup that asks the quality service to generate the CCP0102 sheet for one
 * spot-check review and hands the returned file to the inherited processFile. The constructor
 * keeps the review node and passes the fixed report type KITCHEN_FORECAST_CCP0102 to the print
 * base class. getJob wraps the server call in a ThreadSafeExecutable. That executable reads the
 * selected report and the review id, processes the file, sets printed and returns a Boolean node.
 * getInvoker names this component as the loader of the result. The nested Layout adds only a
 * border below the inherited print components, and the filter-chain, batch and popup-value hooks
 * return null or do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.spotcheck.ccp0102;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewLight;
import ch.selsalia.pegasus.server.core.dtos.spotcheck.ccp0102.CCP0102SpotCheckReviewReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintSpotCheckCCP0102SheetComponent extends DefaultScrollablePrintPopup2<CCP0102SpotCheckReviewLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the review being printed; the title, the server request and getCurrentNode all read
     * this same node.
     */
    private Node<CCP0102SpotCheckReviewLight> node;

    public PrintSpotCheckCCP0102SheetComponent(Node<CCP0102SpotCheckReviewLight> node) {
        super(false, false, ReportTypeE.KITCHEN_FORECAST_CCP0102);
        this.node = node;
        // The layout is set here and set again in insertElements, so the view container is laid
        // out by Layout whichever of the two runs first.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    /**
     * apply changes to configuration
     */
    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {

    }

    /**
     * create the configuration
     */
    @Override
    public FilterChainConfiguration createFilterChainConfig() {

        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public String getTitleString() {
        return Words.Ccp0102;
    }

    @Override
    public String getTitleValue() {
        // Reads the name from the node's value, so the node must already hold a review when the
        // title is asked for.
        return node.getValue().getName();
    }

    /**
     * override to enable the preview button
     * 
     * @param ip
     */
    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after super so the popup is stored first, then turns the preview button back on for
        // this print view.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close this popup, so printing only happens through the popup's buttons.
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns here without running super.kill again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Stacks the inherited components and adds one border below them; for example an inherited
     * height of 120 and a border of 5 give a preferred size of (0, 125).
     */
    private class Layout extends DefaultLayout {
        /*
         * (non-Javadoc)
         * 
         * @see
         * java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            y += border;
        }

        /*
         * (non-Javadoc)
         * 
         * @see
         * java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            h += border;
            return new Dimension(0, h);
        }

    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                CCP0102SpotCheckReviewLight ccp = node.getValue();
                // Generates the sheet on the server from the report chosen in the popup and a
                // reference built from the review id alone.
                PegasusFileComplete f = ServiceManagerRegistry.getService(QualityServiceManager.class)
                                                              .createCCP0102SheetSpotCheck(getSelectedReport(), new CCP0102SpotCheckReviewReference(
                                                                      ccp.getId()))
                                                              .getValue();
                processFile(f);
                // Set only after processFile returns, so a failed generation or processing leaves
                // printed unchanged.
                printed = true;
                // The Boolean node only signals completion to the loader; it carries no sheet
                // data.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names the outer component as the invoker, so the loaded node is reported to it
                // rather than to the anonymous job.
                return PrintSpotCheckCCP0102SheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component uses the same id, 0.
                return 0;
            }
        };
        return run;
    }

    @Override
    public Node<CCP0102SpotCheckReviewLight> getCurrentNode() {
        return node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        // createComponents runs after the layout is reset, so the new components are placed by
        // Layout.
        createComponents();
    }

    @Override
    public BatchJob<CCP0102SpotCheckReviewLight> createBatchJob(Node<CCP0102SpotCheckReviewLight> value,
                                                                ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public boolean validateContent() {
        // Nothing is checked before the popup accepts, so content is always valid.
        return true;
    }

}
