/*
 * Shows a product variant's catering-point cost steps in an editable table, with three price
 * read-outs in bands along the bottom: process cost, material cost and production cost. setNode
 * binds the table and labels to the variant node and installs two calculation runnables on the
 * price views. The process runnable sums the man-hour cost of every step whose amount range fits
 * the entered number of products, plus the variant's inner process costs. The production runnable
 * adds server-fetched material costs for the due date to that process price. The shared
 * GroupedLoader holds both views until kill detaches them, and validateParagraph checks that the
 * step ranges join up.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.InternalExternalCateringCostTable;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.MaterialCostConverter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.ProcessCostConverter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TotalCostConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.FadebleShape;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.HorizontalTextureSkin;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete;
import ch.selsalia.pegasus.server.core.dtos.product.CateringPointCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.supply.DepartmentManHoursCostComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProcessCostsDetailsPanel extends StateDependantDetailsPanel<ProductComplete>
		implements LafListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Its anonymous subclass routes table reload requests to processCost and registers or removes
	 * per-row price views on the shared loader; kill sets it to null.
	 */
	private InternalExternalCateringCostTable costTable;
	/**
	 * Shared with other panels; it holds both price views from construction until kill, so it can
	 * reload them.
	 */
	private final GroupedLoader loader;
	/**
	 * Not final because kill sets it to null; its node carries the PriceComplete written by the
	 * process runnable and read by getProcessCosts.
	 */
	private ReloadablePriceView processCost;
	/**
	 * Rebound to a new node on each production run, holding the material price used in that run.
	 */
	private final TextLabel materialCost;
	private final ReloadablePriceView productionCost;
	/**
	 * Draws the three bottom bands; the height of its image 11 sets the band height in both paint
	 * and Layout, so they must agree.
	 */
	private final HorizontalTextureSkin skin2;
	private boolean isCalculation;
	private ProductTypeDetailsPanel typePanel;
	/**
	 * Read once from the rights provider for the cateringPointCosts field and passed on to the
	 * table.
	 */
	private final boolean isDeletable;
	/**
	 * Set to null by kill, which is why getDueDate falls back to the current time.
	 */
	private TitledItem<DateChooser> dueDate;
	private TitledItem<TextField> numberOfProducts;
	
	/**
	 * The loader must be the same instance the row views register with, because the table's
	 * overrides forward to it.
	 */
	public ProcessCostsDetailsPanel(final RowEditor<ProductComplete> editor, final RDProvider provider, GroupedLoader loader) {
		super(editor, provider);
		isDeletable = provider.isDeletable(ProductVariantComplete_.cateringPointCosts);
		skin2 = (HorizontalTextureSkin) SkinRegistry.getSkin(BackgroundFadeSkin.class);
		this.loader = loader;
		processCost = new ReloadablePriceView(loader, ProcessCostConverter.class);
		// Gives each view a node before the first calculation; the runnables still replace a
		// missing node.
		processCost.setNode((Node) new EmbeddedDTONode());
		
		materialCost = new TextLabel(null, ConverterRegistry.getConverter(MaterialCostConverter.class));
		productionCost = new ReloadablePriceView(loader, TotalCostConverter.class);
		productionCost.setNode((Node) new EmbeddedDTONode());
		
		// Hands both views to the loader so it can reload them, for example when the table or the
		// fields change.
		loader.setProcessPriceView(processCost);
		loader.setProductionPriceView(productionCost);
		
		setTitleText(Words.ProcessCosts);
		
		// The count starts at 1, so at first only steps whose range contains 1, or steps with both
		// bounds 0, are priced.
		Node<Integer> nop = INodeCreator.getDefaultImpl().getNode4DTO(1, false, false);
		numberOfProducts = new TitledItem<TextField>(new TextField(nop, TextFieldType.INT_NULLABLE),
				Words.NumberOfProducts, TitledItem.TitledItemOrientation.NORTH);
		// Any edit of the count reruns the process calculation, because step selection depends on
		// it.
		numberOfProducts.getElement().addTextFieldListener(field -> loader.updateMe(processCost));
		
		Node<Date> n = INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false);
		
		dueDate = new TitledItem<DateChooser>(new DateChooser(n), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		dueDate.setIgnorePrefWidth(true);
		// A new date reloads only the production view; its material costs are fetched for this
		// date.
		dueDate.getElement().addDateChooserListener((source, selectedDate) -> loader.updateMe(productionCost));
		
		// Steps stay allowed unless the setting is explicitly FALSE, so null counts as allowed;
		// the linear type shows only when it is explicitly TRUE.
		costTable = new InternalExternalCateringCostTable(editor, provider, isDeletable, loader,
				ComboBoxFactory.DepartmentType.PRODUCT_UNIT, !Boolean.FALSE.equals(viewSettings.getAllowProductCateringPointSteps()),
				Boolean.TRUE.equals(viewSettings.getShowLinearTypeForCateringPoints())) {
			private static final long serialVersionUID = 1L;
			
			@Override
			public void load(boolean b) {
				// A reload request from the table recalculates the process cost rather than the
				// table itself.
				processCost.load(b);
			}
			
			@Override
			public void removeProcessCost(ReloadablePriceView reloadablePriceView) {
				ProcessCostsDetailsPanel.this.loader.removeProcessCost(reloadablePriceView);
				
			};
			
			@Override
			public void addProcessCost(ReloadablePriceView processCosts) {
				ProcessCostsDetailsPanel.this.loader.addProcessCost(processCosts);
				
			};
			
		};
		shape = new FadebleShape(true);
		shape.setFillColor(new java.awt.Color(75, 75, 75));
		setCustomLayouter(new Layout());
		
		processCost.setProgress(1f);
		materialCost.setProgress(1f);
		productionCost.setProgress(1f);
		// Applies the look-and-feel fonts now; all three views already exist, so none of the null
		// checks skip.
		lafAttributeChanged("All attribues changed");
		addToView(costTable);
		addToView(processCost);
		addToView(materialCost);
		addToView(productionCost);
		addToView(dueDate);
		addToView(numberOfProducts);
		
	}
	
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantComplete_.state;
	}
	
	public void setTypePanel(ProductTypeDetailsPanel typePanel) {
		this.typePanel = typePanel;
	}
	
	/**
	 * Order matters: super stores the node the runnables read, the runnables are installed next,
	 * then the labels and table are bound, and only then is the process cost loaded.
	 */
	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		
		setProcessCostAlgorithm();
		setProductionCostAlgorithm();
		
		this.materialCost.setNode(node.getChildNamed(ProductVariantComplete_.materialPrice));
		// The customer comes from the editor's product model, not from the variant node, because
		// the customer belongs to the product.
		costTable.setCustomerNode(editor.getModel().getNode().getChildNamed(ProductComplete_.customer));
		costTable.setNode(node);
		
		processCost.load(true);
		processCost.updateString();
	}
	
	public boolean isCalculation() {
		return isCalculation;
	}
	
	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		if (hasBackground) {
			g2.setColor(innerBackground);
			g2.fillRoundRect(0, 0, getWidth(), getHeight(), arcW, arcH);
		}
		if (hasSkin) {
			skin.paint(g2, 0, 0, getWidth(), getHeight(), Button.ButtonState.UP);
		}
		if (useCliping) {
			g2.clip(getClipingArea());
		}
		
		// Stacks three bands at the bottom with 1 px gaps; for an image height of 20 their tops
		// are at height-62, height-41 and height-20.
		int currentY = getHeight() - (3 * skin2.getImage(11).getHeight() + 2);
		skin2.paint(g2, 0, currentY, getWidth(), 11);
		currentY = getHeight() - (2 * skin2.getImage(11).getHeight() + 1);
		skin2.paint(g2, 0, currentY, getWidth(), 11);
		
		currentY = getHeight() - (skin2.getImage(11).getHeight());
		skin2.paint(g2, 0, currentY, getWidth(), 11);
		
		// Children are painted last so the price views show on top of the bands.
		paintChildren(g2);
	}
	
	public void setCalculation(boolean isCalculation) {
		this.isCalculation = isCalculation;
	}
	
	/**
	 * Fills a missing currency from the system settings and a missing amount with 0.0, so callers
	 * can add the amount directly; it returns null only after kill has cleared processCost.
	 */
	public PriceComplete getProcessCosts(Date date) {
		if (processCost != null) {
			PriceComplete price = (PriceComplete) processCost.getNode().getValue();
			if (price == null) {
				price = new PriceComplete();
			}
			if (price.getCurrency() == null) {
				SystemSettingsComplete settings = NodeToolkit
						.getAffixClass(SystemSettingsComplete.class).getValue();
				price.setCurrency(settings.getCurrency());
			}
			if (price.getPrice() == null) {
				price.setPrice(0.0);
			}
			return price;
		}
		return null;
	}
	
	/**
	 * Replaces a bare customer reference with the full customer from the supply service, so that
	 * the tender pricing can read its man-hour costs.
	 */
	private void ensureCustomerComplete() throws ClientServerCallException {
		Node<CustomerComplete> customerNode = editor.getModel().getNode().getChildNamed(ProductComplete_.customer);
		if (customerNode.getValue(CustomerComplete.class) == null &&
				customerNode.getValue(CustomerReference.class) != null) {
			CustomerReference customerReference = customerNode.getValue(CustomerReference.class);
			CustomerComplete customerComplete = ServiceManagerRegistry
					.getService(SupplyServiceManager.class)
							.getCustomer(new CustomerReference(customerReference.getId())).getValue();
			// Writing the full customer into the node means later calls find it already loaded and
			// skip the server call.
			customerNode.setValue(customerComplete, 0L);
			
		}
	}
	
	/**
	 * Returns the current time once kill has removed the date chooser.
	 */
	public Date getDueDate() {
		if (dueDate == null) {
			return new Date(System.currentTimeMillis());
		}
		return (Date) dueDate.getElement().getNode().getValue();
	}
	
	public Integer getProductCount() {
		Integer value;
		value = (Integer) numberOfProducts.getElement().getNode().getValue();
		return value;
	}
	
	/**
	 * Adds each matching step's cost to price and returns the same object; a null list leaves
	 * price untouched.
	 */
	private PriceComplete calculateProcessCosts(Node<List<CateringPointCostComplete>> list, PriceComplete price) {
		if (list != null) {
			try {
				// A failed customer fetch is only printed; the steps then fall back to the cost
				// center's own price.
				ensureCustomerComplete();
			} catch (ClientServerCallException e) {
				e.printStackTrace();
			}
			Iterator<Node<?>> it = list.getFailSafeChildIterator();
			while (it.hasNext()) {
				Node<CateringPointCostComplete> n = (Node<CateringPointCostComplete>) it.next();
				Node<?> points = n.getChildNamed(CateringPointCostComplete_.points);
				Node<?> loadF = n.getChildNamed(CateringPointCostComplete_.loadFactor);
				
				Node<Integer> from = n.getChildNamed(CateringPointCostComplete_.fromAmount);
				Node<Integer> to = n.getChildNamed(CateringPointCostComplete_.toAmount);
				// The field is nullable; an empty count is treated as 0, so only steps starting at
				// 0 can match it.
				Integer targetCount = getProductCount();
				if (targetCount == null) {
					targetCount = 0;
				}
				boolean use = false;
				// A step with both bounds 0 always applies, whatever the count.
				if (from.getValue() == 0 && to.getValue() == 0) {
					use = true;
				}
				// A to of 0 means open-ended; with count 15, a 11–20 step and an 11–0 step match,
				// and a 1–10 step does not.
				if (targetCount >= from.getValue() &&
						(targetCount <= to.getValue() || to.getValue() == 0)) {
					use = true;
				}
				if (use) {
					InternalCostCenterComplete usedCostCenter = n.getChildNamed(
							CateringPointCostComplete_.costCenter)
							.getValue();
					Date validityDate = getDueDate();
					boolean tender = Boolean.TRUE.equals(
							node.getChildNamed(
									ProductVariantComplete_.tenderVariant).getValue());
					Node<CustomerComplete> customerNode = editor.getModel().getNode().getChildNamed(
							ProductComplete_.customer);
					CustomerComplete customer = customerNode.getValue(CustomerComplete.class);
					PriceComplete np = null;
					// Tender variants use the customer's own man-hour cost for the same
					// department, valid at the due date; if several entries match, the last one in
					// the list wins.
					if (tender && customer != null) {
						for (DepartmentManHoursCostComplete dpc : customer.getManHourCosts()) {
							if (dpc.getDepartment().equals(usedCostCenter) &&
									dpc.getValidity().within(validityDate)) {
								np = dpc.getManHourCost();
							}
						}
					}
					// Falls back to the cost center's best price for the due date when the tender
					// rule gives no price.
					if (np == null) {
						np = usedCostCenter.resolveBestPrice(validityDate);
					}
					Node<PriceComplete> pricePerManHour = INodeCreator.getDefaultImpl().getNode4DTO(np, false, false);
					double multiplier = 0;
					// Points may be stored as Integer or Double; any other type leaves the
					// multiplier at 0.
					if (points.getValue() instanceof Integer) {
						multiplier = ((Integer) points.getValue()).doubleValue();
					} else if (points.getValue() instanceof Double) {
						multiplier = ((Double) points.getValue()).doubleValue();
					}
					// seconds to hours, the price is per man hour
					multiplier = multiplier / 3600d;
					// Example: 1800 points become 0.5 hours; at 60 per man hour that is 30, and a
					// load factor of 1.5 makes 45.
					double d = multiplier;
					if (pricePerManHour.getValue() != null &&
							pricePerManHour.getValue().getPrice() != null) {
						d = d * pricePerManHour.getValue().getPrice();
					} else {
						// With no man-hour price the step adds 0, but it can still set the
						// currency below.
						d = 0;
					}
					if (loadF != null && loadF.getValue() != null
							&& loadF.getValue() instanceof Double) {
						d = d * (Double) loadF.getValue();
					}
					// calculateCateringPoints has already set the settings currency, so this only
					// applies when the settings have no currency; the first step's price currency
					// is then used.
					if (price.getCurrency() == null) {
						if (pricePerManHour.getValue() == null) {
							SystemSettingsComplete settings = NodeToolkit
									.getAffixClass(SystemSettingsComplete.class).getValue();
							price.setCurrency(settings.getCurrency());
						} else {
							price.setCurrency(pricePerManHour.getValue().getCurrency());
						}
					}
					if (price.getPrice() == null) {
						price.setPrice(0.0);
					}
					// Step amounts are added as they are, without comparing their currencies.
					price.setPrice(price.getPrice() + d);
				}
			}
		}
		return price;
	}
	
	/**
	 * Installs the process calculation on the process view; it writes its result into the view's
	 * node rather than returning it.
	 */
	private void setProcessCostAlgorithm() {
		CalculationRunnable run = new CalculationRunnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(32);
					// A disabled panel skips the calculation, so non-draft variants keep their
					// last shown value.
					if (processCost != null &&
							ProcessCostsDetailsPanel.this.isEnabled()) {
						
						SystemSettingsComplete settings = NodeToolkit
								.getAffixClass(SystemSettingsComplete.class).getValue();
						PriceComplete price = new PriceComplete();
						price = calculateCateringPoints(settings, price);
						
						Node<PriceComplete> pn = processCost.getNode();
						if (pn == null) {
							pn = (Node) new EmbeddedDTONode();
							processCost.setNode(pn);
						}
						if (price != null) {
							// The amount is passed through ensureDoubleFinite before it is stored.
							price.setPrice(PriceToolkit.ensureDoubleFinite(price.getPrice()));
							pn.setValue(price, 0L);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public boolean isAlive() {
				if (processCost != null) {
					return processCost.isKilled() == false;
				}
				return false;
			}
		};
		processCost.setRunnable(run);
	}
	
	/**
	 * Starts from 0.0 in the settings currency, adds the matching steps, then adds
	 * innerProcessCosts; for example steps worth 45 plus an inner cost of 10 give 55.
	 */
	private PriceComplete calculateCateringPoints(SystemSettingsComplete settings, PriceComplete price) {
		price.setPrice(0.0);
		price.setCurrency(settings.getCurrency());
		Node list = node.getChildNamed(ProductVariantComplete_.cateringPointCosts);
		price = calculateProcessCosts(list, price);
		
		PriceComplete innerPrice = node
				.getChildNamed(ProductVariantComplete_.innerProcessCosts).getValue();
		if (price != null && price.getCurrency() == null) {
			price.setCurrency(NodeToolkit
					.getAffixClass(SystemSettingsComplete.class).getValue().getCurrency());
		}
		if (price != null) {
			if (innerPrice != null && innerPrice.getPrice() != null) {
				price.setPrice(price.getPrice() + innerPrice.getPrice());
			}
		} else if (innerPrice != null) {
			price = new PriceComplete(innerPrice);
		}
		return price;
	}
	
	/**
	 * Installs the production calculation: material cost plus the current process price, written
	 * into the production view's node.
	 */
	private void setProductionCostAlgorithm() {
		CalculationRunnable run = new CalculationRunnable() {
			
			@Override
			public void run() {
				// Like the process runnable, it runs only while the panel is enabled, which
				// setEnabled allows only in draft state.
				if (!ProcessCostsDetailsPanel.this.isEnabled()) {
					return;
				}
				Node n = node;
				ProductVariantLight v = (ProductVariantLight) n.getValue();
				PriceComplete materialCosts = null;
				// Material costs are fetched only for a variant with an id and while the editor
				// model is not loading; otherwise they count as an empty price.
				if (v.getId() != null && getEditor().getModel().isLoading() == false) {
					try {
						materialCosts = ServiceManagerRegistry
								.getService(SupplyServiceManager.class)
										.getMaterialCosts(new ProductVariantReference(v.getId()), new DateWrapper(
												getDueDate()));
					} catch (ClientServerCallException e) {
						e.printStackTrace();
						// On a failed server call nothing is updated, so both labels keep their
						// previous values.
						return;
					}
				} else {
					materialCosts = new PriceComplete();
				}
				PriceComplete p1 = materialCosts;
				PriceComplete p2 = null;
				if (getDueDate() != null) {
					// Reads the process price already stored in the process view; it does not
					// start a new process calculation.
					p2 = getProcessCosts(getDueDate());
				}
				if (p2 == null) {
					p2 = new PriceComplete(null, 0.0);
				}
				if (p1 == null) {
					p1 = new PriceComplete();
				}
				if (p1.getPrice() == null) {
					p1.setPrice(0.0);
				}
				if (p2.getPrice() == null) {
					p2.setPrice(0.0);
				}
				// The currency is taken from the material price first, then the process price,
				// then the system settings.
				CurrencyComplete currency = null;
				if (p1.getCurrency() != null) {
					currency = p1.getCurrency();
				} else if (p2.getCurrency() != null) {
					currency = p2.getCurrency();
				} else {
					SystemSettingsComplete s = NodeToolkit
							.getAffixClass(SystemSettingsComplete.class).getValue();
					currency = s.getCurrency();
				}
				materialCost.setNode(INodeCreator.getDefaultImpl().getNode4DTO(p1, false, false));
				PriceComplete price = new PriceComplete();
				price.setCurrency(currency);
				price.setPrice(0.0);
				
				// Example: material 120 plus process 55 gives a production cost of 175.
				price.setPrice(p1.getPrice() + p2.getPrice());
				
				Node<PriceComplete> pn = productionCost.getNode();
				if (pn == null) {
					pn = (Node) new EmbeddedDTONode();
					productionCost.setNode(pn);
					
				}
				price.setPrice(PriceToolkit.ensureDoubleFinite(price.getPrice()));
				pn.setValue(price, 0L);
				// updateNode is called after setValue so listeners on the production node see the
				// new total.
				pn.updateNode();
				
			}
			
			@Override
			public boolean isAlive() {
				return !productionCost.isKilled();
			}
		};
		productionCost.setRunnable(run);
	}
	
	@Override
	public void kill() {
		// Guards against a second kill, because the fields below are null after the first one.
		if (isKilled()) {
			return;
		}
		super.kill();
		costTable.kill();
		processCost.kill();
		// Detaches the views from the loader before they are dropped, so it no longer reloads
		// them.
		loader.setProcessPriceView(null);
		loader.setProductionPriceView(null);
		dueDate.kill();
		numberOfProducts.kill();
		costTable = null;
		shape = null;
		processCost = null;
		dueDate = null;
		numberOfProducts = null;
	}
	
	/**
	 * The requested state only takes effect in draft state; setEnabled(true) on a non-draft
	 * variant still disables every child and pauses both runnables.
	 */
	@Override
	public void setEnabled(boolean isEnabled) {
		boolean isDraft = this.isStateDraft();
		boolean enabled = isEnabled && isDraft;
		super.setEnabled(enabled);
		costTable.setEnabled(enabled);
		shape.setEnabled(enabled);
		processCost.setEnabled(enabled);
		materialCost.setEnabled(enabled);
		productionCost.setEnabled(enabled);
		dueDate.setEnabled(enabled);
		numberOfProducts.setEnabled(enabled);
	}
	
	@Override
	public void lafAttributeChanged(String att) {
		super.lafAttributeChanged(att);
		if (processCost != null) {
			processCost.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader()
					.getAttribute("default_font"),
					LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader()
							.getAttribute("productoverview_pricetext_font_type")));
		}
		if (materialCost != null) {
			materialCost.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
					"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}
		if (productionCost != null) {
			productionCost.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute(
					"default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"),
					LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}
	}
	
	@Override
	public List<Component> getFocusComponents() {
		// Focus moves through the due date, then the product count, then the table.
		List<Component> focusList = new java.util.ArrayList<Component>();
		CheckedListAdder.addToList(focusList, dueDate);
		CheckedListAdder.addToList(focusList, numberOfProducts);
		CheckedListAdder.addToList(focusList, costTable);
		return focusList;
	}
	
	@Override
	public void switchState(Button.ButtonState newState) {
	}
	
	/**
	 * The date and count sit side by side on the top row, the table fills the space down to the
	 * band area, and each price view is centered vertically in its own band.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			
			// Must match the band positions in paint: three band heights plus two 1 px gaps.
			int buttonSpace = 3 * skin2.getImage(11).getHeight() + 2;
			int skinHeight = skin2.getImage(11).getHeight();
			int cy, ch1;
			cy = ch1 = 0;
			
			dueDate.setLocation(horizontalBorder, verticalBorder);
			dueDate.setSize(dueDate.getPreferredSize());
			
			numberOfProducts.setLocation(dueDate.getX() + dueDate.getWidth() + horizontalBorder, dueDate.getY());
			numberOfProducts.setSize(numberOfProducts.getPreferredSize());
			
			cy = numberOfProducts.getY() + numberOfProducts.getHeight() + verticalBorder;
			
			costTable.setLocation(0, cy);
			// Example: parent height 400, bands 20 high (62 in all) and cy 40 give the table a
			// height of 298.
			costTable.setSize(parent.getWidth(), parent.getHeight() - (buttonSpace + cy));
			
			// The process view is centered in the first band: parent height minus 62, plus half
			// the gap between band height and view height.
			processCost.setLocation(horizontalBorder, (int) (parent.getHeight() -
					buttonSpace + (skinHeight - processCost.getPreferredSize().getHeight()) / 2f));
			processCost.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) processCost.getPreferredSize().getHeight());
			
			materialCost.setLocation(horizontalBorder, (int) (parent.getHeight() -
					buttonSpace + skinHeight + (skinHeight - materialCost.getPreferredSize().getHeight()) / 2f));
			materialCost.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) materialCost.getPreferredSize().getHeight());
			productionCost.setLocation(horizontalBorder, (int) (parent.getHeight() -
					buttonSpace + 2 * skinHeight + (skinHeight - productionCost.getPreferredSize().getHeight()) / 2f));
			productionCost.setSize(parent.getWidth() - 2 * horizontalBorder,
					(int) productionCost.getPreferredSize().getHeight());
			
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			InternalExternalCateringCostTable costTable = ProcessCostsDetailsPanel.this.costTable;
			
			// Height of the top row with its border above and below; the count field's height
			// stands for the whole row.
			int h1 = (int) (verticalBorder + numberOfProducts.getPreferredSize().getHeight() + verticalBorder);
			
			// The table always gets at least 60 px; for borders 5, a row 30 high and a table
			// wanting 50, the total is 40 + 60 + 62 = 162.
			h1 += Math.max(60, costTable.getPreferredSize().getHeight());
			
			int buttonSpace = 3 * skin2.getImage(11).getHeight() + 2;
			
			h1 = h1 + buttonSpace;
			// Width 0 leaves the width to the parent layout.
			return new Dimension(0, h1);
		}
		
	}
	
	@Override
	public void requestFocusInWindowNow() {
	}
	
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}
	
	public PriceComplete getProductionCost() {
		// Returns whatever the last production run stored, which may be null before the first run.
		return (PriceComplete) productionCost.getNode().getValue();
	}
	
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// Commits pending table edits first, so the check sees what the user has typed.
		this.node.getChildNamed(ProductVariantComplete_.cateringPointCosts).commitThis();
		List<CateringPointCostComplete> data = this.node
				.getChildNamed(ProductVariantComplete_.cateringPointCosts).getValue();
		// Sorts the node's list in place using the steps' own ordering; each group below is sorted
		// again.
		Collections.sort(data);
		boolean error = false;
		
		// Steps are grouped by cost center and cabin class, so each group's ranges are checked
		// separately.
		Map<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> index = new HashMap<>();
		for (CateringPointCostComplete cateringPointCostComplete : data) {
			Tuple<CostCenterComplete, CabinClassComplete> key = new Tuple<>(cateringPointCostComplete.getCostCenter(),
					cateringPointCostComplete.getCabinClass());
			List<CateringPointCostComplete> list = index.get(key);
			if (list == null) {
				list = new ArrayList<CateringPointCostComplete>();
				index.put(key, list);
			}
			list.add(cateringPointCostComplete);
		}
		
		for (Map.Entry<Tuple<CostCenterComplete, CabinClassComplete>, List<CateringPointCostComplete>> e : index
				.entrySet()) {
			
			List<CateringPointCostComplete> list = e.getValue();
			Collections.sort(list);
			// decide if the steps of this key fit together
			Iterator<CateringPointCostComplete> it = list.iterator();
			// Holds the previous step's upper bound; the first step in a group only sets it, so
			// its lower bound is never checked and a single-step group always passes.
			Integer latestTo = null;
			while (it.hasNext()) {
				CateringPointCostComplete c = it.next();
				if (latestTo == null) {
					latestTo = c.getToAmount();
				} else {
					if (c.getToAmount() == 0) {
						// an open-ended step has to be the last in the list
						if (it.hasNext()) {
							error = true;
						} else {
							// last check if it fits to the previous step
							if (c.getFromAmount() == latestTo + 1) {
								latestTo = c.getToAmount();
							} else {
								error = true;
								latestTo = c.getToAmount();
							}
						}
					} else {
						// Each following step must start exactly one above the previous end: 1–10,
						// 11–20, 21–0 passes, while 1–10, 12–20 or a gap before an open end fails.
						if (c.getFromAmount() == latestTo + 1) {
							latestTo = c.getToAmount();
						} else {
							error = true;
							latestTo = c.getToAmount();
						}
						
					}
					
				}
			}
		}
		// However many ranges fail, the result holds a single FATAL entry asking the user to
		// review the process costs.
		if (error) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.PleaseReviewProcessCosts));
		}
		return validationObjects;
	}
	
}
