/*
 * Matches imported supplier invoices against purchase orders and keeps their match states, sums
 * and differences up to date. createSupplierMapping groups invoices under resolved suppliers with
 * one entry per invoice. resolveOrderNumbers then reads order numbers out of each invoice's name
 * and description and attaches the orders it finds. updateTWMStates on plain DTOs, or
 * updateTWMEntry and updateTWMSupplier on the node tree (match, suppliers, entries, orders), turn
 * the allocated prices into invoice and supplier states, with optional silent writes through a
 * NodeListener. The remaining helpers compute sums, remaining order costs and HTML tooltip texts,
 * and supplier and order lookups go through the SearchServiceManager from ServiceManagerRegistry.
 */
package ch.selsalia.pegasus.client.gui.modules.threewaymatch;

import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.PriceConverter2;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.search.PurchaseOrderSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.SupplierSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMInvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMOrderComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierComplete_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMSupplierStateE;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and no fields; each call works on the DTOs or nodes passed in, plus
 * the system settings and search services it fetches itself.
 */
public class ThreeWayMatchToolkit {
	
	/**
	 * Returns one TWMSupplierComplete per distinct resolved supplier, in HashMap order. The lookup
	 * order is: cached description, cached name (both skipped when only SAP numbers are allowed),
	 * cached SAP number, a search by invoice reference, then name searches by description and by
	 * name. Each hit from a search is cached under the key that found it, so later invoices with
	 * the same text need no further search.
	 */
	public static List<TWMSupplierComplete> createSupplierMapping(List<TWMInvoiceImportComplete> child, SystemSettingsComplete settings) {
		// Keyed by SupplierLight, so grouping relies on its equals and hashCode; invoices that
		// resolve to equal suppliers share one record.
		Map<SupplierLight, TWMSupplierComplete> twmSupplierMap = new HashMap<SupplierLight, TWMSupplierComplete>();
		// Text key to supplier cache, shared by all invoices of this one call only.
		Map<String, SupplierLight> supplierMapping = new HashMap<String, SupplierLight>();
		for (TWMInvoiceImportComplete invoice : child) {
			SupplierLight supplier = null;
			if (!Boolean.TRUE.equals(settings.getAllowThreeWayMatchOnlyBySapNumber())) {
				supplier = supplierMapping.get(invoice.getDescription());
				if (supplier == null) {
					supplier = supplierMapping.get(invoice.getName());
				}
			}
			if (supplier == null) {
				supplier = supplierMapping.get(invoice.getSapSupplier());
			}
			if (supplier == null) {
				supplier = readSupplierByInvoiceReference(invoice.getSapSupplier());
				if (supplier != null) {
					supplierMapping.put(invoice.getSapSupplier(), supplier);
				}
			}
			if (!Boolean.TRUE.equals(settings.getAllowThreeWayMatchOnlyBySapNumber())) {
				if (supplier == null) {
					supplier = readSupplierByName(invoice.getDescription());
					if (supplier != null) {
						supplierMapping.put(invoice.getDescription(), supplier);
					}
				}
				if (supplier == null) {
					supplier = readSupplierByName(invoice.getName());
					if (supplier != null) {
						supplierMapping.put(invoice.getName(), supplier);
					}
				}
			}
			if (supplier != null) {
				TWMSupplierComplete twmSupplier = twmSupplierMap.get(supplier);
				if (twmSupplier == null) {
					twmSupplier = new TWMSupplierComplete();
					twmSupplier.setSupplier(supplier);
					twmSupplier.setClientOId(ADTO.getNextId());
					// New supplier records start as FAILED; updateTWMStates or updateTWMSupplier
					// later decide whether they become COMPLETED.
					twmSupplier.setState(TWMSupplierStateE.FAILED);
					twmSupplierMap.put(supplier, twmSupplier);
				}
				
				// Cancelled invoices keep their state and get no entry, yet they still create the
				// supplier record above, so a supplier can end up with no entries.
				if (invoice.getState() != TWMInvoiceStateE.CANCELLED) {
					TWMEntryComplete e = createNewTWMEntry(supplier, invoice);
					twmSupplier.addEntry(e);
					// NO_ORDER is the starting state until processEntry attaches orders.
					invoice.setState(TWMInvoiceStateE.NO_ORDER);
				}
				
			} else {
				if (invoice.getState() != TWMInvoiceStateE.CANCELLED) {
					invoice.setState(TWMInvoiceStateE.NO_SUPPLIER_MATCHED);
				}
			}
		}
		List<TWMSupplierComplete> r = new ArrayList<TWMSupplierComplete>();
		r.addAll(twmSupplierMap.values());
		return r;
	}
	
