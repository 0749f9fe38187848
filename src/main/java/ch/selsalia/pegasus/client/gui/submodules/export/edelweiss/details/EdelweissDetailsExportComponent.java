/*
 * Popup body that asks the server for an Edelweiss detail report on a single import and hands the
 * returned file to processFile. The constructor keeps the DTO, and insertElements installs the
 * inner Layout before letting the base create its components. getJob returns a background
 * executable whose loadData wraps the DTO id in a one-element reference list, calls
 * createDetailReport, processes the file and returns a Node holding true. The title pairs Details
 * with the import's creation time, and getCurrentNode exposes the same DTO as a node.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.edelweiss.details;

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
import ch.selsalia.pegasus.client.services.interfaces.supply.EdelweissServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.edelweiss.EdelweissDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class EdelweissDetailsExportComponent extends DefaultScrollablePrintPopup2<EdelweissDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The one import this popup reports on; it feeds the title, the current node and the report
     * request.
     */
    private EdelweissDataImportLight flight;

    /**
     * Creates a new Component
     * 
     * @param dto
     */
    public EdelweissDetailsExportComponent(EdelweissDataImportLight dto) {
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
        // The layout is set first so that the components created next are positioned by Layout,
        // which handles only the inherited ones.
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
        return Words.Details;
    }

    @Override
    public String getTitleValue() {
        // Formats the import's creation time with the registered DateTimeConverter, passing null
        // as the second argument.
        return ConverterRegistry.getConverter(DateTimeConverter.class).convert(this.flight.getCreationTime(), null);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Each time a popup is attached, the base stores it first and then its preview button is
        // enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are returned for any action.
        return new Object[0];

    }

    @Override
    public boolean isClosableWithEnter() {
        // Pressing Enter does not close this popup.
        return false;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: once killed, later calls return before super.kill runs again.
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
            int y = layoutInheritedComponents(parent) + EdelweissDetailsExportComponent.this.border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height comes entirely from the inherited components, while the width stays at
            // 250 whatever the parent's size.
            int h = getInheritedComponentsHeight();

            int w = 250;

            return new Dimension(w, h);
        }

    };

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
                // The service takes a list, so this single import is sent as a one-element list of
                // references built from its id.
                List<EdelweissDataImportReference> retails = new ArrayList<>();
                retails.add(new EdelweissDataImportReference(EdelweissDetailsExportComponent.this.flight.getId()));

                // getValue unwraps the service result, and processFile then handles the generated
                // file before the job completes.
                PegasusFileComplete t = ServiceManagerRegistry.getService(EdelweissServiceManager.class).createDetailReport(
                        new ListWrapper<>(retails)).getValue();
                processFile(t);
                // The loader's result is only a Node holding true, because the report itself was
                // already handled by processFile.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The job reports this component as its invoker.
                return EdelweissDetailsExportComponent.this;
            }

            @Override
            public long getID() {
                // Every job created here reports the same ID, 0.
                return 0l;
            }
        };
    }

    @Override
    public Node<EdelweissDataImportLight> getCurrentNode() {
        // Builds the node from the held DTO through the default INodeCreator, with the flags false
        // and true.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.flight, false, true);
    }

    @Override
    public BatchJob<EdelweissDataImportLight> createBatchJob(Node<EdelweissDataImportLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
