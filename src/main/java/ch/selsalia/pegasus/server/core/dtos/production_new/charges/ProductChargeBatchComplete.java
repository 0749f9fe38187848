/*
 * Carries one stored batch of a product charge: the charge it comes from, its quantity, the store
 * position holding it and the time of its last inventory. The class has no logic; JAXB binds the
 * four fields directly, and the @DTO target names the ProductChargeBatch entity. Every field may
 * be null, and the setters store the given references without copying them.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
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
 * With field access, the accessors below play no part in XML binding; only the declared fields
 * decide the XML shape.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.ProductChargeBatch")
public class ProductChargeBatchComplete extends ADTO {
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductChargeComplete charge;
	// Unlike the other references, quantity has no ClientLogicNodeMode annotation.
	private StoreQuantityComplete quantity;
    // The position is held as StorePositionLight, whereas the recipe batch DTO holds a
    // StorePositionComplete.
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight position;
	// The adapter lets JAXB handle java.sql.Timestamp, which it cannot build without help.
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp lastInventory;
	
	public ProductChargeComplete getCharge() {
		return this.charge;
	}
	
	public void setCharge(final ProductChargeComplete charge) {
		this.charge = charge;
	}
	
	public StoreQuantityComplete getQuantity() {
		return this.quantity;
	}
	
	public void setQuantity(final StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}
	
	public StorePositionLight getPosition() {
		return this.position;
	}

    public void setPosition(StorePositionLight position) {
        this.position = position;
    }

    public Timestamp getLastInventory() {
		return this.lastInventory;
	}
	
	public void setLastInventory(final Timestamp lastInventory) {
		this.lastInventory = lastInventory;
	}
}
