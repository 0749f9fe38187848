/*
 * Groups cabin classes under a name, with a sequence number, for a report configuration. The cabin
 * class list is created empty and its getter hands it out live, so callers can fill it in place.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of cabin classes in an Edelweiss report configuration.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.edelweiss.reportconfig.EdelweissReportConfigurationPaxGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class EdelweissReportConfigurationPaxGroupComplete extends ADTO {

	@XmlAttribute
	private String name;

	/**
	 * Integer wrapper, so an unset sequence number is null rather than 0; no ordering or
	 * uniqueness is enforced here.
	 */
	@XmlAttribute
	private Integer sequenceNo;

	/**
	 * Starts as an empty ArrayList and is null only if the setter is given null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CabinClassComplete> cabinClasses = new ArrayList<>();

	public EdelweissReportConfigurationPaxGroupComplete() {
	}

	public EdelweissReportConfigurationPaxGroupComplete(Long id) {
		super(id);
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSequenceNo() {
		return this.sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public List<CabinClassComplete> getCabinClasses() {
		return this.cabinClasses;
	}

	/**
	 * Stores the caller's list reference without copying, so both sides share one list.
	 */
	public void setCabinClasses(List<CabinClassComplete> cabinClasses) {
		this.cabinClasses = cabinClasses;
	}
}
