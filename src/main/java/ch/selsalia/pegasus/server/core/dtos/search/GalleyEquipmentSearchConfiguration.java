/*
 * Search criteria for GalleyEquipmentLight results, mapped to and from XML through JAXB field
 * access. The position code and the Boolean flag travel as XML attributes, while the flight
 * reference and the reference timestamp travel as elements. CODE is both the only sort column and
 * the default.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.GalleyEquipmentLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class GalleyEquipmentSearchConfiguration extends
		ADtoSearchConfiguration<GalleyEquipmentLight, GalleyEquipmentSearchConfiguration.GALLEY_EQUIPMENT_COLUMN> {

	public enum GALLEY_EQUIPMENT_COLUMN {
		CODE
	}

	@XmlAttribute
	private String positionCode;

	@XmlAttribute
	private Boolean containsSalesOnBoardProducts;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flight;

	/**
	 * JAXB cannot bind java.sql.Timestamp by itself because that class has no no-argument
	 * constructor, so this field goes through SqlTimestampAdapter.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp referenceTimestamp;

	{
		// This instance initializer runs on every construction, before any constructor body. When
		// JAXB unmarshals, it sets the field afterwards, so an XML value replaces this current
		// time and an absent one leaves it in place.
		this.referenceTimestamp = new Timestamp(System.currentTimeMillis());
	}

	@Override
	public GALLEY_EQUIPMENT_COLUMN getDefaultSortColumn() {
		return GALLEY_EQUIPMENT_COLUMN.CODE;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.GALLEY_EQUIPMENT;
	}

	public String getPositionCode() {
		return this.positionCode;
	}

	public Boolean getContainsSalesOnBoardProducts() {
		return this.containsSalesOnBoardProducts;
	}

	public void setPositionCode(final String positionCode) {
		// The position code goes through the inherited limitString before it is stored; the other
		// setters store their values unchanged.
		this.positionCode = limitString(positionCode);
	}

	public void setContainsSalesOnBoardProducts(final Boolean containsSalesOnBoardProducts) {
		this.containsSalesOnBoardProducts = containsSalesOnBoardProducts;
	}

	public FlightReference getFlight() {
		return this.flight;
	}

	public Timestamp getReferenceTimestamp() {
		return this.referenceTimestamp;
	}

	public void setFlight(final FlightReference flight) {
		this.flight = flight;
	}

	public void setReferenceTimestamp(final Timestamp referenceTimestamp) {
		this.referenceTimestamp = referenceTimestamp;
	}

}
