/*
 * Describes an article swap import at summary level: a name, the creating user and time, an
 * importValidity flag, a performed flag with its user and time, a file id and an ignoreOrders
 * flag. Scalars travel as XML attributes, the two users as proxy nodes, and the two timestamps
 * through SqlTimestampAdapter. The Complete subclass adds the sheet, the swap entries and a
 * description on top of these fields.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleSwapDataImport")
public class ArticleSwapDataImportLight extends ArticleSwapDataImportReference {

	@XmlAttribute
	private String name;

	/**
	 * The creating user is held as a proxy node, as is performedUser. These are the only
	 * object-valued fields at this level.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	/**
	 * Written as an element rather than an attribute. SqlTimestampAdapter converts between
	 * Timestamp and its XML form in both directions.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;

	/**
	 * All the Boolean flags here are wrappers with no default, so a newly built instance reports
	 * null for them, not false.
	 */
	@XmlAttribute
	private Boolean importValidity;

	@XmlAttribute
	private Boolean performed;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight performedUser;

	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp performedTime;

	@XmlAttribute
	private String fileId;

	@XmlAttribute
	private Boolean ignoreOrders;

	public Boolean getIgnoreOrders() {
		return ignoreOrders;
	}

	public void setIgnoreOrders(final Boolean ignoreOrders) {
		this.ignoreOrders = ignoreOrders;
	}

	public UserLight getCreationUser() {
		return creationUser;
	}

	public void setCreationUser(final UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(final Timestamp creationTime) {
		this.creationTime = creationTime;
	}

	public Boolean getImportValidity() {
		return importValidity;
	}

	public void setImportValidity(final Boolean importValidity) {
		this.importValidity = importValidity;
	}

	public Boolean getPerformed() {
		return performed;
	}

	public void setPerformed(final Boolean performed) {
		this.performed = performed;
	}

	public UserLight getPerformedUser() {
		return performedUser;
	}

	public void setPerformedUser(final UserLight performedUser) {
		this.performedUser = performedUser;
	}

	public Timestamp getPerformedTime() {
		return performedTime;
	}

	public void setPerformedTime(final Timestamp performedTime) {
		this.performedTime = performedTime;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(final String fileId) {
		this.fileId = fileId;
	}

}
