/*
 * Builds a two-column screen: a configuration panel holding a save button on the left and an
 * exchange history panel on the right. insertElements creates the panels and the button, and
 * setEnabled, kill and the layouts touch them only once isInserted is set. Pressing save disables
 * the insert and calls module.started(). When validation yields no errors, it shows a loading
 * animation and hands an AllServicesInsertClosure2 to ThreadSafeLoader; hideAnimation and
 * setEnabled(true) later clear that state.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class AllServicesInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel sendPanel;

    private BorderedInletPanel configPanel;

    private TablePanelAddSaveButton saveButton;

    final DataExchangeModule module;

    public AllServicesInsert(final DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {

        configPanel = new BorderedInletPanel(true);
        configPanel.setTitleText(Words.Config);
        configPanel.setHasBackground(true);

        sendPanel = new BorderedInletPanel(true);
        sendPanel.setTitleText(Words.ExchangeHistory);
        sendPanel.setHasBackground(true);

        saveButton = new TablePanelAddSaveButton();
        saveButton.setText(Words.Save);
        saveButton.addButtonListener(this);

        // Each layout places children by hand from the fields assigned above, so those fields must
        // exist before the first layout pass.
        setLayout(new Layout());
        sendPanel.setLayout(new SendLayout());
        configPanel.setLayout(new ConfigLayout());

        configPanel.add(saveButton);

        add(configPanel);
        add(sendPanel);

    }

    /**
     * The animation is created only when none is shown, so the text is applied at creation only;
     * index 0 puts it above the panels in Swing's paint order, and revalidate lets Layout centre
     * it.
     */
    private void ensureAnimation(final String text) {
        if (animation == null) {
            animation = new LoadingAnimation();
            animation.stateChanged(text);
            add(animation, 0);
        }
        animation.start();
        animation.fadeIn();
        revalidate();
    }

    @Override
    public void loadData() {
        super.loadData();

        // The executable yields a null node and ID 0, and it names this insert as the invoker that
        // ThreadSafeLoader reports back to.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return AllServicesInsert.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);

    }

    /**
     * Clearing the field makes Layout stop placing the animation and lets the next ensureAnimation
     * create a fresh one.
     */
    final void hideAnimation() {
        if (animation != null) {
            animation.fadeOut(true);
            animation = null;
        }
        revalidate();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        // saveButton exists only after insertElements, so it is touched only once the insert is
        // inserted.
        if (isInserted) {
            saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Repeated calls return early; children are killed only when inserted because they are
        // created only then, and the fields are cleared either way.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (isInserted) {
            sendPanel.kill();
            configPanel.kill();
            saveButton.kill();
        }
        sendPanel = null;
        configPanel = null;
        saveButton = null;
    }

    @Override
    public Node getNode() {
        return null;
    }

    @Override
    public List<ScreenValidationObject> validateInsert() {
        return null;
    }

    @Override
    public String getInsertName() {
        return Words.Especs;
    }

    private class Layout extends DefaultLayout {
        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }

        @Override
        public void layoutContainer(final Container parent) {
            int border = 10;
            if (animation != null) {
                // Centres the animation at its preferred size; the cast applies to the difference
                // before the integer division.
                animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
                                (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }
            if (isInserted) {
                // Two equal columns with 10-pixel gaps: a 1000x600 parent gives each panel (1000 -
                // 30) / 2 = 485 by 580, with config at x 10 and send at x 10 + 485 + 10 = 505,
                // leaving 10 on the right.
                configPanel.setLocation(border, border);
                configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
                sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
                sendPanel.setSize(configPanel.getWidth(), parent.getHeight() - 2 * border);
            }
        }
    }

    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        if (source == saveButton) {
            // The insert stays disabled until the save completes or validation fails;
            // module.started() is called on both paths.
            setEnabled(false);
            List<ScreenValidationObject> errors = validateESpecsConfig();
            if (errors.isEmpty()) {
                ensureAnimation(Words.SaveData);
                saveConfig();
            } else {
                InnerPopupFactory.showErrorDialog(errors, Words.UnableToSave, this);
                setEnabled(true);
            }
            module.started();
        } else {
            // Any other button just reapplies the current enabled state.
            setEnabled(isEnabled());
        }
    }

    private List<ScreenValidationObject> validateESpecsConfig() {
        return new ArrayList<ScreenValidationObject>();
    }

    private void saveConfig() {
        ThreadSafeExecutable run = new AllServicesInsertClosure2(this);
        ThreadSafeLoader.run(run);
    }

    private class SendLayout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            // Only the title is laid out, since this panel is given no children here.
            AllServicesInsert.this.sendPanel.layoutTitle(parent);
        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }
    }

    private class ConfigLayout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            AllServicesInsert.this.configPanel.layoutTitle(parent);

            int border = 10;

            // Centres the button horizontally with its bottom edge 10 pixels above the panel's
            // bottom: a 485x580 panel and a 100x30 button give x = 385 / 2 = 192 and y = 580 - 40
            // = 540.
            saveButton.setLocation((int) (parent.getWidth() - saveButton.getPreferredSize().getWidth()) / 2, (int) (parent
                            .getHeight() - (border + saveButton.getPreferredSize().getHeight())));
            saveButton.setSize(saveButton.getPreferredSize());

        }

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension();
        }
    }

}
