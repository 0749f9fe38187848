/*
 * Template part of a new stock checkout group: the user picks a check-in/out template and the
 * copy button replaces the group's cost center and checkout positions with the template's
 * positions (article, amount and store position of each).
 */
package ch.selsalia.pegasus.client.gui.modules.checkout.article.chargebased.details;

import ch.selsalia.pegasus.client.gui.modules.shared.CheckInOutTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.GroupCheckinoutTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.template.OrderTemplatePositionComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupComplete_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.transaction.ManualStockCheckoutComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;

/**
 * Copies the template chosen in the group search field into the row editor's current node when the
 * copy button is pressed, and does the work off the UI thread. Before the task is queued, the
 * editor is disabled and shows a committing animation. The loader's callbacks undo both steps, on
 * success and on error alike. In the background the task sets the cost center, empties the
 * checkout positions, fetches the complete template from the order service, and adds one new
 * checkout node for each template position.
 */
public class CheckoutTemplateDetailsPanel extends CheckInOutTemplateDetailsPanel<StockCheckoutGroupLight> {

    private static final long serialVersionUID = 1L;

    public CheckoutTemplateDetailsPanel(RowEditor<StockCheckoutGroupLight> editor, RDProvider provider) {
        super(editor, provider);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public void buttonPressed(Button source, int x, int y) {
        // Only the copy button, compared by identity, starts the copy. Any other source returns
        // without touching the editor.
        if (this.copy != source) {
            return;
        }
        ThreadSafeExecutable run = new ThreadSafeExecutable() {

            @Override
            public Node<?> loadData() throws Exception {
                // The changes are made on the node held by the editor's model itself, not on a
                // copy of it.
                Node data = CheckoutTemplateDetailsPanel.this.editor.getModel().getNode();
                GroupCheckinoutTemplateLight template = (GroupCheckinoutTemplateLight) ((SearchTextField2) CheckoutTemplateDetailsPanel.this.groupSearch
                        .getElement()).getNode().getValue();
                // The cost center is replaced before the positions, so it is already set even if
                // fetching the template fails later in this step.
                data.getChildNamed(StockCheckoutGroupComplete_.costCenter).setValue(template.getCostCenter(), 0);
                Node positions = data.getChildNamed(StockCheckoutGroupComplete_.stockCheckouts);
                // Children are removed while the loop runs, so the fail-safe iterator is used
                // rather than walking the live child list.
                Iterator<Node<?>> it = positions.getFailSafeChildIterator();
                while (it.hasNext()) {
                    positions.removeChild(it.next(), 0);
                }
                // The positions are read from the complete template, which is fetched by passing
                // the light template to the order service; getValue unwraps the service result.
                GroupCheckinoutTemplateComplete templateComplete = ServiceManagerRegistry.getService(OrderServiceManager.class)
                        .getGroupCheckinoutTemplate(template).getValue();
                for (OrderTemplatePositionComplete p : templateComplete.getPositions()) {
                    ManualStockCheckoutComplete pos = new ManualStockCheckoutComplete();
                    // Each new checkout gets its own fresh client object id, so positions created
                    // in the same copy never share one.
                    pos.setClientOId(ADTO.getNextId());
                    // The template amount is wrapped in a new StoreQuantityComplete, and the
                    // template's receiving store position becomes the checkout's store position.
                    pos.setAmount(new StoreQuantityComplete(p.getAmount()));
                    pos.setStorePosition(p.getReceivingStorePosition());
                    // The node is built from the DTO without an article. The article is attached
                    // afterwards as a separate proxy child node holding the template article.
                    Node positionNode = INodeCreator.getDefaultImpl().getNode4DTO(pos, true, false);
                    // The checkout rows read their article from a child named article.
                    Node article = new DTOProxyNode();
                    article.setName(DtoFieldConstants.ARTICLE);
                    positionNode.addChild(article, 0);
                    article.setValue(p.getArticle(), 0);
                    positions.addChild(positionNode, 0);
                }
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return new RemoteLoader() {
                    @Override
                    public void remoteObjectLoaded(Node<?> node) {
                        // Both callbacks hide the animation and re-enable the editor, reversing
                        // the two steps taken before the task was queued. The error path also
                        // shows the exception in a dialog over the editor.
                        CheckoutTemplateDetailsPanel.this.editor.hideCommittingAnimation();
                        CheckoutTemplateDetailsPanel.this.editor.setEnabled(true);
                    }

                    @Override
                    public void errorOccurred(ClientException exception) {
                        InnerPopupFactory.showErrorDialog(exception, CheckoutTemplateDetailsPanel.this.editor);
                        CheckoutTemplateDetailsPanel.this.editor.hideCommittingAnimation();
                        CheckoutTemplateDetailsPanel.this.editor.setEnabled(true);
                    }
                };
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        // The editor is locked before the task starts, so the user cannot change the node while
        // the background step rewrites it.
        this.editor.showCommittingAnimation(Words.CopyTemplate);
        this.editor.setEnabled(false);
        ThreadSafeLoader.run(run);
    }
}
