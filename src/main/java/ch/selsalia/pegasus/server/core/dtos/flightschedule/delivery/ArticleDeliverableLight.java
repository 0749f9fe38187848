/*
 * A lighter counterpart of ArticleDeliverableComplete, mapped to the same ArticleDeliverable
 * entity, that holds a BasicArticleLight instead of the full article. It inherits the instruction
 * and quantity calculation from DeliverableComplete, and DeliverableComplete lists this class
 * among its DTO implementations.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.ArticleDeliverable")
public class ArticleDeliverableLight extends DeliverableComplete {

	/**
	 * Declared updatable = false but, unlike the Complete variant, without nullable = false.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(updatable = false)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete unit;

	/**
	 * Delegates to article when it is set, otherwise falls back to the inherited label.
	 */
	@Override
	public String toString() {
		return this.article != null ? this.article.toString() : super.toString();
	}

	public BasicArticleLight getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public UnitComplete getUnit() {
		return this.unit;
	}

	public void setUnit(UnitComplete unit) {
		this.unit = unit;
	}

}
