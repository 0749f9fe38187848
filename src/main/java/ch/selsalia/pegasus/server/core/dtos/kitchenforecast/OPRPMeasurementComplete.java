/*
 * Adds the measurement's full list of OPRPEntryComplete entries to the light view. This makes it
 * the deepest of the three measurement views, and it maps to the same entity.
 */
package ch.selsalia.pegasus.server.core.dtos.kitchenforecast;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.OPRPMeasurement")
public class OPRPMeasurementComplete extends OPRPMeasurementLight {

	/**
	 * Empty by default; setEntries keeps the caller's list itself rather than a copy.
	 */
	private List<OPRPEntryComplete> entries = new ArrayList<OPRPEntryComplete>();

	/**
	 * @return the entries
	 */
	public List<OPRPEntryComplete> getEntries() {
		return this.entries;
	}

	/**
	 * @param entries the entries to set
	 */
	public void setEntries(List<OPRPEntryComplete> entries) {
		this.entries = entries;
	}

}
