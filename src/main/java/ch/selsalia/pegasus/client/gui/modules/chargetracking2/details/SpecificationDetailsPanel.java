/*
 * Shows the details of one article charge in a panel with a fixed layout. The panel holds labels
 * for number, creation date and quantity, and right-dependent editors for expiry date, currency
 * date, origin, price with currency and price unit. It also holds an optional customs-deadline
 * checkbox and buttons for article info, OPRP/HACCP data and the purchase PDF. The constructor
 * builds every item, registers it with the view and installs the inner Layout. setNode must then
 * be called with a charge node. It binds each item to its child node, builds the price-unit
 * choices from the article's packaging units, and keeps the node that the OPRP button reads later.
 * The PDF button disables the whole panel, and SpecificationDetailsPanelClosure1x1 enables it
 * again. kill releases every item once and clears the item fields.
 */
package ch.selsalia.pegasus.client.gui.modules.chargetracking2.details;

import ch.selsalia.pegasus.client.converter.ArticleOriginConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.QuantityConverter2Decimal;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.HACCPButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.ViewButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleOriginComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ChargeAccess;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The panel is typed on ArticleChargeLight for the row editor. setNode casts the bound node to an
 * ArticleChargeComplete node, and child names from both the ArticleChargeLight_ and
 * ArticleChargeComplete_ metamodels are looked up on that same node.
 */
public class SpecificationDetailsPanel extends DefaultDetailsPanel<ArticleChargeLight> {

    private static final long serialVersionUID = 1L;
    private TitledItem<TextLabel> number;
    private TitledItem<TextLabel> quantity;
    private TitledItem<TextLabel> creationDate;
    private TitledItem<RDDateChooser> expiryDate;
    private TitledItem<RDDateChooser> currencyDate;
    private TitledItem<RDComboBox> originCountry;
    private TitledItem<RDInputComboBox> priceAndUnit;
    private TitledItem<RDComboBox> priceUnit;
    private InfoButton infoButton;
    private TitledItem<HACCPButton> oprp;
    private TitledItem<ViewButton> downloadPoPDF;

    /**
     * Exists only when the view settings turn customs deadlines on. The constructor, setNode,
     * kill, setEnabled and Layout all check it for null before use.
     */
    private TitledItem<RDCheckBox> customsDeadlineArticle;

    /**
     * Charge node kept by setNode. showOPRP reads an ArticleChargeComplete from it, so the OPRP
     * button depends on setNode having run first.
     */
    Node<ArticleChargeComplete> node;

