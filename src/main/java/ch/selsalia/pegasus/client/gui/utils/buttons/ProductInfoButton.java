/*
 * An ArticleProductInfoButton that passes an empty string as the last constructor argument and
 * then switches to product use.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.node.impls.Node;

import java.sql.Date;

public class ProductInfoButton extends ArticleProductInfoButton {
	
	private static final long serialVersionUID = 1L;

	public ProductInfoButton(Node node, Node<Date> validityNode, int type) {
		super(node, validityNode, type, "");
		this.setUseForProduct(true);
	}

}
