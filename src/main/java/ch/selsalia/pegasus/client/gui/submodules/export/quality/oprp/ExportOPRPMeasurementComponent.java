/*
 * Builds the popup that exports a details report for one OPRP05 measurement. The report tool in
 * this package creates it with the measurement's light DTO. The component keeps that DTO and reads
 * it for the title value, for the current node and for the export job. The job from getJob wraps
 * the measurement's id in a single reference and asks the quality service to create the report. It
 * then hands the returned file to processFile and returns a node holding true. The layout places
 * only the inherited components, so the popup adds no inputs of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.quality.oprp;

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
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementLight;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportOPRPMeasurementComponent extends DefaultScrollablePrintPopup2<OPRP05MeasurementLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Measurement given to the constructor; getTitleValue, getCurrentNode and the export job all
     * read it, so it has to be non-null before any of them runs.
     */
    private OPRP05MeasurementLight data;

    public ExportOPRPMeasurementComponent(OPRP05MeasurementLight dto) {
        super(false, false, false, false, null);
        this.data = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String v = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        // The inner Layout is installed on the view container first, and only then does the
        // superclass create its components.
        getViewContainer().setLayout(new Layout());
        this.createComponents();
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
        // The popup title pairs the Export word from getTitleString with this measurement's name.
        return this.data.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The superclass stores the popup first; the preview button is enabled on it afterwards.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are gathered from this popup, whatever action closed it.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // A second call returns here, so the superclass teardown runs at most once.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    @Override
    public Node<OPRP05MeasurementLight> getCurrentNode() {
        // Wraps the stored DTO through the default node creator each time it is called, rather
        // than keeping a node in a field.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.data, false, true);
    }

    @Override
    public BatchJob<OPRP05MeasurementLight> createBatchJob(Node<OPRP05MeasurementLight> value,
            ThreadSafeExecutable job) {
        return null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {

            int y = ExportOPRPMeasurementComponent.this.layoutInheritedComponents(parent)
                            + ExportOPRPMeasurementComponent.this.border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Nothing but the inherited components is placed, so their height is the whole
            // preferred height; the width is fixed at 250.
            int h = ExportOPRPMeasurementComponent.this.getInheritedComponentsHeight();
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
                // The report service takes a list of references; this list holds exactly one,
                // built from the stored measurement's id.
                List<OPRP05MeasurementReference> retails = new ArrayList<OPRP05MeasurementReference>();
                retails.add(new OPRP05MeasurementReference(ExportOPRPMeasurementComponent.this.data.getId()));

                // The reply is unwrapped with getValue and cast to the file DTO; a reply of any
                // other type throws ClassCastException here and the job fails.
                PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(QualityServiceManager.class)
                                .createDetailsReportOPRP(new ListWrapper(retails)).getValue();

                // The report file goes to processFile, and the node holding true becomes the job's
                // result.
                processFile(t);
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);

                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportOPRPMeasurementComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

}
