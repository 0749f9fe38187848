/*
 * Builds a settings screen for an uptime push service: a config panel with an enable checkbox, two
 * push URL fields and Save and Push buttons, next to a second titled panel that holds no widgets.
 * loadData fetches the stored settings on a background loader, or builds a fresh object, attaches
 * new timer-service settings and wraps it in the settings node. insertElements binds its widgets
 * to children of that node, so it needs loadData's result first. Save commits the node and either
 * starts or stops the timer service depending on the checkbox, while Push asks the service for a
 * single push. Both run off the UI thread and restore the form through loader callbacks that share
 * one loading animation.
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
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.TimerServiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.KumaUptimeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.KumaUptimeSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.timerService.ServiceTypesForTimerService;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

/**
 * Acts as its own button listener, so the checkbox and both buttons all report to buttonPressed.
 */
public class KumaUptimeInsert extends DefaultDataInsert implements ButtonListener {
  

  private static final long serialVersionUID = 1L;
  
  /**
   * Titled exchange history but gets no children; its layout only places the title.
   */
  private BorderedInletPanel sendPanel;
  private BorderedInletPanel configPanel;

  private TitledItem<CheckBox> useKumaUptime;
  
  private TitledItem<TextField> pushingURL1;
  private TitledItem<TextField> pushingURL2;

  private TablePanelAddSaveButton saveButton;
  private TablePanelAddSaveButton pushButton;

  /**
   * Told started() when a save is queued and ended() when the save finishes or fails.
   */
  final DataExchangeModule module;
  /**
   * Built in loadData from arisc; the checkbox and text fields edit its children, and saveConfig
   * commits it back into a DTO.
   */
  protected Node<KumaUptimeSettingsComplete> settings;
  protected KumaUptimeSettingsComplete arisc;

  public KumaUptimeInsert(DataExchangeModule module) {
    super(module);
    this.module = module;
  }

  @Override
  public void insertElements() {
    configPanel = new BorderedInletPanel(true);
    configPanel.setTitleText(Words.Config);
    configPanel.setHasBackground(true);
        
    // The checkbox gets this insert as a listener, so a toggle reaches the final else branch of
    // buttonPressed, which reapplies setEnabled to refresh the URL fields.
    useKumaUptime = new TitledItem<CheckBox>(new CheckBox(settings.getChildNamed(KumaUptimeSettingsComplete_.useKumaUptime)),Words.EnableKumaUptime , TitledItem.TitledItemOrientation.EAST);
    useKumaUptime.getElement().addButtonListener(this);
    
    pushingURL1 = new TitledItem<TextField>(new TextField(settings.getChildNamed(KumaUptimeSettingsComplete_.publishURL1)),Words.PushUrl1, TitledItem.TitledItemOrientation.NORTH);
    pushingURL2 = new TitledItem<TextField>(new TextField(settings.getChildNamed(KumaUptimeSettingsComplete_.publishURL2)),Words.PushUrl2, TitledItem.TitledItemOrientation.NORTH);
    
    sendPanel = new BorderedInletPanel(true);
    sendPanel.setTitleText(Words.ExchangeHistory);
    sendPanel.setHasBackground(true);
        
    saveButton = new TablePanelAddSaveButton();
    saveButton.setText(Words.Save);
    saveButton.addButtonListener(this);

    pushButton = new TablePanelAddSaveButton();
    pushButton.setText(Words.Push);
    pushButton.addButtonListener(this);
        
    // The outer layout places the two panels side by side, and each panel's layout places its own
    // children.
    setLayout(new Layout());
    sendPanel.setLayout(new SendLayout());
    configPanel.setLayout(new ConfigLayout());
    
     configPanel.add(useKumaUptime);
     configPanel.add(pushingURL1);
     configPanel.add(pushingURL2);
    
    configPanel.add(saveButton);
    configPanel.add(pushButton);

    add(configPanel);
    add(sendPanel);
  }

