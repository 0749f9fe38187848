/*
 * A deliverable that names a BasicArticleComplete and a unit, on top of the instruction and
 * quantity calculation it inherits from DeliverableComplete. It maps to the ArticleDeliverable
 * entity.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.ArticleDeliverable")
public class ArticleDeliverableComplete extends DeliverableComplete {

	/**
	 * Declared with nullable = false and updatable = false, unlike unit, which has neither
	 * constraint. Both references are proxy nodes for client logic.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false, updatable = false)
	private BasicArticleComplete article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UnitComplete unit;

	public BasicArticleComplete getArticle() {
		return this.article;
	}

	public void setArticle(BasicArticleComplete article) {
		this.article = article;
	}

	public UnitComplete getUnit() {
		return this.unit;
	}

	public void setUnit(UnitComplete unit) {
		this.unit = unit;
	}

}
