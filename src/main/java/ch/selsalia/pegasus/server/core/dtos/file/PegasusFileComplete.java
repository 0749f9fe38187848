/*
 * Transfer object for a stored file: its remote location, category, name, suffix, description,
 * version, timestamps and uploading user. DTO annotations map it to the PegasusFile entity and
 * register ReportFileComplete as a subtype. JAXB binds the fields directly, and most simple values
 * are written as XML attributes. The uploading user is kept out of the XML. The marshal callback
 * flattens it into uploadUserName, so XML readers see a display name instead of a user object.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.File;
import java.net.URI;
import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.PegasusFile")
@DTOImplementations(ReportFileComplete.class)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PegasusFileComplete extends ADTO {
	
	/**
	 * Mapped to the entity's remoteURI. It is read-only on the DTO side and must be neither null
	 * nor empty.
	 */
	@DTOField(target = "remoteURI", readonly = true, nullable = false, empty = false)
	private URI uri;
	
	@XmlAttribute
	private String description;
	
	@DTOField(nullable = false)
	private FileCategoryE category;
	
	@XmlAttribute
	private String fileSuffix;
	
	@XmlAttribute
	private String fileName;
	
	/**
	 * Excluded from DTO mapping. Because the field is transient, field-based JAXB binding also
	 * skips it.
	 */
	@IgnoreField
	private transient File localFile;
	
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp uploadTime;
	
	/**
	 * Sent as a proxy node and hidden from XML, with uploadUserName carrying its printable form
	 * instead.
	 */
	@DTOField(readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private UserLight uploadUser;
	
	/**
	 * Not mapped to the entity. It stays null until beforeMarshal or the setter fills it.
	 */
	@IgnoreField
	@XmlAttribute
	private String uploadUserName;
	
	@XmlAttribute
	private String fileVersion;
	
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationTime;
	
	public PegasusFileComplete(Long id) {
		super(id);
	}
	
	public PegasusFileComplete() {
		super();
	}
	
	public URI getUri() {
		return uri;
	}
	
	public void setUri(URI uri) {
		this.uri = uri;
	}
	
	public FileCategoryE getCategory() {
		return category;
	}
	
	public void setCategory(FileCategoryE category) {
		this.category = category;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Returns null rather than an empty string when no URI is set.
	 */
	@Override
	public String toString() {
		return (uri == null) ? null : uri.toString();
	}
	
	public File getLocalFile() {
		return localFile;
	}
	
	public void setLocalFile(File localFile) {
		this.localFile = localFile;
	}
	
	public String getFileSuffix() {
		return fileSuffix;
	}
	
	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public Timestamp getUploadTime() {
		return uploadTime;
	}
	
	public void setUploadTime(Timestamp uploadTime) {
		this.uploadTime = uploadTime;
	}
	
	public UserLight getUploadUser() {
		return uploadUser;
	}
	
	public void setUploadUser(UserLight uploadUser) {
		this.uploadUser = uploadUser;
	}
	
	public String getFileVersion() {
		return fileVersion;
	}
	
	public void setFileVersion(String fileVersion) {
		this.fileVersion = fileVersion;
	}
	
	public Timestamp getCreationTime() {
		return creationTime;
	}
	
	public void setCreationTime(Timestamp creationTime) {
		this.creationTime = creationTime;
	}
	
	
	public String getUploadUserName() {
		return uploadUserName;
	}

	
	public void setUploadUserName(String uploadUserName) {
		this.uploadUserName = uploadUserName;
	}
	
	//Transform the uploadUser to a nice string
	public void beforeMarshal(Marshaller m) {
		// JAXB calls this just before writing the object. When there is no upload user, any
		// earlier uploadUserName is left unchanged.
		if(uploadUser != null) {
			this.uploadUserName = this.uploadUser.getUserName();
			// The full name replaces the login name only when both parts are non-blank. For
			// example, first name "A" and last name "B" give "A B", while a blank last name keeps
			// the user name.
			if(!StringUtil.isBlank(uploadUser.getContact().getFirstName()) && !StringUtil.isBlank(uploadUser.getContact().getLastName())) {
				this.uploadUserName = this.uploadUser.getContact().getFirstName() + " " + this.uploadUser.getContact().getLastName();
			}
		}
	}
	
}
