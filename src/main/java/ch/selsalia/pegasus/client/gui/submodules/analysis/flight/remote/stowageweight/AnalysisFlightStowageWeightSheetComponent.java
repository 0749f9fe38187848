/*
 * Server-side analysis that builds a stowage weight sheet for selected flights. addOptionItems
 * creates six checkboxes, all checked by default, and registers them as option items; createReport
 * reads their states together with the loaded flight references and asks the flight report service
 * for the file. Each FlightLight becomes a FlightReference by its id. Exporting all flights is
 * turned off, and the checkbox fields are set only in addOptionItems, so that call must come
 * before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.stowageweight;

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

public class AnalysisFlightStowageWeightSheetComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

    private static final long serialVersionUID = 1L;

    /**
     * Each checkbox maps to one boolean argument of the stowage weight sheet request; all six stay
     * null until addOptionItems runs.
     */
    private TitledItem<CheckBox> includeMeals;
    private TitledItem<CheckBox> includeSPML;
    private TitledItem<CheckBox> includeAlaCarte;
    private TitledItem<CheckBox> includeAdditional;
    private TitledItem<CheckBox> includeStandards;
    private TitledItem<CheckBox> includeArticles;

    public AnalysisFlightStowageWeightSheetComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
        super(defaultAnalysis);
    }

    @Override
    public void addOptionItems() {
        this.includeMeals =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMeals, TitledItem.TitledItemOrientation.EAST);
        this.includeSPML =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpml, TitledItem.TitledItemOrientation.EAST);
        this.includeAlaCarte =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAlacarte, TitledItem.TitledItemOrientation.EAST);
        this.includeAdditional =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals,
                TitledItem.TitledItemOrientation.EAST);
        this.includeStandards =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard, TitledItem.TitledItemOrientation.EAST);
        this.includeArticles =
            new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle, TitledItem.TitledItemOrientation.EAST);

        // Every section starts selected, so an untouched popup requests the full sheet with all
        // six flags true.
        this.includeMeals.getElement().setChecked(true);
        this.includeSPML.getElement().setChecked(true);
        this.includeAlaCarte.getElement().setChecked(true);
        this.includeAdditional.getElement().setChecked(true);
        this.includeStandards.getElement().setChecked(true);
        this.includeArticles.getElement().setChecked(true);

        // The string given to each item is its key; the articles checkbox uses the key overview.
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeMeals, "meals"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeSPML, "spml"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeAlaCarte, "alaCarte"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeAdditional, "additional"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeStandards, "standard"));
        this.addOptionsItem(new CheckBoxAnalysisItem(this.includeArticles, "overview"));
    }

    @Override
    public String getTitleString() {
        return Words.PrintArticleLoadingSheet;
    }

    @Override
    public FlightReference createReference(FlightLight item) {
        // A flight without an id yields null instead of a reference; a present id becomes a
        // FlightReference holding just that id.
        if (item.getId() != null) {
            return new FlightReference(item.getId());
        }
        return null;
    }

    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public PegasusFileComplete createReport() throws ServiceException {
        // References are loaded first, then the checkbox states are read at the moment of export,
        // so changes made in the popup up to that point take effect.
        List<FlightReference> flights = this.loadItemReferences();

        boolean showMeals = this.includeMeals.getElement().isChecked();
        boolean showSPML = this.includeSPML.getElement().isChecked();
        boolean showAlaCarte = this.includeAlaCarte.getElement().isChecked();
        boolean showAdditional = this.includeAdditional.getElement().isChecked();
        boolean showStandards = this.includeStandards.getElement().isChecked();
        boolean showArticles = this.includeArticles.getElement().isChecked();

        // The six flags are passed by position in the order meals, SPML, à la carte, additional,
        // standards, articles, so reordering the locals or the service parameters would swap
        // sections without a compile error. The service result is unwrapped with getValue to the
        // file itself, and a ServiceException from the call propagates to the caller.
        PegasusFileComplete file =
            ServiceManagerRegistry.getService(FlightReportServiceManager.class)
                .getStowageWeightSheet(new ListWrapper<FlightReference>(flights),
                    showMeals, showSPML, showAlaCarte, showAdditional, showStandards, showArticles)
                .getValue();
        return file;
    }

}
