/*
 * Exports the products of the selected equipment templates as of a chosen due date, through the
 * supply report service. addOptionItems must run before createReport, because it creates the date
 * chooser that createReport reads, and the chooser starts at the current date. createReport turns
 * that date into a millisecond value and sends it with the list of items. It returns the file the
 * service produces. Items act as their own references, so full template objects are sent.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.equipmenttemplate;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.equipmenttemplate.EquipmentTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

public class AnalysisEquipmentTemplateProductsComponent extends DefaultServerSideAnalysisComponent<EquipmentTemplateComplete, EquipmentTemplateComplete> {

	private static final long serialVersionUID = 1L;
	/**
	 * Created in addOptionItems and null until then, so createReport depends on that call having
	 * run first.
	 */
	private TitledItem<DateChooser> validityDate;

	public AnalysisEquipmentTemplateProductsComponent(AnalysisSmartExternalOpenTool<EquipmentTemplateComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		Node<Date> dateNode = new Node<Date>();
		dateNode.setValue(new Date(System.currentTimeMillis()), 0L);
		this.validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// Registers the chooser as an option item under the key dueDate.
		this.addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.EquipmentTemplate;
	}

	@Override
	public String getTitleValue() {
		return Words.Products;
	}

	@Override
	public EquipmentTemplateComplete createReference(EquipmentTemplateComplete item) {
		// Identity mapping: each full template serves as its own reference, unlike components that
		// reduce an item to its id.
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		@SuppressWarnings("unchecked")
		java.sql.Date date = ((Node<java.sql.Date>) this.validityDate.getElement().getNode()).getValue();
		// Date and Timestamp both count epoch milliseconds, so ts.getTime() equals date.getTime().
		// For example, a date at 1000 ms gives 1000 ms.
		Timestamp ts = new Timestamp(date.getTime());
		List<EquipmentTemplateComplete> references = this.loadItemReferences();
		SupplyReportServiceManager supplyReportServiceManager = ServiceManagerRegistry.getService(SupplyReportServiceManager.class);
		// The service returns a wrapper, and getValue unwraps it. The cast assumes the wrapped
		// value is the generated file.
		return (PegasusFileComplete) supplyReportServiceManager.createEquipmentExport(new ListWrapper(references), new DateWrapper(ts.getTime()))
				.getValue();
	}

}
