/*
 * Shows a print popup for one incident log and produces its report sheet. The component keeps the
 * log's node. getJob returns a background job that reads the log from that node and asks the
 * incident log service for a sheet of the selected report for that log's id. The job then passes
 * the returned file to processFile and sets printed. This component is the job's invoker, so the
 * finished result comes back through the RemoteLoader path. The view holds only the inherited
 * print controls, placed and sized by the inner Layout.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.quality.incident;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.incidentlog.IncidentLogServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogLight;
import ch.selsalia.pegasus.server.core.dtos.incidentlog.IncidentLogReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintIncidentSheetComponent extends DefaultScrollablePrintPopup2<IncidentLogLight> {

	private static final long serialVersionUID = 1L;
	/**
	 * The incident log to print; it is set once in the constructor and then read by the title and
	 * by the print job.
	 */
	private Node<IncidentLogLight> node;

	public PrintIncidentSheetComponent(Node<IncidentLogLight> node) {
		// INCIDENT_LOG is the fixed report type handed to the print popup base class for this
		// sheet.
		super(false, false, ReportTypeE.INCIDENT_LOG);
		this.node = node;
		// The same layout is set again in insertElements, so the view has it whichever path builds
		// the components.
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
		return Words.Ccp0102;
	}

	@Override
	public String getTitleValue() {
		// Requires both the log and its number to be non-null, since toString is called on the
		// number directly.
		return node.getValue().getNumber().toString();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// PrintIncidentSheetReport disables the preview button before showing the popup; this
		// turns it back on once the component is attached.
		ip.enablePreviewButton();
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				IncidentLogLight log = node.getValue();
				IncidentLogServiceManager service = ServiceManagerRegistry.getService(IncidentLogServiceManager.class);
				// Only the log's id travels to the service, wrapped in an IncidentLogReference,
				// together with the report chosen in the popup; getValue unwraps the returned
				// node.
				PegasusFileComplete f = service.createReportSheet(getSelectedReport(), new IncidentLogReference(log.getId())).getValue();
				processFile(f);
				printed = true;
				// This Node holding true is only a completion signal, because the sheet has
				// already been handed to processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintIncidentSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		return run;
	}

	@Override
	public Node<IncidentLogLight> getCurrentNode() {
		return node;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {

			int y = layoutInheritedComponents(parent);
			y += border;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = 0;
			int w = 0;

			// The preferred height is the inherited controls' height plus one border, and the
			// width stays 0.
			h = getInheritedComponentsHeight();
			h += border;

			return new Dimension(w, h);
		}
	}

	@Override
	public BatchJob<IncidentLogLight> createBatchJob(Node<IncidentLogLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public boolean validateContent() {

		return true;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}

	@Override
	public void kill() {
		// Returns early on a second call, so the base teardown runs at most once.
		if (isKilled()) {
			return;
		}
		super.kill();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return null;
	}

	@Override
	public boolean isClosableWithEnter() {
		// Pressing Enter never closes this popup.
		return false;
	}

}
