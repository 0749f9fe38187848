/*
 * Builds the options and the report request for a consumption analysis of the selected recipes
 * over a date period. addOptionItems wraps a period that starts and ends at the current time in a
 * node and hands it to a titled period editor. createReport reads the period back from that
 * editor, takes the selected recipes, and asks the recipe report service for the consumption
 * report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.consumption;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.List;

public class AnalysisRecipeConsumptionComponent
        extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Period option, assigned in addOptionItems and read by createReport, which fails on a null
     * field if the options were never built.
     */
    private TitledPeriodEditor periodEditor;

    public AnalysisRecipeConsumptionComponent(AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        // Start and end are both taken from the current time, so the default period begins and
        // ends now until the user changes it.
        PeriodComplete period = new PeriodComplete(new Date(System.currentTimeMillis()),
                new Date(System.currentTimeMillis()));
        Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(period, false, false);
        periodEditor = new TitledPeriodEditor(periodNode, null);
        addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
    }

    @Override
    public String getTitleString() {
        return Words.RecipeConsumption;
    }

    @Override
    public RecipeComplete createReference(RecipeComplete item) {
        // Each selected recipe is passed on as its own reference, unchanged.
        return item;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<RecipeComplete> recipes = loadItemReferences();
        // The period is read when the report is created, so any edits the user made in the popup
        // are included.
        PeriodComplete period = periodEditor.getPeriod();
        return (PegasusFileComplete) (ServiceManagerRegistry
                .getService(RecipeReportServiceManager.class)).createRecipeConsumptionReport(new ListWrapper(recipes),
                        period).getValue();
    }

}
