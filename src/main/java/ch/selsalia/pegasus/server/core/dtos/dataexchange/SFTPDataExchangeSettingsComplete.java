/*
 * Carries SFTP connection settings on top of the inherited delete-data settings: login user,
 * encrypted password, host, port, folder, retry timing and optional private-key login. It is a
 * JAXB-bindable DTO mapped to the SFTPDataExchangeSettings entity. Because access is by field,
 * JAXB reads and writes the private fields directly. The annotated fields become XML attributes,
 * while loginPwd, which has no @XmlAttribute, is written as a nested element. The getters and
 * setters only store and return the references given, with no checks, so every value may be null.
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.SFTPDataExchangeSettings")
public class SFTPDataExchangeSettingsComplete extends DataExchangeDeleteDataSettingsComplete {

    @XmlAttribute
    private String loginUser;

    private EncryptedStringComplete loginPwd;

    @XmlAttribute
    private String dataExchangeURL;

    @XmlAttribute
    private Integer dataExchangePort;

    @XmlAttribute
    private String dataExchangeFolder;

    @XmlAttribute
    private Long timeWait;

    @XmlAttribute
    private Integer maxRetry;

    /**
     * Boxed Boolean, so it may be null as well as true or false, and code reading it must handle
     * all three.
     */
    @XmlAttribute
    private Boolean usePrivateKeyAuth;

    @XmlAttribute
    private String localPrivateKeyPath;

    /**
     * JAXB and any other caller using this no-arg constructor get an object already marked with
     * the SFTP protocol, so a fresh settings object never starts without one. The value goes
     * through the inherited setter, and a later call can still change it.
     */
    public SFTPDataExchangeSettingsComplete() {
        setDataExchangeProtocol(DataTransferProtocolE.SFTP);
    }

    public Boolean getUsePrivateKeyAuth() {
        return usePrivateKeyAuth;
    }

    public void setUsePrivateKeyAuth(Boolean usePrivateKeyAuth) {
        this.usePrivateKeyAuth = usePrivateKeyAuth;
    }

    public String getLocalPrivateKeyPath() {
        return localPrivateKeyPath;
    }

    public void setLocalPrivateKeyPath(String localPrivateKeyPath) {
        this.localPrivateKeyPath = localPrivateKeyPath;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getDataExchangeURL() {
        return dataExchangeURL;
    }

    public void setDataExchangeURL(String dataExchangeURL) {
        this.dataExchangeURL = dataExchangeURL;
    }

    public String getDataExchangeFolder() {
        return dataExchangeFolder;
    }

    public void setDataExchangeFolder(String dataExchangeFolder) {
        this.dataExchangeFolder = dataExchangeFolder;
    }

    public Integer getDataExchangePort() {
        return dataExchangePort;
    }

    public void setDataExchangePort(Integer dataExchangePort) {
        this.dataExchangePort = dataExchangePort;
    }

    public Long getTimeWait() {
        return timeWait;
    }

    public void setTimeWait(Long timeWait) {
        this.timeWait = timeWait;
    }

    public Integer getMaxRetry() {
        return maxRetry;
    }

    public void setMaxRetry(Integer maxRetry) {
        this.maxRetry = maxRetry;
    }

    public EncryptedStringComplete getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(EncryptedStringComplete loginPwd) {
        this.loginPwd = loginPwd;
    }

}
