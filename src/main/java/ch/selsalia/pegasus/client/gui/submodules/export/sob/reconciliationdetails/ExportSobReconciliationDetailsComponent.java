/*
 * A print-popup component that exports sales-on-board reconciliation details for one flight. The
 * flight passed to the constructor supplies the title value, the id sent to the report service and
 * the node from getCurrentNode. getJob returns an asynchronous job in which loadData requests the
 * reconciliation file, passes it to processFile and returns a Node holding true. The filter
 * configuration is empty, getValues returns no values, Enter does not close the popup, and
 * createBatchJob yields null. The inherited-component hooks only delegate to the base class.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.sob.reconciliationdetails;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class ExportSobReconciliationDetailsComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * This is set once in the constructor and must be non-null, because the title, the export
	 * request and getCurrentNode all read it.
	 */
	private FlightLight flight;

	public ExportSobReconciliationDetailsComponent(final FlightLight dto) {
		super(true, false, false, true, false, ReportTypeE.SOB_RECONCILIATION_DETAILS);
		flight = dto;
	}

	@Override
	public void updateConfiguration(final FilterChainConfiguration conf) {
		// Each property array is split into name and value, which requires at least two elements
		// per entry or s[1] throws ArrayIndexOutOfBoundsException.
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
		// The Layout is set before createComponents runs, so the newly created components are laid
		// out by this class's Layout.
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	protected String getProgressText() {
		return Words.Export;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
	}

	@Override
	public String getTitleString() {
		return Words.FlightNumber;
	}

	@Override
	public String getTitleValue() {
		return flight.getOutboundCode();
	}

	@Override
	public void setInnerPopUp(final InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled on every inner popup passed in, after the base class has
		// stored it.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(final PopupAction isOK) {
		// Every popup action gets the same empty result.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// A second kill call exits here, so super.kill runs at most once per component.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(final Container parent) {
			int y = layoutInheritedComponents(parent) + border;

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height equals the inherited components' height with a fixed width, for
			// example 250 x 90 when they need 90.
			int h = getInheritedComponentsHeight();
			int w = 250;
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// This only defers to the base class, so inherited components are added exactly as in the
		// parent.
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
				getSelectedReport();
				// The service receives just a FlightReference built from the flight id, and
				// getValue extracts the file that processFile then handles.
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(FlightReportServiceManager.class).createSobReconciliationDetails(
						new FlightReference(flight.getId())).getValue();
				processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				// The job reports completion with a Node whose value is true and whose second
				// argument is 0L.
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return ExportSobReconciliationDetailsComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		// This wraps the stored flight in a node, passing the flags false and true to the default
		// node creator.
		return INodeCreator.getDefaultImpl().getNode4DTO(flight, false, true);
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(final Node<FlightLight> value, final ThreadSafeExecutable job) {
		// we have no job as we do not actually support this method as batchable.
		return null;
	}

}
