/*
 * Records one data import: the sheet file it came from, the user who created it and when. With
 * field access, JAXB writes sheet, creationUser and creationTime as child elements, since none is
 * marked as an attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.especs;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ESpecsDataImport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ESpecsDataImportComplete extends ADTO {

	private PegasusFileComplete sheet;

	private UserLight creationUser;

	/**
	 * Converted by SqlTimestampAdapter when read from or written to XML, rather than by JAXB's
	 * default handling of the type.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	public UserLight getCreationUser() {
		return creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}

	public PegasusFileComplete getSheet() {
		return sheet;
	}

	public void setSheet(PegasusFileComplete sheet) {
		this.sheet = sheet;
	}

}
