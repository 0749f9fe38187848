/*
 * Holds the wagon stock for one customer: how many wagons the customer has, and when wagons last
 * went out and last came in. JAXB binds the fields directly. The stock is an XML attribute, the
 * customer is a nested element, and both timestamps go through SqlTimestampAdapter.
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.wagon.WagonStock")
@XmlAccessorType(XmlAccessType.FIELD)
public class WagonStockComplete extends ADTO {

	private static final long serialVersionUID = 1L;

	private CustomerLight customer;

	/**
	 * Stock is an Integer with no bounds checked here, so null or negative values pass through
	 * unchanged.
	 */
	@XmlAttribute
	private Integer stock;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastOut;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastIn;

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(final CustomerLight customer) {
		this.customer = customer;
	}

	public Integer getStock() {
		return this.stock;
	}

	public void setStock(final Integer stock) {
		this.stock = stock;
	}

	public Timestamp getLastOut() {
		return this.lastOut;
	}

	public void setLastOut(final Timestamp lastOut) {
		this.lastOut = lastOut;
	}

	public Timestamp getLastIn() {
		return this.lastIn;
	}

	public void setLastIn(final Timestamp lastIn) {
		this.lastIn = lastIn;
	}

}
