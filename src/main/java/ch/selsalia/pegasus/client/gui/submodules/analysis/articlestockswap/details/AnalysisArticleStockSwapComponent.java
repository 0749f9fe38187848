/*
 * Builds the server-side analysis panel for article stock swap imports. The base class supplies
 * the listed light rows, createReference turns each into an id-only reference, and createReport
 * sends the whole list to the stock swap service in one call. The file that call returns is the
 * report. No option controls are added, so the panel holds only what the base class builds.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.articlestockswap.details;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleStockSwapServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisArticleStockSwapComponent extends DefaultServerSideAnalysisComponent<ArticleStockSwapDataImportLight, ArticleStockSwapDataImportReference> {

	/**
	 * serial id
	 */
	private static final long serialVersionUID = 1L;

	public AnalysisArticleStockSwapComponent(AnalysisSmartExternalOpenTool<ArticleStockSwapDataImportLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// nothing to do
	}

	@Override
	public String getTitleString() {
		return Words.ArticleSwapTransactions;
	}

	/**
	 * Rows without an id return null rather than a reference built around a null id.
	 */
	@Override
	public ArticleStockSwapDataImportReference createReference(ArticleStockSwapDataImportLight item) {
		if (item.getId() != null) {
			return new ArticleStockSwapDataImportReference(item.getId());
		}
		return null;
	}

	/**
	 * Gathers the references through loadItemReferences and wraps them in a ListWrapper so the
	 * list travels as one service argument. The result is unwrapped with getValue, and any
	 * ServiceException from the service call propagates to the caller.
	 */
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<ArticleStockSwapDataImportReference> references = loadItemReferences();
		return ServiceManagerRegistry.getService(ArticleStockSwapServiceManager.class).getArticleStockSwapReport(new ListWrapper<ArticleStockSwapDataImportReference>(references)).getValue();
	}

}
