/*
 * Builds the option panel for the product catalog product-list analysis and turns the chosen
 * options into a report file produced by the server. addOptionItems reads the current user's field
 * access rights on the product catalog module. It adds only the cost checkboxes and tender
 * selector those rights allow, plus a due date and a department-check option that are always
 * present. createReport later reads these widgets, treating any widget that was never created as
 * off, calls the product report service with the selected references, and shows any warnings in a
 * dialog. addOptionItems must therefore run before createReport.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.productcatalog.productlist;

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
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.DataFieldAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductCatalogAccess;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AnalysisProductListComponent extends DefaultServerSideAnalysisComponent<ProductCatalogLight, ProductCatalogReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Always created by addOptionItems and set to the current time; createReport reads it as the
	 * report's validity date.
	 */
	private TitledItem<DateChooser> dueDate;
	/**
	 * This and the following optional fields stay null unless the user holds the matching field
	 * right when addOptionItems runs; createReport reads a null one as unchecked.
	 */
	private TitledItem<CheckBox> includeSalesPrice;
	private TitledItem<CheckBox> includeMatCostsC;
	private TitledItem<CheckBox> includeLaborC;
	private TitledItem<CheckBox> includeProductionC;
	private TitledItem<CheckBox> includeAdditional;
	private TitledItem<CheckBox> includeTaxesC;
	/**
	 * Null without the printExternalCostFactSheet right; otherwise it offers Productive and
	 * Tender, which createReport maps to false and true.
	 */
	private TitledItem<ComboBox> includeTender;
	/**
	 * Always created, so createReport reads it without a null check.
	 */
	private TitledItem<CheckBox> includeDepartmentCheck;

	public AnalysisProductListComponent(AnalysisProductListReport productListAnalysis) {
		super(productListAnalysis);
	}

	@Override
	public void addOptionItems() {
		UserServiceManager user = ServiceManagerRegistry.getService(UserServiceManager.class);
		ModuleAccessRightComplete r = HUDToolkit.getCurrentAccessRight(ProductCatalogAccess.MODULE_PRODUCT_CATALOG,
				user.getCurrentUser());
		// A flag turns true when a field access right with the matching name appears; unlisted
		// names change nothing, and a name seen twice just sets the same flag again.
		boolean sp = false;
		boolean sm = false;
		boolean sl = false;
		boolean production = false;
		boolean taxes = false;
		boolean tender = false;
		for (DataFieldAccessRightComplete a : r.getFieldAccessRights()) {
			switch (a.getField().getName()) {
				case "showProductSales":
					sp = true;
					break;
				case "showProductMatCost":
					sm = true;
					break;
				case "showProductLaborCost":
					sl = true;
					break;
				case "printExternalCostFactSheet":
					tender = true;
					break;
				case "showProductProductionCost":
					production = true;
					break;
				case "showTaxesCosts":
					taxes = true;
					break;
				default:
					break;
			}
		}
		Node<Timestamp> n = new Node<Timestamp>();
		// The due date defaults to the moment the panel is built.
		n.setValue(new Timestamp(System.currentTimeMillis()), 0L);
		dueDate = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItemOrientation.NORTH);
		// createReport still accepts either a Timestamp or a plain Date from the node.
		dueDate.getElement().setIsTimestamp(true);
		addOptionsItem(new DateChooserAnalysisItem(dueDate, "dueDate"));
		if (sp) {
			includeSalesPrice = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSalePrice,
					TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(includeSalesPrice, "sales"));
		}
		if (sm) {
			includeMatCostsC = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMatCosts,
					TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(includeMatCostsC, "matCosts"));
		}
		if (sl) {
			includeLaborC = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeLaborCost,
					TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(includeLaborC, "laborCosts"));
		}
		if (production) {
			includeProductionC = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeProductionCost,
					TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(includeProductionC, "productionCosts"));
		}
		// The additional-cost checkbox depends on the sales-price right sp; it has no right of its
		// own.
		if (sp) {
			includeAdditional = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionalCost,
					TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(includeAdditional, "additionals"));
		}
		if (taxes) {
			includeTaxesC = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTaxes, TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(includeTaxesC, "taxes"));
		}
		if (tender) {
			includeTender = new TitledItem<ComboBox>(new ComboBox(), Words.Tender, TitledItemOrientation.NORTH);
			// Productive is added first, then Tender; these are the only two labels the combo
			// offers.
			includeTender.getElement().addItem(Words.Productive);
			includeTender.getElement().addItem(Words.Tender);
			addOptionsItem(new ComboBoxAnalysisItem(includeTender, "tender"));
		}
		includeDepartmentCheck = new TitledItem<>(new CheckBox(), Words.IncludeDepartmentCheck,
				TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(includeDepartmentCheck, "departmentCheck"));
	}

	@Override
	public ProductCatalogReference createReference(ProductCatalogLight item) {
		// Only the catalog id is carried into the reference sent to the server.
		return new ProductCatalogReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {

		List<ProductCatalogReference> references = loadItemReferences();
		Timestamp validity = null;
		// The node may hold a Timestamp or another Date; a plain Date is converted through its
		// epoch milliseconds, so a Date of 1000 ms becomes a Timestamp of 1000 ms.
		Object data = dueDate.getElement().getNode().getValue();
		if (data instanceof Timestamp) {
			validity = (Timestamp) data;
		} else {
			validity = new Timestamp(((Date) data).getTime());
		}

		ProductReportServiceManager service = ServiceManagerRegistry.getService(ProductReportServiceManager.class);
		List<String> warnings = new ArrayList<>();

		// Each flag stays false when its widget was not created, so a user without the right never
		// requests that cost.
		boolean includeCosts = false;
		boolean includeLabor = false;
		boolean includeMat = false;
		boolean includeProduction = false;
		boolean includeAdditionalCost = false;
		boolean taxes = false;
		if (includeSalesPrice != null) {
			// The sales-price checkbox feeds the includeCosts argument.
			includeCosts = includeSalesPrice.getElement().isChecked();
		}
		if (includeMatCostsC != null) {
			includeMat = includeMatCostsC.getElement().isChecked();
		}
		if (includeLaborC != null) {
			includeLabor = includeLaborC.getElement().isChecked();
		}
		if (includeAdditional != null) {
			includeAdditionalCost = includeAdditional.getElement().isChecked();
		}
		if (includeProductionC != null) {
			includeProduction = includeProductionC.getElement().isChecked();
		}
		if (includeTaxesC != null) {
			taxes = includeTaxesC.getElement().isChecked();
		}
		// Boolean rather than boolean so that null can be passed; a selection that matches none of
		// the compared labels leaves it false.
		Boolean showTender = false;
		if (includeTender == null) {
			showTender = false;
		} else {
			if (includeTender.getElement().getSelectedItem().equals(Words.All)) {
				showTender = null;
			} else if (includeTender.getElement().getSelectedItem().equals(Words.Tender)) {
				showTender = true;
			} else if (includeTender.getElement().getSelectedItem().equals(Words.Productive)) {
				showTender = false;
			}
		}
		// Argument order must match the service: material, labor, production, additional, sales,
		// taxes, tender, department check, then the validity date and the warnings list, with each
		// list wrapped in a ListWrapper.
		PegasusFileComplete file = (PegasusFileComplete) service.createProductCatalogProductList(new ListWrapper(references),
				includeMat, includeLabor, includeProduction, includeAdditionalCost, includeCosts,
				taxes, showTender, includeDepartmentCheck.getElement().isChecked(),
				new TimestampWrapper(validity), new ListWrapper(warnings)).getValue();

		// Warnings do not stop the report: each string becomes a MESSAGE row in an error dialog
		// shown over this panel, and the file is still returned.
		if (!warnings.isEmpty()) {
			List<ScreenValidationObject> o = new ArrayList<>();
			for (String m : warnings) {
				o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.MESSAGE, m));
			}
			InnerPopupFactory.showErrorDialog(o, Words.UnableToCalculateProducts, this);
		}
		return file;
	}
}
