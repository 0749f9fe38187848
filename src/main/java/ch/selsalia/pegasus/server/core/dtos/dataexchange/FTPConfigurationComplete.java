/*
 * Holds the connection settings of an FTP server used by a data exchange: the identifying name,
 * user, password, URL, port and folder. Every field is written as an XML attribute, and the DTO
 * annotation maps the object to the FTPConfiguration entity. Setters store values as given, with
 * no checks on format or range.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Connection settings of an FTP server used by a data exchange.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.FTPConfiguration")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FTPConfigurationComplete extends ADTO {

	/**
	 * The name this configuration is known by; nothing here requires it to be set or unique.
	 */
	@XmlAttribute
	private String identifierName;

	@XmlAttribute
	private String ftpUser;

	@XmlAttribute
	private String ftpPassword;

	@XmlAttribute
	private String ftpURL;

	/**
	 * A boxed Integer, so a configuration with no port set reads null rather than 0, and callers
	 * that unbox it must check for null first.
	 */
	@XmlAttribute
	private Integer ftpPort;

	@XmlAttribute
	private String ftpFolder;

	/**
	 * JAXB creates instances through this no-argument constructor, leaving every setting null.
	 */
	public FTPConfigurationComplete() {
	}

	/**
	 * Only the id goes to ADTO; all connection settings stay null until set.
	 */
	public FTPConfigurationComplete(Long id) {
		super(id);
	}

	public String getIdentifierName() {
		return this.identifierName;
	}

	public void setIdentifierName(String identifierName) {
		this.identifierName = identifierName;
	}

	public String getFtpUser() {
		return this.ftpUser;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}

	public String getFtpPassword() {
		return this.ftpPassword;
	}

	public void setFtpPassword(String ftpPassword) {
		this.ftpPassword = ftpPassword;
	}

	public String getFtpURL() {
		return this.ftpURL;
	}

	public void setFtpURL(String ftpURL) {
		this.ftpURL = ftpURL;
	}

	public Integer getFtpPort() {
		return this.ftpPort;
	}

	public void setFtpPort(Integer ftpPort) {
		this.ftpPort = ftpPort;
	}

	public String getFtpFolder() {
		return this.ftpFolder;
	}

	public void setFtpFolder(String ftpFolder) {
		this.ftpFolder = ftpFolder;
	}
}
