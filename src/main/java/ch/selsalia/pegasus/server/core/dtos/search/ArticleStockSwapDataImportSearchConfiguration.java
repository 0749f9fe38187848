/*
 * Search configuration for article stock swap data imports, adding two optional Boolean flags to
 * those of ADataImportSearchConfiguration. Both flags are written as XML attributes and bound by
 * field. Because they are Boolean wrappers, each allows null as a third value next to true and
 * false. getIdentifier ties the class to a fixed SearchImplType constant.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.swap.stock.ArticleStockSwapDataImportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleStockSwapDataImportSearchConfiguration
        extends ADataImportSearchConfiguration<ArticleStockSwapDataImportLight> {

    @XmlAttribute
    private Boolean actionPerformed;

    @XmlAttribute
    private Boolean actionStockLoaded;

    /**
     * JAXB needs a public no-argument constructor to create instances when unmarshalling.
     */
    public ArticleStockSwapDataImportSearchConfiguration() {

    }

    public SearchImplType getIdentifier() {
        return SearchImplType.ARTICLE_STOCK_SWAP_IMPORT;
    }

    /**
     * @return actionPerformed
     */
    public Boolean getActionPerformed() {
        return this.actionPerformed;
    }

    /**
     * @param actionPerformed new value of {@link #getActionPerformed}
     */
    public void setActionPerformed(Boolean actionPerformed) {
        this.actionPerformed = actionPerformed;
    }

    /**
     * @return the actionStockLoaded
     */
    public Boolean getActionStockLoaded() {
        return this.actionStockLoaded;
    }

    /**
     * @param actionStockLoaded new value of {@link #getActionStockLoaded}
     */
    public void setActionStockLoaded(Boolean actionStockLoaded) {
        this.actionStockLoaded = actionStockLoaded;
    }

}
