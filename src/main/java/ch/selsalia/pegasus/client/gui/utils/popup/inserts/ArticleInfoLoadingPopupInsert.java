/*
 * Shows a text popup describing an article as of a validity date. The constructor either uses the
 * article node as it is or, when that node holds a reference but no complete article, first
 * fetches the complete article in the background while a "Load Article" animation runs. Either way
 * the node ends up in remoteObjectLoaded. That method shows an error dialog if it gets an error
 * node. Otherwise it builds the info text from the complete article, a timestamp taken from
 * validityNode, currentMagicNumber and any additionalText.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;

import java.sql.Date;
import java.sql.Timestamp;

public class ArticleInfoLoadingPopupInsert extends StringPopUpInsert {
    
    private static final long serialVersionUID = 1L;
    
    private Node artNode;
    
    private int currentMagicNumber;
    
    private final Node<Date> validityNode;
    
    private String additionalText;
    
    public ArticleInfoLoadingPopupInsert(Node articleNode, Node<Date> validityNode, int magicNr) {
        // Passes an empty additionalText, so remoteObjectLoaded appends nothing.
        this(articleNode, validityNode, magicNr, "");
    }
    
    public ArticleInfoLoadingPopupInsert(Node articleNode, Node<Date> validityNode, int magicNr, String additionalText) {
        // Casting null to String picks the String overload of the super constructor. The real text
        // is only set later by initMultiLabelThings in remoteObjectLoaded.
        super((String) null);
        this.validityNode = validityNode;
        this.additionalText = additionalText;
        this.currentMagicNumber = magicNr;
        this.artNode = articleNode;
        // A node that already holds a complete article needs no server call and goes straight to
        // remoteObjectLoaded.
        if (this.artNode.getValue(BasicArticleComplete.class) == null) {
            // When the node holds neither a complete article nor a reference, it is passed on
            // unchanged and nothing is loaded.
            if (this.artNode.getValue(BasicArticleReference.class) == null) {
                remoteObjectLoaded(articleNode);
            } else {
                ensureAnimation("Load Article", "Load Article");
                // getInvoker names this insert as the RemoteLoader for the load. loadData returns
                // either the updated article node or an error node, and remoteObjectLoaded handles
                // both.
                ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
                    
                    @Override
                    public Node<?> loadData() throws Exception {
                        BasicArticleLight l = (BasicArticleLight) ArticleInfoLoadingPopupInsert.this.artNode.getValue();
                        try {
                            BasicArticleComplete ac = ServiceManagerRegistry
                                    .getService(SupplyServiceManager.class)
                                            .getBasicArticle(l)
                                            .getValue();
                            // Clears the old values before storing the complete article at index
                            // 0. A later getValue(BasicArticleComplete.class) then finds the
                            // loaded article.
                            ArticleInfoLoadingPopupInsert.this.artNode.removeExistingValues();
                            ArticleInfoLoadingPopupInsert.this.artNode.setValue(ac, 0);
                            return ArticleInfoLoadingPopupInsert.this.artNode;
                        } catch (ClientGetFromServerException e) {
                            // Wraps the server failure in a node so that the instanceof check in
                            // remoteObjectLoaded sends it to the error dialog. Any other exception
                            // leaves loadData uncaught.
                            ViewNode<ClientServerCallException> r = new ViewNode<ClientServerCallException>(
                                    "Error");
                            r.setValue(e, 0);
                            return r;
                        }
                    }
                    
                    @Override
                    public RemoteLoader getInvoker() {
                        return ArticleInfoLoadingPopupInsert.this;
                    }
                    
                    @Override
                    public long getID() {
                        return 0;
                    }
                };
                ThreadSafeLoader.run(run);
            }
        } else {
            remoteObjectLoaded(articleNode);
        }
    }
    
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (node != null && node.getValue() instanceof ClientServerCallException) {
            InnerPopupFactory.showErrorDialog(((ClientServerCallException) node.getValue()), this);
            // hideAnimation runs on both branches. It ends the animation started for a load; on
            // the direct path no animation was started.
            hideAnimation();
        } else {
            hideAnimation();
            Object fromTimestamp = validityNode.getValue();
            Timestamp timestamp;
            // If no validity date is set, the current time is used.
            if (fromTimestamp == null) {
                timestamp = new Timestamp(System.currentTimeMillis());
            } else if (fromTimestamp instanceof Timestamp) {
                timestamp = (Timestamp) fromTimestamp;
            } else {
                timestamp = new Timestamp(((Date) fromTimestamp).getTime());
            }
            String t = ArticleToolkit.getArticleInfoPopupString(
                    node.getValue(BasicArticleComplete.class),
                    timestamp, currentMagicNumber, true);
            // additionalText is appended unchanged after the article text.
            if (additionalText != null) {
                t += additionalText;
                
            }
            initMultiLabelThings(t, true);
        }
    }
    
}
