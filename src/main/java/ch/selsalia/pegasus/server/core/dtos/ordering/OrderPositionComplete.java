/*
 * Abstract JAXB DTO for an order position, mapped to the OrderPosition entity, with purchase and
 * requisition positions as its concrete subtypes for both DTO mapping and JAXB. It holds the
 * article, ordered quantity, state and sequence number as mapped fields. The prepared, delivered
 * and rejected amounts are excluded by IgnoreField. comment and useCommentAsName are XML
 * attributes that carry no DTO annotation.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
        target = "ch.selsalia.pegasus.server.core.entities.ordering.OrderPosition"
)
@DTOImplementations(
        {
                PurchaseOrderPositionComplete.class,
                RequisitionOrderPositionComplete.class
        }
)
@XmlSeeAlso({ PurchaseOrderPositionComplete.class, RequisitionOrderPositionComplete.class })
public abstract class OrderPositionComplete extends ADTO {

    // Required and flagged updatable = false, so the article is expected once the position is
    // created and not changed afterwards.
    @DTOField(
            nullable = false,
            updatable = false
    )
    @ClientLogicNodeMode(
            type = ClientLogicNodeModes.PROXYNODE
    )
    private BasicArticleLight article;
    
    
    @DTOField(
            nullable = false
    )
    private StoreQuantityComplete quantity;

	// Every new instance starts as PLACED. DTOField marks the state read-only and non-nullable.
	@DTOField(
            readonly = true,
            nullable = false
    )
    private OrderStateE state = OrderStateE.PLACED;

	// Written as an XML attribute. The Integer starts as null although DTOField marks it
	// non-nullable, so a value is expected before mapping.
	@DTOField(
            nullable = false
    )
    @XmlAttribute
    private Integer sequenceNumber;

    // IgnoreField excludes the three amount fields from DTO mapping. They have no XmlAttribute, so
    // under FIELD access JAXB writes them as child elements.
    @IgnoreField()
    private StoreQuantityComplete preparedAmount;

    @IgnoreField()
    private StoreQuantityComplete deliveredAmount;

    @IgnoreField()
    private StoreQuantityComplete rejectedAmount;

    // A wrapper Boolean that can be null as well as true or false. Like comment, it is written as
    // an XML attribute.
    @XmlAttribute
    private Boolean useCommentAsName;

    @XmlAttribute
    private String comment;
    
	public String getComment() {
		return comment;
	}

	
	
	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setUseCommentAsName(Boolean useCommentAsName) {
		this.useCommentAsName = useCommentAsName;
	}

	public Boolean getUseCommentAsName() {
		return useCommentAsName;
	}

	public StoreQuantityComplete getQuantity() {
        return this.quantity;
    }

    public void setQuantity(
            final StoreQuantityComplete quantity) {
        this.quantity = quantity;
    }

  

    public OrderStateE getState() {
        return this.state;
    }

    public void setState(
            final OrderStateE state) {
        this.state = state;
    }

  

    public StoreQuantityComplete getDeliveredAmount() {
        return this.deliveredAmount;
    }

    public void setDeliveredAmount(
            final StoreQuantityComplete deliveredAmount) {
        this.deliveredAmount = deliveredAmount;
    }

   

    public StoreQuantityComplete getRejectedAmount() {
        return this.rejectedAmount;
    }

    public void setRejectedAmount(
            final StoreQuantityComplete rejectedAmount) {
        this.rejectedAmount = rejectedAmount;
    }

    public StoreQuantityComplete getPreparedAmount() {
        return this.preparedAmount;
    }

    public void setPreparedAmount(
            final StoreQuantityComplete preparedAmount) {
        this.preparedAmount = preparedAmount;
    }

    public BasicArticleLight getArticle() {
    	return article;
    }

    public void setArticle(final BasicArticleLight article) {
    	this.article = article;
    }
    
    public Integer getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}	

}
