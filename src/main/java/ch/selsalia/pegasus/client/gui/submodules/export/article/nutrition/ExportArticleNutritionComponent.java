/*
 * Builds the popup that exports a nutrition report for a single article. It shows only the
 * inherited print controls, laid out at a fixed width of 250 pixels. The article name is the title
 * value, and the preview button is switched on when the popup is attached. When the job runs,
 * loadData wraps the article id in a one-element reference list and asks
 * SupplyReportServiceManager for the nutrition report. It hands the returned file to processFile
 * and returns a node holding true. The overrides for setEnabled and for adding or removing
 * inherited components only delegate to the superclass, so those behave as in the base print
 * popup.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.article.nutrition;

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
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportArticleNutritionComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> {

    private static final long serialVersionUID = 1L;
    /**
     * The article given at construction; its id drives the report request, its name the title, and
     * it backs getCurrentNode.
     */
    private BasicArticleLight article;

    public ExportArticleNutritionComponent(BasicArticleLight dto) {
        super(false, false, false, false, null);
        this.article = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // no configurable properties are applied for this export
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
        // The custom Layout is installed before createComponents, so the inherited components it
        // creates are placed by Layout.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Enabling is left entirely to the superclass.
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Nutrition;
    }

    @Override
    public String getTitleValue() {
        return article.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        // super.setInnerPopUp runs first, so the base class is bound to the popup before the
        // preview button is enabled on it.
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Nothing is passed back from this popup for any action, so an empty array is returned.
        return new Object[] {};
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public void kill() {
        // A second kill returns here, so super.kill runs at most once per component.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Positions only the components inherited from the print popup and adds nothing of its own.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // layoutInheritedComponents places the inherited components and returns a vertical
            // position, to which the border is added.
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The width is fixed whatever the content; if the inherited components report a height
            // of 120, the preferred size is 250 by 120.
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public void addInheritedComponents() {
        // Adds exactly the base set of inherited components.
        super.addInheritedComponents();
    }

    @Override
    public void removeInheritedComponents() {
        // Removes exactly the base set of inherited components.
        super.removeInheritedComponents();
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The job is built with this component and names it as its invoker, so the result is tied
        // back to this popup.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<BasicArticleReference> articles = new ArrayList<BasicArticleReference>();
                // The request always holds exactly one reference, made from the article id.
                articles.add(new BasicArticleReference(article.getId()));
                // getValue unwraps the service response to get the generated nutrition file.
                PegasusFileComplete t = ServiceManagerRegistry.getService(SupplyReportServiceManager.class)
                        .createArticleNutritionReport(new ListWrapper<>(articles)).getValue();
                // The file is handed to processFile before the job returns; the returned node
                // carries no report data.
                processFile(t);
                Node<Boolean> b = new Node<>();
                // The result node carries only Boolean true; the report itself is handled by
                // processFile.
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticleNutritionComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component reports the same ID, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<BasicArticleLight> getCurrentNode() {
        // The article is wrapped in a node by the default INodeCreator each time this is called.
        return INodeCreator.getDefaultImpl().getNode4DTO(article, false, true);
    }

    @Override
    public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
        // No batch job is created for this export; callers get null.
        return null;
    }
}//end component
