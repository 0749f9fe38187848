/*
 * Holds the full data of one article price calculation on top of the light view: update user and
 * time, the covered period, exchange rates, article entries, tender settings, an imported price
 * file and warnings. The no-argument constructor creates empty rate and entry lists, while the id
 * constructor leaves both unset. Getters return the DTO's own lists, so changes made through them
 * change the DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * The entity is named by an unchecked string. FIELD access makes JAXB bind the private fields, so
 * when the XML omits an attribute, the unmarshalled object keeps the initial value given below.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.ArticlePriceCalculation")
public class ArticlePriceCalculationComplete extends ArticlePriceCalculationLight {

    /**
     * Marked read-only for the DTO mapping, though the setter still writes it. The adapter
     * converts the Timestamp to and from XML.
     */
    @DTOField(readonly = true)
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp                               updateDate;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    @DTOField(readonly = true)
    private UserLight                               updateUser;
    private PeriodComplete                          dataRange;
    private List<CurrencyExchangeRateComplete>      exchangeRates;
    /**
     * The target is a plain string naming a property on the entry side, so the compiler does not
     * catch a rename of that property.
     */
    @Bidirectional(target = "calculation")
    private List<ArticlePriceCalculationEntryComplete> articles;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight						    tenderCustomer;
    /**
     * The three Boolean flags start as false in every constructor, because field initializers run
     * after the superclass constructor. A setter can still make them null.
     */
    @XmlAttribute
    private Boolean								    tenderPrice = false;
    @XmlAttribute
    private Boolean								    transgourmetPriceImport = false;
    private PegasusFileComplete						transgourmetPriceFile;
    /**
     * Sets the DTO mapping's string length limit to Integer.MAX_VALUE, which leaves warnings
     * effectively unbounded.
     */
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String									warnings;
    /**
     * The adapter converts the java.sql.Date to and from its XML form.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date    							    currencyValidityDate;
    @XmlAttribute
    private Boolean								    useOrderDate = false;

    /**
     * JAXB needs a no-argument constructor and uses this one when reading XML, so unmarshalled
     * objects start from these empty lists.
     */
    public ArticlePriceCalculationComplete() {

        this.articles = new ArrayList<>();
        this.exchangeRates = new ArrayList<>();

    }

    /**
     * Callers using this constructor must set articles and exchangeRates, or check them for null,
     * before adding to them.
     */
    public ArticlePriceCalculationComplete(Long id) {
        super(id);
    }

    public List<CurrencyExchangeRateComplete> getExchangeRates() {
        return this.exchangeRates;
    }

    public void setExchangeRates(List<CurrencyExchangeRateComplete> exchangeRates) {
        this.exchangeRates = exchangeRates;
    }

    public UserLight getUpdateUser() {
        return this.updateUser;
    }

    public void setUpdateUser(UserLight updateUser) {
        this.updateUser = updateUser;
    }

    public PeriodComplete getDataRange() {
        return this.dataRange;
    }

    public void setDataRange(PeriodComplete dataRange) {
        this.dataRange = dataRange;
    }

    public List<ArticlePriceCalculationEntryComplete> getArticles() {
        return this.articles;
    }

    public void setArticles(List<ArticlePriceCalculationEntryComplete> articles) {
        this.articles = articles;
    }

    public Timestamp getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Timestamp updateDate) {
        this.updateDate = updateDate;
    }

    public CustomerLight getTenderCustomer() {
        return tenderCustomer;
    }

    public void setTenderCustomer(CustomerLight tenderCustomer) {
        this.tenderCustomer = tenderCustomer;
    }

    public Boolean getTenderPrice() {
        return tenderPrice;
    }

    public void setTenderPrice(Boolean tenderPrice) {
        this.tenderPrice = tenderPrice;
    }

    public Date getCurrencyValidityDate() {
        return currencyValidityDate;
    }

    public void setCurrencyValidityDate(Date currencyValidityDate) {
        this.currencyValidityDate = currencyValidityDate;
    }

    public Boolean getUseOrderDate() {
        return useOrderDate;
    }

    public void setUseOrderDate(Boolean useOrderDate) {
        this.useOrderDate = useOrderDate;
    }

	public Boolean getTransgourmetPriceImport() {
		return transgourmetPriceImport;
	}

	public void setTransgourmetPriceImport(Boolean transgourmetPriceImport) {
		this.transgourmetPriceImport = transgourmetPriceImport;
	}

	public PegasusFileComplete getTransgourmetPriceFile() {
		return transgourmetPriceFile;
	}

	public void setTransgourmetPriceFile(PegasusFileComplete transgourmetPriceFile) {
		this.transgourmetPriceFile = transgourmetPriceFile;
	}

	public String getWarnings() {
		return warnings;
	}

	public void setWarnings(String warnings) {
		this.warnings = warnings;
	}

}
