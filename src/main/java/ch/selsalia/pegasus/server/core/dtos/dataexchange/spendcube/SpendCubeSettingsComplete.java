/*
 * Carries the spend cube transfer configuration: on/off and automatic-transfer flags, output
 * options, codes for the exported data, a last-transfer time and notification recipients. It also
 * carries the nested mappings, SFTP exchange settings and timer settings. The scalar settings
 * marshal as XML attributes, while the timestamp, the lists and the timer settings marshal as
 * child elements. The accessors store and return references as given, with no copying or
 * validation.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.spendcube;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SFTPDataExchangeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.SkypexMappingComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.gategourmet.SpendCubeSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SpendCubeSettingsComplete extends ADTO {

	/**
	 * Fixes the serialization version of this class, so Java serialization does not compute one
	 * from its structure.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The flags are Boolean wrappers, so each can be true, false or null; callers that unbox them
	 * must handle null first.
	 */
	@XmlAttribute
	private Boolean useSpendCube;

	@XmlAttribute
	private Boolean autoTransfer;

	@XmlAttribute
	private Boolean withHeader;

	/**
	 * Together with hfmCode and companyCode, this is stored as free text with no format check
	 * here.
	 */
	@XmlAttribute
	private String warehouseName;

	@XmlAttribute
	private String hfmCode;

	@XmlAttribute
	private String companyCode;

	@XmlAttribute
	private Boolean includeInvoices;

	@XmlAttribute
	private Boolean ignoreDeletedItems;

	/**
	 * Unlike the other scalars it has no XmlAttribute, so it marshals as an element through
	 * SqlTimestampAdapter.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp lastTransfer;

	/**
	 * All recipients sit in one String, so any splitting into single addresses happens where it is
	 * read.
	 */
	@XmlAttribute
	private String notificationAddresses;

	/**
	 * Starts as an empty ArrayList, so a new instance returns a non-null list until setMapping
	 * replaces it, which may be with null.
	 */
	private List<SkypexMappingComplete> mapping = new ArrayList<SkypexMappingComplete>();

	/**
	 * Starts empty like mapping; it holds a List, so more than one SFTP setting can be attached.
	 */
	private List<SFTPDataExchangeSettingsComplete> dataExchangeSettings = new ArrayList<SFTPDataExchangeSettingsComplete>();

	/**
	 * Not initialised, so it stays null until it is set.
	 */
	private TimerServiceSettingsComplete timerServiceSettings;

	/**
	 * @return the companyCode
	 */
	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * @param companyCode
	 *            the companyCode to set
	 */
	public void setCompanyCode(final String companyCode) {
		this.companyCode = companyCode;
	}

	/**
	 * @return the notificationAddresses
	 */
	public String getNotificationAddresses() {
		return notificationAddresses;
	}

	/**
	 * @param notificationAddresses
	 *            the notificationAddresses to set
	 */
	public void setNotificationAddresses(final String notificationAddresses) {
		this.notificationAddresses = notificationAddresses;
	}

	/**
	 * @return the mapping
	 */
	public List<SkypexMappingComplete> getMapping() {
		// Returns the live list, so adding or removing entries changes this DTO directly.
		return mapping;
	}

	/**
	 * @param mapping
	 *            the mapping to set
	 */
	public void setMapping(final List<SkypexMappingComplete> mapping) {
		// Stores the caller's list reference rather than copying entries into the existing list.
		this.mapping = mapping;
	}

	/**
	 * @return the useSpendCube
	 */
	public Boolean getUseSpendCube() {
		return useSpendCube;
	}

	/**
	 * @param useSpendCube
	 *            the useSpendCube to set
	 */
	public void setUseSpendCube(final Boolean useSpendCube) {
		this.useSpendCube = useSpendCube;
	}

	/**
	 * @return the autoTransfer
	 */
	public Boolean getAutoTransfer() {
		return autoTransfer;
	}

	/**
	 * @param autoTransfer
	 *            the autoTransfer to set
	 */
	public void setAutoTransfer(final Boolean autoTransfer) {
		this.autoTransfer = autoTransfer;
	}

	/**
	 * @return the lastTransfer
	 */
	public Timestamp getLastTransfer() {
		return lastTransfer;
	}

	/**
	 * @param lastTransfer
	 *            the lastTransfer to set
	 */
	public void setLastTransfer(final Timestamp lastTransfer) {
		this.lastTransfer = lastTransfer;
	}

	/**
	 * @return the dataExchangeSettings
	 */
	public List<SFTPDataExchangeSettingsComplete> getDataExchangeSettings() {
		// Returns the live list, as getMapping does.
		return dataExchangeSettings;
	}

	/**
	 * @param dataExchangeSettings
	 *            the dataExchangeSettings to set
	 */
	public void setDataExchangeSettings(final List<SFTPDataExchangeSettingsComplete> dataExchangeSettings) {
		this.dataExchangeSettings = dataExchangeSettings;
	}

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
	public void setTimerServiceSettings(final TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	/**
	 * @return the withHeader
	 */
	public Boolean getWithHeader() {
		return withHeader;
	}

	/**
	 * @param withHeader
	 *            the withHeader to set
	 */
	public void setWithHeader(final Boolean withHeader) {
		this.withHeader = withHeader;
	}

	/**
	 * @return the warehouseName
	 */
	public String getWarehouseName() {
		return warehouseName;
	}

	/**
	 * @param warehouseName
	 *            the warehouseName to set
	 */
	public void setWarehouseName(final String warehouseName) {
		this.warehouseName = warehouseName;
	}

	/**
	 * @return the hfmCode
	 */
	public String getHfmCode() {
		return hfmCode;
	}

	/**
	 * @param hfmCode
	 *            the hfmCode to set
	 */
	public void setHfmCode(final String hfmCode) {
		this.hfmCode = hfmCode;
	}

	/**
	 * @return the includeInvoices
	 */
	public Boolean getIncludeInvoices() {
		return includeInvoices;
	}

	/**
	 * @param includeInvoices
	 *            the includeInvoices to set
	 */
	public void setIncludeInvoices(final Boolean includeInvoices) {
		this.includeInvoices = includeInvoices;
	}

	/**
	 * @return the ignoreDeletedItems
	 */
	public Boolean getIgnoreDeletedItems() {
		return ignoreDeletedItems;
	}

	/**
	 * @param ignoreDeletedItems
	 *            the ignoreDeletedItems to set
	 */
	public void setIgnoreDeletedItems(final Boolean ignoreDeletedItems) {
		this.ignoreDeletedItems = ignoreDeletedItems;
	}

}
