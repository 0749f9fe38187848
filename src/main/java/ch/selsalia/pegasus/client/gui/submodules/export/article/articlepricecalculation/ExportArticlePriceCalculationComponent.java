/*
 * Print popup that exports one article price calculation to a file. The constructor stores the
 * DTO, insertElements installs a fixed-width layout over the inherited components, and attaching
 * the inner popup enables its preview button. The export runs in the ThreadSafeExecutable from
 * getJob, which asks the supply report service for the calculation's export and passes the file to
 * processFile. The job then returns a node holding true. The popup yields no values and creates no
 * batch job.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.articlepricecalculation;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceCalculationReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class ExportArticlePriceCalculationComponent extends DefaultScrollablePrintPopup2<ArticlePriceCalculationLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor and read by getTitleValue, getJob and getCurrentNode, so it must
     * not be null when those run.
     */
    private ArticlePriceCalculationLight calculation;

    public ExportArticlePriceCalculationComponent(ArticlePriceCalculationLight dto) {
        super(false, false, false, false, null);
        calculation = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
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
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    /**
     * The preferred width is a fixed 250 and the height is that of the inherited components. For
     * example, inherited components needing 180 pixels give a preferred size of 250 by 180.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public String getTitleString() {
        return Words.ArticleCalculationExport;
    }

    @Override
    public String getTitleValue() {
        return calculation.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    /**
     * No values are handed back for any popup action.
     */
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    /**
     * Returns early when the component is already killed, so the base kill is not run a second
     * time.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    /**
     * Each call builds a new job bound to this component. Its getInvoker points back here and its
     * getID returns 0.
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // Requests the export by the stored calculation's id and unwraps the file from the
                // service's result with getValue.
                PegasusFileComplete t = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                        .createArticlePriceCalculationExport(new ArticlePriceCalculationReference(calculation.getId()))
                        .getValue();
                processFile(t);
                // After processFile returns, a node with value true at index 0 is the job's result
                // marking the export as done.
                Node<Boolean> b = new Node();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticlePriceCalculationComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    /**
     * Wraps the stored DTO in a fresh node from the default node creator on every call.
     */
    @Override
    public Node<ArticlePriceCalculationLight> getCurrentNode() {
        return INodeCreator.getDefaultImpl().getNode4DTO(calculation, false, true);
    }

    /**
     * This export has no batch mode, so callers receive null.
     */
    @Override
    public BatchJob<ArticlePriceCalculationLight> createBatchJob(Node<ArticlePriceCalculationLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

}
