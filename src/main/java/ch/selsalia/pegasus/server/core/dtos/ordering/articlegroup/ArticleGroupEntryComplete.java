/*
 * Holds one entry of an article group: it pairs an article with a supplier, and both are held in
 * their light form. The entry adds only these two references to what ADTO provides. XML binding
 * uses field access.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.articlegroup.ArticleGroupEntry")
@XmlRootElement
public class ArticleGroupEntryComplete extends ADTO {

	/**
	 * Both references carry the PROXYNODE client logic mode, the same mode the HACCP log uses for
	 * its user.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private BasicArticleLight article;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight supplier;

	public BasicArticleLight getArticle() {
		return article;
	}

	/**
	 * Setters store the reference as given and do not check it against the supplier, so null or
	 * any pairing is accepted.
	 */
	public void setArticle(BasicArticleLight article) {
		this.article = article;
	}

	public SupplierLight getSupplier() {
		return supplier;
	}

	public void setSupplier(SupplierLight supplier) {
		this.supplier = supplier;
	}

}
