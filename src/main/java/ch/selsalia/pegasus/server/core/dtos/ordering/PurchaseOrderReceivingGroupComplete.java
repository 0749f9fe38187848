/*
 * Carries one receiving group of a purchase order between server and client, serialized by JAXB
 * through direct field access. The group holds its check-ins, customs documents, document scan,
 * creating user and creation time. The link back to the owning order is kept out of the XML and
 * restored by the afterUnmarshal callback when the group is read inside a PurchaseOrderLight. The
 * @DTO target names the entity this object is mapped to.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.transaction.PurchaseOrderAcceptationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.PurchaseOrderReceivingGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseOrderReceivingGroupComplete extends ADTO {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private PurchaseOrderLight order;

	/**
	 * Starts as an empty list, so a new object returns a usable list from getCheckins; passing
	 * null to the setter replaces it with null.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<PurchaseOrderAcceptationComplete> checkins = new ArrayList<>();

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
	private List<CustomsDocumentComplete> customsDocuments = new ArrayList<>();

	/**
	 * Converted to and from its XML text form by SqlTimestampAdapter rather than by JAXB's default
	 * handling.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private DocumentScanComplete documentScan;

	/**
	 * Written as an XML attribute; as a Boolean it may be null, and JAXB then leaves the attribute
	 * out, which is distinct from false.
	 */
	@XmlAttribute
	private Boolean mobileGeneratedGroup;

	public Boolean getMobileGeneratedGroup() {
		return this.mobileGeneratedGroup;
	}

	public void setMobileGeneratedGroup(final Boolean mobileGeneratedGroup) {
		this.mobileGeneratedGroup = mobileGeneratedGroup;
	}

	public PurchaseOrderLight getOrder() {
		return this.order;
	}

	public void setOrder(final PurchaseOrderLight order) {
		this.order = order;
	}

	public List<PurchaseOrderAcceptationComplete> getCheckins() {
		return this.checkins;
	}

	public void setCheckins(final List<PurchaseOrderAcceptationComplete> checkins) {
		this.checkins = checkins;
	}

	public List<CustomsDocumentComplete> getCustomsDocuments() {
		return this.customsDocuments;
	}

	public void setCustomsDocuments(final List<CustomsDocumentComplete> customsDocuments) {
		this.customsDocuments = customsDocuments;
	}

	public Timestamp getCreationDate() {
		return this.creationDate;
	}

	public void setCreationDate(final Timestamp date) {
		this.creationDate = date;
	}

	public UserLight getCreationUser() {
		return this.creationUser;
	}

	public void setCreationUser(final UserLight creationUser) {
		this.creationUser = creationUser;
	}

	/**
	 * JAXB invokes this callback after reading the object and passes the enclosing object as
	 * parent. When the group was read inside a PurchaseOrderLight, that parent becomes the order,
	 * restoring the link the XML does not carry. For a root-level group or any other parent type
	 * the instanceof test fails, so order keeps whatever value it had, normally null.
	 */
	public void afterUnmarshal(final Unmarshaller u, final Object parent) {
		if (parent instanceof PurchaseOrderLight) {
			this.order = (PurchaseOrderLight) parent;
		}
	}

	public DocumentScanComplete getDocumentScan() {
		return this.documentScan;
	}

	public void setDocumentScan(final DocumentScanComplete documentScan) {
		this.documentScan = documentScan;
	}

}
