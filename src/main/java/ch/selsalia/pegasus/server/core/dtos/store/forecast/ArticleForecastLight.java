/*
 * Adds an article and its start and end stock quantities to the bare forecast reference. All three
 * fields are marked readonly for the DTO layer and PROXYNODE for client logic.
 */
package ch.selsalia.pegasus.server.core.dtos.store.forecast;

import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

/**
 * DTO for {@link ArticleForecast}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.stock.forecast.ArticleForecast")
public class ArticleForecastLight extends ArticleForecastReference {

	/**
	 * Created eagerly, so getArticle returns an empty article object rather than null until a
	 * setter replaces it.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private BasicArticleComplete article = new BasicArticleComplete();

	/**
	 * Unlike the article, both stock fields start null and stay null until set, so readers must
	 * check them before use.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private StoreQuantityComplete startStock;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private StoreQuantityComplete endStock;

	/**
	 * @return the article
	 */
	public BasicArticleComplete getArticle() {
		return this.article;
	}

	/**
	 * @param article the article to set
	 */
	public void setArticle(final BasicArticleComplete article) {
		// Replaces the reference outright; passing null undoes the eager default above.
		this.article = article;
	}

	/**
	 * @return the startStock
	 */
	public StoreQuantityComplete getStartStock() {
		return this.startStock;
	}

	/**
	 * @param startStock the startStock to set
	 */
	public void setStartStock(final StoreQuantityComplete startStock) {
		this.startStock = startStock;
	}

	/**
	 * @return the endStock
	 */
	public StoreQuantityComplete getEndStock() {
		return this.endStock;
	}

	/**
	 * @param endStock the endStock to set
	 */
	public void setEndStock(final StoreQuantityComplete endStock) {
		this.endStock = endStock;
	}

}
