/*
 * Builds the options panel and the XLSX export for the flight schedule specification analysis.
 * addOptionItems checks the company type once and creates the due date chooser only for companies
 * that are not NoPro. createReport later reads that chooser if it exists, so whether dueDate is
 * null carries the company decision from one call to the other. Each selected FlightScheduleLight
 * becomes a FlightScheduleReference by its id. The reference list and the configuration go to the
 * product report service, and the file it returns is the result.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule.specs;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightScheduleReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class AnalysisFlightScheduleSpecificationComponent
		extends
		DefaultServerSideAnalysisComponent<FlightScheduleLight, FlightScheduleReference> {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until addOptionItems runs, and it stays null for NoPro companies; createReport uses
	 * this to decide whether to send a due date.
	 */
	private DateChooser dueDate;
	private boolean isNoPro;

	public AnalysisFlightScheduleSpecificationComponent(AnalysisSmartExternalOpenTool<FlightScheduleLight> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		// The company type comes from the SystemSettingsComplete value held by NodeToolkit. Only a
		// false result adds the due date item, which is registered under the key dueDate.
		isNoPro = CompanyUtil
				.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		if (!isNoPro) {
			dueDate = new DateChooser();
			addOptionsItem(new DateChooserAnalysisItem(new TitledItem<DateChooser>(dueDate, Words.DueDate,
					TitledItem.TitledItemOrientation.EAST), "dueDate"));
		}
	}

	@Override
	public String getTitleString() {
		return Words.InvoiceSummary;
	}

	@Override
	public String getTitleValue() {
		return Words.Invoice;
	}

	@Override
	public FlightScheduleReference createReference(FlightScheduleLight item) {
		return new FlightScheduleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightScheduleReference> schedules = loadItemReferences();
		FlightScheduleReportConfiguration conf = new FlightScheduleReportConfiguration();
		// the due date chooser only exists for non NoPro companies
		if (dueDate != null) {
			Date date = dueDate.getSelectedDate();
			// The java.util.Date is carried over by its millisecond value, because the
			// configuration takes a Timestamp.
			conf.setDueDate(new Timestamp(date.getTime()));
		}
		// The output format is fixed to XLSX, and no option item lets the user change it.
		conf.setReportFormatType(ReportingOutputFormatE.XLSX);
		return ServiceManagerRegistry.getService(ProductReportServiceManager.class).exportFlightScheduleSpecifications(new ListWrapper<FlightScheduleReference>(schedules), conf).getValue();

	}

}
