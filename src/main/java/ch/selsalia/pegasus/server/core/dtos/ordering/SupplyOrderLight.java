/*
 * Holds the summary of a supply order: its number, who placed and closed it and when, its state,
 * the last receipt time and a halal flag. The class is abstract, so only the subclasses listed in
 * its annotations are ever built. JAXB binds it field by field, and compareTo sorts orders by
 * their number.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

/**
 * XmlSeeAlso registers the two Light and two Complete subclasses with the JAXB context. Because
 * this type is abstract, unmarshalling can only produce one of those concrete classes, so a new
 * subclass must be listed here before it can be read from XML.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.SupplyOrder")
@DTOImplementations(value = { PurchaseOrderLight.class, RequisitionOrderLight.class })
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({ PurchaseOrderLight.class, RequisitionOrderLight.class, RequisitionOrderComplete.class,
	PurchaseOrderComplete.class })
public abstract class SupplyOrderLight extends ALocalizedDTO implements Comparable<SupplyOrderLight> {

	// Written as an XML attribute rather than a child element, and it is the only value compareTo
	// looks at.
	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	// java.sql.Timestamp has no no-argument constructor, so JAXB cannot bind it directly and every
	// Timestamp field here goes through SqlTimestampAdapter.
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp placeDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private UserReference placeUser;

	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp closeDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(readonly = true)
	private UserReference closeUser;

	@DTOField(readonly = true)
	private OrderStateE state;

	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastReceived;

	// This is the only field without the readonly DTOField marker, and as a Boolean wrapper it can
	// be null as well as true or false.
	@XmlAttribute
	private Boolean halalOrder;

	// Compares by number alone. For example, number 7 against 12 gives a negative result, so 7
	// sorts first. Two orders with the same number compare as 0 whatever their other fields hold,
	// and a null number on either side throws NullPointerException.
	@Override
	public int compareTo(final SupplyOrderLight o) {
		return this.number.compareTo(o.number);
	}

	public Boolean getHalalOrder() {
		return this.halalOrder;
	}

	public void setHalalOrder(final Boolean halalOrder) {
		this.halalOrder = halalOrder;
	}

	public Timestamp getPlaceDate() {
		return this.placeDate;
	}

	public UserReference getPlaceUser() {
		return this.placeUser;
	}

	public OrderStateE getState() {
		return this.state;
	}

	public void setPlaceDate(final Timestamp placeDate) {
		this.placeDate = placeDate;
	}

	public void setPlaceUser(final UserReference placeUser) {
		this.placeUser = placeUser;
	}

	public void setState(final OrderStateE state) {
		this.state = state;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public Timestamp getCloseDate() {
		return this.closeDate;
	}

	public void setCloseDate(final Timestamp closeDate) {
		this.closeDate = closeDate;
	}

	public UserReference getCloseUser() {
		return this.closeUser;
	}

	public void setCloseUser(final UserReference closeUser) {
		this.closeUser = closeUser;
	}

	/**
	 * @return the lastReceived
	 */
	public Timestamp getLastReceived() {
		return this.lastReceived;
	}

	/**
	 * @param lastReceived the lastReceived to set
	 */
	public void setLastReceived(final Timestamp lastReceived) {
		this.lastReceived = lastReceived;
	}

}
