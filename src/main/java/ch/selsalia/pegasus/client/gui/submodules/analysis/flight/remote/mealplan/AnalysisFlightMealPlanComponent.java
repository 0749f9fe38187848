/*
 * Offers the option panel for a meal plan report over the chosen flights and requests the finished
 * file from the flight report service. addOptionItems builds the controls and keeps them in
 * fields, and createReport later reads their states, so it relies on that build having run. The
 * cost control and the tender-variant control are created only when ProductToolkit grants the
 * matching export right. The fact sheet, recipe resolution and due date controls are always
 * present. The flights come from loadItemReferences, and createReference turns each one into a
 * reference.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.mealplan;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisFlightMealPlanComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> includeProductFactSheets;

	private TitledItem<CheckBox> resolveRecipesToArticles;

	private TitledItem<DateChooser> validityDate;

	private TitledItem<CheckBox> showCosts;

	/**
	 * Null whenever the tender export right is missing; showCosts is likewise null without the
	 * cost right.
	 */
	private TitledItem<ComboBox> useVariantType;

	public AnalysisFlightMealPlanComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// The two rights are read at build time, so the panel reflects the rights held when it is
		// created.
		boolean canExportCosts = ProductToolkit.canExportFlightProductCosts();
		boolean canExportTender = ProductToolkit.canExportTenderProductCosts();
		if (canExportCosts) {
			this.showCosts = new TitledItem<>(new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(this.showCosts, "costs"));
		}
		if (canExportTender) {
			this.useVariantType = new TitledItem<>(ComboBoxFactory.getProductTenderType(false), Words.Variants,
					TitledItem.TitledItemOrientation.NORTH);
			addOptionsItem(new ComboBoxAnalysisItem(this.useVariantType, "variantType"));
		}

		// Assigning the field inside the argument makes the field and the registered item share
		// one TitledItem, so createReport reads the same checkbox the user sees.
		addOptionsItem(new CheckBoxAnalysisItem(this.includeProductFactSheets = new TitledItem<>(new CheckBox(),
				Words.IncludeFactSheets, TitledItem.TitledItemOrientation.EAST), Words.Factsheets));

		addOptionsItem(new CheckBoxAnalysisItem(this.resolveRecipesToArticles = new TitledItem<>(new CheckBox(),
				Words.ResolveRecipesAsArticle, TitledItem.TitledItemOrientation.EAST), Words.Articlesforrecipes));

		addOptionsItem(new DateChooserAnalysisItem(this.validityDate = new TitledItem<>(new DateChooser(),
				Words.FactSheetsDueDate, TitledItem.TitledItemOrientation.EAST), Words.Duedate));

	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public String getTitleString() {
		return Words.MealPlan;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// A flight with an id is sent as a new FlightReference that holds only that id. An item
		// without an id is passed on as itself, which compiles because FlightLight is itself a
		// FlightReference.
		if (item.getId() != null) {
			return new FlightReference(item.getId());
		}
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightReference> references = loadItemReferences();
		boolean includeFactSheets = this.includeProductFactSheets.getElement().isChecked();
		boolean resolveRecipesToArticle = this.resolveRecipesToArticles.getElement().isChecked();

		// The chooser value is cast to java.sql.Date, and its milliseconds are carried into the
		// Timestamp sent to the server.
		Date date = (Date) this.validityDate.getElement().getNode().getValue();
		Timestamp validity = new Timestamp(date.getTime());

		// Without the cost right the control is absent, and costs are never included.
		boolean includeCosts = this.showCosts != null ? this.showCosts.getElement().isChecked() : false;
		// Tri-state flag that stays true when the variant combo does not exist.
		Boolean showProductive = true;
		if (this.useVariantType != null) {
			// Maps the selected label: All gives null, Productive gives true, Tender gives false,
			// and any other selection falls back to null.
			if (Words.All.equals(this.useVariantType.getElement().getSelectedItem())) {
				showProductive = null;
			} else if (Words.Productive.equals(this.useVariantType.getElement().getSelectedItem())) {
				showProductive = true;
			} else if (Words.Tender.equals(this.useVariantType.getElement().getSelectedItem())) {
				showProductive = false;
			} else {
				showProductive = null;
			}
		}

		// The values go to getFlightMealPlanReport in this order: costs, variant flag, fact
		// sheets, recipe resolution, due date. getValue unwraps the returned file.
		return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
				.getFlightMealPlanReport(new ListWrapper<>(references), includeCosts, showProductive,
						includeFactSheets, resolveRecipesToArticle, new TimestampWrapper(validity)).getValue();
	}
}
