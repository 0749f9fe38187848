/*
 * Supplies the flight-specific parts of an asynchronous export popup insert: the Flight report
 * type, two option checkboxes and a report configuration built from their state. addOptionItems
 * creates the checkboxes and getReportConfiguration reads them. addOptionItems must therefore run
 * before a configuration is requested, because until then both fields are null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.flight;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class FlightExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until addOptionItems runs. The constructor does not create these fields.
	 */
	private TitledItem<CheckBox> includeCancelInfo;
	private TitledItem<CheckBox> includeLabelCount;

	public FlightExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		this.includeCancelInfo = new TitledItem<>(new CheckBox(), Words.IncludeCancelInfo,
				TitledItem.TitledItemOrientation.EAST);
		this.includeLabelCount = new TitledItem<>(new CheckBox(), Words.IncludeLabelCount,
				TitledItem.TitledItemOrientation.EAST);
		// Each titled checkbox is registered under a key string, cancelInfo or labelCount. Its
		// checked state is also read directly through the field in getReportConfiguration.
		this.addOptionsItem(new CheckBoxAnalysisItem(includeCancelInfo, "cancelInfo"));
		this.addOptionsItem(new CheckBoxAnalysisItem(includeLabelCount, "labelCount"));
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.Flight;
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		FlightExportAnalysisReportConfiguration conf = new FlightExportAnalysisReportConfiguration();
		conf.setIncludeCancelInfo(includeCancelInfo.getElement().isChecked());
		conf.setIncludeLabelCount(includeLabelCount.getElement().isChecked());
		return conf;
	}
}
