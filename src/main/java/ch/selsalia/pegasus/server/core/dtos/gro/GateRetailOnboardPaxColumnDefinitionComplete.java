/*
 * JAXB-bound DTO mapped to the GateRetailOnboardPaxColumnDefinition entity, linking a cabin class
 * to a column index. With field access, JAXB reads and writes the private fields directly, not the
 * accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.gro.GateRetailOnboardPaxColumnDefinition")
public class GateRetailOnboardPaxColumnDefinitionComplete extends ADTO {

	/**
	 * Not an XML attribute, so JAXB marshals the cabin class as a nested child element. The
	 * PROXYNODE client mode is set on this link.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	/**
	 * Written as an XML attribute. Being an Integer it may be null, and JAXB then leaves the
	 * attribute out.
	 */
	@XmlAttribute
	private Integer columnIndex;

	public CabinClassComplete getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public Integer getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(Integer columnIndex) {
		this.columnIndex = columnIndex;
	}
}
