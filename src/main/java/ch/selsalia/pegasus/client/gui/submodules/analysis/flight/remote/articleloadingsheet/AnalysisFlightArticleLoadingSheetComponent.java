/*
 * Builds the options panel and the server request for the article loading sheet report on a set of
 * flights. addOptionItems creates six check boxes, all checked by default, and registers each one
 * under a fixed key through CheckBoxAnalysisItem. createReport then reads those same check boxes,
 * collects the flight references and asks the flight report service for the finished file. The
 * fields are assigned only in addOptionItems, so createReport depends on that method having run
 * first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.articleloadingsheet;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisFlightArticleLoadingSheetComponent extends
        DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    /**
     * serial.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field holds one include option. They are created in addOptionItems, read back in
     * createReport, and stay null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeMeals;
    private TitledItem<CheckBox> includeSPML;
    private TitledItem<CheckBox> includeAlaCarte;
    private TitledItem<CheckBox> includeAdditional;
    private TitledItem<CheckBox> includeStandards;
    private TitledItem<CheckBox> includeArticles;

    /**
     * 
     * Creates a new AnalysisFlightArticleLoadingSheetComponent
     * 
     * @param defaultAnalysis
     *            the {@link AnalysisSmartExternalOpenTool}
     */
    public AnalysisFlightArticleLoadingSheetComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addOptionItems() {
        this.includeMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMeals, TitledItem.TitledItemOrientation.EAST);
        this.includeSPML = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpml, TitledItem.TitledItemOrientation.EAST);
        this.includeAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAlacarte,
                TitledItem.TitledItemOrientation.EAST);
        this.includeAdditional = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals,
                TitledItem.TitledItemOrientation.EAST);
        this.includeStandards = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard,
                TitledItem.TitledItemOrientation.EAST);
        this.includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle, TitledItem.TitledItemOrientation.EAST);
        // Every option starts checked, so a report created without touching the panel includes all
        // six sections.
        this.includeMeals.getElement().setChecked(true);
        this.includeSPML.getElement().setChecked(true);
        this.includeAlaCarte.getElement().setChecked(true);
        this.includeAdditional.getElement().setChecked(true);
        this.includeStandards.getElement().setChecked(true);
        this.includeArticles.getElement().setChecked(true);
        // The second argument is the key each check box is registered under. The articles box uses
        // the key overview rather than a name matching its field.
        addOptionsItem(new CheckBoxAnalysisItem(this.includeMeals, "meals"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeSPML, "spml"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeAlaCarte, "alaCarte"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeAdditional, "additional"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeStandards, "standard"));
        addOptionsItem(new CheckBoxAnalysisItem(this.includeArticles, "overview"));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleString() {
        return Words.PrintArticleLoadingSheet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id yields null instead of a reference.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    /**
     * Gets the flight references through loadItemReferences. It then reads the six check box
     * states at call time, so changes the user makes in the panel after it was built are honoured.
     */
    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        List<FlightReference> flights = loadItemReferences();

        boolean showMeals = this.includeMeals.getElement().isChecked();
        boolean showSPML = this.includeSPML.getElement().isChecked();
        boolean showAlaCarte = this.includeAlaCarte.getElement().isChecked();
        boolean showAdditional = this.includeAdditional.getElement().isChecked();
        boolean showStandards = this.includeStandards.getElement().isChecked();
        boolean showArticles = this.includeArticles.getElement().isChecked();

        // The six flags are passed by position in the order meals, SPML, a la carte, additional,
        // standards, articles. Since all six are booleans, swapping two arguments would silently
        // switch those sections. getValue unwraps the file from the service's return.
        PegasusFileComplete file = ServiceManagerRegistry
                .getService(FlightReportServiceManager.class).getArticleLoadingSheet(
                new ListWrapper<FlightReference>(flights), showMeals, showSPML, showAlaCarte, showAdditional,
                showStandards, showArticles).getValue();

        return file;
    }
}
