/*
 * Concrete search configuration for basic articles: every filter field comes from
 * ABasicArticleSearchConfiguration, results are typed as BasicArticleLight, and the search kind is
 * fixed as BASIC_ARTICLE.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class BasicArticleSearchConfiguration
        extends ABasicArticleSearchConfiguration<BasicArticleLight> {

    public SearchImplType getIdentifier() {
        return SearchImplType.BASIC_ARTICLE;
    }

}
