/*
 * Loads the articles that make up one product variant, adds them to the panel and shows the
 * warnings the disposition service returns. loadData reads the variant chosen in the product
 * search and the customer-owned checkbox from the panel. It asks for the variant's articles at
 * quantity one, filters them, and shows the service's per-flight messages in one dialog. It
 * returns null, so the loader's success callback only stops the committing animation, re-enables
 * the editor and puts focus back in the product search.
 */
package ch.selsalia.pegasus.client.gui.modules.articlepricecalculator.details;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Triple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ArticlesDetailsPanelClosure2 extends ThreadSafeExecutable {

	private final ArticlesDetailsPanel panel;

	ArticlesDetailsPanelClosure2(ArticlesDetailsPanel panel, Object caller) {
		super(caller);
		this.panel = panel;
	}

	@Override
	public long getID() {
		return 0;
	}

	@Override
	public Node<?> loadData() throws Exception {
		ProductVariantLight light = panel.productSearch.getElement()
				.getNode().getValue();
		// Single-entry request map: the selected variant with quantity 1.
		HashMap<ProductVariantReference, Integer> map = new HashMap<>();
		map.put(light, 1);
		boolean includeOwned = panel.includeCustomerOwnedArticles.getElement().isChecked();
		// The lookup time is one millisecond after the variant's validity start, so a start of
		// 1000 ms gives 1001. In the response, T holds articles with their quantities and S holds
		// message lists per flight; the third map is not read here.
		Triple<MapWrapper<FlightLight, ListWrapper<String>>, MapWrapper<BasicArticleComplete, QuantityComplete>, MapWrapper<ProductComplete, MapWrapper<BasicArticleComplete, QuantityComplete>>> resp = ServiceManagerRegistry.getService(DispositionServiceManager.class).getArticlesFromProduct(new MapWrapper<ProductVariantReference, Integer>(map), new TimestampWrapper(light.getValidityPeriod().getStartDate().getTime()+1));
		Map<BasicArticleComplete, QuantityComplete> articlesMap = resp.getT().getMap();
		for (BasicArticleComplete articleL : articlesMap.keySet()) {
			// A null exclusion flag counts as not excluded; only Boolean.TRUE skips the article.
			// Customer-owned articles are added only when the checkbox was ticked.
			if (!Boolean.TRUE.equals(articleL.getExcludeFromArticlePriceCalculation())) {
				if (articleL.getCustomerIsOwner()) {
					if (includeOwned) {
						panel.addArticle(articleL);
					}
				} else {
					panel.addArticle(articleL);
				}
			}
		}
		if (resp.getS() != null) {
			if (!resp.getS().getMap().isEmpty()) {
				// Every message of every flight becomes a FATAL validation entry, and all of them
				// are shown together in a single dialog; a null or empty S shows no dialog.
				List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
				for (Map.Entry<FlightLight, ListWrapper<String>> e : resp.getS().getMap().entrySet()) {
					for (String t : e.getValue().getList()) {
						validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, t));
					}
				}
				InnerPopupFactory.showMessageDialog(validationObjects, Words.FollowingWarningsOccurred, panel);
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
				panel.productSearch.getElement().requestFocusInWindowNow();
			}

			@Override
			public void errorOccurred(ClientException exception) {
				panel.errorOccurred(exception);
			}
		};
	}

}