	public static void updateSupplierVolume(ThreeWayMatchComplete match) {
		for (TWMSupplierComplete supplier : match.getSuppliers()) {
			updateSupplierVolume(supplier);
		}
	}
	
	/**
	 * Sums the raw invoice prices without any currency conversion, labelled with the supplier's
	 * payment currency; null prices are skipped, e.g. 120.0, null and 80.0 give 200.0.
	 */
	public static void updateSupplierVolume(TWMSupplierComplete supplier) {
		PriceComplete volume = new PriceComplete(supplier.getSupplier().getPaymentCurrency(), 0.0);
		for (TWMEntryComplete entry : supplier.getEntries()) {
			if (entry.getInvoice().getPrice().getPrice() != null) {
				volume.setPrice(volume.getPrice() + entry.getInvoice().getPrice().getPrice());
			}
		}
		supplier.setVolume(volume);
	}
	
	/**
	 * Sum and difference start at zero in the supplier's payment currency; updateTWMEntry fills
	 * them in later.
	 */
	public static TWMEntryComplete createNewTWMEntry(SupplierLight supplier, TWMInvoiceImportComplete invoice) {
		TWMEntryComplete e = new TWMEntryComplete();
		e.setClientOId(ADTO.getNextId());
		e.setInvoice(invoice);
		e.setDif(new PriceComplete(supplier.getPaymentCurrency(), 0.0));
		e.setSum(new PriceComplete(supplier.getPaymentCurrency(), 0.0));
		return e;
	}
	
	/**
	 * Returns the first hit sorted by supplier number, or null for a blank reference, for no hit,
	 * or for any exception from the search, which is swallowed.
	 */
	private static SupplierLight readSupplierByInvoiceReference(String sapSupplier) {
		if (sapSupplier == null || sapSupplier.trim().isEmpty()) {
			return null;
		}
		SupplierLight supplier = null;
		SupplierSearchConfiguration ss = new SupplierSearchConfiguration();
		ss.setInvoiceReferenceNumber(sapSupplier);
		ss.setSortColumn(SupplierSearchConfiguration.SUPPLIER_COLUMN.NUMBER);
		try {
			SearchResult<SupplierLight> result = ServiceManagerRegistry
					.getService(SearchServiceManager.class)
					.search(ss);
			if (!result.getResults().isEmpty()) {
				supplier = result.getResults().get(0);
			}
		} catch (Exception e) {
		}
		return supplier;
	}
	
	/**
	 * Returns null for a blank name or when the search throws; otherwise returns whatever
	 * getSingleResult yields.
	 */
	private static SupplierLight readSupplierByName(String name) {
		if (name == null || name.trim().isEmpty()) {
			return null;
		}
		SupplierLight supplier = null;
		SupplierSearchConfiguration ss = new SupplierSearchConfiguration();
		ss.setName(name);
		ss.setSortColumn(SupplierSearchConfiguration.SUPPLIER_COLUMN.NUMBER);
		try {
			SearchResult<SupplierLight> result = ServiceManagerRegistry
					.getService(SearchServiceManager.class)
					.search(ss);
			supplier = result.getSingleResult();
		} catch (Exception e) {
		}
		return supplier;
	}
	
	/**
	 * Works on the entries built by createSupplierMapping, so it has to run after it.
	 */
	public static void resolveOrderNumbers(List<TWMSupplierComplete> suppliers, PeriodComplete period) {
		for (TWMSupplierComplete supplier : suppliers) {
			processSupplierEntry(supplier, period);
		}
		
	}
	
	/**
	 * One search configuration serves all entries of the supplier. Supplier and period stay fixed,
	 * while processEntry changes the number and result count for each token, so those settings
	 * carry over from one call to the next.
	 */
	public static void processSupplierEntry(TWMSupplierComplete supplier, PeriodComplete period) {
		PurchaseOrderSearchConfiguration ps = new PurchaseOrderSearchConfiguration();
		ps.setSortColumn(PurchaseOrderSearchConfiguration.PURCHASE_ORDER_COLUMN.NUMBER);
		ps.setSupplier(supplier.getSupplier());
		ps.setPeriod(period);
		for (TWMEntryComplete entry : supplier.getEntries()) {
			// Name first, then description; orders from both calls add up in the same entry, and
			// the state set by the second call is the one that stays.
			processEntry(entry.getInvoice().getName(), ps, entry);
			processEntry(entry.getInvoice().getDescription(), ps, entry);
		}
	}
	
