/*
 * Builds a bordered form for entering one item substitution: a type chooser, a cabin class search,
 * search fields for products, recipes and articles, two amount inputs with their checkboxes, an
 * unknown-allergens checkbox, a remark and an insert button. Picking a type in the combo box
 * reaches itemStateChanged, which calls selectType to fade in the fields that type uses, fade out
 * the rest and record currentType. The inner Layout reads currentType on every pass and places
 * only that type's fields, so selectType must run before the first layout. The two amount
 * checkboxes share one enabling rule in setEnabled: while a checkbox is checked, its amount input
 * stays disabled.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.creator.utils;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox2;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionTypeE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as item listener on the type combo box and as button listener on both amount
 * checkboxes and the insert button, so user input reaches this class through itemStateChanged and
 * buttonPressed.
 */
public class SubstitutionPanel extends BorderedInletPanel implements ItemListener, ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Filled by the constructor with every ItemSubstitutionTypeE constant; its selection drives
     * selectType and so the whole layout.
     */
    private TitledItem<ComboBox> type;
    /**
     * Faded in once in installItems and placed second on the first row for every type.
     */
    private TitledItem<SearchComboBox> cabinClass;

    // Special Element:
    private TitledItem<SearchTextField2<ProductVariantLight>> product;
    /**
     * Shown only for ARTICLE_BY_ARTICLE; the product field above is shown for every type except
     * PRODUCT_BY_PRODUCT.
     */
    private TitledItem<SearchTextField2<RecipeVariantLight>> recipe;
    /**
     * The origin article and its info button are shown for ARTICLE_BY_ARTICLE and
     * ARTICLE_BY_RECIPE; the layout puts each info button right after its article field.
     */
    private TitledItem<SearchTextField2<BasicArticleLight>> originArticle;
    private InfoButton originArticleInfo;
    /**
     * The substitute article and its info button are shown for ARTICLE_BY_ARTICLE and
     * RECIPE_BY_ARTICLE.
     */
    private TitledItem<SearchTextField2<BasicArticleLight>> newArticle;
    private InfoButton newArticleInfo;

    // switching layouts
    private TitledItem<SearchTextField2<RecipeVariantLight>> originRecipe;
    /**
     * The substitute recipe is shown for ARTICLE_BY_RECIPE and RECIPE_BY_RECIPE, and the origin
     * recipe above for both RECIPE_BY_ types; the product pair below is shown only for
     * PRODUCT_BY_PRODUCT.
     */
    private TitledItem<SearchTextField2<RecipeVariantLight>> newRecipe;
    private TitledItem<SearchTextField2<ProductVariantLight>> originProduct;
    private TitledItem<SearchTextField2<ProductVariantLight>> newProduct;
    /**
     * Both amount inputs are shown for every type; each is laid out right after its checkbox.
     */
    private TitledItem<InputComboBox2> originAmount;
    /**
     * While checked, setEnabled keeps originAmount disabled whatever the panel state; allNewAmount
     * does the same for newAmount.
     */
    private CheckBox allOriginAmount;
    private TitledItem<InputComboBox2> newAmount;
    private CheckBox allNewAmount;

    // Ending values
    private TitledItem<CheckBox> unknownAllergens;
    /**
     * Remark and insert button sit on the last row together with unknownAllergens, below whichever
     * row holds newAmount.
     */
    private TitledItem<TextField> remark;
    private TextButton insertSubstitutions;

    /**
     * Null until selectType is called at the end of installItems, so that call runs the switch
     * and fades in the fields of the initial type.
     */
    private ItemSubstitutionTypeE currentType = null;

    /**
     * installItems runs before the combo is filled, so every field exists and the initial type has
     * already gone through selectType by the time items arrive; items are added in enum
     * declaration order.
     */
    public SubstitutionPanel() {
        super(true);
        setHasBackground(true);
        setTitleText(Words.Substitution);

        // The inner Layout positions fields by direct reference, so installItems adds them without
        // constraints.
        setLayout(new Layout());

        installItems();

        for (ItemSubstitutionTypeE t : ItemSubstitutionTypeE.values()) {
            type.getElement().addItem(t);
        }
    }

    /**
     * Creates each component, wraps it in a TitledItem (title above, except unknownAllergens with
     * its title to the east), makes each fader permanent and adds it. Fields used by every type
     * are then faded in, and selectType handles the type-specific ones.
     */
    private void installItems() {
        type = new TitledItem<ComboBox>(new ComboBox(), Words.Type, TitledItem.TitledItemOrientation.NORTH);
        // The listener is attached here, before the constructor adds any items to the combo box.
        type.getElement().addItemListener(this);
        type.getFader().setPermanent(true);

        // Each search field is built with its own new DTOProxyNode rather than a shared one.
        cabinClass = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCabinClassSearchField(true,
                new DTOProxyNode()), Words.CabinClass, TitledItem.TitledItemOrientation.NORTH);
        cabinClass.getFader().setPermanent(true);

        product = new TitledItem<SearchTextField2<ProductVariantLight>>(
                SearchTextField2Factory.getProductVariantSearchField(true, new DTOProxyNode()), Words.Product,
                TitledItem.TitledItemOrientation.NORTH);
        product.getFader().setPermanent(true);

        recipe = new TitledItem<SearchTextField2<RecipeVariantLight>>(
                SearchTextField2Factory.getRecipeVariantSearchField(true, new DTOProxyNode()), Words.Recipe,
                TitledItem.TitledItemOrientation.NORTH);
        recipe.getFader().setPermanent(true);

        originProduct = new TitledItem<SearchTextField2<ProductVariantLight>>(
                SearchTextField2Factory.getProductVariantSearchField(true, new DTOProxyNode()), Words.OriginProduct,
                TitledItem.TitledItemOrientation.NORTH);
        originProduct.getFader().setPermanent(true);
        newProduct = new TitledItem<SearchTextField2<ProductVariantLight>>(
                SearchTextField2Factory.getProductVariantSearchField(true, new DTOProxyNode()), Words.SubstituteProduct,
                TitledItem.TitledItemOrientation.NORTH);
        newProduct.getFader().setPermanent(true);
        originRecipe = new TitledItem<SearchTextField2<RecipeVariantLight>>(
                SearchTextField2Factory.getRecipeVariantSearchField(true, new DTOProxyNode()), Words.OriginRecipe,
                TitledItem.TitledItemOrientation.NORTH);
        originRecipe.getFader().setPermanent(true);
        newRecipe = new TitledItem<SearchTextField2<RecipeVariantLight>>(
                SearchTextField2Factory.getRecipeVariantSearchField(true, new DTOProxyNode()), Words.SubstituteRecipe,
                TitledItem.TitledItemOrientation.NORTH);
        newRecipe.getFader().setPermanent(true);

        originArticle = new TitledItem<SearchTextField2<BasicArticleLight>>(
                SearchTextField2Factory.getBasicArticleSearchField(true, new DTOProxyNode()), Words.OriginArticle,
                TitledItem.TitledItemOrientation.NORTH);
        originArticle.getFader().setPermanent(true);
        originArticleInfo = new InfoButton();
        originArticleInfo.getFader().setPermanent(true);
        newArticle = new TitledItem<SearchTextField2<BasicArticleLight>>(
                SearchTextField2Factory.getBasicArticleSearchField(true, new DTOProxyNode()),
                Words.SubstituteArticle, TitledItem.TitledItemOrientation.NORTH);
        newArticle.getFader().setPermanent(true);
        newArticleInfo = new InfoButton();
        newArticleInfo.getFader().setPermanent(true);

        // Both amount inputs use the PRICE_AND_UNIT_DOUBLE input type and identical settings; only
        // their placement differs.
        originAmount = new TitledItem<InputComboBox2>(new InputComboBox2(null, null,
                InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Amount,
                TitledItem.TitledItemOrientation.NORTH);
        originAmount.getFader().setPermanent(true);
        newAmount = new TitledItem<InputComboBox2>(new InputComboBox2(null, null,
                InputComboBox.InputComboBoxType.PRICE_AND_UNIT_DOUBLE), Words.Amount,
                TitledItem.TitledItemOrientation.NORTH);
        newAmount.getFader().setPermanent(true);

        allOriginAmount = new CheckBox();
        allOriginAmount.addButtonListener(this);
        allOriginAmount.getFader().setPermanent(true);
        allNewAmount = new CheckBox();
        allNewAmount.addButtonListener(this);
        allNewAmount.getFader().setPermanent(true);
        // Both start checked, so the setEnabled call at the end of selectType leaves both amount
        // inputs disabled until a checkbox is cleared.
        allOriginAmount.setChecked(true);
        allNewAmount.setChecked(true);

        unknownAllergens = new TitledItem<CheckBox>(new CheckBox(), Words.UnknownAllergens,
                TitledItem.TitledItemOrientation.EAST);
        unknownAllergens.getFader().setPermanent(true);
        remark = new TitledItem<TextField>(new TextField(), Words.Remark, TitledItem.TitledItemOrientation.NORTH);
        remark.getFader().setPermanent(true);
        insertSubstitutions = new TextButton(Words.InsertSubstitution);
        insertSubstitutions.addButtonListener(this);
        insertSubstitutions.getFader().setPermanent(true);

        // Every field is added once here, including those hidden for the current type; switching
        // types only fades fields, never adds or removes them.
        add(type);
        add(cabinClass);
        add(product);
        add(recipe);
        add(originProduct);
        add(newProduct);
        add(originRecipe);
        add(newRecipe);
        add(originArticle);
        add(originArticleInfo);
        add(newArticle);
        add(newArticleInfo);
        add(originAmount);
        add(newAmount);
        add(allOriginAmount);
        add(allNewAmount);
        add(unknownAllergens);
        add(remark);
        add(insertSubstitutions);

        // These are the fields used by every type; selectType never fades them out, so they stay
        // visible after any switch.
        type.fadeIn();
        cabinClass.fadeIn();
        originAmount.fadeIn();
        newAmount.fadeIn();
        allOriginAmount.fadeIn();
        allNewAmount.fadeIn();
        unknownAllergens.fadeIn();
        remark.fadeIn();
        insertSubstitutions.fadeIn();

        // currentType is still null here, so the comparison in selectType fails and the
        // ARTICLE_BY_ARTICLE fields are faded in as the starting layout.
        selectType(ItemSubstitutionTypeE.ARTICLE_BY_ARTICLE);
    }

    /**
     * Overrides the enabled state for the two amount inputs after the panel's own state is set.
     * Example: panel enabled, allNewAmount checked, allOriginAmount cleared gives newAmount
     * disabled and originAmount enabled; with the panel disabled both are disabled either way.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (allNewAmount.isChecked()) {
            newAmount.setEnabled(false);
        } else {
            newAmount.setEnabled(isEnabled);
        }
        if (allOriginAmount.isChecked()) {
            originAmount.setEnabled(false);
        } else {
            originAmount.setEnabled(isEnabled);
        }
    }

    /**
     * Fades fields only when the type actually changes, but always ends by reapplying setEnabled,
     * so the amount rule holds even for a repeated selection.
     */
    private void selectType(ItemSubstitutionTypeE newType) {
        if (currentType != newType) {
            switch (newType) {
                case ARTICLE_BY_ARTICLE:
                    product.fadeIn();
                    recipe.fadeIn();

                    originProduct.fadeOut(false);
                    newProduct.fadeOut(false);
                    originRecipe.fadeOut(false);
                    newRecipe.fadeOut(false);

                    originArticle.fadeIn();
                    originArticleInfo.fadeIn();
                    newArticle.fadeIn();
                    newArticleInfo.fadeIn();
                    break;
                // Origin article plus substitute recipe: the article field's counterpart on the
                // substitute side is newRecipe, so newArticle and its info button are hidden.
                case ARTICLE_BY_RECIPE:
                    product.fadeIn();
                    recipe.fadeOut(false);

                    originProduct.fadeOut(false);
                    newProduct.fadeOut(false);
                    originRecipe.fadeOut(false);
                    newRecipe.fadeIn();

                    originArticle.fadeIn();
                    originArticleInfo.fadeIn();
                    newArticle.fadeOut(false);
                    newArticleInfo.fadeOut(false);
                    break;
                // The only case that hides product, so its layout keeps everything on the first
                // row.
                case PRODUCT_BY_PRODUCT:
                    product.fadeOut(false);
                    recipe.fadeOut(false);

                    originProduct.fadeIn();
                    newProduct.fadeIn();
                    originRecipe.fadeOut(false);
                    newRecipe.fadeOut(false);

                    originArticle.fadeOut(false);
                    originArticleInfo.fadeOut(false);
                    newArticle.fadeOut(false);
                    newArticleInfo.fadeOut(false);
                    break;
                // Origin recipe plus substitute article, the mirror of ARTICLE_BY_RECIPE.
                case RECIPE_BY_ARTICLE:
                    product.fadeIn();
                    recipe.fadeOut(false);

                    originProduct.fadeOut(false);
                    newProduct.fadeOut(false);
                    originRecipe.fadeIn();
                    newRecipe.fadeOut(false);

                    originArticle.fadeOut(false);
                    originArticleInfo.fadeOut(false);
                    newArticle.fadeIn();
                    newArticleInfo.fadeIn();
                    break;
                case RECIPE_BY_RECIPE:
                    product.fadeIn();
                    recipe.fadeOut(false);

                    originProduct.fadeOut(false);
                    newProduct.fadeOut(false);
                    originRecipe.fadeIn();
                    newRecipe.fadeIn();

                    originArticle.fadeOut(false);
                    originArticleInfo.fadeOut(false);
                    newArticle.fadeOut(false);
                    newArticleInfo.fadeOut(false);
                    break;
            }
            // Recorded only after the fades, so a later call with the same type skips the switch.
            currentType = newType;
        }
        setEnabled(isEnabled());
    }

    /**
     * Places comp at the given point, uses prefWidth as its width or its preferred size when
     * prefWidth is 0, keeps the preferred height, and returns the x where the next item starts.
     * Example: currentX 10, prefWidth 200, border 10 returns 220; a following 150-wide item there
     * returns 380.
     */
    private int layoutItem(int currentX, int currentY, int prefWidth, int border, Component comp) {
        comp.setLocation(currentX, currentY);
        if (prefWidth != 0) {
            comp.setSize(prefWidth, (int) comp.getPreferredSize().getHeight());
        } else {
            comp.setSize(comp.getPreferredSize());
        }
        return comp.getX() + comp.getWidth() + border;
    }

    /**
     * Lays out from currentType instead of constraints, placing only the fields the current type
     * shows; faded-out fields keep their last bounds.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Fixed height of 170 with no preferred width, whatever the type.
            return new Dimension(0, 170);
        }

        @Override
        public void layoutContainer(Container parent) {
            layoutTitle(parent);
            // Left margin and gap between fields are both 10.
            int currentX = 10;
            int border = 10;
            // The first row starts 5 pixels below the title.
            int y = getTitleHeight() + 5;

            currentX = layoutItem(currentX, y, 200, border, type);
            currentX = layoutItem(currentX, y, 150, border, cabinClass);

            // Reads currentType, which installItems has already set through selectType, so a
            // layout pass always finds one of the five cases.
            switch (currentType) {
                case ARTICLE_BY_ARTICLE:
                    currentX = layoutItem(currentX, y, 200, border, product);
                    currentX = layoutItem(currentX, y, 200, border, recipe);

                    // Starts a second row 2 pixels below product (border / 4 is 2 in integer
                    // division) and returns to the left margin.
                    y = product.getY() + product.getHeight() + border / 4;
                    currentX = border;
                    currentX = layoutItem(currentX, y, 200, 3, originArticle);
                    // Info buttons and checkboxes are placed 23 pixels lower than the titled
                    // fields on the same row; a gap of 3 keeps a field, its info button and its
                    // checkbox close together.
                    currentX = layoutItem(currentX, y + 23, 0, border, originArticleInfo);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allOriginAmount);
                    currentX = layoutItem(currentX, y, 0, border, originAmount);
                    currentX = layoutItem(currentX, y, 200, 3, newArticle);
                    currentX = layoutItem(currentX, y + 23, 0, border, newArticleInfo);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allNewAmount);
                    currentX = layoutItem(currentX, y, 0, border, newAmount);
                    break;
                case ARTICLE_BY_RECIPE:
                    currentX = layoutItem(currentX, y, 200, border, product);
                    y = product.getY() + product.getHeight() + border / 4;
                    currentX = border;
                    currentX = layoutItem(currentX, y, 200, 3, originArticle);
                    currentX = layoutItem(currentX, y + 23, 0, border, originArticleInfo);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allOriginAmount);
                    currentX = layoutItem(currentX, y, 0, border, originAmount);
                    currentX = layoutItem(currentX, y, 200, border, newRecipe);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allNewAmount);
                    currentX = layoutItem(currentX, y, 0, border, newAmount);
                    break;
                // No product field here, so origin, substitute and both amounts stay on the first
                // row after cabinClass and no second row is started.
                case PRODUCT_BY_PRODUCT:
                    currentX = layoutItem(currentX, y, 200, border, originProduct);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allOriginAmount);
                    currentX = layoutItem(currentX, y, 0, border, originAmount);
                    currentX = layoutItem(currentX, y, 200, border, newProduct);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allNewAmount);
                    currentX = layoutItem(currentX, y, 0, border, newAmount);
                    break;
                case RECIPE_BY_ARTICLE:
                    currentX = layoutItem(currentX, y, 200, border, product);
                    y = product.getY() + product.getHeight() + border / 4;
                    currentX = border;
                    currentX = layoutItem(currentX, y, 200, border, originRecipe);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allOriginAmount);
                    currentX = layoutItem(currentX, y, 0, border, originAmount);
                    currentX = layoutItem(currentX, y, 200, 3, newArticle);
                    currentX = layoutItem(currentX, y + 23, 0, border, newArticleInfo);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allNewAmount);
                    currentX = layoutItem(currentX, y, 0, border, newAmount);
                    break;
                case RECIPE_BY_RECIPE:
                    currentX = layoutItem(currentX, y, 200, border, product);
                    y = product.getY() + product.getHeight() + border / 4;
                    currentX = border;
                    currentX = layoutItem(currentX, y, 200, border, originRecipe);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allOriginAmount);
                    currentX = layoutItem(currentX, y, 0, border, originAmount);
                    currentX = layoutItem(currentX, y, 200, border, newRecipe);
                    currentX = layoutItem(currentX, y + 23, 0, 3, allNewAmount);
                    currentX = layoutItem(currentX, y, 0, border, newAmount);
                    break;
            }

            // newAmount is placed in every case, so this last row always lands below the row that
            // holds the amounts.
            y = newAmount.getY() + newAmount.getHeight() + border / 4;
            currentX = border;
            currentX = layoutItem(currentX, y + 23, 0, border, unknownAllergens);
            currentX = layoutItem(currentX, y, 200, border, remark);
            currentX = layoutItem(currentX, y + 23, 0, border, insertSubstitutions);
        }
    }

    /**
     * Acts only on SELECTED events, so the deselection of the previous item does not trigger a
     * second selectType.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // The cast holds because the constructor fills the combo with ItemSubstitutionTypeE
            // constants only.
            selectType((ItemSubstitutionTypeE) type.getElement().getSelectedItem());
        }
    }

    /**
     * A press on either amount checkbox reapplies setEnabled with the panel's current state, so
     * the matching amount input follows the checkbox's new state.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == allNewAmount) {
            setEnabled(isEnabled());
        }
        if (source == allOriginAmount) {
            setEnabled(isEnabled());
        }
    }

    private List<ScreenValidationObject> validateInsert() {
        List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();

        return o;
    }
}
