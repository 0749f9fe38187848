/*
 * An info button whose popup text is a packing description of an article. ArticleToolkit builds
 * that text from the article, the supplier, the tax zone settings and the date held in
 * validityNode. The text is computed and stored on each setArticle call, so it reflects the node's
 * date at that moment rather than at press time.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.sql.Timestamp;

public class PackageingInfoButton extends InfoButton {

	private static final long serialVersionUID = 1L;

	private final Node<Date> validityNode;

	public PackageingInfoButton(BasicArticleComplete artC, SupplierLight supplier, Boolean useTaxZone,
			TaxZoneComplete taxZone, Node<Date> validityNode) {
		// The constructor skips setArticle for a null article, so the popup stays empty until
		// setArticle is called.
		super(Words.Info);
		this.validityNode = validityNode;
		if (artC != null) {
			this.setArticle(artC, supplier, useTaxZone, taxZone);
		}
	}

	public void setArticle(BasicArticleComplete artC, SupplierLight supplier, Boolean useTaxZone, TaxZoneComplete taxZone) {
		// Requires validityNode to hold a non-null date. Its millisecond value is converted to a
		// Timestamp for the toolkit.
		this.installStringViewer(ArticleToolkit.createPackingString(artC, supplier, useTaxZone, taxZone, new Timestamp(this.validityNode.getValue().getTime())));
	}

}
