/*
 * Specialises the article/product info button for basic article references, with empty extra text
 * by default, and turns product mode off so a press shows article info.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import java.sql.Date;

public class ArticleInfoButton extends ArticleProductInfoButton {

	private static final long serialVersionUID = 1L;

	public ArticleInfoButton(Node<BasicArticleReference> node, Node<Date> validityNode, int type) {
		this(node, validityNode, type, "");
	}

	public ArticleInfoButton(Node<BasicArticleReference> node, Node<Date> validityNode, int type, String additionalText) {
		super(node, validityNode, type, additionalText);
		setUseForProduct(false);
	}

}
