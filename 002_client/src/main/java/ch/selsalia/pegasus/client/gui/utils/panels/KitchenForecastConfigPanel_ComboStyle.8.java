package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import java.awt.Container;
import java.awt.event.ItemListener;

/**
 * Configuration panel for the kitchen forecast report. The visible controls and their order depend
 * on the selected forecast type. It also implements the UI-state hooks, but it never persists
 * state: it has no persist string and no ID, and shouldPersist is always false.
 */
public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable
implements Focusable, ItemListener, UIStateLoadable {

    /**
     * Absolute-position layout. Each row is placed under the previous one by advancing a running y
     * coordinate. Controls that are not used by the current type keep their last bounds, because
     * the layout never hides or moves them.
     */
    private class ViewPortLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Vertical gap between rows, in pixels. Tighter groups use border / 2 (5 px) or border
            // / 4 (2 px, since integer division truncates 10 / 4).
            int border = 10;
            int cy = 0;
            // The period chooser is optional. When it is null, the type combo starts at y = 0
            // instead of below it.
            if (KitchenForecastConfigPanel_ComboStyle.this.periodEditor != null) {
                KitchenForecastConfigPanel_ComboStyle.this.periodEditor.setLocation(0, 0);
                KitchenForecastConfigPanel_ComboStyle.this.periodEditor.setSize(
                        KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getPreferredSize());
                cy = KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getHeight() + border;
            }
            // When isNoPro is set, only the period chooser is laid out. Every other control keeps
            // whatever bounds it already has.
            if (KitchenForecastConfigPanel_ComboStyle.this.isNoPro) {
                return;
            }
            KitchenForecastConfigPanel_ComboStyle.this.type.setLocation(0, cy);
            KitchenForecastConfigPanel_ComboStyle.this.type.setSize(200,
                    (int) KitchenForecastConfigPanel_ComboStyle.this.type.getPreferredSize().getHeight());
            int currentY = KitchenForecastConfigPanel_ComboStyle.this.type.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.type.getHeight() + border;
            // Each case lays out only the controls that belong to that report type. Afterwards
            // currentY points just below the last one, which is where the common separator block
            // starts. For an unlisted type the separator follows the type combo directly.
            switch (KitchenForecastConfigPanel_ComboStyle.this.selectedType) {
            case PRODUCT:
            // PRODUCT and PRODUCTS_BY_FLIGHT share exactly the same layout.
            case PRODUCTS_BY_FLIGHT:

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.setLocation(0,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.setSize(
                        KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat
                        .getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.getHeight()
                        + border;

                break;
            case COMPONENT:
                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                // No border is added here, so the PDF radio button sits directly under the Excel
                // one as a tight pair.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                // Category-style combos in this file use a fixed width of 110 instead of the usual
                // 200, so several of them fit on one row.
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.productCategory.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productCategory.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productCategory.getPreferredSize()
                                .getHeight());

                // productGroup sits to the right of productCategory on the same row. Its x is
                // productCategory's x plus its width plus border, which is 0 + 110 + 10 = 120.
                KitchenForecastConfigPanel_ComboStyle.this.productGroup
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.productCategory.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.productCategory.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productGroup.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productGroup.getPreferredSize().getHeight());
                // The row advance uses productGroup's height because both combos on this row share
                // the same y.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.productGroup.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.productGroup.getHeight() + border / 2;

                // The four recipe category combos are laid out left to right on one row, each 110
                // wide with a 10 px gap. That puts them at x = 0, 120, 240 and 360.
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());
                // The next row starts below recipeCat1. This assumes all four combos are about the
                // same height.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setLocation(0, currentY);
                // The height here is taken from cabinClassFilter's preferred height, not from
                // cabinClassesSelection's own.
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.getPreferredSize()
                                .getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getWidth() + border,
                        currentY);
                // uw is the width left to the right edge. The department selector gets its
                // preferred width, capped at that remaining width. For example, with a parent 500
                // wide and x = 210, it gets min(pref, 290).
                int uw = parent.getWidth() - KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getX();
                if (KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize()
                        .getWidth() < uw) {
                    uw = (int) KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize()
                            .getWidth();
                }
                KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.setSize(uw,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize()
                                .getHeight());

                // The row height comes from cabinClassesSelection, so a taller
                // departmentsSelection on the same row can overlap the row below it.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getHeight() + border / 2;
                KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getPreferredSize().getHeight());
                // In COMPONENT, categoryFilter shares a row with flightHaulType at x = 210 instead
                // of starting a row of its own.
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                // The three merge checkboxes run left to right on one row, each at its preferred
                // width.
                KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getPreferredSize());

                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses
                        .getPreferredSize());

                // This uses mergeCrewCabinClassesToPaxClasses' y, which equals currentY here, so
                // all three stay aligned.
                KitchenForecastConfigPanel_ComboStyle.this.mergeCabinClassByGroup
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses.getWidth()
                        + border, KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses.getY());
                KitchenForecastConfigPanel_ComboStyle.this.mergeCabinClassByGroup
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeCabinClassByGroup.getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getHeight() + border / 2;
                KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getPreferredSize());
                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewLegs
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewLegs
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeCrewLegs.getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getHeight() + border;
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(
                        KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border;
                break;
            case ARTICLE:
                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                // cabinClassFilter is placed to the right of recipePreparationType on that same
                // row. currentY has already moved below that row, so the category filter placed
                // next does not collide with it.
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.setLocation(
                        KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getWidth()
                        + border, KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY());
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.getPreferredSize()
                                .getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                // The x position is borrowed from includeStandardProducts. That is the value from
                // the previous layout pass, because includeStandardProducts is only positioned
                // after this switch. It is always 0, since that checkbox is always placed at x 0.
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getX(), currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.getPreferredSize()
                                .getHeight());

                // Only articleCategory's height decides where the next row starts, even though its
                // row also holds articleGroups and articleSubGroups.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getPreferredSize());
                // useFullLoad shares a row with splitByCabinClass and takes its y from that
                // checkbox.
                KitchenForecastConfigPanel_ComboStyle.this.useFullLoad
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getWidth() + border,
                        KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getY());
                KitchenForecastConfigPanel_ComboStyle.this.useFullLoad
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.useFullLoad.getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getHeight() + border;

                break;
            case RECIPE:

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                // In the recipe types, this checkbox stretches to the full parent width instead of
                // its preferred width, so a long label is not clipped by the preferred size.
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.sortByCategory
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.printRecipes.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.printRecipes
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getPreferredSize());
                // recipeSelection and the checkbox below it take their y from the component above
                // rather than from currentY. currentY is only refreshed after the last of them.
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection
                .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getHeight() + border / 2);
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe.setLocation(0,
                        KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getHeight() + border / 2);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe
                        .getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe
                        .getHeight() + border;
                break;
            case RECIPE_EXCEL:
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border;

                break;
            // RECIPE_HACCP0304 and RECIPE_CCP0102 share one layout. Unlike RECIPE, it adds
            // insertEmptyRows and halalType and leaves out sort and merge.
            case RECIPE_HACCP0304:
            case RECIPE_CCP0102:
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.halalType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.halalType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.halalType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.printRecipes.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.printRecipes
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getPreferredSize());
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection
                .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getHeight() + border / 2);
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getHeight() + border;

                break;
            case HACCP05:
            // HACCP05, COMPONENT_HACCP05 and COMPONENT_OPRP05 share a layout that starts with
            // productionDate instead of the preparation-type combo.
            case COMPONENT_HACCP05:
            case COMPONENT_OPRP05:

                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productionDate.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.productionDate.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.productionDate.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getHeight() + border / 2;
                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.halalType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.halalType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.halalType.getHeight() + border;

                break;
            case OPRP05:
            // OPRP05 and OPRP05_PRE_PROCESS share this branch. Type checks inside it add controls
            // that only one of the two uses.
            case OPRP05_PRE_PROCESS:

                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productionDate.getPreferredSize()
                        .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.productionDate.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.productionDate.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                // Only OPRP05 shows the default-department checkbox. OPRP05_PRE_PROCESS goes
                // straight from departments to the cabin class selection.
                if (KitchenForecastConfigPanel_ComboStyle.this.selectedType == KitchenForecastType.OPRP05) {
                    KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0,
                            currentY);
                    KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(
                            parent.getWidth(),
                            (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                            .getPreferredSize().getHeight());
                    currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                            + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                            + border;
                }

                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize()
                                .getHeight());

                // Only OPRP05_PRE_PROCESS shows allCabinClasses. Its size is set first because the
                // y calculation below reads its preferred height.
                if (KitchenForecastConfigPanel_ComboStyle.this.selectedType
                        == KitchenForecastType.OPRP05_PRE_PROCESS) {
                    KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses.setSize(
                            KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses.getPreferredSize());
                    // x is the selection width plus border, which places the checkbox right of the
                    // 200-wide selection at x = 210 (the selection sits at x 0). y is currentY + h
                    // - (h - c) / 2, where h is the inner element height and c is the checkbox
                    // height. For h = 30 and c = 20, that gives currentY + 25.
                    KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses.setLocation(
                            KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getWidth() + border,
                            (int) (currentY
                                    + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getElement()
                                    .getHeight()
                                    - (KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getElement()
                                            .getHeight()
                                            - KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses
                                            .getPreferredSize().getHeight()) / 2.0));

                }

                // The row advance ignores allCabinClasses. It relies on that checkbox fitting
                // inside the selection's height.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getPreferredSize()
                        .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.halalType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.halalType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.halalType.getHeight() + border;

                break;
            case PRODUCTION_MAN_MINUTES:
                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                // In PRODUCTION_MAN_MINUTES, the checkboxes stretch to the full parent width.
                KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getPreferredSize()
                        .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup.setLocation(0,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup
                .setSize(parent.getWidth(), (int) KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup
                        .getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                break;
            case ARTICLE_USAGE:

                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                // This uses the same borrowed x from includeStandardProducts as in the ARTICLE
                // case.
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getX(), currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getHeight() + border;

                break;
            default:
                break;
            }

            // A common block follows for every type: a separator, the selection label, then a
            // fixed column of include checkboxes spaced border / 4 apart.
            KitchenForecastConfigPanel_ComboStyle.this.sep1.setLocation(0, currentY);
            KitchenForecastConfigPanel_ComboStyle.this.sep1.setSize(parent.getWidth(),
                    (int) KitchenForecastConfigPanel_ComboStyle.this.sep1.getPreferredSize().getHeight());

            KitchenForecastConfigPanel_ComboStyle.this.selection.setLocation(0,
                    KitchenForecastConfigPanel_ComboStyle.this.sep1.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.sep1.getHeight() + border);
            // The label keeps its preferred size. It is not stretched to the parent width.
            KitchenForecastConfigPanel_ComboStyle.this.selection.setSize(KitchenForecastConfigPanel_ComboStyle.this.selection.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeSPML
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.selection.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.selection.getHeight() + border / 2);
            KitchenForecastConfigPanel_ComboStyle.this.includeSPML
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeALACarte
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeALACarte
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getPreferredSize());
            // includeStandardProducts is always placed at x 0. The ARTICLE layouts read that x on
            // the next pass.
            KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeReserve
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeReserve
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList.getPreferredSize());

        }

    }

    /**
     * Final flag. When true, the layout shows only the period chooser.
     */
    private final boolean isNoPro;

    /**
     * Checked for null during layout. When absent, the remaining rows start at the top.
     */
    private TitledDateTimePeriodChooser periodEditor;

    /**
     * Chooses which switch case the layout uses. It must be non-null before layout runs, because a
     * switch on a null enum reference throws.
     */
    private KitchenForecastType selectedType;

    private TitledItem<ComboBox> type;
    private TitledItem<ComboBox> halalType;

    private TitledItem<CheckBox> foreCastProductBased_PortraitFormat;
    private TitledItem<CheckBox> printRecipes;
    private TitledItem<ComboBox> recipeSelection;

    private TitledItem<CheckBox> insertEmptyRows;
    private TitledItem<CheckBox> insertProducedFlights;
    private TitledItem<CheckBox> ignoreEmptyFlightsAndCustomers;
    private TitledItem<CheckBox> mergeProducts;
    private TitledItem<CheckBox> includeSPML;
    private TitledItem<CheckBox> includeAdditionalOrders;
    private TitledItem<CheckBox> includeALACarte;
    private TitledItem<CheckBox> includeRegularProducts;
    private TitledItem<CheckBox> includeReserve;
    private TitledItem<CheckBox> includeStandardProducts;
    private TitledItem<CheckBox> includeArticleFromStowingList;
    private TitledItem<CheckBox> useDefaultDepartmentForRecipeInRecipe;
    private TitledItem<CheckBox> groupSpecialProductsAlwaysToSpecialGroup;

    private TitledItem<CheckBox> mergeAllCabinClasses;
    private TitledItem<CheckBox> mergeCrewCabinClassesToPaxClasses;
    private TitledItem<CheckBox> mergePaxLegs;
    private TitledItem<CheckBox> mergeCrewLegs;
    private TitledItem<CheckBox> splitByCabinClass;
    private TitledItem<CheckBox> useFullLoad;
    private TitledItem<CheckBox> showTimePerItem;
    private TitledItem<ComboBox> departments;
    private TitledItem<MultiCostcentersComboBox> departmentsSelection;
    private TitledItem<MultiClassSelectionComboBox> cabinClassesSelection;
    private TitledItem<CheckBox> allCabinClasses;

    private HorizontalSeparator sep1;

    private TitledItem<ComboBox> articleCategory;
    private TitledItem<ComboBox> articleGroups;
    private TitledItem<ComboBox> articleSubGroups;

    private TitledItem<ComboBox> recipeCat1;
    private TitledItem<ComboBox> recipeCat2;
    private TitledItem<ComboBox> recipeCat3;
    private TitledItem<ComboBox> recipeCat4;

    private TitledItem<ComboBox> productCategory;
    private TitledItem<ComboBox> productGroup;

    private TitledItem<ComboBox> flightHaulType;

    private TitledItem<ComboBox> recipePreparationType;

    private TitledItem<RadioButton> asExcel;
    private TitledItem<RadioButton> asPdf;

    private TitledItem<SearchComboBox> cabinClassFilter;
    private TitledItem<CheckBox> useDefaultDepartmentWhenNoneIsSet;

    private TitledItem<ComboBox> categoryFilter;

    private TitledItem<CheckBox> mergeCabinClassByGroup;

    private TitledItem<CheckBox> sortByCategory;

    private TitledItem<CheckBox> mergeRecipes;

    private TitledItem<DateChooser> productionDate;


    private TextLabel selection;

    /**
     * Picks the report file from a search result. When there is more than one result, it takes the
     * first one with a non-null id. Otherwise, or if none has an id, it falls back to
     * getSingleResult.
     */
    private ReportFileComplete getSheet(SearchResult<ReportFileComplete> searchResult) {
        ReportFileComplete file = null;
        // A single result skips the id scan and goes straight to getSingleResult.
        if (searchResult.getResults().size() > 1) {
            for (ReportFileComplete res : searchResult.getResults()) {
                if (res.getId() != null) {
                    file = res;
                    break;
                }
            }
        }

        if (file == null) {
            file = searchResult.getSingleResult();
        }
        return file;
    }

    @Override
    public String getPersistString() {
        // No persisted UI state. shouldPersist returns false to match.
        return null;
    }

    @Override
    public void loadState(String data, String id) {
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public boolean shouldPersist() {
        return false;
    }

    @Override
    public void setShouldPersist(boolean persist) {
    }

}
