/*
 * Holds one mapping row that JAXB reads and writes as an XML root element by direct field access,
 * and whose @DTO annotation names, as a string, the entity class it corresponds to. The getters
 * and setters only store and return the references, with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.edelweiss;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.edelweiss.CabinClassNameMapping")
public class CabinClassNameMappingComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	@XmlAttribute
	private String shownName;

	/**
	 * A Boolean wrapper, so it starts as null and, if never set, is left out of the XML rather
	 * than written as false.
	 */
	@XmlAttribute
	private Boolean only1stQuad;

	public Boolean getOnly1stQuad() {
		return only1stQuad;
	}

	public void setOnly1stQuad(final Boolean only1stQuad) {
		this.only1stQuad = only1stQuad;
	}

	public CabinClassComplete getCabinClass() {
		return cabinClass;
	}

	public void setCabinClass(final CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public String getShownName() {
		return shownName;
	}

	public void setShownName(final String shownName) {
		this.shownName = shownName;
	}

}
