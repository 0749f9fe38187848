/*
 * A log entry with a sequence number and a name, both XML attributes that JAXB binds directly from
 * the fields.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * A named, ordered entry of a delivery slip temperature log.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.DeliverySlipTemperatureLogEntry")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class DeliverySlipTemperatureLogEntryComplete extends ADTO {

	/**
	 * This is an Integer, so it may be null, and nothing here keeps sequence numbers unique or
	 * sorts entries by them.
	 */
	@XmlAttribute
	private Integer sequenceNumber;

	@XmlAttribute
	private String name;

	/**
	 * JAXB uses this constructor when unmarshalling.
	 */
	public DeliverySlipTemperatureLogEntryComplete() {
	}

	public DeliverySlipTemperatureLogEntryComplete(Long id) {
		super(id);
	}

	public Integer getSequenceNumber() {
		return this.sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
