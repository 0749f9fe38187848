/*
 * Shows a product variant's price factors in a table and, below it, two computed price rows: the
 * additional costs and the net total. The constructor registers both price views with the shared
 * GroupedLoader and gives each a CalculationRunnable. The additional-cost runnable adds up the
 * non-margin factors, each either a fixed amount or a percentage of the production cost read from
 * the process cost panel, and then applies the margin factors on top. The total runnable adds the
 * production cost to the value the additional-cost view last stored. Both runnables read the node
 * passed to setNode and do nothing while the panel is disabled.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.AdditionalPriceConverter;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.InternalExternalPriceFactorTable;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.NettoPriceConverter;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.CalculationRunnable;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SalesPriceFactorTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductPriceFactorComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SalePriceDetailsPanel extends StateDependantDetailsPanel<ProductComplete> implements LafListener {


	private static final long serialVersionUID = 1L;

	private InternalExternalPriceFactorTable priceFactorTable;

	/**
	 * Shared with the caller; the table's process-cost callbacks and both price views are routed
	 * through it.
	 */
	private GroupedLoader loader;

	private BackgroundFadeSkin skin2;

	private ReloadablePriceView additionalCosts;

	private ReloadablePriceView totalCosts;

	/**
	 * Supplies the production cost that both calculations use as their base.
	 */
	private ProcessCostsDetailsPanel processCostView;

	/**
	 * Read once from the provider's rights on productPriceFactors and handed to the table; later
	 * permission changes are not picked up.
	 */
	private boolean isDeletable;

	/**
	 * The variant node last passed to setNode; both runnables return early while it is null.
	 */
	private Node currentNode;

	public SalePriceDetailsPanel(final RowEditor<ProductComplete> editor, final RDProvider provider, GroupedLoader loader,
			ProcessCostsDetailsPanel processCosts, HandlingCostsDetailsPanel handlingCosts) {
		super(editor, provider);

		this.loader = loader;

		isDeletable = provider.isDeletable(ProductVariantComplete_.productPriceFactors);
		processCostView = processCosts;

		skin2 = SkinRegistry.getSkin(BackgroundFadeSkin.class);
		totalCosts = new ReloadablePriceView(loader, NettoPriceConverter.class);
		// Only the total view gets a node up front; the additional-cost view receives its node
		// lazily the first time its runnable produces a result.
		totalCosts.setNode(new EmbeddedDTONode());
		additionalCosts = new ReloadablePriceView(loader, AdditionalPriceConverter.class);
		loader.setNettosSalesPriceView(totalCosts);
		loader.setAddtionalPriceView(additionalCosts);
		setTitleText(Words.AdditionalCosts);
		// Table callbacks are redirected: added or removed process-cost views go to the loader,
		// and load(b) reloads the additional-cost view.
		priceFactorTable = new InternalExternalPriceFactorTable(editor, provider, isDeletable, loader, processCosts) {
			@Override
			public void removeCostFactor(ReloadablePriceView costs) {
				SalePriceDetailsPanel.this.loader.removeProcessCost(costs);
			}

			@Override
			public void load(boolean b) {
				SalePriceDetailsPanel.this.additionalCosts.load(b);
			}

			@Override
			public void addCostFactor(ReloadablePriceView view) {
				SalePriceDetailsPanel.this.loader.addProcessCost(view);
			}
		};

		setCustomLayouter(new Layout());
		totalCosts.setProgress(1.0f);
		// Applies the price fonts once at construction; the argument is only passed on to the
		// superclass.
		lafAttributeChanged("All attribues changed");
		// Runnables are installed only after both views exist, since each setter skips
		// installation when its view is null.
		setTotalCostCalcAlgorithm();
		setAdditionalCostCalcAlgorithm();

		addToView(priceFactorTable);
		addToView(additionalCosts);
		addToView(totalCosts);

	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantLight_.state;
	}

	@Override
	public void setNode(Node<?> node) {
		// The table is bound to the same node, so factor edits there are visible to the runnables
		// through currentNode.
		super.setNode(node);
		currentNode = node;

		priceFactorTable.setNode(currentNode);

		// Re-applies the draft-state gate in setEnabled, because the new node may carry a
		// different modification state.
		setEnabled(isEnabled());



	}

	/**
	 * Installs the calculation of the additional costs only, without the production cost itself.
	 */
	private void setAdditionalCostCalcAlgorithm() {
		if (additionalCosts != null) {
			CalculationRunnable run = new CalculationRunnable() {
				@Override
				public void run() {
					try {

						if (currentNode == null) {
							return;
						}
						if (!isEnabled()) {
							return;
						}
						PriceComplete productionCost = SalePriceDetailsPanel.this.processCostView.getProductionCost();				
						PriceComplete priceResult = new PriceComplete();
						priceResult.setClientOId(priceResult.getNextId());	
						// With no production cost the else branch stores a zero price in the
						// system settings currency.
						if (productionCost != null) {							
							priceResult.setCurrency(productionCost.getCurrency());
							priceResult.setPrice(0.0d);	
							if (productionCost.getPrice() == null) {
								productionCost.setPrice(0.0d);
							}
							List<Node<ProductPriceFactorComplete>> margins = new ArrayList<Node<ProductPriceFactorComplete>>();
							// A missing factor list leaves the non-margin sum at 0, but margins
							// are still applied, to an empty list.
							Node<List<ProductPriceFactorComplete>> list = currentNode.getChildNamed(ProductVariantComplete_.productPriceFactors);
							if (list != null) {								
								Iterator<Node> it = (Iterator) list.getFailSafeChildIterator();
								double additional = 0.0d;
								while (it.hasNext()) {
									Node<ProductPriceFactorComplete> factorNode = it.next();
									SalesPriceFactorComplete type = factorNode.getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue();
									// Margin factors are set aside and applied in the second loop,
									// once all other factors are summed.
									if (type != null && type.getType() == SalesPriceFactorTypeE.Margin) {
										margins.add(factorNode);
										continue;
									}
	
									// Non-fixed factors are percentages of the production cost: a
									// cost of 200 and factor 5 give 200*5/100 = 10, while a fixed
									// factor of 7 adds 7 as is.
									Double factorValue = factorNode.getChildNamed(ProductPriceFactorComplete_.factor).getValue();
									double factor = factorValue != null ? factorValue.doubleValue() : 0.0d;
									Boolean fixed = factorNode.getChildNamed(ProductPriceFactorComplete_.fixPrice).getValue();
									if (!Boolean.TRUE.equals(fixed)) {
										factor *= productionCost.getPrice();
										factor /= 100.0d;
									}
									additional += factor;
	
								}
								priceResult.setPrice(priceResult.getPrice() + additional);
							}
							
							priceResult.setPrice(priceResult.getPrice());	
							
							// margins are applied on top of production cost plus the other factors
							Iterator<Node<ProductPriceFactorComplete>> it = margins.iterator();
							double additional = 0.0d;
							while (it.hasNext()) {
								Node<ProductPriceFactorComplete> factorNode = it.next();

								SalesPriceFactorComplete type = factorNode.getChildNamed(ProductPriceFactorComplete_.salesPriceFactor).getValue();

								Double factorValue = factorNode.getChildNamed(ProductPriceFactorComplete_.factor).getValue();
								double factor = factorValue != null ? factorValue.doubleValue() : 0.0d;
								Boolean fixed = factorNode.getChildNamed(ProductPriceFactorComplete_.fixPrice).getValue();
								if (!Boolean.TRUE.equals(fixed)) {
									// The margin base is the non-margin sum plus the production
									// cost, and it stays the same through the whole loop, so
									// margins do not compound. Cost 200, other factors 10, two 10%
									// margins: each adds 210*10/100 = 21, giving 10+42 = 52.
									factor *= priceResult.getPrice() + productionCost.getPrice();
									factor /= 100.0d;
								}
								additional += factor;
							}
							priceResult.setPrice(priceResult.getPrice() + additional);
							
							
						} else {
							priceResult.setPrice(0.0d);
							priceResult.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).<SystemSettingsComplete> getValue().getCurrency());
						}
						Node<PriceComplete> node = additionalCosts.getNode();
						if (node == null) {
							node = new EmbeddedDTONode();
							additionalCosts.setNode(node);
						}
						priceResult.setPrice(PriceToolkit.ensureDoubleFinite(priceResult.getPrice()));
						node.setValue(priceResult, 0);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				}

				@Override
				public boolean isAlive() {
					if (additionalCosts != null) {
						return !additionalCosts.isKilled();
					}
					return false;
				}
			};
			additionalCosts.setRunnable(run);
		}
	}

	/**
	 * Installs the calculation of the net total, production cost plus additional costs.
	 */
	private void setTotalCostCalcAlgorithm() {
		if (totalCosts != null) {
			CalculationRunnable run = new CalculationRunnable() {
				@Override
				public void run() {

					if (currentNode == null) {
						return;
					}
					if (!isEnabled()) {
						return;
					}
					PriceComplete productionCost = SalePriceDetailsPanel.this.processCostView.getProductionCost();
					// Unlike the additional-cost runnable, a missing production cost leaves the
					// total's previous value untouched.
					if (productionCost == null) {
						return;
					}
					PriceComplete priceResult = new PriceComplete();
					priceResult.setClientOId(priceResult.getNextId());
					priceResult.setPrice(0.0d);

					// Sets 0 on the object returned by getProductionCost, so the addition below
					// never works on a null price.
					if (productionCost.getPrice() == null) {
						productionCost.setPrice(0.0d);
					}
					priceResult.setCurrency(productionCost.getCurrency());
					priceResult.setPrice(productionCost.getPrice());
					// Uses whatever the additional-cost runnable last stored, so the total is only
					// up to date if that runnable has already run. With a cost of 200 and stored
					// additional costs of 52, the total is 252.
					if (additionalCosts != null && additionalCosts.getNode() != null && additionalCosts.getNode().getValue() != null) {
						PriceComplete additionalPrice = (PriceComplete) additionalCosts.getNode().getValue();
						if (additionalPrice != null) {
							// The currency of the additional costs is used only when the
							// production cost has none.
							if (priceResult.getCurrency() == null) {
								priceResult.setCurrency(additionalPrice.getCurrency());
							}
							priceResult.setPrice(priceResult.getPrice() + additionalPrice.getPrice());
						}

					}
					// The system settings currency is the last fallback, so the stored price
					// always has a currency from one of the three sources.
					if (priceResult.getCurrency() == null) {
						priceResult.setCurrency(NodeToolkit.getAffixClass(SystemSettingsComplete.class).<SystemSettingsComplete> getValue().getCurrency());
					}
					Node<PriceComplete> node = totalCosts.getNode();
					if (node == null) {
						node = new EmbeddedDTONode();
						totalCosts.setNode(node);
					}
					priceResult.setPrice(PriceToolkit.ensureDoubleFinite(priceResult.getPrice()));
					node.setValue(priceResult, 0);
				}

				@Override
				public boolean isAlive() {
					if (totalCosts != null) {
						return !totalCosts.isKilled();
					}
					return false;
				}
			};
			totalCosts.setRunnable(run);
		}
	}

	@Override
	public void paint(Graphics graphics) {
		Graphics2D g2 = (Graphics2D) graphics;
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
		// Paints two skin bands stacked at the bottom, behind the additional-cost and total rows
		// that the layout places there.
		int skinH = skin2.getImage(0).getHeight();
		skin2.paint(g2, 0, getHeight() - skinH, getWidth(), 11);

		skin2.paint(g2, 0, getHeight() - 2 * skinH, getWidth(), 11);

		paintChildren(g2);
	}

	@Override
	public void lafAttributeChanged(String attribute) {
		super.lafAttributeChanged(attribute);
		if (totalCosts != null) {
			// Both price views use the same three look-and-feel attributes, so they always share
			// one font.
			totalCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute(
				"default_font_size"), LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}
		if (additionalCosts != null) {
			additionalCosts.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute(
				"default_font_size"), LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
		}

	}

	@Override
	public void kill() {
		// Guards against a second kill, which would otherwise call kill on views that are already
		// null.
		if (isKilled()) {
			return;
		}
		super.kill();

		// Each view is detached from the loader before it is killed, so the loader no longer
		// points at a dead view.
		loader.setNettosSalesPriceView(null);
		totalCosts.kill();
		// Nulling the views makes the runnables' isAlive return false.
		totalCosts = null;

		loader.setAddtionalPriceView(null);
		additionalCosts.kill();
		additionalCosts = null;

		priceFactorTable.kill();
		priceFactorTable = null;

	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		// The panel is enabled only while the state is draft, whatever the caller asks for. This
		// method must not be called after kill, because the fields are null by then.
		boolean isDraft = isStateDraft();
		isEnabled = isEnabled && isDraft;
		super.setEnabled(isEnabled);
		priceFactorTable.setEnabled(isEnabled);
		totalCosts.setEnabled(isEnabled);
		additionalCosts.setEnabled(isEnabled);
	}
	

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {

			// The table gets the full height except for two skin heights plus one pixel. Parent
			// height 300 and skin height 20 give a space of 41 and a table 259 high. With a
			// preferred row height of 16, the additional-cost row sits at 300-41+(20-16)/2 = 261.
			int buttonSpace = skin2.getImage(11).getHeight() * 2 + 1;
			int skinHeight = skin2.getImage(11).getHeight();

			priceFactorTable.setLocation(0, 0);
			priceFactorTable.setSize(parent.getWidth(), parent.getHeight() - buttonSpace);

			additionalCosts.setLocation(horizontalBorder, (int) (parent.getHeight() - buttonSpace + (skinHeight - additionalCosts.getPreferredSize().getHeight()) / 2d));
			additionalCosts.setSize(parent.getWidth() - 2 * horizontalBorder, (int) (additionalCosts.getPreferredSize().getHeight()));

			// The total row is centred in the lowest band only: 300-20+2 = 282 in the same
			// example.
			buttonSpace = skin2.getImage(11).getHeight();

			totalCosts.setLocation(horizontalBorder, (int) (parent.getHeight() - buttonSpace + (skinHeight - totalCosts.getPreferredSize().getHeight()) / 2d));
			totalCosts.setSize(parent.getWidth() - 2 * horizontalBorder, (int) (totalCosts.getPreferredSize().getHeight()));

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred height is the table's preferred height plus two skin heights. The
			// width is left at 0, so the parent decides it.
			int buttonSpace = skin2.getImage(11).getHeight();
			int h = (int) priceFactorTable.getPreferredSize().getHeight();
			h += buttonSpace * 2;
			return new Dimension(0, h);
		}

	}
	
	@Override
	public void switchState(final Button.ButtonState newState) {

	}
	
	@Override
	public void requestFocusInWindowNow() {
		
	}
	@Override
	public List<Component> getFocusComponents() {
		// Only the table takes part in the focus cycle; the price views are never focused.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, priceFactorTable);
		return focusList;
	}
	
	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
	}
	
	public PriceComplete getNettoPrice() {
		// Relies on the node set on totalCosts in the constructor. After kill this returns a zero
		// price with no currency.
		if (totalCosts != null) {
			return (PriceComplete) totalCosts.getNode().getValue();
		}
		return new PriceComplete(null, 0d);
	}

}
