/*
 * Describes one incident notification for transfer and XML binding: an address, a timestamp, an
 * internal cost center and a message text. Address and message are XML attributes, the date passes
 * through SqlTimestampAdapter, and the department is a nested element. The accessors store and
 * return values unchanged.
 */
package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentNotification")
public class IncidentNotificationComplete extends ADTO {

	@XmlAttribute
	private String notificationAddress;

	/**
	 * Uses SqlTimestampAdapter like the timestamp fields of IncidentLogLight, so the value is
	 * bound through the same conversion.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp notificationDate;

	/**
	 * Typed as InternalCostCenterComplete, a different type from the CostCenterComplete used for
	 * causingDepartment in IncidentLogLight.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private InternalCostCenterComplete department;

	@XmlAttribute
	private String message;

	public String getNotificationAddress() {
		return this.notificationAddress;
	}

	public void setNotificationAddress(String notificationAddress) {
		this.notificationAddress = notificationAddress;
	}

	public Timestamp getNotificationDate() {
		return this.notificationDate;
	}

	public void setNotificationDate(Timestamp notificationDate) {
		this.notificationDate = notificationDate;
	}

	public InternalCostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(InternalCostCenterComplete department) {
		this.department = department;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
