/*
 * Usage analysis popup content for label layouts that adds one due date option and puts it into
 * the report configuration. addOptionItems creates the date chooser, preset to today, and
 * registers it; getReportConfiguration later reads the chosen date into a
 * LabelLayoutUsageAnalysisReportConfiguration, so addOptionItems must have run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.labellayout;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.label.LabelLayoutComplete;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.LabelLayoutUsageAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class LabelLayoutUsageAnalysisComponent extends AsyncSimpleExportPopupInsert<LabelLayoutComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until addOptionItems runs; getReportConfiguration dereferences it.
	 */
	private TitledItem<DateChooser> dueDate;

	public LabelLayoutUsageAnalysisComponent(AnalysisSmartExternalOpenTool<LabelLayoutComplete> subProvider) {
		super(subProvider);
	}

	@Override
	public void addOptionItems() {
		// Starts the chooser at the current date, as a java.sql.Date built from the current time
		// in milliseconds.
		Node<Date> dateNode = INodeCreator.getDefaultImpl()
				.getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		this.dueDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		// Wraps the titled chooser under the name "dueDate" and adds it to the popup's options.
		addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));
	}

	@Override
	protected LabelLayoutUsageAnalysisReportConfiguration getReportConfiguration() {
		LabelLayoutUsageAnalysisReportConfiguration config = new LabelLayoutUsageAnalysisReportConfiguration();
		// Copies the selected date's millisecond value into a new java.sql.Date; this assumes a
		// date is selected, since getTime is called on the result.
		config.setDueDate(new Date(this.dueDate.getElement().getSelectedDate().getTime()));
		return config;
	}

	@Override
	public GenericAnalysisReportType getReportType() {

		return GenericAnalysisReportType.LabelLayoutUsage;
	}

}
