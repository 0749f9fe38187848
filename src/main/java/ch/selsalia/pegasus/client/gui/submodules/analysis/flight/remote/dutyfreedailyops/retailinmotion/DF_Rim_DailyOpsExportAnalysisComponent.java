/*
 * Builds the duty-free daily-ops report on the server from a due date and an include-stock flag
 * chosen in the popup. addOptionItems creates both inputs and registers them as option items.
 * createReport later reads them back, passes them to
 * FlightReportServiceManager.getDutyFreeRetailInMotionDailyOps, and returns the file that call
 * yields. createReport therefore needs addOptionItems to have run first, because both fields stay
 * null until then. createReference turns each selected flight into a FlightReference built from
 * its id.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.dutyfreedailyops.retailinmotion;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;

public class DF_Rim_DailyOpsExportAnalysisComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Both inputs are assigned only in addOptionItems and read only in createReport.
	 */
	private TitledItem<DateChooser> dueDate;
	private TitledItem<CheckBox> includeStock;

	public DF_Rim_DailyOpsExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv, false, false, false);
	}

	@Override
	public void addOptionItems() {
		// The date node starts at the current time from System.currentTimeMillis, so the due date
		// defaults to today unless the user changes it.
		Node<java.sql.Date> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(new java.sql.Date(System.currentTimeMillis()), false,
		        false);
		dueDate = new TitledItem<>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		includeStock = new TitledItem<>(new CheckBox(), Words.IncludeStock, TitledItem.TitledItemOrientation.EAST);

		// Each input is wrapped in an analysis item under a string key: the due date as "period"
		// and the stock flag as "stock".
		addOptionsItem(new DateChooserAnalysisItem(dueDate, "period"));
		addOptionsItem(new CheckBoxAnalysisItem(includeStock, "stock"));
	}

	@Override
	public String getTitleString() {
		return Words.DutyFreeDailyOps;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// A flight whose id is null gets a null reference rather than a FlightReference wrapping
		// null.
		FlightReference ref = null;
		if (item.getId() != null) {
			ref = new FlightReference(item.getId());
		}
		return ref;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		// The node value is cast to java.sql.Date, which matches the node created in
		// addOptionItems. If dueDate is still null because addOptionItems never ran, this line
		// throws a NullPointerException.
		Date selectedDate = (Date) dueDate.getElement().getNode().getValue();
		// The checkbox state is read at the moment of the call, and the service result is
		// unwrapped with getValue. A ServiceException from the service passes straight through to
		// the caller.
		return ServiceManagerRegistry
		        .getService(FlightReportServiceManager.class)
		                .getDutyFreeRetailInMotionDailyOps(new DateWrapper(selectedDate), includeStock.getElement().isChecked()).getValue();
	}
}
