/*
 * Gathers the options for the material disposition export of product catalogs and turns them into
 * a report configuration. addOptionItems builds one date chooser and sixteen checkboxes, keeping
 * each in a field while registering it as an option item under a string key.
 * getReportConfiguration later reads every one of them back into a new
 * ProductCatalogExportAnalysisReportConfiguration. The fields are assigned only in addOptionItems,
 * so that method must run before getReportConfiguration. The report type is given in two places,
 * and both use the same constant.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.matdispo;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.ProductCatalogExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class CatalogMaterialDispositionExportAnalysisComponent extends
		AsyncSimpleExportPopupInsert<ProductCatalogLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> includeProductFactSheets;
	private TitledItem<CheckBox> showCosts;
	private TitledItem<CheckBox> resolveRecipesToArticles;
	/**
	 * Holds the due date; getReportConfiguration casts its value to java.sql.Date and converts it
	 * to a Timestamp.
	 */
	private TitledItem<DateChooser> validityDate;
	private TitledItem<CheckBox> useTender;
	private TitledItem<CheckBox> includeAllArticleSheet;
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

	public CatalogMaterialDispositionExportAnalysisComponent(
			final AnalysisSmartExternalOpenTool<ProductCatalogLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		// Assigning inside the argument keeps a field reference to the same titled item the option
		// item shows, which is what getReportConfiguration reads back; the trailing string is the
		// key this item is registered under.
		addOptionsItem(new DateChooserAnalysisItem(
				this.validityDate = new TitledItem<DateChooser>(
						new DateChooser(), Words.DueDate,
						TitledItemOrientation.EAST), "dueDate"));

		// The remaining options follow the same pattern: one new CheckBox per flag, titled from
		// Words and built with TitledItemOrientation.EAST.
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeProductFactSheets = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeFactSheets,
						TitledItemOrientation.EAST), "factSheets"));

		addOptionsItem(new CheckBoxAnalysisItem(
				this.showCosts = new TitledItem<CheckBox>(new CheckBox(),
						Words.IncludeCostsOnFactSheets,
						TitledItemOrientation.EAST), "costs"));

		addOptionsItem(new CheckBoxAnalysisItem(
				this.resolveRecipesToArticles = new TitledItem<CheckBox>(
						new CheckBox(), Words.ResolveRecipesAsArticle,
						TitledItemOrientation.EAST), "article4Recipes"));

		addOptionsItem(new CheckBoxAnalysisItem(
				this.useTender = new TitledItem<CheckBox>(new CheckBox(),
						Words.UseTender, TitledItemOrientation.EAST),
				"useTender"));

		// From here on, twelve checkboxes each map to one sheet flag of the configuration, copied
		// one to one in getReportConfiguration.
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllArticleSheet = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeArticleSheet,
						TitledItemOrientation.EAST), "allSheets"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllRecipeSheet = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeRecipeSheet,
						TitledItemOrientation.EAST), "recipeSheet"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllProductSheet = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeProductSheet,
						TitledItemOrientation.EAST), "productSheet"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllArticleByDaySheet = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeArticleByDaySheet,
						TitledItemOrientation.EAST), "articlePerDay"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllRecipeByDaySheet = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeRecipeByDaySheet,
						TitledItemOrientation.EAST), "recipePerDay"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllProductByDaySheet = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeProductByDaySheet,
						TitledItemOrientation.EAST), "productPerDay"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllArticleByProduct = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeArticleByProductSheet,
						TitledItemOrientation.EAST), "articlePerProduct"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllRecipeByProduct = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeRecipeByProductSheet,
						TitledItemOrientation.EAST), "recipePerProduct"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeArticleByRecipe = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeArticleByRecipeSheet,
						TitledItemOrientation.EAST), "articlePerRecipe"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllArticleByProductByDay = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeArticleByProductByDaySheet,
						TitledItemOrientation.EAST), "articlePerProductPerDay"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeAllRecipeByProductByDay = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeRecipeByProductByDaySheet,
						TitledItemOrientation.EAST), "recipePerProductPerDay"));
		addOptionsItem(new CheckBoxAnalysisItem(
				this.includeArticleByRecipeByDay = new TitledItem<CheckBox>(
						new CheckBox(), Words.IncludeArticleByRecipeByDaySheet,
						TitledItemOrientation.EAST), "articlePerRecipePerDay"));

	}

	/**
	 * This must match the type set on the configuration in getReportConfiguration, which uses the
	 * same constant.
	 */
	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.ProductCatalogMatDisposition;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {

		// A new configuration is built on every call, so it captures the widget states at that
		// moment; changing a checkbox afterwards does not alter an object that was already
		// returned.
		ProductCatalogExportAnalysisReportConfiguration config = new ProductCatalogExportAnalysisReportConfiguration();
		config.setReportType(GenericAnalysisReportType.ProductCatalogMatDisposition);
		config.setIncludeProductFactSheets(this.includeProductFactSheets
				.getElement().isChecked());
		config.setShowCosts(this.showCosts.getElement().isChecked());
		config.setResolveRecipesToArticles(this.resolveRecipesToArticles
				.getElement().isChecked());

		// The chooser's value must be a java.sql.Date at runtime, or the cast fails with
		// ClassCastException; a null value makes getTime throw NullPointerException, so a date has
		// to be chosen before the configuration is built.
		Date dueDate = (Date) this.validityDate.getElement().getNode()
				.getValue();
		// The Timestamp carries the same epoch milliseconds, so the chosen point in time is kept
		// unchanged; for example, a Date whose getTime is 86,400,000 yields a Timestamp of
		// 86,400,000.
		config.setValidityDate(new Timestamp(dueDate.getTime()));

		// Adding a sheet option takes a field, an entry in addOptionItems and a matching setter
		// line here; leaving out the line here would silently drop the flag from the
		// configuration.
		config.setIncludeAllArticleSheet(this.includeAllArticleSheet.getElement().isChecked());
		config.setIncludeAllRecipeSheet(this.includeAllRecipeSheet.getElement().isChecked());
		config.setIncludeAllProductSheet(this.includeAllProductSheet.getElement().isChecked());
		config.setIncludeAllArticleByDaySheet(this.includeAllArticleByDaySheet.getElement().isChecked());
		config.setIncludeAllRecipeByDaySheet(this.includeAllRecipeByDaySheet.getElement().isChecked());
		config.setIncludeAllProductByDaySheet(this.includeAllProductByDaySheet.getElement().isChecked());
		config.setIncludeAllArticleByProduct(this.includeAllArticleByProduct.getElement().isChecked());
		config.setIncludeAllRecipeByProduct(this.includeAllRecipeByProduct.getElement().isChecked());
		config.setIncludeArticleByRecipe(this.includeArticleByRecipe.getElement().isChecked());
		config.setIncludeAllArticleByProductByDay(this.includeAllArticleByProductByDay.getElement().isChecked());
		config.setIncludeAllRecipeByProductByDay(this.includeAllRecipeByProductByDay.getElement().isChecked());
		config.setIncludeArticleByRecipeByDay(this.includeArticleByRecipeByDay.getElement().isChecked());
		// useTender is registered among the general options in addOptionItems but copied here
		// after the sheet flags, so the order of these setter calls does not follow the option
		// order.
		config.setUseTender(this.useTender.getElement().isChecked());

		return config;
	}

}
