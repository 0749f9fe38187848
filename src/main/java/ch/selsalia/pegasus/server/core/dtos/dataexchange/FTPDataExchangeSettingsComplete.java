/*
 * Describes an FTP endpoint for data exchange: login, password, host, port, folder, a retry policy
 * and optional private-key login, on top of what DataExchangeDeleteDataSettingsComplete holds.
 * JAXB reads and writes the fields directly. Every scalar becomes an XML attribute, while the
 * password is written as an EncryptedStringComplete child element.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.util.EncryptedStringComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.FTPDataExchangeSettings")
public class FTPDataExchangeSettingsComplete extends DataExchangeDeleteDataSettingsComplete {

	@XmlAttribute
	private String loginUser;
	private EncryptedStringComplete loginPwd;

	@XmlAttribute
	private String dataExchangeURL;
	@XmlAttribute
	private Integer dataExchangePort;

	@XmlAttribute
	private String dataExchangeFolder;
	/**
	 * Has no default: timeWait and maxRetry stay null until they are set, so code reading them
	 * must treat null as unset.
	 */
	@XmlAttribute
	private Long timeWait;

	@XmlAttribute
	private Integer maxRetry;
	/**
	 * Has no default, so it reads null until set; localPrivateKeyPath is also null on a new
	 * instance.
	 */
	@XmlAttribute
	private Boolean usePrivateKeyAuth;
	@XmlAttribute
	private String localPrivateKeyPath;
	
	public FTPDataExchangeSettingsComplete() {
		super();
		// Runs after the superclass constructor, so every new instance, including those JAXB
		// creates while reading XML, starts with FTP as its protocol.
		setDataExchangeProtocol(DataTransferProtocolE.FTP);
	}

	public Boolean getUsePrivateKeyAuth() {
		return this.usePrivateKeyAuth;
	}
	
	public void setUsePrivateKeyAuth(Boolean usePrivateKeyAuth) {
		this.usePrivateKeyAuth = usePrivateKeyAuth;
	}

	public String getLocalPrivateKeyPath() {
		return this.localPrivateKeyPath;
	}
	
	public void setLocalPrivateKeyPath(String localPrivateKeyPath) {
		this.localPrivateKeyPath = localPrivateKeyPath;
	}
	
	public String getLoginUser() {
		return this.loginUser;
	}

	public void setLoginUser(String ftpUser) {
		this.loginUser = ftpUser;
	}

	public String getDataExchangeURL() {
		return this.dataExchangeURL;
	}

	public void setDataExchangeURL(String ftpURL) {
		this.dataExchangeURL = ftpURL;
	}

	public String getDataExchangeFolder() {
		return this.dataExchangeFolder;
	}

	public void setDataExchangeFolder(String ftpFolder) {
		this.dataExchangeFolder = ftpFolder;
	}

	public Integer getDataExchangePort() {
		return this.dataExchangePort;
	}

	public void setDataExchangePort(Integer ftpPort) {
		this.dataExchangePort = ftpPort;
	}

	public Long getTimeWait() {
		return this.timeWait;
	}

	public void setTimeWait(Long timeWait) {
		this.timeWait = timeWait;
	}

	public Integer getMaxRetry() {
		return this.maxRetry;
	}

	public void setMaxRetry(Integer maxRetry) {
		this.maxRetry = maxRetry;
	}

	public EncryptedStringComplete getLoginPwd() {
		return this.loginPwd;
	}

	public void setLoginPwd(EncryptedStringComplete ftpPassword) {
		this.loginPwd = ftpPassword;
	}

}
