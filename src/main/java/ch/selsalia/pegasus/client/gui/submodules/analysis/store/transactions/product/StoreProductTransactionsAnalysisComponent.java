/*
 * Builds a server-side product-transaction report for the stores the analysis iterates over.
 * addOptionItems creates a period editor over the start and end dates of a PeriodComplete node and
 * registers it under the key "period". createReport reads the edited period, turns each store from
 * the inherited iterator into a StoreReference by id, and passes the list and the period to
 * ProductReportServiceManager. It returns the file the service produces. The title pair shown is
 * Transactions and Product.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.store.transactions.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreProductTransactionsAnalysisComponent extends
		DefaultServerSideAnalysisComponent<StoreLight, StoreReference> {

	private static final long serialVersionUID = 1L;

	private TitledPeriodEditor period;

	public StoreProductTransactionsAnalysisComponent(AnalysisSmartExternalOpenTool<StoreLight> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		// Start and end both default to today's date.
		p.setEndDate(new Date(System.currentTimeMillis()));
		Node<PeriodComplete> periodNode = INodeCreator.getDefaultImpl().getNode4DTO(p, false, false);
		// The editor is bound to the startDate and endDate child nodes of the period node, looked
		// up by their metamodel names.
		period = new TitledPeriodEditor(periodNode.getChildNamed(PeriodComplete_.startDate),
				periodNode.getChildNamed(PeriodComplete_.endDate), true, null);

		addOptionsItem(new PeriodEditorAnalysisItem(period, "period"));
	}

	@Override
	public String getTitleString() {
		return Words.Transactions;
	}

	@Override
	public String getTitleValue() {
		return Words.Product;
	}

	@Override
	public StoreReference createReference(StoreLight item) {
		return new StoreReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		PeriodComplete selectedPeriod = period.getPeriod();
		List<StoreReference> references = new ArrayList<StoreReference>();
		// Each store is sent by id only. With no stores, the service receives an empty list.
		Iterator<StoreLight> s = getIterator();
		while (s.hasNext()) {
			references.add(createReference(s.next()));
		}
		// getValue unwraps the service result to the report file. Any exception from the service
		// call propagates, as createReport declares.
		return ServiceManagerRegistry
				.getService(ProductReportServiceManager.class).createStoreTransactionReport(
				new ListWrapper<StoreReference>(references), selectedPeriod).getValue();
	}
}
