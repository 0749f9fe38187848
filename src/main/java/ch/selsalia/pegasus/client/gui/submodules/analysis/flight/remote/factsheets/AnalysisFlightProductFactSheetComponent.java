/*
 * Builds product fact sheets on the server for chosen flights. addOptionItems creates the option
 * controls, some only when ProductToolkit allows cost exports, and keeps them in fields.
 * createReport later reads those fields, turns them into arguments and calls the product report
 * service with the flight references. Controls that were not created stay null, so createReport
 * relies on addOptionItems having run and checks the optional ones for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.factsheets;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AnalysisFlightProductFactSheetComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Always created by addOptionItems, and read by createReport without a null check.
	 */
	private TitledItem<DateChooser> dueDate;
	/**
	 * Stays null unless flight product costs may be exported.
	 */
	private TitledItem<CheckBox> includeSalesPrice;
	private TitledItem<CheckBox> includeMealPlanData;
	/**
	 * Stays null unless tender product costs may be exported, and offers All, Tender and
	 * Productive.
	 */
	private TitledItem<ComboBox> includeTender;
	private TitledItem<CheckBox> resolveRecipesToArticles;
	private TitledItem<CheckBox> splitCostCenters;

	public AnalysisFlightProductFactSheetComponent(AnalysisFlightProductFactSheetReport productListAnalysis) {
		super(productListAnalysis);
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public void addOptionItems() {

		// Both permissions are read once here, and they decide which controls exist for the life
		// of this component.
		boolean showProductionCosts = ProductToolkit.canExportFlightProductCosts();
		boolean printExternalCostFactSheet = ProductToolkit.canExportTenderProductCosts();

		Node<Date> n = new Node<Date>();
		// The due date starts at the current moment.
		n.setValue(new Date(System.currentTimeMillis()), 0l);

		this.dueDate = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItemOrientation.NORTH);
		addOptionsItem(new DateChooserAnalysisItem(this.dueDate, "dueDate"));

		if (showProductionCosts) {
			this.includeSalesPrice = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCostsSalesPrice, TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(this.includeSalesPrice, "salesPrice"));
		}

		this.includeMealPlanData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMealPlanAndStowingList, TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(this.includeMealPlanData, "mealPlan"));

		if (printExternalCostFactSheet) {
			this.includeTender = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItemOrientation.NORTH);
			// createReport compares the selected item against these same three words, so changing
			// them here changes the mapping there.
			this.includeTender.getElement().addItem(Words.All);
			this.includeTender.getElement().addItem(Words.Tender);
			this.includeTender.getElement().addItem(Words.Productive);
			addOptionsItem(new ComboBoxAnalysisItem(this.includeTender, "includeTender"));
		}

		this.resolveRecipesToArticles = new TitledItem<CheckBox>(new CheckBox(), Words.ResolveRecipesToArticles, TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(this.resolveRecipesToArticles, "resolveRecipesToArticles"));

		this.splitCostCenters = new TitledItem<CheckBox>(new CheckBox(), Words.SplitDepartments, TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(this.splitCostCenters, "splitCostCenters"));

	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// Every flight gets a reference built from its id as it stands.
		return new FlightReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<FlightReference> references = loadItemReferences();

		Date d = null;
		// The node may hold a java.sql.Date or a Timestamp, and a Timestamp is converted through
		// its millisecond time. Any other value, null included, leaves d null, and it is still
		// sent wrapped in a DateWrapper.
		if (this.dueDate.getElement().getNode().getValue() instanceof Date) {
			d = (Date) this.dueDate.getElement().getNode().getValue();
		} else if (this.dueDate.getElement().getNode().getValue() instanceof Timestamp) {
			d = new Date(((Timestamp) this.dueDate.getElement().getNode().getValue()).getTime());
		}
		List<String> warnings = new ArrayList<String>();
		// This stays false when the sales price box was never created, so costs are included only
		// when they are permitted and ticked.
		boolean includeCosts = false;
		if (this.includeSalesPrice != null) {
			includeCosts = this.includeSalesPrice.getElement().isChecked();
		}
		// This is a three-state Boolean: All sends null, Tender sends true, Productive sends
		// false. Without the tender combo box it stays false, and if the selection matches none of
		// the words it keeps the false set here.
		Boolean showTender = false;
		if (this.includeTender == null) {
			showTender = false;
		} else {
			if (this.includeTender.getElement().getSelectedItem().equals(Words.All)) {
				showTender = null;
			} else if (this.includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
				showTender = true;
			} else if (this.includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
				showTender = false;
			}
		}

		boolean includeMPStw = false;

		// includeMealPlanData is always created, so this check matters only if addOptionItems has
		// not run.
		if (this.includeMealPlanData != null) {
			includeMPStw = this.includeMealPlanData.getElement().isChecked();
		}
		// These two are read without null checks because addOptionItems always creates them.
		boolean resolveRecipesToArticles = this.resolveRecipesToArticles.getElement().isChecked();
		boolean splitDepartments = this.splitCostCenters.getElement().isChecked();

		// The arguments are references, cost flag, wrapped due date, tender choice, meal plan
		// flag, recipe resolution and department split, in that order, and they have to line up
		// with the service method.
		PegasusFileComplete file = ServiceManagerRegistry.getService(ProductReportServiceManager.class)
				.createFlightProductFactSheetExport(new ListWrapper<>(references), includeCosts, new DateWrapper(d), showTender, includeMPStw,
						resolveRecipesToArticles, splitDepartments).getValue();

		// Any warnings are shown together in one error dialog, and the file is returned either
		// way.
		if (!warnings.isEmpty()) {
			List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
			for (String m : warnings) {
				o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, m));
			}
			InnerPopupFactory.showErrorDialog(o, Words.UnableToCalculateProducts, this);
		}

		return file;
	}

}
