/*
 * Shows a print popup for the label production sheet of one weekly plan and has the server build
 * the file. The constructor fixes the BOX_LABEL_ORDER report type and the layout, and the title is
 * taken from the plan's period. getJob builds the background task: it sends the plan's id, the
 * selected report and the chosen output format to the weekly plan service, passes the returned
 * file to processFile and marks the popup as printed. Filter chains, batch jobs and popup values
 * are unused, so those hooks return null or do nothing.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.label;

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
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanReference;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintWeeklyPlanLabelProductionComponent extends DefaultScrollablePrintPopup2<WeeklyPlanLight> {

    private static final long serialVersionUID = 1L;

    /**
     * The weekly plan being printed; the title and the job both read its value, so it must hold a
     * WeeklyPlanLight before either runs.
     */
    private Node<WeeklyPlanLight> node;

    public PrintWeeklyPlanLabelProductionComponent(Node<WeeklyPlanLight> node) {
	// Both flags are passed as false, and BOX_LABEL_ORDER picks the report family the popup
	// offers.
	super(false, false, ReportTypeE.BOX_LABEL_ORDER);
	this.node = node;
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
	// A fixed English literal, not a translated word.
	return "Weekly Plan";
    }

    @Override
    public String getTitleValue() {
	// The period's own toString text is shown next to the title.
	return this.node.getValue().getPeriod().toString();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	// Preview is switched on every time a popup is attached.
	ip.enablePreviewButton();
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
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
	// Once isKilled reports true, later calls return here and the base teardown is not run again.
	if (isKilled()) {
	    return;
	}
	super.kill();
    }

    private class Layout extends DefaultLayout {

	@Override
	public void layoutContainer(Container parent) {
	    int y = layoutInheritedComponents(parent);
	    y += border;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
	    int h = getInheritedComponentsHeight();
	    h += border;
	    // Width 0 leaves the width to the popup; the height is the inherited height plus one
	    // border, so 120 plus a border of 10 gives 130.
	    return new Dimension(0, h);
	}
    }

    @Override
    public ThreadSafeExecutable getJob() {
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    @Override
	    public Node<?> loadData() throws Exception {

		WeeklyPlanLight weeklyPlanLight = PrintWeeklyPlanLabelProductionComponent.this.node.getValue();
		WeeklyPlanServiceManager comp = ServiceManagerRegistry.getService(WeeklyPlanServiceManager.class);
		// Unlike the report choice alone, the output format selected in the popup is sent too; the
		// plan goes only as a reference built from its id.
		PegasusFileComplete f = comp.createLabelProductionSheet(new WeeklyPlanReference(weeklyPlanLight.getId()), getSelectedReport(), getOutputFormat()).getValue();

		processFile(f);

		// Set only after processFile returns, so an exception from the service call or from
		// processFile leaves printed unchanged.
		PrintWeeklyPlanLabelProductionComponent.this.printed = true;
		Node<Boolean> b = new Node<>();
		// A node holding true is the job's result and signals success only.
		b.setValue(true, 0);
		return b;
	    }

	    @Override
	    public RemoteLoader getInvoker() {
		// The loaded result is reported back to this component as the RemoteLoader.
		return PrintWeeklyPlanLabelProductionComponent.this;
	    }

	    @Override
	    public long getID() {
		// Every job built here uses the same id, 0.
		return 0;
	    }
	};
	return run;
    }

    @Override
    public Node<WeeklyPlanLight> getCurrentNode() {
	return this.node;
    }

    @Override
    public void insertElements() {
	// The layout is set again before createComponents, as in the constructor, so rebuilt elements
	// keep the border-based layout.
	getViewContainer().setLayout(new Layout());
	createComponents();
    }

    @Override
    public BatchJob<WeeklyPlanLight> createBatchJob(Node<WeeklyPlanLight> value, ThreadSafeExecutable job) {
	return null;
    }

    @Override
    public boolean validateContent() {
	return true;
    }

}
