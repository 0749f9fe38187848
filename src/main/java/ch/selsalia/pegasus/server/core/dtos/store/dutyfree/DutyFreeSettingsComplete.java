/*
 * Holds duty-free settings for transfer and XML binding: two store positions, one store, a
 * trolley-barcode switch and a default group prefix, each reached through a plain getter and
 * setter pair. The @DTO target ties it to the settings entity. With FIELD access, JAXB reads and
 * writes the private fields directly, so the accessors play no part in the XML form.
 */
package ch.selsalia.pegasus.server.core.dtos.store.dutyfree;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * DTO for {@link DutyFreeSettings}
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.dutyfree.DutyFreeSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class DutyFreeSettingsComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight outGoingStore;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StorePositionLight wasteStore;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private StoreLight dutyFreeStore;

	/**
	 * This is a wrapper type with no initial value, so it reads null until set. Callers that unbox
	 * it into a boolean must handle the null case.
	 */
	@XmlAttribute
	private Boolean useTrolleyBarcode;

	/**
	 * Written as an XML attribute on the root element, like the barcode flag above.
	 */
	@XmlAttribute
	private String defaultGroupPrefix;

	/**
	 * @return the useTrolleyBarcode
	 */
	public Boolean getUseTrolleyBarcode() {
		return this.useTrolleyBarcode;
	}

	/**
	 * @param useTrolleyBarcode the useTrolleyBarcode to set
	 */
	public void setUseTrolleyBarcode(final Boolean useTrolleyBarcode) {
		this.useTrolleyBarcode = useTrolleyBarcode;
	}

	/**
	 * @return the dutyFreeStore
	 */
	public StoreLight getDutyFreeStore() {
		// Returns the held reference itself, so changes made to the returned store object show in
		// this DTO.
		return this.dutyFreeStore;
	}

	/**
	 * @param dutyFreeStore the dutyFreeStore to set
	 */
	public void setDutyFreeStore(final StoreLight dutyFreeStore) {
		this.dutyFreeStore = dutyFreeStore;
	}

	/**
	 * @return the outGoingStore
	 */
	public StorePositionLight getOutGoingStore() {
		return this.outGoingStore;
	}

	/**
	 * @param outGoingStore the outGoingStore to set
	 */
	public void setOutGoingStore(final StorePositionLight outGoingStore) {
		this.outGoingStore = outGoingStore;
	}

	/**
	 * @return the wasteStore
	 */
	public StorePositionLight getWasteStore() {
		return this.wasteStore;
	}

	/**
	 * @param wasteStore the wasteStore to set
	 */
	public void setWasteStore(final StorePositionLight wasteStore) {
		this.wasteStore = wasteStore;
	}

	/**
	 * @return the defaultGroupPrefix
	 */
	public String getDefaultGroupPrefix() {
		return this.defaultGroupPrefix;
	}

	/**
	 * @param defaultGroupPrefix the defaultGroupPrefix to set
	 */
	public void setDefaultGroupPrefix(final String defaultGroupPrefix) {
		this.defaultGroupPrefix = defaultGroupPrefix;
	}

}
