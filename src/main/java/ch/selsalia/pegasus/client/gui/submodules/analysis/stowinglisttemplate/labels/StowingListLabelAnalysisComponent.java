/*
 * Builds the request for the stowing-list labels report from the selected templates and a due
 * date. addOptionItems adds a date chooser titled Validity, preset to today and registered under
 * the key dueDate. getReportConfiguration reads that date back and passes it, with the
 * StowingListLabels report type, to a generic stowing-list configuration. Unlike the details
 * export, the date is set as a due date and converted to a Timestamp. addOptionItems must run
 * first, since it is the only place that assigns validityDate.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.labels;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.GenericStowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class StowingListLabelAnalysisComponent extends AsyncSimpleExportPopupInsert<StowingListTemplateLight> {

	private static final long serialVersionUID = 1L;
	private TitledItem<DateChooser> validityDate;
	
    public StowingListLabelAnalysisComponent(AnalysisSmartExternalOpenTool<StowingListTemplateLight> subProv) {
		super(subProv);
	}
	
    @Override
    public void addOptionItems() {
        AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
        // This node holds the date the chooser edits, starting at the current instant.
        Node<Date> dateNode = new Node<Date>();
        dateNode.setValue(new Date(System.currentTimeMillis()), 0l);
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.Validity, TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
    }
    
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.StowingListLabels;
	}
	
	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		GenericStowingListReportConfiguration conf = new GenericStowingListReportConfiguration();
		Date date = (Date) this.validityDate.getElement().getNode().getValue();
		
        // getTime carries the same millisecond instant across, so the Timestamp names exactly the
        // moment held by the chosen Date.
        conf.setDueDate(new Timestamp(date.getTime()));
        // The type comes from getReportType, so the configuration and this insert always report
        // the same type, StowingListLabels.
        conf.setReportType(getReportType());

        return conf;
	}
}
