/*
 * Edits the sales-on-board settings of one product variant: three prices, a read-only unit, a
 * conversion factor and six flags. setNode detaches the old node, binds the new one, then calls
 * reloadNode. reloadNode subscribes to the product's salesOnBoard flag. When the flag is true,
 * reloadNode builds a default configuration if none exists and points every field at its child
 * node. Otherwise it disables the panel. setEnabled combines that flag, the draft state and the
 * crew and free-for-crew checkboxes. The inner Layout arranges the fields in two columns, and kill
 * unsubscribes and releases every field.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Listens on the product's salesOnBoard flag node, so toggling the flag reloads the panel.
 */
public class SalesOnBoardDetailsPanel extends StateDependantDetailsPanel<ProductComplete> implements NodeListener {
    
    /**
     * SVUID
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Unit price field, bound to the sobPrice child of the sales-on-board configuration.
     */
    private TitledItem<RDInputComboBox> sobPrice;
    
    /**
     * Crew price field, bound to the variant's own crewPrice child rather than to the
     * configuration; it is only editable while the crew box is checked.
     */
    private TitledItem<RDInputComboBox> crewPrice;
    
    /**
     * Free-for-crew price field; it is only editable while the free4crew box is checked.
     */
    private TitledItem<RDInputComboBox> free4crewPrice;
    
    private TitledItem<RDTextField> conversionField;
    
    /**
     * Read-only label that shows the configuration's unit through the registered UnitConverter.
     */
    private TitledItem<TextLabel> sobUnit;
    
    private TitledItem<RDCheckBox> isNormal;
    
    private TitledItem<RDCheckBox> complimentary;
    
    private TitledItem<RDCheckBox> crew;
    
    private TitledItem<RDCheckBox> free4crew;
    
    private TitledItem<RDCheckBox> stockCheck;
    
    private TitledItem<RDCheckBox> uplift;
    
    private TitledItem<RDCheckBox> receiptRequired;
    
    public SalesOnBoardDetailsPanel(RowEditor editor, RDProvider provider) {
        // The state-dependent base class provides editor, node, the draft check and the view that
        // addToView fills.
        super(editor, provider, true, true, true);
        setTitleText(Words.SalesOnBoardConfiguration);
        sobPrice = new TitledItem<>(new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                Words.Unitprice, TitledItem.TitledItemOrientation.NORTH);
        crewPrice = new TitledItem<>(new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                Words.Crewprice, TitledItem.TitledItemOrientation.NORTH);
        conversionField = new TitledItem<>(new RDTextField(provider, TextFieldType.INT), Words.Conversion,
                TitledItem.TitledItemOrientation.NORTH);
        // A TextLabel has no input, so this field only displays the unit that reloadNode writes
        // into the configuration.
        sobUnit = new TitledItem<>(new TextLabel(null,
                ConverterRegistry.getConverter(UnitConverter.class)), Words.SobUnit,
                TitledItem.TitledItemOrientation.NORTH);
        isNormal = new TitledItem<>(new RDCheckBox(provider), Words.Normal, TitledItem.TitledItemOrientation.EAST);
        complimentary = new TitledItem<>(new RDCheckBox(provider), Words.Complementary,
                TitledItem.TitledItemOrientation.EAST);
        crew = new TitledItem<>(new RDCheckBox(provider), Words.Crew, TitledItem.TitledItemOrientation.EAST);
        stockCheck = new TitledItem<>(new RDCheckBox(provider), Words.StockCheck,
                TitledItem.TitledItemOrientation.EAST);
        uplift = new TitledItem<>(new RDCheckBox(provider), Words.Upliftable, TitledItem.TitledItemOrientation.EAST);
        receiptRequired = new TitledItem<>(new RDCheckBox(provider), Words.ReceiptRequired,
                TitledItem.TitledItemOrientation.EAST);
        // The panel hears presses on the crew box so buttonPressed can enable or disable crewPrice
        // to match the box.
        crew.getElement().addButtonListener(this);
        free4crewPrice = new TitledItem<>(new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                Words.FreeForCrewPrice, TitledItem.TitledItemOrientation.NORTH);
        free4crew = new TitledItem<>(new RDCheckBox(provider), Words.FreeForCrew, TitledItem.TitledItemOrientation.EAST);
        // The same applies to free4crew and free4crewPrice.
        free4crew.getElement().addButtonListener(this);
        
        sobPrice.getFader().setPermanent(true);
        free4crewPrice.getFader().setPermanent(true);
        crewPrice.getFader().setPermanent(true);
        conversionField.getFader().setPermanent(true);
        sobUnit.getFader().setPermanent(true);
        isNormal.getFader().setPermanent(true);
        free4crew.getFader().setPermanent(true);
        complimentary.getFader().setPermanent(true);
        crew.getFader().setPermanent(true);
        stockCheck.getFader().setPermanent(true);
        uplift.getFader().setPermanent(true);
        receiptRequired.getFader().setPermanent(true);
        
        // Placement is decided by the Layout class below, not by the order of the addToView calls.
        setCustomLayouter(new Layout());
        addToView(sobPrice);
        addToView(crewPrice);
        addToView(free4crewPrice);
        addToView(sobUnit);
        addToView(conversionField);
        addToView(isNormal);
        addToView(free4crew);
        addToView(complimentary);
        addToView(crew);
        addToView(stockCheck);
        addToView(uplift);
        addToView(receiptRequired);
        // Called before any node is bound; setEnabled catches a failed lookup of the flag and
        // treats it as disabled, and setNode later sets the real state.
        setEnabled(true);
    }
    
