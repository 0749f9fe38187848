/*
 * Holds the galley names of one loading group as a list of strings, with its identity inherited
 * from the base transfer class.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

/**
 * One loading group of a stowing list: the galleys that are loaded together.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.scanning.GalleyLoadConfiguration")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GalleyLoadConfigurationComplete extends ADTO {

	/**
	 * Starts empty; JAXB writes one child element per string, in list order.
	 */
	private List<String> galleys = new ArrayList<>();

	public GalleyLoadConfigurationComplete() {
	}

	public GalleyLoadConfigurationComplete(Long id) {
		super(id);
	}

	/**
	 * Returns the live list, so callers can add galleys in place.
	 */
	public List<String> getGalleys() {
		return this.galleys;
	}

	public void setGalleys(List<String> galleys) {
		this.galleys = galleys;
	}
}
