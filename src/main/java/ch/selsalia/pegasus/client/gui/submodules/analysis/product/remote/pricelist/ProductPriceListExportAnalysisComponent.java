/*
 * Collects a validity date and sends the chosen products to
 * ProductReportServiceManager.createPriceList, returning the generated file. addOptionItems builds
 * the chooser and swaps its node for one preset to the current time. createReport reads that node,
 * so it needs addOptionItems to have run first. Unlike the PickNPay components, references come
 * from the base class method loadItemReferences and the date travels as a Timestamp.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.pricelist;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class ProductPriceListExportAnalysisComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until addOptionItems runs; createReport reads its node's value to build the validity
	 * timestamp.
	 */
	private TitledItem<DateChooser> dateChooser;

	public ProductPriceListExportAnalysisComponent(
			AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		Timestamp validity = null;
		// The node may hold either type: a Timestamp is passed on as is, and a java.sql.Date is
		// converted keeping its milliseconds, so getTime 1000 gives new Timestamp(1000). Any other
		// value, null included, leaves validity null when it is wrapped.
		if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
			validity = (Timestamp) dateChooser.getElement().getNode().getValue();
		} else if (dateChooser.getElement().getNode().getValue() instanceof Date) {
			validity = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
		}
		return ServiceManagerRegistry
				.getService(ProductReportServiceManager.class).createPriceList(new ListWrapper<ProductReference>(loadItemReferences()), new TimestampWrapper(validity)).getValue();
	}

	@Override
	public void addOptionItems() {
		// The chooser is built with its own node, which is then replaced by the typed node below,
		// so the value createReport reads starts at the current time.
		this.dateChooser = new TitledItem<DateChooser>(new DateChooser(), Words.Validity, TitledItem.TitledItemOrientation.NORTH);
		Node<Date> dateNode = new Node<Date>();
		dateNode.setValue(new Date(System.currentTimeMillis()), 0l);
		this.dateChooser.getElement().setNode(dateNode);
		addOptionsItem(new DateChooserAnalysisItem(this.dateChooser,"dueDate"));
	}

}
