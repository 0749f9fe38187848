/*
 * Builds the options panel and the server request for a recipe-content analysis. addOptionItems
 * creates a due-date chooser seeded with the current time and registers it as the only option
 * item. createReport reads that chooser's node, turns its date into a Timestamp, and sends it with
 * the selected recipes to the recipe report service, returning the file it yields. createReference
 * passes each recipe through unchanged, so the report receives full RecipeComplete objects. The
 * dueDate field is assigned only in addOptionItems, so createReport relies on that method having
 * run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.content;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisRecipeInRecipeComponent extends
		DefaultServerSideAnalysisComponent<RecipeComplete, RecipeComplete> {

	private static final long serialVersionUID = 1L;
	private TitledItem<DateChooser> dueDate;

	public AnalysisRecipeInRecipeComponent(
			AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// Seeds the chooser with the moment the options are built, so a chooser the user leaves
		// untouched yields today's date.
		Node<Date> node = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		this.dueDate = new TitledItem<DateChooser>(
				new DateChooser(node), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		this.dueDate.setIgnorePrefHeight(true);
		
		addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.RecipeContent;
	}

	@Override
	public RecipeComplete createReference(RecipeComplete item) {
		// Identity mapping: the second type argument is also RecipeComplete, so the list from
		// loadItemReferences can be wrapped directly for getRecipeContentReport.
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<RecipeComplete> recipes = loadItemReferences();
        // The cast expects the node to hold a java.sql.Date; its epoch milliseconds carry over
        // unchanged into the Timestamp below.
        Date date = (Date) this.dueDate.getElement().getNode().getValue();
        
        Timestamp ts = new Timestamp(date.getTime());
        
        // getValue unwraps the service response to the generated file that this method returns.
        PegasusFileComplete file = ServiceManagerRegistry.getService(RecipeReportServiceManager.class)
                .getRecipeContentReport(new ListWrapper<RecipeComplete>(recipes), new TimestampWrapper(ts)).getValue();
        return file;	}



}
