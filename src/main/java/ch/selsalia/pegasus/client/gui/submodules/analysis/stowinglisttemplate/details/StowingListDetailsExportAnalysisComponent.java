/*
 * Builds the request for the stowing-list details export from the selected templates and one
 * validity date. addOptionItems adds a date chooser titled Validity, preset to today, to the
 * options under the key dueDate. getReportConfiguration reads the chosen date back from that
 * chooser's node and packs it, with the StowingListDetails report type, into an export
 * configuration. validityDate is assigned only in addOptionItems, so that method must run before
 * getReportConfiguration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.StowingListExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class StowingListDetailsExportAnalysisComponent
        extends
        AsyncSimpleExportPopupInsert<StowingListTemplateLight> {
    
    private static final long serialVersionUID = 1L;
    
    private TitledItem<DateChooser> validityDate;
    
    public StowingListDetailsExportAnalysisComponent(AnalysisSmartExternalOpenTool<StowingListTemplateLight> subProv) {
        super(subProv);
    }
    
    @Override
    public void addOptionItems() {
        // The chooser edits this node, so the picked date is later read from here.
        Node<Date> dateNode = new Node<Date>();
        dateNode.setValue(new Date(System.currentTimeMillis()), 0l);
        this.validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode),
                Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
    }
    
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.StowingListDetails;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		StowingListExportAnalysisReportConfiguration conf = new StowingListExportAnalysisReportConfiguration();
		// The cast holds because the node was created as a Node<Date>. The value is either the
		// user's pick or the today preset.
		Date date = (Date) this.validityDate.getElement().getNode().getValue();
		
        conf.setValidityDate(date);
        conf.setReportType(getReportType());

        return conf;
	}
}
