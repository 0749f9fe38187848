/*
 * Shows a print popup for a material disposition calculation whose only work is to ask the
 * disposition service for a difference report and pass the returned file to processFile. The light
 * DTO given to the constructor is kept in one field and feeds three places: the title value, the
 * node returned by getCurrentNode and the id sent with the report request. The popup has no
 * options of its own, so its filter chain configuration is empty and its layout places only the
 * inherited components. The export runs through the ThreadSafeExecutable built by getJob, whose
 * loadData makes the remote call and returns a Boolean node set to true when the file has been
 * handled.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.matdispo.difference;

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
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class ExportMatDispoDifferenceComponent extends DefaultScrollablePrintPopup2<MaterialDispositionCalculationLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Source of the number, name and id used for the title, the current node and the report
     * request.
     */
    private MaterialDispositionCalculationLight matDispo;

    public ExportMatDispoDifferenceComponent(MaterialDispositionCalculationLight dto) {
        // The last argument is null here, while the meal plan export passes ReportTypeE.PRODUCT in
        // the same place.
        super(false, false, false, false, null);
        this.matDispo = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        // Each property entry is read as a name at index 0 and a value at index 1, so an entry
        // with fewer than two strings throws; no value read here changes the component.
        for (String[] s : conf.getProperties()) {
            String name = s[0];
            String value = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {

        // Returned empty because this popup has no option widgets whose state could be saved.
        FilterChainConfiguration conf = new FilterChainConfiguration();

        return conf;
    }

    @Override
    public void insertElements() {
        // The layout is installed before createComponents so the inherited components it adds are
        // placed by Layout.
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
        return Words.MatDispo;
    }

    @Override
    public String getTitleValue() {
        // Joins number and name with " - ", for example number 12 and name "Week" give "12 -
        // Week".
        return this.matDispo.getNumber() + " - " + this.matDispo.getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Runs after the superclass has stored the popup, so the preview button is enabled on the
        // popup just attached.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // The export result is not taken from here; the file comes from the job in getJob.
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Returns early so a second kill does not run the superclass teardown again.
        if (this.isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            int y = layoutInheritedComponents(parent);

            y += ExportMatDispoDifferenceComponent.this.border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            int h = getInheritedComponentsHeight();
            // Fixed preferred width of 250; the height is only what the inherited components need.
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

    /**
     * in this method we set our job-start-routine. we have to override this method.
     * 
     * @return the Job
     */
    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @SuppressWarnings("unchecked")
            @Override
            public Node<?> loadData() throws Exception {
                // Sends only a reference built from the calculation's id; getValue unwraps the
                // service result into the file passed to processFile.
                PegasusFileComplete t = ServiceManagerRegistry
                        .getService(DispositionServiceManager.class).createMatDispoCalculationDifferenceReport(new MaterialDispositionCalculationReference(matDispo.getId())).getValue();
                processFile(t);
                // The Boolean node set to true is the job's result after the file has been
                // processed.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0L);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself is the RemoteLoader the job reports to.
                return ExportMatDispoDifferenceComponent.this;
            };

            @Override
            public long getID() {
                return 0;
            };
        };
    }

    @Override
    public Node<MaterialDispositionCalculationLight> getCurrentNode() {
        // Builds a node around the stored DTO with the default node creator on every call, rather
        // than keeping one.
        return INodeCreator.getDefaultImpl().getNode4DTO(this.matDispo, false, true);
    }

    @Override
    public BatchJob<MaterialDispositionCalculationLight> createBatchJob(Node<MaterialDispositionCalculationLight> value, ThreadSafeExecutable job) {
        return null;
    }

}
