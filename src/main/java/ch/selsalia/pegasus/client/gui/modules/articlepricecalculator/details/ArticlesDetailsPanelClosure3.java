/*
 * Adds to the panel the articles of the product catalog selected in the panel, within the panel's
 * search validity period. loadData reads the catalog, the start and end dates and two checkbox
 * flags from the panel, fetches the article list from the supply service, and adds each article
 * that passes the exclusion and ownership filters. It returns null; the success callback only ends
 * the committing animation, re-enables the editor and focuses the catalog search.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

import java.sql.Date;
import java.util.List;

class ArticlesDetailsPanelClosure3 extends ThreadSafeExecutable {

	private final ArticlesDetailsPanel	panel;
	/**
	 * Fixed at construction, so ticking the panel checkbox afterwards does not change this run.
	 */
	private boolean						includeOwned;

	ArticlesDetailsPanelClosure3(ArticlesDetailsPanel panel, Object caller, boolean includeOwned) {
		super(caller);
		this.panel = panel;
		this.includeOwned = includeOwned;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		ProductCatalogLight productCatalogLight = panel.productCatalogSearch
				.getElement().getNode().getValue();
		Date startD = panel.searchValidityDate.getStartDate();
		Date endD = panel.searchValidityDate.getEndDate();
		boolean ced = panel.checkEveryDay.getElement().isChecked();
		boolean tender = panel.useTender.getElement().isChecked();
		List<BasicArticleComplete> articles = ServiceManagerRegistry.getService(SupplyServiceManager.class)
				.getArticles(new ProductCatalogReference(productCatalogLight.getId()),
						new PeriodComplete(startD, endD), ced, tender)
				.getList();
		for (BasicArticleComplete articleComplete : articles) {
			// Same filter as the product-based load: a null exclusion flag keeps the article, and
			// customer-owned articles are added only when includeOwned is set.
			if (!Boolean.TRUE.equals(articleComplete.getExcludeFromArticlePriceCalculation())) {
				if (articleComplete.getCustomerIsOwner()) {
					if (this.includeOwned) {
						panel.addArticle(articleComplete);
					}
				} else {
					panel.addArticle(articleComplete);
				}
			}
		}
		return null;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(Node<?> node) {
				panel.getEditor().hideCommittingAnimation();
				panel.getEditor().setEnabled(true);
				panel.productCatalogSearch.getElement().requestFocusInWindowNow();
			}

			@Override
			public void errorOccurred(ClientException exception) {
				panel.errorOccurred(exception);
			}
		};
	}

}
