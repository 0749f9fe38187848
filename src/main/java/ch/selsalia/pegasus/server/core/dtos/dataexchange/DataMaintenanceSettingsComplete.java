/*
 * Settings DTO for data maintenance, mapped to the DataMaintenanceSettings entity. It holds one
 * switch, written as an XML attribute, and one nested timer configuration, written as a child
 * element under the FIELD access type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.DataMaintenanceSettings")
public class DataMaintenanceSettingsComplete extends ADTO {

	/**
	 * A Boolean wrapper that starts false. The setter accepts null, so the getter can return null
	 * and callers must not unbox it unchecked.
	 */
	@XmlAttribute
	private Boolean useCloseFlightForTransactionWhenInvoiceClosed = false;

	/** timer settings */
	private TimerServiceSettingsComplete timerServiceSettingsCloseTransaction;

	/**
	 * Returns the stored reference itself, which is null until set.
	 */
	public TimerServiceSettingsComplete getTimerServiceSettingsCloseTransaction() {
		return timerServiceSettingsCloseTransaction;
	}

	public void setTimerServiceSettingsCloseTransaction(TimerServiceSettingsComplete timerServiceSettingsCloseTransaction) {
		this.timerServiceSettingsCloseTransaction = timerServiceSettingsCloseTransaction;
	}

	public Boolean getUseCloseFlightForTransactionWhenInvoiceClosed() {
		return this.useCloseFlightForTransactionWhenInvoiceClosed;
	}

	public void setUseCloseFlightForTransactionWhenInvoiceClosed(Boolean useCloseFlightForTransactionWhenInvoiceClosed) {
		this.useCloseFlightForTransactionWhenInvoiceClosed = useCloseFlightForTransactionWhenInvoiceClosed;
	}

}
