/*
 * Carries one import of transaction data for a location: the source sheet file, who created it and
 * when, and the delivery date. Two flags record whether the import was valid and whether checkout
 * was done. JAXB binds the fields directly: the two dates become renamed elements and the two
 * flags become attributes. The accessors only assign and return, with no checks, so any field may
 * be null.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionDataImport")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RetailInMotionDataImportLight extends RetailInMotionDataImportReference {

	private PegasusFileComplete sheet;

	/**
	 * Unlike the daily reporting export, the user field here has no PROXYNODE mode; in this class
	 * it sits on location.
	 */
	private UserLight creationUser;

	/**
	 * Written as element retailInMotionCreationTime instead of the field name, while the metamodel
	 * still calls it creationTime. The adapter converts the Timestamp.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	@XmlElement(name = "retailInMotionCreationTime")
	private Timestamp creationTime;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private LocationComplete location;

	/**
	 * Uses SqlDateAdapter rather than the timestamp adapter because the field is a java.sql.Date.
	 * Its element is renamed to retailInMotionDeliveryDate.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	@XmlElement(name = "retailInMotionDeliveryDate")
	private Date deliveryDate;

	/**
	 * A boxed Boolean, so it may be null as well as true or false. JAXB leaves a null attribute
	 * out of the XML.
	 */
	@XmlAttribute
	private Boolean importValidity;

	/**
	 * Also a boxed attribute; nothing here links it to importValidity, so any mix of the two
	 * values can be set.
	 */
	@XmlAttribute
	private Boolean checkoutPerformed;

	public Boolean getCheckoutPerformed() {
		return this.checkoutPerformed;
	}

	public void setCheckoutPerformed(Boolean checkoutPerformed) {
		this.checkoutPerformed = checkoutPerformed;
	}

	/**
	 * @return the creationUser
	 */
	public UserLight getCreationUser() {
		return this.creationUser;
	}

	/**
	 * @param creationUser the creationUser to set
	 */
	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	/**
	 * @return the creationTime
	 */
	public Timestamp getCreationTime() {
		return this.creationTime;
	}

	/**
	 * @param timestamp the creationTime to set
	 */
	public void setCreationTime(Timestamp timestamp) {
		this.creationTime = timestamp;
	}

	/**
	 * @return the sheet
	 */
	public PegasusFileComplete getSheet() {
		return this.sheet;
	}

	/**
	 * @param sheet the sheet to set
	 */
	public void setSheet(PegasusFileComplete sheet) {
		this.sheet = sheet;
	}

	/**
	 * @return the if the import was valid or not
	 */
	public Boolean getImportValidity() {
		return this.importValidity;
	}

	/**
	 * @param importValidity the flag if the import was valid or not
	 */
	public void setImportValidity(Boolean importValidity) {
		this.importValidity = importValidity;
	}

	/**
	 * @return the location
	 */
	public LocationComplete getLocation() {
		return this.location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(LocationComplete location) {
		this.location = location;
	}

	/**
	 * @return the deliveryDate
	 */
	public Date getDeliveryDate() {
		return this.deliveryDate;
	}

	/**
	 * @param deliveryDate the deliveryDate to set
	 */
	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
}
