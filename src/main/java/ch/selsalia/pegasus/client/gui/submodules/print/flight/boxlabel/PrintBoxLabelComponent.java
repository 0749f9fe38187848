/*
 * Popup component that prints box labels for a single flight. PrintBoxLabelReport builds it on the
 * flight's node, shows it, then calls loadReportTypes. When the job runs, loadData sends the
 * selected report and the flight DTO to the flight report service and hands the returned file to
 * processFile. The node is fixed at construction and is read by the title, the job and
 * getCurrentNode.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.boxlabel;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight_;
import ch.selsalia.pegasus.server.core.dtos.report.SingleDTOReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

public class PrintBoxLabelComponent extends DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Flight node given by the opening tool, read for the title, for the report DTO and by
	 * getCurrentNode.
	 */
	private final Node<FlightLight> node;

	public PrintBoxLabelComponent(final Node<FlightLight> node) {
		super(false, false, ReportTypeE.PRODUCT_STORE_SHEET);

		this.node = node;
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new Layout());
		this.createComponents();
		this.setEnabled(true);
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {

		for (final String[] s : conf.getProperties()) {
			final String n = s[0];
			final String v = s[1];

			Boolean.valueOf(v);
		}
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.ProductStoreSheet;
	}

	@Override
	public String getTitleValue() {
		// The title value is the flight's outbound code, read from the node's child of that name
		// and cast to String.
		return this.node.getChildNamed(FlightLight_.outboundCode).getValue();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Adds the preview button on top of whatever the base class sets up on the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Closing the popup yields an empty value array whatever the action.
		return new Object[]{};
	}

	@Override
	public boolean isClosableWithEnter() {
		// Returns false so pressing Enter does not close this popup.
		return false;
	}

	@Override
	public boolean isInnerComponent(final Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
	}

	/**
	 * Layout that leaves placement to the inherited print controls and derives its size from them.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			PrintBoxLabelComponent.this.layoutInheritedComponents(parent);
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = PrintBoxLabelComponent.this.getInheritedComponentsHeight();
			// Width is fixed at 250. Height is the inherited components' height plus one border,
			// e.g. 180 + 10 gives a preferred size of 250 x 190.
			final int w = 250;
			h += PrintBoxLabelComponent.this.border;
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
	public void buttonPressed(final Button source, final int x, final int y) {
		super.buttonPressed(source, x, y);
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				getSelectedReport();

				// The configuration carries the selected report as stylesheet and the flight DTO
				// taken from the node's value.
				final SingleDTOReportConfiguration<FlightLight> flightConfig = new SingleDTOReportConfiguration<FlightLight>();
				flightConfig.setStylesheet(getSelectedReport());
				flightConfig.setDto(PrintBoxLabelComponent.this.node.getValue());

				// The service returns a node whose value is the generated file. processFile then
				// handles that file.
				final PegasusFileComplete t = ServiceManagerRegistry
				        .getService(FlightReportServiceManager.class).createBoxLabels(flightConfig)
				        .getValue();

				processFile(t);

				// A Node holding true is the result once the file has been processed. An exception
				// from the service leaves loadData before this point.
				final Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The component itself is the RemoteLoader behind this job.
				return PrintBoxLabelComponent.this;
			}

			@Override
			public long getID() {
				// Every job from this component reports ID 0.
				return 0;
			}
		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return this.node;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
		// No batch job is built here; null is returned for any node and job.
		return null;
	}

}
