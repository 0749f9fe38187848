/*
 * Builds the options and the request for a recipe EAN details sheet with a .pdf file ending. Two
 * date choosers are offered: a preparation date that defaults to now and an expiry date that
 * defaults to three months ahead. createReport sends id-only recipe references and both dates,
 * each normalised to java.sql.Date, to the recipe report service in a
 * RecipeFactsheetConfigurationComplete, and returns the generated file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.recipe.eandetails;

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
import ch.selsalia.pegasus.server.core.dtos.util.DateDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DateUnitE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import org.joda.time.DateTime;

public class AnalysisRecipeEanDetailsSheetComponent extends DefaultServerSideAnalysisComponent<RecipeComplete, RecipeReference> {

	private static final long serialVersionUID = 1L;
	/**
	 * Both chooser fields are assigned in addOptionItems and read in createReport, so the options
	 * must be built before a report is requested.
	 */
	private TitledItem<DateChooser> preparationDate;
	private TitledItem<DateChooser> expiryDate;

	public AnalysisRecipeEanDetailsSheetComponent(AnalysisRecipeEanDetailsSheetReport productListAnalysis) {
		super(productListAnalysis);
	}

	@Override
	public void addOptionItems() {
		Node<Date> n = new Node<Date>();
		n.setValue(new Date(System.currentTimeMillis()), 0L);
		this.preparationDate = new TitledItem<DateChooser>(new DateChooser(n),
				Words.PreparationDate, TitledItem.TitledItemOrientation.NORTH);
		Node<Date> n2 = new Node<Date>();
		// The default is the current time advanced by DateUtil.addPeriod with a duration of 3.0
		// units of DateUnitE.MONTH, then converted back to milliseconds for the java.sql.Date.
		n2.setValue(new Date(DateUtil.addPeriod(new DateTime(System.currentTimeMillis()), new DateDurationComplete(DateUnitE.MONTH, 3.0d)).getMillis()), 0L);

		this.expiryDate = new TitledItem<DateChooser>(new DateChooser(n2),Words.ExpiryDate, TitledItem.TitledItemOrientation.NORTH);

		addOptionsItem(new DateChooserAnalysisItem(preparationDate, "preparationDate"));
		// Anonymous subclass whose empty override makes updatePersistValue do nothing for this
		// item, whereas the preparation-date item keeps the inherited method.
		addOptionsItem(new DateChooserAnalysisItem(expiryDate, "expiryDate") {
			// the expiry date is not persisted
			@Override
			public void updatePersistValue(String newValue) {}
		});

	}

	@Override
	public RecipeReference createReference(RecipeComplete item) {
		// Reduces each recipe to its id, as the plain EAN sheet component does.
		return new RecipeReference(item.getId());
	}

	@Override
	public String getFileEnding() {
		return ".pdf";
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<RecipeReference> references = this.loadItemReferences();

		RecipeFactsheetConfigurationComplete c = new RecipeFactsheetConfigurationComplete();
		// Null unless the node holds a Timestamp or a java.sql.Date; neither type extends the
		// other, so only one branch can match. A Timestamp is carried over as its epoch
		// milliseconds into a new java.sql.Date.
		java.sql.Date d = null;

		if (preparationDate.getElement().getNode().getValue() instanceof java.sql.Timestamp) {
			d = new java.sql.Date(((Timestamp) preparationDate.getElement().getNode().getValue()).getTime());
		} else if (preparationDate.getElement().getNode().getValue() instanceof java.sql.Date) {
			d = (java.sql.Date) preparationDate.getElement().getNode().getValue();
		}

		c.setPreparationDate(d);

		// Same normalisation for the expiry date; any other value type leaves the configuration
		// with a null expiry date.
		java.sql.Date d2 = null;
		if (expiryDate.getElement().getNode().getValue() instanceof java.sql.Timestamp) {
			d2 = new java.sql.Date(((java.sql.Timestamp) expiryDate.getElement().getNode().getValue()).getTime());
		} else if (expiryDate.getElement().getNode().getValue() instanceof java.sql.Date) {
			d2 = (java.sql.Date) expiryDate.getElement().getNode().getValue();
		}
		c.setExpiryDate(d2);

		PegasusFileComplete file = ServiceManagerRegistry.getService(RecipeReportServiceManager.class)
				.getRecipeEANDetailsSheet(new ListWrapper<RecipeReference>(references), c).getValue();

		return file;
	}

}
