/*
 * Reuses the export analysis component to mark change notifications as processed instead of
 * writing a file. isFileBased returns false and no rows are built. process walks the selected
 * items, and for each OPEN notification it counts it, sets its state locally and tells the server
 * it was checked by the manager. The export texts relabel the current, filtered and all actions as
 * marking notifications processed.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.changenotification;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.DefaultExportAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.notification.ChangeNotificationServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationLight;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationReference;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.utils.ExcelRow;

import java.util.Iterator;
import java.util.List;

public class AnalysisCheckAllChangeNotificationComponent extends DefaultExportAnalysisComponent<ChangeNotificationLight> {

	/**
	 * serial id
	 */
	private static final long serialVersionUID = 1L;

	public AnalysisCheckAllChangeNotificationComponent(AnalysisSmartExternalOpenTool<ChangeNotificationLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	/**
	 * Returning false matches process, which never adds anything to rows.
	 */
	@Override
	public boolean isFileBased() {
		return false;
	}

	/**
	 * No rows are produced per item, because all the work happens in process.
	 */
	@Override
	protected List<ExcelRow> createRow(ChangeNotificationLight next) throws ClientServerCallException {
		return null;
	}

	@Override
	public void addOptionItems() {

	}

	@Override
	public String getPrefixText() {
		return Words.Processing;
	}

	/**
	 * Only OPEN notifications are changed and counted; items in any other state are skipped
	 * without a server call. For items in states OPEN, CHECKED_BY_MANAGER and OPEN, there are two
	 * service calls and the count advances twice. The local state is set before the server call.
	 * If that call throws, the current item already shows the new state, and the items after it
	 * are not reached.
	 */
	@Override
	public void process(Iterator<ChangeNotificationLight> items, List<ExcelRow> rows) throws ClientServerCallException {
		while (items.hasNext()) {
			ChangeNotificationLight next = items.next();
			if (next.getState() == ChangeNotificationStateE.OPEN) {
				updateItemCount();
				next.setState(ChangeNotificationStateE.CHECKED_BY_MANAGER);
				ServiceManagerRegistry.getService(ChangeNotificationServiceManager.class).markChangeNotificationAsProcessedByManager(new ChangeNotificationReference(next.getId()));
			}
		}
	}

	/**
	 * Together with the filtered and all texts, this relabels the base class export actions as
	 * marking notifications processed.
	 */
	@Override
	public String getExportCurrentText() {
		return Words.SetCurrentProcessed;
	}

	@Override
	public String getExportFilteredText() {
		return Words.SetFilteredProcessed;
	}

	@Override
	public String getTitleString() {
		return Words.Process;
	}

	@Override
	public String getTitleValue() {
		return Words.Process;
	}

	@Override
	public String getExportAllText() {
		return Words.SetAllProcessed;
	}

	@Override
	public String getTitleText() {
		return Words.ChangeNotifications;
	}
}
