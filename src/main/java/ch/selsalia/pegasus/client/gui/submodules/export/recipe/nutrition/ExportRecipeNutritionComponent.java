/*
 * Popup panel that exports a nutrition report for one recipe. insertElements installs the inner
 * Layout and builds a titled date chooser preset to the current date, and Layout places it below
 * the components laid out by the base class. When the job runs, loadData turns the chosen date
 * into a Timestamp and asks SupplyReportServiceManager for a nutrition report on a one-element
 * recipe list. It hands the returned file to processFile and returns a node holding true. kill
 * releases the date chooser once and clears the field, which is why the layout and visibility
 * methods check it for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.recipe.nutrition;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.TimestampWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ExportRecipeNutritionComponent extends DefaultScrollablePrintPopup2<RecipeComplete> {

    private static final long serialVersionUID = 1L;
    /**
     * Recipe handed in by the tool. It supplies the id sent to the report service, the variant
     * name shown as the title value and the node from getCurrentNode.
     */
    private RecipeComplete recipe;
    /**
     * Created in insertElements, not in the constructor, and reset to null by kill. setEnabled and
     * the job dereference it without a null check, so they need insertElements to have run and
     * kill not to have run yet.
     */
    private TitledItem<DateChooser> dateChooser;

    public ExportRecipeNutritionComponent(RecipeComplete dto) {
        super(false, false, false, false, null);
        recipe = dto;
    }

    @Override
    public void updateConfiguration(FilterChainConfiguration conf) {
        for (String[] s : conf.getProperties()) {
            String n = s[0];
            String t = s[1];
        }
    }

    @Override
    public FilterChainConfiguration createFilterChainConfig() {
        return new FilterChainConfiguration();
    }

    @Override
    public void insertElements() {
        getViewContainer().setLayout(new ExportRecipeNutritionComponent.Layout());
        // The chooser starts at the current time, held as a java.sql.Date; loadData later converts
        // whatever value the node holds into a Timestamp.
        Node<java.sql.Date> dNode = INodeCreator.getDefaultImpl()
                .getNode4DTO(new Date(System.currentTimeMillis()), false, false);
        this.dateChooser = new TitledItem<DateChooser>(new DateChooser(dNode), Words.DueDate,
                TitledItem.TitledItemOrientation.NORTH);
        dateChooser.getElement().setIsTimestamp(true);
        // The date chooser is added to the view container only after createComponents returns.
        createComponents();

        getViewContainer().add(dateChooser);
    }

    @Override
    protected String getProgressText() {
        return Words.Export;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        dateChooser.setEnabled(isEnabled);
    }

    @Override
    public String getTitleString() {
        return Words.Nutrition;
    }

    @Override
    public String getTitleValue() {
        // Needs a current variant on the recipe; a null variant makes this call throw.
        return recipe.getCurrentVariant().getName();
    }

    @Override
    public void setInnerPopUp(InnerPopUp2 ip) {
        super.setInnerPopUp(ip);
        // Every popup this panel is attached to gets its preview button enabled on top of the base
        // setup.
        ip.enablePreviewButton();
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object[] getValues(PopupAction isOK) {
        return new Object[0];
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public void kill() {
        // Makes kill idempotent: a second call returns before touching the base class or the
        // already cleared date chooser.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (dateChooser != null) {
            dateChooser.kill();
        }
        dateChooser = null;
    }

    private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // y starts one border below the inherited components, and the chooser sits a further
            // half border lower; e.g. border 10 and an inherited bottom of 40 give y = 50 and a
            // chooser top of 55, spanning the width minus one border on each side.
            int y = layoutInheritedComponents(parent) + border;
            if (dateChooser != null) {
                dateChooser.setLocation(border, y + border / 2);
                dateChooser.setSize(parent.getWidth() - 2 * border, (int) dateChooser.getPreferredSize().getHeight());
                y = dateChooser.getY() + dateChooser.getHeight();
            }
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Height follows layoutContainer: inherited height, plus border, plus the chooser's
            // preferred height, plus border / 2 (integer division). For example, 40 + 10 + 24 + 5
            // = 79. The width is fixed at 250.
            int h = getInheritedComponentsHeight();
            int w = 250;
            h += border;
            if (dateChooser != null) {
                h += dateChooser.getPreferredSize().getHeight();
                h += border / 2;
            }
            return new Dimension(w, h);
        }

    }

    @Override
    public void addInheritedComponents() {
        super.addInheritedComponents();
        // The chooser is shown and hidden together with the inherited components instead of being
        // removed, so it stays in the container.
        if (dateChooser != null) {
            dateChooser.setVisible(true);
        }
    }

    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        if (dateChooser != null) {
            dateChooser.setVisible(false);
        }
    }

    @Override
    public ThreadSafeExecutable getJob() {
        // The job is bound to this component through its constructor and getInvoker, and it
        // reports id 0.
        return new ThreadSafeExecutable(this) {

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            public Node<?> loadData() throws Exception {

                List<RecipeReference> recipes = new ArrayList<RecipeReference>();
                // The report service takes a list, which here holds only this recipe's reference.
                recipes.add(new RecipeReference(recipe.getId()));
                // Stays null when the node holds neither a Date nor a Timestamp, for example when
                // it is empty, and is then passed on wrapped as null.
                Timestamp dueDate = null;
                if (dateChooser.getElement().getNode().getValue() instanceof Date) {
                    // Converted through getTime, so the Timestamp carries the same millisecond
                    // instant as the Date.
                    dueDate = new Timestamp(((Date) dateChooser.getElement().getNode().getValue()).getTime());
                } else if (dateChooser.getElement().getNode().getValue() instanceof Timestamp) {
                    dueDate = (Timestamp) dateChooser.getElement().getNode().getValue();
                }
                // The service result is unwrapped with getValue and cast. Any payload other than
                // PegasusFileComplete throws ClassCastException here, before processFile runs.
                PegasusFileComplete t = (PegasusFileComplete) (ServiceManagerRegistry
                        .getService(SupplyReportServiceManager.class))
                                .createRecipeNutritionReport(new ListWrapper(recipes), new TimestampWrapper(dueDate))
                                .getValue();

                processFile(t);
                // Reached only after processFile returns; the true value marks the job's result.
                Node<Boolean> b = new Node<Boolean>();
                b.setValue(true, 0);
                return b;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ExportRecipeNutritionComponent.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
    }

    @Override
    public Node<RecipeComplete> getCurrentNode() {
        // Wraps the stored recipe in a new node on each call.
        return INodeCreator.getDefaultImpl().getNode4DTO(recipe, false, true);
    }

    @Override
    public BatchJob<RecipeComplete> createBatchJob(Node<RecipeComplete> value, ThreadSafeExecutable job) {
        return null;
    }
}
