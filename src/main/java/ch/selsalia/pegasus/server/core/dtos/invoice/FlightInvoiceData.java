/*
 * Collects the invoice figures for one flight: material and process costs, sales and taxes mostly
 * keyed by cabin class, passenger counts for the spml and alaCarte groups, handling entries and
 * article quantities. Every map field except warnings, including the two MapWrapper fields, is
 * created empty when the object is built, so callers can fill them through the getters. flight,
 * tradeGoods, the single PriceComplete totals, returnsCountProducts and warnings stay null until a
 * setter runs. mergeArticle sums article quantities across calls, and insertArticlePerProduct
 * builds the nested cabin class, product type and variant maps on demand. Setters store the
 * caller's reference without copying, so later writes through either side show up in both.
 */
package ch.selsalia.pegasus.server.core.dtos.invoice;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount.ReturnsCountProductComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceAndCountComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.FlightProductType;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.MapWrapper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Serializable so instances can go through Java serialization; that only succeeds if
 * the objects held in every non-transient field are serializable too.
 */
public class FlightInvoiceData implements Serializable {

	/**
	 * Null until setFlight is called; the same FlightLight type is also the key type of the
	 * warnings map.
	 */
	private FlightLight flight;

	private TradeGoodsComplete tradeGoods;

	// invoice:

	// meals
	private Map<CabinClassComplete, PriceComplete> mealMaterialCosts;

	/**
	 * Created empty in the constructor, like its material-cost counterpart; keys are
	 * CabinClassComplete objects, so HashMap lookups depend on that class's equals and hashCode.
	 */
	private Map<CabinClassComplete, PriceComplete> mealProcessCosts;

	// additional Products
	private Map<CabinClassComplete, PriceComplete> additionalMaterialCosts;

	private Map<CabinClassComplete, PriceComplete> additionalProcessCosts;

	/**
	 * Values are Integer objects, so get for a cabin class that was never put returns null rather
	 * than 0, and unboxing that result into an int throws NullPointerException.
	 */
	private Map<CabinClassComplete, Integer> spmlPax;

	/**
	 * Kept apart from spmlPax; nothing in this class adds the two together.
	 */
	private Map<CabinClassComplete, Integer> additionalSPMLPax;

	/**
	 * Starts empty in the constructor; the same null-versus-zero rule as spmlPax applies to
	 * missing cabin classes.
	 */
	private Map<CabinClassComplete, Integer> alaCartePax;

	// handling
	private PriceComplete handlingCosts;

	/**
	 * A single total rather than a per-cabin map; it stays null until set, so callers reading it
	 * must allow for null.
	 */
	private PriceComplete standartMaterialCosts;

	private PriceComplete standartProcessCosts;

	/**
	 * Like the other per-cabin cost maps, starts as an empty HashMap and is only filled by
	 * callers.
	 */
	private Map<CabinClassComplete, PriceComplete> spmlMaterialCosts;

	private Map<CabinClassComplete, PriceComplete> spmlProcessCosts;

	private Map<CabinClassComplete, PriceComplete> alaCarteMaterialCosts;

	private Map<CabinClassComplete, PriceComplete> alaCarteProcessCosts;

	// sales
	// meals
	private Map<CabinClassComplete, PriceComplete> mealSales;

	/**
	 * The field and its accessors keep the spelling additinoal, so code looking it up by property
	 * name must use that spelling.
	 */
	private Map<CabinClassComplete, PriceComplete> additinoalSales;

	private Map<CabinClassComplete, PriceComplete> spmlSales;

	private Map<CabinClassComplete, PriceComplete> alaCarteSales;

	/**
	 * Per-cabin-class taxes, created empty in the constructor.
	 */
	private Map<CabinClassComplete, PriceComplete> taxes;

	// discounts
	private PriceComplete discount;

	// sales
	private PriceComplete standartSales;

	/**
	 * Null until setHandlingSales is called, like the other single PriceComplete totals.
	 */
	private PriceComplete handlingSales;

	// count of meals per flight:
	private Map<ProductTypeComplete, Integer> mealsCount = new HashMap<>();

	/**
	 * Starts at 0 and is never computed from mealsCount here; callers must keep the two consistent
	 * themselves.
	 */
	private int totalMealCount = 0;

	// count per product variant, grouped by cabin class and product type
	private MapWrapper<CabinClassComplete, Map<FlightProductType, Map<ProductVariantComplete, Integer>>> products = new MapWrapper<>();

