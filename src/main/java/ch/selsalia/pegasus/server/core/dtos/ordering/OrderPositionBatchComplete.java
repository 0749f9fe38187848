/*
 * A JAXB DTO mapped to the RequisitionOrderPositionBatch entity that carries a batch type, a
 * read-only quantity and charge, and a link to its owning requisition order position. The link is
 * XmlTransient, so it is never written to XML. When the batch is read as a child of a
 * RequisitionOrderPositionComplete, afterUnmarshal sets the link from the enclosing element.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
        target = "ch.selsalia.pegasus.server.core.entities.ordering.RequisitionOrderPositionBatch"
)
public class OrderPositionBatchComplete extends ADTO {

    /**
     * Marked with IgnoreField rather than DTOField, unlike the other three fields here, although
     * it keeps readonly = true.
     */
    @IgnoreField(
            readonly = true
    )
    private OrderPositionBatchTypeE type;

    @DTOField(
            readonly = true
    )
    private StoreQuantityComplete quantity;

    @DTOField(
            readonly = true
    )
    @ClientLogicNodeMode(
            type = ClientLogicNodeModes.PROXYNODE
    )
    private ArticleChargeLight charge;
    
    /**
     * Left out of XML output. After unmarshalling it holds a value only if afterUnmarshal found a
     * RequisitionOrderPositionComplete parent, so a batch read as a root element keeps null here.
     */
    @DTOField(
    		readonly = true
    )
    @ClientLogicNodeMode(
    		type = ClientLogicNodeModes.PROXYNODE
    )
    @XmlTransient
    private RequisitionOrderPositionComplete orderPosition;

    public OrderPositionBatchTypeE getType() {
        return type;
    }

    public void setType(
            final OrderPositionBatchTypeE type) {
        this.type = type;
    }

    public StoreQuantityComplete getQuantity() {
        return quantity;
    }

    public void setQuantity(
            final StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

    public ArticleChargeLight getCharge() {
        return charge;
    }

    public void setCharge(
            final ArticleChargeLight charge) {
        this.charge = charge;
    }

	public RequisitionOrderPositionComplete getOrderPosition() {
		return orderPosition;
	}

	public void setOrderPosition(
			RequisitionOrderPositionComplete orderPosition) {
		this.orderPosition = orderPosition;
	}
	
	/**
	 * JAXB calls this callback after the object is filled, passing the enclosing object as parent.
	 * When parent is null or of any other type, instanceof is false and orderPosition keeps its
	 * current value.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (parent instanceof RequisitionOrderPositionComplete) {
			this.orderPosition = (RequisitionOrderPositionComplete) parent;
		}		
	}
	
	

}
