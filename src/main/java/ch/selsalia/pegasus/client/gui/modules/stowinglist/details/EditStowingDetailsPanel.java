/*
 * Offers a single button that opens the stowing editor sub-module for the current template. A
 * click sets isSaveAndEnter and asks the row editor for sub-module access with the template DTO.
 * The later remoteObjectLoaded callback acts only while that flag is set. It hands the node to the
 * model, restores the cursor, shows the editor screen and clears the flag. The button's enabling
 * depends on the sub-right and the requested state, not on the draft state.
 */
package ch.selsalia.pegasus.client.gui.modules.stowinglist.details;

import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.StowingListAccess;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * The only panel of these whose button enabling ignores the draft state.
 */
public class EditStowingDetailsPanel extends StateDependantDetailsPanel<StowingListTemplateLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextButton> enterSpec;

    /**
     * Links the click to the next remoteObjectLoaded; while false, loaded objects are ignored
     * here.
     */
    private boolean isSaveAndEnter;

    public EditStowingDetailsPanel(RowEditor<StowingListTemplateLight> editor, RDProvider provider) {
        super(editor, provider);
        this.setTitleText(Words.Stowing);
        this.setCustomLayouter(new Layout());

        this.enterSpec = new TitledItem<TextButton>(new TextButton(Words.EnterStowingListEditor),
                Words.EditStowingList,
                TitledItem.TitledItemOrientation.NORTH);
        this.enterSpec.getElement().addButtonListener(this);
        this.addToView(this.enterSpec);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return StowingListTemplateVariantLight_.state;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.enterSpec.getElement()) {
            this.isSaveAndEnter = true;
            // Passes this panel, the editor sub-right and the template DTO taken from the
            // type-safe model node; the last argument is null.
            this.editor.tryToAccessSubModuleTypeSafe(this,
                    StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR,
                    this.editor.getModel().getTypeSafeNode().getValue(StowingListTemplateLight.class), null);
        } else {
            super.buttonPressed(source, x, y);
        }
        return;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        return null;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        boolean b = false;
        // Example: the sub-right is present but isEnabled is false, so b ends up false and the
        // button stays disabled; both conditions are needed.
        if (this.provider.hasSubRight(StowingListAccess.TOOL_STOWING_LIST_TEMPLATE_STOWING_EDITOR)) {
            b = true;
        }
        b &= isEnabled;
        this.enterSpec.setEnabled(b);
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        super.kill();
        this.enterSpec.kill();
        this.enterSpec = null;
    }

    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, this.enterSpec);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        super.setNode(node);
    }

    @Override
    public void requestFocusInWindowNow() {
        this.enterSpec.requestFocusInWindowNow();
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height is four vertical borders plus the button's preferred height; the width is
            // left to the parent.
            return new Dimension(0, (int) (EditStowingDetailsPanel.this.verticalBorder * 4 + EditStowingDetailsPanel.this.enterSpec.getElement()
                    .getPreferredSize().getHeight()));
        }

        @Override
        public void layoutContainer(Container parent) {
            // Anchored to the bottom-right corner with one horizontal and one vertical border of
            // margin.
            EditStowingDetailsPanel.this.enterSpec.setLocation((int) (parent.getWidth() - (EditStowingDetailsPanel.this.enterSpec.getPreferredSize().getWidth() + EditStowingDetailsPanel.this.horizontalBorder)),
                    (int) (parent.getHeight() - (EditStowingDetailsPanel.this.enterSpec.getPreferredSize().getHeight() + EditStowingDetailsPanel.this.verticalBorder)));
            EditStowingDetailsPanel.this.enterSpec.setSize(EditStowingDetailsPanel.this.enterSpec.getPreferredSize());
        }
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Does nothing when the flag is clear; unlike the other overrides, nothing is passed to
        // the parent either.
        if (this.isSaveAndEnter) {
            this.editor.getModel().remoteObjectLoaded(node);
            // Cursor type 0 is AWT's DEFAULT_CURSOR, so the normal pointer comes back.
            this.setCursor(new Cursor(0));
            this.showScreen();
            // Cleared after showing the screen, so a later load does not open the editor again
            // unless the button is clicked again.
            this.isSaveAndEnter = false;
            return;
        }
    }

    private void showScreen() {
        this.editor.showScreen();
    }
}
