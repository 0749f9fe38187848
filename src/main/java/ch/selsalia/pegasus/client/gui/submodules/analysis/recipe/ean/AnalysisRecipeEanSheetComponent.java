/*
 * Builds the options and the server request for a recipe EAN sheet with a .pdf file ending.
 * addOptionItems registers a single due-date chooser that defaults to the current time.
 * createReport maps the selected recipes to id-only RecipeReference objects, normalises the
 * chooser value to a Timestamp, and stores it in a RecipeFactsheetConfigurationComplete. It then
 * asks the recipe report service for the EAN sheet.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.ean;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.report.RecipeFactsheetConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisRecipeEanSheetComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {

	private static final long serialVersionUID = 1L;
	private TitledItem<DateChooser> dueDate;

	public AnalysisRecipeEanSheetComponent(AnalysisRecipeEanSheetReport productListAnalysis) {
		super(productListAnalysis);
	}

	@Override
	public void addOptionItems() {
		Node<Date> n = new Node<Date>();
		// Seeds the node with the current time so the report defaults to today when the chooser is
		// left untouched.
		n.setValue(new Date(System.currentTimeMillis()), 0L);
		this.dueDate = new TitledItem<DateChooser>(new DateChooser(n),
				Words.DueDate, TitledItem.TitledItemOrientation.NORTH);

		addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));

	}

	@Override
	public String getFileEnding() {
		return ".pdf";
	}

	@Override
	public RecipeReference createReference(RecipeComplete item) {
		// Reduces each recipe to its id, which is all getRecipeEANSheet receives for it.
		return new RecipeReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<RecipeReference> references = this.loadItemReferences();

		RecipeFactsheetConfigurationComplete configuration = new RecipeFactsheetConfigurationComplete();
		// Stays null when the node holds neither a java.sql.Date nor a Timestamp, for example when
		// it holds null, and the configuration then carries a null due date.
		Timestamp d = null;

		// java.sql.Date and Timestamp both extend java.util.Date but not each other, so at most
		// one branch applies. A Date's milliseconds become a new Timestamp, and a Timestamp is
		// used as is.
		if (dueDate.getElement().getNode().getValue() instanceof java.sql.Date) {
			d = new Timestamp(((java.sql.Date) dueDate.getElement().getNode().getValue()).getTime());
		} else if (dueDate.getElement().getNode().getValue() instanceof java.sql.Timestamp) {
			d = (Timestamp) dueDate.getElement().getNode().getValue();
		}
		configuration.setDueDate(d);

		PegasusFileComplete file =
				ServiceManagerRegistry.getService(
						RecipeReportServiceManager.class).getRecipeEANSheet(new ListWrapper<RecipeReference>(references), configuration).getValue();

		return file;
	}

}