	/**
	 * Tries each space-separated token of code as an order number. Tokens that are not integers
	 * make Integer.valueOf throw and are skipped by the catch, as is any failed search. Cancelled
	 * invoices are left untouched.
	 */
	private static void processEntry(String code, PurchaseOrderSearchConfiguration ps, TWMEntryComplete entry) {
		if (entry.getInvoice().getState() == TWMInvoiceStateE.CANCELLED) {
			return;
		}
		String[] splits = code.split(" ");
		for (String split : splits) {
			try {
				int orderNumber = Integer.valueOf(split);
				ps.setNumber(orderNumber);
				SearchResult<PurchaseOrderLight> result = ServiceManagerRegistry
						.getService(SearchServiceManager.class)
						.search(ps);
				// With no exact hit, falls back to listing every order of the supplier in the
				// period and matching on the end of the decimal number; e.g. token "123" matches
				// orders 123, 4123 and 90123, and each of them is inserted.
				if (result.getResults().isEmpty()) {
					ps.setNumber(null);
					// Raising the result count lets the fallback see all orders; the setting stays
					// on ps for the later searches that share it.
					ps.setNumResults(Integer.MAX_VALUE);
					result = ServiceManagerRegistry
							.getService(SearchServiceManager.class).search(ps);
					String t, ot = "" + orderNumber;
					boolean found = false;
					Iterator<PurchaseOrderLight> it = result.getResults().iterator();
					while (it.hasNext() && !found) {
						PurchaseOrderLight o = it.next();
						t = "" + o.getNumber();
						if (t.endsWith(ot)) {
							tryToInsertEntry(entry, o);
						}
					}
					
				} else {
					// An exact hit is taken through getSingleResult and linked to the entry.
					PurchaseOrderLight order = result.getSingleResult();
					tryToInsertEntry(entry, order);
				}
			} catch (Exception e) {
			}
		}
		// The state reflects every order attached so far, including orders attached by earlier
		// calls on the same entry.
		if (entry.getOrders().isEmpty()) {
			entry.getInvoice().setState(TWMInvoiceStateE.NO_ORDER);
		} else {
			entry.getInvoice().setState(TWMInvoiceStateE.VALUE_DIFFERENCE);
		}
	}
	
	/**
	 * Skips orders already linked to the entry (compared by equals). Otherwise links the order
	 * with an allocated price equal to the smaller of the order's real cost and the invoice price:
	 * real cost 500 with invoice 300 allocates 300, real cost 200 with invoice 300 allocates 200.
	 */
	private static void tryToInsertEntry(TWMEntryComplete entry, PurchaseOrderLight order) {
		boolean alreadyInserted = false;
		for (TWMOrderComplete o : entry.getOrders()) {
			if (o.getOrder().equals(order)) {
				alreadyInserted = true;
			}
		}
		if (!alreadyInserted) {
			TWMOrderComplete oEntry = new TWMOrderComplete();
			oEntry.setClientOId(ADTO.getNextId());
			oEntry.setOrder(order);
			// A missing real cost is set on the order itself to zero in its supplier's payment
			// currency, so the comparison below and later readers of the order find a value.
			if (order.getRealCost() == null) {
				order.setRealCost(new PriceComplete(order.getSupplier().getPaymentCurrency(), 0.0));
			}
			// The allocated price takes its currency from the order's real cost; only its amount
			// is chosen below.
			PriceComplete usedPrice = new PriceComplete(order.getRealCost());
			if (order.getRealCost().getPrice() >= entry.getInvoice().getPrice().getPrice()) {
				usedPrice.setPrice(entry.getInvoice().getPrice().getPrice());
			} else {
				usedPrice.setPrice(order.getRealCost().getPrice());
			}
			oEntry.setPrice(usedPrice);
			entry.getOrders().add(oEntry);
		}
	}
	
	/**
	 * Recomputes the supplier node whose entries hold the invoice; does nothing if no supplier
	 * holds it.
	 */
	public static void updateImportedInvoiceState(Node<ThreeWayMatchComplete> match,
			Node<TWMInvoiceImportComplete> invoice, boolean recursive, boolean isSilent, NodeListener listener) {
		Node<TWMSupplierComplete> supplier = getSupplier4Invoice(match, invoice);
		if (supplier != null) {
			updateTWMSupplier(supplier, recursive, isSilent, listener);
		}
	}
	
