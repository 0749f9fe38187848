/*
 * Holds one article's kanban configuration: the store quantity a single card stands for, a store
 * position, an image, an average daily usage quantity and a validity period. It implements
 * VariantLight by forwarding getValidityPeriod and setValidityPeriod to the validity field, so
 * both accessor pairs read and write the same value.
 */
package ch.selsalia.pegasus.server.core.dtos.supply.kanban;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.kanban.ArticleKanbanConfiguration")
public class ArticleKanbanConfigurationComplete extends ADTO implements VariantLight {

	private StoreQuantityComplete quantityPerCard;

	/**
	 * Marked as a proxy node for the client logic layer, unlike quantityPerCard and image, which
	 * carry no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	private PegasusFileComplete image;

	@IgnoreField
	private StoreQuantityComplete averageDailyUsageQuantity;

	private PeriodComplete validity;

	public StoreQuantityComplete getQuantityPerCard() {
		return quantityPerCard;
	}

	public void setQuantityPerCard(final StoreQuantityComplete quantityPerCard) {
		this.quantityPerCard = quantityPerCard;
	}

	public StorePositionLight getStorePosition() {
		return storePosition;
	}

	public void setStorePosition(final StorePositionLight storePosition) {
		this.storePosition = storePosition;
	}

	public PegasusFileComplete getImage() {
		return image;
	}

	public void setImage(final PegasusFileComplete image) {
		this.image = image;
	}

	public StoreQuantityComplete getAverageDailyUsageQuantity() {
		return averageDailyUsageQuantity;
	}

	public void setAverageDailyUsageQuantity(final StoreQuantityComplete averageDailyUsageQuantity) {
		this.averageDailyUsageQuantity = averageDailyUsageQuantity;
	}

	public PeriodComplete getValidity() {
		return validity;
	}

	public void setValidity(final PeriodComplete validity) {
		this.validity = validity;
	}

	/**
	 * Delegates through getValidity rather than reading the field, so an override of getValidity
	 * in a subclass also applies here.
	 */
	@Override
	public PeriodComplete getValidityPeriod() {
		return getValidity();
	}

	@Override
	public void setValidityPeriod(final PeriodComplete period) {
		setValidity(period);
	}

}
