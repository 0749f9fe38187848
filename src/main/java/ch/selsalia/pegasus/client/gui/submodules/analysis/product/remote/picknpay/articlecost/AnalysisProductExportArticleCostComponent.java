/*
 * Builds the option panel and the server request for an article cost upload of the chosen
 * products. addOptionItems creates a due-date chooser preset to the current time and registers it
 * under the key "dueDate". createReport later reads that same chooser's node, so addOptionItems
 * must run before any report is made. createReport drains the base class iterator into a list and
 * sends it, with the date, to PickNPayServiceManager.createArticleCostUpload, returning the file
 * that call yields.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.picknpay.articlecost;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisProductExportArticleCostComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared by addOptionItems, which creates it, and createReport, which reads the chosen date
	 * from its node; it is null until addOptionItems runs.
	 */
	private TitledItem<DateChooser> validityDate;

	public AnalysisProductExportArticleCostComponent(
			AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		Node<Date> dateNode = new Node<Date>();
		// Preset to the current time, so a report made without touching the chooser uses this
		// moment as its due date.
		dateNode.setValue(new Date(System.currentTimeMillis()), 0l);
		validityDate = new TitledItem<DateChooser>(new DateChooser(dateNode), Words.DueDate,
				TitledItem.TitledItemOrientation.NORTH);
		
		addOptionsItem(new DateChooserAnalysisItem(validityDate,"dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.PickNPayPriceList;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}
	
	@Override
	public ProductReference createReference(ProductComplete item) {
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The cast assumes the node still holds a java.sql.Date, as set in addOptionItems.
		Date date = (Date) this.validityDate.getElement().getNode().getValue();
		List<ProductReference> references = new ArrayList<ProductReference>();
		Iterator<ProductComplete> iterator = getIterator();
		while (iterator.hasNext()) {
			// Each ProductComplete goes into the reference list as it is, which compiles only
			// because ProductComplete is a ProductReference; createReference is not used on this
			// path, and an iterator that yields nothing sends an empty list.
			references.add(iterator.next());
		}
		// The service result is unwrapped with getValue and cast to the returned file; any
		// exception from the lookup or the call leaves createReport unhandled.
		return ServiceManagerRegistry.getService(PickNPayServiceManager.class).createArticleCostUpload(new ListWrapper<ProductReference>(references), new DateWrapper(date )).getValue();
	}


}
