/*
 * Describes one transaction row inside a data import. It holds the linked flight and product DTOs,
 * and the flight and product values as plain text. It also records when the transaction happened
 * and what kind it was, the amount, the equipment id, and whether the row has been corrected. It
 * extends ADTO directly, with no reference or light form. Flight and product are PROXYNODE fields,
 * the simple values are XML attributes, and the two timestamps are elements converted by
 * SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionTransactionData")
public class RetailInMotionTransactionDataComplete extends ADTO {

	/**
	 * Linked DTOs that sit alongside the text fields flightCode, productNumber,
	 * productSupplierNumber and productName. Nothing here keeps the two sides consistent, so
	 * either may be null or differ from the other.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightLight flight;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;
	@XmlAttribute
	private String flightCode;
	/**
	 * Both timestamps pass through the adapter because java.sql.Timestamp cannot be bound by JAXB
	 * directly.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp flightStd;
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp transactionTimestamp;
	@XmlAttribute
	private String transactionType;
	@XmlAttribute
	private String productNumber;
	@XmlAttribute
	private String productSupplierNumber;
	@XmlAttribute
	private String productName;
	/**
	 * A boxed Integer, so it may be null; nothing here checks its sign or range.
	 */
	@XmlAttribute
	private Integer amount;
	@XmlAttribute
	private String equipmentId;
	/**
	 * A Boolean object, so null, true and false are all possible. JAXB omits the attribute when
	 * the value is null.
	 */
	@XmlAttribute
	private Boolean corrected;

	/**
	 * @return the flight
	 */
	public FlightLight getFlight() {
		return this.flight;
	}

	/**
	 * @param flight the flight to set
	 */
	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}

	/**
	 * @return the product
	 */
	public ProductComplete getProduct() {
		return this.product;
	}

	/**
	 * @param product the product to set
	 */
	public void setProduct(ProductComplete product) {
		this.product = product;
	}

	/**
	 * @return the flightCode
	 */
	public String getFlightCode() {
		return this.flightCode;
	}

	/**
	 * @param flightCode the flightCode to set
	 */
	public void setFlightCode(String flightCode) {
		this.flightCode = flightCode;
	}

	/**
	 * @return the flightStd
	 */
	public Timestamp getFlightStd() {
		return this.flightStd;
	}

	/**
	 * @param flightStd the flightStd to set
	 */
	public void setFlightStd(Timestamp flightStd) {
		this.flightStd = flightStd;
	}

	/**
	 * @return the transactionTimestamp
	 */
	public Timestamp getTransactionTimestamp() {
		return this.transactionTimestamp;
	}

	/**
	 * @param transactionTimestamp the transactionTimestamp to set
	 */
	public void setTransactionTimestamp(Timestamp transactionTimestamp) {
		this.transactionTimestamp = transactionTimestamp;
	}

	/**
	 * @return the transactionType
	 */
	public String getTransactionType() {
		return this.transactionType;
	}

	/**
	 * @param transactionType the transactionType to set
	 */
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	/**
	 * @return the productNumber
	 */
	public String getProductNumber() {
		return this.productNumber;
	}

	/**
	 * @param productNumber the productNumber to set
	 */
	public void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}

	/**
	 * @return the productSupplierNumber
	 */
	public String getProductSupplierNumber() {
		return this.productSupplierNumber;
	}

	/**
	 * @param productSupplierNumber the productSupplierNumber to set
	 */
	public void setProductSupplierNumber(String productSupplierNumber) {
		this.productSupplierNumber = productSupplierNumber;
	}

	/**
	 * @return the productName
	 */
	public String getProductName() {
		return this.productName;
	}

	/**
	 * @param productName the productName to set
	 */
	public void setProductName(String productName) {
		this.productName = productName;
	}

	/**
	 * @return the amount
	 */
	public Integer getAmount() {
		return this.amount;
	}

	/**
	 * @param amount the amount to set
	 */
	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	/**
	 * @return the equipmentId
	 */
	public String getEquipmentId() {
		return this.equipmentId;
	}

	/**
	 * @param equipmentId the equipmentId to set
	 */
	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	/**
	 * @return the flag if the transaction is corrected or not
	 */
	public Boolean getCorrected() {
		return this.corrected;
	}

	/**
	 * @param corrected mark as corrected?
	 */
	public void setCorrected(Boolean corrected) {
		this.corrected = corrected;
	}

}
