/*
 * Runs on a ThreadSafeLoader to build the SCM KPI report from the current input of an
 * SCMKPIInsert. loadData turns the period and checkbox states into a
 * KPIAnalysisReportConfiguration, asks the StoreReportServiceManager to create the report, and
 * downloads the returned file. The outcome goes in a Node, which a new SCMKPIReportListener from
 * getInvoker hands back to the insert. An include option is set only when the user holds the
 * matching right; otherwise the configuration keeps its default for that option.
 */
package ch.selsalia.pegasus.client.gui.modules.reporting.insert;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.KPIAnalysisReportConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

class SCMKPIReportCreator extends ThreadSafeExecutable {

	/**
	 * Supplies the form input to loadData and gives the listener a way back to the form.
	 */
	final SCMKPIInsert insert;

	SCMKPIReportCreator(final SCMKPIInsert insert, Object caller) {
		super(caller);
		// A null insert fails here with a NullPointerException instead of failing later on the
		// loader thread.
		Objects.requireNonNull(insert);
		this.insert = insert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		// The result node carries one of three outcomes: a File on success, nothing when the
		// server returns no file, or a FATAL ScreenValidationObject when the download fails or on
		// any other exception.
		Node result = new Node();
		try {
			// If the insert was killed first, period is null; the resulting exception is caught
			// below and reported as FATAL.
			PeriodComplete selectedPeriod = this.insert.period.getPeriod();
			KPIAnalysisReportConfiguration configuration = new KPIAnalysisReportConfiguration();
			configuration.setPeriod(selectedPeriod);
			configuration.setShowDetails(this.insert.detailed.getElement().isChecked());
			if (insert.accesshl1) {
				configuration.setIncludeHL1(this.insert.hl1.getElement().isChecked());
			}
			if (insert.accesshl2) {
				configuration.setIncludeHL2(this.insert.hl2.getElement().isChecked());
			}
			if (insert.accessreceive) {
				configuration.setIncludeReceive(this.insert.receive.getElement().isChecked());
			}
			OptionalWrapper<PegasusFileComplete> returned = ServiceManagerRegistry.getService(StoreReportServiceManager.class)
					.createSCMKPI(configuration);
			PegasusFileComplete fileRef = returned.getValue();
			// An empty wrapper returns a node with no value, which the listener treats as a run
			// without a file.
			if (fileRef == null) {
				return result;
			}
			try {
				File rfile = FileTransferUtil.download(fileRef);
				result.setValue(rfile, 0L);
			} catch (IOException e1) {
				// a failed download is reported to the listener like any other error
				result.setValue(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e1.getMessage()), 0L);
			}

		} catch (Exception e) {
			result.setValue(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()), 0L);
		}
		return result;
	}

	@Override
	public RemoteLoader getInvoker() {
		// Each call creates a new listener tied to this creator, through which it reaches the
		// insert.
		return new SCMKPIReportListener(this);
	}

	@Override
	public long getID() {
		return 0;
	}

}
