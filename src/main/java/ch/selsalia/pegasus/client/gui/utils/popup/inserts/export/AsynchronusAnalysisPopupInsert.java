/*
 * Generates a report on the server and fetches it: doProcessData hands a ThreadSafeExecutable to
 * ThreadSafeLoader that writes the configuration values, starts the report through
 * GenericReportServiceManager under a caller ID and polls its progress until the returned Future
 * is done. The finished file is downloaded, copied to the chosen file if one is set, and previewed
 * when the popup is in preview mode. Subclasses supply the report configuration and may override
 * the caller ID, the null-result hook and the file handling. Failures reach errorOccurred, which
 * shows the deepest message and hides the popup.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.GenericReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfigurationWithStyleSheet;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Future;

import org.apache.commons.io.FileUtils;

public abstract class AsynchronusAnalysisPopupInsert<T extends IDTO> extends AnalysisPopupInsert<T> {

	private static final long serialVersionUID = 3974630439355418764L;

	public AsynchronusAnalysisPopupInsert(final AnalysisSmartExternalOpenTool<T> externOpenTool) {
		super(externOpenTool);
	}

	public AsynchronusAnalysisPopupInsert(final AnalysisSmartExternalOpenTool<T> externalOpenTool, final boolean isExportFormatChoosable,
			final ReportTypeE reportType) {
		super(externalOpenTool, isExportFormatChoosable, false, reportType);
	}

	public AsynchronusAnalysisPopupInsert(final AnalysisSmartExternalOpenTool<T> externalOpenTool, final boolean isExportFormatChoosable,
			final boolean withNumber, final ReportTypeE reportType, final boolean exportTypeSelection) {
		super(externalOpenTool, isExportFormatChoosable, withNumber, reportType, exportTypeSelection);
	}

	@Override
	public void doProcessData() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				AsynchronusAnalysisPopupInsert.this.writeConfigurationValues();
				// The same caller ID starts the report and later queries its progress; the default
				// gives each run a new random UUID.
				String callerID = AsynchronusAnalysisPopupInsert.this.generateCallerID();
				ASearchConfiguration<T, ?> searchConfiguration = AsynchronusAnalysisPopupInsert.this.getSearchConfiguration();

				// Only DTO search configurations are supported; any other ends the run through
				// errorOccurred before the casts below.
				if (searchConfiguration != null && !(searchConfiguration instanceof ADtoSearchConfiguration)) {
					throw new Exception("Generic Reports are not supported for EntitySearchConfigurations");
				}

				AGenericReportConfiguration reportConfiguration = AsynchronusAnalysisPopupInsert.this.getReportConfiguration();
				Future<PegasusFileComplete> result = null;

				// Style-sheet configurations also need the report file selected in the popup, so
				// they go through getReportWithReportFile.
				if (reportConfiguration instanceof GenericExportAnalysisReportConfigurationWithStyleSheet) {
					ReportFileComplete reportFileComplete = AsynchronusAnalysisPopupInsert.this.getSelectedReport();
					result = ServiceManagerRegistry.getService(GenericReportServiceManager.class).getReportWithReportFile(
							(ADtoSearchConfiguration) AsynchronusAnalysisPopupInsert.this.getSearchConfiguration(), reportConfiguration,
							reportFileComplete, callerID);
				} else {
					result = ServiceManagerRegistry.getService(GenericReportServiceManager.class).getReport(
							(ADtoSearchConfiguration) AsynchronusAnalysisPopupInsert.this.getSearchConfiguration(), reportConfiguration, callerID);
				}

				// Waits in 2-second steps until the Future is done; after each step the progress
				// text changes only when the first tuple value is non-zero, e.g. (3, 10) shows
				// Processing Data Set 3 of 10.
				while (!result.isDone()) {
					Thread.sleep(2000);
					Tuple<Long, Long> progressTuple = ServiceManagerRegistry.getService(GenericReportServiceManager.class).getProgressTuple(callerID);
					if ((progressTuple != null) && (progressTuple.getS() != 0)) {
						AsynchronusAnalysisPopupInsert.this.ensureAnimation("Processing Data Set " + progressTuple.getS() + " of " + progressTuple.getT());
					}
				}
				AsynchronusAnalysisPopupInsert.this.ensureAnimation(Words.Downloading);
				// If the report computation failed, get throws an ExecutionException, which
				// propagates out of loadData.
				PegasusFileComplete res = result.get();
				// A null file calls the nullReturned hook and skips the download.
				if (res == null) {
					AsynchronusAnalysisPopupInsert.this.nullReturned();
					return null;
				}
				AsynchronusAnalysisPopupInsert.this.processPegasusFile(res);

				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return AsynchronusAnalysisPopupInsert.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	/**
	 * Hook for a report that returned no file; does nothing by default.
	 */
	public void nullReturned() {

	}

	protected void processPegasusFile(final PegasusFileComplete res) throws Exception {
		// Download status changes are ignored; transfer exceptions are shown in an error dialog
		// for this insert rather than thrown.
		File f = FileTransferUtil.download(res, new FileTransferListener() {

			@Override
			public void statusChanged(final File file, final FileTransferState state) {

			}

			@Override
			public void exceptionOccurred(final Exception e) {
				InnerPopupFactory.showErrorDialog(e, AsynchronusAnalysisPopupInsert.this);
			}
		});
		this.processReportFile(f);
	}

	protected void processReportFile(final File f) throws IOException {
		// With a chosen target the download is copied there and the copy is used; otherwise the
		// downloaded file itself is used, for example for the preview.
		File selectedFile = this.getSelectedFile();
		if (selectedFile != null) {
			FileUtils.copyFile(f, selectedFile);
		} else {
			selectedFile = f;
		}
		// Preview errors are shown in a dialog and not thrown; popup must be set when this runs.
		if (this.popup.isPreview()) {
			try {
				PrintPopupToolkit.previewFile(selectedFile);
			} catch (Exception e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		}
	}

	protected abstract AGenericReportConfiguration getReportConfiguration();

	protected String generateCallerID() {
		return UUID.randomUUID().toString();
	}

	@Override
	public void errorOccurred(final ClientException exception) {
		// The message comes from the deepest of up to two cause levels: an exception wrapping a
		// RuntimeException that wraps an IOException with message disk full yields disk full;
		// without causes its own message is used, and a null exception gives an empty text.
		String msg = "";
		if ((exception != null) && (exception.getCause() != null) && (exception.getCause().getCause() != null)) {
			msg = exception.getCause().getCause().getMessage();
		} else if ((exception != null) && (exception.getCause() != null)) {
			msg = exception.getCause().getMessage();
		} else if (exception != null) {
			msg = exception.getMessage();
		} else {
			msg = "";
		}
		InnerPopupFactory.showErrorDialog(msg, this);
		// The popup is hidden after every error, whatever its source.
		this.popup.hidePopUp();
	}
}
