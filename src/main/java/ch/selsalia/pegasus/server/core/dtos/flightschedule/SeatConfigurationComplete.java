/*
 * Seat count for one cabin class, mapped to the SeatConfiguration entity, with PaxFigureComplete
 * listed as an implementation. Constructors set the count and the class, with or without an id.
 * compareTo orders instances by cabin class sequence number, so a collection of configurations can
 * be sorted class by class.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.SeatConfiguration")
@DTOImplementations({ PaxFigureComplete.class })
public class SeatConfigurationComplete extends ADTO implements Comparable<SeatConfigurationComplete> {

	// Targets the entity property paxClass rather than the DTO field name cabinClass.
	@DTOField(target = "paxClass")
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CabinClassComplete cabinClass;

	// Targets numSeats, with a declared minimum of 0.
	@DTOField(target = "numSeats", minValue = 0)
	@XmlAttribute
	private Integer number;

	public SeatConfigurationComplete() {}

	// Leaves the id unset; use the three-argument form when the id is known.
	public SeatConfigurationComplete(final Integer number, final CabinClassComplete cabinClass) {
		this.number = number;
		this.cabinClass = cabinClass;
	}

	public SeatConfigurationComplete(Long id, final Integer number, final CabinClassComplete cabinClass) {
		this.setId(id);
		this.number = number;
		this.cabinClass = cabinClass;
	}

	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setCabinClass(final CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	// Orders by cabin class sequence number; missing classes or sequence numbers sort first.
	@Override
	public int compareTo(SeatConfigurationComplete o) {
		// o must be non-null because its field is read at once. For example, sequence numbers 2
		// and 5 give a negative result, and a null class compared with any set class gives -1.
		if (this.cabinClass == null) {
			return o.cabinClass == null ? 0 : -1;
		} else if (o.cabinClass == null) {
			return 1;
		}
		if (this.cabinClass.getSequenceNumber() == null) {
			return o.cabinClass.getSequenceNumber() == null ? 0 : -1;
		} else if (o.cabinClass.getSequenceNumber() == null) {
			return 1;
		}
		return this.cabinClass.getSequenceNumber().compareTo(o.cabinClass.getSequenceNumber());
	}

}
