/*
 * Carries one stock image export: its sheet file and the user and time of its creation. It has the
 * same three fields as the daily reporting export, but no period field and no PROXYNODE mode on
 * the user. JAXB binds the fields directly, and the accessors assign and return without checks.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionStockImageExport")
public class RetailInMotionStockImageExportLight extends RetailInMotionStockImageExportReference {

	private PegasusFileComplete sheet;

	private UserLight creationUser;

	/**
	 * Keeps its field name creationTime in XML, unlike the data import, which renames it. The
	 * adapter handles the java.sql.Timestamp.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	/**
	 * @return the sheet
	 */
	public PegasusFileComplete getSheet() {
		return this.sheet;
	}

	/**
	 * @param sheet the sheet to set
	 */
	public void setSheet(PegasusFileComplete sheet) {
		this.sheet = sheet;
	}

	/**
	 * @return the creationUser
	 */
	public UserLight getCreationUser() {
		return this.creationUser;
	}

	/**
	 * @param creationUser the creationUser to set
	 */
	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	/**
	 * @return the creationTime
	 */
	public Timestamp getCreationTime() {
		return this.creationTime;
	}

	/**
	 * @param creationTime the creationTime to set
	 */
	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}
}
