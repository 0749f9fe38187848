/*
 * Holds the summary data of a manual purchase order preview: number, name, comment, creation and
 * ordering times, the users involved, its state and its order location. It sits between
 * ManualPurchaseOrderPreviewReference and ManualPurchaseOrderPreviewComplete in an inheritance
 * chain where all three map to the same entity, each adding detail. JAXB reads the fields
 * directly. Only number, name and comment are XML attributes; everything else becomes a child
 * element. The accessors are plain reads and assignments with no validation.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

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
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.ManualPurchaseOrderPreview")
public class ManualPurchaseOrderPreviewLight extends ManualPurchaseOrderPreviewReference {

	/**
	 * This is a wrapper Integer, so number may be null, and unboxing it into an int without a
	 * check throws NullPointerException.
	 */
	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	@XmlAttribute
	private String comment;

	/**
	 * The adapter handles the XML form of this java.sql.Timestamp; ordersCreatedAt uses the same
	 * adapter.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp creationDate;

	/**
	 * createdForDate is a java.sql.Date with its own SqlDateAdapter, separate from the Timestamp
	 * adapter used by the two time fields.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date createdForDate;

	/**
	 * creationUser, ordersCreatedUser and orderLocation are all PROXYNODE object references rather
	 * than plain ids.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight ordersCreatedUser;

	/**
	 * orderState has no annotations at all, yet under FIELD access JAXB still maps it, as a child
	 * element.
	 */
	private PurchaseOrderPreviewStateE orderState;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private LocationComplete orderLocation;

	/**
	 * ordersCreatedAt and ordersCreatedUser are stored apart from creationDate and creationUser.
	 * The DTO holds both pairs, and nothing here keeps them consistent with each other.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp ordersCreatedAt;

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public Date getCreatedForDate() {
		return this.createdForDate;
	}

	public void setCreatedForDate(Date createdForDate) {
		this.createdForDate = createdForDate;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getOrdersCreatedAt() {
		return this.ordersCreatedAt;
	}

	public void setOrdersCreatedAt(Timestamp ordersCreatedAt) {
		this.ordersCreatedAt = ordersCreatedAt;
	}

	public UserLight getOrdersCreatedUser() {
		return this.ordersCreatedUser;
	}

	public void setOrdersCreatedUser(UserLight ordersCreatedUser) {
		this.ordersCreatedUser = ordersCreatedUser;
	}

	public String getComment() {
		return this.comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public PurchaseOrderPreviewStateE getOrderState() {
		return this.orderState;
	}

	public void setOrderState(PurchaseOrderPreviewStateE orderState) {
		this.orderState = orderState;
	}

	public LocationComplete getOrderLocation() {
		return this.orderLocation;
	}

	public void setOrderLocation(LocationComplete orderLocation) {
		this.orderLocation = orderLocation;
	}

}
