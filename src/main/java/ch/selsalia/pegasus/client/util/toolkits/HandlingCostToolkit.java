/*
 * Computes handling-cost prices and unit counts for a product variant, and renders one handling
 * cost as HTML for display. getHandlingCosts resolves each handling cost of the variant by the
 * type of its current variant. ARTICLE costs are priced against the per-article quantities from
 * the recipe amount calculation, and PRODUCT costs against the ordered count, while PAX and FLIGHT
 * raise a ClientRemoteException. getHandlingCostsPrice sums that map, and getHandlingCostsCount
 * walks the same cases but adds units instead of prices. getHandlingCostPrice gives a nominal
 * price for one cost without quantities, and getHandlingCostInfoString builds the HTML text with
 * getDeliveryItemText.
 */
package ch.selsalia.pegasus.client.util.toolkits;

import ch.selsalia.pegasus.client.converter.FormattedDoubleConverter2Decimals;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.AbsolutePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.ArticleDeliverablePriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostArticleDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostProductDeliverableComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.LinearPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.PriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceCalculationComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.StepPriceFunctionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.PriceQuantityCombination;
import ch.selsalia.pegasus.server.core.dtos.utils.ProductRecipeAmountCalculationToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HandlingCostToolkit {

	/**
	 * Used only for trace messages when an article of an ARTICLE cost has no computed recipe
	 * quantity.
	 */
	static Logger log = LoggerFactory.getLogger(HandlingCostToolkit.class);

	/**
	 * Adds the amounts from getHandlingCosts into one price carrying the settings currency; each
	 * amount is added as it stands, whatever currency it carries. Example: costs of 5.0 and 2.5
	 * give 7.5, and a variant with no handling costs gives 0.0. Exceptions from getHandlingCosts,
	 * such as those for PAX or FLIGHT costs, propagate unchanged.
	 */
	public static PriceComplete getHandlingCostsPrice(ProductVariantComplete variant, int count, Timestamp validity, RecipeVariantAccessor recipeAccessor, SystemSettingsComplete settings, CurrencyVariantAccessor accessor) throws Exception {
		PriceComplete p = new PriceComplete(settings.getCurrency(), 0.0d);
		Map<HandlingCostComplete, PriceComplete> r = getHandlingCosts(variant, count, validity, recipeAccessor, settings, accessor);
		for (PriceComplete price : r.values()) {
			p.setPrice(p.getPrice() + price.getPrice());
		}
		return p;
	}

	/**
	 * Returns a nominal price for one handling-cost variant, without any quantity. ARTICLE uses
	 * only the first article entry's calculation, and the other types use the variant's own
	 * quantity calculation. Absolute keeps its currency and price, linear returns its price per
	 * reference quantity, and step returns the first step's price. An ARTICLE variant needs at
	 * least one article, and a step calculation at least one step, because both are read with
	 * get(0). Any other type or calculation falls through to an empty PriceComplete.
	 */
	public static PriceComplete getHandlingCostPrice(HandlingCostVariantComplete hc) {
		switch (hc.getType()) {
			case ARTICLE:
				HandlingCostArticleDeliverableComplete hd = (HandlingCostArticleDeliverableComplete) hc.getDeliverable();
				ArticleDeliverablePriceCalculationComplete calc = hd.getArticles().get(0);
				if (calc.getPriceCalculation() instanceof AbsolutePriceCalculationComplete) {
					return new PriceComplete(((AbsolutePriceCalculationComplete) calc.getPriceCalculation()).getCurrency(), ((AbsolutePriceCalculationComplete) calc.getPriceCalculation()).getPrice());
				} else if (calc.getPriceCalculation() instanceof LinearPriceCalculationComplete) {
					return new PriceComplete(((LinearPriceCalculationComplete) calc.getPriceCalculation()).getPrice());
				} else if (calc.getPriceCalculation() instanceof StepPriceCalculationComplete) {
					return ((StepPriceCalculationComplete) calc.getPriceCalculation()).getSteps().get(0).getPrice();
				}
				break;
			case PAX:
			case PRODUCT:
			case FLIGHT:
				if (hc.getQuantity() instanceof AbsolutePriceCalculationComplete) {
					return new PriceComplete(((AbsolutePriceCalculationComplete) hc.getQuantity()).getCurrency(), ((AbsolutePriceCalculationComplete) hc.getQuantity()).getPrice());
				} else if (hc.getQuantity() instanceof LinearPriceCalculationComplete) {
					return new PriceComplete(((LinearPriceCalculationComplete) hc.getQuantity()).getPrice());
				} else if (hc.getQuantity() instanceof StepPriceCalculationComplete) {
					return ((StepPriceCalculationComplete) hc.getQuantity()).getSteps().get(0).getPrice();
				}
				break;
		}
		return new PriceComplete();
	}

	/**
	 * Delegates with the cost's current variant, so the price always reflects that variant.
	 */
	public static PriceComplete getHandlingCostPrice(HandlingCostComplete hc) {
		return getHandlingCostPrice(hc.getCurrentVariant());
	}

	/**
	 * Maps each handling cost of the variant to its price for count units at the validity time. A
	 * cost gets an entry when its first price is resolved, and any further price for the same cost
	 * is added to that entry. Articles without a computed quantity are skipped, so an ARTICLE cost
	 * none of whose articles appear in the recipe has no entry at all.
	 */
	public static Map<HandlingCostComplete, PriceComplete> getHandlingCosts(ProductVariantComplete variant, int count, Timestamp validity, RecipeVariantAccessor recipeVariantAccessor, SystemSettingsComplete settings, CurrencyVariantAccessor accessor) throws Exception {
		Map<HandlingCostComplete, PriceComplete> ret = new HashMap<HandlingCostComplete, PriceComplete>();
		// The recipe amounts are computed lazily, at most once per call, and only when some cost
		// is of type ARTICLE.
		Map<BasicArticleComplete, PriceQuantityCombination> articles = null;
		for (HandlingCostComplete hc : variant.getHandlingCosts()) {
			PriceCalculationComplete pc = null;
			PriceComplete p = null;
			// Null the first time a cost is met; the HashMap lookup depends on
			// HandlingCostComplete equality, so equal costs listed twice share one entry.
			PriceComplete resolvedPrice = ret.get(hc);
			switch (hc.getCurrentVariant().getType()) {
				case ARTICLE:
					if (articles == null) {
						articles = ProductRecipeAmountCalculationToolkit.getAmount4Product(variant, count, variant.getState(), validity, recipeVariantAccessor, accessor);
					}
					HandlingCostArticleDeliverableComplete h = (HandlingCostArticleDeliverableComplete) hc.getCurrentVariant().getDeliverable();
					for (ArticleDeliverablePriceCalculationComplete adpc : h.getArticles()) {
						BasicArticleComplete a = adpc.getArticle();
						pc = adpc.getPriceCalculation();
						// Looked up by article equality; a missing entry means the recipe yields
						// no quantity for this article, so it adds nothing.
						PriceQuantityCombination pqc = articles.get(a);
						QuantityComplete qq = null;
						if (pqc != null) {
							qq = pqc.getQuantity();
						} else {
							log.trace("No Quantity for Article " + a.getName());
							continue;
						}
						if (pc instanceof AbsolutePriceCalculationComplete) {
							p = new PriceComplete(((AbsolutePriceCalculationComplete) pc).getCurrency(), ((AbsolutePriceCalculationComplete) pc).getPrice());
						} else if (pc instanceof LinearPriceCalculationComplete) {
							LinearPriceCalculationComplete lpc = (LinearPriceCalculationComplete) pc;
							PriceComplete op = lpc.getPrice();
							QuantityComplete q = lpc.getQuantity();
							// Converts the calculation's reference quantity into the unit of the
							// recipe quantity, so that the per-unit price matches it. Example:
							// 10.00 per 1 kg with a recipe quantity of 500 g gives ca = 1000, d =
							// 0.01 and a price of 5.00.
							double ca = UnitConversionToolkit.convertUnit(q.getUnit(), qq.getUnit(), q.getQuantity(), a, validity);
							double d = op.getPrice() / ca;
							p = new PriceComplete(op.getCurrency(), d * qq.getQuantity());
						} else if (pc instanceof StepPriceCalculationComplete) {
							StepPriceCalculationComplete spc = (StepPriceCalculationComplete) pc;
							double latestStep = 0d;
							StepPriceFunctionComplete latest = null;
							p = null;
							// Steps are read in list order. When the quantity lies above the
							// previous step's upper limit and below the current one, the previous
							// step's price is taken, and a later match overwrites an earlier one.
							// Example with limits 10, 50 and 100: a quantity of 30 takes the first
							// step's price, and 75 takes the second step's price.
							for (StepPriceFunctionComplete s : spc.getSteps()) {
								if (latest != null && (qq.getQuantity() > latestStep) && (qq.getQuantity() < s.getUpperLimit().getQuantity())) {
									PriceComplete op = latest.getPrice();
									p = new PriceComplete(op.getCurrency(), op.getPrice());
								}
								latestStep = s.getUpperLimit().getQuantity();
								latest = s;
							}
							// With no match, for instance a quantity of 5 in the example, the last
							// step's price is used. An empty step list gives zero in the settings
							// currency.
							if (p == null) {
								if (latest != null) {
									p = new PriceComplete(latest.getPrice());
								} else if (!spc.getSteps().isEmpty()) {
									StepPriceFunctionComplete lf = spc.getSteps().get(spc.getSteps().size() - 1);
									PriceComplete op = lf.getPrice();
									p = new PriceComplete(op.getCurrency(), op.getPrice());
								} else {
									p = new PriceComplete(settings.getCurrency(), 0.0d);
								}
							}
						}
						// The first priced article opens the cost's entry, and each further
						// article of the same cost adds its amount to it.
						if (resolvedPrice == null) {
							resolvedPrice = new PriceComplete(p);
							ret.put(hc, resolvedPrice);
						} else {
							resolvedPrice.setPrice(resolvedPrice.getPrice() + p.getPrice());
						}
					}
					break;
				// PAX and FLIGHT costs abort the whole calculation with a ClientRemoteException
				// naming the product and the cost, so no partial map is returned.
				case PAX:
					//TODO: Pax related Handling Costs are currently not supported
					throw new ClientRemoteException("Product " + variant.getProduct().getNumber() + " - " + variant.getName() + " references a PAX Handling Cost which isn't supported (Handling Cost: " + hc.getNumber() + " - " + hc.getCurrentVariant().getName(), null, new String[0]);
				case FLIGHT:
					throw new ClientRemoteException("Product " + variant.getProduct().getNumber() + " - " + variant.getName() + " references a Flight Handling Cost which isn't supported (Handling Cost: " + hc.getNumber() + " - " + hc.getCurrentVariant().getName(), null, new String[0]);
				case PRODUCT:
					HandlingCostProductDeliverableComplete h1 = (HandlingCostProductDeliverableComplete) hc.getCurrentVariant().getDeliverable();
					// A PRODUCT cost bound to another product is rejected, while a null product
					// lets it apply to whichever product carries it.
					if (h1.getProduct() != null && !h1.getProduct().equals(variant.getProduct())) {
						throw new ClientRemoteException("Product " + variant.getProduct().getNumber() + " - " + variant.getName() + " references a Product Handling Cost which doesn't references the given Product (Handling Cost: " + hc.getNumber() + " - " + hc.getCurrentVariant().getName(), null, new String[0]);
					}
					// PRODUCT costs take their calculation from the variant's quantity field and
					// scale with the ordered count rather than with recipe amounts.
					pc = hc.getCurrentVariant().getQuantity();
					p = null;
					if (pc instanceof AbsolutePriceCalculationComplete) {
						p = new PriceComplete(((AbsolutePriceCalculationComplete) pc).getCurrency(), ((AbsolutePriceCalculationComplete) pc).getPrice());
					} else if (pc instanceof LinearPriceCalculationComplete) {
						LinearPriceCalculationComplete lpc = (LinearPriceCalculationComplete) pc;
						PriceComplete op = lpc.getPrice();
						QuantityComplete q = lpc.getQuantity();
						// No unit conversion is done here, so count is taken in the calculation's
						// unit. Example: 12.00 per 4 units with a count of 10 gives d = 3.00 and a
						// price of 30.00.
						double d = op.getPrice() / q.getQuantity();
						p = new PriceComplete(op.getCurrency(), d * count);
					} else if (pc instanceof StepPriceCalculationComplete) {
						StepPriceCalculationComplete spc = (StepPriceCalculationComplete) pc;
						double latestStep = 0d;
						StepPriceFunctionComplete latest = null;
						// Uses the same step search as for articles, but compares the ordered
						// count against the upper limits.
						for (StepPriceFunctionComplete s : spc.getSteps()) {
							if (latest != null && (count > latestStep) && (count < s.getUpperLimit().getQuantity())) {
								PriceComplete op = latest.getPrice();
								p = new PriceComplete(op.getCurrency(), op.getPrice());
							}
							latestStep = s.getUpperLimit().getQuantity();
							latest = s;
						}
						if (p == null) {
							if (latest != null) {
								p = new PriceComplete(latest.getPrice());
							} else if (!spc.getSteps().isEmpty()) {
								StepPriceFunctionComplete lf = spc.getSteps().get(spc.getSteps().size() - 1);
								PriceComplete op = lf.getPrice();
								p = new PriceComplete(op.getCurrency(), op.getPrice());
							} else {
								p = new PriceComplete(settings.getCurrency(), 0.0d);
							}
						}
					}
					// Re-reads the entry so that a repeated cost adds to its earlier price instead
					// of replacing it.
					resolvedPrice = ret.get(hc);
					if (resolvedPrice == null) {
						resolvedPrice = new PriceComplete(p);
						ret.put(hc, resolvedPrice);
					} else {
						resolvedPrice.setPrice(resolvedPrice.getPrice() + p.getPrice());
					}
					break;
			}
		}
		return ret;
	}

	/**
	 * Adds up how many handling-cost units the variant incurs for count. Each absolute or step
	 * calculation counts as 1. A linear article calculation adds the recipe quantity divided by
	 * the converted reference quantity, and a linear product calculation adds its reference
	 * quantity as it stands, whatever count is. Unlike getHandlingCosts, the recipe amounts are
	 * always computed up front. PAX, FLIGHT and mismatched products throw as they do there.
	 */
	public static double getHandlingCostsCount(ProductVariantComplete variant, int count, Timestamp validity, RecipeVariantAccessor recipeVariantAccessor, SystemSettingsComplete settings, CurrencyVariantAccessor accessor) throws Exception {
		Map<BasicArticleComplete, PriceQuantityCombination> articles = ProductRecipeAmountCalculationToolkit.getAmount4Product(variant, count, variant.getState(), validity, recipeVariantAccessor, accessor);
		double handlingCostCount = 0d;
		for (HandlingCostComplete hc : variant.getHandlingCosts()) {
			PriceCalculationComplete pc = null;
			PriceComplete p = null;
			switch (hc.getCurrentVariant().getType()) {
				case ARTICLE:
					HandlingCostArticleDeliverableComplete h = (HandlingCostArticleDeliverableComplete) hc.getCurrentVariant().getDeliverable();
					for (ArticleDeliverablePriceCalculationComplete adpc : h.getArticles()) {
						BasicArticleComplete a = adpc.getArticle();
						pc = adpc.getPriceCalculation();
						PriceQuantityCombination pqc = articles.get(a);
						QuantityComplete qq = null;
						if (pqc != null) {
							qq = pqc.getQuantity();
						} else {
							log.trace("No Quantity for Article " + a.getName());
							continue;
						}
						if (pc instanceof AbsolutePriceCalculationComplete) {
							handlingCostCount += 1;
						} else if (pc instanceof LinearPriceCalculationComplete) {
							LinearPriceCalculationComplete lpc = (LinearPriceCalculationComplete) pc;
							PriceComplete op = lpc.getPrice();
							QuantityComplete q = lpc.getQuantity();
							double ca = UnitConversionToolkit.convertUnit(q.getUnit(), qq.getUnit(), q.getQuantity(), a, validity);
							// Example: a recipe quantity of 500 g against a reference of 1 kg
							// gives ca = 1000 and adds 0.5.
							handlingCostCount += qq.getQuantity() / ca;
						} else if (pc instanceof StepPriceCalculationComplete) {
							//TODO Recheck
							handlingCostCount += 1;
						}
					}
					break;
				case PAX:
					//TODO: Pax related Handling Costs are currently not supported
					throw new ClientRemoteException("Product " + variant.getProduct().getNumber() + " - " + variant.getName() + " references a PAX Handling Cost which isn't supported (Handling Cost: " + hc.getNumber() + " - " + hc.getCurrentVariant().getName(), null, new String[0]);
				case FLIGHT:
					throw new ClientRemoteException("Product " + variant.getProduct().getNumber() + " - " + variant.getName() + " references a Flight Handling Cost which isn't supported (Handling Cost: " + hc.getNumber() + " - " + hc.getCurrentVariant().getName(), null, new String[0]);
				case PRODUCT:
					HandlingCostProductDeliverableComplete h1 = (HandlingCostProductDeliverableComplete) hc.getCurrentVariant().getDeliverable();
					if (h1.getProduct() != null && !h1.getProduct().equals(variant.getProduct())) {
						throw new ClientRemoteException("Product " + variant.getProduct().getNumber() + " - " + variant.getName() + " references a Product Handling Cost which doesn't references the given Product (Handling Cost: " + hc.getNumber() + " - " + hc.getCurrentVariant().getName(), null, new String[0]);
					}
					pc = hc.getCurrentVariant().getQuantity();
					p = null;
					if (pc instanceof AbsolutePriceCalculationComplete) {
						handlingCostCount += 1;
					} else if (pc instanceof LinearPriceCalculationComplete) {
						LinearPriceCalculationComplete lpc = (LinearPriceCalculationComplete) pc;
						QuantityComplete q = lpc.getQuantity();
						handlingCostCount += q.getQuantity();
					} else if (pc instanceof StepPriceCalculationComplete) {
						//TODO Recheck
						handlingCostCount += 1;
					}
					break;
			}
		}
		return handlingCostCount;
	}

	/**
	 * Builds an HTML fragment with the cost's number and name, the customer and customer invoice
	 * number, the period, the cost type with its delivery items, and the remark. A null cost
	 * yields only a bold no-selection text. Labels mix Words entries with fixed English strings.
	 */
	public static String getHandlingCostInfoString(HandlingCostComplete handlingCost, PriceComplete specialPrice) {
		if(handlingCost == null) {
			return "<b>" + Words.NoHandlingCostSelected + "</b>";
		}

		// Read from the system settings node; Boolean.TRUE.equals treats a null company type as
		// not solar, so only an explicit true hides the customer and cost-type sections.
		boolean isSolarCompany = Boolean.TRUE.equals(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCompany().getSolarCompanyType());
		PeriodConverter periodConverter = ConverterRegistry.getConverter(PeriodConverter.class);

		String t = "<b>" + handlingCost.getNumber() + " - " + handlingCost.getCurrentVariant().getName() + "<br/><hr/></b><br/>";
		if(!isSolarCompany) {
			t += "<b>Customer</b><ul><li>" + handlingCost.getCustomer().getNumber() + " - " + handlingCost.getCustomer().getName() + "</li></ul><br/>";
			// The invoice section appears only when the number is neither null nor empty.
			if(handlingCost.getCurrentVariant().getCustomerInvoiceNumber() != null && !handlingCost.getCurrentVariant().getCustomerInvoiceNumber().isEmpty()) {
				t += "<b>Customer Invoice No</b><ul><li>" + handlingCost.getCurrentVariant().getCustomerInvoiceNumber() + "</li></ul><br/>";
			}
		}
		t += "<b>" + Words.Period + "</b><ul><li>" + periodConverter.convert(handlingCost.getPeriod(), null, new Object[0]) + "</li></ul><br/>";

		if(!isSolarCompany) {
			// This list stays open so that the delivery items below join it, and the </ul> after
			// them closes it.
			t += "<b>Cost Type</b><ul><li>";
			switch(handlingCost.getCurrentVariant().getType()) {
				case ARTICLE:
					t += "Article Handling Costs</li>";
					break;
				case PAX:
					t += "Pax related Handling Costs</li>";
					break;
				case FLIGHT:
					t += "Flight Handling Costs</li>";
					break;
				case PRODUCT:
					t += "Product Handling Costs</li>";
					break;
			}
		}

		// For solar companies no cost-type list was opened, so a <ul> is opened here for the
		// delivery items; in either case the following </ul> closes the list.
		t += (isSolarCompany ? "<ul>" : "") + getDeliveryItemText(handlingCost, specialPrice);
		t += "</ul>";

		// The remark section is added only for a non-empty remark.
		if(handlingCost.getCurrentVariant().getRemark() != null && !handlingCost.getCurrentVariant().getRemark().isEmpty()) {
			t += "<b>" + Words.Remark + "</b><ul><li>" + handlingCost.getCurrentVariant().getRemark() + "</li></ul>";
		}

		return t;
	}

	/**
	 * Returns only <li> items with no enclosing list, so the caller must wrap them. The first part
	 * names what the cost applies to, chosen by the deliverable's class before the PAX type is
	 * checked. The second part describes the variant's price calculation.
	 */
	private static String getDeliveryItemText(HandlingCostComplete handling, PriceComplete specialPrice) {
		FormattedDoubleConverter2Decimals fdc = ConverterRegistry.getConverter(FormattedDoubleConverter2Decimals.class);
		PriceConverter2 pc = ConverterRegistry.getConverter(PriceConverter2.class);
		QuantityConverter2Decimal qc = ConverterRegistry.getConverter(QuantityConverter2Decimal.class);

		String t = "";

		if(handling.getCurrentVariant().getDeliverable() instanceof HandlingCostProductDeliverableComplete) {
			HandlingCostProductDeliverableComplete p = (HandlingCostProductDeliverableComplete) handling.getCurrentVariant().getDeliverable();
			if(p.getProduct() != null) {
				t += "<li>for " + p.getProduct().getNumber() + " - " + p.getProduct().getCurrentVariant().getName() + "</li>";
			}
		} else if(handling.getCurrentVariant().getDeliverable() instanceof HandlingCostArticleDeliverableComplete) {
			HandlingCostArticleDeliverableComplete p = (HandlingCostArticleDeliverableComplete) handling.getCurrentVariant().getDeliverable();
			if(!p.getArticles().isEmpty()) {
				for(ArticleDeliverablePriceCalculationComplete adpc : p.getArticles()) {
					t += "<li>for " + adpc.getArticle().getNumber() + " - " + adpc.getArticle().getName() + "</li>";
				}
			}
		} else if (handling.getCurrentVariant().getType() == HandlingCostTypeE.PAX) {
			t += "<li>Pax: ";
				for(CabinClassComplete ccc : handling.getCurrentVariant().getPaxClasses()) {
					t += ccc.getCode() + ", ";
				}
			if(handling.getCurrentVariant().getPaxClasses().size() > 0) {
				// Drops the trailing ", " after the last cabin class code. Example: codes Y and C
				// give "Pax: Y, C", and with no classes the text stays "Pax: ".
				t = t.substring(0, t.length() - 2);
			}
			t += "</li>";
		}

		if(handling.getCurrentVariant().getQuantity() instanceof AbsolutePriceCalculationComplete) {
			AbsolutePriceCalculationComplete abs = (AbsolutePriceCalculationComplete) handling.getCurrentVariant().getQuantity();
			t += "<li>" + Words.Absolut + ": ";
			// A given special price replaces the configured absolute amount, formatted by the
			// price converter instead of as amount plus currency code.
			if(specialPrice != null) {
								t += pc.convert(specialPrice, null, new Object[0]) + "</li>";
							} else if(abs != null && abs.getCurrency() != null) {
								t += fdc.convert(abs.getPrice(), null, new Object[0]) + " " + abs.getCurrency().getCode() + "</li>";
							} /** don't show price if nothing is mapped **/
		} else if(handling.getCurrentVariant().getQuantity() instanceof LinearPriceCalculationComplete) {
			LinearPriceCalculationComplete lpc = (LinearPriceCalculationComplete) handling.getCurrentVariant().getQuantity();
			// Shows the price per reference quantity, each formatted by its converter.
			t += "<li>Linear: " + pc.convert(lpc.getPrice(), null, new Object[0]) + " per " + qc.convert(lpc.getQuantity(), null, new Object[0]) + "</li>";
		} else if(handling.getCurrentVariant().getQuantity() instanceof StepPriceCalculationComplete) {
			StepPriceCalculationComplete spc = (StepPriceCalculationComplete) handling.getCurrentVariant().getQuantity();
			// Only the number of steps is shown, not their limits or prices.
			t += "<li>Steps " + spc.getSteps().size() + " Steps defined</li>";
		}

		return t;
	}
}
