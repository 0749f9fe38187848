/*
 * Holds one imported orders file: the inherited transfer data plus its order lines, a delivery
 * date, buyerGln, orderNumber and a linked flight. XML binding works on the fields directly. The
 * two strings become attributes, the date and the flight become child elements, and the list is
 * written as repeated elements.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@DTO( target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayOrdersImport" )
@XmlRootElement
@XmlAccessorType( XmlAccessType.FIELD )
public class PickNPayOrdersImportComplete extends PickNPayTransferComplete {

	/**
	 * Starts empty so that new imports never return a null list; the setter replaces the reference
	 * outright and does not copy it.
	 */
	private List<PickNPayOrdersImportPositionComplete> positions = new ArrayList<PickNPayOrdersImportPositionComplete>();

	/**
	 * Uses the same date adapter as the invoice lines to turn java.sql.Date into XML text.
	 */
	@XmlJavaTypeAdapter( SqlDateAdapter.class )
	private Date deliveryDate;

	@XmlAttribute
	private String buyerGln;
	
	@XmlAttribute
	private String orderNumber;

	/**
	 * The flight reference is kept as a nested object and, lacking an attribute mark, goes to XML
	 * as a child element.
	 */
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	private FlightReference retailFlight;

	public List<PickNPayOrdersImportPositionComplete> getPositions() {
		return positions;
	}

	public void setPositions( List<PickNPayOrdersImportPositionComplete> positions ) {
		this.positions = positions;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate( Date deliveryDate ) {
		this.deliveryDate = deliveryDate;
	}

	public String getBuyerGln() {
		return buyerGln;
	}

	public void setBuyerGln( String buyerGln ) {
		this.buyerGln = buyerGln;
	}
	public FlightReference getRetailFlight() {
		return retailFlight;
	}

	public void setRetailFlight( FlightReference retailFlight ) {
		this.retailFlight = retailFlight;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber( String orderNumber ) {
		this.orderNumber = orderNumber;
	}

}
