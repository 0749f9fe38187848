/*
 * Master-data transfer object that configures how a report is used. It holds the report type, the
 * report file, an optional location and a configuration type, plus display flags and a label
 * limit. It maps to the ReportConfiguration entity and inherits its master-data fields from
 * AMasterDataComplete. JAXB binds the fields directly, writing scalar settings as XML attributes.
 */
package ch.selsalia.pegasus.server.core.dtos.file;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.file.ReportConfiguration")
public class ReportConfigurationComplete extends AMasterDataComplete {
	
	/**
	 * Sent as a proxy node, like location and type below.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ReportTypeE reportType;
	
	/**
	 * showDefault and showReport start as false on a new instance, while hideReport and
	 * maxLabelEntries start as null. A setter can still store null in any of them.
	 */
	@XmlAttribute
	private Boolean showDefault = false;
	
	@XmlAttribute
	private Integer maxLabelEntries;
	
	/**
	 * Has no XML annotation, so field access marshals it as a nested element that holds the whole
	 * report file.
	 */
	private ReportFileComplete reportFile;
	
	@XmlAttribute
	private Boolean hideReport;
	
	@XmlAttribute
	private String originReportName;
	
	@XmlAttribute
	private Boolean showReport = false;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private LocationComplete location;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ReportConfigurationTypeE type;
	
	
	public ReportTypeE getReportType() {
		return reportType;
	}
	
	public void setReportType(ReportTypeE reportType) {
		this.reportType = reportType;
	}
	
	public Boolean getShowDefault() {
		return showDefault;
	}
	
	
	public void setShowDefault(Boolean showDefault) {
		this.showDefault = showDefault;
	}
	
	
	public Integer getMaxLabelEntries() {
		return maxLabelEntries;
	}
	
	public void setMaxLabelEntries(Integer maxLabelEntries) {
		this.maxLabelEntries = maxLabelEntries;
	}
	
	public ReportFileComplete getReportFile() {
		return reportFile;
	}
	
	public void setReportFile(ReportFileComplete reportFile) {
		this.reportFile = reportFile;
	}
	
	public String getOriginReportName() {
		return originReportName;
	}
	
	public void setOriginReportName(String originReportName) {
		this.originReportName = originReportName;
	}
	
	public Boolean getShowReport() {
		return showReport;
	}
	
	public void setShowReport(Boolean showReport) {
		this.showReport = showReport;
	}
	
	public LocationComplete getLocation() {
		return location;
	}
	
	
	public void setLocation(LocationComplete location) {
		this.location = location;
	}
	
	public ReportConfigurationTypeE getType() {
		return type;
	}
	
	
	public void setType(ReportConfigurationTypeE type) {
		this.type = type;
	}
	
	public Boolean getHideReport() {
		return hideReport;
	}
	
	public void setHideReport(Boolean hideReport) {
		this.hideReport = hideReport;
	}
	
}
