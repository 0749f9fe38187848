/*
 * Builds the options panel and the report request for the recipe changes analysis. addOptionItems
 * sets up a period editor, and createReport relies on it having run, because period is assigned
 * only there. createReport collects the recipes from the inherited iterator and asks the store
 * report service to print their changes over the edited period. It returns the resulting file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.recipechanges;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecipeChangesAnalysisComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {
    private static final long serialVersionUID = 1L;

    /**
     * Assigned in addOptionItems; createReport reads the period from it.
     */
    private TitledPeriodEditor period;

    public RecipeChangesAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#addOptionItems()
     */
    @Override
    public void addOptionItems() {
        // Start and end are both set to the current date, so the default period begins and ends on
        // the same day.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));

        // The default node creator wraps the period DTO in a node for the editor to edit. The two
        // false flags are passed as they stand, and the title argument is null.
        period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        this.addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#getTitleString()
     */
    @Override
    public String getTitleString() {
        return Words.RecipeCharges;
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#getTitleValue()
     */
    @Override
    public String getTitleValue() {
        return Words.Recipe;
    }

    @Override
    public RecipeReference createReference(RecipeComplete item) {
        return new RecipeReference(item.getId());
    }

    /**
     * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#createReport()
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<RecipeReference> references = new ArrayList<RecipeReference>();
        Iterator<RecipeComplete> s = getIterator();
        while (s.hasNext()) {
            // Each item is added as it comes rather than through createReference. This compiles
            // only because RecipeComplete is assignable to RecipeReference.
            references.add(s.next());
        }
        // The period is read from the editor only when the report is requested.
        PeriodComplete p = period.getPeriod();

        return ServiceManagerRegistry.getService(StoreReportServiceManager.class)
                .printRecipeChanges(new ListWrapper<RecipeReference>(references), p).getValue();
    }

}
