/*
 * A popup that lets the user choose a period and export a usage report for one knife. The
 * constructor builds a period node and adds its editor to the view container. insertElements
 * installs the inner Layout, which places that editor below the inherited components. When the job
 * from getJob runs, loadData sends the knife id and the editor's current period to the knife
 * tracking service. It then passes the returned file to the inherited processFile. The knife node
 * passed in also supplies the title value and is returned as the current node.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.knife;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.tracking.KnifeTrackingServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeComplete;
import ch.selsalia.pegasus.server.core.dtos.tracking.knife.KnifeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ExportKnifeUsageComponent extends DefaultScrollablePrintPopup2<KnifeComplete> {

    private static final long serialVersionUID = 1L;
    /**
     * Node given at construction, whose value supplies both the barcode shown as title value and
     * the id sent to the report service.
     */
    private Node<KnifeComplete> knife;
    /**
     * Editor whose period is read only when the job runs, so the request uses the user's latest
     * choice rather than the initial one.
     */
    private TitledPeriodEditor periodEditor;

    public ExportKnifeUsageComponent(Node<KnifeComplete> dto) {
        super(false, false, false, false, null);
        this.knife = dto;
        // Both dates come from the current time, so the initial period starts and ends today; the
        // node is requested with both flags false.
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl()
                .getNode4DTO(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())),
                        false, false);
        this.periodEditor = new TitledPeriodEditor(periodNode, null);
        // Added in the constructor, so the editor is already in the view container when the Layout
        // installed by insertElements positions it.
        this.getViewContainer().add(periodEditor);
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
        // Installs the layout that stacks the period editor under the components laid out by the
        // base class.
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
        return Words.Knife;
    }

    @Override
    public String getTitleValue() {
        return this.knife.getValue().getBarcode();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Enables the preview button as soon as the popup is attached, since setInnerPopUp is
        // where this component receives its InnerPopUp2.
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
            // layoutInheritedComponents returns the y where the inherited components end; if that
            // were 80 and border 5, the editor would sit at (5, 85).
            int y = layoutInheritedComponents(parent) + border;
            ExportKnifeUsageComponent.this.periodEditor.setLocation(border, y);
            // Sized to its preferred size, not stretched to the parent's width.
            ExportKnifeUsageComponent.this.periodEditor.setSize(ExportKnifeUsageComponent.this.periodEditor.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // The height counts the inherited components and the period editor below them, and the
            // width is fixed at 250.
            int h = getInheritedComponentsHeight() + border
                    + ExportKnifeUsageComponent.this.periodEditor.getPreferredSize().height + border;
            int w = 250;
            return new Dimension(w, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        return new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                // The service takes a list, so the single knife becomes a one-element list of
                // references that carry only its id.
                List<KnifeReference> knifes = new ArrayList<>();
                knifes.add(new KnifeReference(ExportKnifeUsageComponent.this.knife.getValue().getId()));
                // Read inside loadData, that is when the job runs, not when getJob creates it.
                PeriodComplete period = ExportKnifeUsageComponent.this.periodEditor.getPeriod();
                KnifeTrackingServiceManager service = ServiceManagerRegistry.getService(KnifeTrackingServiceManager.class);
                // The service's reply is unwrapped with getValue to get the generated file.
                PegasusFileComplete report = service.createKnifeTrackingReport(new ListWrapper<>(knifes), period).getValue();
                ExportKnifeUsageComponent.this.processFile(report);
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
                return ExportKnifeUsageComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<KnifeComplete> getCurrentNode() {
        return this.knife;
    }

    @Override
    public BatchJob<KnifeComplete> createBatchJob(Node<KnifeComplete> value, ThreadSafeExecutable job) {
        return null;
    }

}
