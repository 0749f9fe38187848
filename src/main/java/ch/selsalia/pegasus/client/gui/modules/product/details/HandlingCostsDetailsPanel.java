/*
 * Shows a product variant's handling costs in an editable table, with a total price computed on
 * the client in a strip below it. setNode binds the table to the variant node and asks the price
 * view to reload. The price view then runs the calculation installed by setHandlingCostAlgorithm,
 * which sums the costs returned by HandlingCostToolkit after converting each by its exchange rate,
 * and stores the sum in the view's own price node. getCosts reads that stored total back. Editing
 * is allowed only while the variant is in draft state, and kill releases the table and the price
 * view.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.gui.modules.flightschedule.details.utils.HandlingCostTable;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.GroupedLoader;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.TotalHandlingCostConverter;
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
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.EmbeddedDTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.HandlingCostToolkit;
import ch.selsalia.pegasus.client.util.toolkits.PriceToolkit;
import ch.selsalia.pegasus.client.util.variantaccessor.CurrencyVariantAccessorImpl;
import ch.selsalia.pegasus.client.util.variantaccessor.RecipeVariantAccessorImpl;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.CurrencyVariantAccessor;
import ch.selsalia.pegasus.server.core.dtos.utils.accessor.RecipeVariantAccessor;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HandlingCostsDetailsPanel extends StateDependantDetailsPanel<ProductComplete> {

    private static final long serialVersionUID = 1L;

    /**
     * Table of the variant's handling cost entries; it is bound to the same node as this panel in
     * setNode.
     */
    private HandlingCostTable table;

    /**
     * Holds the computed total in its own node, which the calculation runnable creates on first
     * use; it is null after kill.
     */
    private ReloadablePriceView totalHandlingCosts;

    /**
     * The height of this skin's first image sets the bottom strip that both the layout and paint
     * reserve for the total.
     */
    private BackgroundFadeSkin bSkin;

    /**
     * The table fills the top of the panel, and its height is reduced by the skin image height.
     * The total is centred vertically in the remaining strip and inset on both sides by the
     * table's cell padding. Example: with a parent height of 400, an image height of 30 and a
     * preferred total height of 20, the table gets 370 and the total sits at y = 370 + (30 - 20) /
     * 2 = 375.
     */
    private class Layout extends DefaultLayout {

        public void layoutContainer(Container parent) {
            table.setLocation(0, 0);
            table.setSize(parent.getWidth(), parent.getHeight() - bSkin.getImage(0).getHeight());
            totalHandlingCosts.setLocation(table.getTable().getCellPadding(), (int) (table.getY() + table.getHeight()
                    + (bSkin.getImage(0).getHeight() - totalHandlingCosts.getPreferredSize().getHeight()) / 2));
            totalHandlingCosts.setSize(parent.getWidth() - 2 * totalHandlingCosts.getX(),
                    (int) totalHandlingCosts.getPreferredSize().getHeight());
        }

        public Dimension preferredLayoutSize(Container parent) {
            // Only the table's preferred size is reported, so the bottom strip's height is not
            // added on top of it.
            return table.getPreferredSize();
        }

    }

    /**
     * Both accessors are created once per panel and are passed to HandlingCostToolkit and the
     * currency lookup on every recalculation.
     */
    private RecipeVariantAccessor accessor = new RecipeVariantAccessorImpl();
    private CurrencyVariantAccessor currencyAccessor = new CurrencyVariantAccessorImpl();

    public HandlingCostsDetailsPanel(RowEditor<ProductComplete> rowEditor, RDProvider provider, final GroupedLoader loader) {
        super(rowEditor, provider);
        setTitleText(Words.HandlingCosts);

        // The table is set up for product handling costs. The subclass reads the customer from the
        // product child of the current node and edits the variant's handlingCosts field.
        this.table = new HandlingCostTable(provider, false, true, HandlingCostTypeE.PRODUCT){

            @Override
            public Node getCustomerNode() {
                return node.getChildNamed(ProductVariantLight_.product, ProductComplete_.customer);
            }

            @Override
            public DtoField<?>[] getAttributeName() {
                return new DtoField<?>[] { ProductVariantComplete_.handlingCosts };
            }

        };

        setCustomLayouter(new Layout());
        // The price view shares the loader given to this panel and uses TotalHandlingCostConverter
        // as its converter class.
        this.totalHandlingCosts = new ReloadablePriceView(loader, TotalHandlingCostConverter.class);
        this.bSkin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        this.totalHandlingCosts
                .setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                        LafLoader.getLafLoader().getAttribute("default_font_size"),
                        LafLoader.getLafLoader().getAttribute("productoverview_pricetext_font_type")));
        // This must come after totalHandlingCosts is created, because it installs the calculation
        // runnable on that view.
        setHandlingCostAlgorithm();
        // The loader receives the same price view that holds the calculation runnable.
        loader.setHandlingCostPriceView(totalHandlingCosts);

        addToView(totalHandlingCosts);
        addToView(table);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantLight_.state;
    }

    /**
     * The table is rebound before load(true), so the recalculation it triggers works on the new
     * node.
     */
    public void setNode(Node<?> node) {
        super.setNode(node);
        this.table.setNode(node);
        totalHandlingCosts.load(true);
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, table);
        return focusList;
    }

    /**
     * The guard makes repeated kills harmless. Nulling totalHandlingCosts makes the runnable's
     * isAlive return false and makes getCosts return null.
     */
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        totalHandlingCosts.kill();
        totalHandlingCosts = null;
        bSkin = null;
        this.table.kill();
        this.table = null;
    }

    /**
     * Paints the rounded background and skin, then the fade strip across the bottom, before the
     * children. The total view is therefore drawn on top of the strip, and the strip is subject to
     * the clip when clipping is on.
     */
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
            g2.clip(this.getClipingArea());
        }

        bSkin.paint((Graphics2D) g, 0, getHeight() - bSkin.getImage(0).getHeight(), getWidth(), 11);

        paintOverBackgroundUnderComponents(g2);
        paintChildren(g2);
    }

    /**
     * Left empty, so focus requests aimed at this panel do nothing.
     */
    @Override
    public void requestFocusInWindowNow() {
    }

    /**
     * The table model's listeners are registered as well, so the focus cycle can move into the
     * table cells.
     */
    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener focusable) {
        super.addFocusCycleChangeListener(focusable);
        table.getTable().getModel().addFocusCycleChangeListener(focusable);

    }

    /**
     * The panel and the total are enabled only when enabling is requested and the state is draft.
     * The table's enabled flag follows the request directly, but outside draft its inner table is
     * made non-editable.
     */
    public void setEnabled(boolean isEnabled) {
        boolean isDraft = isStateDraft();
        boolean enabled = isEnabled && isDraft;
        super.setEnabled(enabled);
        totalHandlingCosts.setEnabled(enabled);
        if (isEnabled) {
            if (isDraft) {
                table.setEnabled(isEnabled);
            } else {
                table.setEnabled(isEnabled);
                table.getTable().setEditable(isDraft);
            }
        } else {
            table.setEnabled(isEnabled);
        }
    }

    /**
     * Any table error also adds one FATAL EnsureHandlingCostJustAddedOnce entry, which is appended
     * to the list the table returned. An empty result means the paragraph is valid.
     */
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
        List<ScreenValidationObject> tableErrors = table.validateTable(true);
        if (!tableErrors.isEmpty()) {
            tableErrors.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                    Words.EnsureHandlingCostJustAddedOnce));
        }
        validationObjects.addAll(tableErrors);
        return validationObjects;
    }

    private void setHandlingCostAlgorithm() {

        CalculationRunnable run = new CalculationRunnable() {

            @Override
            public void run() {

                // The calculation returns silently when there are no system settings, no node, or
                // the panel is disabled, so the previous total stays shown.
                if (NodeToolkit.getAffixClass(SystemSettingsComplete.class) == null || node == null
                        || !HandlingCostsDetailsPanel.this.isEnabled()) {
                    return;
                }

                SystemSettingsComplete s = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

                // The total starts at zero in the system settings currency.
                PriceComplete price = new PriceComplete();
                price.setCurrency(s.getCurrency());
                price.setPrice(0D);

                try {
                    ProductVariantComplete variant = node.getValue(ProductVariantComplete.class);
                    if (variant != null) {
                        // Costs are looked up for quantity 1 at the start date of the variant's
                        // validity period.
                        Timestamp start = new Timestamp(variant.getValidityPeriod().getStartDate().getTime());
                        Map<HandlingCostComplete, PriceComplete> list = HandlingCostToolkit.getHandlingCosts(variant, 1,
                                start, accessor, s, currencyAccessor);

                        // Each price is converted at the rate valid from the variant's start
                        // date; without a cost list the total stays 0. Example:
                        // prices 10 at rate 1.0 and 5 at rate 2.0 give 10 + 10 = 20.
                        if (list != null) {
                            for (PriceComplete p : list.values()) {
                                CurrencyVariantComplete c = currencyAccessor.loadData(p.getCurrency(), start);
                                price.setPrice(price.getPrice() + p.getPrice() * c.getExchangeRate());
                            }
                        }

                        // The view's node is created lazily on the first successful run and reused
                        // afterwards.
                        Node<PriceComplete> pn = totalHandlingCosts.getNode();
                        if (pn == null) {
                            pn = new EmbeddedDTONode();
                            totalHandlingCosts.setNode(pn);
                        }
                        price.setPrice(PriceToolkit.ensureDoubleFinite(price.getPrice()));
                        // The value is stored first, then the node is updated, then the text is
                        // refreshed, so the view shows the new total.
                        pn.setValue(price, 0);
                        pn.updateNode();
                        totalHandlingCosts.updateString();
                    }
                } catch (ClientRemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean isAlive() {
                if (totalHandlingCosts == null) {
                    return false;
                }
                return !totalHandlingCosts.isKilled();
            }
        };
        totalHandlingCosts.setRunnable(run);
    }

    /**
     * Returns null before the first calculation has created the node, and after kill.
     */
    public PriceComplete getCosts() {
        if (this.totalHandlingCosts == null || this.totalHandlingCosts.getNode() == null) {
            return null;
        }
        return (PriceComplete) this.totalHandlingCosts.getNode().getValue();
    }
}
