/*
 * Builds the options panel for the MPL product fact sheet export and requests the export file from
 * ProductReportServiceManager. addOptionItems creates a main period and a product period, both
 * starting and ending on today's date, plus four check boxes, and registers each one under a
 * string key. Two of the check boxes re-run setEnabled when clicked, and setEnabled ties the
 * product period and the cancelled-flights box to them. createReport reads the current value of
 * every control at the moment it runs and sends them with the selected product references, then
 * returns the unwrapped file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.mplfactsheets;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.List;

public class AnalysisMPLProductFactSheetComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Main reporting period, sent to the server on every export.
	 */
	private TitledPeriodEditor period;
	private TitledItem<CheckBox> resolveCatalog;
	/**
	 * Controls whether includeCancelledFlights can be used: that box is enabled only while this
	 * one is checked.
	 */
	private TitledItem<CheckBox> resolveSoldQty;
	private TitledItem<CheckBox> includeCancelledFlights;
	private TitledItem<CheckBox> useSeparatePeriodForProducts;
	/**
	 * Enabled only while useSeparatePeriodForProducts is checked, but its value is read and sent
	 * on every export.
	 */
	private TitledPeriodEditor productsPeriod;

	public AnalysisMPLProductFactSheetComponent(AnalysisMPLProductFactSheetReport productListAnalysis) {
		super(productListAnalysis);
	}

	@Override
	public void addOptionItems() {
		// Both dates come from the current time, so the default period starts and ends on today's
		// date.
		period = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(
				new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())),
				false, false), null);
		resolveCatalog = new TitledItem<>(new CheckBox(), Words.ResolveCatalog, TitledItem.TitledItemOrientation.EAST);
		resolveSoldQty = new TitledItem<>(new CheckBox(), Words.ResolveQty, TitledItem.TitledItemOrientation.EAST);
		// Re-applies the component's current enabled state, so includeCancelledFlights follows
		// this box as soon as it is clicked.
		resolveSoldQty.getElement().addButtonListener((source, x, y) -> {
			setEnabled(isEnabled());
		});
		includeCancelledFlights = new TitledItem<>(new CheckBox(), Words.IncludeCancelledFlights,
				TitledItem.TitledItemOrientation.EAST);
		useSeparatePeriodForProducts = new TitledItem<>(new CheckBox(), Words.UseSeparatePeriodForProducts,
				TitledItem.TitledItemOrientation.EAST);
		productsPeriod = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(
				new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())), false,
				false), null);
		// Each control is registered under the string key given here. Note that resolveSoldQty is
		// stored as "resolveQty" and the product period as "productPeriod", so the keys do not
		// match the field names.
		addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
		addOptionsItem(new CheckBoxAnalysisItem(resolveCatalog, "resolveCatalog"));
		addOptionsItem(new CheckBoxAnalysisItem(resolveSoldQty, "resolveQty"));
		addOptionsItem(new CheckBoxAnalysisItem(includeCancelledFlights, "includeCancelledFlights"));
		addOptionsItem(new CheckBoxAnalysisItem(useSeparatePeriodForProducts, "separateProductPeriod"));
		addOptionsItem(new PeriodEditorAnalysisItem(productsPeriod, "productPeriod"));
		// Same re-evaluation as for resolveSoldQty, here driving whether productsPeriod is
		// enabled.
		useSeparatePeriodForProducts.getElement().addButtonListener((source, x, y) -> {
			setEnabled(isEnabled());
		});
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Dependent controls are enabled only if both the panel and their gating box allow it. For
		// example, with enabled true and the separate-period box unchecked, productsPeriod is
		// disabled; checking the box enables it. When the panel is disabled, both dependent
		// controls are disabled whatever their boxes show.
		this.productsPeriod.setEnabled(enabled && this.useSeparatePeriodForProducts.getElement().isChecked());
		this.includeCancelledFlights.setEnabled(enabled && this.resolveSoldQty.getElement().isChecked());
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		// The reference carries only the product id.
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The selected products are turned into references by the base class.
		List<ProductReference> references = loadItemReferences();
		PeriodComplete period = this.period.getPeriod();
		// The product period is read even when the separate-period box is unchecked; the
		// separate-period flag is sent next to it.
		PeriodComplete productPeriod = this.productsPeriod.getPeriod();
		// Arguments are positional: references, resolve catalog, resolve quantity, include
		// cancelled flights, period, separate-period flag, product period. Swapping two of the
		// booleans would still compile, so keep this order. getValue unwraps the returned file.
		return ServiceManagerRegistry
				.getService(ProductReportServiceManager.class).createMPLProductFactSheetExportForProducts(
				new ListWrapper<>(references), resolveCatalog.getElement().isChecked(),
				resolveSoldQty.getElement().isChecked(), includeCancelledFlights.getElement().isChecked(), period,
				useSeparatePeriodForProducts.getElement().isChecked(), productPeriod).getValue();
	}

}
