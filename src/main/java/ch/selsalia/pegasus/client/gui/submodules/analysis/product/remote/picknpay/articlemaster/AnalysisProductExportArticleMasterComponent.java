/*
 * Builds the option panel and the server request for an article master data upload of the chosen
 * products. addOptionItems makes a due-date chooser whose node starts at the current time and adds
 * it as the "dueDate" option. createReport depends on that chooser, so it can only work after
 * addOptionItems. It copies everything the base class iterator yields into a list and passes it,
 * with the date, to PickNPayServiceManager.createArticleMasterDataUpload, returning the resulting
 * file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.picknpay.articlemaster;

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

public class AnalysisProductExportArticleMasterComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only in addOptionItems and read in createReport; any report made before the options are
	 * built would find it null.
	 */
	private TitledItem<DateChooser> validityDate;

	public AnalysisProductExportArticleMasterComponent(
			AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		Node<Date> dateNode = new Node<Date>();
		// The current time is the default, so leaving the chooser alone sends today's moment as
		// the due date.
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
		// This relies on the node holding a java.sql.Date, the type put there in addOptionItems.
		Date date = (Date) this.validityDate.getElement().getNode().getValue();
		List<ProductReference> references = new ArrayList<ProductReference>();
		Iterator<ProductComplete> iterator = getIterator();
		while (iterator.hasNext()) {
			// The items are added directly as references, valid only because ProductComplete is a
			// ProductReference, so createReference plays no part here; no items gives an empty
			// list.
			references.add(iterator.next());
		}
		// getValue unwraps the service answer, which is cast to the file returned; exceptions from
		// the registry or the service propagate to the caller.
		return ServiceManagerRegistry.getService(PickNPayServiceManager.class).createArticleMasterDataUpload(new ListWrapper<ProductReference>(references), new DateWrapper(date )).getValue();
	}


}
