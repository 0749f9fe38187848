/*
 * Print form that produces the changes report for one flight import. It holds the import's node
 * and a configuration node made in the constructor. When the job runs, the configuration node is
 * committed, the selected report file and a reference to the import are added, and the server
 * returns the file, which is handed to processFile. The view is laid out by the inherited
 * components alone, at a fixed width.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flightupdater.changes;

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
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightImporterChangesReportConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;

public class PrintFlightUpdaterChangesComponent extends DefaultScrollablePrintPopup2<FlightImportReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * The import whose changes are printed; its id is read each time the job runs.
	 */
	private final Node<FlightImportReference> currentImport;

	/**
	 * The report configuration held in a node, so that node edits can be committed into it before
	 * the report is built.
	 */
	private final Node<FlightImporterChangesReportConfiguration<FlightImportReference>> configNode;

	private TitledPeriodEditor period;

	public PrintFlightUpdaterChangesComponent(Node<FlightImportReference> node) {
		super(false, false, ReportTypeE.FLIGHT_UPDATER_CHANGES);
		this.currentImport = node;

		FlightImporterChangesReportConfiguration<FlightImportReference> config =
				new FlightImporterChangesReportConfiguration<FlightImportReference>();
		// The cast through Object lets the node returned for the configuration be stored under its
		// full generic type.
		configNode = (Node<FlightImporterChangesReportConfiguration<FlightImportReference>>) (Object) INodeCreator.getDefaultImpl()
				.getNode4DTO(config,
				false,
				false);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
	}

	@Override
	public String getTitleString() {
		return Words.FlightUpdaterChangeList;
	}

	@Override
	public String getTitleValue() {
		return "";
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// The preview button is enabled after the parent has stored the popup.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Always returns an empty array, whatever the popup action.
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// Returns early when already killed, so a second call does nothing.
		if (isKilled()) {
			return;
		}
		super.kill();

		// The period editor is killed only if present, and the field is cleared afterwards either
		// way.
		if (this.period != null) {
			this.period.kill();
		}
		this.period = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Only the inherited components are placed; this layout adds no other widgets.
			layoutInheritedComponents(parent);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width is fixed at 250 and the height is the inherited components' height plus
			// one border; with an inherited height of 300 and a border of 10 the result is 250 by
			// 310.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// The period editor is shown or hidden together with the inherited components.
		if (period != null) {
			period.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (period != null) {
			period.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();

				// Commits the node before reading its value, so pending edits in the configuration
				// node are written into the object sent to the server.
				configNode.commit();
				FlightImporterChangesReportConfiguration<FlightImportReference> config = configNode.getValue();
				// The selected report file is set as the stylesheet of the configuration.
				config.setStylesheet(file);

				// A new reference is built from the current import's id and set as the
				// configuration's DTO.
				FlightImportReference fiRef = new FlightImportReference(currentImport.getValue().getId());
				config.setDto(fiRef);

				PegasusFileComplete t = ServiceManagerRegistry
						.getService(FlightReportServiceManager.class)
						.printFlightUpdaterChanges(config).getValue();

				// The file from the server goes to processFile, and a node holding true marks the
				// job as done.
				processFile(t);
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintFlightUpdaterChangesComponent.this;
			}

			@Override
			public long getID() {
				// Always returns 0 as the job id.
				return 0;
			}
		};
	}

	@Override
	public Node<FlightImportReference> getCurrentNode() {
		return currentImport;
	}

	@Override
	public BatchJob<FlightImportReference> createBatchJob(Node<FlightImportReference> value, ThreadSafeExecutable job) {
		return null;
	}

}
