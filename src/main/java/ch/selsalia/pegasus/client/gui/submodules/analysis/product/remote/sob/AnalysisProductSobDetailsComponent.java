/*
 * Collects the products selected for the analysis, reads a date-time period from its option
 * editor, and asks the supply report service for a product SOB report file covering them.
 * addOptionItems builds the period chooser, so it must run before createReport reads it. The
 * products go as full objects in a list wrapper together with the period. The value of the
 * returned file node is handed back as the report.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.product.remote.sob;

import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateTimePeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AnalysisProductSobDetailsComponent
		extends
		DefaultServerSideAnalysisComponent<ProductComplete, ProductReference> {

	public AnalysisProductSobDetailsComponent(AnalysisSmartExternalOpenTool<ProductComplete> defaultAnalysis) {
		super(defaultAnalysis);
	}

	private static final long serialVersionUID = 1L;

	private TitledDateTimePeriodChooser validityDate;

	@Override
	public void addOptionItems() {
		// The period defaults to a zero-length span at the current time until it is edited.
		TimestampPeriodComplete ts = new TimestampPeriodComplete(new Timestamp(System.currentTimeMillis()), new Timestamp(System.currentTimeMillis()));
		Node<TimestampPeriodComplete> dateNode = INodeCreator.getDefaultImpl().getNode4DTO(ts, false, false);
		validityDate = new TitledDateTimePeriodChooser(dateNode);
		addOptionsItem(new DateTimePeriodEditorAnalysisItem(validityDate, "period"));
	}

	@Override
	public String getTitleString() {
		return Words.ProductSob;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public ProductReference createReference(ProductComplete item) {
		// References carry only the product id.
		return new ProductReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// Commits the chooser's node as a TimestampPeriodComplete before reading it, so getValue
		// below yields the period built from the chooser.
		validityDate.getNode().commitThis(TimestampPeriodComplete.class);
		TimestampPeriodComplete date = (TimestampPeriodComplete) validityDate.getNode().getValue();
		List<ProductComplete> references = new ArrayList<ProductComplete>();
		Iterator<ProductComplete> iterator = this.getIterator();

		// Drains the iterator into a list so the whole selection goes to the service in one call;
		// an empty selection sends an empty list.
		while (iterator.hasNext()) {
			references.add(iterator.next());
		}
		while (iterator.hasNext()) {
			references.add(iterator.next());
		}
		SupplyReportServiceManager service = ServiceManagerRegistry.getService(SupplyReportServiceManager.class);
		OptionalWrapper<PegasusFileComplete> fileNode = service.getProductSobReport(new ListWrapper<>(references), date);
		return fileNode.getValue();
	}

}
