/*
 * Carries the basic data of a product charge: its number, creation time and user, product,
 * quantity and expiry date. JAXB binds the fields directly, and the @DTO target names the
 * ProductCharge entity. ProductChargeComplete extends this class with the creating job. The class
 * holds no logic, so every field may be null, and the setters store the given references without
 * copying.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Field access means these private fields, including those a subclass inherits, are what JAXB
 * writes; the accessors are ignored.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.ProductCharge")
public class ProductChargeLight extends ADTO {
	
	// The number is written as an attribute of the element, not as a child element. As an Integer
	// it may be null, and then JAXB writes no attribute.
	@XmlAttribute
	private Integer number;
	// The adapter handles the Timestamp, which JAXB cannot construct by itself.
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp creationDate;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;
	// Quantity is a plain nested object and, unlike the other references, carries no
	// ClientLogicNodeMode annotation.
	private StoreQuantityComplete quantity;
	// expiryDate uses SqlDateAdapter instead of the timestamp adapter because it is a
	// java.sql.Date.
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date expiryDate;
	// Where the charge lies.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight storePosition;
	
	public StorePositionLight getStorePosition() {
		return this.storePosition;
	}
	
	public void setStorePosition(final StorePositionLight storePosition) {
		this.storePosition = storePosition;
	}
	
	public Timestamp getCreationDate() {
		return this.creationDate;
	}
	
	public void setCreationDate(final Timestamp creationDate) {
		this.creationDate = creationDate;
	}
	
	public UserLight getCreationUser() {
		return this.creationUser;
	}
	
	public void setCreationUser(final UserLight creationUser) {
		this.creationUser = creationUser;
	}
	
	public ProductComplete getProduct() {
		return this.product;
	}
	
	public void setProduct(final ProductComplete product) {
		this.product = product;
	}
	
	public StoreQuantityComplete getQuantity() {
		return this.quantity;
	}
	
	public void setQuantity(final StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}
	
	public Integer getNumber() {
		return this.number;
	}
	
	public void setNumber(final Integer number) {
		this.number = number;
	}
	
	public Date getExpiryDate() {
		return this.expiryDate;
	}
	
	public void setExpiryDate(final Date expiryDate) {
		this.expiryDate = expiryDate;
	}
}
