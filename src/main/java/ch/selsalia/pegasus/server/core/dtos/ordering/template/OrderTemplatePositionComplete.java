/*
 * Carries one line of an order template: which article, what amount, which receiving store
 * position, and the line's sequence number. The state is plain private fields with getters and
 * setters. The annotations tell the DTO mapping and the JAXB XML binding how to treat each field.
 * The complete template metamodels use this class as the element type of their positions list.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.template;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Mapped to the OrderTemplatePosition entity named in the target string. With field access, JAXB
 * reads the private fields directly, so the getters and setters play no part in the XML binding.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.ordering.template.OrderTemplatePosition")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OrderTemplatePositionComplete extends ADTO {

    /**
     * Declared non-nullable for the DTO mapping, unlike the other three fields, so a position is
     * expected to always name an article.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(nullable = false)
    private BasicArticleLight article;

    /**
     * Written as an XML attribute rather than a child element. Being an Integer it may be null,
     * and JAXB then leaves the attribute out.
     */
    @XmlAttribute
    private Integer sequence;

    /**
     * Uses the same proxy-node client logic mode as article, but without the nullable=false flag,
     * so it may be left unset.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private StorePositionLight receivingStorePosition;

    private StoreQuantityComplete amount;

    public OrderTemplatePositionComplete() {

    }

    /**
     * @return the article
     */
    public BasicArticleLight getArticle() {
        return this.article;
    }

    /**
     * @param article the article to set
     */
    public void setArticle(final BasicArticleLight article) {
        this.article = article;
    }

    /**
     * @return the amount
     */
    public StoreQuantityComplete getAmount() {
        return this.amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(final StoreQuantityComplete amount) {
        this.amount = amount;
    }

    /**
     * @return the sequence
     */
    public Integer getSequence() {
        return this.sequence;
    }

    /**
     * @param sequence the sequence to set
     */
    public void setSequence(final Integer sequence) {
        this.sequence = sequence;
    }

    /**
     * @param receivingStorePosition the receivingStorePosition to set
     */
    public void setReceivingStorePosition(final StorePositionLight receivingStorePosition) {
        this.receivingStorePosition = receivingStorePosition;
    }

    /**
     * @return the receivingStorePosition
     */
    public StorePositionLight getReceivingStorePosition() {
        return this.receivingStorePosition;
    }

}
