/*
 * Builds the recipe ingredient report on the server. addOptionItems creates a due-date chooser
 * seeded with the current time. createReport turns each recipe from the inherited iterator into an
 * id-only RecipeReference, reads the chosen due date and asks SupplyReportServiceManager for the
 * resulting file. addOptionItems must run before createReport, because dateChooser is assigned
 * only there.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.ingredient;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecipeIngredientAnalysisComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Due-date chooser whose node value is read when the report is created; it stays null until
	 * addOptionItems runs.
	 */
	private TitledItem<DateChooser> dateChooser;

	public RecipeIngredientAnalysisComponent(AnalysisSmartExternalOpenTool<RecipeComplete> defaultAnalysis) {
		super(defaultAnalysis, false, false);
	}

	@Override
	public void addOptionItems() {
		Node<Timestamp> n = new Node<Timestamp>();
		// Starts at the current moment as a Timestamp; createReport accepts either a java.sql.Date
		// or a Timestamp from this node.
		n.setValue(new Timestamp(System.currentTimeMillis()), 0);
		dateChooser = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		addOptionsItem(new DateChooserAnalysisItem(dateChooser, "dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.Ingredient;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public RecipeReference createReference(RecipeComplete item) {
		// Reduces the recipe to a reference that holds only its id.
		return new RecipeReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<RecipeReference> references = new ArrayList<>();
		Iterator<RecipeComplete> s = this.getIterator();
		while (s.hasNext()) {
			references.add(createReference(s.next()));
		}
		// Stays null when the node holds neither type, for example a null value, and is then sent
		// wrapped as null. Timestamp does not extend java.sql.Date, so the two checks never
		// overlap; a Date is converted through its millisecond time.
		Timestamp dueDate = null;
		if (dateChooser.getElement().getNode().getValue() instanceof Date) {
			dueDate = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
		} else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
			dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
		}
		// The value of the service result is cast to the file; an empty iterator still sends an
		// empty reference list.
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SupplyReportServiceManager.class))
				.createRecipeIngredientReport(new ListWrapper(references), new TimestampWrapper(dueDate)).getValue();
	}

}
