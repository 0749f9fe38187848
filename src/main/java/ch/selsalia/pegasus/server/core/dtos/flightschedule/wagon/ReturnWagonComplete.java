/*
 * Records one wagon that comes back from a customer: when it returned, who it came from, how many
 * there were, which shelf it went to and what condition it was in. JAXB binds the fields directly.
 * The counts become XML attributes, the customer and the state become nested elements, and the
 * return date passes through SqlTimestampAdapter to get its text form.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.wagon;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.wagon.ReturnWagon")
@XmlAccessorType(XmlAccessType.FIELD)
public class ReturnWagonComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp returnDate;

	private CustomerLight fromCustomer;

	@XmlAttribute
	private Integer returnQuantity;

	/**
	 * The state uses ReturnWagonStateE, whose four values describe the condition of the wagon and
	 * its cover. It stays null until it is set.
	 */
	private ReturnWagonStateE returnState;

	/**
	 * The shelf is an Integer, so null means it is not set, and no range is checked here.
	 */
	@XmlAttribute
	private Integer returnShelve;

	public Integer getReturnShelve() {
		return this.returnShelve;
	}

	public void setReturnShelve(final Integer returnShelve) {
		this.returnShelve = returnShelve;
	}

	public Timestamp getReturnDate() {
		return this.returnDate;
	}

	public void setReturnDate(final Timestamp returnDate) {
		this.returnDate = returnDate;
	}

	public CustomerLight getFromCustomer() {
		return this.fromCustomer;
	}

	public void setFromCustomer(final CustomerLight fromCustomer) {
		this.fromCustomer = fromCustomer;
	}

	public ReturnWagonStateE getReturnState() {
		return this.returnState;
	}

	public void setReturnState(final ReturnWagonStateE returnState) {
		this.returnState = returnState;
	}

	public Integer getReturnQuantity() {
		return this.returnQuantity;
	}

	public void setReturnQuantity(final Integer returnQuantity) {
		this.returnQuantity = returnQuantity;
	}

}
