/*
 * Base settings DTO for data exchange, holding the chosen transfer protocol and the time of the
 * last transaction; the delete-data and e-mail settings classes extend it. Because of the FIELD
 * access type, JAXB reads and writes the fields directly, and @DTO ties the class to the
 * DataExchangeSettings entity.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.DataExchangeSettings")
public class DataExchangeSettingsComplete extends ADTO {

	private DataTransferProtocolE dataExchangeProtocol;

	/**
	 * The adapter converts this java.sql.Timestamp whenever JAXB reads or writes XML; the field
	 * stays null until set.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastDataTransaction;

	public DataTransferProtocolE getDataExchangeProtocol() {
		return dataExchangeProtocol;
	}

	public void setDataExchangeProtocol(DataTransferProtocolE dataExchangeProtocol) {
		this.dataExchangeProtocol = dataExchangeProtocol;
	}

	public Timestamp getLastDataTransaction() {
		return lastDataTransaction;
	}

	public void setLastDataTransaction(Timestamp lastDataTransaction) {
		this.lastDataTransaction = lastDataTransaction;
	}
}
