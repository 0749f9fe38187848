/*
 * Builds the options and the report request for a yield validation of the selected recipes.
 * addOptionItems adds a table of articles to exclude, backed by an empty list node and wrapped as
 * an item that is not persisted. createReport sends the selected recipes and the table's article
 * references to the recipe report service and returns the resulting file. isInnerComponent also
 * claims components that sit inside the exclusion table.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.checkyield;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.NotPersistedAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleTable;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.awt.Component;
import java.util.List;

public class AnalysisCheckYieldComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeComplete> {


	private static final long serialVersionUID = 1L;
	
	/**
	 * Exclusion table, assigned in addOptionItems and read by isInnerComponent and createReport,
	 * so the options must be built before either of those runs.
	 */
	private TitledItem<ArticleTable> excludeArticleTable;

	public AnalysisCheckYieldComponent(AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		excludeArticleTable = new TitledItem<>(new ArticleTable(), Words.ExcludeArticles, TitledItem.TitledItemOrientation.NORTH);
		// Replaces the table's own preferred height with a fixed 250.
		excludeArticleTable.setIgnorePrefHeight(true);
		excludeArticleTable.setOverridePrefHeight(250);
		// Starts from an empty list, so no article is excluded until the user adds one.
		excludeArticleTable.getElement().getModel().setNode(new ListNode<>());
		addOptionsItem(new NotPersistedAnalysisItem(excludeArticleTable));
	}
	
	@Override
	public boolean isInnerComponent(Component c) {
		// Checks the exclusion table first and falls back to the base check only when the
		// component is not inside the table.
		boolean b = excludeArticleTable.getElement().isInnerComponent(c);
		if (b) {
			return b;
		}
		return super.isInnerComponent(c);
	}

	@Override
	public String getTitleString() {
		return Words.ValidateYield;
	}

	@Override
	public RecipeComplete createReference(RecipeComplete item) {
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<RecipeComplete> s = loadItemReferences();
		// Both the recipe list and the excluded article references are wrapped for the service
		// call, and the returned value is cast to the generated file.
		return (PegasusFileComplete) (ServiceManagerRegistry
				.getService(RecipeReportServiceManager.class)).getValidateYieldsReport(new ListWrapper(s), new ListWrapper(excludeArticleTable.getElement().getArticleReferences())).getValue();
	}

}
