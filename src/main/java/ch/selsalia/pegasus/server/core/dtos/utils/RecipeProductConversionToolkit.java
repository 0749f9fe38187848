/*
 * Builds recipe ingredients and product components from basic articles and recipe variants, and
 * copies product variants into new simple or complex variant objects. Each created object gets a
 * new client id from getNextId. Quantities that are not supplied start as a zero linear
 * interpolation in a chosen unit; supplied ones go through
 * CopyTemplateToolkit.copyQuantityInterpolation. Converting a recipe variant walks its
 * ingredients, loading nested recipe variants through the accessor at the validity date and
 * recursing into them. Variant copying forces the DRAFT state and builds new price, period,
 * sales-on-board, catering-cost, price-factor and per-customer entries.
 */
package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ComplexProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CompoundComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerDiscountsComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerPriceComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCustomerTaxRatesComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.CompoundIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.LinearQuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.SimpleIngredientComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecipeProductConversionToolkit {

	/**
	 * Creates a simple ingredient for the article at sequence position nr. Gross and net quantity
	 * each get their own zero QuantityComplete wrapped in a separate linear interpolation, so
	 * editing one does not change the other. Both use the same unit.
	 */
	public static IngredientComplete convertToIngredient(BasicArticleComplete article, UnitComplete kgUnit, UnitComplete stUnit, int nr, Timestamp validity) {
		SimpleIngredientComplete ic = new SimpleIngredientComplete();
		ic.setClientOId(ADTO.getNextId());
		ic.setArticle(article);
		ic.setSequenceNumber(nr);
		QuantityComplete qc = new QuantityComplete();
		qc.setClientOId(qc.getNextId());
		qc.setQuantity(0.0);
		QuantityComplete qc2 = new QuantityComplete();
		qc2.setClientOId(qc2.getNextId());
		qc2.setQuantity(0.0);
		// The article needs at least one packing quantity valid at the given time; with an empty
		// list, get(size - 1) throws IndexOutOfBoundsException.
		PackagingQuantityBaseComplete base = UnitConversionToolkit.getPackingQuantity(article, validity);
		// Sorts the returned list in place by its natural ordering, so the default unit is taken
		// from the last element in that order.
		Collections.sort(base.getPackingQuantities());
		PackagingQuantityComplete cq = base.getPackingQuantities().get(base.getPackingQuantities().size() - 1);
		UnitComplete usedUnit = cq.getUnit();
		// any result other than 11 lets the given unit be used
		int convertible = UnitConversionToolkit.isUnitContaining(article.getPriceUnit(), stUnit, article, validity);
		// stUnit is tested first and kgUnit is tested only if stUnit gives 11. For example, stUnit
		// giving 11 and kgUnit giving anything else selects kgUnit. If both give 11, the
		// packing-quantity unit is kept.
		if (convertible != 11) {
			usedUnit = stUnit;
		} else {
			convertible = UnitConversionToolkit.isUnitContaining(article.getPriceUnit(), kgUnit, article, validity);
			if (convertible != 11) {
				usedUnit = kgUnit;
			}
		}
		qc2.setUnit(usedUnit);
		qc.setUnit(usedUnit);
		LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
		lq.setClientOId(ADTO.getNextId());
		lq.setResultingQuantity(qc);
		LinearQuantityInterpolationComplete lq2 = new LinearQuantityInterpolationComplete();
		lq2.setClientOId(ADTO.getNextId());
		lq2.setResultingQuantity(qc2);
		ic.setQuantity(lq);
		ic.setNettoQuantity(lq2);
		
		return ic;
	}

	/**
	 * Creates a compound ingredient that points to the variant's recipe, not to the variant
	 * itself. Both quantities are zero in the variant's yield unit, so the variant must have a
	 * yield.
	 */
	public static IngredientComplete convertToIngredient(RecipeVariantComplete recipeVariant, int nr) {
		CompoundIngredientComplete ic = new CompoundIngredientComplete();
		ic.setClientOId(ADTO.getNextId());
		ic.setRecipe(recipeVariant.getRecipe());
		ic.setSequenceNumber(nr);
		QuantityComplete qc = new QuantityComplete();
		qc.setClientOId(qc.getNextId());
		qc.setQuantity(0.0);
		qc.setUnit(recipeVariant.getYield().getUnit());
		LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
		lq.setClientOId(ADTO.getNextId());
		lq.setResultingQuantity(qc);
		ic.setQuantity(lq);
		QuantityComplete qc2 = new QuantityComplete();
		qc2.setClientOId(qc2.getNextId());
		qc2.setQuantity(0.0);
		qc2.setUnit(recipeVariant.getYield().getUnit());
		LinearQuantityInterpolationComplete lq2 = new LinearQuantityInterpolationComplete();
		lq2.setClientOId(ADTO.getNextId());
		lq2.setResultingQuantity(qc2);
		ic.setNettoQuantity(lq2);
		
		return ic;
	}

	/**
	 * Builds a simple product component for the article. The given gross and net interpolations
	 * are copied when present, and zero quantities are created when they are null. stUnit is
	 * passed in but not read here.
	 */
	public static ProductComponentComplete convertToProductComponent(
		BasicArticleComplete article,
		QuantityInterpolationComplete
			brutto,
		QuantityInterpolationComplete netto,
		UnitComplete stUnit,
		UnitComplete kgUnit,
		Timestamp validityDate,
		CustomerReference customer,
		boolean useTender,
		boolean autoConvert) {
		SimpleComponentComplete sc = new SimpleComponentComplete();
		// The cast to Object lets the instanceof test compile whatever type the getter declares.
		// The cost center is only set when the department really is an InternalCostCenterComplete.
		if ((Object) article.getDefaultProductionDepartment() instanceof InternalCostCenterComplete) {
			sc.setCostCenter((InternalCostCenterComplete) (Object) article.getDefaultProductionDepartment());
		}
		PriceComplete p = new PriceComplete();
		p.setClientOId(p.getNextId());
		PriceComplete p3 = ArticlePriceCalculationToolkit.getBruttoPrice(article, validityDate, customer, useTender);
		p.setPrice(p3.getPrice());
		p.setCurrency(p3.getCurrency());
		sc.setClientOId(ADTO.getNextId());
		sc.setArticle(article);
		// The default unit is the article's base unit. With autoConvert on and a base unit equal
		// to kgUnit, it is replaced by that unit's sub-unit; for example, a kg base unit becomes
		// whatever getSubUnit returns.
		UnitComplete usedUnit = article.getBaseUnit();
		if (autoConvert && usedUnit.equals(kgUnit)) {
			usedUnit = usedUnit.getSubUnit();
		}
		// usedUnit only affects this null case; a supplied interpolation keeps its own unit
		// through the copy.
		if (brutto == null) {
			LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
			lq.setClientOId(ADTO.getNextId());
			QuantityComplete qc = new QuantityComplete();
			qc.setClientOId(qc.getNextId());
			qc.setQuantity(0.0);
			qc.setUnit(usedUnit);
			lq.setResultingQuantity(qc);
			sc.setQuantity(lq);
		} else {
			sc.setQuantity(CopyTemplateToolkit.copyQuantityInterpolation(brutto));
		}
		
		// Same rule for the net quantity: zero in usedUnit when null, otherwise a copy of the
		// given interpolation.
		if (netto == null) {
			LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
			lq.setClientOId(ADTO.getNextId());
			QuantityComplete qc = new QuantityComplete();
			qc.setClientOId(qc.getNextId());
			qc.setQuantity(0.0);
			qc.setUnit(usedUnit);
			lq.setResultingQuantity(qc);
			sc.setNettoQuantity(lq);
		} else {
			sc.setNettoQuantity(CopyTemplateToolkit.copyQuantityInterpolation(netto));
		}
		
		return sc;
	}


	
	/**
	 * Builds a compound component for the variant's recipe, with quantities and unit handling as
	 * in the article overload but based on the yield unit. It then converts each ingredient.
	 * Simple ingredients pass their article, gross and net quantities to the article overload.
	 * Compound ingredients have their underlying recipe loaded through the accessor at
	 * validityDate and are converted by this method recursively. Exceptions from the accessor
	 * propagate to the caller.
	 */
	public static ProductComponentComplete convertToProductComponent(
			RecipeVariantComplete recipeVariant, 
			QuantityInterpolationComplete brutto,
			QuantityInterpolationComplete netto,
			Timestamp validityDate,
			RecipeVariantAccessor accessor, 
			UnitComplete stUnit,
			UnitComplete kgUnit,
			CustomerReference customer,
			boolean useTender,
			boolean autoConvert) throws Exception {
		
		CompoundComponentComplete cc = new CompoundComponentComplete();
		cc.setClientOId(ADTO.getNextId());
		cc.setRecipe(recipeVariant.getRecipe());
		// The cost center comes from the variant's default cost center, using the same Object-cast
		// instanceof test as the article overload.
		if((Object) recipeVariant.getDefaultCostCenter() instanceof InternalCostCenterComplete) {
			cc.setCostCenter((InternalCostCenterComplete) (Object) recipeVariant.getDefaultCostCenter());
		}
		
		UnitComplete usedUnit = recipeVariant.getYield().getUnit();
		if (autoConvert && usedUnit.equals(kgUnit)) {
			usedUnit = usedUnit.getSubUnit();
		}
		if (brutto == null) {
			LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
			lq.setClientOId(ADTO.getNextId());
			QuantityComplete qc = new QuantityComplete();
			qc.setClientOId(qc.getNextId());
			qc.setQuantity(0.0);
			qc.setUnit(usedUnit);
			lq.setResultingQuantity(qc);
			cc.setQuantity(lq);
			lq.setResultingQuantity(qc);
			
		} else {
			cc.setQuantity(CopyTemplateToolkit.copyQuantityInterpolation(brutto));
		}
		if (netto == null) {
			LinearQuantityInterpolationComplete lq = new LinearQuantityInterpolationComplete();
			lq.setClientOId(ADTO.getNextId());
			QuantityComplete qc = new QuantityComplete();
			qc.setClientOId(qc.getNextId());
			qc.setQuantity(0.0);
			qc.setUnit(usedUnit);
			lq.setResultingQuantity(qc);
			cc.setNettoQuantity(lq);
			lq.setResultingQuantity(qc);
		} else {
			cc.setNettoQuantity(CopyTemplateToolkit.copyQuantityInterpolation(netto));
		}
				
		List<ProductComponentComplete> components=new ArrayList<>();
		for(IngredientComplete ing:recipeVariant.getIngredients()) {
			ProductComponentComplete nIng = null;
			if(ing instanceof SimpleIngredientComplete) {
				SimpleIngredientComplete sIng = (SimpleIngredientComplete) ing;
				nIng = convertToProductComponent(
						sIng.getArticle(), 
						sIng.getQuantity(), 
						sIng.getNettoQuantity(), 
						stUnit,
						kgUnit,
						validityDate,
						customer,
						useTender,
						autoConvert);
				// Each converted component keeps the sequence number of the ingredient it came
				// from.
				nIng.setNumber(ing.getSequenceNumber());
			} else if(ing instanceof CompoundIngredientComplete) {
				CompoundIngredientComplete cIng = (CompoundIngredientComplete) ing;
				// The nested variant is loaded for the same validityDate, so the whole tree is
				// resolved against one point in time.
				RecipeVariantComplete variant = accessor.loadData(cIng.getUnderlyingRecipe(), validityDate);
				nIng = convertToProductComponent(
						variant, 
						cIng.getQuantity(), 
						cIng.getNettoQuantity(), 
						validityDate, 
						accessor,
						stUnit,
						kgUnit,
						customer,
						useTender,
						autoConvert);
				nIng.setNumber(ing.getSequenceNumber());
			}
			// Components built from articles inside a recipe get automatic gross calculation
			// turned off.
			if(nIng instanceof SimpleComponentComplete) {
				((SimpleComponentComplete)nIng).setAutoCalculateBrutto(false);
			}
			components.add(nIng);
		}
		return cc;
		
	}
	
	


	/**
	 * Copies the product variant's settings into destination under a new client id and returns
	 * destination. Most values are passed over as the same references. The state is always set to
	 * DRAFT, whatever the source state was. Prices, the validity period, the sales-on-board
	 * configuration, catering point costs and price factors get new objects from the private
	 * helpers. Per-customer prices, discounts and tax rates get new entry objects. All collected
	 * entries are appended to destination's existing lists, so entries already there stay.
	 */
	public static ProductVariantComplete copyProductVariant(ProductVariantComplete source, ProductVariantComplete destination) {
		destination.setClientOId(ADTO.getNextId());
		destination.setUseMasterDataForProductGroupTypes(source.getUseMasterDataForProductGroupTypes());
		destination.setName(source.getName());
		destination.setExcludeFromAutoTaxing(source.getExcludeFromAutoTaxing());
		destination.setDeliveryUnit(source.getDeliveryUnit());
		destination.setCustomerProductNumber(source.getCustomerProductNumber());
		destination.setLabelName(source.getLabelName());
		destination.setFlightCheckerName(source.getFlightCheckerName());
		destination.setProduct(source.getProduct());
		destination.setShowOnDailyOpsSheet(source.getShowOnDailyOpsSheet());
		destination.setPriceComment(source.getPriceComment());
		destination.setDepartment(source.getDepartment());
		destination.setCalculateBrutto(source.getCalculateBrutto());
		destination.setCalculateNetto(source.getCalculateNetto());
		destination.setNettoWeight(source.getNettoWeight());
		destination.setBruttoWeight(source.getBruttoWeight());
		destination.setSapNumber(source.getSapNumber());
		destination.setCreateRetailInMotionTransactions(source.getCreateRetailInMotionTransactions());
		destination.setPaxMealType(source.getPaxMealType());
		destination.setIngredientText(source.getIngredientText());
		destination.setBarCode(source.getBarCode());
		destination.setCommission(source.getCommission());
		destination.setPackSize(source.getPackSize());
		destination.setProductsPerLabel(source.getProductsPerLabel());
		destination.setLongIngredientText(source.getLongIngredientText());
		destination.setDefaultDeliveryNumber(source.getDefaultDeliveryNumber());
		destination.setStandardProduct(source.getStandardProduct());
		destination.setAlaCarteProduct(source.getAlaCarteProduct());
		destination.setSpmlProduct(source.getSpmlProduct());
		destination.setMenuTypes(source.getMenuTypes());
		destination.setHideOnLabel(source.getHideOnLabel());
		destination.setHandlingCosts(source.getHandlingCosts());
		destination.setAdditional(source.getAdditional());
		destination.setAircraftType(source.getAircraftType());
		destination.setBoundDirection(source.getBoundDirection());
		destination.setCabinClasses(source.getCabinClasses());
		destination.setFixedPrice(source.getFixedPrice());
		destination.setCategory(source.getCategory());
		destination.setState(ModificationStateE.DRAFT);
		destination.setProductCycle(source.getProductCycle());
		destination.setAdditionalComment(source.getAdditionalComment());
		destination.setInternalVariantComment(source.getInternalVariantComment());
		destination.setAlwaysOnDeliverySlip(source.getAlwaysOnDeliverySlip());
		destination.setMealType(source.getMealType());
		destination.setProductType(source.getProductType());
		destination.setProductToMealMultiplier(source.getProductToMealMultiplier());
		destination.setPaxName(source.getPaxName());
		destination.setTenderVariant(source.getTenderVariant());
		destination.setDefaultLabelColor(source.getDefaultLabelColor());
		destination.setDefaultInsertType(source.getDefaultInsertType());
		destination.setHaulTypes(source.getHaulTypes());
		// copyPrice returns null for a null material price, so a missing price stays missing.
		destination.setMaterialPrice(copyPrice(source.getMaterialPrice()));

		// copyPeriod has no null check, so the source must have a validity period.
		destination.setValidityPeriod(copyPeriod(source.getValidityPeriod()));
		// The sales-on-board configuration is copied only when the source has one and its product
		// is flagged for sales on board. In any other case destination keeps whatever
		// configuration it already had. When a configuration is present, getProduct must not be
		// null.
		if(source.getSobConfiguration()!=null&&source.getProduct().getSalesOnBoard()) {
			destination.setSobConfiguration(copySobProductConfiguration(source.getSobConfiguration()));
		}
		//CUSTOMERPRICE
		for(ProductCustomerPriceComplete priceComplete:source.getCustomerPrice()) {
			// Each customer price becomes a new entry for the same customer, with a PriceComplete
			// built by the copy constructor from the source price.
			ProductCustomerPriceComplete newPrice=new ProductCustomerPriceComplete();
			newPrice.setCustomer(priceComplete.getCustomer());
			newPrice.setPrice(new PriceComplete(priceComplete.getPrice()));
			destination.getCustomerPrice().add(newPrice);
		}
		
		for(ProductCustomerDiscountsComplete productCustomerDiscountsComplete:source.getCustomerDiscounts()) {
			// Discount entries keep the same customer and discount value in a new entry object.
			ProductCustomerDiscountsComplete newDiscount=new ProductCustomerDiscountsComplete();
			newDiscount.setCustomer(productCustomerDiscountsComplete.getCustomer());
			newDiscount.setDiscount(productCustomerDiscountsComplete.getDiscount());
			destination.getCustomerDiscounts().add(newDiscount);
		}
		
		for(ProductCustomerTaxRatesComplete productCustomerTaxRatesComplete:source.getCustomerTaxRates()) {
			// Tax rate entries keep the same customer and tax rate in a new entry object.
			ProductCustomerTaxRatesComplete taxRatesComplete=new ProductCustomerTaxRatesComplete();
			taxRatesComplete.setCustomer(productCustomerTaxRatesComplete.getCustomer());
			taxRatesComplete.setTaxRate(productCustomerTaxRatesComplete.getTaxRate());
			destination.getCustomerTaxRates().add(taxRatesComplete);
		}
		
		
		//SALESPRICE
		destination.setSalesPrice(copyPrice(source.getSalesPrice()));
		
		destination.setSeason(source.getSeason());
		destination.setServiceTypes(source.getServiceTypes());
		destination.setMenuTypes(source.getMenuTypes());
		List<CateringPointCostComplete> cateringPoints = destination.getCateringPointCosts();
		// copyCateringPointCost returns null for a null source entry, and such entries are skipped
		// rather than added.
		for (CateringPointCostComplete c : source.getCateringPointCosts()) {
			CateringPointCostComplete nc = copyCateringPointCost(c);
			if (nc != null) {
				cateringPoints.add(nc);

			}
		}
		
		List<ProductPriceFactorComplete> factors = destination.getProductPriceFactors();
		// Null price factors are skipped in the same way as null catering point costs.
		for (ProductPriceFactorComplete f : source.getProductPriceFactors()) {
			ProductPriceFactorComplete nf = copyProductPriceFactor(f);
			if (nf != null) {
				factors.add(nf);

			}
		}
		
		destination.setDiscounts(source.getDiscounts());
		destination.setTaxRates(source.getTaxRates());
		
		destination.setCrewPrice(copyPrice(source.getCrewPrice()));
		return destination;
	}

	/**
	 * Returns null for a null configuration. Otherwise it copies the flags, factor and unit, and
	 * gives the nested sales-on-board price its own copy through copyPrice.
	 */
	private static SoBProductConfigurationComplete copySobProductConfiguration(SoBProductConfigurationComplete o) {
		if(o==null) {
			return null;
		}
		SoBProductConfigurationComplete destination=new SoBProductConfigurationComplete();
		destination.setClientOId(ADTO.getNextId());
		destination.setComplimentary(o.getComplimentary());
		destination.setConversionFactor(o.getConversionFactor());
		destination.setCrew(o.getCrew());
		destination.setNormal(o.getNormal());
		destination.setReceiptRequired(o.getReceiptRequired());
		destination.setSobPrice(copyPrice(o.getSobPrice()));
		destination.setSobUnit(o.getSobUnit());
		destination.setStockCheck(o.getStockCheck());
		destination.setUpliftable(o.getUpliftable());
		return destination;
	}

	/**
	 * Only the start and end dates are carried over, under a new client id. A null period throws
	 * NullPointerException.
	 */
	private static PeriodComplete copyPeriod(PeriodComplete period) {
		PeriodComplete copy = new PeriodComplete();
		copy.setClientOId(ADTO.getNextId());
		copy.setEndDate(period.getEndDate());
		copy.setStartDate(period.getStartDate());
		return copy;
	}

	/**
	 * Returns null for a null factor, which copyProductVariant uses to skip the entry. Otherwise
	 * it copies factor, fix price, print flag and sales-price factor.
	 */
	private static ProductPriceFactorComplete copyProductPriceFactor(ProductPriceFactorComplete sp) {
		if (sp == null) {
			return null;
		}
		ProductPriceFactorComplete np = new ProductPriceFactorComplete();
		np.setClientOId(ADTO.getNextId());
		np.setFactor(sp.getFactor());
		np.setFixPrice(sp.getFixPrice());
		np.setPrint(sp.getPrint());
		np.setSalesPriceFactor(sp.getSalesPriceFactor());
		return np;
	}

	/**
	 * Returns null for a null source so the caller can skip it. Otherwise it copies cost center,
	 * points, load factor, cabin class, amount range and linear costs.
	 */
	private static CateringPointCostComplete copyCateringPointCost(CateringPointCostComplete source) {
		if (source == null) {
			return null;
		}

		CateringPointCostComplete c = new CateringPointCostComplete();
		c.setClientOId(ADTO.getNextId());
		c.setCostCenter(source.getCostCenter());
		c.setPoints(source.getPoints());
		c.setLoadFactor(source.getLoadFactor());
		c.setCabinClass(source.getCabinClass());
		c.setFromAmount(source.getFromAmount());
		c.setLinearCosts(source.getLinearCosts());
		c.setToAmount(source.getToAmount());
		return c;
	}

	/**
	 * Returns null for null. Otherwise it copies only the amount and currency into a new
	 * PriceComplete with its own client id.
	 */
	private static PriceComplete copyPrice(PriceComplete p) {
		if (p == null) {
			return null;
		}
		PriceComplete np = new PriceComplete();
		np.setClientOId(np.getNextId());
		np.setPrice(p.getPrice());
		np.setCurrency(p.getCurrency());
		return np;
	}

	/**
	 * A null source gives back a new empty simple variant rather than null; otherwise all values
	 * are copied in by copyProductVariant.
	 */
	public static SimpleProductVariantComplete convertToSimpleProduct(ProductVariantComplete source) {
		SimpleProductVariantComplete destination = new SimpleProductVariantComplete();
		if (source == null) {
			return destination;
		}
		copyProductVariant(source, destination);
		return destination;
	}

	/**
	 * Behaves like convertToSimpleProduct, but produces a complex variant: an empty one for null,
	 * a copied one otherwise.
	 */
	public static ComplexProductVariantComplete convertToComplexProduct(ProductVariantComplete source) {
		ComplexProductVariantComplete destination = new ComplexProductVariantComplete();
		if (source == null) {
			return destination;
		}
		copyProductVariant(source, destination);
		return destination;
	}

	

	
}
