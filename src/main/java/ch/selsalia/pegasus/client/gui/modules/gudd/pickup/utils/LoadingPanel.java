/*
 * Shows a pulsing loading message while a remote request runs, then moves the pick-up panel on as
 * the RemoteLoader callback. A result with a blank message goes straight to nextState. A non-blank
 * message is passed to showQuestion together with both states. A failure shows an error dialog and
 * then goes to errorState. The order given to the constructor is carried forward unless the result
 * supplies a new one.
 */
package ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils;

import ch.selsalia.pegasus.client.gui.modules.gudd.pickup.utils.PickUpPanel.PickUpPanelState;
import ch.selsalia.pegasus.client.gui.utils.animators.AlphaFader;
import ch.selsalia.pegasus.client.gui.utils.animators.PulseFader;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class LoadingPanel extends SimpleMessagePanel implements RemoteLoader {

    private final PickUpPanel panel;
    private final PickUpPanelState nextState;
    private final PickUpPanelState errorState;
    /**
     * Not final, because it is replaced when a result carries a non-null order.
     */
    private JimdoOrderImportComplete order;

    public LoadingPanel(PickUpPanel panel, String text, PickUpPanelState nextState, PickUpPanelState errorState, JimdoOrderImportComplete order) {
        super(panel, DefaultSkins.PickUpLoad, text);
        this.panel = panel;
        this.nextState = nextState;
        this.errorState = errorState;
        this.order = order;
    }

    @Override
    public AlphaFader<JPanelFadable> createAlphaFader() {
        return new PulseFader<>(this);
    }

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        // Only the first map entry is read; its key is the updated order and its value the
        // message. An empty map makes next() throw NoSuchElementException.
        Map<JimdoOrderImportComplete, String> value = (Map<JimdoOrderImportComplete, String>) node.getValue();
        Iterator<Entry<JimdoOrderImportComplete, String>> iterator = value.entrySet().iterator();
        Entry<JimdoOrderImportComplete, String> next = iterator.next();
        JimdoOrderImportComplete newOrder = next.getKey();
        String message = next.getValue();
        if (newOrder != null) {
            this.order = newOrder;
        }
        if (StringUtil.isBlank(message)) {
            panel.stateChanged(nextState, order);
        } else {
            panel.showQuestion(nextState, order, message, errorState);
        }
    }

    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this);
        // The state switch runs after the dialog is shown and passes whatever order this panel
        // currently holds.
        switchTargetState(errorState);
    }

    private void switchTargetState(PickUpPanelState errorState) {
        panel.stateChanged(errorState, order);
    }

}
