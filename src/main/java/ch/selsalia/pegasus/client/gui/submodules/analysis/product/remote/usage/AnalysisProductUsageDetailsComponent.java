/*
 * Builds a detailed product usage report on the server for a chosen due date. addOptionItems must
 * run first, because it creates the date chooser, seeds it with the current moment and registers
 * it as an option. createReport then reads that date and turns each product from the inherited
 * iterator into an id-only reference. It sends the references and the date's epoch milliseconds to
 * the supply report service and returns the file it produces.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.usage;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisProductUsageDetailsComponent extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	/**
	 * SerialID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created only in addOptionItems, so it is null until then, and createReport depends on that
	 * call having happened.
	 */
	private TitledItem<DateChooser> validityDate;

	public AnalysisProductUsageDetailsComponent(
			AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// The node is seeded with the current time at index 0, so the chooser opens on today
		// unless the user picks another date.
		Node<Date> dateNode = new Node<>();
		dateNode.setValue(new Date(System.currentTimeMillis()), 0);
		this.validityDate = new TitledItem<>(new DateChooser(
				dateNode), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// The option is registered under the key "dueDate" together with the titled chooser.
		addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
	}

	@Override
	public String getTitleString() {
		return Words.ProductUsage;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		// The reference carries only the product id, not the rest of the product data.
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The chooser's node holds a java.sql.Date, so the cast recovers the chosen due date.
		Date date = (Date) this.validityDate.getElement().getNode().getValue();
		List<ProductReference> references = new ArrayList<>();
		// Each product the base class yields becomes a new reference holding only its id, so the
		// server receives ids rather than full product objects.
		Iterator<ProductComplete> s = getIterator();
		while (s.hasNext()) {
			ProductReference v = s.next();
			references.add(new ProductReference(v.getId()));
		}
		// The date travels as epoch milliseconds in a TimestampWrapper, and getValue unwraps the
		// service result, which is cast to the report file.
		return (PegasusFileComplete) (ServiceManagerRegistry.getService(SupplyReportServiceManager.class))
				.getProductUsageDetailedReport(new ListWrapper(references), new TimestampWrapper(date.getTime()))
				.getValue();
	}

}
