/*
 * JAXB-mapped tender price of a basic article, tied to a customer. It carries a price, a validity
 * period, a comment and an optional calculation. Like BasicArticlePriceComplete, entries sort by
 * the start of their validity, beforeMarshal derives a display string from the calculation, and
 * afterUnmarshal restores the article back-reference from the enclosing element.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleTenderPrice")
public class BasicArticleTenderPriceComplete extends ADTO implements Comparable<BasicArticleTenderPriceComplete> {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(BasicArticleTenderPriceComplete.class);

    private PriceComplete price;

    private PeriodComplete validity;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private BasicArticleReference article;

    /**
     * Despite its name, this holds the combined "number - name" string, not just the number,
     * because beforeMarshal fills it that way.
     */
    @IgnoreField
    @XmlAttribute
    private String calculationNumber;

    @IgnoreField
    private ArticlePriceCalculationLight calculation;

    @XmlAttribute
    private String comment;

    /**
     * Sorts by validity start date, earliest first; entries with the same start date compare as
     * equal, and a null validity or start date on either entry causes a NullPointerException.
     */
    @Override
    public int compareTo(BasicArticleTenderPriceComplete o) {
        return validity.getStartDate().compareTo(o.getValidity().getStartDate());
    }

    public PriceComplete getPrice() {
        return price;
    }

    public void setPrice(PriceComplete price) {
        this.price = price;
    }

    public PeriodComplete getValidity() {
        return validity;
    }

    public void setValidity(PeriodComplete validity) {
        this.validity = validity;
    }

    public BasicArticleReference getArticle() {
        return article;
    }

    public void setArticle(BasicArticleReference article) {
        this.article = article;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCalculationNumber() {
        return calculationNumber;
    }

    public void setCalculationNumber(String calculationNumber) {
        this.calculationNumber = calculationNumber;
    }

    public ArticlePriceCalculationLight getCalculation() {
        return calculation;
    }

    public void setCalculation(ArticlePriceCalculationLight calculation) {
        this.calculation = calculation;
    }

    /**
     * With calculation number 7 and name "Q1", calculationNumber becomes "7 - Q1". With no
     * calculation, the earlier value stays unchanged. Any Throwable is logged and swallowed so
     * that marshalling continues.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (getCalculation() != null) {
                setCalculationNumber(getCalculation().getNumber() + " - " + getCalculation().getName());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    /**
     * Only a BasicArticleReference parent, which includes its subclasses, is taken as the article;
     * any other enclosing element leaves article unchanged.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof BasicArticleReference) {
            this.article = (BasicArticleReference) parent;
        }
    }
}
