/*
 * Carries one spend cube export record between server and client: which kind of data was exported,
 * when, by whom, and the file it produced. JAXB reads and writes the fields directly, so the
 * getters and setters have no effect on the XML form. Every accessor is a plain read or write with
 * no checks, so any field may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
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

/**
 * The target is a plain string naming the entity class, so the compiler won't catch a rename or
 * move of that entity.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.gategourmet.SpendCubeData")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SpendCubeDataComplete extends ADTO {

	private SpendCubeTypeE dataType;

	/**
	 * JAXB converts the Timestamp through SqlTimestampAdapter instead of binding
	 * java.sql.Timestamp itself.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp exportDate;

	/**
	 * Only the user reference is flagged PROXYNODE; the file reference carries no node mode.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight exportUser;

	/**
	 * Holds the full file DTO, not a light one.
	 */
	private PegasusFileComplete referencedFile;

	/**
	 * @return the dataType
	 */
	public SpendCubeTypeE getDataType() {
		return dataType;
	}

	/**
	 * @param dataType
	 *            the dataType to set
	 */
	public void setDataType(final SpendCubeTypeE dataType) {
		this.dataType = dataType;
	}

	/**
	 * @return the exportDate
	 */
	public Timestamp getExportDate() {
		return exportDate;
	}

	/**
	 * @param exportDate
	 *            the exportDate to set
	 */
	public void setExportDate(final Timestamp exportDate) {
		this.exportDate = exportDate;
	}

	/**
	 * @return the exportUser
	 */
	public UserLight getExportUser() {
		return exportUser;
	}

	/**
	 * @param exportUser
	 *            the exportUser to set
	 */
	public void setExportUser(final UserLight exportUser) {
		this.exportUser = exportUser;
	}

	/**
	 * @return the referencedFile
	 */
	public PegasusFileComplete getReferencedFile() {
		return referencedFile;
	}

	/**
	 * @param referencedFile
	 *            the referencedFile to set
	 */
	public void setReferencedFile(final PegasusFileComplete referencedFile) {
		this.referencedFile = referencedFile;
	}

}
