package ch.selsalia.pegasus.client.gui.modules.movement.article.chargebased.details.utils;

import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.util.Objects;

/**
 * Key of an article at one store position, so that the quantities of all rows taking the same
 * article from the same position add up under one entry.
 */
public class Store_ArticleAdaptor {

	private final BasicArticleLight article;

	private final StorePositionLight position;

	public Store_ArticleAdaptor(BasicArticleLight article, StorePositionLight position) {
		this.article = article;
		this.position = position;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Store_ArticleAdaptor)) {
			return false;
		}
		Store_ArticleAdaptor other = (Store_ArticleAdaptor) obj;
		return Objects.equals(this.article, other.article) && Objects.equals(this.position, other.position);
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.article, this.position);
	}
}
