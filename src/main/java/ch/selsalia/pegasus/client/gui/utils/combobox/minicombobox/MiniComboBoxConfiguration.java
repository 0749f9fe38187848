/*
 * Holds the icon and optional alternative title for each constant of a search type enum, used to
 * build mini combo box items. The constructor fills both tables only for the enum class of the
 * given value, so lookups for constants of other enums, or unlisted ones, return null.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox;

import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.dtos.search.BasicArticleSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.FlightSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchTypeE;
import ch.selsalia.pegasus.server.core.dtos.search.StockCheckInOutGroupSearchTypeE;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.HashMap;

public class MiniComboBoxConfiguration {
	/**
	 * Search type constant mapped to the skin shown for it.
	 */
	private final HashMap<Object, Skin1Field> images = new HashMap<Object, Skin1Field>();
	/**
	 * Search type constant mapped to a replacement title; only a few constants have one.
	 */
	private final HashMap<Object, String> titles = new HashMap<Object, String>();

	/**
	 * Fills icons and alternative titles for the search types of the enum type
	 * of the given value.
	 **/
	public <E extends Enum<E>> MiniComboBoxConfiguration(E value) {
		// The branches are independent if statements, but a value belongs to exactly one enum, so
		// only one table set is filled.
		if (value instanceof BasicArticleSearchTypeE) {
			images.put(BasicArticleSearchTypeE.ALL,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationAllIcon.createDynamicSkin());
			images.put(BasicArticleSearchTypeE.ARTICLE_NAME,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNameIcon.createDynamicSkin());
			images.put(BasicArticleSearchTypeE.ARTICLE_NUMBER,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNumberIcon.createDynamicSkin());
			images.put(BasicArticleSearchTypeE.SUPPLIER_NUMBER,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationSupplierIcon.createDynamicSkin());
			images.put(BasicArticleSearchTypeE.CUSTOMER_NUMBER,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationCustomerIcon.createDynamicSkin());
			// ARTICLE_CHARGE reuses the supplier icon, and CUSTOMS_DOCUMENT_ID below reuses the
			// customer icon.
			images.put(BasicArticleSearchTypeE.ARTICLE_CHARGE,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationSupplierIcon.createDynamicSkin());
			images.put(BasicArticleSearchTypeE.CUSTOMS_DOCUMENT_ID,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationCustomerIcon.createDynamicSkin());
			// Only ALL gets an alternative title for article searches.
			titles.put(BasicArticleSearchTypeE.ALL, Words.NumberKommaName);
		}
		if (value instanceof StockCheckInOutGroupSearchTypeE) {
			images.put(StockCheckInOutGroupSearchTypeE.ALL,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationAllIcon.createDynamicSkin());
			images.put(StockCheckInOutGroupSearchTypeE.NAME,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNameIcon.createDynamicSkin());
			images.put(StockCheckInOutGroupSearchTypeE.NUMBER,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNumberIcon.createDynamicSkin());
			images.put(StockCheckInOutGroupSearchTypeE.CUSTOMS_DOCUMENT_ID,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationCustomerIcon.createDynamicSkin());
			titles.put(StockCheckInOutGroupSearchTypeE.ALL, Words.NameOrNumber);
		}
		if (value instanceof PurchaseOrderSearchTypeE) {
			images.put(PurchaseOrderSearchTypeE.ALL,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationAllIcon.createDynamicSkin());
			images.put(PurchaseOrderSearchTypeE.NUMBER,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNumberIcon.createDynamicSkin());
			images.put(PurchaseOrderSearchTypeE.CUSTOMS_DOCUMENT_ID,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationCustomerIcon.createDynamicSkin());
			titles.put(PurchaseOrderSearchTypeE.ALL, Words.NameOrNumber);
		}
		// Flight searches have no ALL entry, and both listed constants use the number icon and
		// carry their own titles.
		if (value instanceof FlightSearchTypeE) {
			images.put(FlightSearchTypeE.FLIGHT_CODE,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNumberIcon.createDynamicSkin());
			images.put(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID,
					(Skin1Field) DefaultSkins.SearchTextFieldConfigurationNumberIcon.createDynamicSkin());
			titles.put(FlightSearchTypeE.FLIGHT_CODE, Words.FlightNumber);
			titles.put(FlightSearchTypeE.CUSTOMS_DOCUMENT_ID, Words.DocumentNumber);
		}
	}

	/**
	 * Returns the configured skin, or null when the constant has none, such as
	 * FlightSearchTypeE.ALL.
	 */
	public Skin1Field getPicture(Object o) {
		if (images.containsKey(o)) {
			return images.get(o);
		}
		return null;
	}

	/**
	 * Returns the replacement title, or null so that callers can fall back to the default text.
	 */
	public String getAlternativeTitle(Object o) {
		if (titles.containsKey(o)) {
			return titles.get(o);
		}
		return null;
	}
}
