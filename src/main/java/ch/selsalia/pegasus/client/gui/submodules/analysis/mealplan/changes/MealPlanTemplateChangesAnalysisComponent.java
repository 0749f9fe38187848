/*
 * Builds the options panel and the server request for the meal plan template changes report. The
 * period field links the two methods: addOptionItems creates the editor, and createReport later
 * reads the chosen period from it, so createReport depends on addOptionItems having run first. The
 * report file is produced on the server by StoreReportServiceManager from the selected meal plans
 * and that period, and the file is returned to the caller.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.changes;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MealPlanTemplateChangesAnalysisComponent extends
        DefaultServerSideAnalysisComponent<MealPlanLight, MealPlanReference> {

    private static final long serialVersionUID = 1L;
    /**
     * Null until addOptionItems runs, so calling createReport before then throws a
     * NullPointerException.
     */
    private TitledPeriodEditor period;

    public MealPlanTemplateChangesAnalysisComponent(AnalysisSmartExternalOpenTool<MealPlanLight> defaultAnalysis) {
        super(defaultAnalysis, false, false);
    }

    /**
     * add some optionitems if required
     */
    @Override
    public void addOptionItems() {
        // Start and end both take the current time, so the editor opens on a one-day period of
        // today.
        PeriodComplete p = new PeriodComplete();
        p.setStartDate(new Date(System.currentTimeMillis()));
        p.setEndDate(new Date(System.currentTimeMillis()));
        this.period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
        this.addOptionsItem(new PeriodEditorAnalysisItem(this.period, "period"));
    }

    /**
     * @return i18n String for item
     */
    @Override
    public String getTitleString() {
        return Words.MealplantemplateCharges;
    }

    /**
     * @return i18n String for value belongs to getTitleString()
     */
    @Override
    public String getTitleValue() {
        return Words.MealPlan;
    }

    @Override
    public MealPlanReference createReference(MealPlanLight item) {
        return new MealPlanReference(item.getId());
    }

    /**
     * create the report
     */
    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<MealPlanReference> references = new ArrayList<>();
        Iterator<MealPlanLight> s = this.getIterator();
        while (s.hasNext()) {
            // The light items are added as they are, not through createReference; this compiles
            // only because MealPlanLight is a MealPlanReference. An empty selection sends an empty
            // list.
            references.add(s.next());
        }
        PeriodComplete p = this.period.getPeriod();
        // The service result is unwrapped with getValue and cast to the file type the caller
        // expects.
        return (PegasusFileComplete) (ServiceManagerRegistry
                .getService(StoreReportServiceManager.class)).printMealPlanTemplateChanges(new ListWrapper(
                references),
                p).getValue();

    }
}
