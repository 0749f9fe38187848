/*
 * Holds the filter values for searching article price contracts and carries them as JAXB-bound
 * XML, binding fields directly rather than through getters. Callers fill the fields through the
 * setters. getIdentifier names the search kind, getDefaultSortColumn picks the NUMBER column, and
 * getSearchConfig turns a subset of the filters into label and text pairs. Every filter may be
 * null, and a null value appears as an empty string in that summary.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticlePriceContractSearchConfiguration
        extends ADtoSearchConfiguration<ArticlePriceContractLight, ArticlePriceContractSearchConfiguration.ARTICLE_PRICE_CONTRACT_COLUMN> {

    /**
     * Columns a result list can be sorted by; this enum is the second type argument of the
     * superclass, and NUMBER is the column getDefaultSortColumn returns.
     */
    public static enum ARTICLE_PRICE_CONTRACT_COLUMN {
        NUMBER, SUPPLIER, PERIOD, STATE
    }

    /**
     * Written as an XML attribute rather than a child element; as an Integer it can hold null,
     * which stays distinct from 0.
     */
    @XmlAttribute
    private Integer number;

    /**
     * Carries the PROXYNODE client logic node mode, as the article field below does.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private SupplierReference supplier;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleReference article;

    private ArticlePriceContractStateE state;

    /**
     * JAXB has no built-in mapping for java.sql.Date, so SqlDateAdapter converts the value when
     * marshalling and unmarshalling.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date date;

    private PeriodComplete period;

    public ArticlePriceContractSearchConfiguration() {
    }

    /**
     * Returns a constant tied to this class, whatever the field values are.
     */
    public SearchImplType getIdentifier() {
        return SearchImplType.ARTICLE_PRICE_CONTRACT;
    }

    /**
     * @return state
     */
    public ArticlePriceContractStateE getState() {
        return this.state;
    }

    /**
     * @param state new value of {@link #getState}.
     */
    public void setState(ArticlePriceContractStateE state) {
        this.state = state;
    }

    /**
     * @return number
     */
    public Integer getNumber() {
        return this.number;
    }

    /**
     * @param number new value of {@link #getNumber}.
     */
    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * @return supplier
     */
    public SupplierReference getSupplier() {
        return this.supplier;
    }

    /**
     * @param supplier new value of {@link #getSupplier}.
     */
    public void setSupplier(SupplierReference supplier) {
        this.supplier = supplier;
    }

    /**
     * @return article
     */
    public BasicArticleReference getArticle() {
        return this.article;
    }

    /**
     * @param article new value of {@link #getArticle}.
     */
    public void setArticle(BasicArticleReference article) {
        this.article = article;
    }

    @Override
    public ARTICLE_PRICE_CONTRACT_COLUMN getDefaultSortColumn() {
        return ARTICLE_PRICE_CONTRACT_COLUMN.NUMBER;
    }

    /**
     * @return date
     */
    public Date getDate() {
        return this.date;
    }

    /**
     * @param date new value of {@link #getDate}.
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * @return period
     */
    public PeriodComplete getPeriod() {
        return this.period;
    }

    /**
     * @param period new value of {@link #getPeriod}.
     */
    public void setPeriod(PeriodComplete period) {
        this.period = period;
    }

    /**
     * Builds a new list on each call with five pairs in a fixed order: number, supplier, period
     * start, period end and state. A null value, or a null period, gives an empty string. For
     * example, number 42 with no period yields (Number, "42"), and then From and To are both "".
     * Supplier and state use their own toString output.
     */
    public List<Tuple<String, String>> getSearchConfig() {
        List<Tuple<String, String>> configs = new ArrayList<>();
        configs.add(new Tuple<String, String>(Words.Number, getNumber() != null ? getNumber().toString() : ""));
        configs.add(new Tuple<String, String>(Words.Supplier, getSupplier() != null ? getSupplier().toString() : ""));
        // Both the period and its start date are checked, so a period that has only an end date
        // still yields an empty From entry.
        configs.add(new Tuple<String, String>(Words.From, getPeriod() != null && getPeriod().getStartDate() != null ? getPeriod().getStartDate().toString() : ""));
        configs.add(new Tuple<String, String>(Words.To, getPeriod() != null && getPeriod().getEndDate() != null ? getPeriod().getEndDate().toString() : ""));
        configs.add(new Tuple<String, String>(Words.State, getState() != null ? getState().toString() : ""));
        return configs;
    }

}
