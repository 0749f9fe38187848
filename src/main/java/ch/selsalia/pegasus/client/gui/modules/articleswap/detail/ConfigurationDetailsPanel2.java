/*
 * Edits the name, description and ignore-orders flag of an article swap import, without a sheet
 * chooser, template buttons or a commit step. setNode binds the same node children as the
 * sheet-based panel, and validateParagraph only requires a non-blank name. setEnabled lets the
 * ignore-orders checkbox be edited only while the import is not marked as performed, and kill
 * releases the three widgets.
 */
package ch.selsalia.pegasus.client.gui.modules.articleswap.detail;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportComplete_;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.swap.ArticleSwapDataImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ConfigurationDetailsPanel2 extends DefaultDetailsPanel<ArticleSwapDataImportLight> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDTextField> name;
    private TitledItem<RDTextField> description;
    private TitledItem<RDCheckBox> ignoreOrders;

    public ConfigurationDetailsPanel2(RowEditor<ArticleSwapDataImportLight> editor, RDProvider provider) {
        super(editor, provider);
        name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItem.TitledItemOrientation.NORTH);
        description = new TitledItem<>(new RDTextField(provider), Words.Description, TitledItem.TitledItemOrientation.NORTH);
        ignoreOrders = new TitledItem<>(new RDCheckBox(provider), Words.IgnoreOrders, TitledItem.TitledItemOrientation.EAST);

        setTitleText(Words.Configuration);
        setCustomLayouter(new Layout());

        addToView(name);
        addToView(description);
        addToView(ignoreOrders);
    }

    @Override
    public List<Component> getFocusComponents() {
        // ignoreOrders is left out of the focus list, so only name and description are reached
        // through this list.
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, name);
        CheckedListAdder.addToList(focusList, description);
        return focusList;
    }

    @Override
    public void setNode(Node<?> node) {
        // description is looked up through the complete metamodel, so the node must expose that
        // child even though the row type is the light DTO.
        this.name.getElement().setNode(node.getChildNamed(ArticleSwapDataImportLight_.name));
        this.ignoreOrders.getElement().setNode(node.getChildNamed(ArticleSwapDataImportLight_.ignoreOrders));
        this.description.getElement().setNode(node.getChildNamed(ArticleSwapDataImportComplete_.description));
    }

    @Override
    public void kill() {
        // kill runs once; afterwards the widget fields are null and no other method may be called.
        if (isKilled()) {
            return;
        }
        super.kill();

        this.name.kill();
        this.name = null;
        this.description.kill();
        this.description = null;
        this.ignoreOrders.kill();
        this.ignoreOrders = null;

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.name.setEnabled(isEnabled);
        this.description.setEnabled(isEnabled);
        // Starts as false, so any failure reading the model value, such as a missing model or a
        // null value, leaves the checkbox disabled.
        boolean orderEditable = false;
        try {
            ArticleSwapDataImportLight value = editor.getModel().getTypeSafeNode().getValue();
            // Boolean.TRUE.equals treats a null performed flag as not performed. TRUE gives
            // orderEditable=false, while FALSE or null gives true.
            orderEditable = !Boolean.TRUE.equals(value.getPerformed());
        } catch (Exception e) {
            // ignoreOrders stays disabled when the value cannot be read
        }
        // The checkbox is editable only when the panel is enabled and the import has not been
        // performed, so it can stay disabled while name and description are enabled.
        this.ignoreOrders.setEnabled(isEnabled && orderEditable);
    }

    @Override
    public boolean grabsFocus() {
        return true;
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        List<ScreenValidationObject> validationObjects = new ArrayList<>();

        // The name value is cast to String, so the name node must hold a String or null; a blank
        // name is the only FATAL case here.
        if (StringUtil.isBlank((String) this.name.getElement().getNode().getValue())) {
            validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure Name is set"));
        }

        return validationObjects;
    }

    @Override
    public void switchState(Button.ButtonState newState) {
    }

    /**
     * Rows are separated by verticalBorder rather than inner_verticalBorder, and ignoreOrders
     * takes its full preferred size instead of the fixed 400-pixel width.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            int lh = 0;
            lh += ConfigurationDetailsPanel2.this.verticalBorder;
            ConfigurationDetailsPanel2.this.name.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder, lh);
            ConfigurationDetailsPanel2.this.name.setSize(400,
                    (int) ConfigurationDetailsPanel2.this.name.getPreferredSize().getHeight());

            ConfigurationDetailsPanel2.this.ignoreOrders.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder,
                    ConfigurationDetailsPanel2.this.name.getY() + ConfigurationDetailsPanel2.this.name.getHeight()
                    + ConfigurationDetailsPanel2.this.verticalBorder);
            ConfigurationDetailsPanel2.this.ignoreOrders.setSize(ConfigurationDetailsPanel2.this.ignoreOrders.getPreferredSize());

            ConfigurationDetailsPanel2.this.description.setLocation(ConfigurationDetailsPanel2.this.horizontalBorder,
                    ConfigurationDetailsPanel2.this.ignoreOrders.getY() + ConfigurationDetailsPanel2.this.ignoreOrders.getHeight()
                    + ConfigurationDetailsPanel2.this.verticalBorder);
            ConfigurationDetailsPanel2.this.description.setSize(400,
                    (int) ConfigurationDetailsPanel2.this.description.getPreferredSize().getHeight());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Sums verticalBorder four times plus the three preferred heights, with each +=
            // truncated to int. With a border of 10 and heights 40, 20 and 40, the result is
            // 10+40+10+20+10+40+10 = 140.
            int lh = 0;
            lh += ConfigurationDetailsPanel2.this.verticalBorder;
            lh += ConfigurationDetailsPanel2.this.name.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel2.this.verticalBorder;
            lh += ConfigurationDetailsPanel2.this.ignoreOrders.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel2.this.verticalBorder;
            lh += ConfigurationDetailsPanel2.this.description.getPreferredSize().getHeight();
            lh += ConfigurationDetailsPanel2.this.verticalBorder;

            return new Dimension(0, lh);
        }
    }

    @Override
    public void requestFocusInWindowNow() {
        // Initial focus goes to the name field.
        this.name.requestFocusInWindowNow();
    }
}
