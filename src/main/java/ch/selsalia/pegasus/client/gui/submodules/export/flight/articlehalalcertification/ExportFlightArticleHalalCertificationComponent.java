/*
 * Popup body that requests an article halal certification report for one flight and passes the
 * resulting file to processFile. The constructor keeps the FlightLight, and insertElements sets
 * the inner Layout, which sizes only the inherited components, before those components are
 * created. getJob supplies an executable whose loadData sends the flight id as a single-element
 * FlightReference list to createArticleHalalCertifications. It unwraps the returned file,
 * processes it and returns a Node holding true. The popup title is the word Flight plus the
 * flight's outbound code.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.flight.articlehalalcertification;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportFlightArticleHalalCertificationComponent extends DefaultScrollablePrintPopup2<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The flight whose articles are reported; it supplies the title value, the current node and
     * the id sent to the server.
     */
    private FlightLight flight;

    /**
     * Creates a new Component
     * 
     * @param dto
     */
    public ExportFlightArticleHalalCertificationComponent(FlightLight dto) {
        super(false, false, false, false, null);
        this.flight = dto;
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
        // Layout must be installed before createComponents so the new inherited components are
        // laid out by it.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JComponent#setEnabled(boolean)
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Flight;
    }

    @Override
    public String getTitleValue() {
        // The outbound code of the held flight is the value shown next to the Flight title.
        return this.flight.getOutboundCode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The base stores the popup first, and only then is its preview button enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // Every popup action yields an empty value array.
        return new Object[0];

    }

    @Override
    public boolean isClosableWithEnter() {
        // Enter does not close the popup.
        return false;
    }

    @Override
    public void kill() {
        // A second kill call returns here, so super.kill runs once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    /**
     * Lays out only the inherited components.
     */
    private class Layout extends DefaultLayout {
        /*
         * (non-Javadoc)
         * @see java.awt.LayoutManager#layoutContainer(java.awt. Container)
         */
        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + ExportFlightArticleHalalCertificationComponent.this.border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height equals that of the inherited components, and the width is a constant 250.
            int h = getInheritedComponentsHeight();

            int w = 250;

            return new Dimension(w, h);
        }

    };

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The report service expects a list, so the single flight is wrapped as one
                // FlightReference made from its id.
                List<FlightReference> flights = new ArrayList<>();
                flights.add(new FlightReference(ExportFlightArticleHalalCertificationComponent.this.flight.getId()));

                // getValue extracts the generated file from the service response, and processFile
                // deals with it inside the job.
                PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                        .createArticleHalalCertifications(new ListWrapper<>(flights)).getValue();
                processFile(t);
                // The returned Node carries only true, since the file has already been processed.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // This component is the RemoteLoader returned as the job's invoker.
                return ExportFlightArticleHalalCertificationComponent.this;
            }

            @Override
            public long getID() {
                // All jobs from this component use ID 0.
                return 0l;
            }
        };
    }

    @Override
    public Node<FlightLight> getCurrentNode() {
        // Wraps the held flight in a node via the default INodeCreator, with the flags false and
        // true.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.flight, false, true);
    }

    @Override
    public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
