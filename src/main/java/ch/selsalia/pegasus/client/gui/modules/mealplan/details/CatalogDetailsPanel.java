/*
 * Shows and edits a meal plan's two catalog references, the special meal catalog and the à la
 * carte catalog, as titled search fields stacked vertically. Each field's writability comes from
 * the provider's rights for its field and is fixed once, at construction. setEnabled further
 * limits both fields to the case where the panel is enabled and the plan is in draft state.
 * setNode binds each field to its child of the meal plan node and then re-applies the enabled
 * state, so the new node's state takes effect. kill releases both fields once.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductCatalogLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class CatalogDetailsPanel extends StateDependantDetailsPanel<MealPlanLight> {

    private static final long serialVersionUID = 1L;

    /**
     * Search field for the special meal catalog. kill sets it to null, so no method here that
     * touches it may run after kill.
     */
    private TitledItem<RDSearchTextField2<ProductCatalogLight>> specialMealCatalog;

    private TitledItem<RDSearchTextField2<ProductCatalogLight>> alaCarteCatalog;

    public CatalogDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.Catalogs);
        setCustomLayouter(new Layout());

        // The third argument asks the provider whether spmlCatalog is writable for the user. The
        // right is evaluated once per panel here, not again on each setNode.
        specialMealCatalog =
                new TitledItem<RDSearchTextField2<ProductCatalogLight>>(
                        new RDSearchTextField2<ProductCatalogLight>(provider, RDSearchTextField2.SearchTypes.SPML_CATALOG, provider
                                .isWritable(MealPlanComplete_.spmlCatalog)), Words.SpecialMealCatalog,
                        TitledItem.TitledItemOrientation.NORTH);

        alaCarteCatalog =
                new TitledItem<RDSearchTextField2<ProductCatalogLight>>(
                        new RDSearchTextField2<ProductCatalogLight>(provider, RDSearchTextField2.SearchTypes.ALACARTE_CATALOG, provider
                                .isWritable(MealPlanComplete_.alaCarteCatalog)), Words.AlaCarteCatalog,
                        TitledItem.TitledItemOrientation.NORTH);

        addToView(specialMealCatalog);
        addToView(alaCarteCatalog);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return MealPlanComplete_.state;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean isDraft = isStateDraft();
        // Both fields are editable only when the caller enables the panel and the state is draft.
        // For example, enabled true with a non-draft state disables both fields.
        boolean b = isEnabled && isDraft;
        specialMealCatalog.setEnabled(b);
        alaCarteCatalog.setEnabled(b);
    }

    @Override
    public void kill() {
        // This guard makes kill idempotent. A second call would otherwise call kill on fields that
        // are already null.
        if (isKilled()) {
            return;
        }
        super.kill();
        specialMealCatalog.kill();
        specialMealCatalog = null;
        alaCarteCatalog.kill();
        alaCarteCatalog = null;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
        specialMealCatalog.getElement().setNode(node.getChildNamed(MealPlanComplete_.spmlCatalog));
        alaCarteCatalog.getElement().setNode(node.getChildNamed(MealPlanComplete_.alaCarteCatalog));
        // Re-applies the current enabled flag so that the draft check runs against the state of
        // the newly bound node.
        setEnabled(isEnabled());
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the first field, the special meal catalog.
        specialMealCatalog.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, specialMealCatalog);
        CheckedListAdder.addToList(focusList, alaCarteCatalog);
        return focusList;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height adds the outer border, both items' preferred heights and the inner gap. With
            // borders of 5, a gap of 3 and items 40 high, that is 5+40+3+40+5 = 93. The compound
            // int assignment drops any fraction of each height. A width of 0 leaves the width to
            // the parent.
            int h = verticalBorder;
            h += specialMealCatalog.getPreferredSize().getHeight();
            h += inner_verticalBorder;
            h += alaCarteCatalog.getPreferredSize().getHeight();
            h += verticalBorder;
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(Container parent) {
            // Each item spans the parent width minus a horizontal border on each side. The second
            // item is placed at the first item's actual bottom plus the inner gap, matching the
            // sum in preferredLayoutSize.
            specialMealCatalog.setLocation(horizontalBorder, verticalBorder);
            specialMealCatalog.setSize(
                    parent.getWidth() - 2 * horizontalBorder,
                    (int) specialMealCatalog.getPreferredSize().getHeight());
            alaCarteCatalog.setLocation(horizontalBorder, specialMealCatalog.getY() + specialMealCatalog.getHeight()
                    + inner_verticalBorder);
            alaCarteCatalog.setSize(
                    parent.getWidth() - 2 * horizontalBorder,
                    (int) alaCarteCatalog.getPreferredSize().getHeight());
        }

    }

}
