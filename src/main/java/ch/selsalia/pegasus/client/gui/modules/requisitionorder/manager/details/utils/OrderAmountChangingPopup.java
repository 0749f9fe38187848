/*
 * Shows a popup for changing an order amount, and optionally the order price, by setting the new
 * values into nodes the caller supplies. The constructor builds the fields but keeps the amount
 * fields hidden, then calls loadArticleData. That method either has the article or charge data
 * already or starts a loader, showing a loading animation while a basic article loads.
 * remoteObjectLoaded then shows the fields and fills the unit choices for the amount and price.
 * The inner Layout reads isAnimating to either centre the animation or stack the fields. The price
 * fields exist only when a supplier condition node is given, so every use of them checks
 * supplierCondition first.
 */
package ch.selsalia.pegasus.client.gui.modules.requisitionorder.manager.details.utils;

import ch.selsalia.pegasus.client.converter.PriceWithUnitConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.QuantityRenderer;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.StockTransactionRemarkButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.loaders.ArticleChargeLoader;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.RequisitionOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.remark.StockTransactionRemarkComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Timestamp;
import java.util.List;

public class OrderAmountChangingPopup<T extends StockTransactionRemarkComplete> extends PopUpInsert implements RemoteLoader {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only display of the amount ordered so far; it is hidden until remoteObjectLoaded runs.
     */
    private TitledItem<QuantityRenderer> oldAmount;

    /**
     * Editable amount and unit, bound to the amount and unit children of the new-amount node; its
     * value node is the first value getValues returns.
     */
    private TitledItem<InputComboBox2> newAmount;

    /**
     * Validity date passed to StoreToolkit when remoteObjectLoaded works out which units are
     * allowed.
     */
    private final Timestamp validity;

    /**
     * When non-null, the old-price, new-price and price-unit fields are built, added, laid out and
     * killed; when null, those fields stay null.
     */
    private Node<SupplierConditionComplete> supplierCondition;

    private StockTransactionRemarkButton<T> remark;

    /**
     * Article node, holding a light or complete basic article or an article charge; its content
     * decides which loader runs and which unit rules apply.
     */
    private Node art;

    /**
     * Created lazily by ensureAnimation and dropped again by killAnimation, so it is null whenever
     * no load is shown.
     */
    private LoadingAnimation animation;

    private TitledItem<TextLabel> oldOrderPriceWithUnit;

    private TitledItem<InputComboBox2> newOrderPrice;

    private TitledItem<ComboBox> newOrderPriceUnit;

    /**
     * Read by the inner Layout to decide between centring the animation and placing the input
     * fields.
     */
    private boolean isAnimating = false;

    UserComplete currentUser;

    SystemSettingsComplete settings;

    /**
     * Transaction type passed to StoreToolkit.getPossibleUnits when filling the unit choices.
     */
    private TransactionType type;

    public OrderAmountChangingPopup(final Node newAmount, final Node oldAmount, final Node artC, final Timestamp validity,
            final Node remarksNode, final Class<T> remarks, final TransactionType type) {
        // Delegates with all price nodes and the supplier condition set to null, and with
        // conversionIsValid true, so no price fields are built and no unit is preselected.
        this(newAmount, oldAmount, artC, validity, null, null, null, null, remarksNode, remarks, null, true, type);
    }

