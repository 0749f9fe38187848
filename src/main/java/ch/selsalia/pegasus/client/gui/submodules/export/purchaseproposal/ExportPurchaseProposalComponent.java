/*
 * Builds a popup that exports the details of one purchase proposal as a file. The report tool
 * creates it with a proposal DTO, and that DTO then supplies the title value, the current node and
 * the id used for the export. When the inherited print flow runs the job from getJob, loadData
 * wraps the proposal id in a one-element reference list and asks PurchaseProposalServiceManager
 * for a details export. It then hands the returned file to processFile and returns a Node holding
 * true. The popup adds no filter settings of its own and returns no values.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.purchaseproposal;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.purchaseproposal.PurchaseProposalServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.purchaseproposal.PurchaseProposalReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportPurchaseProposalComponent extends DefaultScrollablePrintPopup2<PurchaseProposalLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The proposal given at construction. getTitleValue, loadData and getCurrentNode all
     * dereference it, so a null DTO fails once any of them runs.
     */
    private PurchaseProposalLight dto;

    public ExportPurchaseProposalComponent(PurchaseProposalLight dto) {
        super(false, false, false, false, null);
        this.dto = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            @SuppressWarnings("unused")
            String n = s[0];
            @SuppressWarnings("unused")
            String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        // A new configuration with nothing added to it, so no properties of this popup are put
        // into the filter chain.
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // Installs the custom Layout on the view container before createComponents fills it, so
        // the inherited components are placed by Layout.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        // Text shown while the export job is running.
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Details;
    }

    @Override
    public String getTitleValue() {
        // The title value is the proposal name, shown next to the Details label.
        return dto.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The superclass stores the popup first, and then the preview button is switched on for
        // this export.
        ip.enablePreviewButton();
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Once isKilled reports true, further calls return here and never reach super.kill again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Places only the inherited components. The preferred size uses a fixed width and the height
     * of those components.
     */
    private class Layout extends DefaultLayout {
        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + ExportPurchaseProposalComponent.this.border;
        }

        /*
         * (non-Javadoc)
         * @see DefaultLayout#preferredLayoutSize(java.awt.Container)
         */
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // For example, if the inherited components need 120 pixels, the preferred size is 250
            // by 120.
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
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // createDetailsExport takes a wrapped list of references, so the single proposal
                // is sent as a list of one built from its id.
                List<PurchaseProposalReference> items = new ArrayList<>();
                items.add(new PurchaseProposalReference(dto.getId()));
                // Looks up the service in the registry, requests the export, unwraps the result
                // and casts it to a file. Any exception here leaves loadData uncaught and goes to
                // the ThreadSafeExecutable caller.
                PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
                        .getService(PurchaseProposalServiceManager.class))
                        .createDetailsExport(new ListWrapper(items)).getValue();
                // The returned file goes to the inherited processFile before the job reports its
                // result.
                ExportPurchaseProposalComponent.this.processFile(t);
                // The job's result is a node holding true with 0 as its second setValue argument.
                // The file itself is not part of that result.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The popup itself is the RemoteLoader for the job, so it receives the job's
                // outcome.
                return ExportPurchaseProposalComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
    }

    @Override
    public BatchJob<PurchaseProposalLight> createBatchJob(Node<PurchaseProposalLight> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public Node<PurchaseProposalLight> getCurrentNode() {
        // Each call builds a new node for the DTO through the default node creator, so repeated
        // calls return different node instances.
        return INodeCreator.getDefaultImpl().getNode4DTO(dto, false, true);
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // An empty array means this popup hands no values back for any PopupAction.
        return new Object[0];
    }

}
