/*
 * JAXB-mapped price entry of a basic article: a PriceComplete, a validity period, a comment and an
 * optional link to the price calculation that produced it. Entries sort by the start of their
 * validity. Two JAXB callbacks keep the XML form consistent: before marshalling, calculationName
 * is filled from the calculation, and after unmarshalling, the article back-reference, which is
 * never written to XML, is taken from the enclosing article element.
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticlePrice")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BasicArticlePriceComplete extends ADTO implements Comparable<BasicArticlePriceComplete> {

    /**
     * Static, so JAXB's FIELD access does not bind it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(BasicArticlePriceComplete.class);

    private PriceComplete price;

    private PeriodComplete validity;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private BasicArticleReference article;

    @XmlTransient
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ArticlePriceCalculationLight calculation;

    @IgnoreField
    @XmlAttribute
    private String calculationName;

    @XmlAttribute
    private String comment;

    /**
     * Orders entries by the start date of their validity, so sorting a list gives the earliest
     * period first. A null validity or start date on either entry causes a NullPointerException,
     * and two entries that start on the same date compare as equal.
     */
    @Override
    public int compareTo(BasicArticlePriceComplete o) {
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

    /**
     * the article this price is for
     *
     * @return article reference
     */
    public BasicArticleReference getArticle() {
        return article;
    }

    public void setArticle(BasicArticleReference article) {
        this.article = article;
    }

    public ArticlePriceCalculationLight getCalculation() {
        return calculation;
    }

    public void setCalculation(ArticlePriceCalculationLight calculation) {
        this.calculation = calculation;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * JAXB calls this just before the object is written. With calculation number 12 and name
     * "Base", calculationName becomes "12 - Base"; a null number or name is written as "null".
     * With no calculation, any earlier calculationName is left unchanged. Any Throwable is logged
     * and swallowed so that marshalling continues without the name.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (getCalculation() != null) {
                setCalculationName(getCalculation().getNumber() + " - " + getCalculation().getName());
            }
        } catch (Throwable e) {
            logger.error("", e);
        }
    }

    public void afterUnmarshal(Unmarshaller u, Object parent) {
        if (parent instanceof BasicArticleReference) {
            this.article = (BasicArticleReference) parent;
        }
        if (parent instanceof BasicArticleLight) {
            this.article = (BasicArticleLight) parent;
        }
        if (parent instanceof BasicArticleComplete) {
            this.article = (BasicArticleComplete) parent;
        }
    }

    public String getCalculationName() {
        return calculationName;
    }

    public void setCalculationName(String calculationName) {
        this.calculationName = calculationName;
    }

}
