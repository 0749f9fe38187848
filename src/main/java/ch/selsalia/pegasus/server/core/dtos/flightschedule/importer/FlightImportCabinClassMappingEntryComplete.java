/*
 * Maps one column index to a cabin class for a flight import. The cabin class is required, while
 * the index is an optional XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.importer;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.importer.FlightImportCabinClassMappingEntry")
public class FlightImportCabinClassMappingEntryComplete extends ADTO {

	/**
	 * DTOField marks the cabin class as required, and PROXYNODE mode is set on this reference. It
	 * is written as an XML element, because only columnIndex carries XmlAttribute.
	 */
	@DTOField(nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	/**
	 * Not marked non-nullable, so an entry can exist without an index and readers must allow for
	 * null.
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
