/*
 * Builds a settings screen with a master switch for the article consumption interface, switches
 * for daily, weekly and monthly generation, a save button and an export history table, placed in
 * two side-by-side panels. loadData fetches the stored settings in a background loader, or creates
 * a new settings object when none is stored. It then fills that object with fresh timer settings
 * and wraps it in the settings node whose children insertElements binds to the checkboxes.
 * Pressing save disables the screen, shows a loading animation and starts the save task.
 * setEnabled lets the master checkbox control whether the three generator checkboxes can be used.
 */
package ch.selsalia.pegasus.client.gui.modules.dataexchange.inserts;

import ch.selsalia.pegasus.client.gui.modules.dataexchange.DataExchangeModule;
import ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DefaultDataInsert;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.BorderedInletPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.tables.ArticleConsumptionInterfaceExportListTable;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ArticleConsumptionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.ArticleConsumptionSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DailyTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfMonthTimeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekE;
import ch.selsalia.pegasus.server.core.dtos.util.DayOfWeekTimeComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the master checkbox and the save button only, because insertElements registers it
 * with just those two.
 */
public class ArticleConsumptionInsert extends DefaultDataInsert implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private BorderedInletPanel sendPanel;
    private BorderedInletPanel configPanel;
    private TitledItem<CheckBox> useArticleConsumptionSync;
    private TitledItem<CheckBox> useDailyGenerator;
    private TitledItem<CheckBox> useWeeklyGenerator;
    private TitledItem<CheckBox> useMonthlyGenerator;
    ArticleConsumptionInterfaceExportListTable history;
    private TablePanelAddSaveButton saveButton;
    /**
     * Package-visible so that ArticleConsumptionInsertClosure2x1 can call ended() to match the
     * started() call in buttonPressed.
     */
    final DataExchangeModule module;
    /**
     * Stays null until the background task in loadData has run; insertElements reads its children,
     * so it needs that task to have finished first.
     */
    protected Node<ArticleConsumptionSettingsComplete> settings;
    protected ArticleConsumptionSettingsComplete arisc;
    /**
     * Created with the instance so the history table has a node to bind to as soon as
     * insertElements builds it.
     */
    Node articleConsumptionData = new ViewNode("consumptions");

    public ArticleConsumptionInsert(DataExchangeModule module) {
        super(module);
        this.module = module;
    }

    @Override
    public void insertElements() {
        this.configPanel = new BorderedInletPanel(true);
        this.configPanel.setTitleText(Words.Config);
        this.configPanel.setHasBackground(true);
        this.useArticleConsumptionSync = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(ArticleConsumptionSettingsComplete_.useArticleConsumptionInterface)), Words.EnableArticleConsumption, TitledItem.TitledItemOrientation.EAST);
        // The generator checkboxes get no listener, so only a change of this master box makes
        // buttonPressed re-evaluate their enabled state.
        this.useArticleConsumptionSync.getElement().addButtonListener(this);
        this.useDailyGenerator = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(ArticleConsumptionSettingsComplete_.useDaily)), Words.EnableDaily, TitledItem.TitledItemOrientation.EAST);
        this.useWeeklyGenerator = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(ArticleConsumptionSettingsComplete_.useWeekly)), Words.EnableWeekly, TitledItem.TitledItemOrientation.EAST);
        this.useMonthlyGenerator = new TitledItem<CheckBox>(new CheckBox(this.settings.getChildNamed(ArticleConsumptionSettingsComplete_.useMonthly)), Words.EnableMonthly, TitledItem.TitledItemOrientation.EAST);
        this.history = new ArticleConsumptionInterfaceExportListTable();
        this.history.setNode(this.articleConsumptionData);
        this.sendPanel = new BorderedInletPanel(true);
        this.sendPanel.setTitleText(Words.ExchangeHistory);
        this.sendPanel.setHasBackground(true);
        this.saveButton = new TablePanelAddSaveButton();
        this.saveButton.setText(Words.Save);
        this.saveButton.addButtonListener(this);
        // The outer layout places the config panel, the send panel and any loading animation; each
        // panel lays out its own children.
        setLayout(new Layout());
        this.sendPanel.setLayout(new SendLayout());
        this.configPanel.setLayout(new ConfigLayout());
        this.configPanel.add(this.useArticleConsumptionSync);
        this.configPanel.add(this.useDailyGenerator);
        this.configPanel.add(this.useWeeklyGenerator);
        this.configPanel.add(this.useMonthlyGenerator);
        this.configPanel.add(this.saveButton);
        this.sendPanel.add(this.history);
        add(this.configPanel);
        add(this.sendPanel);
    }

    /**
     * The text is applied only when the animation is created, so a call while one is already shown
     * keeps the old text and only restarts and fades it in.
     */
    private void ensureAnimation(String text) {
        if (this.animation == null) {
            this.animation = new LoadingAnimation();
            this.animation.stateChanged(text);
            // Index 0 puts the animation first in Swing's component order, which paints it above
            // both panels.
            add(this.animation, 0);
        }
        this.animation.start();
        this.animation.fadeIn();
        revalidate();
    }

    @Override
    public void loadData() {
        super.loadData();
        // Runs off the event thread; its result and any failure go to this insert as the
        // RemoteLoader returned by getInvoker.
        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // These calls and the system settings call below are made for what they load;
                // their return values are not kept here.
                StaticEnumServiceManager.getAllTimeDurations();
                ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);
                // A failure while fetching stored settings is passed on to the loader, so no
                // fresh settings object stands in for them.
                arisc = ServiceManagerRegistry.getService(ArticleConsumptionServiceManager.class).getArticleConsumptionSettings().getValue();
                // With nothing stored, a new settings object with the next client id stands in, so
                // later steps always have an object to work on.
                if (arisc == null) {
                    ArticleConsumptionSettingsComplete s = new ArticleConsumptionSettingsComplete();
                    s.setClientOId(ADTO.getNextId());
                    arisc = s;
                }
                // The daily, weekly and monthly timers are each set in their own slot.
                arisc.setDailyTimerSettings(createDailyTimerService());
                arisc.setWeeklyTimerSettings(createWeeklyTimerService());
                arisc.setMonthlyTimerSettings(createMonthlyTimerService());
                // The wrapped node is what the checkboxes edit, so their changes land in arisc.
                settings = INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
                // The result comes back through the invoker, so no node is returned here.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return ArticleConsumptionInsert.this;
            }

            @Override
            public long getID() {
                return 0L;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Each timer factory draws two ids from ADTO.getNextId, one for the settings object and one
     * for its config, and uses fixed values; the monthly one is built on DayOfMonthE.FIRST.
     */
    final TimerServiceSettingsComplete createMonthlyTimerService() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DayOfMonthTimeComplete(DayOfMonthE.FIRST, 1, 50, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Same pattern as the monthly factory, built on DayOfWeekE.MONDAY.
     */
    final TimerServiceSettingsComplete createWeeklyTimerService() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DayOfWeekTimeComplete(DayOfWeekE.MONDAY, 1, 10, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Same pattern, with a daily time config.
     */
    final TimerServiceSettingsComplete createDailyTimerService() {
        TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
        ts.setClientOId(ADTO.getNextId());
        ts.setTimerServiceConfig(new DailyTimeComplete(1, 0, 0));
        ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
        return ts;
    }

    /**
     * Package-visible for ArticleConsumptionInsertClosure2x1; clearing the field makes the next
     * ensureAnimation build a new animation with new text.
     */
    final void hideAnimation() {
        if (this.animation != null) {
            this.animation.fadeOut(true);
            this.animation = null;
        }
        revalidate();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Before insertElements runs, these fields are still null, so only the base class is
        // updated.
        if (this.isInserted) {
            this.useArticleConsumptionSync.setEnabled(isEnabled);
            // For example, setEnabled(true) with the master box unchecked enables the master box,
            // history and save button but leaves the three generator boxes disabled.
            boolean b = isEnabled && this.useArticleConsumptionSync.getElement().isChecked();
            this.useDailyGenerator.setEnabled(b);
            this.useWeeklyGenerator.setEnabled(b);
            this.useMonthlyGenerator.setEnabled(b);
            this.history.setEnabled(isEnabled);
            this.saveButton.setEnabled(isEnabled);
        }
    }

    @Override
    public void kill() {
        // Guards against a second kill, which would otherwise kill the children again or
        // dereference fields already set to null.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (this.isInserted) {
            this.sendPanel.kill();
            this.configPanel.kill();
            this.history.kill();
            this.saveButton.kill();
            this.useArticleConsumptionSync.kill();
            this.useDailyGenerator.kill();
            this.useWeeklyGenerator.kill();
            this.useMonthlyGenerator.kill();
        }
        // The fields are cleared whether or not the insert was ever inserted.
        useDailyGenerator = null;
        useWeeklyGenerator = null;
        useMonthlyGenerator = null;
        this.sendPanel = null;
        this.configPanel = null;
        this.history = null;
        this.saveButton = null;
        this.useArticleConsumptionSync = null;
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
        return Words.ArticleConsumption;
    }

    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Returns an empty size, so the container's own size drives all placement below.
            return new Dimension();
        }

        @Override
        public void layoutContainer(Container parent) {
            // For example, a 830 by 600 parent gives the config panel x 10 and width (830 - 30) /
            // 2 = 400, and the send panel x 420 and width 400, both 580 high; a 100 by 40
            // animation is centred at (365, 280).
            int border = 10;
            if (ArticleConsumptionInsert.this.animation != null) {
                ArticleConsumptionInsert.this.animation.setLocation((int) (parent.getWidth() - ArticleConsumptionInsert.this.animation.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - ArticleConsumptionInsert.this.animation.getPreferredSize().getHeight()) / 2);
                ArticleConsumptionInsert.this.animation.setSize(ArticleConsumptionInsert.this.animation.getPreferredSize());
            }
            if (ArticleConsumptionInsert.this.isInserted) {
                ArticleConsumptionInsert.this.configPanel.setLocation(border, border);
                ArticleConsumptionInsert.this.configPanel.setSize((parent.getWidth() - 3 * border) / 2, parent.getHeight() - 2 * border);
                ArticleConsumptionInsert.this.sendPanel.setLocation(ArticleConsumptionInsert.this.configPanel.getX() + ArticleConsumptionInsert.this.configPanel.getWidth() + border, border);
                ArticleConsumptionInsert.this.sendPanel.setSize(ArticleConsumptionInsert.this.configPanel.getWidth(), parent.getHeight() - 2 * border);
            }
        }
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.saveButton) {
            // The screen is disabled and the animation shown before the save starts, so no second
            // save can be pressed while one is still running.
            setEnabled(false);
            ensureAnimation(Words.SaveData);
            saveConfig();
            // Paired with module.ended(), which the save task's callbacks call on both success and
            // failure.
            this.module.started();
        }
        else {
            // Reapplies the current state so the generator boxes follow the master box that was
            // just toggled.
            setEnabled(isEnabled());
        }
    }

    private List<ScreenValidationObject> validateArticleConsumptionConfig() {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        Node<SystemSettingsComplete> settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class);
        settings.commitThis(SystemSettingsComplete.class);
        return a;
    }

    private void saveConfig() {
        ThreadSafeExecutable run = new ArticleConsumptionInsertClosure2(this);
        ThreadSafeLoader.run(run);
    }

    private class SendLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            ArticleConsumptionInsert.this.sendPanel.layoutTitle(parent);
            int border = 10;
            // For example, a 580 high panel with a 30 high title gives the table y 30 and height
            // 580 - (10 + 30 + 100) = 440, leaving space free below it.
            ArticleConsumptionInsert.this.history.setLocation(0, ArticleConsumptionInsert.this.sendPanel.getTitleHeight());
            ArticleConsumptionInsert.this.history.setSize(parent.getWidth(), ArticleConsumptionInsert.this.sendPanel.getHeight() - (border + ArticleConsumptionInsert.this.sendPanel.getTitleHeight() + 100));
        }

        @Override
        public Dimension preferredLayoutSize(Container arg0) {
            return new Dimension();
        }
    }

    private class ConfigLayout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            ArticleConsumptionInsert.this.configPanel.layoutTitle(parent);
            int border = 10;
            // The master box sits at (10, 10 + title height); the daily box is 20 below it, and
            // the weekly and monthly boxes each follow 10 below the box above, all at preferred
            // size.
            ArticleConsumptionInsert.this.useArticleConsumptionSync.setLocation(border, border + ArticleConsumptionInsert.this.configPanel.getTitleHeight());
            ArticleConsumptionInsert.this.useArticleConsumptionSync.setSize(ArticleConsumptionInsert.this.useArticleConsumptionSync.getPreferredSize());
            ArticleConsumptionInsert.this.useDailyGenerator.setLocation(ArticleConsumptionInsert.this.useArticleConsumptionSync.getX(), ArticleConsumptionInsert.this.useArticleConsumptionSync.getY() + ArticleConsumptionInsert.this.useArticleConsumptionSync.getHeight() + border * 2);
            ArticleConsumptionInsert.this.useDailyGenerator.setSize(ArticleConsumptionInsert.this.useDailyGenerator.getPreferredSize());
            ArticleConsumptionInsert.this.useWeeklyGenerator.setLocation(ArticleConsumptionInsert.this.useArticleConsumptionSync.getX(), ArticleConsumptionInsert.this.useDailyGenerator.getY() + ArticleConsumptionInsert.this.useDailyGenerator.getHeight() + border);
            ArticleConsumptionInsert.this.useWeeklyGenerator.setSize(ArticleConsumptionInsert.this.useWeeklyGenerator.getPreferredSize());
            ArticleConsumptionInsert.this.useMonthlyGenerator.setLocation(ArticleConsumptionInsert.this.useArticleConsumptionSync.getX(), ArticleConsumptionInsert.this.useWeeklyGenerator.getY() + ArticleConsumptionInsert.this.useWeeklyGenerator.getHeight() + border);
            ArticleConsumptionInsert.this.useMonthlyGenerator.setSize(ArticleConsumptionInsert.this.useMonthlyGenerator.getPreferredSize());
            // Centres the button horizontally with its bottom edge 10 above the panel's bottom;
            // for example, an 80 by 25 button in a 400 by 580 panel goes to (160, 545).
            ArticleConsumptionInsert.this.saveButton.setLocation((int) (parent.getWidth() - ArticleConsumptionInsert.this.saveButton.getPreferredSize().getWidth()) / 2, (int) (parent.getHeight() - (border + ArticleConsumptionInsert.this.saveButton.getPreferredSize().getHeight())));
            ArticleConsumptionInsert.this.saveButton.setSize(ArticleConsumptionInsert.this.saveButton.getPreferredSize());
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
    }

}
