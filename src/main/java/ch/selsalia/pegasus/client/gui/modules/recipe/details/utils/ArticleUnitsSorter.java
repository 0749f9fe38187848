/*
 * Orders popup list entries by the Integer in the "indexValue" child of each entry's node,
 * ascending, with entries whose value is null placed after all others. If either entry lacks that
 * child, both count as 0 and compare equal. The article handed in through setArticle or
 * setAttribute is stored, but compare does not read it.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details.utils;

import ch.selsalia.pegasus.client.comparators.ConfiguratableComparator;
import ch.selsalia.pegasus.client.gui.utils.combobox.utils.PopupInsertElement;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;

public class ArticleUnitsSorter implements ConfiguratableComparator {

	private BasicArticleComplete currentArticle;

	public ArticleUnitsSorter() {
		super();
	}

	public int compare(final Object o1, final Object o2) {
		PopupInsertElement e1 = (PopupInsertElement) o1;
		PopupInsertElement e2 = (PopupInsertElement) o2;
		Node n1 = (Node) e1.getUserObject();
		Node n2 = (Node) e2.getUserObject();
		Node l1 = n1.getChildNamed("indexValue");
		Node l2 = n2.getChildNamed("indexValue");
		Integer v1 = 0;
		Integer v2 = 0;
		// Only when both entries have the child are real values read; otherwise the 0 defaults
		// make the pair equal.
		if (l1 != null && l2 != null) {
			v1 = (Integer) l1.getValue();
			v2 = (Integer) l2.getValue();
		}
		if (v1 == null && v2 == null) {
			return 0;
		} else if (v1 == null && v2 != null) {
			return 1;
		} else if (v1 != null && v2 == null) {
			return -1;
		}
		return v1.compareTo(v2);
	}

	public void setArticle(BasicArticleComplete value) {
		this.currentArticle = value;
	}

	@Override
	public void setAttribute(Object value) {
		Node n = (Node) value;
		if (n != null) {
			// A null attribute leaves the previous article in place.
			this.currentArticle = ((BasicArticleComplete) n.getValue(BasicArticleComplete.class));
		}
	}
}
