/*
 * Pairs a unit name given as text, sourceUnit, with a UnitComplete, as a DTO for the
 * TransgourmetUnitMapping entity. TransgourmetSettingsComplete keeps a list of these.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.TransgourmetUnitMapping")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TransgourmetUnitMappingComplete extends ADTO {

	/**
	 * DTOField declares sourceUnit as neither null nor empty, but the setter does not check this,
	 * so nothing here stops a null or empty value from being set.
	 */
	@XmlAttribute
	@DTOField(nullable = false, empty = false)
	private String sourceUnit;
	
	/**
	 * mappedUnit is declared not nullable and is sent as a proxy node. It has no XmlAttribute, so
	 * under field access it is written as a child element.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private UnitComplete mappedUnit;

	public String getSourceUnit() {
		return sourceUnit;
	}

	public void setSourceUnit(String sourceUnit) {
		this.sourceUnit = sourceUnit;
	}

	public UnitComplete getMappedUnit() {
		return mappedUnit;
	}

	public void setMappedUnit(UnitComplete mappedUnit) {
		this.mappedUnit = mappedUnit;
	}
	
	
}