    @Override
    public boolean hasExpandableContent() {
        return Boolean.TRUE
                .equals(editor.getModel().getNode().getChildNamed(ProductComplete_.salesOnBoard).getValue());
    }
    
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return ProductVariantLight_.state;
    }
    
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // The base handling runs first; the re-check below only adjusts which fields are enabled.
        super.buttonPressed(source, x, y);
        if (source == crew.getElement().getEditor()) {
            // Passing the current isEnabled value back in re-runs the checkbox rules. If crew was
            // just checked on an editable panel, crewPrice becomes enabled; if it was unchecked,
            // crewPrice is disabled.
            setEnabled(isEnabled());
        }
        if (source == free4crew.getElement().getEditor()) {
            setEnabled(isEnabled());
        }
    }
    
    /**
     * Binds the fields to the current node, creating a default configuration when the variant has
     * none. Called from setNode and whenever the salesOnBoard flag changes.
     */
    public void reloadNode() {
        Object salesOnBoard = null;
        if (node.getChildNamed(ProductVariantComplete_.product, ProductComplete_.salesOnBoard) != null) {
            // Removing before adding keeps a single registration however often the panel reloads,
            // so one flag change triggers one reload.
            node.getChildNamed(ProductVariantComplete_.product, ProductComplete_.salesOnBoard).removeNodeListener(this);
            node.getChildNamed(ProductVariantComplete_.product, ProductComplete_.salesOnBoard).addNodeListener(this);
            salesOnBoard = node.getChildNamed(ProductVariantComplete_.product, ProductComplete_.salesOnBoard)
                    .getValue();
        }
        // The flag listener is set up before this return, so the panel still hears the flag while
        // the editor reloads. The fields are left alone until loading is done.
        if (editor.getLoadingState() == IDataHandler.DATAHANDLER_STATE.RELOAD) {
            return;
        }
        
        // A null flag or a missing flag node both fall through to the else branch and disable the
        // panel.
        if (Boolean.TRUE.equals(salesOnBoard)) {
            Node<SoBProductConfigurationComplete> conf = node.getChildNamed(ProductVariantComplete_.sobConfiguration);
            Node<SystemSettingsComplete> settingsNode = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
            SystemSettingsComplete settings = settingsNode != null ? settingsNode.getValue() : null;
            // A missing configuration node or a null configuration value both lead to a new
            // configuration built from the variant.
            if (conf == null || conf.getValue() == null) {
                ProductVariantComplete productVariant = node.getValue(ProductVariantComplete.class);
                SoBProductConfigurationComplete sobConfig = node.getChildNamed(ProductVariantComplete_.sobConfiguration)
                        .getValue();
                if (settings != null) {
                    // With settings present, the new configuration is built with the system piece
                    // unit.
                    sobConfig = new SoBProductConfigurationComplete(productVariant,
                            settings.getPieceUnit());
                }
                else {
                    sobConfig = new SoBProductConfigurationComplete(productVariant);
                }
                // The sob price, free-for-crew price and the variant's crew price each default to
                // a price of 0.0 in the settings currency; without settings, a missing currency is
                // left unset.
                if (sobConfig.getSobPrice() == null) {
                    sobConfig.setSobPrice(new PriceComplete());
                }
                if (sobConfig.getSobPrice().getPrice() == null) {
                    sobConfig.getSobPrice().setPrice(0.0);
                }
                if (sobConfig.getSobPrice().getCurrency() == null && settings != null) {
                    sobConfig.getSobPrice().setCurrency(settings.getCurrency());
                }
                if (sobConfig.getFree4crewPrice() == null) {
                    sobConfig.setFree4crewPrice(new PriceComplete());
                }
                if (sobConfig.getFree4crewPrice().getPrice() == null) {
                    sobConfig.getFree4crewPrice().setPrice(0.0);
                }
                if (sobConfig.getFree4crewPrice().getCurrency() == null && settings != null) {
                    sobConfig.getFree4crewPrice().setCurrency(settings.getCurrency());
                }
                // The crew price is stored on the variant itself, so it is set on productVariant
                // rather than on sobConfig.
                if (productVariant.getCrewPrice() == null) {
                    productVariant.setCrewPrice(new PriceComplete());
                }
                if (productVariant.getCrewPrice().getPrice() == null) {
                    productVariant.getCrewPrice().setPrice(0.0);
                }
                if (productVariant.getCrewPrice().getCurrency() == null && settings != null) {
                    productVariant.getCrewPrice().setCurrency(settings.getCurrency());
                }
                // Writing the new configuration into the node tree is what lets the fields below
                // bind to its children.
                node.getChildNamed(ProductVariantComplete_.sobConfiguration).setValue(sobConfig, 0);
                // conf is fetched again because the earlier lookup may have returned null.
                conf = node.getChildNamed(ProductVariantComplete_.sobConfiguration);
            }
            
            // An existing configuration can still lack a sob price, so an empty PriceComplete is
            // put in to give the price field a value to bind to. The null check on the child node
            // skips this when the child does not exist.
            if (conf.getChildNamed(SoBProductConfigurationComplete_.sobPrice) != null
                    && conf.getChildNamed(SoBProductConfigurationComplete_.sobPrice).getValue() == null) {
                conf.getChildNamed(SoBProductConfigurationComplete_.sobPrice).setValue(new PriceComplete(), 0);
            }
            // Each field is pointed at a child node, so edits in the field go into the
            // configuration, or the variant for crewPrice.
            sobPrice.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.sobPrice));
            crewPrice.getElement().setNode(node.getChildNamed(ProductVariantComplete_.crewPrice));
            // When system settings are available, the sob unit is forced to the system piece unit
            // on every reload, overwriting whatever unit the configuration held before.
            if (settings != null && !settings.getPieceUnit()
                    .equals(conf.getChildNamed(SoBProductConfigurationComplete_.sobUnit).getValue())) {
                conf.getChildNamed(SoBProductConfigurationComplete_.sobUnit).setValue(settings.getPieceUnit(), 0);
            }
            sobUnit.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.sobUnit));
            conversionField.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.conversionFactor));
            isNormal.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.normal));
            complimentary.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.complimentary));
            crew.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.crew));
            stockCheck.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.stockCheck));
            uplift.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.upliftable));
            receiptRequired.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.receiptRequired));
            free4crew.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.free4crew));
            free4crewPrice.getElement().setNode(conf.getChildNamed(SoBProductConfigurationComplete_.free4crewPrice));
            // The panel passes true, but setEnabled may still turn the fields off if the variant
            // is not a draft.
            setEnabled(true);
        }
        else {
            setEnabled(false);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setNode(Node node) {
        // The flag listener is removed from the outgoing node before super.setNode replaces
        // this.node. Otherwise changes to the old product would still reload this panel.
        if (this.node != null && this.node.getChildNamed(ProductVariantComplete_.product,
                ProductComplete_.salesOnBoard) != null) {
            this.node.getChildNamed(ProductVariantComplete_.product, ProductComplete_.salesOnBoard)
                    .removeNodeListener(this);
        }
        super.setNode(node);
        // Reloading right away binds the fields to the new node and subscribes to its flag.
        reloadNode();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void kill() {
        // The guard matters because every field is set to null below, so a second run would
        // dereference null fields.
        if (isKilled()) {
            return;
        }
        super.kill();
        // The listener is removed after super.kill, and the null checks allow a panel that never
        // received a node.
        if (node != null && node.getChildNamed(ProductVariantComplete_.product,
                ProductComplete_.salesOnBoard) != null) {
            node.getChildNamed(ProductVariantComplete_.product, ProductComplete_.salesOnBoard).removeNodeListener(this);
        }
        sobPrice.kill();
        sobPrice = null;
        conversionField.kill();
        conversionField = null;
        sobUnit.kill();
        sobUnit = null;
        isNormal.kill();
        isNormal = null;
        complimentary.kill();
        complimentary = null;
        crew.kill();
        crew = null;
        stockCheck.kill();
        stockCheck = null;
        uplift.kill();
        uplift = null;
        receiptRequired.kill();
        receiptRequired = null;
        crewPrice.kill();
        crewPrice = null;
        free4crew.kill();
        free4crew = null;
        free4crewPrice.kill();
        free4crewPrice = null;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The base class receives the requested value as given; only the child fields get the
        // narrowed value worked out below.
        super.setEnabled(enabled);
        try {
            // Only an explicit FALSE flag disables the fields here; a null value leaves enabled as
            // requested.
            if (Boolean
                    .FALSE
                    .equals(this
                            .editor
                            .getModel()
                            .getNode()
                            .getChildNamed(ProductComplete_.salesOnBoard).getValue())) {
                enabled = false;
            }
        }
        catch (Exception e) {
            enabled = false;
        }
        boolean isDraft = isStateDraft();
        
        // Fields are editable only for a draft variant. For example, with requested true, flag
        // true, a draft variant and crew unchecked, every field is enabled except crewPrice.
        enabled &= isDraft;
        
        sobPrice.setEnabled(enabled);
        sobUnit.setEnabled(enabled);
        conversionField.setEnabled(enabled);
        // A price field depends on its checkbox, so buttonPressed must run this method again
        // whenever the box is toggled.
        crewPrice.setEnabled(enabled && crew.getElement().isChecked());
        free4crewPrice.setEnabled(enabled && free4crew.getElement().isChecked());
        isNormal.setEnabled(enabled);
        complimentary.setEnabled(enabled);
        crew.setEnabled(enabled);
        stockCheck.setEnabled(enabled);
        uplift.setEnabled(enabled);
        receiptRequired.setEnabled(enabled);
        free4crew.setEnabled(enabled);
        
    }
    
    @Override
    public void requestFocusInWindowNow() {
    }
    
    @Override
    public List<Component> getFocusComponents() {
        // Callers get null here, not an empty list.
        return null;
    }
    
    /**
     * Two columns. The left column has conversionField, sobUnit and sobPrice on the top row, then
     * isNormal, complimentary, crew, crewPrice, free4crew and free4crewPrice stacked below. The
     * right column holds stockCheck, uplift and receiptRequired.
     */
    private class Layout extends DefaultLayout {
        
        @Override
        public void layoutContainer(Container parent) {
            // Fixed positions: the left edge is 10, conversionField is 80 wide and sobUnit is 75
            // wide. Other widths follow each component's preferred size.
            conversionField.setLocation(10, inner_verticalBorder);
            conversionField.setSize(80, (int) conversionField.getPreferredSize().getHeight());
            
            sobUnit.setLocation(conversionField.getX() + conversionField.getWidth() + inner_horizontalBorder,
                    conversionField.getY());
            sobUnit.setSize(75, (int) sobUnit.getPreferredSize().getHeight());
            
            sobPrice.setLocation(sobUnit.getX() + sobUnit.getWidth() + inner_horizontalBorder, conversionField.getY());
            sobPrice.setSize(sobPrice.getPreferredSize());
            
            // verticalBorder is the wider gap, separating the top row from the flag rows;
            // inner_verticalBorder separates items within a group.
            isNormal.setLocation(conversionField.getX(),
                    conversionField.getY() + conversionField.getHeight() + verticalBorder);
            isNormal.setSize(isNormal.getPreferredSize());
            
            complimentary.setLocation(conversionField.getX(),
                    isNormal.getY() + isNormal.getHeight() + inner_verticalBorder);
            complimentary.setSize(complimentary.getPreferredSize());
            
            crew.setLocation(conversionField.getX(),
                    complimentary.getY() + complimentary.getHeight() + inner_verticalBorder);
            crew.setSize(crew.getPreferredSize());
            crewPrice.setLocation(crew.getX(), crew.getY() + crew.getHeight() + inner_verticalBorder);
            crewPrice.setSize(crewPrice.getPreferredSize());
            
            // The right column starts right after complimentary's width, not the widest item on
            // the left, and is level with isNormal.
            stockCheck.setLocation(complimentary.getX() + complimentary.getWidth() + horizontalBorder, isNormal.getY());
            stockCheck.setSize(stockCheck.getPreferredSize());
            
            uplift.setLocation(stockCheck.getX(), stockCheck.getY() + stockCheck.getHeight() + inner_verticalBorder);
            uplift.setSize(uplift.getPreferredSize());
            
            receiptRequired.setLocation(stockCheck.getX(),
                    uplift.getY() + uplift.getHeight() + inner_verticalBorder);
            receiptRequired.setSize(receiptRequired.getPreferredSize());
            
            // free4crew sits below crewPrice with the wider verticalBorder gap, opening a new
            // group.
            free4crew
                    .setLocation(crewPrice.getX(), crewPrice.getY() + crewPrice.getHeight() + verticalBorder);
            free4crew.setSize(free4crew.getPreferredSize());
            
            free4crewPrice
                    .setLocation(free4crew.getX(), free4crew.getY() + free4crew.getHeight() + inner_verticalBorder);
            free4crewPrice.setSize(free4crewPrice.getPreferredSize());
        }
        
        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Only the left column is summed because it has seven rows against three on the right.
            // With every row 20 high, verticalBorder 10 and inner_verticalBorder 5, the height is
            // 140 + 55 = 195.
            int h = verticalBorder;
            h += conversionField.getPreferredSize().getHeight();
            
            h += inner_verticalBorder;
            h += isNormal.getPreferredSize().getHeight();
            
            h += inner_verticalBorder;
            h += complimentary.getPreferredSize().getHeight();
            
            h += inner_verticalBorder;
            h += crew.getPreferredSize().getHeight();
            
            h += inner_verticalBorder;
            h += crewPrice.getPreferredSize().getHeight();
            
            h += verticalBorder;
            h += free4crew.getPreferredSize().getHeight();
            
            h += inner_verticalBorder;
            h += free4crewPrice.getPreferredSize().getHeight();
            h += verticalBorder;
            
            // Width 0 leaves the width to the parent container.
            return new Dimension(0, h);
        }
        
    }
    
    @Override
    public void valueChanged(Node<?> node) {
        // The only registration in this class is on the product's salesOnBoard flag, so switching
        // the flag rebinds or disables the fields.
        reloadNode();
    }
    
    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }
    
    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }
    
    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    @Override
    public boolean isSwingOnly() {
        // Returns true to the node framework for this listener.
        return true;
    }
    
}
