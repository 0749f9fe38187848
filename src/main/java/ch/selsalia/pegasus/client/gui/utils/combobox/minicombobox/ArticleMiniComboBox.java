/*
 * Builds a compact selector of article search types, each shown by its icon from the article
 * search configuration. Supplier and customer number are optional, and ALL is preselected.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox;

import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;

public class ArticleMiniComboBox extends MiniComboBox {

	private static final long serialVersionUID = 1L;

	public ArticleMiniComboBox(boolean includeCustomer, boolean includeSupplier) {
		// The configuration is built from ALL only to select the article search type table; the
		// constant itself does not matter.
		MiniComboBoxConfiguration mcbc = new MiniComboBoxConfiguration(BasicArticleSearchTypeE.ALL);
		addItem(BasicArticleSearchTypeE.ALL, mcbc.getPicture(BasicArticleSearchTypeE.ALL));
		addItem(BasicArticleSearchTypeE.ARTICLE_NAME, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NAME));
		addItem(BasicArticleSearchTypeE.ARTICLE_NUMBER, mcbc.getPicture(BasicArticleSearchTypeE.ARTICLE_NUMBER));

		// Items are added in display order, so supplier number comes before customer number when
		// both are enabled.
		if (includeSupplier) {
			addItem(BasicArticleSearchTypeE.SUPPLIER_NUMBER, mcbc.getPicture(BasicArticleSearchTypeE.SUPPLIER_NUMBER));
		}

		if (includeCustomer) {
			addItem(BasicArticleSearchTypeE.CUSTOMER_NUMBER, mcbc.getPicture(BasicArticleSearchTypeE.CUSTOMER_NUMBER));
		}
		setSelectedItem(BasicArticleSearchTypeE.ALL);
	}

	/**
	 * The default constructor offers every search type.
	 */
	public ArticleMiniComboBox() {
		this(true, true);
	}

	/**
	 * Only BasicArticleSearchTypeE items are ever added, so the cast holds for a selection.
	 */
	public BasicArticleSearchTypeE getSelectedType() {
		return (BasicArticleSearchTypeE) getSelectedItem();
	}
}
