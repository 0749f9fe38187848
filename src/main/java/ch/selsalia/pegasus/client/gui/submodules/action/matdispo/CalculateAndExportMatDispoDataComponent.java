/*
 * Popup that calculates one material disposition on the server, exports the result as a file and
 * refreshes the local node. The node passed to the constructor is kept as matDispo. The title
 * value, the job and getCurrentNode all read from it. getJob builds a background job that sends
 * the disposition ID to the calculate-and-export service, fetches the complete disposition by the
 * same ID and swaps it into the node. It then hands the returned file to processFile. The popup
 * has no filter settings, returns an empty value array and creates no batch job.
 */
package ch.selsalia.pegasus.client.gui.submodules.action.matdispo;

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
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationLight;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MaterialDispositionCalculationReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CalculateAndExportMatDispoDataComponent
        extends DefaultScrollablePrintPopup2<MaterialDispositionCalculationLight> {

    private static final long serialVersionUID = 1L;
    /**
     * Node holding the disposition. The job overwrites its value with the freshly fetched complete
     * DTO.
     */
    private Node<MaterialDispositionCalculationLight> matDispo;

    public CalculateAndExportMatDispoDataComponent(Node<MaterialDispositionCalculationLight> dto) {
        // All superclass flags are off and the last argument is null.
        super(false, false, false, false, null);
        this.matDispo = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            final String n = s[0];
            final String s1 = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void insertElements() {
        // The layout must be set before createComponents adds the inherited components it
        // positions.
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    protected String getProgressText() {
        // Progress text for the export job.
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
        // Combines the DTO number with the node name; number 17 and name "Main" give "17 - Main".
        return matDispo.getValue().getNumber() + " - " + matDispo.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // The preview button is switched on each time the popup is attached.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // An empty array rather than null: this popup passes no values back.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // If isKilled already reports true, super.kill is not called again.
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
            int h = getInheritedComponentsHeight();
            // The width is fixed at 250 and the height comes from the inherited components only.
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // The service takes a list, so a one-element list holds the reference to this
                // disposition's ID.
                List<MaterialDispositionCalculationReference> dispos = new ArrayList<>();
                dispos.add(new MaterialDispositionCalculationReference(
                        CalculateAndExportMatDispoDataComponent.this.matDispo.getValue().getId()));
                // The service result is cast to PegasusFileComplete, the exported file handed to
                // processFile below.
                PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry.getService(DispositionServiceManager.class))
                        .calculateAndExportDisposition(new ListWrapper(dispos)).getValue();

                // After the calculation, the complete disposition is fetched again by the same ID
                // so the node gets the server's updated state.
                MaterialDispositionCalculationComplete dispo = ServiceManagerRegistry.getService(DispositionServiceManager.class)
                        .getMatDispo(new MaterialDispositionCalculationReference(
                                CalculateAndExportMatDispoDataComponent.this.matDispo.getValue().getId()))
                        .getValue();

                // Old values are cleared before the new DTO is set with 0L, then updateNode
                // applies the change.
                CalculateAndExportMatDispoDataComponent.this.matDispo.removeExistingValues();
                CalculateAndExportMatDispoDataComponent.this.matDispo.setValue(dispo, 0L);
                CalculateAndExportMatDispoDataComponent.this.matDispo.updateNode();
                // The file is processed only after the node has been updated.
                processFile(t);
                // A node holding true is returned as the job's result.
                Node<Boolean> b = new Node<>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return CalculateAndExportMatDispoDataComponent.this;
            }

            @Override
            public long getID() {
                // A constant job ID of 0.
                return 0;
            }

        };
    }

    @Override
    public Node<MaterialDispositionCalculationLight> getCurrentNode() {
        // Builds a fresh node from the current DTO through the default node creator, passing false
        // and true, instead of returning matDispo itself.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.matDispo.getValue(), false, true);
    }

    @Override
    public BatchJob<MaterialDispositionCalculationLight> createBatchJob(
            Node<MaterialDispositionCalculationLight> value, ThreadSafeExecutable job) {
        // Returns null, so no batch job is created for this popup.
        return null;
    }

}
