/*
 * Builds the details panel that copies an existing meal plan, picked through a meal plan search
 * field, into a new draft. The job returned by getJob does the work in three steps. It records the
 * selected plan in a COPIED child of the editor's model node. It asks the meal plan service
 * manager to create a plan from that template. It then gives the result client ids, an empty name
 * and DRAFT state, and hands it back wrapped in a ViewNode. The remaining overrides configure the
 * inherited panel: committed class, search title, loading text and node-based updating.
 */
package ch.selsalia.pegasus.client.gui.modules.mealplan.details;

import ch.selsalia.pegasus.client.ClientIDToolkit;
import ch.selsalia.pegasus.client.gui.screentemplates.details.AbstractTemplateDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class TemplateDetailsPanel extends AbstractTemplateDetailsPanel<MealPlanLight> {

    private static final long serialVersionUID = 1L;

    public TemplateDetailsPanel(RowEditor<MealPlanLight> editor, RDProvider provider) {
        super(editor, provider);
    }

    @Override
    public SearchTextField2 getSearchField() {
        return SearchTextField2Factory.getMealplanSearchField(true, new DTOProxyNode());
    }

    @Override
    public Class<?> getCommittingClass() {
        return MealPlanLight.class;
    }

    @Override
    public boolean getUpdateNodeBased() {
        return true;
    }

    @Override
    public String getSearchFieldTitle() {
        return Words.MealPlan;
    }

    @Override
    public String getLoadingText() {
        return Words.CopyMealPlan;
    }

    @Override
    public ThreadSafeExecutable getJob() {
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
            @Override
            public Node<?> loadData() throws Exception {
                MealPlanLight mpl = getSelectedData();
                // Reuses an existing COPIED child if the model node already has one, so repeated
                // copies overwrite the same node's value instead of adding duplicates; otherwise a
                // new child is inserted at index 0.
                Node c = editor.getModel().getNode().getChildNamed(DtoFieldConstants.COPIED);
                if (c == null) {
                    c = new Node();
                    c.setName(DtoFieldConstants.COPIED);
                    editor.getModel().getNode().addChild(c, 0);
                }
                c.setValue(mpl, 0);

                // The value returned by the service is cast to MealPlanLight, so any other value
                // type fails here with a ClassCastException.
                MealPlanLight stw = (MealPlanLight) (ServiceManagerRegistry
                        .getService(MealPlanServiceManager.class)).createFromTemplate(mpl).getValue();

                // The created plan is prepared before it reaches the editor: it gets client ids,
                // its name is cleared to an empty string and its state is forced to DRAFT.
                ClientIDToolkit.initClientIds(stw);
                stw.setName("");
                stw.setState(ModificationStateE.DRAFT);
                ViewNode<MealPlanLight> ret = new ViewNode<>("Return");
                ret.setValue(stw, 0);
                return ret;
            }

            @Override
            public RemoteLoader getInvoker() {
                return null;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        return run;
    }
}
