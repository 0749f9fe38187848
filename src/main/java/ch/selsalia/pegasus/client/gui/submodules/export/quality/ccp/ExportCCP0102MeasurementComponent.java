/*
 * Builds the export popup for one CCP0102 measurement, as a print popup whose view holds only the
 * components inherited from its base class. The base class drives the flow: insertElements sets
 * the private layout and creates the components, and the job from getJob runs loadData. loadData
 * asks the quality service for a details report on the stored measurement and passes the returned
 * file to processFile. The DTO given to the constructor is the only state kept here; it supplies
 * the title value, the id sent to the server and the node from getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.quality.ccp;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.quality.QualityServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportCCP0102MeasurementComponent extends DefaultScrollablePrintPopup2<CCP0102MeasurementLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Set once in the constructor and read by getTitleValue, loadData and getCurrentNode, so it
     * must be non-null before any of them runs.
     */
    private CCP0102MeasurementLight data;

    public ExportCCP0102MeasurementComponent(CCP0102MeasurementLight dto) {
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
        // The layout is installed before createComponents, so the components the base class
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
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Export;
    }

    @Override
    public String getTitleValue() {
        // Shown as the title value next to the Export label from getTitleString; this fails if the
        // measurement's DTO is null.
        return data.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The base class stores the popup first, and only then is its preview button switched on
        // for this export dialog.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Returns an empty array, so confirming the popup passes no values back.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public void kill() {
        // A second kill returns at once, so the base class teardown runs only once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Places only the inherited components; no extra fields are added to this view.
     */
    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // The width is fixed at 250 pixels and the height is whatever the inherited components
            // need.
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
        // The executable is bound to this component, and getInvoker returns the same instance as
        // the RemoteLoader for the job.
        return new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public RemoteLoader getInvoker() {
                return ExportCCP0102MeasurementComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }

            @Override
            public Node<?> loadData() throws Exception {
                // requests the details report for this measurement and hands the file to the print popup
                List<CCP0102MeasurementReference> retails = new ArrayList<CCP0102MeasurementReference>();
                // The service takes a wrapped list of references, so a one-element list is built
                // from the measurement id.
                retails.add(new CCP0102MeasurementReference(data.getId()));
                // The service result is a wrapper, and getValue unwraps the generated report file
                // from it.
                PegasusFileComplete file = ServiceManagerRegistry.getService(QualityServiceManager.class)
                        .createDetailsReport(new ListWrapper<CCP0102MeasurementReference>(retails)).getValue();
                processFile(file);
                // The returned node only holds true with 0L as its second argument, because the
                // report itself has already gone to processFile.
                Node<Boolean> result = new Node<Boolean>();
                result.setValue(true, 0L);
                return result;
            }
        };
    }

    @Override
    public Node<CCP0102MeasurementLight> getCurrentNode() {
        // Wraps the stored DTO in a node through the default node creator, passing the flags false
        // and true.
        return INodeCreator.getDefaultImpl().getNode4DTO(data, false, true);
    }

    @Override
    public BatchJob<CCP0102MeasurementLight> createBatchJob(Node<CCP0102MeasurementLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

}
