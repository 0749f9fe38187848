/*
 * Records one pallet export: the produced sheet file, the user who created it and the time it was
 * created. JAXB binds the fields directly. The timestamp goes through SqlTimestampAdapter, and the
 * sheet and user become child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.stocklevel;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.sql.Timestamp;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.edelweiss.EdelweissPalletsExport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class EdelweissPalletsExportComplete
		extends
			ADTO {

	/**
	 * Has no default, so it stays null until setSheet is called.
	 */
	private PegasusFileComplete sheet;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	/**
	 * JAXB cannot bind java.sql.Timestamp on its own because it has no no-argument constructor, so
	 * SqlTimestampAdapter converts it; the adapter alone decides the text form in XML.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	/**
	 * @return the creationUser
	 */
	public UserLight getCreationUser() {
		return this.creationUser;
	}

	/**
	 * @param creationUser
	 *            the creationUser to set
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
	 * @param creationTime
	 *            the creationTime to set
	 */
	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}

	/**
	 * @return the sheet
	 */
	public PegasusFileComplete getSheet() {
		return this.sheet;
	}

	/**
	 * @param sheet
	 *            the sheet to set
	 */
	public void setSheet(PegasusFileComplete sheet) {
		this.sheet = sheet;
	}

}
