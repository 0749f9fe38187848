/*
 * Records one count of a product in an inventory: the amount counted, when it was counted, by whom
 * and in which store. JAXB reads and writes the fields directly. The @DTO target ties the class to
 * the InventoryProductCount entity.
 */
package ch.selsalia.pegasus.server.core.dtos.inventory;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.inventory.InventoryProductCount")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class InventoryProductCountComplete extends ADTO {
	
	/**
	 * The product, user and store references are all marked as proxy nodes for client logic, while
	 * the plain counted and countTime values are not.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;
	
	/**
	 * Sent as an XML attribute. Being an Integer it may be null, which is distinct from a count of
	 * zero.
	 */
	@XmlAttribute
	private Integer counted;
	
	/**
	 * The XML form of the count time is produced and parsed by SqlTimestampAdapter.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp countTime;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight countUser;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreLight store;

	public Integer getCounted() {
		return this.counted;
	}

	public void setCounted(Integer counted) {
		this.counted = counted;
	}

	public Timestamp getCountTime() {
		return this.countTime;
	}

	public void setCountTime(Timestamp countTime) {
		this.countTime = countTime;
	}

	public ProductComplete getProduct() {
		return this.product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	public UserLight getCountUser() {
		return this.countUser;
	}

	public void setCountUser(UserLight countUser) {
		this.countUser = countUser;
	}

	public StoreLight getStore() {
		return this.store;
	}

	public void setStore(StoreLight store) {
		this.store = store;
	}

}
