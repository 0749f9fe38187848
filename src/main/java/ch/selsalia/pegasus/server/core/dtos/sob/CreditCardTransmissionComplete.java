/*
 * Records a card transmission: the card type involved and when the transmission happened. It is
 * bound to XML by field.
 */
package ch.selsalia.pegasus.server.core.dtos.sob;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CreditCardTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.sob.CreditCardTransmission")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class CreditCardTransmissionComplete extends ADTO {

	/**
	 * With no XmlAttribute, it is written as a child element and marked PROXYNODE for client logic
	 * nodes.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CreditCardTypeComplete type;

	/**
	 * Converted for XML through SqlTimestampAdapter rather than the default mapping.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp transmissionTime;

	public CreditCardTypeComplete getType() {
		return this.type;
	}

	public void setType(CreditCardTypeComplete type) {
		this.type = type;
	}

	public Timestamp getTransmissionTime() {
		return this.transmissionTime;
	}

	public void setTransmissionTime(Timestamp transmissionTime) {
		this.transmissionTime = transmissionTime;
	}

}
