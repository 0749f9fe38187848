package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.serviceitem;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;

/**
 * Export insert typed on RecipeComplete that selects the ServiceItem report. The owning tool goes
 * straight to the base constructor, and no option items are added.
 */
public class ServiceItemExportAnalysisComponent extends AsyncSimpleExportPopupInsert<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    public ServiceItemExportAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> subProv) {
        super(subProv);
    }

    @Override
    public void addOptionItems() {


    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.ServiceItem;
    }
}
