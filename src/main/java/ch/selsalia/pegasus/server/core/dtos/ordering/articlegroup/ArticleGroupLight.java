/*
 * Carries the light view of an article group on top of ArticleGroupReference. Number, name,
 * notification address and the in-use flag are XML attributes. The validity period and the
 * creating user are nested elements, and the creation time is converted through
 * SqlTimestampAdapter.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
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

/**
 * Light form of an article group: number, name, validity and creation data.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.articlegroup.ArticleGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleGroupLight extends ArticleGroupReference {

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private PeriodComplete validity;

	@XmlAttribute
	private String notificationAddress;

	/**
	 * A boxed Boolean with no default, so null is possible as well as true and false.
	 */
	@XmlAttribute
	private Boolean inUse;

	/**
	 * Also a nested element rather than an attribute, and null until set.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	/**
	 * The java.sql.Timestamp is not written as is; JAXB converts it through SqlTimestampAdapter
	 * both when writing and when reading XML.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	public ArticleGroupLight() {
	}

	/**
	 * Passes the id to the ArticleGroupReference constructor, leaving every field declared in this
	 * class null.
	 */
	public ArticleGroupLight(Long id) {
		super(id);
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PeriodComplete getValidity() {
		return this.validity;
	}

	public void setValidity(PeriodComplete validity) {
		this.validity = validity;
	}

	public String getNotificationAddress() {
		return this.notificationAddress;
	}

	public void setNotificationAddress(String notificationAddress) {
		this.notificationAddress = notificationAddress;
	}

	public Boolean getInUse() {
		return this.inUse;
	}

	public void setInUse(Boolean inUse) {
		this.inUse = inUse;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}
}