    /**
     * The customs-deadline check reads the inherited viewSettings right after the superclass
     * constructor returns. Every other item is created without condition, so the only null item
     * field before kill is the customs checkbox.
     */
    public SpecificationDetailsPanel(RowEditor<ArticleChargeLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.ChargesDetails);
        this.number = new TitledItem<TextLabel>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.NoNumber),
                TitledItem.TitledItemOrientation.NORTH);
        this.creationDate = new TitledItem<TextLabel>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.CreationDate),
                TitledItem.TitledItemOrientation.NORTH);
        this.creationDate.getElement().setViewConverter(ConverterRegistry.getConverter(DateConverter.class));
        this.expiryDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.getAllFirstCapitalLetters(Words.ExpiryDate),
                TitledItem.TitledItemOrientation.NORTH);
        this.expiryDate.getElement().setCheckBoxEnabled();
        this.originCountry = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(ArticleOriginConverter.class), true), Words.Origin, TitledItem.TitledItemOrientation.NORTH);

        // Boolean.TRUE.equals treats a null setting like false, so the checkbox is added only when
        // the setting is explicitly true.
        if (Boolean.TRUE.equals(this.viewSettings.getShowCustomsDeadline())) {
            this.customsDeadlineArticle = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.CustomsDeadlineArticle,
                    TitledItem.TitledItemOrientation.EAST);
        }

        this.currencyDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.CurrencyDate,
                TitledItem.TitledItemOrientation.NORTH);
        this.quantity = new TitledItem<TextLabel>(new TextLabel(), Words.getAllFirstCapitalLetters(Words.Quantity),
                TitledItem.TitledItemOrientation.NORTH);
        this.quantity.getElement().setViewConverter(ConverterRegistry.getConverter(QuantityConverter2Decimal.class));
        this.priceAndUnit = new TitledItem<RDInputComboBox>(new RDInputComboBox(provider, null,
                InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.getAllFirstCapitalLetters(Words.Price),
                TitledItem.TitledItemOrientation.NORTH);
        // Both price editors get ChargeAccess.CHANGE_PRICE as their override name, so the amount
        // field and the unit combo are tied to the same right entry.
        this.priceAndUnit.getElement().setOverrideName(ChargeAccess.CHANGE_PRICE);
        this.priceAndUnit.getElement().setMaxKommaStellen(3);
        this.priceUnit = new TitledItem<RDComboBox>(new RDComboBox(provider,
                ConverterRegistry.getConverter(UnitConverter.class)), Words.Unit, TitledItem.TitledItemOrientation.NORTH);
        this.priceUnit.getElement().setOverrideName(ChargeAccess.CHANGE_PRICE);
        this.infoButton = new InfoButton();
        this.oprp = new TitledItem<HACCPButton>(new HACCPButton(), Words.OprpData, TitledItem.TitledItemOrientation.EAST);
        // Button listeners receive the source button and the click coordinates. The OPRP popup is
        // opened at that point, while the PDF listener ignores them.
        this.oprp.getElement().addButtonListener((Button source, int x, int y) -> showOPRP(source, x, y));
        this.downloadPoPDF = new TitledItem<ViewButton>(new ViewButton(), Words.PurchasePdf, TitledItem.TitledItemOrientation.NORTH);
        this.downloadPoPDF.getElement().addButtonListener((Button source, int x, int y) -> downloadPDF());

        // Layout sets every item's position and size, so this add order does not decide where
        // items appear.
        this.addToView(this.number);
        this.addToView(this.creationDate);
        this.addToView(this.expiryDate);
        this.addToView(this.quantity);
        this.addToView(this.priceAndUnit);
        this.addToView(this.currencyDate);
        this.addToView(this.originCountry);

        if (this.customsDeadlineArticle != null) {
            this.addToView(this.customsDeadlineArticle);
        }

        this.addToView(this.infoButton);
        this.addToView(this.priceUnit);
        this.addToView(this.oprp);
        this.addToView(this.downloadPoPDF);

        this.setCustomLayouter(new Layout());
    }

    /**
     * Disables the whole panel before the background load starts, so the button cannot start a
     * second load meanwhile. The callback class enables it again through closure.panel on success,
     * on a missing file and on a load error alike.
     */
    private void downloadPDF() {
        this.setEnabled(false);
        ThreadSafeExecutable run = new SpecificationDetailsPanelClosure(this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Opens the combined HACCP and OPRP check popup at the click point for the bound charge. If
     * the charge has no HACCP log yet, a new log object is filled here so the popup has values to
     * show.
     */
    private void showOPRP(Button source, int x, int y) {
        ArticleChargeComplete charge = this.node.getValue(ArticleChargeComplete.class);
        PurchaseOrderPositionHACCPLogComplete haccpLog = charge.getHaccpLog();

        // Defaults for a missing log: empty truck type, comment and charge number, all checks
        // false, temperature -1.0, check date now and the current user. Halal, frozen, chilled,
        // no-expiry and purchase-charge states come from the basic article, and the expiry date
        // comes from the charge.
        if (haccpLog == null) {
            haccpLog = new PurchaseOrderPositionHACCPLogComplete();
            haccpLog.setTruckType("");
            haccpLog.setTruckOk(false);
            haccpLog.setTemperature(-1.0);
            haccpLog.setQualityCondition(false);
            haccpLog.setOkState(false);
            haccpLog.setHalalState(charge.getBasicArticle().getHalal());
            haccpLog.setFrozenState(ArticleToolkit.isFrozenArticle(charge.getBasicArticle()));
            haccpLog.setExpiryDate(charge.getExpiryDate());
            haccpLog.setComment("");
            haccpLog.setChilledState(ArticleToolkit.isChilledArticle(charge.getBasicArticle()));
            haccpLog.setChargeNo("");
            haccpLog.setPurchaseCharge(Boolean.TRUE.equals(charge.getBasicArticle().getPurchaseCharge()));
            haccpLog.setNoPurchaseChargeText("NC");
            haccpLog.setCheckDate(new Date(System.currentTimeMillis()));
            haccpLog.setUser(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
            haccpLog.setNoExpiryDate(charge.getBasicArticle().getNoExpiryDate());
            haccpLog.setPurchaseCharge(charge.getBasicArticle().getPurchaseCharge());
        }

        // The same log and charge objects go into both the HACCP and the OPRP parameter objects,
        // so both popup inserts work on one log instance.
        InnerPopupFactory.showHACCPLog(false, null, source, charge.getBasicArticle(), null, null, x, y,
                new HACCPCheckPopUpInsert.ParameterObject(haccpLog, charge),
                new OPRPCheckPopUpInsert.ParameterObject(haccpLog, charge), false, null, false, false);
    }

    @Override
    public void requestFocusInWindowNow() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Component> getFocusComponents() {
        return null;
    }

    /**
     * Binds every item to its child of the given node and rebuilds the price-unit choices. The
     * node is expected to hold an ArticleChargeComplete, because showOPRP later reads its value as
     * that type.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void setNode(Node<?> node) {
        this.node = (Node<ArticleChargeComplete>) node;
        this.number.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.number));
        this.creationDate.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.creationDate));
        this.expiryDate.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.expiryDate));
        this.quantity.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.quantity));
        // The price input is bound to two children, the amount and the currency of the charge
        // price.
        this.priceAndUnit.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.price, PriceComplete_.price),
                node.getChildNamed(ArticleChargeComplete_.price, PriceComplete_.currency));
        // Walks every packaging-quantity variant of the basic article and every packaging quantity
        // inside it. For each one, the whole unit chain of its unit's system is added. When
        // several packagings share a unit system, the set keeps each unit once.
        Iterator<Node<?>> it = node.getChildNamed(ArticleChargeComplete_.basicArticle,
                BasicArticleComplete_.packingQuantitiesVariants).getFailSafeChildIterator();

        Set<UnitComplete> units = new HashSet<UnitComplete>();

        while (it.hasNext()) {
            Node<PackagingQuantityBaseComplete> n = (Node<PackagingQuantityBaseComplete>) it.next();
            Iterator<Node<?>> it2 = n.getChildNamed(PackagingQuantityBaseComplete_.packingQuantities).getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node<PackagingQuantityComplete> p = (Node<PackagingQuantityComplete>) it2.next();
                // Each packaging quantity must carry a unit with a unit system, because
                // getUnitsForUnitSystem dereferences the system directly.
                UnitComplete unit = p.getChildNamed(PackagingQuantityComplete_.unit).getValue();
                units.addAll(this.getUnitsForUnitSystem(unit.getUnitSystem()));
            }
        }

        Map<UnitComplete, Node<UnitComplete>> childIndex = new HashMap<UnitComplete, Node<UnitComplete>>();
        Node<?> unitsNode = new Node();
        // Each unit becomes its own DTO node under a detached parent node, which then serves as
        // the combo's list of choices. The units come from a HashSet, so the list has no defined
        // order.
        for (UnitComplete unit : units) {
            if (childIndex.containsKey(unit)) {
                continue;
            }
            unitsNode.addChild(INodeCreator.getDefaultImpl().getNode4DTO(unit, true, true), 0L);
        }

        // The choices are replaced before the price unit is bound, so the bound unit is matched
        // against this charge's units and not the previous charge's.
        this.priceUnit.getElement().refreshPossibleValues(unitsNode);
        this.priceUnit.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.priceUnit));
        // Origin choices are the full affix list of ArticleOriginComplete, not limited by the
        // article.
        this.originCountry.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ArticleOriginComplete.class));
        this.originCountry.getElement().setNode(node.getChildNamed(ArticleChargeLight_.origin));
        if (this.customsDeadlineArticle != null) {
            this.customsDeadlineArticle.getElement().setNode(node.getChildNamed(ArticleChargeLight_.deadlineArticle));
        }
        this.currencyDate.getElement().setNode(node.getChildNamed(ArticleChargeComplete_.currencyDate));
        // The info popup text is built from the basic article and the charge's creation date, and
        // is rebuilt on every setNode call.
        this.infoButton.installStringViewer(ArticleToolkit.getArticleInfoPopupString(node.getChildNamed(ArticleChargeLight_.basicArticle)
                .getValue(BasicArticleComplete.class), node.getChildNamed(ArticleChargeComplete_.creationDate)
                .getValue(), 11));
    }

    /**
     * Collects a unit system's units. It walks from the base unit down the sub-unit links, then
     * from the base unit again up the super-unit links. The base unit is reached twice, but the
     * set keeps it once. For example, a base g with sub unit mg and super unit kg gives {g, mg,
     * kg}. Both loops stop only at a null link, so the chains must end.
     */
    private Set<UnitComplete> getUnitsForUnitSystem(UnitSystemComplete unitSystem) {
        Set<UnitComplete> units = new HashSet<UnitComplete>();

        UnitComplete unit = unitSystem.getBaseUnit();
        while (unit != null) {
            units.add(unit);
            unit = unit.getSubUnit();
        }
        unit = unitSystem.getBaseUnit();
        while (unit != null) {
            units.add(unit);
            unit = unit.getSuperUnit();
        }

        return units;
    }

    /**
     * Guarded by isKilled, so a second call returns at once. Otherwise the superclass is killed
     * first, then each item, and then the item fields are set to null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.number.kill();
        this.quantity.kill();
        this.creationDate.kill();
        this.expiryDate.kill();
        this.currencyDate.kill();
        this.priceAndUnit.kill();
        this.priceUnit.kill();
        this.originCountry.kill();

        if (this.customsDeadlineArticle != null) {
            this.customsDeadlineArticle.kill();
        }

        this.infoButton.kill();
        this.oprp.kill();
        this.downloadPoPDF.kill();
        // From here on the item fields are null, so setEnabled, setNode, reset and Layout must not
        // run on a killed panel.
        this.number = null;
        this.quantity = null;
        this.creationDate = null;
        this.expiryDate = null;
        this.currencyDate = null;
        this.priceAndUnit = null;
        this.priceUnit = null;
        this.customsDeadlineArticle = null;
        this.originCountry = null;
        this.infoButton = null;
        this.oprp = null;
        this.downloadPoPDF = null;
    }

    /**
     * Passes the flag to every item, including the three buttons. downloadPDF and the PDF callback
     * use this to lock and unlock the whole panel around the load.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.quantity.setEnabled(isEnabled);
        this.creationDate.setEnabled(isEnabled);
        this.expiryDate.setEnabled(isEnabled);
        this.priceAndUnit.setEnabled(isEnabled);
        this.priceUnit.setEnabled(isEnabled);
        this.number.setEnabled(isEnabled);
        this.currencyDate.setEnabled(isEnabled);
        this.originCountry.setEnabled(isEnabled);
        if (this.customsDeadlineArticle != null) {
            this.customsDeadlineArticle.setEnabled(isEnabled);
        }
        this.infoButton.setEnabled(isEnabled);
        this.oprp.setEnabled(isEnabled);
        this.downloadPoPDF.setEnabled(isEnabled);
    }

    /**
     * Places every item at an absolute position derived from a neighbour's position and size, with
     * a 10 pixel gap. The preferred size is fixed at 350 by 350, whatever the content.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(350, 350);
        }

        @Override
        public void layoutContainer(Container parent) {
            int border = 10;

            SpecificationDetailsPanel.this.number.setLocation(border, border);
            SpecificationDetailsPanel.this.number.setSize((int) SpecificationDetailsPanel.this.number.getPreferredSize()
                    .getWidth(),
                    (int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

            // Top row: the number sits at (10,10) at its preferred size, and the creation date
            // sits to its right with the shared date column width.
            SpecificationDetailsPanel.this.creationDate.setLocation(SpecificationDetailsPanel.this.number.getX()
                    + SpecificationDetailsPanel.this.number.getWidth() + border, border);
            SpecificationDetailsPanel.this.creationDate.setSize(TableColumnInfo.dateColumnWidth,
                    (int) SpecificationDetailsPanel.this.creationDate.getPreferredSize().getHeight());
            // The info button sits half a gap right of the creation date and 25 pixels below its
            // top. The OPRP button follows at the same height, one gap further right.
            SpecificationDetailsPanel.this.infoButton.setLocation(SpecificationDetailsPanel.this.creationDate.getX()
                    + SpecificationDetailsPanel.this.creationDate.getWidth() + border / 2,
                    SpecificationDetailsPanel.this.creationDate.getY() + 25);
            SpecificationDetailsPanel.this.infoButton.setSize(SpecificationDetailsPanel.this.infoButton.getPreferredSize());

            SpecificationDetailsPanel.this.oprp.setLocation(SpecificationDetailsPanel.this.infoButton.getX()
                    + SpecificationDetailsPanel.this.infoButton.getWidth() + border,
                    SpecificationDetailsPanel.this.infoButton.getY());
            SpecificationDetailsPanel.this.oprp.setSize(SpecificationDetailsPanel.this.oprp.getPreferredSize());

            // The left column starts one gap below the number. The origin combo is always 200
            // wide, followed by the optional customs checkbox, the currency date and the expiry
            // date.
            SpecificationDetailsPanel.this.originCountry.setLocation(SpecificationDetailsPanel.this.number.getX(),
                    SpecificationDetailsPanel.this.number.getY() + SpecificationDetailsPanel.this.number.getHeight() + border);

            SpecificationDetailsPanel.this.originCountry.setSize(200,
                    (int) SpecificationDetailsPanel.this.originCountry.getPreferredSize().getHeight());

            // cy tracks the next free y and moves past the customs checkbox only when it exists,
            // so the currency date moves up when the checkbox is absent. For example, origin at
            // y=60 with height 40 gives cy=110; with a 20-high checkbox there, the currency date
            // goes to 140.
            int cy = SpecificationDetailsPanel.this.originCountry.getY() + SpecificationDetailsPanel.this.originCountry.getHeight()
                    + border;
            if (SpecificationDetailsPanel.this.customsDeadlineArticle != null) {
                SpecificationDetailsPanel.this.customsDeadlineArticle.setLocation(
                        SpecificationDetailsPanel.this.originCountry.getX(), cy);
                SpecificationDetailsPanel.this.customsDeadlineArticle.setSize(
                        SpecificationDetailsPanel.this.customsDeadlineArticle.getPreferredSize());
                cy = SpecificationDetailsPanel.this.customsDeadlineArticle.getY()
                        + SpecificationDetailsPanel.this.customsDeadlineArticle.getHeight() + border;
            }

            SpecificationDetailsPanel.this.currencyDate.setLocation(SpecificationDetailsPanel.this.originCountry.getX(), cy);
            SpecificationDetailsPanel.this.currencyDate.setSize(SpecificationDetailsPanel.this.currencyDate.getPreferredSize());

            SpecificationDetailsPanel.this.expiryDate.setLocation(SpecificationDetailsPanel.this.currencyDate.getX(),
                    SpecificationDetailsPanel.this.currencyDate.getY()
                            + SpecificationDetailsPanel.this.currencyDate.getHeight() + border);
            SpecificationDetailsPanel.this.expiryDate.setSize(SpecificationDetailsPanel.this.expiryDate.getPreferredSize());

            // Quantity, price and price unit share one row below the expiry date, with fixed
            // widths 100, 110 and 100, each one gap apart.
            SpecificationDetailsPanel.this.quantity.setLocation(SpecificationDetailsPanel.this.expiryDate.getX(),
                    SpecificationDetailsPanel.this.expiryDate.getY()
                            + SpecificationDetailsPanel.this.expiryDate.getHeight() + border);
            SpecificationDetailsPanel.this.quantity.setSize(100,
                    (int) SpecificationDetailsPanel.this.quantity.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.priceAndUnit.setLocation(
                    SpecificationDetailsPanel.this.quantity.getX() + SpecificationDetailsPanel.this.quantity.getWidth()
                            + border, SpecificationDetailsPanel.this.quantity.getY());
            SpecificationDetailsPanel.this.priceAndUnit.setSize(110,
                    (int) SpecificationDetailsPanel.this.priceAndUnit.getPreferredSize().getHeight());

            SpecificationDetailsPanel.this.priceUnit.setLocation(SpecificationDetailsPanel.this.priceAndUnit.getX()
                    + SpecificationDetailsPanel.this.priceAndUnit.getWidth() + border,
                    SpecificationDetailsPanel.this.priceAndUnit.getY());
            SpecificationDetailsPanel.this.priceUnit.setSize(100,
                    (int) SpecificationDetailsPanel.this.priceUnit.getPreferredSize().getHeight());

            // The PDF button goes back to the left border, one gap below the quantity row.
            SpecificationDetailsPanel.this.downloadPoPDF.setLocation(border, SpecificationDetailsPanel.this.quantity.getY()
                    + SpecificationDetailsPanel.this.quantity.getHeight() + border);
            SpecificationDetailsPanel.this.downloadPoPDF.setSize(SpecificationDetailsPanel.this.downloadPoPDF
                    .getPreferredSize());

        }
    }

    /**
     * Clears the displayed number, creation date, quantity and price.
     */
    public void reset() {
        this.number.getElement().setText("");
        this.creationDate.getElement().setText("");
        this.quantity.getElement().setText("");
        // The price is cleared through its value node instead of as text. Expiry date, currency
        // date, origin, price unit and the customs checkbox keep their current values.
        this.priceAndUnit.getElement().getValueNode().setValue(null, 0L);
    }

}
