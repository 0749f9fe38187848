/*
 * Describes a label layout: its name, description, and active and approved flags, the report files
 * it uses, and who last changed or approved it and when. It extends ADeletableDTO and maps, per
 * its @DTO target, to the LabelLayout entity, and JAXB marshals it to XML through field access.
 * Plain values travel as attributes, while the two file references and the two timestamps become
 * child elements, with the timestamps passing through SqlTimestampAdapter. The two user references
 * stay out of the XML, and the local file stays out of both XML and Java serialization.
 */
package ch.selsalia.pegasus.server.core.dtos.label;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.ADeletableDTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.File;
import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.label.LabelLayout")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class LabelLayoutComplete extends ADeletableDTO {

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String description;

	@XmlAttribute
	private Boolean active;

	@IgnoreField
	private transient File localFile;

	private ReportFileComplete reportFile;

	private PegasusFileComplete sourceReportFile;

	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private UserLight updateUser;

	/**
	 * Written as a child element whose text SqlTimestampAdapter produces and parses; like the
	 * other audit fields, it is readonly for the DTO layer.
	 */
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp updateTime;

	/**
	 * Unlike lastApprovedTime and lastApprovedUser, this flag is not readonly, so it can be set
	 * from the DTO side.
	 */
	@XmlAttribute
	private Boolean approved;

	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastApprovedTime;

	/**
	 * Handled the same way as updateUser: it is readonly, uses PROXYNODE mode, and is left out of
	 * the XML.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private UserLight lastApprovedUser;

	/**
	 * Because a second constructor exists, Java supplies no default one, so this explicit
	 * no-argument constructor is what lets JAXB create the instance before filling its fields.
	 */
	public LabelLayoutComplete() {

	}

	/**
	 * Passes the id to the ADeletableDTO constructor and leaves every field declared here null.
	 */
	public LabelLayoutComplete(Long id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public File getLocalFile() {
		return localFile;
	}

	public void setLocalFile(File localFile) {
		this.localFile = localFile;
	}

	public ReportFileComplete getReportFile() {
		return reportFile;
	}

	public void setReportFile(ReportFileComplete reportFile) {
		this.reportFile = reportFile;
	}

	public PegasusFileComplete getSourceReportFile() {
		return sourceReportFile;
	}

	public void setSourceReportFile(PegasusFileComplete sourceReportFile) {
		this.sourceReportFile = sourceReportFile;
	}

	public UserLight getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(UserLight updateUser) {
		this.updateUser = updateUser;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Timestamp updateTime) {
		this.updateTime = updateTime;
	}

	public Boolean getApproved() {
		return approved;
	}

	public void setApproved(Boolean approved) {
		this.approved = approved;
	}

	public Timestamp getLastApprovedTime() {
		return lastApprovedTime;
	}

	public void setLastApprovedTime(Timestamp lastApprovedTime) {
		this.lastApprovedTime = lastApprovedTime;
	}

	public UserLight getLastApprovedUser() {
		return lastApprovedUser;
	}

	public void setLastApprovedUser(UserLight lastApprovedUser) {
		this.lastApprovedUser = lastApprovedUser;
	}
}
