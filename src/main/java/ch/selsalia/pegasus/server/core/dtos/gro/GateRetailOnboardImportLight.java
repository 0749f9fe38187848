/*
 * Summary view of a gate retail onboard import. It extends GateRetailOnboardImportReference with
 * the data date, the import time, the importing user, a number, an overall validity flag and a
 * period. GateRetailOnboardImportComplete extends this class with the file and rows, so every
 * field here is also carried by the complete form. JAXB binds the fields directly.
 */
package ch.selsalia.pegasus.server.core.dtos.gro;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Date;
import java.sql.Timestamp;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.gro.GateRetailOnboardImport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class GateRetailOnboardImportLight
		extends
			GateRetailOnboardImportReference {

	/**
	 * The XML element is named importDataDate while the Java field and its metamodel constant stay
	 * dataDate; the adapter is needed because JAXB cannot create java.sql.Date without a
	 * no-argument constructor.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	@XmlElement(name = "importDataDate")
	private Date dataDate;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp importDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight importUser;

	@XmlAttribute
	private Integer number;

	/**
	 * An import-level flag, separate from the importValidity on each
	 * GateRetailOnboardImportDataComplete row; nothing in this class derives one from the other.
	 */
	@XmlAttribute
	private Boolean importValidity;

	private PeriodComplete period;

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Date getDataDate() {
		return this.dataDate;
	}

	public void setDataDate(Date dataDate) {
		this.dataDate = dataDate;
	}

	public Timestamp getImportDate() {
		return this.importDate;
	}

	public void setImportDate(Timestamp importDate) {
		this.importDate = importDate;
	}

	public UserLight getImportUser() {
		return this.importUser;
	}

	public void setImportUser(UserLight importUser) {
		this.importUser = importUser;
	}

	public Boolean getImportValidity() {
		return this.importValidity;
	}

	public void setImportValidity(Boolean importValidity) {
		this.importValidity = importValidity;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}
}
