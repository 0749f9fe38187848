/*
 * Shows a yes/no question about one order. Yes hands the order and both target states to
 * PickUpPanel.doDeliverAnyway; no returns to errorState without an order. As a RemoteLoader it
 * also accepts a loaded order map: a blank message moves on to nextState, and an error shows a
 * popup and switches to errorState.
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

import java.util.Map;
import java.util.Map.Entry;

public class QuestionPanel extends SimpleMessagePanel implements RemoteLoader {

    private final PickUpPanel panel;

    private final PickUpPanelState nextState;

    private final PickUpPanelState errorState;

    /**
     * Not final, because remoteObjectLoaded replaces it with a newly loaded non-null order.
     */
    private JimdoOrderImportComplete order;

    public QuestionPanel(PickUpPanel panel, String text,
            PickUpPanelState nextState,
            PickUpPanelState errorState,
            JimdoOrderImportComplete order) {
        super(panel, DefaultSkins.PickUpLoad, text);
        this.panel = panel;
        this.nextState = nextState;
        this.errorState = errorState;
        this.order = order;
    }

    @Override
    public AlphaFader<JPanelFadable> createAlphaFader() {
        return new PulseFader<JPanelFadable>(this);
    }

    /**
     * Reads only the first map entry, matching the one-entry maps PickUpPanel builds. A non-blank
     * message leaves this panel on screen.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        @SuppressWarnings("unchecked")
        Map<JimdoOrderImportComplete, String> value = (Map<JimdoOrderImportComplete, String>) node
                .getValue();
        Entry<JimdoOrderImportComplete, String> next = value.entrySet()
                .iterator().next();
        JimdoOrderImportComplete newOrder = next.getKey();
        String message = next.getValue();
        if (newOrder != null) {
            order = newOrder;
        }
        if (StringUtil.isBlank(message)) {
            panel.stateChanged(nextState, order);
        }
    }

    /**
     * The popup is anchored at this panel before the state switch replaces the panel.
     */
    @Override
    public void errorOccurred(ClientException exception) {
        InnerPopupFactory.showErrorDialog(exception, this);
        switchTargetState(errorState);
    }

    private void switchTargetState(PickUpPanelState errorState) {
        panel.stateChanged(errorState, order);
    }

    public void answerYes() {
        panel.doDeliverAnyway(order, nextState, errorState);
    }

    /**
     * Clears the current order while moving to errorState.
     */
    public void answerNo() {
        panel.stateChanged(errorState, null);
    }
}
