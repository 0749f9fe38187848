/*
 * Builds the server-side analysis panel for article swap imports, following the same flow as the
 * stock swap variant. Listed light rows become id-only references, and those go to the article
 * swap service in one report request. The file it returns is the result. The panel adds no option
 * controls of its own.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.articleswap;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleSwapServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.List;

public class AnalysisArticleSwapComponent extends DefaultServerSideAnalysisComponent<ArticleSwapDataImportLight, ArticleSwapDataImportReference> {

	/**
	 * serial id
	 */
	private static final long serialVersionUID = 1L;

	public AnalysisArticleSwapComponent(AnalysisSmartExternalOpenTool<ArticleSwapDataImportLight> defaultAnalysis) {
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
	 * Returns null when the row carries no id, instead of creating a reference with a null id.
	 */
	@Override
	public ArticleSwapDataImportReference createReference(ArticleSwapDataImportLight item) {
		if (item.getId() != null) {
			return new ArticleSwapDataImportReference(item.getId());
		}
		return null;
	}

	/**
	 * Fetches the references from the base class and wraps the list in a ListWrapper for the
	 * single service call. The service result is unwrapped with getValue, and a ServiceException
	 * from that call is passed on to the caller.
	 */
	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<ArticleSwapDataImportReference> references = loadItemReferences();
		return ServiceManagerRegistry.getService(ArticleSwapServiceManager.class).getArticleSwapReport(new ListWrapper<ArticleSwapDataImportReference>(references)).getValue();
	}

}
