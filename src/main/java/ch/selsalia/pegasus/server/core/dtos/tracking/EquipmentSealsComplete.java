/*
 * Records the seals for one piece of galley equipment and maps to the EquipmentSeals entity. It
 * holds the equipment reference, the seals grouped by seal type, and a flag saying whether a seal
 * is mandatory. JAXB reads the fields directly, writes the flag as an attribute and passes the map
 * through MapAdapter. The map starts empty, so getSeals returns null only after setSeals(null).
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.EquipmentSeals")
public class EquipmentSealsComplete extends ADTO {

	/**
	 * Flagged as non-nullable and not updatable for the DTO mapping, so an equipment must be
	 * supplied and is not meant to change after creation.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false, updatable = false)
	private GalleyEquipmentLight equipment;

	/**
	 * Each seal type maps to its own list, for example a type T with two seals holds [s1, s2]
	 * under key T. The lists are stored as given, not copied.
	 */
	@XmlJavaTypeAdapter(MapAdapter.class)
	private Map<SealTypeE, List<SealComplete>> seals = new HashMap<>();

	/**
	 * A Boolean wrapper, so null (unset) stays distinct from false.
	 */
	@XmlAttribute
	private Boolean sealIsMandatory;

	/**
	 * Returns the equipment.
	 * 
	 * @return GalleyEquipmentLight
	 */
	public GalleyEquipmentLight getEquipment() {
		return equipment;
	}

	/**
	 * Sets the equipment.
	 * 
	 * @param equipment
	 *            GalleyEquipmentLight
	 */
	public void setEquipment(GalleyEquipmentLight equipment) {
		this.equipment = equipment;
	}

	/**
	 * Returns the seals.
	 * 
	 * @return Map<SealTypeE,List<SealComplete>>
	 */
	public Map<SealTypeE, List<SealComplete>> getSeals() {
		return seals;
	}

	/**
	 * Sets the seals.
	 * 
	 * @param seals
	 *            Map<SealTypeE,List<SealComplete>>
	 */
	public void setSeals(Map<SealTypeE, List<SealComplete>> seals) {
		this.seals = seals;
	}

	public Boolean getSealIsMandatory() {
		return sealIsMandatory;
	}

	public void setSealIsMandatory(Boolean sealIsMandatory) {
		this.sealIsMandatory = sealIsMandatory;
	}

}
