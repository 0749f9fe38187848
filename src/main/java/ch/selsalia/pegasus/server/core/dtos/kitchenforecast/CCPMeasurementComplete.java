/*
 * Fullest view of a CCP measurement. It adds the entries list to everything CCPMeasurementLight
 * carries and targets the same entity.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.kitchenforecast.CCPMeasurement")
public class CCPMeasurementComplete extends CCPMeasurementLight {

	/**
	 * Initialized empty, so a fresh instance never returns null here. The setter keeps the passed
	 * list itself, not a copy.
	 */
	private List<CCPEntryComplete> entries = new ArrayList<>();

	public List<CCPEntryComplete> getEntries() {
		return entries;
	}

	public void setEntries(List<CCPEntryComplete> entries) {
		this.entries = entries;
	}
}
