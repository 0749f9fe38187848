/*
 * Shows a print popup for one Edelweiss import and, when its job runs, requests a change-log
 * report for that import and passes the file to processFile. The DTO given to the constructor is
 * kept in flight and is read by the title value, by getCurrentNode and by the report request. The
 * output format is chosen when the job runs: XLSX if the asXLS checkbox is checked, PDF otherwise.
 * insertElements installs the inner Layout and then builds the components, and the job returns a
 * Node holding true.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.edelweiss.changelog;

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
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class EdelweissChangeLogExportComponent extends DefaultScrollablePrintPopup2<EdelweissDataImportLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Import DTO given at construction. The title value, the current node and the request all read
     * it, so a null DTO throws.
     */
    private EdelweissDataImportLight flight;

    public EdelweissChangeLogExportComponent(EdelweissDataImportLight dto) {
        super(false, false, false, true, null);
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
        // The layout is set on the view container before createComponents adds anything to it.
        this.getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
    }

    @Override
    public String getTitleString() {
        // The title pairs this label with the import's creation time from getTitleValue.
        return Words.Details;
    }

    @Override
    public String getTitleValue() {
        // DateTimeConverter formats the creation time, with a null second argument and no extra
        // arguments.
        return ConverterRegistry.getConverter(DateTimeConverter.class).convert(this.flight.getCreationTime(), null,
                new Object[0]);
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 innerPopUp) {
        super.setInnerPopUp(innerPopUp);
        // The preview button is enabled only after the superclass has attached the popup.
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
        // Returns early once the component is killed, so the superclass kill runs at most once.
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
            int y = EdelweissChangeLogExportComponent.this.layoutInheritedComponents(parent) + border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height comes from the inherited components, while the width is fixed at 250 pixels.
            int height = EdelweissChangeLogExportComponent.this.getInheritedComponentsHeight();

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
        // The job is built with this component as owner, and getInvoker returns the same
        // component.
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                EdelweissServiceManager manager = ServiceManagerRegistry.getService(EdelweissServiceManager.class);
                // The service takes one reference built from the import id. asXLS is read when the
                // job runs, so the checkbox state at that moment decides the format: checked gives
                // XLSX, unchecked gives PDF.
                PegasusFileComplete file = manager.createChangeLogReport(new EdelweissDataImportReference(flight.getId()),
                        asXLS.getElement().isChecked() ? ReportingOutputFormatE.XLSX
                        : ReportingOutputFormatE.PDF).getValue();
                processFile(file);
                // The node carries only true at index 0, because the file has already been handed
                // to processFile.
                Node<Boolean> node = new Node<Boolean>();
                node.setValue(true, 0);
                return node;
            }

            @Override
            public RemoteLoader getInvoker() {
                return EdelweissChangeLogExportComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component reports the same id, 0.
                return 0;
            }
        };
    }

    @Override
    public Node<EdelweissDataImportLight> getCurrentNode() {
        // Wraps the held DTO in a node using the default node creator, with flags false and true.
        return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
    }

    @Override
    public BatchJob<EdelweissDataImportLight> createBatchJob(Node<EdelweissDataImportLight> value, ThreadSafeExecutable job) {
        // No batch job is built, so callers receive null.
        return null;
    }

}
