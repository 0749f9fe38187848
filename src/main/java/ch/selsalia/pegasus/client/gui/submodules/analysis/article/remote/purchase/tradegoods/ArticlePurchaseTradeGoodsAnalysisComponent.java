/*
 * Server-side analysis component that asks the order report service for a purchase analysis of the
 * chosen articles over a period. addOptionItems creates the only option, a period editor, and
 * stores it in periodEditor. createReport later reads the period back from that editor.
 * addOptionItems must therefore run before createReport, or periodEditor is still null. Each
 * selected BasicArticleLight is turned into a reference that holds only its id.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote.purchase.tradegoods;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticlePurchaseTradeGoodsAnalysisComponent extends
		DefaultServerSideAnalysisComponent<BasicArticleLight, BasicArticleReference> {

	private static final long serialVersionUID = 1L;
	@SuppressWarnings("unused")
	private static Logger log = LoggerFactory.getLogger(ArticlePurchaseTradeGoodsAnalysisComponent.class);
	/**
	 * Set only in addOptionItems and read in createReport.
	 */
	private TitledPeriodEditor periodEditor;

	public ArticlePurchaseTradeGoodsAnalysisComponent(ArticlePurchaseTradeGoodsAnalysis purchaseExportDetailAnalysis) {
		super(purchaseExportDetailAnalysis);
	}

	@Override
	public void addOptionItems() {
		// The default period starts and ends today, taken from the current system time.
		PeriodComplete period = new PeriodComplete(new java.sql.Date(System.currentTimeMillis()), new java.sql.Date(
				System.currentTimeMillis()));
		Node<PeriodComplete> node = INodeCreator.getDefaultImpl().getNode4DTO(period, false, false);
		this.periodEditor = new TitledPeriodEditor(node, null);
		// The editor is registered as an option item under the key "period".
		addOptionsItem(new PeriodEditorAnalysisItem(this.periodEditor, "period"));
	}

	@Override
	public BasicArticleReference createReference(BasicArticleLight item) {
		// Only the id is copied into the reference, so the report sees no other field of the light
		// DTO.
		return new BasicArticleReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The references are built through createReference for each article the component loads.
		List<BasicArticleReference> articles = loadItemReferences();
		PeriodComplete period = this.periodEditor.getPeriod();
		// The article list is wrapped in a ListWrapper for the service call, and getValue unwraps
		// the returned file.
		return ServiceManagerRegistry.getService(OrderReportServiceManager.class)
				.createPurchaseAnalysisByArticle(new ListWrapper<BasicArticleReference>(articles), period).getValue();
	}

}