	/**
	 * Nesting runs cabin class, then flight product type, then product variant, then article
	 * reference to quantity; it is created in the constructor and only grown by
	 * insertArticlePerProduct or replaced by the setter.
	 */
	private MapWrapper<CabinClassComplete, Map<FlightProductType, Map<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>>>> articlePerProducts;

	/**
	 * Created empty at declaration; this class only hands the map out and never adds to it itself.
	 */
	private Map<HandlingCostVariantComplete, PriceAndCountComplete> handlings = new HashMap<HandlingCostVariantComplete, PriceAndCountComplete>();

	/**
	 * Holds the running totals built by mergeArticle, keyed by article reference.
	 */
	private Map<BasicArticleReference, QuantityComplete> articles = new HashMap<BasicArticleReference, QuantityComplete>();

	/**
	 * Null until set; setReturnsCountProducts and setReturnsProducts both write this same field.
	 */
	private List<ReturnsCountProductComplete> returnsCountProducts;

	/**
	 * Unlike the other maps this one is not initialised, so getWarnings returns null until
	 * setWarnings is called.
	 */
	private Map<FlightLight, ListWrapper<String>> warnings;

	/**
	 * The maps created here replace nothing set earlier, because field initializers run before the
	 * constructor body; the remaining map fields are initialised at their declarations.
	 */
	public FlightInvoiceData() {
		// inits
		this.articlePerProducts = new MapWrapper<>();
		this.mealMaterialCosts = new HashMap<CabinClassComplete, PriceComplete>();
		this.mealProcessCosts = new HashMap<CabinClassComplete, PriceComplete>();

		this.spmlMaterialCosts = new HashMap<>();
		this.spmlProcessCosts = new HashMap<>();

		this.alaCarteMaterialCosts = new HashMap<>();
		this.alaCarteProcessCosts = new HashMap<>();

		this.additionalMaterialCosts = new HashMap<CabinClassComplete, PriceComplete>();
		this.additionalProcessCosts = new HashMap<CabinClassComplete, PriceComplete>();

		this.mealSales = new HashMap<CabinClassComplete, PriceComplete>();
		this.additinoalSales = new HashMap<CabinClassComplete, PriceComplete>();
		this.spmlSales = new HashMap<CabinClassComplete, PriceComplete>();

		this.alaCarteSales = new HashMap<>();

		this.taxes = new HashMap<>();
		this.spmlPax = new HashMap<>();
		this.additionalSPMLPax = new HashMap<>();
		this.alaCartePax = new HashMap<>();
	}

	public Map<CabinClassComplete, Integer> getAdditionalSPMLPax() {
		return additionalSPMLPax;
	}

	/**
	 * Replaces the map reference, so entries already put into the old map are no longer reachable
	 * through this object.
	 */
	public void setAdditionalSPMLPax(Map<CabinClassComplete, Integer> additionalSPMLPax) {
		this.additionalSPMLPax = additionalSPMLPax;
	}

	public Map<CabinClassComplete, Integer> getSpmlPax() {
		return spmlPax;
	}

	public void setSpmlPax(Map<CabinClassComplete, Integer> spmlPax) {
		this.spmlPax = spmlPax;
	}

	public Map<CabinClassComplete, Integer> getAlaCartePax() {
		return alaCartePax;
	}

	public void setAlaCartePax(Map<CabinClassComplete, Integer> alaCartePax) {
		this.alaCartePax = alaCartePax;
	}

	public Map<CabinClassComplete, PriceComplete> getAlaCarteMaterialCosts() {
		return alaCarteMaterialCosts;
	}

