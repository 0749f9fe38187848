/*
 * Adds a recursive list of sub-categories to the light category, so the marshal and unmarshal
 * callbacks cover the whole tree. On the way out, parents are flattened to ids. On the way in,
 * they are re-linked through XmlCache.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ArticleCategory")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ArticleCategoryComplete extends ArticleCategoryLight {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(ArticleCategoryComplete.class);

	public List<ArticleCategoryComplete> getSubCategories() {
		return subCategories;
	}

	private List<ArticleCategoryComplete> subCategories = new ArrayList<>();

	public void setSubCategories(List<ArticleCategoryComplete> subCategories) {
		this.subCategories = subCategories;
	}

	@Override
	public void beforeMarshal(Marshaller m) {
		try {
			super.beforeMarshal(m);
			subCategories.forEach(p -> p.beforeMarshal(m));
		} catch( Throwable e ) {
			logger.error("",e );

		}
	}

	@Override
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		try {
			// The put must come before the loop. Sub-categories finish unmarshalling before this
			// object does, so their own callback could not find it in the cache. The repeated call
			// lets their parentCategoryId resolve to this instance.
			XmlCache.getXmlCache().put(getId(), this);
			super.afterUnmarshal(u, parent);
			for( ArticleCategoryComplete subCategory : subCategories ) {
				subCategory.afterUnmarshal(u, parent);
			}
		} catch( Throwable e ) {
			// A failure is only logged. Because the try covers the whole loop, any remaining
			// sub-categories are then skipped.
			logger.error("",e );
		}
	}
}
