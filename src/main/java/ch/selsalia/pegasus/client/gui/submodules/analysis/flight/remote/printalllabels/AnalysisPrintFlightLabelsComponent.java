/*
 * Collects label print options for the selected flights and sends one label print request per
 * flight, showing any server messages as warnings. addOptionItems builds the period chooser, four
 * check boxes and the department and colour combo boxes. It must run before the other overrides,
 * because they read those fields. getSearchConfiguration narrows the flight search to the chosen
 * period, and getReportConfiguration snapshots the option values into a labels configuration.
 * processSingleFile fills that configuration's nested stowing list configuration with one flight's
 * legs and reference, then calls the label service. Output is always PDF.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printalllabels;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.printall.AnalysisPrintAllSheetsComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.report.StowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightAnalysisLabelsConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchConfiguration;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AnalysisPrintFlightLabelsComponent extends AnalysisPrintAllSheetsComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in addOptionItems. Its period is read again by the search, by the report
	 * configuration and by every per-flight call, so a change between calls is seen by the later
	 * ones.
	 */
	private TitledDateTimePeriodChooser periodChooser;

	protected TitledItem<CheckBox> includeRegularLabels;

	protected TitledItem<CheckBox> includeSPMLLabels;

	protected TitledItem<CheckBox> differentOnly;

	protected TitledItem<CheckBox> withContentOnly;

	protected TitledItem<ComboBox> department;

	protected TitledItem<ComboBox> colors;

	public AnalysisPrintFlightLabelsComponent(final AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis,
	        final ReportTypeE reportType) {
	    super(defaultAnalysis, reportType);
	}

	@Override
	public List<PegasusFileComplete> processSingleFile(final FlightLight flight, final AGenericReportConfiguration flightConfig)
	        throws ClientServerCallException {
		// The cast needs the object built by getReportConfiguration. Any other configuration type
		// throws a ClassCastException.
		FlightAnalysisLabelsConfiguration aconfig = (FlightAnalysisLabelsConfiguration) flightConfig;
		List<ScreenValidationObject> warnings = new ArrayList<ScreenValidationObject>();
		// The nested stowing list configuration is changed in place. Its legs and flight reference
		// are overwritten on every call, so after a run it holds the last flight processed.
		StowingListReportConfiguration<FlightReference, FlightLegComplete> config = aconfig.getConfig();
		config.setLegs(flight.getLegs());
		config.setDto(new FlightReference(flight.getId()));
		// The period is read from the chooser again here, after the nested configuration has been
		// filled.
		aconfig.setTimePeriod(periodChooser.getTimePeriod());
		// The label, different-only and content flags and the legs passed to the service are all
		// read from the nested configuration, not from the outer one.
		ServiceReturnWithMessage<List<PegasusFileComplete>> serviceReturn = ServiceManagerRegistry
		        .getService(LabelReportServiceManager.class).printFlightLabel(config, config.getSpmlLabel(), config.getDifferentOnly(),
		                config.getLegs(), config.getLabelWithContents());
		List<PegasusFileComplete> o = serviceReturn.getObject();
		// Every server message becomes a warning, and none is treated as an error.
		for (String s : serviceReturn.getMessage()) {
			warnings.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.WARNING, s));
		}
		// The dialog appears only when there is at least one message, and the files are returned
		// either way.
		if (warnings.size() > 0) {
			InnerPopupFactory.showMessageDialog(warnings, Words.LabelValidation, this);
		}
		return o;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public void addOptionItems() {
		super.addOptionItems();

		// Both ends of the default period start at the moment the options are built.
		PeriodComplete p = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
		// The Date values are turned back into Timestamps by their millisecond value, so the time
		// of day is kept.
		TimestampPeriodComplete tp = new TimestampPeriodComplete(new Timestamp(p.getStartDate().getTime()), new Timestamp(p.getEndDate().getTime()));
		periodChooser = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(tp, false, false));

		includeRegularLabels = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeRegularLabels, TitledItem.TitledItemOrientation.EAST);
		includeSPMLLabels = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpmlLabels, TitledItem.TitledItemOrientation.EAST);
		differentOnly = new TitledItem<CheckBox>(new CheckBox(), Words.DifferentOnly, TitledItem.TitledItemOrientation.EAST);
		withContentOnly = new TitledItem<CheckBox>(new CheckBox(), Words.HideEmptyLabels, TitledItem.TitledItemOrientation.EAST);

		// Both combo boxes draw their entries from NodeToolkit's affix list for their DTO type,
		// wrapped in a DTOProxyNode, and display them through the matching converter.
		department = new TitledItem<ComboBox>(
		        new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(CostCenterComplete.class), 
		                ConverterRegistry.getConverter(CostCenterConverter.class), true, true),
		        WordsToolkit.toCapitalLetter(Words.Department), TitledItem.TitledItemOrientation.NORTH);
		colors = new TitledItem<ComboBox>(
		        new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(ColorComplete.class), 
		                ConverterRegistry.getConverter(ColorConverter.class), true, true),
		        WordsToolkit.toCapitalLetter(Words.LabelColor), TitledItem.TitledItemOrientation.NORTH);

		// Each option is registered with the parent under a fixed string key, in this order.
		addOptionsItem(new TimePeriodEditorAnalysisItem(periodChooser, "time"));
		addOptionsItem(new CheckBoxAnalysisItem(includeRegularLabels, "includeRegularLabels"));
		addOptionsItem(new CheckBoxAnalysisItem(includeSPMLLabels, "includeSPMLLabels"));
		addOptionsItem(new CheckBoxAnalysisItem(differentOnly, "differentOnly"));
		addOptionsItem(new CheckBoxAnalysisItem(withContentOnly, "withContentOnly"));
		addOptionsItem(new ComboBoxAnalysisItem(department, "department"));
		addOptionsItem(new ComboBoxAnalysisItem(colors, "colors"));
	}

	@Override
	public String getTitleValue() {
		return Words.All + " " + Words.Selected;
	}

	@Override
	public void nullReturned() {
		// Overrides the parent hook so that it shows a no-label-information error dialog.
		InnerPopupFactory.showErrorDialog(Words.NoLabelInformationFound, this);
	}

	@Override
	public ASearchConfiguration<FlightLight, ?> getSearchConfiguration() {
		ASearchConfiguration<FlightLight, ?> config = super.getSearchConfiguration();
		// The parent's result is typed generically, so it is cast through Object. At run time it
		// must be a FlightSearchConfiguration.
		FlightSearchConfiguration flightConfig = (FlightSearchConfiguration) (Object) config;
		TimestampPeriodComplete timePeriod = periodChooser.getTimePeriod();
		// Both the timestamp period and a day period are set from the same chooser value. For
		// example, 08:00 on one day to 20:00 two days later gives a day period whose start and end
		// are those same instants as Date values.
		flightConfig.setDayTimePeriod(timePeriod);
		flightConfig.setDayPeriod(new PeriodComplete(new Date(timePeriod.getStartTime().getTime()), new Date(timePeriod.getEndTime()
		        .getTime())));
		return config;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		FlightAnalysisLabelsConfiguration config = new FlightAnalysisLabelsConfiguration();
		config.setReportType(getReportType());
		// The check box states are copied at the moment this runs, so later clicks do not change
		// this configuration.
		config.setRegularLabel(includeRegularLabels.getElement().isChecked());
		config.setSpmlLabel(includeSPMLLabels.getElement().isChecked());
		config.setDifferentOnly(differentOnly.getElement().isChecked());
		config.setHideEmpty(withContentOnly.getElement().isChecked());
		config.setTimePeriod(periodChooser.getTimePeriod());

		// Only a Node selection is unwrapped into its ColorComplete value. No selection, or any
		// other kind of item, leaves the label colour null. The cast is unchecked.
		if (colors.getElement().getSelectedItem() instanceof Node<?>) {
			Node<ColorComplete> c = (Node<ColorComplete>) colors.getElement().getSelectedItem();
			config.setLabelColor(c.getValue());
		} else {
			config.setLabelColor(null);
		}

		// The same rule applies to the department: a Node yields its CostCenterComplete, and
		// anything else sets null.
		if (department.getElement().getSelectedItem() instanceof Node<?>) {
			Node<CostCenterComplete> d = (Node<CostCenterComplete>) department.getElement().getSelectedItem();
			config.setDepartment(d.getValue());
		} else {
			config.setDepartment(null);
		}
		ReportingOutputFormatE format = ReportingOutputFormatE.PDF;
		config.setReportFormatType(format);
		return config;
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.AnalysisLabels;
	}
}
