/*
 * Links a product and an amount of it to an article and a quantity of that article, as a transfer
 * object for the ArticleByProductMatDispoData entity. All four fields are plain mutable properties
 * with no checks. Each starts null because no initializers or constructors are declared. JAXB
 * binds the fields directly: productAmount is written as an XML attribute and the other three as
 * child elements.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.ArticleByProductMatDispoData")
public class ArticleByProductMatDispoDataComplete extends ADTO {

    /**
     * Product and article are marked PROXYNODE, while the two amount fields carry no
     * ClientLogicNodeMode annotation.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    /**
     * The amount is a boxed Integer, so an unset amount stays null and JAXB omits the attribute.
     */
    @XmlAttribute
    private Integer productAmount;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight article;


    /**
     * The article quantity is a nested QuantityComplete object, not a number like productAmount,
     * so it is written as a child element.
     */
    private QuantityComplete articleAmount;

    /**
     * @return the product
     */
    public ProductComplete getProduct() {
        return this.product;
    }

    /**
     * @param product the product to set
     */
    public void setProduct(final ProductComplete product) {
        this.product = product;
    }

    /**
     * @return the productAmount
     */
    public Integer getProductAmount() {
        return this.productAmount;
    }

    /**
     * @param productAmount the productAmount to set
     */
    public void setProductAmount(final Integer productAmount) {
        this.productAmount = productAmount;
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
     * @return the articleAmount
     */
    public QuantityComplete getArticleAmount() {
        return this.articleAmount;
    }

    /**
     * @param articleAmount the articleAmount to set
     */
    public void setArticleAmount(final QuantityComplete articleAmount) {
        this.articleAmount = articleAmount;
    }

}
