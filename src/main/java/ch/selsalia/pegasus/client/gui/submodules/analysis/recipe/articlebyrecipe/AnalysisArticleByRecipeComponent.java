/*
 * Builds the options and the report request for an analysis that lists articles per recipe as of
 * one date. addOptionItems adds a date option set to the current time. createReport reads that
 * date back, takes the selected recipes from loadItemReferences, and asks the recipe report
 * service for the report file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.articlebyrecipe;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.List;

public class AnalysisArticleByRecipeComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned only in addOptionItems and read in createReport, so the option items must be built
	 * before a report is requested or the read hits a null field.
	 */
	private TitledItem<DateChooser> validityDate;

	public AnalysisArticleByRecipeComponent(
			AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		Node<java.sql.Date> dateNode = new Node<>();
		// Seeds the chooser with the current time, so the report uses today unless the user picks
		// another date.
		dateNode.setValue(new java.sql.Date(System.currentTimeMillis()), 0l);
		validityDate = new TitledItem<>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.ProductCatalogArticleByRecipe;
	}

	@Override
	public String getTitleValue() {
		return Words.ProductCatalog;
	}

	@Override
	public RecipeComplete createReference(RecipeComplete item) {
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The cast relies on the chooser's node still holding a java.sql.Date, as seeded in
		// addOptionItems.
		Date date = (Date) validityDate.getElement().getNode().getValue();
		List<RecipeComplete> references = loadItemReferences();
		// The recipe list and the date are wrapped for the service call, and the returned value is
		// cast to the generated file.
		return (PegasusFileComplete) (ServiceManagerRegistry
				.getService(RecipeReportServiceManager.class))
				.createArticleByRecipeReport(new ListWrapper(references), new DateWrapper(date)).getValue();
	}
}
