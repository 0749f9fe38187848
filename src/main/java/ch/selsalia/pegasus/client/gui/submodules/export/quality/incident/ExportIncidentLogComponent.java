/*
 * Builds the export popup for one incident log entry, as a print popup whose view holds only the
 * components inherited from its base class. insertElements installs the private layout and lets
 * the base class create its components. The job from getJob runs loadData, which asks the incident
 * log service for a details report on the stored entry and hands the file to processFile. The DTO
 * from the constructor is the only state kept here; it supplies the title value, the id sent to
 * the server and the node from getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.quality.incident;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportIncidentLogComponent extends DefaultScrollablePrintPopup2<IncidentLogLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Assigned once in the constructor and read by getTitleValue, loadData and getCurrentNode, so
     * it has to be non-null before those calls.
     */
    private IncidentLogLight data;

    public ExportIncidentLogComponent(IncidentLogLight dto) {
        super(false, false, false, false, null);
        this.data = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String name = s[0];
            String value = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // Setting Layout before createComponents means the components the base class adds are
        // arranged by this class's layout.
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

    @Override
    public String getTitleString() {
        return Words.Export;
    }

    @Override
    public String getTitleValue() {
        // The incident number becomes the title value beside the Export label, and its number must
        // be non-null because toString is called on it.
        return data.getNumber().toString();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is enabled only after the base class has taken the popup.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values come back when the popup is confirmed, because this returns an empty array.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // This popup is not closed by pressing Enter.
        return false;
    }

    @Override
    public void kill() {
        // If the component is already killed, this returns at once, so the base teardown runs once
        // only.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Arranges the inherited components only; this view adds no fields of its own.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The preferred width is fixed at 250 pixels, while the height comes from the
            // inherited components.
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
        // The job is bound to this component, and getInvoker hands back the same instance as its
        // RemoteLoader.
        return new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public RemoteLoader getInvoker() {
                return ExportIncidentLogComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // requests the details report for this incident and hands the file to the print popup
                List<IncidentLogReference> retails = new ArrayList<IncidentLogReference>();
                // The incident log service expects a wrapped list of references, so a single
                // reference is built from the entry's id.
                retails.add(new IncidentLogReference(data.getId()));
                // The call returns a wrapper, and getValue unwraps the report file the server
                // generated.
                PegasusFileComplete file = ServiceManagerRegistry.getService(IncidentLogServiceManager.class)
                        .createDetailsReport(new ListWrapper<IncidentLogReference>(retails)).getValue();
                processFile(file);
                // The node only carries true with 0L as its second argument, because the file has
                // already been passed on to processFile.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0L);
                return result;
            }
        };
    }

    @Override
    public Node<IncidentLogLight> getCurrentNode() {
        // The stored DTO is turned into a node by the default node creator, with the flags false
        // and true.
        return INodeCreator.getDefaultImpl().getNode4DTO(data, false, true);
    }

    @Override
    public BatchJob<IncidentLogLight> createBatchJob(Node<IncidentLogLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
