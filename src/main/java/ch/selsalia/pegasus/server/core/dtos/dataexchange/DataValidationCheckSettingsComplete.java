/*
 * Settings DTO for four independent data-validation checks, mapped to the
 * DataValidationCheckSettings entity. Each check has a Boolean switch, written as an XML
 * attribute, and its own TimerServiceSettingsComplete, written as a child element. Switch and
 * timer are stored separately, and nothing here ties one to the other. Getters and setters only
 * read and write the fields.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.DataValidationCheckSettings")
public class DataValidationCheckSettingsComplete extends ADTO {

	/**
	 * All four switches are Boolean wrappers that start false; since the setters accept null, a
	 * getter can return null.
	 */
	@XmlAttribute
	private Boolean useStockLevelCheck = false;

	@XmlAttribute
	private Boolean useInventoryRealDateCheck = false;

	@XmlAttribute
	private Boolean useUnconsumedChargeWithoutBatches = false;

	/**
	 * Spelled UnconsumedCharge here, while the matching timer below is named ChargeWith... without
	 * Unconsumed. The metamodel strings repeat these exact field names, so a rename should be
	 * carried over to both.
	 */
	@XmlAttribute
	private Boolean useUnconsumedChargeWithOnlyIRBatches = false;

	/** timer settings */
	private TimerServiceSettingsComplete timerServiceSettingsStockLevel;
	/**
	 * The other three timers, like the stock-level one above, start null and stay null until their
	 * setters run.
	 */
	private TimerServiceSettingsComplete timerServiceSettingsInventoryRealDate;
	private TimerServiceSettingsComplete timerServiceSettingsChargeWithoutBatches;
	private TimerServiceSettingsComplete timerServiceSettingsChargeWithOnlyIRBatches;

	public Boolean getUseStockLevelCheck() {
		return this.useStockLevelCheck;
	}

	public void setUseStockLevelCheck(Boolean useStockLevelCheck) {
		this.useStockLevelCheck = useStockLevelCheck;
	}

	public Boolean getUseInventoryRealDateCheck() {
		return this.useInventoryRealDateCheck;
	}

	public void setUseInventoryRealDateCheck(Boolean useInventoryRealDateCheck) {
		this.useInventoryRealDateCheck = useInventoryRealDateCheck;
	}

	/**
	 * Returns null when no stock-level timer has been set.
	 */
	public TimerServiceSettingsComplete getTimerServiceSettingsStockLevel() {
		return timerServiceSettingsStockLevel;
	}

	/**
	 * Stores the given reference itself, so later changes to that settings object show through
	 * this DTO.
	 */
	public void setTimerServiceSettingsStockLevel(TimerServiceSettingsComplete settings) {
		this.timerServiceSettingsStockLevel = settings;
	}

	public TimerServiceSettingsComplete getTimerServiceSettingsInventoryRealDate() {
		return timerServiceSettingsInventoryRealDate;
	}

	public void setTimerServiceSettingsInventoryRealDate(TimerServiceSettingsComplete settings) {
		this.timerServiceSettingsInventoryRealDate = settings;
	}

	public Boolean getUseUnconsumedChargeWithoutBatches() {
		return useUnconsumedChargeWithoutBatches;
	}

	public void setUseUnconsumedChargeWithoutBatches(Boolean useUnconsumedChargeWithoutBatches) {
		this.useUnconsumedChargeWithoutBatches = useUnconsumedChargeWithoutBatches;
	}

	public TimerServiceSettingsComplete getTimerServiceSettingsChargeWithoutBatches() {
		return timerServiceSettingsChargeWithoutBatches;
	}

	public void setTimerServiceSettingsChargeWithoutBatches(TimerServiceSettingsComplete timerServiceSettingsChargeWithoutBatches) {
		this.timerServiceSettingsChargeWithoutBatches = timerServiceSettingsChargeWithoutBatches;
	}

	public Boolean getUseUnconsumedChargeWithOnlyIRBatches() {
		return useUnconsumedChargeWithOnlyIRBatches;
	}

	public void setUseUnconsumedChargeWithOnlyIRBatches(Boolean useUnconsumedChargeWithOnlyIRBatches) {
		this.useUnconsumedChargeWithOnlyIRBatches = useUnconsumedChargeWithOnlyIRBatches;
	}

	public TimerServiceSettingsComplete getTimerServiceSettingsChargeWithOnlyIRBatches() {
		return timerServiceSettingsChargeWithOnlyIRBatches;
	}

	public void setTimerServiceSettingsChargeWithOnlyIRBatches(TimerServiceSettingsComplete timerServiceSettingsChargeWithOnlyIRBatches) {
		this.timerServiceSettingsChargeWithOnlyIRBatches = timerServiceSettingsChargeWithOnlyIRBatches;
	}

}
