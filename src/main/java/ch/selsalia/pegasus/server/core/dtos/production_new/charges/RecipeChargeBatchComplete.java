/*
 * Carries one stored batch of a recipe charge: the charge it comes from, its quantity, the store
 * position holding it and the time of its last inventory. It has the same shape as the product
 * batch DTO but uses recipe types and a full store position. JAXB binds the fields directly, and
 * the @DTO target names the RecipeChargeBatch entity. All fields may be null, and the setters
 * store the given references.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * Because access is by field, the accessors below take no part in XML binding.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.RecipeChargeBatch")
public class RecipeChargeBatchComplete extends ADTO {
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeChargeComplete charge;
	// Quantity has no ClientLogicNodeMode annotation, unlike the charge and position references.
	private StoreQuantityComplete quantity;
	// Held as StorePositionComplete, whereas the product batch DTO uses StorePositionLight.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionComplete position;
	// The adapter lets JAXB write and read the java.sql.Timestamp.
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp lastInventory;
	
	public RecipeChargeComplete getCharge() {
		return this.charge;
	}
	
	public void setCharge(RecipeChargeComplete charge) {
		this.charge = charge;
	}
	
	public StoreQuantityComplete getQuantity() {
		return this.quantity;
	}
	
	public void setQuantity(StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}
	
	public StorePositionComplete getPosition() {
		return this.position;
	}
	
	public void setPosition(StorePositionComplete position) {
		this.position = position;
	}
	
	public Timestamp getLastInventory() {
		return this.lastInventory;
	}
	
	public void setLastInventory(Timestamp lastInventory) {
		this.lastInventory = lastInventory;
	}
}
