/*
 * Recipe detail section that shows the recipe's catering point costs in a single CateringCostTable
 * filling the panel. The constructor reads the system view settings to configure the table and
 * takes delete permission from the write right on cateringPointCosts. setNode binds the table
 * model to that cost list and gives the table the customer node, so the table shows data only
 * after setNode. Whether the table can be edited depends on draft state, and kill releases the
 * table.
 */
package ch.selsalia.pegasus.client.gui.modules.recipe.details;

import ch.selsalia.pegasus.client.gui.modules.handlingcosts.details.utils.Loader;
import ch.selsalia.pegasus.client.gui.modules.product.details.utils.CateringCostTable;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.priceanimation.ReloadablePriceView;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemViewSettingsComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProcessCostsDetailsPanel extends StateDependantDetailsPanel<RecipeComplete> {

    private static final long serialVersionUID = 1L;

    private CateringCostTable table;

    private Loader loader;

    public ProcessCostsDetailsPanel(final RowEditor<RecipeComplete> editor, final RDProvider provider) {
        super(editor, provider);
        // Rows can be deleted only when the provider grants write access to the catering point
        // costs.
        boolean isDeletable = provider.isWritable(RecipeVariantComplete_.cateringPointCosts);
        setTitleText(Words.ProcessCosts);

        this.loader = new Loader();

        // The view settings are a global affix value. Each flag is read with Boolean.TRUE.equals,
        // so a null setting counts as false.
        SystemViewSettingsComplete viewSettings = NodeToolkit
                .getAffixClass(SystemViewSettingsComplete.class).getValue();
        boolean showPreProcess = Boolean.TRUE
                .equals(viewSettings.getShowPreProcessDepartmentsInRecipe());

        // The add, remove and load callbacks are overridden below with empty bodies, so calls to
        // these hooks do nothing in this panel.
        this.table = new CateringCostTable(this, provider, isDeletable, null, false,
                ComboBoxFactory.DepartmentType.ALL, false,
                Boolean.TRUE.equals(viewSettings.getShowLinearTypeForCateringPoints()), false,
                showPreProcess,
                Boolean.TRUE.equals(viewSettings.getUseCateringPointScalingInRecipe())) {

            private static final long serialVersionUID = 1L;

            @Override
            public void removeProcessCost(final ReloadablePriceView costs) {
            }

            @Override
            public void load(final boolean b) {
                // intentionally does nothing
            }

            @Override
            public void addProcessCost(final ReloadablePriceView costs) {
            }
        };
        this.table.setUseWriteAccessRight(true);
        setCustomLayouter(new Layout());
        addToView(this.table);
    }

    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        return RecipeVariantComplete_.state;
    }

    @Override
    public void requestFocusInWindowNow() {
        this.table.requestFocusInWindowNow();
    }

    @Override
    public List<Component> getFocusComponents() {
        return this.table.getFocusComponents();
    }

    @Override
    public void validateRemote(final List<ScreenValidationObject> callBack) throws ClientServerCallException {
        super.validateRemote(callBack);
    }

    @Override
    public List<ScreenValidationObject> validateParagraph() {
        // This section has no client-side checks; the empty list reports nothing to the screen.
        return new ArrayList<ScreenValidationObject>();
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);

        // A draft recipe gets an enabled table. When the panel is enabled but the recipe is not
        // draft, setEnabled is not called on the table and setLocked receives the draft flag,
        // which is false on that branch. Disabling the panel always disables the table.
        boolean isDraft = isStateDraft();
        if (isEnabled) {
            if (isDraft) {
                this.table.setEnabled(isEnabled);
            } else {
                this.table.setLocked(isDraft);
            }
        } else {
            this.table.setEnabled(isEnabled);
        }

    }

    @Override
    public void kill() {
        // The guard lets kill be called again without touching the table, which is set to null
        // after the first call.
        if (isKilled()) {
            return;
        }
        super.kill();
        this.table.kill();
        this.table = null;
    }

    @Override
    public void setNode(final Node<?> node) {
        super.setNode(node);

        // The cost list is taken from this.node, which is read after super.setNode has run.
        this.table.getModel().setNode(this.node.getChildNamed(RecipeVariantComplete_.cateringPointCosts));

        @SuppressWarnings("unchecked")
        Node<HandlingCostComplete> hn = (Node<HandlingCostComplete>) this.editor.getModel().getNode();
        Node<CustomerLight> cn = hn.getChildNamed(RecipeVariantComplete_.customer);

        this.table.setCustomerNode(cn);
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            return new Dimension(0, 200);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Keeps a one-pixel inset on every side. For example, a 500x200 panel gives a 498x198
            // table at (1,1).
            ProcessCostsDetailsPanel.this.table.setLocation(1, 1);
            ProcessCostsDetailsPanel.this.table.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
        }

    }
}
