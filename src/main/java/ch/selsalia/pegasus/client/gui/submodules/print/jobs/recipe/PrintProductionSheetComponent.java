/*
 * Supplies the popup content for printing production sheets for a single job, showing only the
 * components inherited from the scrollable print popup. The job comes from the node given to the
 * constructor, and both the title value and the loading job read it from there. The job from
 * getJob sends the job's id to the weekly plan service, hands the returned file to processFile and
 * marks the popup as printed. Filter chains, popup values and batch jobs are not supported and
 * return null, and validation always passes.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.jobs.recipe;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.weeklyplan.WeeklyPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobComplete;
import ch.selsalia.pegasus.server.core.dtos.production_new.jobs.JobReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class PrintProductionSheetComponent extends DefaultScrollablePrintPopup2<JobComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Holds the job to print. It is set once in the constructor and read by getTitleValue,
     * getCurrentNode and loadData.
     */
    private Node<JobComplete> node;

    public PrintProductionSheetComponent(Node<JobComplete> node) {
        // The report type is fixed to RECIPECARD for this component.
        super(false, false, ReportTypeE.RECIPECARD);
        this.node = node;
        // The same Layout is installed again in insertElements before components are created.
        getViewContainer().setLayout(new Layout());
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return null;
    }

    @Override
    public List<Component> getFocusComponents() {
        return super.getFocusComponents();
    }

    @Override
    public String getTitleString() {
        return "Production Sheets";
    }

    @Override
    public String getTitleValue() {
        return node.getValue().getJobName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Every popup this component is attached to gets its preview button enabled.
        ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        // No values are handed back to the popup for any action.
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public boolean isInnerComponent(Component c) {
        return super.isInnerComponent(c);
    }

    @Override
    public void kill() {
        // Returning early makes kill idempotent: a second call never reaches super.kill.
        if (isKilled()) {
            return;
        }
        super.kill();
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Only the inherited components are positioned; this layout adds no children of its
            // own.
            int y = layoutInheritedComponents(parent);
            y += border;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is the inherited height, a border, a fixed 200 and a second border. For
            // example, an inherited height of 100 with a border of 10 gives 320. The width is
            // reported as 0.
            int h = getInheritedComponentsHeight();
            h += border;
            h += 200;
            h += border;
            return new Dimension(0, h);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // A one-element list with a reference to this job's id is wrapped in a ListWrapper
                // and sent to printProductionSheets, and the file inside the reply is passed to
                // processFile.
                JobComplete job = node.getValue();
                List<JobReference> refs = new ArrayList<JobReference>();
                refs.add(new JobReference(job.getId()));
                PegasusFileComplete f = ServiceManagerRegistry
                        .getService(WeeklyPlanServiceManager.class).printProductionSheets(new ListWrapper<JobReference>(refs))
                        .getValue();
                processFile(f);
                // printed becomes true only after processFile returns. An exception from the
                // service or from processing skips it.
                printed = true;
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                // The returned node only signals success; it always holds true.
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                // The component itself is the invoker, so it receives the loading job's results.
                return PrintProductionSheetComponent.this;
            }

            @Override
            public long getID() {
                // Every job from this component uses id 0.
                return 0;
            }

        };
        return run;
    }

    @Override
    public Node<JobComplete> getCurrentNode() {
        return node;
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new Layout());
        createComponents();
    }

    @Override
    public BatchJob<JobComplete> createBatchJob(Node<JobComplete> value, ThreadSafeExecutable job) {
        return null;
    }

    @Override
    public boolean validateContent() {
        // There is no input to check, so validation always passes.
        return true;
    }
}
