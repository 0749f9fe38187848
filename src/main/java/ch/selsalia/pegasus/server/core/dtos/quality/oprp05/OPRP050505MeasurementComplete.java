/*
 * Extends the lighter measurement data with its full list of entries; JAXB binds the fields
 * directly, and @DTO names the measurement entity as its target.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.quality.oprp05.OPRP05Measurement")
@XmlAccessorType(XmlAccessType.FIELD)
public class OPRP050505MeasurementComplete extends OPRP05MeasurementLight{

	/**
	 * Starts empty, so getEntries returns null only after setEntries(null); the setter keeps the
	 * caller's list itself rather than a copy.
	 */
	private List<OPRP05EntryComplete> entries = new ArrayList<OPRP05EntryComplete>();

	public List<OPRP05EntryComplete> getEntries() {
		return this.entries;
	}

	public void setEntries( List<OPRP05EntryComplete> entries ) {
		this.entries = entries;
	}

}
