/*
 * Puts a centered image-indicator button in a table cell for a file-valued attribute of the row's
 * node. The constructor resolves the attribute name against the parent model's node, marks the
 * button as chosen when a file is present and hands it the child node as its user object. The
 * inner layout keeps the button at its preferred size in the middle of the cell. Enabling follows
 * willExpand, and kill releases the button once.
 */
package ch.selsalia.pegasus.client.gui.table.renderer;

import ch.selsalia.pegasus.client.gui.table.CellModel;
import ch.selsalia.pegasus.client.gui.table.CellRenderer;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.ImageIndicatorButton;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;

import java.awt.Container;
import java.awt.Dimension;

public class CellViewImageChooser extends CellRenderer {

    private PegasusFileComplete fileRef;
    private ImageIndicatorButton button;
    private String attName;

    public CellViewImageChooser(CellModel model, String attributeName) {
        attName = attributeName;
        // A leading "#" is dropped, so "#logo" looks up the child named "logo".
        if (attName.startsWith("#")) {
            attName = attName.substring(1, attName.length());
        }
        // fileRef stays null when the child is missing or holds no value; the button then shows as
        // not chosen and getValueString returns "".
        if (model.getParentModel().getNode().getChildNamed(attName) != null
                && model.getParentModel().getNode().getChildNamed(attName).getValue() != null) {
            fileRef = (PegasusFileComplete) model.getParentModel().getNode().getChildNamed(attName).getValue();
        }
        button = new ImageIndicatorButton();
        button.setChosen(fileRef != null);
        // The user object is the child node itself, which may be null, not the file.
        button.setUserObject(model.getParentModel().getNode().getChildNamed(attName));
        setLayout(new Layout());
        add(button);
    }

    @Override
    public void willExpand(boolean b) {
        // Disabled while willExpand reports true and enabled again when it reports false.
        setEnabled(!b);
    }

    @Override
    public String getStringValue() {
        return getValueString(fileRef);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        button.setEnabled(isEnabled);
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            button.setLocation((int) ((parent.getWidth() - button.getPreferredSize().getWidth()) / 2.0),
                    (((int) (parent.getHeight() - button.getPreferredSize().getHeight())) / 2));
            button.setSize(button.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return button.getPreferredSize();
        }
    }

    @Override
    public void kill() {
        // The guard makes repeated kill calls do nothing; after the first call, button is null.
        if (isKilled()) {
            return;
        }
        super.kill();
        button.kill();
        button = null;
    }

    public static String getValueString(PegasusFileComplete value) {
        // Reports only whether a file is present: "set" for any file and "" for none.
        return value != null ? "set" : "";
    }

}
