/*
 * Provides the footer row of the purchase-receiving table, where a user picks an article, enters
 * an amount and a price per unit, and adds the result as a new order position. The row edits its
 * own PurchaseOrderPositionComplete node, which init builds; the search field and the amount,
 * price and unit editors are bound to that node's children, so user input fills the position
 * directly. Picking an article leads to remoteObjectLoaded, which fills in defaults and enables
 * the editors. Pressing add validates the row, attaches a supplier condition, commits the node and
 * hands it to the sub-module; clearRow then starts a fresh node. Company settings read at
 * construction decide which optional buttons exist, and a solar company gets none of them.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.tableui;

import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.PurchaseReceivingScreenTableBasedSubModule;
import ch.selsalia.pegasus.client.gui.table2.FootablePanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.VerticalSeparator;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CustomsButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TransportCostsButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.DocumentScanSelectionPopup;
import ch.selsalia.pegasus.client.gui.utils.panels.documentscan.PurchaseDocumentScanSelectionPopup;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupType;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.HACCPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.OPRPCheckPopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.skins.SkinRegistry;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.BackgroundFadeSkin;
import ch.selsalia.pegasus.client.gui.utils.toolkit.DrawToolkit;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.loaders.BasicArticleLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.client.util.toolkits.TransactionToolkit;
import ch.selsalia.pegasus.client.util.toolkits.copy.CopyTemplateToolkit;
import ch.selsalia.pegasus.client.util.toolkits.nodebased.UnitConversionToolkitNodeBased;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanComplete;
import ch.selsalia.pegasus.server.core.dtos.document.DocumentScanTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPositionComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.StoreToolkit;
import ch.selsalia.pegasus.server.core.dtos.utils.TransactionType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class NewArticleTableFooter extends FootablePanel
    implements ButtonListener, SearchTextField2Listener, RemoteLoader, InnerPopUpListener2 {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Fixed at construction and true only when the company's solar type flag is Boolean.TRUE, so
     * null counts as false. Later methods use this flag instead of null checks to decide whether
     * customs and transportCosts exist.
     */
    private final boolean isSolarCompany;
    
    private TextLabel title;
    
    private SearchTextField2 articleSearch;
    
    private InputComboBox2 amountCombo;
    
    private InputComboBox priceCombo;
    
    private ComboBox unitCombo;
    
    private TextButton add;
    
    private TextButton documentScan;
    
    private TextButton fillDefaults;
    
    private TextLabel amountText;
    
    private TextLabel priceText;
    
    private TextLabel perText;
    
    private TextButton attachToExistingCharge;
    
    /**
     * The purchase order being received; its supplier scopes the article search and supplies the
     * payment currency and order date used when a position is added.
     */
    private Node<PurchaseOrderLight> currentOrder;
    
    private TextButton selectAll;
    
    private BackgroundFadeSkin skin;
    
    /**
     * The owning sub-module; it receives committed positions and owns the customs, transport cost
     * and scan nodes edited through the popups.
     */
    private PurchaseReceivingScreenTableBasedSubModule porcm;
    
    /**
     * The position currently being entered. init replaces it on every call, so a node passed to
     * porcm.addPosition is no longer edited by this footer once clearRow has run.
     */
    private Node<PurchaseOrderPositionComplete> node;
    
    private VerticalSeparator sep1;
    
    private CustomsButton customs;
    
    private TransportCostsButton transportCosts;
    
    /**
     * Answers the permission checks in setEnabled for adding positions and for writing customs
     * documents and transport costs.
     */
    private RDProvider provider;
    
    private SystemSettingsComplete settings;
    
    private SystemViewSettingsComplete viewSettings;
    
    private UserComplete currentUser;
    
    /**
     * The same parameter object is passed to showHACCPLog on every fillDefaults press; neither
     * init nor clearRow replaces it.
     */
    private HACCPCheckPopUpInsert.ParameterObject haccpLog = new HACCPCheckPopUpInsert.ParameterObject("", "",
        Boolean.valueOf(false), null, null, Boolean.valueOf(false), Double.valueOf(0D), null, null,
        Boolean.valueOf(false), "", null, false, "");
    
    /**
     * Passed together with haccpLog to showHACCPLog; it is kept across presses in the same way.
     */
    private OPRPCheckPopUpInsert.ParameterObject haccpLog2 = new OPRPCheckPopUpInsert.ParameterObject(
        "", "", "", null, null, "Article Condition", Double.valueOf(-1D), Boolean.valueOf(false), null,
        Boolean.valueOf(false), "", null, true, "", true, "", Boolean.valueOf(false), Boolean.valueOf(false));
    
    @SuppressWarnings("unchecked")
    public NewArticleTableFooter(PurchaseReceivingScreenTableBasedSubModule inv, RDProvider provider,
        Node<PurchaseOrderLight> order) {
        super();
        this.porcm = inv;
        this.currentOrder = order;
        this.provider = provider;
        
        // Settings and user are read once here; the optional buttons below are created only from
        // these values, so a later settings change does not add or remove buttons.
        this.settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        this.viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class).getValue();
        this.currentUser = ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser();
        
        isSolarCompany = Boolean.TRUE.equals(settings.getCompany().getSolarCompanyType());
            
        setOpaque(false);
        this.articleSearch = SearchTextField2Factory
            .getBasicArticleSearchField(true, null);
        this.articleSearch.addSearchTextFieldListener(this);
        // Scopes the article search to the order's supplier, so the search offers that supplier's
        // articles.
        this.articleSearch.setAdditionalSearchField(currentOrder.getValue().getSupplier());
        this.title = new TextLabel(Words.AddNewPoint);
        
        // Each optional button is created only when its setting is Boolean.TRUE; otherwise the
        // field stays null, which is why the rest of the class null-checks documentScan,
        // fillDefaults and attachToExistingCharge.
        if (!isSolarCompany) {
        
            if (Boolean.TRUE.equals(settings.getPurchaseDocumentScanMandatory())) {
                this.documentScan = new TextButton(Words.DocumentScan);
                this.documentScan.addButtonListener(this);
            }
            
            if (Boolean.TRUE.equals(settings.getShowPurchaseFillDefaultHACCP())) {
                String text = "Fill Quality Defaults";
                if (Boolean.TRUE.equals(settings.getUseGateGourmetQuality())) {
                    text = "Fill OPRP Defaults";
                }
                this.fillDefaults = new TextButton(text);
                this.fillDefaults.addButtonListener(this);
            }
            
            if (Boolean.TRUE.equals(viewSettings.getEnablePurchaseChargeAttach())) {
                this.attachToExistingCharge = new TextButton(Words.Attach);
                this.attachToExistingCharge.addButtonListener(this);
            }
        
        }
        
        this.skin = SkinRegistry.getSkin(BackgroundFadeSkin.class);
        this.amountText = new TextLabel("Amount:");
        this.priceText = new TextLabel("Price:");
        this.perText = new TextLabel("/");
        this.amountCombo = new InputComboBox2(null, null, InputComboBox.InputComboBoxType.PRICE_AND_UNIT_LONG);
        this.priceCombo = new InputComboBox(null, null, InputComboBox.InputComboBoxType.PRICE_DOUBLE);
        this.unitCombo = new ComboBox(null, null, ConverterRegistry.getConverter(UnitConverter.class));
        this.add = new TextButton(Words.Add);
        this.add.addButtonListener(this);
        this.sep1 = new VerticalSeparator();
        if (!isSolarCompany) {
            this.customs = new CustomsButton();
            this.customs.setToolTipText(Words.Customs);
            this.customs.addButtonListener(this);
            this.transportCosts = new TransportCostsButton();
            this.transportCosts.setToolTipText(Words.TransportCosts);
            this.transportCosts.addButtonListener(this);
        }
        
        // The Layout places children by field rather than by insertion order, so the add calls
        // below only register the components.
        setLayout(new Layout());
        add(title);
        add(articleSearch);
        add(amountCombo);
        add(priceCombo);
        add(unitCombo);
        add(amountText);
        add(priceText);
        add(perText);
        
        // customs and transportCosts exist exactly when isSolarCompany is false, so this block
        // adds them without a null check.
        if (!isSolarCompany) {
            if (this.documentScan != null) {
                add(this.documentScan);
            }
            
            if (this.fillDefaults != null) {
                add(this.fillDefaults);
            }
            
            add(this.customs);
            add(this.transportCosts);
        }
        
        add(this.add);
        add(this.sep1);
        if (this.attachToExistingCharge != null) {
            add(this.attachToExistingCharge);
        }
        
        // Must run after the editors are constructed, because init binds each editor to a child of
        // the new position node.
        init();
        
    }
    
    @SuppressWarnings("unchecked")
    private void init() {
        // Fresh position with a new client id and empty quantity, amount and price sub-objects, so
        // the editors bound below have child nodes to write into.
        PurchaseOrderPositionComplete position = new PurchaseOrderPositionComplete();
        position.setClientOId(ADTO.getNextId());
        position.setQuantity(new StoreQuantityComplete());
        position.setPreparedAmount(new StoreQuantityComplete());
        position.setDeliveredAmount(new StoreQuantityComplete());
        position.setRejectedAmount(new StoreQuantityComplete());
        position.setSupplierPrice(new PriceComplete());
        
        // Builds the node tree for the position; the children are then looked up by path names
        // such as "quantity-amount" and "supplierPrice-currency" to bind the editors.
        this.node = INodeCreator.getDefaultImpl().getNode4DTO(position, false,
            false);
        this.articleSearch.setNode(this.node.getChildNamed("article"));
        
        this.amountCombo.setNode(this.node.getChildNamed("quantity-amount"), this.node.getChildNamed("quantity-unit"));
        this.priceCombo.setNode(this.node.getChildNamed("supplierPrice-price"),
            this.node.getChildNamed("supplierPrice-currency"));
        // The unit combo edits the price unit, which the row shows after the "/" as price per
        // unit.
        this.unitCombo.setNode(this.node.getChildNamed("priceUnit"));
    }
    
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The alpha comes from the panel's fader, so the whole footer, children included, fades
        // together.
        DrawToolkit.setAlphaComposite(g2, getFader());
        
        // The skin strip is drawn aligned to the bottom edge, using the same skin image height
        // that preferredLayoutSize reports, so the strip fills the footer.
        this.skin.paint(g2, 0, getHeight() - this.skin.getImage(11).getHeight(), getWidth(), 11);
        
        g2.setColor(AttributesConverter
            .getColor4String(LafLoader.getLafLoader().getAttribute("default_textfield_selected_text_color")));
        // A one-pixel line across the top edge, in the look-and-feel's selected text colour,
        // separates the footer from the table above.
        g2.drawLine(0, 0, getWidth(), 0);
        
        // Children are painted through g2 so they inherit the antialiasing hint and alpha
        // composite set above.
        paintChildren(g2);
    }
    
    @Override
    public void kill() {
        // Returning early makes repeat calls harmless; the fields are nulled below, so a second
        // pass would otherwise dereference null.
        if (isKilled()) {
            return;
        }
        // Other methods here use these fields without null checks, so they are usable only before
        // kill.
        super.kill();
        this.title.kill();
        this.articleSearch.kill();
        if (this.attachToExistingCharge != null) {
            this.attachToExistingCharge.kill();
        }
        this.attachToExistingCharge = null;
        
        // The row editors, including priceCombo and unitCombo, are killed and nulled here.
        this.amountCombo.kill();
        this.priceCombo.kill();
        this.unitCombo.kill();
        this.add.kill();
        if (this.selectAll != null) {
            this.selectAll.kill();
        }
        
        if (this.documentScan != null) {
            this.documentScan.kill();
        }
        this.documentScan = null;
        
        if (this.fillDefaults != null) {
            this.fillDefaults.kill();
        }
        this.fillDefaults = null;
        
        this.sep1.kill();
        if (this.customs != null) {
            this.customs.kill();
        }
        if (this.transportCosts != null) {
            this.transportCosts.kill();
        }
        this.transportCosts = null;
        this.sep1 = null;
        this.customs = null;
        this.title = null;
        this.articleSearch = null;
        this.amountCombo = null;
        this.priceCombo = null;
        this.unitCombo = null;
        this.add = null;
        this.selectAll = null;
        
    }
    
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Permissions are looked up on every call, so re-calling setEnabled picks up changed
        // rights.
        boolean canAdd = this.provider.isAddable("orderPositions");
        boolean canAddDoc = this.provider.isWritable("customsDocuments");
        boolean canAddTrans = this.provider.isWritable("transportCosts");
        
        this.articleSearch.setEnabled(isEnabled && canAdd);
        // The row editors and the add button need a selected article, an enabled panel and add
        // rights on "orderPositions"; the search field itself needs only the last two.
        this.amountCombo.setEnabled(articleSearch.isItemSelected() && isEnabled && canAdd);
        this.priceCombo.setEnabled(articleSearch.isItemSelected() && isEnabled && canAdd);
        this.unitCombo.setEnabled(articleSearch.isItemSelected() && isEnabled && canAdd);
        this.add.setEnabled(articleSearch.isItemSelected() && isEnabled && canAdd);
        if (this.selectAll != null) {
            this.selectAll.setEnabled(isEnabled);
        }
        this.sep1.setEnabled(isEnabled);
        if (!isSolarCompany) {
        
            // Customs and transport cost buttons depend on write rights to their own nodes,
            // independent of whether an article is selected.
            this.customs.setEnabled(isEnabled && canAddDoc);
            this.transportCosts.setEnabled(isEnabled && canAddTrans);
            if (this.documentScan != null) {
                
                // The scan button is enabled only while the mandatory-scan setting is Boolean.TRUE
                // at call time; otherwise it is disabled even when the panel is enabled.
                if (Boolean.TRUE.equals(settings.getPurchaseDocumentScanMandatory())) {
                    this.documentScan.setEnabled(isEnabled);
                } else {
                    this.documentScan.setEnabled(false);
                }
                
            }
            
            if (this.fillDefaults != null) {
                this.fillDefaults.setEnabled(isEnabled);
            }
            
            if (this.attachToExistingCharge != null) {
                this.attachToExistingCharge.setEnabled(isEnabled);
            }
        }
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // The list starts with the search field's components and is extended in place; the row
        // editors are included only while an article is selected, matching the enabled state set
        // in setEnabled.
        List<Component> focusComponents = this.articleSearch.getFocusComponents();
        if (articleSearch.isItemSelected()) {
            focusComponents.addAll(this.amountCombo.getFocusComponents());
            focusComponents.addAll(this.priceCombo.getFocusComponents());
            focusComponents.add(this.unitCombo);
            focusComponents.addAll(this.add.getFocusComponents());
        }
        // These buttons may be null depending on settings and company type, so they go through
        // CheckedListAdder rather than a direct add.
        CheckedListAdder.addToList(focusComponents, this.documentScan);
        CheckedListAdder.addToList(focusComponents, this.fillDefaults);
        CheckedListAdder.addToList(focusComponents, this.attachToExistingCharge);
        
        if (this.selectAll != null) {
            focusComponents.addAll(this.selectAll.getFocusComponents());
        }
        CheckedListAdder.addToList(focusComponents, this.customs);
        return focusComponents;
    }
    
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
        this.articleSearch.setVisibleContainer(pane);
        this.amountCombo.setVisibleContainer(pane);
        this.priceCombo.setVisibleContainer(pane);
        this.unitCombo.setVisibleContainer(pane);
        if (this.attachToExistingCharge != null) {
            this.attachToExistingCharge.setVisibleContainer(pane);
        }
        this.add.setVisibleContainer(pane);
        if (this.selectAll != null) {
            this.selectAll.setVisibleContainer(pane);
        }
        // customs and transportCosts are non-null exactly when this is true; documentScan and
        // fillDefaults additionally depend on settings.
        if (!isSolarCompany) {
            this.customs.setVisibleContainer(pane);
            this.transportCosts.setVisibleContainer(pane);
            if (this.documentScan != null) {
                this.documentScan.setVisibleContainer(pane);
            }
            
            if (this.fillDefaults != null) {
                this.fillDefaults.setVisibleContainer(pane);
            }
        }
    }
    
    @Override
    public Selectable getSelectDelegationComponent() {
        // The footer offers no selection delegate.
        return null;
    }
    
    @Override
    public void requestFocusInWindowNow() {
        // Focus goes to the article search, the first field of the row.
        this.articleSearch.requestFocusInWindowNow();
    }
    
    private class Layout extends DefaultLayout {
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Width 0 lets the parent decide the width; the height follows the skin image painted
            // in paint.
            return new Dimension(0, skin.getImage(11).getHeight());
        }
        
        @Override
        public void layoutContainer(Container parent) {
            // ipw becomes the search field width: the parent width minus the fixed-size parts,
            // halved and capped at 200. The compound += on a double truncates to int. For example,
            // amountCombo 150, add 60, title 120, customs 30 and sep1 2 give
            // 150+85+60+120+10+40+12 = 477; a 1400-pixel parent gives (1400-477)/2 = 461, capped
            // to 200, while an 800-pixel parent gives 161.
            int ipw = (int) amountCombo.getPreferredSize().getWidth();
            ipw += 85;
            ipw += add.getPreferredSize().getWidth();
            ipw += title.getPreferredSize().getWidth();
            ipw += 10;
            if (customs != null) {
                ipw += (customs.getPreferredSize().getWidth() + 10);
            }
            ipw += (sep1.getPreferredSize().getWidth() + 10);
            ipw = parent.getWidth() - ipw;
            ipw /= 2;
            if (ipw > 200) {
                ipw = 200;
            }
            
            // The left group flows left to right from x = 10: title, search, amount label and
            // combo, price label and combo, "/" and unit combo, each vertically centred as (parent
            // height - preferred height) / 2.
            title.setLocation(10, (int) (parent.getHeight() - title.getPreferredSize().getHeight()) / 2);
            title.setSize(title.getPreferredSize());
            
            articleSearch.setLocation(title.getX() + title.getWidth() + 10,
                (int) ((parent.getHeight() - articleSearch.getPreferredSize().getHeight()) / 2.0));
            articleSearch.setSize(ipw, (int) articleSearch.getPreferredSize().getHeight());
            
            amountText.setLocation(articleSearch.getX() + articleSearch.getWidth() + 30,
                (int) ((parent.getHeight() - amountText.getPreferredSize().getHeight()) / 2.0));
            amountText.setSize(amountText.getPreferredSize());
            
            amountCombo.setLocation(amountText.getX() + amountText.getWidth() + 10,
                (int) ((parent.getHeight() - amountCombo.getPreferredSize().getHeight()) / 2.0));
            amountCombo.setSize(amountCombo.getPreferredSize());
            
            priceText.setLocation(amountCombo.getX() + amountCombo.getWidth() + 30,
                (int) ((parent.getHeight() - priceText.getPreferredSize().getHeight()) / 2.0));
            priceText.setSize(priceText.getPreferredSize());
            
            priceCombo.setLocation(priceText.getX() + priceText.getWidth() + 10,
                (int) ((parent.getHeight() - priceCombo.getPreferredSize().getHeight()) / 2.0));
            // The price and unit combos get fixed widths of 120 and 85 instead of their preferred
            // widths.
            priceCombo.setSize(120, (int) priceCombo.getPreferredSize().getHeight());
            
            perText.setLocation(priceCombo.getX() + priceCombo.getWidth(),
                (int) ((parent.getHeight() - perText.getPreferredSize().getHeight()) / 2.0));
            perText.setSize(perText.getPreferredSize());
            
            unitCombo.setLocation(perText.getX() + perText.getWidth() + 20,
                (int) ((parent.getHeight() - unitCombo.getPreferredSize().getHeight()) / 2.0));
            unitCombo.setSize(85, (int) unitCombo.getPreferredSize().getHeight());
            
            // The right group is laid out from the right edge leftwards; sepX tracks the left edge
            // of the last placed button minus a gap, and in the solar case it stays at 10 pixels
            // from the right edge.
            int sepX = parent.getWidth() - 10;
            if (!isSolarCompany) {
                customs.setLocation((int) (parent.getWidth() - 10 - customs.getPreferredSize().getWidth()),
                    (int) ((parent.getHeight() - customs.getPreferredSize().getHeight()) / 2.0));
                customs.setSize(customs.getPreferredSize());
                
                transportCosts.setLocation((int) (customs.getX() - 10 - customs.getPreferredSize().getWidth()),
                    (int) ((parent.getHeight() - transportCosts.getPreferredSize().getHeight()) / 2.0));
                transportCosts.setSize(transportCosts.getPreferredSize());
                
                sepX = transportCosts.getX() - 5;
                
                if (documentScan != null) {
                    
                    documentScan.setLocation((int) (transportCosts.getX() - 10 - documentScan.getPreferredSize().getWidth()),
                        (int) ((parent.getHeight() - documentScan.getPreferredSize().getHeight()) / 2.0));
                    documentScan.setSize(documentScan.getPreferredSize());
                    sepX = documentScan.getX() - 5;
                    
                }
                
                if (fillDefaults != null) {
                    
                    // From here on, each optional button is placed left of sepX and then moves
                    // sepX further left, so buttons that are absent leave no gap.
                    fillDefaults.setLocation((int) (sepX - 5 - fillDefaults.getPreferredSize().getWidth()),
                        (int) ((parent.getHeight() - fillDefaults.getPreferredSize().getHeight()) / 2.0));
                    fillDefaults.setSize(fillDefaults.getPreferredSize());
                    sepX = fillDefaults.getX() - 5;
                    
                }
                if (attachToExistingCharge != null) {
                    
                    attachToExistingCharge.setLocation((int) (sepX - 5 - attachToExistingCharge.getPreferredSize().getWidth(
                        )),
                        (int) ((parent.getHeight() - attachToExistingCharge.getPreferredSize().getHeight()) / 2.0));
                    attachToExistingCharge.setSize(attachToExistingCharge.getPreferredSize());
                    sepX = attachToExistingCharge.getX() - 5;
                    
                }
            }
            
            // The separator spans the height minus one pixel at the top and bottom, and the add
            // button sits 10 pixels to its left, so add always ends up left of all right-hand
            // buttons.
            sep1.setLocation(sepX, 1);
            sep1.setSize((int) sep1.getPreferredSize().getWidth(), parent.getHeight() - 2);
            
            add.setLocation((int) (sep1.getX() - 10 - add.getPreferredSize().getWidth()),
                (int) ((parent.getHeight() - add.getPreferredSize().getHeight()) / 2.0));
            add.setSize(add.getPreferredSize());
            
        }
    }
    
    private void clearRow() {
        // init replaces the position node and rebinds the editors; setEnabled then recomputes the
        // editor states against the fresh node's article selection.
        init();
        setEnabled(true);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.add) {
            // An invalid row stays as it is, with the amount combo marked, and nothing is added.
            if (!validateLine()) {
                return;
            }
            // A Boolean child named "justAdded" is inserted at index 0 as a marker on the position
            // before it is handed over.
            Node<Boolean> newHint = INodeCreator.getDefaultImpl().getNode4DTO(Boolean.valueOf(true),
                false, false);
            newHint.setName("justAdded");
            node.addChild(newHint, 0);
            
            Node<PurchaseOrderLight> orderNode = currentOrder;
            PurchaseOrderComplete complete = orderNode.getValue(PurchaseOrderComplete.class);
            // The supplier condition is looked up for the chosen article, the order's supplier,
            // its tax zone settings and the order date. The value stored on the position is the
            // result of copySupplierCondition, not the looked-up object.
            SupplierConditionComplete sc = ArticleToolkit
                .getSupplierCondition(
                    (BasicArticleComplete) node.getChildNamed("article").getValue(BasicArticleComplete.class),
                    currentOrder.getValue().getSupplier(), complete.getUseTaxZone(), complete.getTaxZone(),
                    new Timestamp(currentOrder.getValue().getOrderDate().getTime()));
            sc = CopyTemplateToolkit.copySupplierCondition(sc);
            node.getChildNamed("supplierCondition").setValue(sc, 0);
            
            // Commit comes before addPosition, so the sub-module receives the node with the
            // entered values committed; clearRow afterwards builds a new node, leaving the
            // handed-over one to porcm.
            node.commit();
            porcm.addPosition(node);
            clearRow();
        } else if (source == this.customs) {
            InnerPopupFactory.showCustomsDocumentsEditPopup(source, porcm.getCustomsNode(), null, true, x, y);
        } else if (source == this.transportCosts) {
            InnerPopupFactory.showTransportCostsEditPopup(source, porcm.getTransportCostsNode(), null, true, x, y);
        } else if (source == this.documentScan) {
            
            InnerPopUp2 popUp = InnerPopUp2.getInnerPopUp();
            final DocumentScanSelectionPopup insert = new PurchaseDocumentScanSelectionPopup(
                DocumentScanTypeE.PURCHASE_ORDER, currentOrder);
            
            popUp.setAttributes(source, true, true, Words.DocumentScan);
            popUp.setView(insert);
            
            // On close, the scan node gets the chosen document's value, or null when none was
            // chosen, so closing without a selection clears any earlier scan.
            InnerPopUpListener2 newListener = (s, xargs) -> {
                
                if (insert.getDocument() != null) {
                    
                    DocumentScanComplete value = (DocumentScanComplete) insert.getDocument().getValue();
                    porcm.getScanNode().setValue(value, 0);
                } else {
                    porcm.getScanNode().setValue(null, 0);
                    
                }
                
            };
            
            popUp.showPopUpWithinScreenMiddle(800, 600, newListener, source, PopupType.NORMAL);
            
        } else if (source == this.fillDefaults) {
            // temperatureCheck is true when any position of the current order has an article that
            // needs a temperature check; the loop has no break, so later positions do not reset
            // it.
            boolean temperatureCheck = false;
            for (PurchaseOrderPositionComplete position : porcm.getCurrentOrder().getOrderPositions()) {
                if (ArticleToolkit.isTemperatureCheck(position.getArticle())) {
                    temperatureCheck = true;
                }
            }
            InnerPopupFactory.showHACCPLog(true, this.porcm, source, null, null, null, x, y, haccpLog,
                haccpLog2, true, (s, xargs) -> {
                    // Resets the fillDefaults button to UP when the HACCP popup closes.
                    fillDefaults.setState(Button.ButtonState.UP);
                }, false, temperatureCheck);
        } else if (source == this.attachToExistingCharge) {
            porcm.updateAttachToExistingCharge();
        }
    }
    
    /**
     * Only the amount is checked: for example an amount of 0, or any negative value, marks the
     * amount combo invalid and returns false, while a price of 0 passes.
     */
    private boolean validateLine() {
        boolean isValid = true;
        // check amount
        if (TransactionToolkit.getLongValue(this.amountCombo.getValueNode()) <= 0) {
            isValid = false;
            this.amountCombo.setInvalid();
        }
        return isValid;
    }
    
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> selectedNode) {
        // A complete article is used at once; a light one is first loaded through
        // BasicArticleLoader, which gets this footer as its RemoteLoader, so remoteObjectLoaded or
        // errorOccurred receives the outcome.
        if (selectedNode.getValue(BasicArticleLight.class) != null) {
            BasicArticleComplete artC = selectedNode.getValue(BasicArticleComplete.class);
            if (artC == null) {
                new BasicArticleLoader((BasicArticleReference) selectedNode.getValue(BasicArticleLight.class), this,
                    selectedNode, this);
            } else {
                remoteObjectLoaded(selectedNode);
            }
        } else {
            // Anything that is not an article re-applies the current enabled state, which disables
            // the row editors if the selection no longer counts as an article.
            setEnabled(isEnabled());
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        
        BasicArticleComplete artC = node.getValue(BasicArticleComplete.class);
        Timestamp validity = new Timestamp(this.porcm.getOrderDate().getTime());
        
        // The offered units are those valid for a purchase receipt at the order date; the first
        // becomes the default, and an empty list clears the unit selection.
        List<UnitComplete> possibleUnits = StoreToolkit.getPossibleUnits(artC, null, validity,
            TransactionType.PURCHASE_RECEIVE, this.currentUser, null, null, this.settings);
        ViewNode viewNode = UnitConversionToolkitNodeBased.getUnitList(possibleUnits);
        this.amountCombo.setPossibleUnits(viewNode);
        if (possibleUnits.isEmpty()) {
            this.amountCombo.clearSelectedUnit();
        } else {
            this.amountCombo.getUnitNode().setValue(possibleUnits.get(0), 0);
        }
        // The amount is reset to 0 and the combo is rebound to its own nodes so it shows the new
        // value and units; validateLine then blocks adding until a positive amount is entered.
        this.amountCombo.getValueNode().setValue(Integer.valueOf(0), 0);
        this.amountCombo.setNode(this.amountCombo.getValueNode(), this.amountCombo.getUnitNode());
        
        // The price defaults to 0.0 in the supplier's payment currency.
        this.priceCombo.getUnitNode().setValue(this.currentOrder.getValue().getSupplier().getPaymentCurrency(), 0);
        this.priceCombo.getValueNode().setValue(Double.valueOf(0D), 0);
        this.priceCombo.setNode(this.priceCombo.getValueNode(), this.priceCombo.getUnitNode());
        
        // The only price unit offered is the article's own price unit, which is also preselected.
        List<UnitComplete> priceUnit = new ArrayList<UnitComplete>();
        priceUnit.add(artC.getPriceUnit());
        this.unitCombo.setPossibleValues(UnitConversionToolkitNodeBased.getUnitList(priceUnit));
        this.unitCombo.getNode().setValue(artC.getPriceUnit(), 0);
        
        Node<PurchaseOrderPositionComplete> positionNode = this.node;
        positionNode.getChildNamed("article").setValue(artC, 0);
        // The delivered amount starts at 0 in the article's main store unit.
        StoreQuantityComplete deliveredAmount = (StoreQuantityComplete) positionNode.getChildNamed("deliveredAmount")
            .getValue();
        deliveredAmount.setAmount(0L);
        deliveredAmount.setUnit(artC.getMainStoreUnit());
        
        // The row editors are enabled directly here, without repeating the permission checks done
        // in setEnabled.
        this.amountCombo.setEnabled(true);
        this.priceCombo.setEnabled(true);
        this.unitCombo.setEnabled(true);
        this.add.setEnabled(true);
        
        if (this.documentScan != null) {
            if (Boolean.TRUE.equals(settings.getPurchaseDocumentScanMandatory())) {
                this.documentScan.setEnabled(true);
            } else {
                this.documentScan.setEnabled(false);
            }
            
        }
        
        if (this.fillDefaults != null) {
            this.fillDefaults.setEnabled(true);
        }
    }
    
    @Override
    public void errorOccurred(ClientException exception) {
        // Load failures from BasicArticleLoader are shown as an error dialog anchored on this
        // footer.
        InnerPopupFactory.showErrorDialog(exception, this);
        
    }
    
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... xargs) {
        
    }
    
    @Override
    public void setNode(Node<?> node) {
    }
    
    @Override
    public Node<?> getNode() {
        // The footer exposes no node; its position node stays internal and reaches the sub-module
        // only through porcm.addPosition.
        return null;
    }
    
}
