/*
 * Builds the option panel for a flight material-disposition export, rejects a run in which no
 * output sheet is chosen, and turns the chosen options into a report configuration. addOptionItems
 * creates every TitledItem field and registers it with a string key through addOptionsItem.
 * validateBeforePrint and getReportConfiguration then read those same fields, so both need
 * addOptionItems to have run first; before that the fields are null. The resulting configuration
 * carries the report type FlightMatDisposition, one flag per checkbox, a validity timestamp and a
 * default load converted from a percentage to a fraction.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.TextFieldAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.FlightExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

/**
 * Typed on FlightLight through the superclass, which receives the AnalysisSmartExternalOpenTool
 * given to the constructor.
 */
public class FlightMaterialDispositionExportAnalysisComponent extends AsyncSimpleExportPopupInsert<FlightLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Text field of type DOUBLE, prefilled with "80" and read as a percentage in
     * getReportConfiguration.
     */
    private TitledItem<TextField> defaultLoad;

    /**
     * These four checkboxes and the date chooser are general options; unlike the sheet flags
     * below, they do not satisfy validateBeforePrint.
     */
    private TitledItem<CheckBox> includeProductFactSheets;
    private TitledItem<CheckBox> showCosts;
    private TitledItem<CheckBox> resolveRecipesToArticles;
    private TitledItem<DateChooser> validityDate;
    private TitledItem<CheckBox> useTender;
    /**
     * From here through includeArticleByRecipeByDay there are fifteen sheet-selection checkboxes;
     * validateBeforePrint requires at least one of them to be checked.
     */
    private TitledItem<CheckBox> includeAllArticleSheet;
    private TitledItem<CheckBox> includeAllArticlesInKG;
    private TitledItem<CheckBox> includeAllArticlesInPIECE;
    private TitledItem<CheckBox> includeAllArticlesInReportUnit;

    private TitledItem<CheckBox> includeAllRecipeSheet;
    private TitledItem<CheckBox> includeAllProductSheet;
    private TitledItem<CheckBox> includeAllArticleByDaySheet;
    private TitledItem<CheckBox> includeAllRecipeByDaySheet;
    private TitledItem<CheckBox> includeAllProductByDaySheet;
    private TitledItem<CheckBox> includeAllArticleByProduct;
    private TitledItem<CheckBox> includeAllRecipeByProduct;
    private TitledItem<CheckBox> includeArticleByRecipe;
    private TitledItem<CheckBox> includeAllArticleByProductByDay;
    private TitledItem<CheckBox> includeAllRecipeByProductByDay;
    private TitledItem<CheckBox> includeArticleByRecipeByDay;

    /**
     * Only hands the tool to the superclass; every option field stays null until addOptionItems
     * builds it.
     */
    public FlightMaterialDispositionExportAnalysisComponent(AnalysisSmartExternalOpenTool<FlightLight> subProv) {
        super(subProv);

    }

    @Override
    public void addOptionItems() {
        // The load field uses NORTH orientation, while every other option uses EAST.
        defaultLoad = new TitledItem<>(new TextField(null, TextFieldType.DOUBLE), Words.LoadForPlannedFlightsInPercent,
                TitledItem.TitledItemOrientation.NORTH);
        // The default "80" becomes 0.8 in the configuration, after division by 100 in
        // getReportConfiguration.
        defaultLoad.getElement().setText("80");
        // Each option is registered as an analysis item wrapping its TitledItem together with a
        // string key, here "defaultLoad".
        this.addOptionsItem(new TextFieldAnalysisItem(defaultLoad, "defaultLoad"));
        // The assignment inside the argument both stores the field and registers it, so the field
        // and the registered item share the same widget and later reads see what the user set.
        this.addOptionsItem(new CheckBoxAnalysisItem(includeProductFactSheets = new TitledItem<>(
                new CheckBox(), Words.IncludeFactSheets, TitledItem.TitledItemOrientation.EAST),
                "factSheets"));
        this.addOptionsItem(new CheckBoxAnalysisItem(showCosts = new TitledItem<>(new CheckBox(),
                Words.IncludeCostsOnFactSheets, TitledItem.TitledItemOrientation.EAST), "costs"));
        this.addOptionsItem(new CheckBoxAnalysisItem(resolveRecipesToArticles = new TitledItem<>(
                new CheckBox(), Words.ResolveRecipesAsArticle, TitledItem.TitledItemOrientation.EAST),
                "article4Recipes"));
        // No default date is set here, yet getReportConfiguration reads this chooser's value
        // unconditionally.
        this.addOptionsItem(new DateChooserAnalysisItem(validityDate = new TitledItem<>(new DateChooser(),
                Words.FactSheetsDueDate, TitledItem.TitledItemOrientation.EAST), "dueDate"));
        this.addOptionsItem(new CheckBoxAnalysisItem(useTender = new TitledItem<>(new CheckBox(), Words.UseTender,
                TitledItem.TitledItemOrientation.EAST), "useTender"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticleSheet = new TitledItem<>(new CheckBox(), Words.IncludeArticleSheetStoreUnit,
                        TitledItem.TitledItemOrientation.EAST),
                "allSheetsSU"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticlesInKG = new TitledItem<>(new CheckBox(), Words.IncludeArticleSheetKg,
                        TitledItem.TitledItemOrientation.EAST),
                "allSheetsKG"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticlesInPIECE = new TitledItem<>(new CheckBox(), Words.IncludeArticleSheetPiece,
                        TitledItem.TitledItemOrientation.EAST),
                "allSheetsPIECE"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticlesInReportUnit = new TitledItem<>(new CheckBox(), Words.IncludeArticleSheetReportUnit,
                        TitledItem.TitledItemOrientation.EAST),
                "allSheetsReportUnit"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllRecipeSheet = new TitledItem<>(new CheckBox(), Words.IncludeRecipeSheet,
                        TitledItem.TitledItemOrientation.EAST),
                "recipeSheet"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllProductSheet = new TitledItem<>(new CheckBox(), Words.IncludeProductSheet,
                        TitledItem.TitledItemOrientation.EAST),
                "productSheet"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticleByDaySheet = new TitledItem<>(new CheckBox(), Words.IncludeArticleByDaySheet,
                        TitledItem.TitledItemOrientation.EAST),
                "articlePerDay"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllRecipeByDaySheet = new TitledItem<>(new CheckBox(), Words.IncludeRecipeByDaySheet,
                        TitledItem.TitledItemOrientation.EAST),
                "recipePerDay"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllProductByDaySheet = new TitledItem<>(new CheckBox(), Words.IncludeProductByDaySheet,
                        TitledItem.TitledItemOrientation.EAST),
                "productPerDay"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticleByProduct = new TitledItem<>(new CheckBox(), Words.IncludeArticleByProductSheet,
                        TitledItem.TitledItemOrientation.EAST),
                "articlePerProduct"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllRecipeByProduct = new TitledItem<>(new CheckBox(), Words.IncludeRecipeByProductSheet,
                        TitledItem.TitledItemOrientation.EAST),
                "recipePerProduct"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeArticleByRecipe = new TitledItem<>(new CheckBox(), Words.IncludeArticleByRecipeSheet,
                        TitledItem.TitledItemOrientation.EAST),
                "articlePerRecipe"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllArticleByProductByDay = new TitledItem<>(new CheckBox(),
                        Words.IncludeArticleByProductByDaySheet,
                        TitledItem.TitledItemOrientation.EAST),
                "articlePerProductPerDay"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeAllRecipeByProductByDay = new TitledItem<>(new CheckBox(),
                        Words.IncludeRecipeByProductByDaySheet,
                        TitledItem.TitledItemOrientation.EAST),
                "recipePerProductPerDay"));
        this.addOptionsItem(new CheckBoxAnalysisItem(
                includeArticleByRecipeByDay = new TitledItem<>(new CheckBox(), Words.IncludeArticleByRecipeByDaySheet,
                        TitledItem.TitledItemOrientation.EAST),
                "articlePerRecipePerDay"));
    }

    /**
     * Returning false reports to the superclass that this export cannot be run for all items at
     * once.
     */
    @Override
    public boolean canExportAll() {
        return false;
    }

    @Override
    public List<ScreenValidationObject> validateBeforePrint() {
        // Acts as an OR over the fifteen sheet checkboxes; any one checked sets selected, and the
        // remaining checks only confirm it.
        boolean selected = false;

        // Only the sheet flags are tested. For example, with just showCosts and useTender checked,
        // every test here fails, selected stays false, and the method returns the fatal entry.
        if (includeAllArticleSheet.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllArticlesInKG.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllArticlesInPIECE.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllArticlesInReportUnit.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllRecipeSheet.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllProductSheet.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllArticleByDaySheet.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllRecipeByDaySheet.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllProductByDaySheet.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllArticleByProduct.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllRecipeByProduct.getElement().isChecked()) {
            selected = true;
        }
        if (includeArticleByRecipe.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllArticleByProductByDay.getElement().isChecked()) {
            selected = true;
        }
        if (includeAllRecipeByProductByDay.getElement().isChecked()) {
            selected = true;
        }
        if (includeArticleByRecipeByDay.getElement().isChecked()) {
            selected = true;
        }
        // A valid selection yields null, not an empty list.
        if (selected) {
            return null;
        }
        // A single FATAL entry with a fixed English message, not a Words entry like the option
        // titles.
        return Collections.singletonList(
                new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Select at least one Sheet"));
    }

    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.FlightMatDisposition;
    }

    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        FlightExportAnalysisReportConfiguration config = new FlightExportAnalysisReportConfiguration();
        // The same type that getReportType returns, set explicitly on the configuration object.
        config.setReportType(GenericAnalysisReportType.FlightMatDisposition);
        config.setIncludeProductFactSheets(this.includeProductFactSheets.getElement().isChecked());
        config.setShowCosts(showCosts.getElement().isChecked());
        config.setResolveRecipesToArticles(resolveRecipesToArticles.getElement().isChecked());
        // Requires the chooser node to hold a non-null java.sql.Date; its millisecond value is
        // carried over unchanged into the Timestamp.
        Date dueDate = (Date) validityDate.getElement().getNode().getValue();
        config.setValidityDate(new Timestamp(dueDate.getTime()));
        // The fifteen sheet flags are copied one to one into their matching setters; the KG, PIECE
        // and report-unit variants each map to their own setter.
        config.setIncludeAllArticleSheet(includeAllArticleSheet.getElement().isChecked());
        config.setIncludeAllArticleSheetKG(includeAllArticlesInKG.getElement().isChecked());
        config.setIncludeAllArticleSheetPIECE(includeAllArticlesInPIECE.getElement().isChecked());
        config.setIncludeAllArticleSheetReportUnit(includeAllArticlesInReportUnit.getElement().isChecked());
        config.setIncludeAllRecipeSheet(includeAllRecipeSheet.getElement().isChecked());
        config.setIncludeAllProductSheet(includeAllProductSheet.getElement().isChecked());
        config.setIncludeAllArticleByDaySheet(includeAllArticleByDaySheet.getElement().isChecked());
        config.setIncludeAllRecipeByDaySheet(includeAllRecipeByDaySheet.getElement().isChecked());
        config.setIncludeAllProductByDaySheet(includeAllProductByDaySheet.getElement().isChecked());
        config.setIncludeAllArticleByProduct(includeAllArticleByProduct.getElement().isChecked());
        config.setIncludeAllRecipeByProduct(includeAllRecipeByProduct.getElement().isChecked());
        config.setIncludeArticleByRecipe(includeArticleByRecipe.getElement().isChecked());
        config.setIncludeAllArticleByProductByDay(includeAllArticleByProductByDay.getElement().isChecked());
        config.setIncludeAllRecipeByProductByDay(includeAllRecipeByProductByDay.getElement().isChecked());
        config.setIncludeArticleByRecipeByDay(includeArticleByRecipeByDay.getElement().isChecked());
        config.setUseTender(useTender.getElement().isChecked());
        // Parsing happens after all other fields are set, so a parse failure still returns a
        // configuration with every flag and the date filled in.
        try {
            // entered as a percentage, stored as a fraction
            double d = Double.valueOf(defaultLoad.getElement().getText());
            // Worked example: "80" gives 80.0 and then 0.8; "12.5" gives 0.125; "150" gives 1.5,
            // since no range check is applied.
            config.setDefaultLoadForPlannedFlights(d / 100.0);
        } catch (NumberFormatException e) {
            // On unparseable text the stack trace is printed and setDefaultLoadForPlannedFlights
            // is skipped, so the load stays at whatever the new configuration object holds.
            e.printStackTrace();
        }
        // Returned without further validation; the sheet-selection rule is checked only in
        // validateBeforePrint.
        return config;
    }
}
