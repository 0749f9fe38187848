/*
 * Receives the outcome of FlightArticleLoadTask. A String value is shown as an error. A merged
 * article map is passed to the module's ArticleDetailsPanel under a single null customer key. Both
 * the success path and the error path stop the module's busy animation.
 */
package ch.selsalia.pegasus.client.gui.modules.matdispo;

import ch.selsalia.pegasus.client.gui.modules.matdispo.details.ArticleDetailsPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;

import java.util.HashMap;
import java.util.Map;

class FlightArticleLoadResultHandler implements RemoteLoader {

    final boolean addNew;

    FlightArticleLoadResultHandler(FlightArticleLoadTask task, boolean addNew) {
        this.addNew = addNew;
        this.task = task;
    }

    final FlightArticleLoadTask task;

    @Override
    public void remoteObjectLoaded(Node<?> node) {
        if (node.getValue() instanceof String) {
            InnerPopupFactory.showErrorDialog((String) node.getValue(), task.module);
        } else {
            // The cast is safe only because FlightArticleLoadTask sets either a String or this map
            // as the node value.
            Map<BasicArticleComplete, Object> p = (Map<BasicArticleComplete, Object>) node.getValue();
            Map<CustomerLight, Map<BasicArticleComplete, Object>> np = new HashMap<CustomerLight, Map<BasicArticleComplete, Object>>();
            // The panel expects articles grouped by customer, and these flight-derived articles
            // are all placed under the null key.
            np.put(null, p);
            ArticleDetailsPanel ps = (ArticleDetailsPanel) task.module.split3;
            ps.addArticlesNew(np, addNew);
        }
        task.module.showAnimation(false);
    }

    @Override
    public void errorOccurred(ClientException exception) {
        // The exception is reported by the module before the animation is stopped, so the busy
        // indicator stays up while the error is handled.
        task.module.errorOccurred(exception);
        task.module.showAnimation(false);
    }

}