	/**
	 * Linear search that returns the first entry whose invoice equals the given one, or null.
	 */
	public static Node<TWMEntryComplete> getEntryForInvoice(Node<TWMSupplierComplete> supplier,
			Node<TWMInvoiceImportComplete> invoice) {
		Iterator<Node<?>> it = supplier.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<TWMEntryComplete> e = (Node<TWMEntryComplete>) it.next();
			if (e.getChildNamed(TWMEntryComplete_.invoice).getValue().equals(invoice.getValue())) {
				return e;
			}
		}
		return null;
	}
	
	/**
	 * When recursive is set, each entry is recomputed first so the check reads fresh states. The
	 * supplier becomes COMPLETED only if every entry's invoice is ACCEPT, so cancelled entries
	 * count as failures and a supplier with no entries is COMPLETED.
	 */
	public static void updateTWMSupplier(Node<TWMSupplierComplete> supplier, boolean recursive, boolean isSilent,
			NodeListener listener) {
		Iterator<Node<?>> it = supplier.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
		boolean foundInvalid = false;
		while (it.hasNext()) {
			Node<TWMEntryComplete> e = (Node<TWMEntryComplete>) it.next();
			if (recursive) {
				updateTWMEntry(e, isSilent, listener);
			}
			if (e.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.state).getValue() != TWMInvoiceStateE.ACCEPT) {
				foundInvalid = true;
			}
		}
		// Silent mode writes through setValueSilent with the listener; the other branch uses plain
		// setValue.
		if (isSilent) {
			if (foundInvalid) {
				supplier.getChildNamed(TWMSupplierComplete_.state).setValueSilent(TWMSupplierStateE.FAILED, true, 0,
						listener);
			} else {
				supplier.getChildNamed(TWMSupplierComplete_.state).setValueSilent(TWMSupplierStateE.COMPLETED, true, 0,
						listener);
			}
		} else {
			if (foundInvalid) {
				supplier.getChildNamed(TWMSupplierComplete_.state).setValue(TWMSupplierStateE.FAILED, 0);
			} else {
				supplier.getChildNamed(TWMSupplierComplete_.state).setValue(TWMSupplierStateE.COMPLETED, 0);
			}
		}
		
	}
	
	/**
	 * Recomputes one entry node: the sum of allocated order prices in the supplier's volume
	 * currency, the difference to the invoice price, and the invoice state from the review
	 * threshold in the system settings.
	 */
	public static void updateTWMEntry(Node<TWMEntryComplete> entry, boolean isSilent, NodeListener listener) {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		Node<TWMInvoiceStateE> invoiceState = entry.getChildNamed(TWMEntryComplete_.invoice,
				TWMInvoiceImportComplete_.state);
		TWMInvoiceStateE oldState = invoiceState.getValue();
		TWMInvoiceStateE newState = null;
		// A cancelled entry loses all its orders, has its sum and difference zeroed and its
		// accept-anyway flag cleared, and keeps the CANCELLED state.
		if (oldState == TWMInvoiceStateE.CANCELLED) {
			entry.getChildNamed(TWMEntryComplete_.orders).removeAllChilds();
			if (isSilent) {
				entry.getChildNamed(TWMEntryComplete_.sum, PriceComplete_.price).setValueSilent(0.0, false, 0, listener);
				entry.getChildNamed(TWMEntryComplete_.dif, PriceComplete_.price).setValueSilent(0.0, false, 0, listener);
				entry.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.acceptAnyway).setValueSilent(false, false, 0, listener);
			} else {
				entry.getChildNamed(TWMEntryComplete_.sum, PriceComplete_.price).setValue(0.0, 0);
				entry.getChildNamed(TWMEntryComplete_.dif, PriceComplete_.price).setValue(0.0, 0);
				entry.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.acceptAnyway).setValue(false, 0);
			}
		} else {
			CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();
			double sum = 0.0;
			
			Iterator<Node<?>> it = entry.getChildNamed(TWMEntryComplete_.orders).getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<TWMOrderComplete> o = (Node<TWMOrderComplete>) it.next();
				
				try {
					// order -> orders -> entry -> entries -> supplier
					CurrencyComplete targetCur = ((Node<TWMSupplierComplete>) o.getParent().getParent().getParent().getParent()).getValue().getVolume().getCurrency();
					CurrencyComplete currentCur = (CurrencyComplete) o.getChildNamed(TWMOrderComplete_.price, PriceComplete_.currency).getValue();
					if (targetCur == null) {
						targetCur = currentCur;
					}
					
					Object d = o.getChildNamed(TWMOrderComplete_.price, PriceComplete_.price).getValue();
					
					// Rates for both currencies are loaded as of the order date.
					CurrencyVariantComplete tCv = accessor.loadData(targetCur, new Timestamp(
							o.getValue().getOrder().getOrderDate().getTime()));
					CurrencyVariantComplete cCv = accessor.loadData(currentCur, new Timestamp(
							o.getValue().getOrder().getOrderDate().getTime()));
					
					if (d != null) {
						Double dd = (Double) d;
						// Converts only when the variant bases differ: amount times the current
						// rate divided by the target rate, e.g. 100 at rate 1.1 into a currency at
						// rate 0.9 gives about 122.22.
						if (!tCv.getBase().equals(cCv.getBase())) {
							dd = dd * cCv.getExchangeRate();
							dd = dd / tCv.getExchangeRate();
						}
						sum += dd;
					}
					
				} catch (Exception e) {
					// An order whose currency lookup or conversion fails is left out of the sum,
					// while the other orders still count.
					e.printStackTrace();
				}
			}
			if (isSilent) {
				entry.getChildNamed(TWMEntryComplete_.sum, PriceComplete_.price).setValueSilent(sum, false, 0, listener);
			} else {
				entry.getChildNamed(TWMEntryComplete_.sum, PriceComplete_.price).setValue(sum, 0);
			}
			// A positive difference means the invoice exceeds the allocated orders, e.g. invoice
			// 1000 with sum 985 gives 15.
			double dif = entry.getValue().getInvoice().getPrice().getPrice() - sum;
			
			// Set difference
			if (isSilent) {
				entry.getChildNamed(TWMEntryComplete_.dif, PriceComplete_.price).setValueSilent(dif, false, 0, listener);
			} else {
				entry.getChildNamed(TWMEntryComplete_.dif, PriceComplete_.price).setValue(dif, 0);
			}
			// Calculate state
			double tresh = (Double) entry
					.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.price, PriceComplete_.price)
					.getValue() * (settings.getOrderReviewSumTreshold() / 100.0);
			Boolean checkAnyway = (Boolean) entry.getChildNamed(TWMEntryComplete_.invoice,
					TWMInvoiceImportComplete_.acceptAnyway).getValue();
			if (!checkAnyway) {
				checkAnyway = (Boolean) entry.getChildNamed(TWMEntryComplete_.invoice,
						TWMInvoiceImportComplete_.acceptAnyway).getValue();
			}
			// Accept-anyway overrides the threshold check. Accepted entries mark all their orders
			// as pricing CHECKED. These state writes use setValue even in silent mode.
			if (checkAnyway || Math.abs(dif) <= tresh) {
				newState = TWMInvoiceStateE.ACCEPT;
				invoiceState.setValue(TWMInvoiceStateE.ACCEPT, 0);
				it = entry.getChildNamed(TWMEntryComplete_.orders).getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<TWMOrderComplete> o = (Node<TWMOrderComplete>) it.next();
					o.getChildNamed(TWMOrderComplete_.order, PurchaseOrderLight_.orderPricingState).setValue(
							OrderPricingStateE.CHECKED, 0);
				}
			} else {
				// A failing entry is NO_ORDER when it has no order children, otherwise
				// VALUE_DIFFERENCE.
				if (entry.getChildNamed(TWMEntryComplete_.orders).getChildCount() == 0) {
					newState = TWMInvoiceStateE.NO_ORDER;
					invoiceState.setValue(TWMInvoiceStateE.NO_ORDER, 0);
				} else {
					newState = TWMInvoiceStateE.VALUE_DIFFERENCE;
					invoiceState.setValue(TWMInvoiceStateE.VALUE_DIFFERENCE, 0);
				}
			}
			
			// Recalculate the entry when its state changed
			if (oldState != newState) {
				updateTWMEntry(entry, isSilent, listener);
			}
		}
	}
	
	/**
	 * Returns the first supplier node whose entries hold an invoice equal to the given one, or
	 * null.
	 */
	public static Node<TWMSupplierComplete> getSupplier4Invoice(Node<ThreeWayMatchComplete> match,
			Node<TWMInvoiceImportComplete> invoice) {
		Iterator<Node<?>> it = match.getChildNamed(ThreeWayMatchComplete_.suppliers).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<TWMSupplierComplete> su = (Node<TWMSupplierComplete>) it.next();
			Iterator<Node<?>> it2 = su.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<TWMEntryComplete> entry = (Node<TWMEntryComplete>) it2.next();
				if (invoice.getValue().equals(entry.getChildNamed(TWMEntryComplete_.invoice).getValue())) {
					return su;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the first supplier node whose supplier equals the given supplier value, or null.
	 */
	public static Node<TWMSupplierComplete> getSupplier4Supplier(Node<ThreeWayMatchComplete> match,
			Node<SupplierLight> supplier) {
		Iterator<Node<?>> it = match.getChildNamed(ThreeWayMatchComplete_.suppliers).getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<TWMSupplierComplete> su = (Node<TWMSupplierComplete>) it.next();
			if (su.getChildNamed(TWMSupplierComplete_.supplier).getValue().equals(supplier.getValue())) {
				return su;
			}
		}
		return null;
	}
	
	/**
	 * Sums the real costs of the distinct orders linked to the supplier's entries, converted into
	 * the display currency. The set makes an order linked from several entries count once. A null
	 * node or missing entries give zero.
	 */
	public static PriceComplete getRealCostSum(Node<TWMSupplierComplete> node) {
		if (node == null || node.getChildNamed(TWMSupplierComplete_.entries) == null) {
			return new PriceComplete(getSupplierDisplayCurrency(node), 0.0);
		}
		Iterator<Node<?>> it = node.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
		double p = 0.0;
		Set<PurchaseOrderLight> orders = new HashSet<PurchaseOrderLight>();
		CurrencyVariantAccessor accessor = new CurrencyVariantAccessorImpl();
		
		while (it.hasNext()) {
			Node<TWMEntryComplete> i = (Node<TWMEntryComplete>) it.next();
			Iterator<Node<?>> it2 = i.getChildNamed(TWMEntryComplete_.orders).getFailSafeChildIterator();
			while (it2.hasNext()) {
				Node<TWMOrderComplete> o = (Node<TWMOrderComplete>) it2.next();
				Node<PurchaseOrderLight> orderNode = o.getChildNamed(TWMOrderComplete_.order);
				PurchaseOrderLight order = orderNode != null ? orderNode.getValue() : null;
				if (order != null && !orders.contains(order)) {
					orders.add(order);
					// The source currency is the supplier's payment currency, falling back to the
					// order's real cost currency; the target is the display currency, falling back
					// to the source.
					CurrencyComplete targetCur = getSupplierDisplayCurrency(node);
					CurrencyComplete currentCur = getSupplierPaymentCurrency(node);
					if (targetCur == null) {
						targetCur = currentCur;
					}
					if (currentCur == null && order.getRealCost() != null) {
						currentCur = order.getRealCost().getCurrency();
					}
					PriceComplete realCost = order.getRealCost();
					Double d = realCost != null ? realCost.getPrice() : null;
					
					try {
						if (d != null) {
							Double dd = d;
							// Conversion needs both currencies and an order date; without them the
							// cost is added as it is.
							if (targetCur != null && currentCur != null && order.getOrderDate() != null) {
								CurrencyVariantComplete tCv = accessor.loadData(targetCur,
										new Timestamp(order.getOrderDate().getTime()));
								CurrencyVariantComplete cCv = accessor.loadData(currentCur,
										new Timestamp(order.getOrderDate().getTime()));
								if (!tCv.getBase().equals(cCv.getBase())) {
									dd = dd * cCv.getExchangeRate();
									dd = dd / tCv.getExchangeRate();
								}
							}
							p += dd;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return new PriceComplete(getSupplierDisplayCurrency(node), p);
	}
	
	/**
	 * Adds the invoice prices of all entries as they are, cancelled ones included, skipping only
	 * null prices and without converting currencies; the result is labelled with the display
	 * currency.
	 */
	public static PriceComplete getInvoicedSum(Node<TWMSupplierComplete> node) {
		Iterator<Node<?>> it = node.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
		double p = 0.0;
		while (it.hasNext()) {
			Node<TWMEntryComplete> i = (Node<TWMEntryComplete>) it.next();
			Object o = i.getChildNamed(TWMEntryComplete_.invoice, TWMInvoiceImportComplete_.price, PriceComplete_.price)
					.getValue();
			if (o != null) {
				p += ((Double) o).doubleValue();
			}
		}
		return new PriceComplete(getSupplierDisplayCurrency(node), p);
	}
	
	/**
	 * Fallback chain: volume currency in the value, then the supplier's payment currency, then the
	 * volume child node, then the payment currency through the supplier child node, and finally
	 * the currency from the system settings. A null node goes straight to the settings.
	 */
	private static CurrencyComplete getSupplierDisplayCurrency(Node<TWMSupplierComplete> node) {
		CurrencyComplete currency = null;
		if (node != null && node.getValue() != null) {
			if (node.getValue().getVolume() != null) {
				currency = node.getValue().getVolume().getCurrency();
			}
			if (currency == null && node.getValue().getSupplier() != null) {
				currency = node.getValue().getSupplier().getPaymentCurrency();
			}
		}
		if (currency == null && node != null && node.getChildNamed(TWMSupplierComplete_.volume) != null) {
			PriceComplete volume = node.getChildNamed(TWMSupplierComplete_.volume).getValue();
			if (volume != null) {
				currency = volume.getCurrency();
			}
		}
		if (currency == null) {
			currency = getSupplierPaymentCurrency(node);
		}
		if (currency == null) {
			currency = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency();
		}
		return currency;
	}
	
	/**
	 * Reads the supplier from the node value first, then from the supplier child node; returns
	 * null if neither gives one.
	 */
	private static CurrencyComplete getSupplierPaymentCurrency(Node<TWMSupplierComplete> node) {
		if (node == null) {
			return null;
		}
		if (node.getValue() != null && node.getValue().getSupplier() != null) {
			return node.getValue().getSupplier().getPaymentCurrency();
		} else if (node.getChildNamed(TWMSupplierComplete_.supplier) != null) {
			SupplierLight supplier = node.getChildNamed(TWMSupplierComplete_.supplier).getValue();
			if (supplier != null) {
				return supplier.getPaymentCurrency();
			}
		}
		
		return null;
	}
	
	/**
	 * Builds an HTML snippet with the bold order number and the remaining cost, formatted by
	 * PriceConverter2.
	 */
	public static String getOrderInfoText(Node<ThreeWayMatchComplete> match, Node<PurchaseOrderLight> node) {
		Node<TWMSupplierComplete> supplier = getSupplier4Supplier(match,
				node.getChildNamed(PurchaseOrderLight_.supplier));
		String t = "<b>Order " + node.getValue(PurchaseOrderLight.class).getNumber() + "</b>";
		t += "<br/>";
		PriceComplete d = getRemainingCosts(supplier, node.getValue(PurchaseOrderLight.class));
		PriceConverter2 pc = ConverterRegistry.getConverter(PriceConverter2.class);
		t += "Remaining Cost: " + pc.convert(d, null);
		return t;
	}
	
	/**
	 * Real cost minus every price allocated to this order across all entries of the supplier, e.g.
	 * real cost 1000 with 300 and 450 allocated leaves 250. Without a supplier node, the full real
	 * cost is returned. Allocated prices are summed without conversion and the result keeps the
	 * real cost's currency.
	 */
	private static PriceComplete getRemainingCosts(Node<TWMSupplierComplete> supplier, PurchaseOrderLight value) {
		double rc = value.getRealCost().getPrice();
		double mc = 0.0;
		if (supplier != null && supplier.getChildNamed(TWMSupplierComplete_.entries) != null) {
			Iterator<Node<?>> it = supplier.getChildNamed(TWMSupplierComplete_.entries).getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<TWMEntryComplete> e = (Node<TWMEntryComplete>) it.next();
				Iterator<Node<?>> it2 = e.getChildNamed(TWMEntryComplete_.orders).getFailSafeChildIterator();
				while (it2.hasNext()) {
					Node<TWMOrderComplete> o = (Node<TWMOrderComplete>) it2.next();
					if (o.getValue().getOrder().equals(value)) {
						mc += ((Double) o.getChildNamed(TWMOrderComplete_.price, PriceComplete_.price).getValue(
								Double.class)).doubleValue();
					}
				}
			}
		}
		return new PriceComplete(value.getRealCost().getCurrency(), rc - mc);
	}
	
	/**
	 * Adds a remainingCost view child at index 0 only when none exists, so repeated calls reuse
	 * the same node and refresh its value.
	 */
	public static void ensurePurchaseOrderRemainingCost(Node<ThreeWayMatchComplete> match,
			Node<PurchaseOrderLight> node, boolean isAttached, Component comp) {
		Node rc = node.getChildNamed(DtoFieldConstants.remainingCost);
		if (rc == null) {
			rc = new ViewNode(DtoFieldConstants.remainingCost.getFieldName());
			node.addChild(rc, 0);
		}
		calculateCosts(match, node, isAttached, rc);
	}
	
	private static void calculateCosts(Node<ThreeWayMatchComplete> match, Node<PurchaseOrderLight> node,
			boolean isAttached, Node rc) {
		Node<TWMSupplierComplete> supplier = getSupplier4Supplier(match,
				node.getChildNamed(PurchaseOrderLight_.supplier));
		PriceComplete price = null;
		// Orders attached to the match show what is left after allocations; other orders show
		// their full real cost.
		if (isAttached) {
			price = getRemainingCosts(supplier, node.getValue());
		} else {
			price = new PriceComplete(node.getValue().getRealCost());
		}
		// Old values are cleared before the new price is set, and the node is refreshed afterwards
		// so the view shows it.
		rc.removeExistingValues();
		rc.setValue(price, 0);
		rc.updateNode();
	}
	
	/**
	 * Builds a period from the match's order search start and end dates as new Date instances;
	 * both dates must be set.
	 */
	public static PeriodComplete createPeriod(Node<ThreeWayMatchComplete> node) {
		Date s = node.getChildNamed(ThreeWayMatchComplete_.orderSearchStartDate).getValue();
		Date e = node.getChildNamed(ThreeWayMatchComplete_.orderSearchEndDate).getValue();
		Date us = new Date(s.getTime());
		Date ue = new Date(e.getTime());
		return new PeriodComplete(us, ue);
	}
	
	/**
	 * HTML tooltip for an invoice; a null invoice gives an empty string.
	 */
	public static String getInvoiceText(TWMInvoiceImportComplete value) {
		if (value == null) {
			return "";
		}
		String t = "<b>Invoice " + value.getDocumentNumber() + "</b><br/>";
		t += "<ul>";
		DateConverter c = ConverterRegistry.getConverter(DateConverter.class);
		t += "<li>Name: " + value.getName() + "</li>";
		t += "<li>Description: " + value.getDescription() + "</li>";
		t += "<li>Reference: " + value.getReference() + "</li>";
		t += "<li>Invoice Date: " + c.convert(value.getDocumentDate(), null) + "</li>";
		t += "<li>" + Words.Net + " Date: " + c.convert(value.getNettoDate(), null) + "</li>";
		t += "<li>Accept Anyway: ";
		// The accept-anyway line reports the user and time of the invoice log's last update;
		// without an update user it shows fixed text.
		if (value.getLog().getUpdateUser() != null) {
			t += "by " + value.getLog().getUpdateUser().getUserName();
			t += " at " + ConverterRegistry.getConverter(DateTimeConverter.class).convert(
					value.getLog().getUpdated(), null);
			t += "</li>";
		} else {
			t += "Invoice is not accepted anyway</li>";
		}
		t += "</ul>";
		return t;
		
	}
	
	/**
	 * Recomputes states on plain DTOs, with no nodes or listeners. The threshold percentage
	 * becomes the fraction f, e.g. 5 becomes 0.05.
	 */
	public static void updateTWMStates(ThreeWayMatchComplete comp) {
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		double f = settings.getOrderReviewSumTreshold();
		if (f != 0.0) {
			f = f / 100;
		}
		for (TWMSupplierComplete s : comp.getSuppliers()) {
			boolean supplierApproved = true;
			for (TWMEntryComplete e : s.getEntries()) {
				boolean approved = true;
				double totalCost = 0.0;
				for (TWMOrderComplete o : e.getOrders()) {
					// Each allocated price must lie within plus or minus f of its order's real
					// cost; a passing order is marked APPROVED even when its entry fails.
					double upperBound = o.getOrder().getRealCost().getPrice() * (1 + f);
					double lowerBound = o.getOrder().getRealCost().getPrice() * (1 - f);
					if (o.getPrice().getPrice() >= lowerBound && o.getPrice().getPrice() <= upperBound) {
						o.getOrder().setReviewState(OrderReviewStateE.APPROVED);
					} else {
						approved = false;
					}
					totalCost += o.getPrice().getPrice();
				}
				// The total allocated must lie within plus or minus f of the invoice price, e.g.
				// invoice 1000 with f 0.05 gives 950 to 1050. An entry with no orders has a total
				// of 0, so it passes only when the invoice price is 0.
				double upperBound = e.getInvoice().getPrice().getPrice() * (1 + f);
				double lowerBound = e.getInvoice().getPrice().getPrice() * (1 - f);
				if (totalCost >= lowerBound && totalCost <= upperBound) {
				} else {
					approved = false;
				}
				// Pricing CHECKED is set before the skip check, so it also reaches accept-anyway
				// and cancelled entries.
				if (approved) {
					for (TWMOrderComplete o : e.getOrders()) {
						o.getOrder().setOrderPricingState(OrderPricingStateE.CHECKED);
					}
				}
				// Skipped entries keep their state and do not fail the supplier, unlike
				// updateTWMSupplier, where any entry that is not ACCEPT fails it.
				if (e.getInvoice().getAcceptAnyway() || e.getInvoice().getState() == TWMInvoiceStateE.CANCELLED) {
					continue;
				}
				if (approved) {
					e.getInvoice().setState(TWMInvoiceStateE.ACCEPT);
				} else {
					if (e.getOrders().isEmpty()) {
						e.getInvoice().setState(TWMInvoiceStateE.NO_ORDER);
					} else {
						e.getInvoice().setState(TWMInvoiceStateE.VALUE_DIFFERENCE);
					}
					supplierApproved = false;
				}
			}
			if (supplierApproved) {
				s.setState(TWMSupplierStateE.COMPLETED);
			} else {
				s.setState(TWMSupplierStateE.FAILED);
			}
		}
	}
	
}
