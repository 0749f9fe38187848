/*
 * Full view of a real store, mapped to the RealStore entity and bindable to XML through direct
 * field access, adding positions, a consumption remark, auto-checkout customers and several flags
 * to StoreLight. Positions map to the entity property storePositions, and addPosition and
 * removePosition edit the current list in place. toString returns the store code.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockConsumptionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.RealStore")
public class StoreComplete extends StoreLight {

	/**
	 * Maps to the entity's storePositions property with empty set to false; starts empty so the
	 * helpers below have a list unless the setter is passed null.
	 */
	@DTOField(target = "storePositions", empty = false)
	private List<StorePositionComplete> positions = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StockConsumptionRemarkComplete consumptionRemark;

	/**
	 * Defaults to false, whereas excludeFromKonterProbe stays null until set, so callers reading
	 * that one must handle null.
	 */
	@XmlAttribute
	private Boolean excludeFromStock = false;
	/**
	 * Customer references marked PROXYLIST, starting empty.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CustomerLight> autoCheckoutCustomers = new ArrayList<>();

	@XmlAttribute
	private Boolean excludeFromKonterProbe;

	@XmlAttribute
	private String defaultMailAddress;

	public Boolean getExcludeFromKonterProbe() {
		return excludeFromKonterProbe;
	}

	public void setExcludeFromKonterProbe(Boolean excludeFromKonterProbe) {
		this.excludeFromKonterProbe = excludeFromKonterProbe;
	}

	public void addPosition(StorePositionComplete pos) {
		positions.add(pos);
	}

	public List<StorePositionComplete> getPositions() {
		return positions;
	}

	/**
	 * List.remove drops only the first element equal to pos and does nothing when none matches.
	 */
	public void removePosition(StorePositionComplete pos) {
		positions.remove(pos);
	}

	/**
	 * Replaces the list with the caller's own, so addPosition and removePosition then change that
	 * list.
	 */
	public void setPositions(List<StorePositionComplete> positions) {
		this.positions = positions;
	}

	public StockConsumptionRemarkComplete getConsumptionRemark() {
		return consumptionRemark;
	}

	public void setConsumptionRemark(StockConsumptionRemarkComplete consumptionRemark) {
		this.consumptionRemark = consumptionRemark;
	}

	@Override
	public String toString() {
		return this.getCode();
	}

	public Boolean getExcludeFromStock() {
		return excludeFromStock;
	}

	public void setExcludeFromStock(Boolean excludeFromStock) {
		this.excludeFromStock = excludeFromStock;
	}

	public List<CustomerLight> getAutoCheckoutCustomers() {
		return autoCheckoutCustomers;
	}

	public void setAutoCheckoutCustomers(List<CustomerLight> autoCheckoutCustomers) {
		this.autoCheckoutCustomers = autoCheckoutCustomers;
	}

	public String getDefaultMailAddress() {
		return defaultMailAddress;
	}

	public void setDefaultMailAddress(String defaultMailAddress) {
		this.defaultMailAddress = defaultMailAddress;
	}
}
