/*
 * Builds a popup that exports the details of one article group: it holds the group DTO, shows no
 * extra input fields, and its job asks the article group service for a details export. getJob's
 * loadData sends a one-element reference list built from the DTO id and passes the returned file
 * to processFile. The layout only places the inherited components, getValues returns an empty
 * array, and getCurrentNode wraps the DTO in a fresh node on each call.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.articlegroup;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.articlegroup.ArticleGroupServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportArticleGroupComponent extends DefaultScrollablePrintPopup2<ArticleGroupLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Supplies the group name for the title and the id for the export request, and is wrapped by
     * getCurrentNode.
     */
    private ArticleGroupLight dto;

    public ExportArticleGroupComponent(ArticleGroupLight dto) {
        super(false, false, false, false, null);
        this.dto = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] property : conf.getProperties()) {
            String key = property[0];
            String value = property[1];

        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // Returns a new configuration with no properties set.
        FilterChainConfiguration conf = new FilterChainConfiguration();

        return conf;
    }

    @Override
    public void insertElements() {

        // Only the inherited components are laid out; no extra fields are added before
        // createComponents.
        getViewContainer().setLayout(new Layout());

        createComponents();
    }

    @Override
    protected String getProgressText() {
        // While the job runs, the progress text reads Export.
        return Words.Export;
    }

    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        // The title label is Details, and its value is the group name from the DTO.
        return Words.Details;
    }

    @Override
    public String getTitleValue() {
        return this.dto.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array: this popup collects no input values.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returning early when already killed means the parent's kill runs at most once through
        // this method.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);
            y += ExportArticleGroupComponent.this.border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // The preferred height is only the inherited components' height, and the width is
            // fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;

            return new Dimension(w, h);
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
    @SuppressWarnings("unchecked")
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                List<ArticleGroupReference> groups = new ArrayList<ArticleGroupReference>();
                // The export list always holds exactly one reference, built from the stored group
                // id.
                groups.add(new ArticleGroupReference(ExportArticleGroupComponent.this.dto.getId()));
                OptionalWrapper<PegasusFileComplete> file = ServiceManagerRegistry
                        .getService(ArticleGroupServiceManager.class).createDetailsExport(new ListWrapper<ArticleGroupReference>(groups));
                // The optional file is unwrapped and handed to processFile; the job result is a
                // node holding true.
                ExportArticleGroupComponent.this.processFile(file.getValue());
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportArticleGroupComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<ArticleGroupLight> getCurrentNode() {
        // A new node is created from the DTO on every call, so callers do not share one node
        // instance.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.dto, false, true);
    }

    @Override
    public BatchJob<ArticleGroupLight> createBatchJob(Node<ArticleGroupLight> value, ThreadSafeExecutable job) {
        // Returns null: no batch job is offered for this export.
        return null;
    }

}
