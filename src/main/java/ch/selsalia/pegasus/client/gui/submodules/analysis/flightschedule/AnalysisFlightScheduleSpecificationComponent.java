/*
 * Provides the options panel and report generation for the flight schedule specification analysis.
 * addOptionItems uses the system settings to decide whether a due date chooser is offered.
 * createReport loads the references of the selected schedules and builds a configuration that
 * carries the optional due date and a fixed XLSX format. It then asks the product report service
 * for the export file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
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

public class AnalysisFlightScheduleSpecificationComponent extends DefaultServerSideAnalysisComponent<FlightScheduleLight, FlightScheduleReference> {

	private static final long serialVersionUID = 1L;
	private DateChooser dueDate;
	/**
	 * Set only in addOptionItems; when true, no due date chooser is created and dueDate stays
	 * null.
	 */
	private boolean isNoPro;

	public AnalysisFlightScheduleSpecificationComponent(AnalysisSmartExternalOpenTool<FlightScheduleLight> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		// The NoPro decision comes from the current system settings node and is made each time the
		// option items are built.
		isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		if (!isNoPro) {
			dueDate = new DateChooser();
			// The chooser is registered under the key "dueDate" with a literal title shown to its
			// right.
			addOptionsItem(new DateChooserAnalysisItem(new TitledItem<DateChooser>(dueDate, "Due Date", TitledItem.TitledItemOrientation.EAST), "dueDate"));
		}
	}

	@Override
	public String getTitleString() {
		return Words.INVOICE_SUMMARY;
	}

	@Override
	public String getTitleValue() {
		return Words.INVOICE;
	}

	@Override
	public FlightScheduleReference createReference(FlightScheduleLight item) {
		// A reference carries only the schedule's id, which is all the server-side export receives
		// per schedule.
		return new FlightScheduleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightScheduleReference> schedules = loadItemReferences();
		// dueDate is null when isNoPro is true, so the due date is only set when addOptionItems
		// created the chooser for a non-NoPro setup.
		FlightScheduleReportConfiguration conf = new FlightScheduleReportConfiguration();
		if (dueDate != null) {
			Date selectedDate = dueDate.getSelectedDate();
			// The chosen Date is converted to a Timestamp through its epoch milliseconds.
			conf.setDueDate(new Timestamp(selectedDate.getTime()));
		}
		// The output format is always XLSX, whatever options are selected.
		conf.setReportFormatType(ReportingOutputFormatE.XLSX);

		// The references are wrapped in a ListWrapper for the service call, and the resulting file
		// is unwrapped from the OptionalWrapper.
		OptionalWrapper<PegasusFileComplete> file = ServiceManagerRegistry.getService(ProductReportServiceManager.class).exportFlightScheduleSpecifications(new ListWrapper<>(schedules), conf);
		return file.getValue();
	}

}