	public void setAlaCarteMaterialCosts(Map<CabinClassComplete, PriceComplete> alaCarteMaterialCosts) {
		this.alaCarteMaterialCosts = alaCarteMaterialCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getAlaCarteProcessCosts() {
		return alaCarteProcessCosts;
	}

	public void setAlaCarteProcessCosts(Map<CabinClassComplete, PriceComplete> alaCarteProcessCosts) {
		this.alaCarteProcessCosts = alaCarteProcessCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getAlaCarteSales() {
		return alaCarteSales;
	}

	public void setAlaCarteSales(Map<CabinClassComplete, PriceComplete> alaCarteSales) {
		this.alaCarteSales = alaCarteSales;
	}

	public List<ReturnsCountProductComplete> getReturnsCountProducts() {
		return returnsCountProducts;
	}

	/**
	 * Writes the same field as setReturnsProducts.
	 */
	public void setReturnsCountProducts(List<ReturnsCountProductComplete> returnsCountProducts) {
		this.returnsCountProducts = returnsCountProducts;
	}

	/**
	 * Returns the live wrapper, so callers add counts by writing into it instead of through a
	 * setter.
	 */
	public MapWrapper<CabinClassComplete, Map<FlightProductType, Map<ProductVariantComplete, Integer>>> getProducts() {
		return products;
	}

	public void setProducts(
			MapWrapper<CabinClassComplete, Map<FlightProductType, Map<ProductVariantComplete, Integer>>> products) {
		this.products = products;
	}

	public Map<CabinClassComplete, PriceComplete> getTaxes() {
		return taxes;
	}

	public void setTaxes(Map<CabinClassComplete, PriceComplete> taxes) {
		this.taxes = taxes;
	}

	/**
	 * Adds one article quantity to the running totals: on the first call for a reference the given
	 * QuantityComplete itself is stored, and on later calls its quantity is added into that stored
	 * object. Example: merging 3 then 2 for the same reference leaves one entry whose quantity is
	 * 5, and that entry is the very object passed in the first call, which is changed in place.
	 */
	public void mergeArticle(BasicArticleReference ref, QuantityComplete q) {
		QuantityComplete p = articles.get(ref);
		// The reference is matched through HashMap equality, so two equal references from
		// different sources are merged into one entry.
		if (p == null) {
			articles.put(ref, q);
		} else {
			// Changes the stored object in place, so no second put is needed and every holder of
			// that object sees the new total.
			p.setQuantity(p.getQuantity() + q.getQuantity());
		}
	}

	public Map<BasicArticleReference, QuantityComplete> getArticles() {
		return articles;
	}

	/**
	 * Later mergeArticle calls write into the map passed here.
	 */
	public void setArticles(Map<BasicArticleReference, QuantityComplete> articles) {
		this.articles = articles;
	}

	public Map<HandlingCostVariantComplete, PriceAndCountComplete> getHandlings() {
		return handlings;
	}

	public void setHandlings(Map<HandlingCostVariantComplete, PriceAndCountComplete> handlings) {
		this.handlings = handlings;
	}

	public FlightLight getFlight() {
		return flight;
	}

	public void setFlight(FlightLight flight) {
		this.flight = flight;
	}

	public TradeGoodsComplete getTradeGoods() {
		return tradeGoods;
	}

	public void setTradeGoods(TradeGoodsComplete tradeGoods) {
		this.tradeGoods = tradeGoods;
	}

	public PriceComplete getHandlingCosts() {
		return handlingCosts;
	}

	public void setHandlingCosts(PriceComplete handlingCosts) {
		this.handlingCosts = handlingCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getMealMaterialCosts() {
		return mealMaterialCosts;
	}

	public void setMealMaterialCosts(Map<CabinClassComplete, PriceComplete> mealMaterialCosts) {
		this.mealMaterialCosts = mealMaterialCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getMealProcessCosts() {
		return mealProcessCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getSpmlMaterialCosts() {
		return spmlMaterialCosts;
	}

	public void setSpmlMaterialCosts(Map<CabinClassComplete, PriceComplete> spmlMaterialCosts) {
		this.spmlMaterialCosts = spmlMaterialCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getSpmlProcessCosts() {
		return spmlProcessCosts;
	}

	public void setSpmlProcessCosts(Map<CabinClassComplete, PriceComplete> spmlProcessCosts) {
		this.spmlProcessCosts = spmlProcessCosts;
	}

	public void setMealProcessCosts(Map<CabinClassComplete, PriceComplete> mealProcessCosts) {
		this.mealProcessCosts = mealProcessCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getAdditionalMaterialCosts() {
		return additionalMaterialCosts;
	}

	public void setAdditionalMaterialCosts(Map<CabinClassComplete, PriceComplete> additionalMaterialCosts) {
		this.additionalMaterialCosts = additionalMaterialCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getAdditionalProcessCosts() {
		return additionalProcessCosts;
	}

	public void setAdditionalProcessCosts(Map<CabinClassComplete, PriceComplete> additionalProcessCosts) {
		this.additionalProcessCosts = additionalProcessCosts;
	}

	public PriceComplete getStandartMaterialCosts() {
		return standartMaterialCosts;
	}

	public void setStandartMaterialCosts(PriceComplete standartMaterialCosts) {
		this.standartMaterialCosts = standartMaterialCosts;
	}

	public PriceComplete getStandartProcessCosts() {
		return standartProcessCosts;
	}

	public void setStandartProcessCosts(PriceComplete standartProcessCosts) {
		this.standartProcessCosts = standartProcessCosts;
	}

	public Map<CabinClassComplete, PriceComplete> getMealSales() {
		return mealSales;
	}

	public void setMealSales(Map<CabinClassComplete, PriceComplete> mealSales) {
		this.mealSales = mealSales;
	}

	public Map<CabinClassComplete, PriceComplete> getAdditinoalSales() {
		return additinoalSales;
	}

	public void setAdditinoalSales(Map<CabinClassComplete, PriceComplete> additinoalSales) {
		this.additinoalSales = additinoalSales;
	}

	public Map<CabinClassComplete, PriceComplete> getSpmlSales() {
		return spmlSales;
	}

	public void setSpmlSales(Map<CabinClassComplete, PriceComplete> spmlSales) {
		this.spmlSales = spmlSales;
	}

	public PriceComplete getDiscount() {
		return discount;
	}

	public void setDiscount(PriceComplete discount) {
		this.discount = discount;
	}

	public PriceComplete getStandartSales() {
		return standartSales;
	}

	public void setStandartSales(PriceComplete standartSales) {
		this.standartSales = standartSales;
	}

	public PriceComplete getHandlingSales() {
		return handlingSales;
	}

	public void setHandlingSales(PriceComplete handlingSales) {
		this.handlingSales = handlingSales;
	}

	/**
	 * Same effect as setReturnsCountProducts; both names write returnsCountProducts.
	 */
	public void setReturnsProducts(List<ReturnsCountProductComplete> returnsCountProducts) {
		this.returnsCountProducts = returnsCountProducts;
	}

	/**
	 * Stores the article map for one cabin class, product type and variant, creating each missing
	 * level of the nested maps first. Only the first map stored for a variant is kept: a later
	 * call with the same three keys leaves the existing entry unchanged and discards the new
	 * articles rather than merging them.
	 */
	public void insertArticlePerProduct(CabinClassComplete cabinClass, FlightProductType type,
			ProductVariantComplete variatn, Map<BasicArticleReference, QuantityComplete> articles) {
		// Reads and writes go through the map returned by getMap, so the new levels become part of
		// articlePerProducts.
		Map<FlightProductType, Map<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>>> t = this.articlePerProducts
				.getMap().get(cabinClass);
		if (t == null) {
			t = new HashMap<FlightProductType, Map<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>>>();
			this.articlePerProducts.getMap().put(cabinClass, t);
		}

		Map<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>> ts = t.get(type);
		if (ts == null) {
			ts = new HashMap<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>>();
			t.put(type, ts);
		}

		Map<BasicArticleReference, QuantityComplete> p = ts.get(variatn);
		if (p == null) {
			// Stores the caller's map itself, so later changes the caller makes to it appear in
			// articlePerProducts.
			ts.put(variatn, articles);
		}

	}

	/**
	 * Replaces the map created at declaration; totalMealCount is not updated from it.
	 */
	public void setMealsCount(Map<ProductTypeComplete, Integer> mealsCount) {
		this.mealsCount = mealsCount;
	}

	public Map<ProductTypeComplete, Integer> getMealsCount() {
		return mealsCount;
	}

	public MapWrapper<CabinClassComplete, Map<FlightProductType, Map<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>>>> getArticlePerProducts() {
		return articlePerProducts;
	}

	public void setArticlePerProducts(
			MapWrapper<CabinClassComplete, Map<FlightProductType, Map<ProductVariantComplete, Map<BasicArticleReference, QuantityComplete>>>> articlePerProducts) {
		this.articlePerProducts = articlePerProducts;
	}

	public int getTotalMealCount() {
		return totalMealCount;
	}

	/**
	 * Set independently of mealsCount; nothing here derives one from the other.
	 */
	public void setTotalMealCount(int totalMealCount) {
		this.totalMealCount = totalMealCount;
	}

	public Map<FlightLight, ListWrapper<String>> getWarnings() {
		return warnings;
	}

	/**
	 * Stores the caller's map; until this is called getWarnings returns null.
	 */
	public void setWarnings(Map<FlightLight, ListWrapper<String>> warnings) {
		this.warnings = warnings;
	}

}
