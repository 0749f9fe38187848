/*
 * Holds file-storage settings as a data transfer object that JAXB can turn into XML and read back,
 * with @DTO pointing it at a storage settings entity type. Because access is FIELD, JAXB reads and
 * writes the private fields directly, so the plain getters and setters take no part in binding.
 * The six scalar settings become XML attributes, while the SFTP settings list and the timer
 * settings, having no annotation, are bound as nested child elements. A companion metamodel class
 * names each of these properties as a typed constant.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * The target is a fully qualified class name held in a string, so renaming or moving that entity
 * class is not caught by the compiler.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.FileStorageSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FileStorageSettingsComplete extends ADTO {

    /**
     * Both flags start as false rather than null, so an object built without the attribute reads
     * as off; the numeric settings below have no default and stay null when absent.
     */
    @XmlAttribute
    private Boolean useFileServiceInterface = false;

    @XmlAttribute
    private Boolean useSlaveServer = false;

    @XmlAttribute
    private Integer maxPercentDiskSpaceLimit;

    @XmlAttribute
    private Integer minPercentDiskSpaceLimit;

    @XmlAttribute
    private Integer transferBatchSize;

    @XmlAttribute
    private Long workingTimeInMinutes;

    /**
     * Starts as an empty list so callers can add entries without a null check; JAXB adds one entry
     * for each repeated child element.
     */
    private List<SFTPDataExchangeSettingsComplete> externalStorageSettings = new ArrayList<SFTPDataExchangeSettingsComplete>();

    private TimerServiceSettingsComplete timerServiceSettings;

    /**
     * @return the timerServiceSettings
     */
    public TimerServiceSettingsComplete getTimerServiceSettings() {
        return timerServiceSettings;
    }

    /**
     * @param timerServiceSettings
     *            the timerServiceSettings to set
     */
    public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
        this.timerServiceSettings = timerServiceSettings;
    }

    /**
     * @return the externalStorageSettings
     */
    public List<SFTPDataExchangeSettingsComplete> getExternalStorageSettings() {
        // Returns the live list rather than a copy, so changes made through it alter this object's
        // settings.
        return externalStorageSettings;
    }

    /**
     * @param externalStorageSettings
     *            the externalStorageSettings to set
     */
    public void setExternalStorageSettings(List<SFTPDataExchangeSettingsComplete> externalStorageSettings) {
        // Stores the given list reference as is; passing null replaces the empty default, and the
        // getter then returns null.
        this.externalStorageSettings = externalStorageSettings;
    }

    /**
     * @return the useFileServiceInterface
     */
    public Boolean getUseFileServiceInterface() {
        return useFileServiceInterface;
    }

    /**
     * @param useFileServiceInterface
     *            the useFileServiceInterface to set
     */
    public void setUseFileServiceInterface(Boolean useFileServiceInterface) {
        this.useFileServiceInterface = useFileServiceInterface;
    }

    /**
     * @return the transferBatchSize
     */
    public Integer getTransferBatchSize() {
        return transferBatchSize;
    }

    /**
     * @param transferBatchSize
     *            the transferBatchSize to set
     */
    public void setTransferBatchSize(Integer transferBatchSize) {
        this.transferBatchSize = transferBatchSize;
    }

    /**
     * @return the workingTimeInMinutes
     */
    public Long getWorkingTimeInMinutes() {
        return workingTimeInMinutes;
    }

    /**
     * @param workingTimeInMinutes
     *            the workingTimeInMinutes to set
     */
    public void setWorkingTimeInMinutes(Long workingTimeInMinutes) {
        this.workingTimeInMinutes = workingTimeInMinutes;
    }

    /**
     * @return the maxPercentDiskSpaceLimit
     */
    public Integer getMaxPercentDiskSpaceLimit() {
        return maxPercentDiskSpaceLimit;
    }

    /**
     * @param maxPercentDiskSpaceLimit
     *            the maxPercentDiskSpaceLimit to set
     */
    public void setMaxPercentDiskSpaceLimit(Integer maxPercentDiskSpaceLimit) {
        this.maxPercentDiskSpaceLimit = maxPercentDiskSpaceLimit;
    }

    /**
     * @return the minPercentDiskSpaceLimit
     */
    public Integer getMinPercentDiskSpaceLimit() {
        return minPercentDiskSpaceLimit;
    }

    /**
     * @param minPercentDiskSpaceLimit
     *            the minPercentDiskSpaceLimit to set
     */
    public void setMinPercentDiskSpaceLimit(Integer minPercentDiskSpaceLimit) {
        this.minPercentDiskSpaceLimit = minPercentDiskSpaceLimit;
    }

    /**
     * @return the useSlaveServer
     */
    public Boolean getUseSlaveServer() {
        return useSlaveServer;
    }

    /**
     * @param useSlaveServer the useSlaveServer to set
     */
    public void setUseSlaveServer(Boolean useSlaveServer) {
        this.useSlaveServer = useSlaveServer;
    }

}
