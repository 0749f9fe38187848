/*
 * Provides the popup panel for printing the sheet of one weekly plan; it adds no input widgets of
 * its own, so the panel shows only what the inherited print popup builds. The node passed in holds
 * the plan and supplies both the title value and the plan id for printing. When the popup
 * confirms, getJob hands over a background job that asks the weekly plan service for the sheet
 * using the report and output format currently chosen in the inherited part, then passes the
 * returned file to processFile. The job returns a node holding true, and its invoker is this
 * component.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.weeklyplan.plan;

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

public class PrintWeeklyPlanComponent extends DefaultScrollablePrintPopup2<WeeklyPlanLight> {

	private static final long				serialVersionUID	= 1L;

	/**
	 * Plan to print; getTitleValue, the print job and getCurrentNode all read it.
	 */
	private Node<WeeklyPlanLight>			node;

	public PrintWeeklyPlanComponent(Node<WeeklyPlanLight> node) {
		super(false, false, ReportTypeE.WEEKLY_PLAN);
		this.node = node;
		// The layout is set here and again in insertElements, just before createComponents runs.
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
		return "Weekly Plan";
	}

	@Override
	public String getTitleValue() {
		// The popup title value is the plan period's text form.
		return node.getValue().getPeriod().toString();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The popup is stored by the superclass first; then its preview button is switched on,
		// even though PrintWeeklyPlanReport disables it before attaching this panel.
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
		// Once isKilled reports true, a repeated kill returns here and does not reach the
		// superclass again.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// layoutInheritedComponents returns the y just below the inherited widgets; nothing is
			// placed after the border gap.
			int y = layoutInheritedComponents(parent);

			y += border;
		}

		/**
		 * {@inheritDoc}
		 *
		 * @see ch.selsalia.pegasus.client.gui.utils.DefaultLayout#preferredLayoutSize(java.awt.Container)
		 */
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is the inherited widgets plus one border gap; width 0 leaves the
			// width to the container.
			int h = getInheritedComponentsHeight();
			h += border; // Gap

			return new Dimension(0, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		// loadData runs as the background load; its result node goes to the invoker returned
		// below.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				WeeklyPlanLight weeklyPlanLight = node.getValue();
				WeeklyPlanServiceManager manager = ServiceManagerRegistry
				.getService(WeeklyPlanServiceManager.class);
				// Only the plan id travels to the service; the report and output format are read
				// from the current selection when the job runs, not when it is created.
				PegasusFileComplete f = manager.createWeeklyPlanSheet(new WeeklyPlanReference(weeklyPlanLight.getId()), getSelectedReport(), getOutputFormat())
						.getValue();
				processFile(f);
				// Set only after processFile returns; if the service call or processFile throws,
				// printed is left as it was.
				printed = true;
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(Boolean.valueOf(true), 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintWeeklyPlanComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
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
