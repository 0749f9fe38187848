/*
 * Summary DTO for an import. It adds a number, name, validity flag, import timestamp, importing
 * user, imported file and period to the identity inherited from SageImportReference. Field access
 * is selected, so JAXB binds the fields directly and the annotations sit on them. The getters and
 * setters are plain accessors with no checks, so any field may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.sage;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.sage.SageImport")
public class SageImportLight extends SageImportReference {

	/**
	 * The scalar values are marshalled as XML attributes on the element. The fields without
	 * XmlAttribute become nested child elements instead.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private Boolean importValidity;

	/**
	 * The timestamp is converted through SqlTimestampAdapter when it is written to or read from
	 * XML.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp importDate;

	/**
	 * Only importUser is marked with the PROXYNODE client logic mode. importedFile and period
	 * carry no such mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight importUser;

	private PegasusFileComplete importedFile;

	private PeriodComplete period;

	public String getName() {
		return this.name;
	}

	public Boolean getImportValidity() {
		return this.importValidity;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setImportValidity(Boolean importValidity) {
		this.importValidity = importValidity;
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

	public PegasusFileComplete getImportedFile() {
		return this.importedFile;
	}

	public void setImportedFile(PegasusFileComplete importedFile) {
		this.importedFile = importedFile;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
