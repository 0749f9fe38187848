/*
 * A popup form that edits one loading group node. Each widget is bound to a child of that node:
 * combo boxes for insert type, meal type and an optional label color, a checker group id field, an
 * optional fill-up products table, a pax selection matrix, several checkboxes, and optional min
 * and max pax fields. Optional widgets are built only when a system setting, a view setting or a
 * customer flag is TRUE, and every later method null-checks them. The inner Layout stacks
 * everything vertically with 5-pixel gaps. Checkbox presses call buttonPressed, which re-runs
 * setEnabled so each option's enabled state follows the current check states.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.MealTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.utils.FillUpProductsTable;
import ch.selsalia.pegasus.client.gui.submodules.tool.mealplan.spec.details.utils.popupinsert.utils.PaxChooseMatrix;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopUpInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.ALoadingGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Popup insert listening to its own checkboxes. getValues returns no edited data, only null on
 * cancel or an empty one-element array otherwise.
 */
@SuppressWarnings("unchecked")
public class EditLoadingGroupPopupInsert extends PopUpInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;
    /**
     * Read only in the constructor, where its value decides whether the min and max pax fields
     * exist.
     */
    private final Node<CustomerLight> customerNode;

    /**
     * Places widgets at absolute positions in a single column. The order in which the constructor
     * adds children therefore has no effect on where they appear.
     */
    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Preferred height is the sum of each present widget's preferred height, with a
            // 5-pixel border after each one. The 150 pixels for the fill-up table are added
            // whether or not the table exists.
            int border = 5;
            int h = border;
            h += inserts.getPreferredSize().getHeight();
            h += border;
            h += mealType.getPreferredSize().getHeight();
            h += border;
            if (labelColor != null) {
                h += labelColor.getPreferredSize().getHeight();
                h += border;
            }
            h += checkerGroupId.getPreferredSize().getHeight();
            h += border;

            h += 150;
            h += border;

            h += replace.getPreferredSize().getHeight();
            h += border;
            h += useMealTypeSPMLSpace.getPreferredSize().getHeight();
            h += border;
            h += useFillUpSPMLSpace.getPreferredSize().getHeight();
            h += border;
            h += fixStowedChoice.getPreferredSize().getHeight();
            h += border;
            h += keepSPMLSpaceFree.getPreferredSize().getHeight();
            h += border;
            if (groupSPML != null) {
                h += groupSPML.getPreferredSize().getHeight();
                h += border;
            }
            h += mergeLegsOnLabel.getPreferredSize().getHeight();
            h += border;

            if (minPax != null) {
                h += minPax.getPreferredSize().getHeight();
                h += border;
            }
            if (maxPax != null) {
                h += maxPax.getPreferredSize().getHeight();
                h += border;
            }

            // Width ignores the children's preferred widths: 5 + 400 + 5 + 5 = 415 pixels.
            int w = border;
            w += 400;
            w += border;
            w += border;

            return new Dimension(w, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 5;
            // Title-style widgets sit at x = 10 and get the parent width minus 20, leaving 10
            // pixels on each side. With a 415-pixel parent they are 395 wide.
            inserts.setLocation(10, border);
            inserts.setSize(parent.getWidth() - 20, (int) inserts.getPreferredSize().getHeight());
            mealType.setLocation(10, inserts.getY() + inserts.getHeight() + border);
            mealType.setSize(parent.getWidth() - 20, (int) mealType.getPreferredSize().getHeight());
            int currentY = mealType.getY() + mealType.getHeight() + border;
            if (labelColor != null) {
                labelColor.setLocation(10, currentY);
                labelColor.setSize(parent.getWidth() - 20, (int) labelColor.getPreferredSize().getHeight());
                currentY = labelColor.getY() + labelColor.getHeight() + border;
            }
            checkerGroupId.setLocation(10, currentY);
            checkerGroupId.setSize(parent.getWidth() - 20, (int) checkerGroupId.getPreferredSize().getHeight());
            // currentY is left without the border here, because either the table or the replace
            // matrix adds it when positioned.
            currentY = checkerGroupId.getY() + checkerGroupId.getHeight();
            if (fillUpProductTable != null) {
                // The table starts at x = 0, spans the full parent width and is always 150 pixels
                // high, matching the fixed amount in preferredLayoutSize.
                fillUpProductTable.setLocation(0, checkerGroupId.getY() + checkerGroupId.getHeight() + border);
                fillUpProductTable.setSize(parent.getWidth(), 150);
                currentY = fillUpProductTable.getY() + fillUpProductTable.getHeight();
            }

            replace.setLocation(10, currentY + border);
            double groupOptionHeight = 0;
            if (groupSPML != null) {
                groupOptionHeight += border + groupSPML.getPreferredSize().getHeight();
            }
            replace.setSize(parent.getWidth() - 20, (int) replace.getPreferredSize().getHeight());
            // A double border (10 pixels) separates the pax matrix from the first checkbox. The
            // checkboxes get their preferred size and are not stretched to the parent width.
            useMealTypeSPMLSpace.setLocation(10, replace.getY() + replace.getHeight() + border * 2);
            useMealTypeSPMLSpace.setSize(useMealTypeSPMLSpace.getPreferredSize());
            useFillUpSPMLSpace.setLocation(10, useMealTypeSPMLSpace.getY() + useMealTypeSPMLSpace.getHeight() + border);
            useFillUpSPMLSpace.setSize(useFillUpSPMLSpace.getPreferredSize());
            fixStowedChoice.setLocation(10, useFillUpSPMLSpace.getY() + useFillUpSPMLSpace.getHeight() + border);
            fixStowedChoice.setSize(fixStowedChoice.getPreferredSize());
            keepSPMLSpaceFree.setLocation(10, fixStowedChoice.getY() + fixStowedChoice.getHeight() + border);
            keepSPMLSpaceFree.setSize(keepSPMLSpaceFree.getPreferredSize());
            currentY = keepSPMLSpaceFree.getY() + keepSPMLSpaceFree.getHeight() + border;

            // groupSPML goes directly below keepSPMLSpaceFree, so mergeLegsOnLabel follows
            // groupSPML when present and keepSPMLSpaceFree otherwise.
            if (groupSPML != null) {
                groupSPML.setLocation(10, keepSPMLSpaceFree.getY() + keepSPMLSpaceFree.getHeight() + border);
                groupSPML.setSize(groupSPML.getPreferredSize());
                currentY = groupSPML.getY() + groupSPML.getHeight() + border;
            }
            mergeLegsOnLabel.setLocation(10, currentY);
            mergeLegsOnLabel.setSize(mergeLegsOnLabel.getPreferredSize());
            currentY = mergeLegsOnLabel.getY() + mergeLegsOnLabel.getHeight() + border;
            // The min and max pax fields, when present, are the last rows, stacked in that order.
            if (minPax != null) {
                minPax.setLocation(10, currentY);
                minPax.setSize(minPax.getPreferredSize());
                currentY = minPax.getY() + minPax.getHeight() + border;
            }
            if (maxPax != null) {
                maxPax.setLocation(10, currentY);
                maxPax.setSize(maxPax.getPreferredSize());
                currentY = maxPax.getY() + maxPax.getHeight() + border;
            }
        }
    }

    /**
     * Bound to the node's insertType child; getSelectedItem reads its current selection.
     */
    private TitledItem<ComboBox> inserts;
    private TitledItem<ComboBox> mealType;
    /**
     * Null unless system settings enable service label colors.
     */
    private TitledItem<ComboBox> labelColor;
    /**
     * Null unless the view settings show group SPML; created under the same condition as
     * groupSPML, so both exist or neither does.
     */
    private FillUpProductsTable fillUpProductTable;
    private TitledItem<PaxChooseMatrix> replace;
    private TitledItem<CheckBox> useMealTypeSPMLSpace;
    private TitledItem<CheckBox> useFillUpSPMLSpace;
    private TitledItem<CheckBox> fixStowedChoice;
    private TitledItem<CheckBox> keepSPMLSpaceFree;
    private TitledItem<TextField> checkerGroupId;
    private TitledItem<CheckBox> groupSPML;

    private TitledItem<CheckBox> mergeLegsOnLabel;
    /**
     * minPax and maxPax are both null unless the customer enables min/max pax for services; they
     * are always created together.
     */
    private TitledItem<TextField> minPax;
    private TitledItem<TextField> maxPax;

    /**
     * Requires SystemSettingsComplete and SystemViewSettingsComplete affix values and a non-null
     * customer value. All three are dereferenced below, so a missing one throws before the popup
     * is built.
     */
    public EditLoadingGroupPopupInsert(final Node<ALoadingGroupComplete> n, final Node<CustomerLight> customerNode) {
        this.customerNode = customerNode;
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        SystemViewSettingsComplete viewSettings = NodeToolkit.getAffixClass(SystemViewSettingsComplete.class)
                .getValue();
        // Fetches all cached colors from the master data service without storing the result. A
        // ClientServerCallException shows an error dialog and construction continues.
        try {
            ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                    .getAllCached(ColorComplete.class);
        } catch (ClientServerCallException e) {
            InnerPopupFactory.showErrorDialog(e, this);
        }
        inserts = new TitledItem<ComboBox>(new ComboBox(n.getChildNamed(ALoadingGroupComplete_.insertType),
                NodeToolkit.getAffixList(GalleyEquipmentInsertTypeComplete.class),
                ConverterRegistry.getConverter(GalleyEquipmentInsertTypeConverter.class), false, true), Words.Insert,
                TitledItem.TitledItemOrientation.NORTH);
        inserts.setIgnorePrefWidth(true);
        mealType = new TitledItem<ComboBox>(new ComboBox(n.getChildNamed(ALoadingGroupComplete_.mealType),
                NodeToolkit.getAffixList(MealTypeComplete.class),
                ConverterRegistry.getConverter(MealTypeConverter.class), true, true), Words.MealType,
                TitledItem.TitledItemOrientation.NORTH);
        // Boolean.TRUE.equals treats a null setting the same as false, so an unset flag leaves the
        // widget out.
        if (Boolean.TRUE.equals(settings.getEnableServiceLabelColor())) {
            labelColor = new TitledItem<ComboBox>(new ComboBox(n.getChildNamed(ALoadingGroupComplete_.labelColor),
                    NodeToolkit.getAffixList(ColorComplete.class), ConverterRegistry.getConverter(ColorConverter.class),
                    true, true), Words.LabelColor, TitledItem.TitledItemOrientation.NORTH);
        }
        // The same showGroupSPML flag is tested again below for groupSPML, keeping the table and
        // that checkbox in step.
        if (Boolean.TRUE.equals(viewSettings.getShowGroupSPML())) {
            fillUpProductTable = new FillUpProductsTable();
            fillUpProductTable.getModel().setNode(n.getChildNamed(ALoadingGroupComplete_.fillUpProducts));
        }
        // The pax matrix receives the whole loading group node rather than one child.
        replace = new TitledItem<PaxChooseMatrix>(new PaxChooseMatrix(n), Words.PaxSelection,
                TitledItem.TitledItemOrientation.NORTH);
        if (Boolean.TRUE.equals(viewSettings.getShowGroupSPML())) {
            groupSPML = new TitledItem<CheckBox>(new CheckBox(n.getChildNamed(ALoadingGroupComplete_.groupSPML)),
                    Words.GroupSpml, TitledItem.TitledItemOrientation.EAST);
            // Listening here lets a change to groupSPML re-run setEnabled, which disables
            // mergeLegsOnLabel while grouping is checked.
            groupSPML.getElement().addButtonListener(this);
        }
        if (Boolean.TRUE.equals(customerNode.getValue().getEnableMinMaxPaxForService())) {
            minPax = new TitledItem<TextField>(new TextField(n.getChildNamed(ALoadingGroupComplete_.minPax),
                    TextFieldType.INT), Words.MinPax, TitledItem.TitledItemOrientation.EAST);
            maxPax = new TitledItem<TextField>(new TextField(n.getChildNamed(ALoadingGroupComplete_.maxPax),
                    TextFieldType.INT), Words.MaxPax, TitledItem.TitledItemOrientation.EAST);
        }
        // These checkboxes are created unbound and attached to their node children just below,
        // unlike the others, which receive their node in the constructor.
        useMealTypeSPMLSpace = new TitledItem<CheckBox>(new CheckBox(), Words.UseMealTypeSpmlSpace,
                TitledItem.TitledItemOrientation.EAST);
        useFillUpSPMLSpace = new TitledItem<CheckBox>(new CheckBox(), Words.FillUpSpml,
                TitledItem.TitledItemOrientation.EAST);
        fixStowedChoice = new TitledItem<CheckBox>(new CheckBox(), Words.FixStowedChoice,
                TitledItem.TitledItemOrientation.EAST);
        useMealTypeSPMLSpace.getElement().setNode(n.getChildNamed(ALoadingGroupComplete_.useMealTypeSPMLStowage));
        useFillUpSPMLSpace.getElement().setNode(n.getChildNamed(ALoadingGroupComplete_.useSPMLStowageAsFillUp));
        fixStowedChoice.getElement().setNode(n.getChildNamed(ALoadingGroupComplete_.fixStowedChoice));
        keepSPMLSpaceFree = new TitledItem<CheckBox>(new CheckBox(), Words.LeaveSpmlSpaceEmtpy,
                TitledItem.TitledItemOrientation.EAST);
        keepSPMLSpaceFree.getElement().setNode(n.getChildNamed(ALoadingGroupComplete_.keepSPMLSpaceFree));

        // These three get listeners because their check states decide each other's enabled state.
        // keepSPMLSpaceFree gets none because setEnabled reads nothing from it.
        useMealTypeSPMLSpace.getElement().addButtonListener(this);
        useFillUpSPMLSpace.getElement().addButtonListener(this);
        fixStowedChoice.getElement().addButtonListener(this);
        checkerGroupId = new TitledItem<TextField>(
                new TextField(n.getChildNamed(ALoadingGroupComplete_.checkerGroupId)), Words.CheckerGroupId,
                TitledItem.TitledItemOrientation.NORTH);
        mergeLegsOnLabel = new TitledItem<CheckBox>(
                new CheckBox(n.getChildNamed(ALoadingGroupComplete_.mergeLegsOnLabel)), Words.MergeLegsOnLabel,
                TitledItem.TitledItemOrientation.EAST);
        // mergeLegsOnLabel's state gates groupSPML, so its presses must also trigger setEnabled.
        mergeLegsOnLabel.getElement().addButtonListener(this);
        setLayout(new Layout());
        if (minPax != null) {
            add(minPax);
        }
        if (maxPax != null) {
            add(maxPax);
        }
        add(inserts);
        add(mealType);
        if (labelColor != null) {
            add(labelColor);
        }
        if (fillUpProductTable != null) {
            add(fillUpProductTable);
        }
        add(replace);
        add(useMealTypeSPMLSpace);
        add(useFillUpSPMLSpace);
        add(fixStowedChoice);
        add(keepSPMLSpaceFree);
        add(checkerGroupId);
        if (groupSPML != null) {
            add(groupSPML);
        }
        add(mergeLegsOnLabel);
        // Applies the initial enable rules from the check states loaded from the node. It must run
        // last, because setEnabled dereferences every non-optional widget.
        setEnabled(isEnabled());
    }

    @Override
    public boolean tryToGrabFocus() {
        return false;
    }

    @Override
    public List<Component> getFocusComponents() {
        // Starts from the insert combo's own list and appends the rest in the same top-to-bottom
        // order the Layout uses. Fields that may be null are passed as they are.
        List<Component> focusComponents = inserts.getFocusComponents();
        CheckedListAdder.addToList(focusComponents, mealType);
        CheckedListAdder.addToList(focusComponents, labelColor);
        CheckedListAdder.addToList(focusComponents, checkerGroupId);
        CheckedListAdder.addToList(focusComponents, fillUpProductTable);
        CheckedListAdder.addToList(focusComponents, replace);
        CheckedListAdder.addToList(focusComponents, useMealTypeSPMLSpace);
        CheckedListAdder.addToList(focusComponents, useFillUpSPMLSpace);
        CheckedListAdder.addToList(focusComponents, fixStowedChoice);
        CheckedListAdder.addToList(focusComponents, keepSPMLSpaceFree);
        CheckedListAdder.addToList(focusComponents, groupSPML);
        CheckedListAdder.addToList(focusComponents, mergeLegsOnLabel);
        CheckedListAdder.addToList(focusComponents, minPax);
        CheckedListAdder.addToList(focusComponents, maxPax);
        return focusComponents;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(final PopupAction isOK) {
        // Cancel yields null; any other action yields a one-element array holding null, because
        // the edits live in the bound node.
        if (isOK == PopupAction.CANCEL) {
            return null;
        }
        return new Object[1];
    }

    @Override
    public boolean isInnerComponent(final Component c) {
        // Only the two combo boxes, the optional label color combo and the optional table are
        // consulted. Clicks in the other widgets count as outside.
        if (inserts.isInnerComponent(c)) {
            return true;
        }
        if (mealType.isInnerComponent(c)) {
            return true;
        }
        if (labelColor != null && labelColor.isInnerComponent(c)) {
            return true;
        }
        if (fillUpProductTable != null && fillUpProductTable.isInnerComponent(c)) {
            return true;
        }
        return false;
    }

    @Override
    public void kill() {
        // Repeated calls return early. After the first call every widget field is null, so
        // setEnabled, getSelectedItem or buttonPressed would then throw a NullPointerException.
        if (isKilled()) {
            return;
        }
        super.kill();
        inserts.kill();
        inserts = null;
        useMealTypeSPMLSpace.kill();
        useFillUpSPMLSpace.kill();
        useMealTypeSPMLSpace = null;
        useFillUpSPMLSpace = null;
        mealType.kill();
        mealType = null;
        if (labelColor != null) {
            labelColor.kill();
            labelColor = null;
        }
        if (fillUpProductTable != null) {
            fillUpProductTable.kill();
        }
        fillUpProductTable = null;
        fixStowedChoice.kill();
        fixStowedChoice = null;
        replace.kill();
        replace = null;
        keepSPMLSpaceFree.kill();
        keepSPMLSpaceFree = null;
        checkerGroupId.kill();
        checkerGroupId = null;
        if (groupSPML != null) {
            groupSPML.kill();
        }
        groupSPML = null;
        mergeLegsOnLabel.kill();
        mergeLegsOnLabel = null;
        if (maxPax != null) {
            maxPax.kill();
        }
        if (minPax != null) {
            minPax.kill();
        }
        maxPax = null;
        minPax = null;
    }

    /**
     * Combined with the requested flag in setEnabled. It starts true and is not reassigned in this
     * class, so b currently equals the requested flag.
     */
    private boolean editable = true;

    @Override
    public void setEnabled(final boolean enabled) {
        // Applies the enable rules from the current check states. Example: with
        // useMealTypeSPMLSpace checked and both fill-up and fixed-choice unchecked, both of those
        // become enabled. Checking fill-up then disables fixed-choice on the next press, and the
        // reverse, so the two exclude each other.
        boolean b = enabled && editable;
        super.setEnabled(b);
        inserts.setEnabled(b);
        mealType.setEnabled(b);
        if (labelColor != null) {
            labelColor.setEnabled(b);
        }
        if (fillUpProductTable != null) {
            fillUpProductTable.setEnabled(b);
        }
        replace.setEnabled(b);
        keepSPMLSpaceFree.setEnabled(b);
        checkerGroupId.setEnabled(b);
        // Stays false when groupSPML is absent, so mergeLegsOnLabel then depends only on the
        // requested flag.
        boolean isGrouped = false;
        if (groupSPML != null) {
            // Grouping is locked while merge-legs is checked.
            groupSPML.setEnabled(b && !mergeLegsOnLabel.getElement().isChecked());
            isGrouped = groupSPML.getElement().isChecked();
        }
        useMealTypeSPMLSpace.setEnabled(b);
        boolean useMealType = useMealTypeSPMLSpace.getElement().isChecked();
        boolean useFixChoice = fixStowedChoice.getElement().isChecked();
        boolean useFillUp = useFillUpSPMLSpace.getElement().isChecked();
        // Both options need useMealTypeSPMLSpace checked. With it unchecked, both are disabled but
        // keep whatever check state they had.
        useFillUpSPMLSpace.setEnabled(b && useMealType && !useFixChoice);
        fixStowedChoice.setEnabled(b && useMealType && !useFillUp);
        // Uses enabled rather than b, so this checkbox ignores the editable flag. It is locked
        // while grouping is checked, the mirror of the rule for groupSPML.
        mergeLegsOnLabel.setEnabled(!isGrouped && enabled);
        if (maxPax != null) {
            maxPax.setEnabled(b);
        }
        if (minPax != null) {
            minPax.setEnabled(b);
        }
    }

    /**
     * Returns the insert combo's current selection cast to a raw Node.
     */
    public Node getSelectedItem() {
        return (Node) inserts.getElement().getSelectedItem();
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        setEnabled(isEnabled());
    }
}