    public OrderAmountChangingPopup(final Node newAmount, final Node oldAmount, final Node artC, final Timestamp validity, final Node newOrderPrice,
            final Node oldOrderPrice, final Node newOrderPriceUnit, final Node oldOrderPriceUnit, final Node remarksNode, final Class<T> remarks,
            final Node<SupplierConditionComplete> supplierCondition, final boolean conversionIsValid, final TransactionType type) {
        this.type = type;
        // The current user and system settings are fetched once here and later passed to every
        // StoreToolkit.getPossibleUnits call.
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        if (supplierCondition != null) {
            // Old price and old price unit are put under one parent node so that a single
            // TextLabel using PriceWithUnitConverter can show both together.
            Node groupNode = new Node();
            groupNode.addChild(oldOrderPrice, 0L);
            groupNode.addChild(oldOrderPriceUnit, 0L);
            this.oldOrderPriceWithUnit = new TitledItem<TextLabel>(new TextLabel(groupNode, ConverterRegistry.getConverter(PriceWithUnitConverter.class)),
                    Words.OldPrice, TitledItem.TitledItemOrientation.NORTH);
            this.newOrderPrice = new TitledItem<InputComboBox2>(new InputComboBox2(newOrderPrice.getChildNamed(PriceComplete_.price), newOrderPrice
                    .getChildNamed(PriceComplete_.currency), InputComboBox.InputComboBoxType.PRICE_DOUBLE), Words.NewPrice, TitledItem.TitledItemOrientation.NORTH);
            // Limits the new price input to three decimal places.
            this.newOrderPrice.getElement().setMaxKommaStellen(3);
            this.newOrderPriceUnit = new TitledItem<ComboBox>(new ComboBox(newOrderPriceUnit, null, ConverterRegistry.getConverter(UnitConverter.class)),
                    Words.Unit, TitledItem.TitledItemOrientation.NORTH);
        }
        this.oldAmount = new TitledItem<QuantityRenderer>(new QuantityRenderer(oldAmount), Words.OrderedAmount, TitledItem.TitledItemOrientation.NORTH);
        this.newAmount = new TitledItem<InputComboBox2>(new InputComboBox2(newAmount.getChildNamed(StoreQuantityComplete_.amount), newAmount
                .getChildNamed(StoreQuantityComplete_.unit), InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG), Words.NewOrderAmount, TitledItem.TitledItemOrientation.NORTH);
        this.validity = validity;
        this.supplierCondition = supplierCondition;

        // When the old amount could not be converted, it is marked invalid and the new amount
        // starts on the article's float store unit. In that case artC must hold a
        // BasicArticleLight, or the cast fails.
        if (!conversionIsValid) {
            this.oldAmount.getElement().setInvalid();

            BasicArticleLight article = ((BasicArticleLight) artC.getValue());
            UnitComplete storeUnit = article.getFloatStoreUnit();
            this.newAmount.getElement().setSelectedUnit(storeUnit);
        }

        if (remarks != null) {
            this.remark = new StockTransactionRemarkButton<T>(true, remarks);
            this.remark.setNode(remarksNode);
        }

        this.art = artC;
        this.setLayout(new Layout());
        this.add(this.oldAmount);
        this.add(this.newAmount);
        if (this.remark != null) {
            this.add(this.remark);
        }
        // The amount fields, and the remark button if one exists, stay hidden until
        // remoteObjectLoaded has set their unit choices.
        this.oldAmount.setVisible(false);
        this.newAmount.setVisible(false);
        if (this.remark != null) {
            this.remark.setVisible(false);
        }

        if (supplierCondition != null) {
            this.add(this.oldOrderPriceWithUnit);
            this.add(this.newOrderPriceUnit);
            this.add(this.newOrderPrice);
        }

        // Runs last because it may call remoteObjectLoaded straight away, and that needs all
        // fields and this.art to be set.
        this.loadArticleData();
    }

    /**
     * Picks from four cases. A complete basic article, or a complete charge, goes straight to
     * remoteObjectLoaded. A light basic article starts a BasicArticleLoader and shows the
     * animation. Anything else is treated as a light charge and starts an ArticleChargeLoader.
     * This popup is handed to the loaders as the RemoteLoader whose remoteObjectLoaded finishes
     * the setup.
     */
    private void loadArticleData() {
        if (this.art.getValue(BasicArticleLight.class) != null) {
            if (this.art.getValue(BasicArticleComplete.class) != null) {
                this.remoteObjectLoaded(this.art);
            } else {
                new BasicArticleLoader((BasicArticleLight) this.art.getValue(BasicArticleLight.class), this, this.art, this);
                this.ensureAnimation();
            }
        } else if (this.art.getValue(ArticleChargeComplete.class) != null) {
            this.remoteObjectLoaded(this.art);
        } else {
            new ArticleChargeLoader((ArticleChargeLight) this.art.getValue(ArticleChargeLight.class), this, this.art, this);
        }
    }

