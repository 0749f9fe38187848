/*
 * Export dialog insert for article groups that adds no option items and names the article group
 * report type; the rest of the export behaviour comes from the asynchronous superclass.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.articlegroup;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

public class ArticleGroupExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ArticleGroupLight> {

    private static final long serialVersionUID = 1L;

    public ArticleGroupExportAnalysisComponent(AnalysisSmartExternalOpenTool<ArticleGroupLight> subProv) {
        // Hands the opening tool to the superclass; this class keeps no reference of its own.
        super(subProv);
    }

    @Override
    public void addOptionItems() {
        // no options necessary
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        // Selects the article group variant of the generic analysis report.
        return GenericAnalysisReportType.ArticleGroup;
    }

}
