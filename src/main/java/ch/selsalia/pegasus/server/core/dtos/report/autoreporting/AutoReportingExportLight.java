/*
 * Carries an auto-reporting export record that its @DTO annotation maps onto the
 * AutoReportingExport entity. It adds four values to the id-only reference class it extends: the
 * exported sheet file, the creating user, the creation time and the period. JAXB serializes it by
 * reading these private fields directly rather than through the getters.
 */
package ch.selsalia.pegasus.server.core.dtos.report.autoreporting;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.AutoReportingExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class AutoReportingExportLight extends AutoReportingExportReference {

	private PegasusFileComplete sheet;

	/**
	 * Only this field is tagged with the PROXYNODE mode; sheet and period carry no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	/**
	 * The adapter converts the timestamp to and from its XML text in both directions.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	private PeriodComplete period;

	public AutoReportingExportLight() {
		super();
	}

	/**
	 * Builds an instance that carries only its id, leaving the other four fields null until they
	 * are set.
	 */
	public AutoReportingExportLight(Long id) {
		super(id);
	}

	public PegasusFileComplete getSheet() {
		return this.sheet;
	}

	public void setSheet(PegasusFileComplete sheet) {
		this.sheet = sheet;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationTime() {
		return this.creationTime;
	}

	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
