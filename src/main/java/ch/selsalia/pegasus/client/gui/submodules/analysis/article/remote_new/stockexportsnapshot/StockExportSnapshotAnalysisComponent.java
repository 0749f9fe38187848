/*
 * Collects the options for a stock snapshot export and converts them into a
 * StockExportSnapshotAnalysisReportConfiguration. addOptionItems builds three titled editors: a
 * date-time chooser defaulting to now, a supplier search field and an "include customer data"
 * check box. Each is registered under its own string key. getReportConfiguration reads all three
 * fields back, so it depends on addOptionItems having assigned them first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.stockexportsnapshot;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimeChooserAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.SearchTextField2AnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.StockExportSnapshotAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;

public class StockExportSnapshotAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Supplier search field; its node value is the chosen SupplierLight, or null when none is
	 * chosen.
	 */
	private TitledItem<SearchTextField2<SupplierLight>> supplierEditor;
	private TitledItem<DateTimeChooser> dateTimeEditor;
	private TitledItem<CheckBox> includeCustomerData;

	public StockExportSnapshotAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {

		Timestamp p = new Timestamp(System.currentTimeMillis());
		// The timestamp is wrapped in a node so the chooser edits it and getTimestamp later
		// returns the chosen value.
		Node<Timestamp> n = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);

		this.dateTimeEditor = new TitledItem<DateTimeChooser>(new DateTimeChooser(n), Words.Date,
				TitledItem.TitledItemOrientation.NORTH);
		// The supplier field is bound to a new DTOProxyNode, and getReportConfiguration reads the
		// selected supplier back from that node's value.
		this.supplierEditor = new TitledItem<SearchTextField2<SupplierLight>>(
				SearchTextField2Factory.getSupplierSearchField(false, new DTOProxyNode()),
				Words.Supplier, TitledItem.TitledItemOrientation.NORTH);
		this.includeCustomerData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCustomerData,
				TitledItem.TitledItemOrientation.EAST);

		// The key "dueDate" is used here for a single date-time, the same key the slow mover uses
		// for its period.
		this.addOptionsItem(new DateTimeChooserAnalysisItem(dateTimeEditor, "dueDate"));
		this.addOptionsItem(new SearchTextField2AnalysisItem<SupplierLight>(supplierEditor, "supplier"));
		this.addOptionsItem(new CheckBoxAnalysisItem(includeCustomerData, "customerData"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		StockExportSnapshotAnalysisReportConfiguration conf = new StockExportSnapshotAnalysisReportConfiguration();
		conf.setIncludeCustomerData(this.includeCustomerData.getElement().isChecked());
		// The supplier is optional: when the node value is null, setSupplierID is skipped and the
		// configuration's supplier ID is not set here.
		if (this.supplierEditor.getElement().getNode().getValue() != null) {
			conf.setSupplierID(this.supplierEditor.getElement().getNode().getValue().getId());
		}
		// The single chosen timestamp becomes the start date; no end date is set on this
		// configuration.
		conf.setStartDate(this.dateTimeEditor.getElement().getTimestamp());

		return conf;
	}
}