    /**
     * Sets the flag first so the next layout centres the animation. The null check means repeated
     * calls add only one animation.
     */
    private void ensureAnimation() {
        this.isAnimating = true;
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(Words.LoadArticle);
            this.add(this.animation);
            this.animation.fadeIn();
            this.animation.start();
        }
    }

    /**
     * Clears the flag and the reference, so the next layout places the fields instead of the
     * animation.
     */
    private void killAnimation() {
        this.isAnimating = false;
        if (this.animation != null) {
            this.animation.kill();
        }
        this.animation = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        // The new-price focus components are appended to the list returned for the new amount,
        // which puts the amount first in focus order.
        List<Component> focusComponents = this.newAmount.getFocusComponents();
        if (this.newOrderPrice != null) {
            focusComponents.addAll(this.newOrderPrice.getFocusComponents());
        }
        return focusComponents;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        if (isOK == PopupAction.CANCEL) {
            return null;
        }

        Object[] values = new Object[2];
        values[0] = this.newAmount.getElement().getValueNode();
        if (this.remark != null) {
            values[1] = this.remark.getNode();
        }

        return values;
    }

    @Override
    public void kill() {
        // The isKilled guard makes repeated calls do nothing. The price fields are killed only
        // when a supplier condition exists, because only then were they built.
        if (this.isKilled()) {
            return;
        }
        super.kill();

        this.oldAmount.kill();
        this.newAmount.kill();

        if (this.remark != null) {
            this.remark.kill();
        }

        if (this.supplierCondition != null) {
            this.oldOrderPriceWithUnit.kill();
            this.newOrderPriceUnit.kill();
            this.newOrderPrice.kill();
        }

        this.oldOrderPriceWithUnit = null;
        this.newOrderPriceUnit = null;
        this.newOrderPrice = null;

        this.oldAmount = null;
        this.newAmount = null;
        this.remark = null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return true;
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        return false;
    }

    @Override
    public boolean tryToGrabFocus() {
        return true;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(final Container parent) {
            // While loading, the animation is centred. For example, a 400×200 parent and a 100×50
            // animation place it at (150, 75).
            if (OrderAmountChangingPopup.this.isAnimating) {
                OrderAmountChangingPopup.this.animation.setLocation((parent.getWidth() - (int) OrderAmountChangingPopup.this.animation.getPreferredSize()
                        .getWidth()) / 2, (parent.getHeight() - (int) OrderAmountChangingPopup.this.animation.getPreferredSize().getHeight()) / 2);
                OrderAmountChangingPopup.this.animation.setSize(OrderAmountChangingPopup.this.animation.getPreferredSize());
            } else {
                // Fields are stacked at x 0 with 10-pixel gaps at their preferred sizes. For
                // example, an old amount 40 high puts the new amount at y 50, and the new price
                // then starts below the old price.
                OrderAmountChangingPopup.this.oldAmount.setLocation(0, 0);
                OrderAmountChangingPopup.this.oldAmount.setSize((int) OrderAmountChangingPopup.this.oldAmount.getPreferredSize().getWidth(),
                        (int) OrderAmountChangingPopup.this.oldAmount.getPreferredSize().getHeight());
                OrderAmountChangingPopup.this.newAmount.setLocation(0, OrderAmountChangingPopup.this.oldAmount.getY()
                        + OrderAmountChangingPopup.this.oldAmount.getHeight() + 10);
                OrderAmountChangingPopup.this.newAmount.setSize((int) OrderAmountChangingPopup.this.newAmount.getPreferredSize().getWidth(),
                        (int) OrderAmountChangingPopup.this.newAmount.getPreferredSize().getHeight());
                // Bottom edge of the new-amount field, which the remark button is aligned against.
                int y = OrderAmountChangingPopup.this.newAmount.getY() + OrderAmountChangingPopup.this.newAmount.getHeight();
                if (OrderAmountChangingPopup.this.supplierCondition != null) {
                    OrderAmountChangingPopup.this.oldOrderPriceWithUnit.setLocation(0, OrderAmountChangingPopup.this.newAmount.getY()
                            + OrderAmountChangingPopup.this.newAmount.getHeight() + 10);
                    OrderAmountChangingPopup.this.oldOrderPriceWithUnit.setSize((int) OrderAmountChangingPopup.this.oldOrderPriceWithUnit
                            .getPreferredSize().getWidth(), (int) OrderAmountChangingPopup.this.oldOrderPriceWithUnit.getPreferredSize().getHeight());
                    OrderAmountChangingPopup.this.newOrderPrice.setLocation(0, OrderAmountChangingPopup.this.oldOrderPriceWithUnit.getY()
                            + OrderAmountChangingPopup.this.oldOrderPriceWithUnit.getHeight() + 10);
                    OrderAmountChangingPopup.this.newOrderPrice.setSize((int) OrderAmountChangingPopup.this.newOrderPrice.getPreferredSize().getWidth(),
                            (int) OrderAmountChangingPopup.this.newOrderPrice.getPreferredSize().getHeight());
                    // The price unit sits 3 pixels to the right of the new price, on the same row.
                    OrderAmountChangingPopup.this.newOrderPriceUnit.setLocation(OrderAmountChangingPopup.this.newOrderPrice.getX()
                            + OrderAmountChangingPopup.this.newOrderPrice.getWidth() + 3, OrderAmountChangingPopup.this.oldOrderPriceWithUnit.getY()
                            + OrderAmountChangingPopup.this.oldOrderPriceWithUnit.getHeight() + 10);
                    OrderAmountChangingPopup.this.newOrderPriceUnit.setSize((int) OrderAmountChangingPopup.this.newOrderPriceUnit.getPreferredSize()
                            .getWidth(), (int) OrderAmountChangingPopup.this.newOrderPriceUnit.getPreferredSize().getHeight());
                }

                if (OrderAmountChangingPopup.this.remark != null) {
                    // The remark button goes 5 pixels right of the new amount, with its bottom 4
                    // pixels above the new amount's bottom. For example, a new amount at y 50 and
                    // 40 high with a remark 20 high puts the remark at y 66.
                    OrderAmountChangingPopup.this.remark.setLocation(OrderAmountChangingPopup.this.newAmount.getX()
                            + OrderAmountChangingPopup.this.newAmount.getWidth() + 5,
                            (int) ((y) - OrderAmountChangingPopup.this.remark.getPreferredSize().getHeight() - 4));
                    OrderAmountChangingPopup.this.remark.setSize(OrderAmountChangingPopup.this.remark.getPreferredSize());
                }
            }
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            int h = (int) OrderAmountChangingPopup.this.oldAmount.getPreferredSize().getHeight();
            h += 10;
            h += OrderAmountChangingPopup.this.newAmount.getPreferredSize().getHeight();
            h += 10;
            if (OrderAmountChangingPopup.this.supplierCondition != null) {
                h += OrderAmountChangingPopup.this.oldOrderPriceWithUnit.getPreferredSize().getHeight();
                h += 10;
                h += OrderAmountChangingPopup.this.newOrderPriceUnit.getPreferredSize().getHeight();
                h += 10;
            }
            return new Dimension(0, h);
        }

    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        // Stopping the animation first means the invalidate and validate calls at the end lay out
        // the now-visible fields instead of the animation.
        this.killAnimation();
        this.oldAmount.setVisible(true);
        this.newAmount.setVisible(true);
        if (this.remark != null) {
            this.remark.setVisible(true);
        }
        if (this.art.getValue(BasicArticleComplete.class) != null) {
            // When there is a complete article and a supplier condition value, amount units come
            // from StoreToolkit without a store. An empty result clears the selected amount unit,
            // and the price units are every unit reachable from the article's price unit.
            if (this.supplierCondition != null && this.supplierCondition.getValue() != null) {
                BasicArticleComplete artC = (BasicArticleComplete) this.art.getValue(BasicArticleComplete.class);
                List<UnitComplete> units = StoreToolkit.getPossibleUnits(artC, null, this.validity, this.type, this.currentUser, null, null,
                        this.settings);
                this.newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(units));
                if (units.isEmpty()) {
                    this.newAmount.getElement().clearSelectedUnit();
                }

                List<UnitComplete> priceUnit = UnitConversionToolkit.getAllUnits(artC.getPriceUnit());
                this.newOrderPriceUnit.getElement().refreshPossibleValues(UnitConversionToolkitNodeBased.getUnitList(priceUnit));

            } else {
                BasicArticleComplete artC = (BasicArticleComplete) this.art.getValue(BasicArticleComplete.class);
                // use the receiving store of the position, if there is one
                StoreLight store = null;
                // The receiving store is taken only when the loaded node's parent holds a
                // requisition order position; otherwise store stays null and units are computed
                // without one.
                if (node.getParent().getValue() instanceof RequisitionOrderPositionComplete) {
                    RequisitionOrderPositionComplete order = (RequisitionOrderPositionComplete) node.getParent().getValue();
                    if (order != null && order.getReceivingStore() != null) {
                        store = order.getReceivingStore().getStore();
                    }
                }
                List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(artC, null, this.validity, this.type, this.currentUser, null, store,
                        this.settings);
                this.newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));
            }

        } else {
            // For a charge, when the supplier condition uses packing quantity, the amount and
            // price units are both limited to that condition's units. Otherwise the amount units
            // come from the charge itself.
            if (this.supplierCondition != null && this.supplierCondition.getValue() != null
                    && Boolean.TRUE.equals(this.supplierCondition.getValue().getUsePackingQuantity())) {

                // only the units of the supplier condition are allowed
                ViewNode unitList = UnitConversionToolkitNodeBased.getUnitList(this.supplierCondition.getValue());
                this.newAmount.getElement().setPossibleUnits(unitList);
                this.newOrderPriceUnit.getElement().refreshPossibleValues(unitList);

            } else {
                ArticleChargeComplete charge = (ArticleChargeComplete) this.art.getValue(ArticleChargeComplete.class);
                List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(charge, this.type, this.currentUser, null, null, this.settings);
                this.newAmount.getElement().setPossibleUnits(UnitConversionToolkitNodeBased.getUnitList(possibleUnits));
            }
        }

        // Forces a new layout now that isAnimating is false and the fields are visible.
        this.invalidate();
        this.validate();
    }
}
