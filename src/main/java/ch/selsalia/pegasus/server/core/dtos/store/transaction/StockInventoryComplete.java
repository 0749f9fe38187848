/*
 * Transfer object for a stock inventory transaction, mapped by @DTO to the StockInventory entity
 * and extended by InventoryCorrectionComplete. Besides the inherited transaction data, it carries
 * the counted store position and charge, a remark, a reference to its inventory and a second
 * timestamp, realDate. Delta and article carry @IgnoreField, unlike the other fields. Unlike the
 * checkout and movement classes, it is concrete and a JAXB root element.
 */
package ch.selsalia.pegasus.server.core.dtos.store.transaction;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryCorrectionComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * FIELD access makes JAXB read and write the private fields directly rather than through the
 * getters and setters, so XML element names follow the field names.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.transaction.StockInventory")
@DTOImplementations({ InventoryCorrectionComplete.class })
public class StockInventoryComplete extends StockTransactionComplete implements IStockInventoryComplete {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryRemarkComplete remark;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ArticleChargeLight charge;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;

	// Marked @IgnoreField together with article. Since @IgnoreField is not a JAXB annotation, both
	// fields are still bound to XML through field access.
	@IgnoreField
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreQuantityComplete delta;

	@IgnoreField
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InventoryReference inventory;

	// Converted to and from XML by SqlTimestampAdapter. This timestamp is held separately from the
	// inherited date.
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp realDate;

	// The article, remark and inventory getters are declared upstream and override. The position,
	// charge, delta and realDate accessors exist only on this class.
	@Override
	public BasicArticleLight getArticle() {
		return this.article;
	}

	@Override
	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	@Override
	public InventoryRemarkComplete getRemark() {
		return remark;
	}

	public void setRemark(InventoryRemarkComplete remark) {
		this.remark = remark;
	}

	public StorePositionLight getStorePosition() {
		return storePosition;
	}

	public void setStorePosition(StorePositionLight storePosition) {
		this.storePosition = storePosition;
	}

	public StoreQuantityComplete getDelta() {
		return delta;
	}

	public void setDelta(StoreQuantityComplete delta) {
		this.delta = delta;
	}

	public ArticleChargeLight getCharge() {
		return charge;
	}

	public void setCharge(ArticleChargeLight charge) {
		this.charge = charge;
	}

	@Override
	public InventoryReference getInventory() {
		return inventory;
	}

	@Override
	public void setInventory(InventoryReference inventory) {
		this.inventory = inventory;
	}

	public Timestamp getRealDate() {
		return realDate;
	}

	public void setRealDate(Timestamp realDate) {
		this.realDate = realDate;
	}
}
