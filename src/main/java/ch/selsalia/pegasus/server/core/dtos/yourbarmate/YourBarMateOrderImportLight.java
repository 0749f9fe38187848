/*
 * Carries the header data of one order import: request and data kinds, a number and data id,
 * request, import and delivery timestamps, four delivery address lines, the restaurant, a customer
 * id, a remote contact and flags. The complete form adds positions and a flight on top of it.
 * Every setter stores its argument unchecked, and every value is a wrapper or object type, so any
 * field may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.yourbarmate;

import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.yourbarmate.YourBarMateOrderImport")
public class YourBarMateOrderImportLight extends YourBarMateOrderImportReference {

	/**
	 * This field has no attribute annotation, and neither do dataType, dataStatus and restaurant.
	 * Under field access JAXB writes all four as child elements.
	 */
	private YourBarMateRequestTypeE	requestType;

	/**
	 * Fields marked XmlAttribute are written as attributes of this DTO's element. A null value
	 * leaves its attribute out.
	 */
	@XmlAttribute
	private Integer					number;

	@XmlAttribute
	private Long					dataId;

	private YourBarMateDataTypeE	dataType;

	private YourBarMateDataStatusE	dataStatus;

	/**
	 * All three timestamps pass through SqlTimestampAdapter when marshalled and unmarshalled and
	 * are written as child elements.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp				requestTimestamp;

	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp				importTimestamp;

	/**
	 * Boolean wrappers give three states: true, false and null for never set. Callers that unbox
	 * storno, processed or validity must handle null.
	 */
	@XmlAttribute
	private Boolean					storno;

	@XmlAttribute
	private Boolean					processed;

	/**
	 * The address is split into four separate attribute strings, with no rule here on which lines
	 * must be filled.
	 */
	@XmlAttribute
	private String					deliveryAddress1;

	@XmlAttribute
	private String					deliveryAddress2;

	@XmlAttribute
	private String					deliveryAddress3;

	@XmlAttribute
	private String					deliveryAddress4;

	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp				deliveryDate;

	/**
	 * Holds the complete restaurant DTO and carries the PROXYNODE marking, like selectedFlight in
	 * the complete form.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RestaurantComplete		restaurant;

	@XmlAttribute
	private String					customerId;

	@XmlAttribute
	private String					remoteContact;

	/**
	 * A header-level validity flag. Each position has its own validity flag, and nothing here
	 * links the two.
	 */
	@XmlAttribute
	private Boolean					validity;

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(final Integer number) {
		this.number = number;
	}

	public Boolean getProcessed() {
		return this.processed;
	}

	public void setProcessed(final Boolean processed) {
		this.processed = processed;
	}

	public Boolean getStorno() {
		return this.storno;
	}

	public void setStorno(final Boolean storno) {
		this.storno = storno;
	}

	public RestaurantComplete getRestaurant() {
		return this.restaurant;
	}

	public void setRestaurant(final RestaurantComplete restaurant) {
		this.restaurant = restaurant;
	}

	public YourBarMateRequestTypeE getRequestType() {
		return this.requestType;
	}

	public void setRequestType(final YourBarMateRequestTypeE requestType) {
		this.requestType = requestType;
	}

	public Long getDataId() {
		return this.dataId;
	}

	/**
	 * The parameter is named remoteId, but the value is stored in dataId and returned by
	 * getDataId.
	 */
	public void setDataId(final Long remoteId) {
		this.dataId = remoteId;
	}

	public YourBarMateDataTypeE getDataType() {
		return this.dataType;
	}

	public void setDataType(final YourBarMateDataTypeE dataType) {
		this.dataType = dataType;
	}

	public YourBarMateDataStatusE getDataStatus() {
		return this.dataStatus;
	}

	public void setDataStatus(final YourBarMateDataStatusE dataStatus) {
		this.dataStatus = dataStatus;
	}

	public String getCustomerId() {
		return this.customerId;
	}

	public void setCustomerId(final String customerId) {
		this.customerId = customerId;
	}

	public String getRemoteContact() {
		return this.remoteContact;
	}

	public void setRemoteContact(final String remoteContact) {
		this.remoteContact = remoteContact;
	}

	public Boolean getValidity() {
		return this.validity;
	}

	public void setValidity(final Boolean validity) {
		this.validity = validity;
	}

	public Timestamp getRequestTimestamp() {
		return this.requestTimestamp;
	}

	public void setRequestTimestamp(final Timestamp requestTimestamp) {
		this.requestTimestamp = requestTimestamp;
	}

	public String getDeliveryAddress1() {
		return this.deliveryAddress1;
	}

	public void setDeliveryAddress1(final String deliveryAddress1) {
		this.deliveryAddress1 = deliveryAddress1;
	}

	public String getDeliveryAddress2() {
		return this.deliveryAddress2;
	}

	public void setDeliveryAddress2(final String deliveryAddress2) {
		this.deliveryAddress2 = deliveryAddress2;
	}

	public String getDeliveryAddress3() {
		return this.deliveryAddress3;
	}

	public void setDeliveryAddress3(final String deliveryAddress3) {
		this.deliveryAddress3 = deliveryAddress3;
	}

	public String getDeliveryAddress4() {
		return this.deliveryAddress4;
	}

	public void setDeliveryAddress4(final String deliveryAddress4) {
		this.deliveryAddress4 = deliveryAddress4;
	}

	public Timestamp getDeliveryDate() {
		return this.deliveryDate;
	}

	public void setDeliveryDate(final Timestamp deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Timestamp getImportTimestamp() {
		return this.importTimestamp;
	}

	public void setImportTimestamp(final Timestamp importTimestamp) {
		this.importTimestamp = importTimestamp;
	}
}
