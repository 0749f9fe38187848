/*
 * Search configuration for article swap data imports. It adds one optional actionPerformed flag,
 * written as an XML attribute, to the inherited data import filters, and returns
 * ARTICLE_SWAP_IMPORT as its identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ArticleSwapDataImportSearchConfiguration
        extends ADataImportSearchConfiguration<ArticleSwapDataImportLight> {

    /**
     * A Boolean wrapper, so null remains possible alongside true and false.
     */
    @XmlAttribute
    private Boolean actionPerformed;

    /**
     * JAXB needs this public no-argument constructor to create instances.
     */
    public ArticleSwapDataImportSearchConfiguration() {

    }

    public SearchImplType getIdentifier() {
        return SearchImplType.ARTICLE_SWAP_IMPORT;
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
}
