/*
 * Searches store article content by turning the store-specific filter into a basic article search,
 * then tidies each returned entry on the client. search converts the configuration with
 * convertToBasicArticleSearchConfiguration and fetches content from StoreServiceManager. It fills
 * a missing quantity amount and unit, replaces each article with the full record from
 * SupplyServiceManager and links every batch charge to it. It then drops entries without batches
 * and gives any entry lacking a client id a new one. ServiceException from the calls surfaces as
 * SearchException.
 */
package ch.selsalia.pegasus.client.search.impls.remote;

import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StoreArticleContentSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeBatchComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.HashMap;
import java.util.Iterator;

public class StoreArticleContentSearchAlgorithm extends SearchAlgorithm<StoreArticleContentComplete> {

	@Override
	public ViewNode<SearchResult<StoreArticleContentComplete>> search(
			ASearchConfiguration<StoreArticleContentComplete, ? extends Enum<?>> conf) throws SearchException,
			ClientServerCallException {
		// The cast goes through Object because the generic parameter does not name the concrete
		// class; any other configuration class fails with ClassCastException.
		StoreArticleContentSearchConfiguration c = (StoreArticleContentSearchConfiguration) (Object) conf;
		BasicArticleSearchConfiguration basc = convertToBasicArticleSearchConfiguration(c);
		SearchResult<StoreArticleContentComplete> result;
		HashMap<Long, StoreArticleContentComplete> map = new HashMap<Long, StoreArticleContentComplete>();

		try {
			// The server receives the converted basic article filter, not the original store
			// configuration, so only fields copied in the converter take effect.
			result = ServiceManagerRegistry.getService(StoreServiceManager.class)
					.getStoreArticleContent(basc);
			if (result.getResults() != null) {
				for (StoreArticleContentComplete storeContent : result.getResults()) {
					// A missing amount becomes 0, so later code always finds a number.
					if (storeContent.getStoreQuantity().getAmount() == null) {
						storeContent.getStoreQuantity().setAmount(0L);
					}
					// A null unit is derived from the article as the server returned it, before
					// that article is replaced below.
					if (storeContent.getStoreQuantity().getUnit() == null) {
						storeContent.getStoreQuantity()
							.setUnit(StoreToolkit.getInventoryUnit(storeContent.getArticle(), null));
					}
					// This is one extra server call per entry: for example, 20 contents cost 20
					// further getBasicArticle round trips, each keyed by the returned article id.
					BasicArticleComplete artC = ServiceManagerRegistry.getService(SupplyServiceManager.class)
							.getBasicArticle(new BasicArticleReference(storeContent.getArticle().getId())).getValue();
					// The complete article replaces the reference from the content search, so the
					// view sees full article data.
					storeContent.setArticle(artC);
					// Every batch charge is pointed at the same complete article object, keeping
					// the entry and its batches consistent.
					for (ArticleChargeBatchComplete batch : storeContent.getBatches()) {
						batch.getCharge().setBasicArticle(artC);
					}

				}
				// Entries with an empty batch list are removed after enrichment; the iterator's
				// remove keeps the traversal valid while deleting.
				Iterator<StoreArticleContentComplete> it = result.getResults().iterator();
				while (it.hasNext()) {
					if (it.next().getBatches().isEmpty()) {
						it.remove();
					}
				}
			}
		} catch (ServiceException e) {
			// Only ServiceException is translated, with the original exception kept as the cause.
			throw new SearchException("Error searching Store Content", e);
		}

		// The server may return a null result list, so the loop only runs when one is present.
		if (result.getResults() != null) {
		for (StoreArticleContentComplete content : result.getResults()) {
			// Ids already present are kept; only null ones take the next value from
			// ADTO.getNextId().
			if (content.getClientOId() == null) {
				content.setClientOId(ADTO.getNextId());
			}
		}
		}
		ViewNode<SearchResult<StoreArticleContentComplete>> rets = new ViewNode<SearchResult<StoreArticleContentComplete>>(
				"Returns");
		// The single result is stored in slot 0 of a node named Returns.
		rets.setValue(result, 0);
		return rets;
	}

	/**
	 * Copies the filter fields one by one into a new BasicArticleSearchConfiguration. A field of
	 * the store configuration that is not listed here is not passed on to the article search, so a
	 * new filter field needs a line of its own.
	 */
	public BasicArticleSearchConfiguration convertToBasicArticleSearchConfiguration(
			StoreArticleContentSearchConfiguration c) {
		BasicArticleSearchConfiguration basc = new BasicArticleSearchConfiguration();
		basc.setAllergenApproved(c.getAllergenApproved());
		basc.setAttribute1Category(c.getAttribute1Category());
		basc.setAttribute2Category(c.getAttribute2Category());
		basc.setAttribute3Category(c.getAttribute3Category());
		basc.setBondedOnly(c.getBondedOnly());
		basc.setCharge(c.getCharge());
		basc.setContracted(c.getContracted());
		basc.setCustomer(c.getCustomer());
		basc.setCustomerArticleNo(c.getCustomerArticleNo());
		basc.setCustomerOwned(c.getCustomerOwned());
		basc.setCustomsDocumentType(c.getCustomsDocumentType());
		basc.setDefaultDepartment(c.getDefaultDepartment());
		basc.setFromNO(c.getFromNO());
		basc.setGmcActive(c.getGmcActive());
		basc.setInUse(c.getInUse());
		basc.setIsDeleted(c.getIsDeleted());
		basc.setIsNominated(c.getIsNominated());
		basc.setLocations(c.getLocations());
		basc.setMainGroup(c.getMainGroup());
		basc.setName(c.getName());
		basc.setNumber(c.getNumber());
		// Paging and sort settings are copied too, so the requested page, size and order carry
		// over to the article search.
		basc.setNumResults(c.getNumResults());
		basc.setOwnershipCategory(c.getOwnershipCategory());
		basc.setPageNumber(c.getPageNumber());
		basc.setPriceFactor(c.getPriceFactor());
		basc.setSearchtype(c.getSearchtype());
		basc.setSortColumn(c.getSortColumn());
		basc.setSortDirection(c.getSortDirection());
		basc.setSupplier(c.getSupplier());
		basc.setStorePosition(c.getStorePosition());
		basc.setStore(c.getStore());
		basc.setSupplierArticleNumber(c.getSupplierArticleNumber());
		basc.setTemperatureCategory(c.getTemperatureCategory());
		basc.setToNO(c.getToNO());
		basc.setUsedPeriod(c.getUsedPeriod());
		return basc;
	}

	@Override
	public ASearchConfiguration<StoreArticleContentComplete, ? extends Enum<?>> getSearchConfiguration() {
		// Callers fill this instance; search later casts it back to
		// StoreArticleContentSearchConfiguration.
		return new StoreArticleContentSearchConfiguration();
	}

}