  /**
   * Creates the animation only when none exists and sets its text only then, so a reused animation
   * keeps its earlier text. Adding at index 0 puts it first in the child list, which Swing paints
   * on top.
   */
  private void ensureAnimation(String text) {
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
    ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

      @Override
      public Node<?> loadData() throws Exception {
        // The returned durations are not read here; the call only runs on the loader thread before
        // the settings are fetched.
        StaticEnumServiceManager.getAllTimeDurations();

        arisc = ServiceManagerRegistry.getService(KumaUptimeServiceManager.class).getSettings().getValue();

        // A failed lookup is passed on to the loader; an empty one leaves arisc null and a fresh
        // settings object with a new client id is built, letting the form open with blank values.
        if (arisc == null) {
          KumaUptimeSettingsComplete s = new KumaUptimeSettingsComplete();
          s.setClientOId(ADTO.getNextId());
          arisc = s;
        }

        // Any stored timer settings are replaced by a fresh object with new client ids before the
        // node is built.
        arisc.setTimerServiceSettings(createTimerService());

        settings = INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
        
        ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettings();
        // Returns no node; the loader reports to the insert itself as the invoker.
        return null;
      }

      @Override
      public RemoteLoader getInvoker() {
        return KumaUptimeInsert.this;
      }

      @Override
      public long getID() {
        return 0;
      }
    };
    ThreadSafeLoader.run(run);

  }

  /**
   * Each call makes new objects with fresh client ids for both the settings and their duration,
   * fixed at 2.0 minutes (TimeUnitE.MINUTE, 2.0).
   */
  final TimerServiceSettingsComplete createTimerService() {
    TimerServiceSettingsComplete ts = new TimerServiceSettingsComplete();
    ts.setClientOId(ADTO.getNextId());
    ts.setTimerServiceConfig(new TimeDurationComplete(TimeUnitE.MINUTE, 2.0));
    ts.getTimerServiceConfig().setClientOId(ADTO.getNextId());
    return ts;
  }

  /**
   * Dropping the reference makes the next ensureAnimation build a new animation with the new text.
   * When no animation exists, only revalidate runs, so repeated calls do no harm.
   */
  final void hideAnimation() {
    if (animation != null) {
      animation.fadeOut(true);
      animation = null;
    }
    revalidate();
  }

  /**
   * Children are touched only after insertion, because before that they are null. The URL fields
   * need both the enabled flag and a checked box; for example, enabling with the box unchecked
   * leaves both URLs disabled while the checkbox and buttons are enabled.
   */
  @Override
  public void setEnabled(boolean isEnabled) {
    super.setEnabled(isEnabled);
    if (isInserted) {
    	useKumaUptime.setEnabled(isEnabled);
      boolean b = isEnabled && useKumaUptime.getElement().isChecked();
      pushingURL1.setEnabled(b);
      pushingURL2.setEnabled(b);
      saveButton.setEnabled(isEnabled);
      pushButton.setEnabled(isEnabled);
    }
  }

  /**
   * The isKilled guard makes a second call return at once. Children are killed only if they were
   * inserted, but the fields are cleared in both cases.
   */
  @Override
  public void kill() {
    if (isKilled()) {
      return;
    }
    super.kill();
    if (isInserted) {
      sendPanel.kill();
      configPanel.kill();

      saveButton.kill();
      useKumaUptime.kill();
      pushingURL1.kill();
      pushingURL2.kill();


      pushButton.kill();
    }
    pushingURL1 = null;
    pushingURL2 = null;
    sendPanel = null;
    configPanel = null;
    saveButton = null;
    useKumaUptime = null;
    pushButton = null;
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
    return "Kuma Uptime Interface";
  }

  
  /**
   * Splits the insert into two equal columns with 10 px borders. For a width of 1000, each panel
   * is (1000 - 30) / 2 = 485 wide, the config panel sits at x=10 and the send panel at 10 + 485 +
   * 10 = 505, and both are height - 20 tall.
   */
  private class Layout extends DefaultLayout {

    @Override
    public Dimension preferredLayoutSize(Container parent) {
      return new Dimension();
    }

    @Override
    public void layoutContainer(Container parent) {
      int border = 10;
      // Centres the loading animation at its preferred size whenever one is showing.
      if (animation != null) {
        animation.setLocation((int) (parent.getWidth() - animation.getPreferredSize().getWidth()) / 2,
            (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
        animation.setSize(animation.getPreferredSize());
      }

      if (isInserted) {
        configPanel.setLocation(border, border);
        configPanel.setSize(((parent.getWidth() - (3 * border)) / 2), (parent.getHeight() - (2 * border)));

        sendPanel.setLocation(configPanel.getX() + configPanel.getWidth() + border, border);
        sendPanel.setSize(configPanel.getWidth(), (parent.getHeight() - (2 * border)));
      }
    }
  }



  @Override
  public void buttonPressed(Button source, int x, int y) {

    // saveConfig only queues the work, so module.started() runs right away, before the save
    // finishes. The matching module.ended() comes from the save callbacks.
    if (source == saveButton) {
      setEnabled(false);
      ensureAnimation(Words.SaveData);
      saveConfig();
    	module.started();
    } else if (source == pushButton) {
      // The push callbacks re-enable the form and hide the animation whether the push succeeds or
      // fails; only the dialog differs.
      ThreadSafeExecutable run = new ThreadSafeExecutable() {
        
        @Override
        public Node<?> loadData() throws Exception {
          ServiceManagerRegistry.getService(KumaUptimeServiceManager.class).pushUptime();
          return null;
        }

        @Override
        public RemoteLoader getInvoker() {
          return new RemoteLoader() {

            @Override
            public void remoteObjectLoaded(Node<?> node) {
              setEnabled(true);
              hideAnimation();
              InnerPopupFactory.showMessageDialog("Pushed", KumaUptimeInsert.this);
            }

            @Override
            public void errorOccurred(ClientException exception) {
              setEnabled(true);
              hideAnimation();
              InnerPopupFactory.showErrorDialog(exception, KumaUptimeInsert.this);
            }
          };
        }

        @Override
        public long getID() {
          return 0;
        }
      };
      // The form stays disabled and the animation visible until one of the push callbacks runs.
      setEnabled(false);
      ensureAnimation("Pushing");
      ThreadSafeLoader.run(run);
    } else {
      // Reached by checkbox toggles; reapplying the current enabled state updates the URL fields
      // to match the new check state.
      setEnabled(isEnabled());
    }

  }

  /**
   * Runs the save on the loader and restores the form in either callback, showing the error dialog
   * on failure.
   */
  private void saveConfig() {
    ThreadSafeExecutable run = new ThreadSafeExecutable() {

      @Override
      public Node<?> loadData() throws Exception {
        // Commit writes the edited widget values into the DTO before it is read.
        settings.commit(KumaUptimeSettingsComplete.class);
        KumaUptimeSettingsComplete arisc = settings.getValue();

        // When enabled, a fresh two-minute timer setting is stored through the system settings
        // service. The returned copy is put on the DTO before the settings are updated, and that
        // same copy configures the timer service.
        if (arisc.getUseKumaUptime()) {
          arisc.setTimerServiceSettings(createTimerService());
          TimerServiceSettingsComplete ts = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).setTimerServiceData(arisc.getTimerServiceSettings()).getValue();
          arisc.setTimerServiceSettings(ts);

          arisc = ServiceManagerRegistry.getService(KumaUptimeServiceManager.class).updateSettings(arisc).getValue();
          ServiceManagerRegistry.getService(TimerServiceServiceManager.class).manageAllTimerServiceWithInterval(ServiceTypesForTimerService.KUMA_UPTIME, true, ts, -1L);
        } else {
          ServiceManagerRegistry.getService(TimerServiceServiceManager.class).stopTimerService(ServiceTypesForTimerService.KUMA_UPTIME);
          arisc = ServiceManagerRegistry.getService(KumaUptimeServiceManager.class).updateSettings(arisc).getValue();
          ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
          INodeCreator.getDefaultImpl().getNode4DTO(arisc, false, false);
        }
        return null;
      }

      @Override
      public RemoteLoader getInvoker() {
        return new RemoteLoader() {

          // Both callbacks end the module's busy state and re-enable the form, so a failed save
          // does not leave the screen locked.
          @Override
          public void remoteObjectLoaded(Node<?> node) {
            hideAnimation();
            module.ended();
            setEnabled(true);
          }

          @Override
          public void errorOccurred(ClientException exception) {
            hideAnimation();
            module.ended();
            setEnabled(true);
            InnerPopupFactory.showErrorDialog(exception, KumaUptimeInsert.this);
          }
        };
      }

      @Override
      public long getID() {
        return 0;
      }
    };
    ThreadSafeLoader.run(run);

  }

  
  /**
   * Only the panel title is laid out; the border value is not used.
   */
  private class SendLayout extends DefaultLayout {

    @Override
    public Dimension preferredLayoutSize(Container arg0) {
      return new Dimension();
    }

    @Override
    public void layoutContainer(Container parent) {
      sendPanel.layoutTitle(parent);

      int border = 10;

    }
  }

  /**
   * Stacks the checkbox below the title, then the two URL fields, and pins both buttons to the
   * bottom edge. With a title height of 20, the checkbox starts at y=30, the first URL field
   * starts 20 px below the checkbox, and the second starts 10 px below the first.
   */
  private class ConfigLayout extends DefaultLayout {

    @Override
    public Dimension preferredLayoutSize(Container parent) {
      return new Dimension();
    }

    @Override
    public void layoutContainer(Container parent) {
      configPanel.layoutTitle(parent);

      int border = 10;

      useKumaUptime.setLocation(border, border + configPanel.getTitleHeight());
      useKumaUptime.setSize(useKumaUptime.getPreferredSize());

      pushingURL1.setLocation(useKumaUptime.getX(), useKumaUptime.getY() + useKumaUptime.getHeight() + (border * 2));
      // The URL fields get a fixed width of 400 px and their preferred height.
      pushingURL1.setSize(400, (int) pushingURL1.getPreferredSize().getHeight());

      pushingURL2.setLocation(useKumaUptime.getX(), pushingURL1.getY() + pushingURL1.getHeight() + (border * 1));
      pushingURL2.setSize(400, (int) pushingURL2.getPreferredSize().getHeight());

      saveButton.setLocation(border,
          (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
      saveButton.setSize(saveButton.getPreferredSize());

      // The Push button sits 10 px right of Save and uses Save's preferred height for its y, so
      // both buttons share a bottom edge only when their heights match.
      pushButton.setLocation(saveButton.getX() + saveButton.getWidth() + border,
          (int) (parent.getHeight() - (border + saveButton.getPreferredSize().getHeight())));
      pushButton.setSize(pushButton.getPreferredSize());
    }
  }

}
