/*
 * Carries the light view of a reorder level on top of ReorderLevelReference. Number and name are
 * XML attributes, while two PeriodComplete values and the creating user are nested elements. The
 * creation time is converted by SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.reorderlevel;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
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

/**
 * Light form of a reorder level: number, name, periods and creation data.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.reorderlevel.ReorderLevel")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ReorderLevelLight extends ReorderLevelReference {

	/**
	 * Boxed, so it is null when no number was ever set.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * Validity and flightPeriod share the PeriodComplete type but are separate fields; nothing
	 * here relates one to the other.
	 */
	private PeriodComplete validity;

	private PeriodComplete flightPeriod;

	/**
	 * Nested UserLight element, null until set.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	/**
	 * JAXB converts the java.sql.Timestamp through SqlTimestampAdapter instead of writing it
	 * directly.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	public ReorderLevelLight() {
	}

	/**
	 * Passes the id to ReorderLevelReference; the fields of this class stay null.
	 */
	public ReorderLevelLight(Long id) {
		super(id);
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PeriodComplete getValidity() {
		return this.validity;
	}

	public void setValidity(PeriodComplete validity) {
		this.validity = validity;
	}

	public PeriodComplete getFlightPeriod() {
		return this.flightPeriod;
	}

	public void setFlightPeriod(PeriodComplete flightPeriod) {
		this.flightPeriod = flightPeriod;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}
}
