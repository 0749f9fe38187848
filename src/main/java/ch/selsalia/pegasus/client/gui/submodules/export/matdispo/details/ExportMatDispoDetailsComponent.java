/*
 * A popup that exports a details report for one material disposition calculation and has no input
 * controls of its own. It holds the light DTO passed in; that DTO's number and name form the title
 * value, and its id is sent to the disposition service. When the job runs, loadData wraps that id
 * in a one-element reference list and asks the service for the details report. The returned file
 * goes to the inherited processFile. The layout sizes the view to the inherited components only,
 * and getCurrentNode wraps the DTO in a node on each call.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.matdispo.details;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ExportMatDispoDetailsComponent extends DefaultScrollablePrintPopup2<MaterialDispositionCalculationLight> {

    private static final long serialVersionUID = 1L;
    /**
     * DTO kept directly rather than in a node; getCurrentNode wraps it on demand.
     */
    private MaterialDispositionCalculationLight matDispo;

    public ExportMatDispoDetailsComponent(MaterialDispositionCalculationLight dto) {
        super(false, false, false, false, null);
        // Nothing is added to the view container here, so the popup shows only what the base class
        // creates.
        this.matDispo = dto;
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
        // Installs the layout whose preferred size covers just the inherited components.
        this.getViewContainer().setLayout(new Layout());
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
        return Words.MatDispo;
    }

    @Override
    public String getTitleValue() {
        // Joins number and name with " - ", so number 12 and name "Steel" give "12 - Steel".
        return this.matDispo.getNumber() + " - " + this.matDispo.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Enables the preview button once the popup is attached, as setInnerPopUp is where the
        // InnerPopUp2 arrives.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // A second kill returns here and does not reach super.kill again.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent) + border;

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Preferred height is exactly the inherited components' height with no border added,
            // and the width is fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The service takes a list, so the single calculation becomes a one-element list
                // of references carrying only its id.
                List<MaterialDispositionCalculationReference> retails = new ArrayList<>();
                retails.add(new MaterialDispositionCalculationReference(ExportMatDispoDetailsComponent.this.matDispo.getId()));
                DispositionServiceManager service = ServiceManagerRegistry.getService(DispositionServiceManager.class);
                // The details request takes only the reference list, with no period; getValue
                // unwraps the generated file from the reply.
                PegasusFileComplete report = service.createMatDispoCalculationDetailsReport(new ListWrapper<>(retails)).getValue();
                ExportMatDispoDetailsComponent.this.processFile(report);
                // The returned node only signals success, holding Boolean.TRUE set with 0 as the
                // second argument.
                Node<Boolean> result = new Node<>();
                result.setValue(Boolean.TRUE, 0);
                return result;
            }

            @Override
            public RemoteLoader getInvoker() {
                // Names this popup as the invoker, so the job is tied to the component that
                // started it.
                return ExportMatDispoDetailsComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<MaterialDispositionCalculationLight> getCurrentNode() {
        // Wraps the held DTO through the default node creator with flags false and true on every
        // call, instead of keeping a node field.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.matDispo, false, true);
    }

    @Override
    public BatchJob<MaterialDispositionCalculationLight> createBatchJob(Node<MaterialDispositionCalculationLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
