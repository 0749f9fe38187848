/*
 * Provides the option panel and the report call for the AIS article sheet of selected flights. The
 * base class drives the flow. addOptionItems adds a single grouping check box, and createReference
 * turns each chosen FlightLight into a FlightReference by its id. createReport then loads those
 * references and asks the flight report service for an article sheet, passing whether articles
 * should be grouped.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.aisarticles;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.List;

public class AnalysisAISArticlesComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference>
        implements ButtonListener {

    private static final long serialVersionUID = 1L;

    /**
     * Grouping check box; it stays null until addOptionItems runs, which createReport allows for.
     */
    private TitledItem<CheckBox> groupArticles;

    public AnalysisAISArticlesComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        this.groupArticles = new TitledItem<CheckBox>(new CheckBox(), Words.GroupArticles,
                TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new CheckBoxAnalysisItem(groupArticles, "group"));
    }

    @Override
    public boolean canExportAll() {
        // Returns false, so the base class is told this analysis cannot export all items.
        return false;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Re-applies the current enabled state after a button press so the component's controls
        // are refreshed.
        setEnabled(isEnabled());
    }

    @Override
    public String getTitleString() {
        return Words.AisArticles;
    }

    @Override
    public String getTitleValue() {
        return Words.Flights;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // Only the flight id is carried into the reference; no null check is made here.
        return new FlightReference(item.getId());
    }

    @Override
    public PegasusFileComplete createReport() throws Exception {
        List<FlightReference> references = loadItemReferences();
        // Falls back to ungrouped when the check box was never built, for example if createReport
        // runs before addOptionItems.
        boolean group = groupArticles != null ? groupArticles.getElement().isChecked() : false;
        // References are wrapped in a ListWrapper for the service call, and getValue unwraps the
        // returned file; exceptions from the service propagate to the caller.
        return ServiceManagerRegistry.getService(FlightReportServiceManager.class).getAISArticleSheet(new ListWrapper<FlightReference>(references), group).getValue();
    }

}
