/*
 * Declares the search configuration for store article content. It takes all criteria from
 * ABasicArticleSearchConfiguration, binds the result type to StoreArticleContentComplete and adds
 * only its identifier.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.store.StoreArticleContentComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class StoreArticleContentSearchConfiguration extends ABasicArticleSearchConfiguration<StoreArticleContentComplete> {

	public SearchImplType getIdentifier() {
		return SearchImplType.STORE_ARTICLE_CONTENT;
	}

}
