/*
 * Collects a period and exports the stw change log for the selected flight schedules.
 * addOptionItems must run before createReport, because it creates the period editor that
 * createReport reads. Each selected FlightScheduleLight is turned into a FlightScheduleReference
 * by its id. The references and the edited period go to the product report service, which returns
 * the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.stwchangelog;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

public class AnalysisFlightScheduleStwChangeLogComponent
		extends
		DefaultServerSideAnalysisComponent<FlightScheduleLight, FlightScheduleReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in addOptionItems and read in createReport; it holds the node built from the default
	 * period.
	 */
	private TitledPeriodEditor period;

	public AnalysisFlightScheduleStwChangeLogComponent(AnalysisSmartExternalOpenTool<FlightScheduleLight> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		// Both bounds are set from the current time as java.sql.Date, so the editor opens with
		// today as both start and end.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		// The default INodeCreator wraps the period in a node with both flags false. The editor is
		// then registered as an option under the key period.
		period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
		addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
	}

	@Override
	public String getTitleString() {
		return "Stw Change Log";
	}

	@Override
	public String getTitleValue() {
		return Words.FlightSchedule;
	}

	@Override
	public FlightScheduleReference createReference(FlightScheduleLight item) {
		return new FlightScheduleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightScheduleReference> schedules = loadItemReferences();
		// Reads the period as the user left it in the editor at export time, not the default set
		// in addOptionItems.
		PeriodComplete p = period.getPeriod();
		return ServiceManagerRegistry.getService(ProductReportServiceManager.class)
				.exportFlightScheduleStwChangeLog(new ListWrapper<FlightScheduleReference>(schedules), p).getValue();

	}

}
