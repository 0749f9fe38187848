/*
 * Edits an article's basic data in a Swing details panel: a read-only number, name, order name,
 * EAN code, an in-use checkbox, a category chooser and three image choosers. setNode binds each
 * field to a child of the article node and first swaps a root category for its deepest first
 * subcategory. validateParagraph checks the editor model's node: the price unit must be set, its
 * unit system must appear in the packing quantities, and the name must not be empty.
 * commitParagraph gathers the pending image uploads, and the inner Layout stacks the fields in a
 * fixed order. kill releases every field, so the panel cannot be used after it.
 */
package ch.selsalia.pegasus.client.gui.modules.article.solar;

import ch.selsalia.pegasus.client.gui.modules.article.details.SupplierConditionDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.SupplierDetailsPanel;
import ch.selsalia.pegasus.client.gui.modules.article.details.utils.ISpecificationDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.TitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.panels.ArticlePackagingTable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTitledCategoryChooser;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitSystemComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityBaseComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PackagingQuantityComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to the in-use checkbox through ItemListener, and to the packaging table through
 * ArticlePackagingTableListener, whose callback does nothing here.
 */
public class SolarSpecificationDetailsPanel extends DefaultDetailsPanel<BasicArticleLight> implements ItemListener,
        ArticlePackagingTable.ArticlePackagingTableListener, ISpecificationDetailsPanel {

    private static final long serialVersionUID = 1L;
    private static final Logger log = LoggerFactory.getLogger(SolarSpecificationDetailsPanel.class);

    /**
     * Stacks the fields vertically; number and name share the first row.
     */
    private class Layout extends DefaultLayout {

        /**
         * All fields share the usable width w: the full width less two outer borders and one inner
         * border. Example: width 620, horizontalBorder 10, inner_horizontalBorder 5 gives w = 620
         * - (5 + 20) = 595, so number is 198 wide at x 10, and name is 396 wide at x 20 + 198 =
         * 218.
         */
        @Override
        public void layoutContainer(Container parent) {
            number.setLocation(horizontalBorder, verticalBorder);

            int w = parent.getWidth() - (inner_horizontalBorder + 2 * horizontalBorder);
            number.setSize(w / 3, (int) number.getPreferredSize().getHeight());

            name.setLocation(2 * horizontalBorder + (w / 3), verticalBorder);
            name.setSize(2 * (w / 3), (int) name.getPreferredSize().getHeight());

            // orderName and eanCode take name's width, not w, so they end where the name column
            // ends.
            orderName.setLocation(horizontalBorder, name.getY() + name.getHeight() + inner_verticalBorder);
            orderName.setSize(name.getWidth(), (int) orderName.getPreferredSize().getHeight());

            // cy tracks the bottom edge of the last placed field, so each field sits below the one
            // before it. inUse and the image choosers are spaced by verticalBorder, and the text
            // fields and category chooser by inner_verticalBorder.
            int cy = 0;
            cy = orderName.getY() + orderName.getHeight();

            eanCode.setLocation(horizontalBorder, cy + inner_verticalBorder);
            eanCode.setSize(name.getWidth(), (int) eanCode.getPreferredSize().getHeight());

            cy = eanCode.getY() + eanCode.getHeight();
            inUse.setLocation(horizontalBorder, cy + verticalBorder);
            inUse.setSize(inUse.getPreferredSize());

            cy = inUse.getY() + inUse.getHeight();
            catChooser.setLocation(horizontalBorder, cy + inner_verticalBorder);
            catChooser.setSize(w, (int) catChooser.getPreferredSize().getHeight());

            cy = catChooser.getY() + catChooser.getHeight();
            mainStoreUnitImageChooser.setLocation(horizontalBorder, cy + verticalBorder);
            mainStoreUnitImageChooser.setSize(w, (int) mainStoreUnitImageChooser.getPreferredSize().getHeight());

            floatStoreUnitImageChooser.setLocation(horizontalBorder, mainStoreUnitImageChooser.getY()
                    + mainStoreUnitImageChooser.getHeight() + verticalBorder);
            floatStoreUnitImageChooser.setSize(w, (int) mainStoreUnitImageChooser.getPreferredSize().getHeight());

            productionUnitImageChooser.setLocation(horizontalBorder, floatStoreUnitImageChooser.getY()
                    + floatStoreUnitImageChooser.getHeight() + verticalBorder);
            productionUnitImageChooser.setSize(w, (int) productionUnitImageChooser.getPreferredSize().getHeight());

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {

            // The height adds up the preferred heights and gaps in the same order layoutContainer
            // places them. The first row counts only number's height, because name sits beside it.
            int h = verticalBorder;
            h += number.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += orderName.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += eanCode.getPreferredSize().getHeight();
            h += verticalBorder;
            h += inUse.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += catChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += mainStoreUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += floatStoreUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            h += productionUnitImageChooser.getPreferredSize().getHeight();
            h += verticalBorder;
            // Width 0 leaves the width up to the parent container.
            return new Dimension(0, h);
        }
    }

    /**
     * Builds the fields. The number is a read-only TextLabel, while the editable fields are
     * right-dependent components that receive the provider.
     */
    public SolarSpecificationDetailsPanel(RowEditor<BasicArticleLight> editor, RDProvider provider) {
        super(editor, provider);

        setTitleText(Words.BasicData);
        number = new TitledItem<>(new TextLabel(), WordsToolkit.toCapitalLetter(Words.Number),
                TitledItem.TitledItemOrientation.NORTH);
        number.getElement().setReadOnlyTextField(true);

        name = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL),
                WordsToolkit.toCapitalLetter(Words.Name), TitledItem.TitledItemOrientation.NORTH);
        orderName = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), Words.OrderName,
                TitledItem.TitledItemOrientation.NORTH);
        eanCode = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), Words.EanCode,
                TitledItem.TitledItemOrientation.NORTH);
        inUse = new TitledItem<>(new RDCheckBox(provider), Words.InUse, TitledItem.TitledItemOrientation.EAST);
        catChooser = new RDTitledCategoryChooser(provider, null,
                TitledCategoryChooser.getTypeForSettings(TitledCategoryChooser.CATEGORY_TYPE.ARTICLE));

        mainStoreUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.MainStoreUnitImage,
                TitledItem.TitledItemOrientation.NORTH);
        // Each image chooser's fader starts at progress 1.0.
        mainStoreUnitImageChooser.getFader().setProgress(1.0f);
        floatStoreUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.FloatStoreUnitImage,
                TitledItem.TitledItemOrientation.NORTH);
        floatStoreUnitImageChooser.getFader().setProgress(1.0f);
        productionUnitImageChooser = new TitledItem<>(new RDImageChooser(provider), Words.ProductionUnitImage,
                TitledItem.TitledItemOrientation.NORTH);
        productionUnitImageChooser.getFader().setProgress(1.0f);

        // Toggling in-use calls itemStateChanged, which relays out the supplier condition panel
        // once one is set.
        inUse.getElement().addButtonListener(this);
        // The custom layouter is set before the children are added, so Layout positions them.
        setCustomLayouter(new Layout());
        addToView(number);
        addToView(name);
        addToView(orderName);
        addToView(eanCode);
        addToView(inUse);
        addToView(catChooser);
        addToView(mainStoreUnitImageChooser);
        addToView(floatStoreUnitImageChooser);
        addToView(productionUnitImageChooser);
    }

    private TitledItem<TextLabel> number;
    private TitledItem<RDTextField> name;
    private TitledItem<RDTextField> orderName;
    private TitledItem<RDTextField> eanCode;
    private TitledItem<RDCheckBox> inUse;
    private RDTitledCategoryChooser catChooser;
    /**
     * The node returned by getUnitSelectionNode. It is created once with an empty name and is
     * never bound to article data in this class.
     */
    private final Node storeUnitSelectionNode = new ViewNode("");
    /**
     * Stays null until setSupplierPanel is called, and propagateRelayout does nothing while it is
     * null.
     */
    private SupplierConditionDetailsPanel supplierConditionPanel;
    private TitledItem<RDImageChooser> mainStoreUnitImageChooser;
    private TitledItem<RDImageChooser> floatStoreUnitImageChooser;
    private TitledItem<RDImageChooser> productionUnitImageChooser;
    /**
     * The article node last given to setNode. Its cast to a complete article is unchecked.
     */
    private Node<BasicArticleComplete> node;

    @Override
    public void setNode(Node<?> node) {
        // A new row first gets its DTO's location filled in through LocationUtil, before any field
        // reads it.
        if (editor.getModel().isAddRow()) {
            BasicArticleLight dto = ((BasicArticleLight) node.getValue());
            LocationUtil.ensureCurrentLocation(dto);
        }
        this.node = (Node<BasicArticleComplete>) node;
        number.getElement().setNode(node.getChildNamed(BasicArticleLight_.number));
        name.getElement().setNode(node.getChildNamed(BasicArticleLight_.name));
        orderName.getElement().setNode(node.getChildNamed(BasicArticleComplete_.orderName));
        eanCode.getElement().setNode(node.getChildNamed(BasicArticleComplete_.eanCode));

        // Example of the normalization below: a root A with subcategories [B, C], where B has [D]
        // and D has none, ends at D. A root with no subcategories stays itself and is set again.
        Node<ArticleCategoryLight> category = this.node.getChildNamed(BasicArticleLight_.category);
        // descend along the first subcategories to the deepest one and use it as category

        if (category.getChildNamed(ArticleCategoryComplete_.parent).getValue() == null) {
            // this is the root node
            while (category.getChildNamed(ArticleCategoryComplete_.subCategories) != null
                    && !((List) category.getChildNamed(ArticleCategoryComplete_.subCategories).getValue()).isEmpty()) {
                category = category.getChildNamed(ArticleCategoryComplete_.subCategories).getChildAt(0);
            }
            // Existing values are removed before the chosen leaf is set, with 0L as the second
            // argument.
            this.node.getChildNamed(BasicArticleLight_.category).removeExistingValues();
            this.node.getChildNamed(BasicArticleLight_.category).setValue(category.getValue(),
                    0L);
        }
        inUse.getElement().setNode(node.getChildNamed(BasicArticleComplete_.isInUse));
        Node<?> categoryNode = node.getChildNamed(BasicArticleLight_.category);
        // The chooser gets its list of possible article categories before the category node is
        // bound to it.
        catChooser.setPossibles(NodeToolkit.getAffixList(ArticleCategoryComplete.class));
        catChooser.setNode(categoryNode);
        mainStoreUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.mainStoreUnitImage));
        floatStoreUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.floatStoreUnitImage));
        productionUnitImageChooser.getElement().setNode(node.getChildNamed(BasicArticleLight_.productionUnitImage));
        // The layout is run again so the newly bound values are shown with current sizes.
        invalidate();
        validate();
    }

    /**
     * Returns null when the check passes, otherwise a FATAL validation object. It reads from the
     * editor model's node, not from this.node.
     */
    private ScreenValidationObject isStoreUnitSetAndInPackingTable() {
        UnitComplete storeUnit = (UnitComplete) editor.getModel().getNode()
                .getChildNamed(BasicArticleLight_.priceUnit).getValue();
        // Without a price unit there is no unit system to look for, so validation fails right
        // away.
        if (storeUnit == null) {
            return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureStoreUnitIsSet);
        }
        UnitSystemComplete storeUnitSystem = UnitToolkit.getUnitSystem4Unit(storeUnit);
        // Walks every packing quantity of every variant and stops at the first one whose unit's
        // system equals the price unit's. Example: if the price unit and one packaging unit map to
        // the same system in getUnitSystem4Unit, the result is null.
        Iterator<Node> it = editor.getModel().getNode()
                .getChildNamed(BasicArticleComplete_.packingQuantitiesVariants)
                .getFailSafeChildIterator();
        while (it.hasNext()) {
            Node<PackagingQuantityBaseComplete> pack = it.next();
            Iterator<Node<?>> it2 = pack.getChildNamed(PackagingQuantityBaseComplete_.packingQuantities)
                    .getFailSafeChildIterator();
            while (it2.hasNext()) {
                Node<PackagingQuantityComplete> conversion = (Node<PackagingQuantityComplete>) it2.next();
                UnitComplete currentUnit = conversion.getChildNamed(PackagingQuantityComplete_.unit)
                        .getValue();
                UnitSystemComplete currentSystem = UnitToolkit.getUnitSystem4Unit(currentUnit);
                if (currentSystem.equals(storeUnitSystem)) {
                    return null;
                }
            }
        }
        // Reached only when no packing quantity in any variant shares the price unit's system,
        // including when there are none at all.
        return new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                Words.EnsureStoreUnitIsInPackagingTable);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();
        // ensure StoreUnit is in packaging
        ScreenValidationObject storeUnitValidation = isStoreUnitSetAndInPackingTable();
        if (storeUnitValidation != null) {
            validationObjects.add(storeUnitValidation);
        }
        // The name fails if the field is writable and its text is empty, or if the model's name
        // value is the empty string. The second test is applied even when the field is read-only.
        if ((name.getElement().isWritable() && name.getElement().getText().equals(""))
                || editor.getModel().getNode()
                        .getChildNamed(BasicArticleLight_.name).getValue()
                        .equals("")) {
            // The field's invalid or valid marking is updated on each run, so a corrected name
            // clears the earlier mark.
            name.getElement().setInvalid();
            validationObjects.add(
                    new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureNameIsSet));
        } else {
            name.getElement().setValid();
        }
        return validationObjects;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        propagateRelayout();
    }

    public void setSupplierPanel(SupplierDetailsPanel panel) {
        // Only the supplier panel's condition panel is kept, as the target of propagateRelayout.
        this.supplierConditionPanel = panel.getConditionPanel();
    }

    @Override
    public List<RemoteCommitter> commitParagraph() {
        List<RemoteCommitter> committers = new ArrayList<>();
        List<RemoteCommitter> c = mainStoreUnitImageChooser.getElement().commitImage();
        if (c != null) {
            committers.addAll(c);
        }
        List<RemoteCommitter> c1 = floatStoreUnitImageChooser.getElement().commitImage();
        if (c1 != null) {
            committers.addAll(c1);
        }
        List<RemoteCommitter> c2 = productionUnitImageChooser.getElement().commitImage();
        if (c2 != null) {
            committers.addAll(c2);
        }
        // Returns null rather than an empty list when no image has anything to commit, so callers
        // must check for null.
        if (committers.isEmpty()) {
            return null;
        }

        return committers;
    }

    private void propagateRelayout() {
        // The condition panel is invalidated and then validated so its layout is recalculated
        // right away.
        if (supplierConditionPanel != null) {
            supplierConditionPanel.invalidate();
            supplierConditionPanel.validate();
        }
    }

    @Override
    public boolean grabsFocus() {
        if (editor.getModel().isAddRow()) {
            return false;
        }
        return true;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Passes the flag to the base panel and to every field, so the read-only number is dimmed
        // along with the others.
        super.setEnabled(isEnabled);
        number.setEnabled(isEnabled);
        name.setEnabled(isEnabled);
        orderName.setEnabled(isEnabled);
        eanCode.setEnabled(isEnabled);
        inUse.setEnabled(isEnabled);
        catChooser.setEnabled(isEnabled);
        mainStoreUnitImageChooser.setEnabled(isEnabled);
        floatStoreUnitImageChooser.setEnabled(isEnabled);
        productionUnitImageChooser.setEnabled(isEnabled);
    }

    @Override
    public void kill() {
        // The guard makes a second call do nothing, because the fields are already null after the
        // first.
        if (isKilled()) {
            return;
        }
        super.kill();
        number.kill();
        name.kill();
        orderName.kill();
        eanCode.kill();
        inUse.kill();
        catChooser.kill();
        mainStoreUnitImageChooser.kill();
        floatStoreUnitImageChooser.kill();
        productionUnitImageChooser.kill();
        // After the fields are set to null, any method that uses them, such as setNode, layout or
        // validation, must not run on this panel. storeUnitSelectionNode, node and
        // supplierConditionPanel keep their values.
        number = null;
        name = null;
        inUse = null;
        orderName = null;
        eanCode = null;
        catChooser = null;
        mainStoreUnitImageChooser = null;
        floatStoreUnitImageChooser = null;
        productionUnitImageChooser = null;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
        // DO NOTHING
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, orderName);
        CheckedListAdder.addToList(focusList, eanCode);
        CheckedListAdder.addToList(focusList, inUse);
        CheckedListAdder.addToList(focusList, catChooser);
        CheckedListAdder.addToList(focusList, mainStoreUnitImageChooser);
        CheckedListAdder.addToList(focusList, floatStoreUnitImageChooser);
        CheckedListAdder.addToList(focusList, productionUnitImageChooser);
        return focusList;
    }

    @Override
    public Node getUnitSelectionNode() {
        return storeUnitSelectionNode;
    }

    @Override
    public void requestFocusInWindowNow() {
        name.requestFocusInWindowNow();
    }

	@Override
	public void tableChanged() {
		
	}

	@Override
	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		// The listener is registered on the panel and on each of the three image choosers, so all
		// of them report focus cycle changes to it.
		super.addFocusCycleChangeListener(listener);
		mainStoreUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
		floatStoreUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
		productionUnitImageChooser.getElement().addFocusCycleChangeListener(listener);
	}

}
