/*
 * Builds a panel of filter widgets (combo boxes, check boxes, steppers, date, time and period
 * choosers, and several kinds of search fields) and turns each widget's own change callback into
 * one uniform filterValueChanged(id, value, isReset, source) call on the registered
 * FilterChainListeners. Each add method wraps the widget, usually in a TitledItem with an
 * upper-cased title, appends it to the components list that was handed to the FilterChainLayout,
 * and registers this object as the widget's listener. That same ordered list drives enabling, the
 * keyboard focus cycle, the reset button, look-and-feel updates, and saving or restoring values
 * through FilterChainConfiguration. While data loads, activateDataLoadingAnimation shows an
 * AnimationPanel and disables the widgets; deactivateDataLoadingAnimation fades them back in and,
 * once all are in, passes the call on to an optional next loader. kill tears everything down once,
 * and after it no events are fired.
 */
package ch.selsalia.pegasus.client.gui.utils.filterchain;

import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.enums.DeleteStateE;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.animators.AnimationContainer;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;
import ch.selsalia.pegasus.client.gui.utils.animators.ScheduledFadeIn;
import ch.selsalia.pegasus.client.gui.utils.animators.ScheduledFadeInListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.minicombobox.MiniComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiSelectionPanel;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateTimeChooserListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDayTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodListener;
import ch.selsalia.pegasus.client.gui.utils.focus.CustomFocusCyclePolicy;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainer;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.layout.simple.FilterChainLayout;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepper;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepperListener;
import ch.selsalia.pegasus.client.gui.utils.panels.AnimationPanel;
import ch.selsalia.pegasus.client.gui.utils.panels.BackgroundedContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.HorizontalCombinedView;
import ch.selsalia.pegasus.client.gui.utils.searchbox.ConfigurableSearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Listener;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.StorePositionSearchBoxListener;
import ch.selsalia.pegasus.client.gui.utils.searchfield.NumberSearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextFieldListener;
import ch.selsalia.pegasus.client.laf.LafListener;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.LoadingStateComponent;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeLight;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.store.StorePositionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.SalesPersonComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The many listener interfaces let one object receive the callbacks of every widget kind it adds,
 * as well as the fade, look-and-feel and focus-cycle notifications, and route them all into
 * fireEvent.
 */
public class FilterChain extends BackgroundedContainer implements DocumentListener, ItemListener, ButtonListener,
        AttributeListener, MouseListener, AnimationContainer, LoadingStateComponent, ScheduledFadeInListener, NodeListener,
        NumericStepperListener, LafListener, DateChooserListener, DateTimeChooserListener, SearchTextFieldListener,
        SearchTextField2Listener, TitledPeriodListener, StorePositionSearchBoxListener, MutableFocusContainer,
        MutableFocusContainerListener {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = LoggerFactory.getLogger(FilterChain.class);

    /**
     * Receivers of every filter change; kill clears and then nulls this list, so fireEvent relies
     * on the isKilled check to avoid touching it afterwards.
     */
    private List<FilterChainListener> listeners = new ArrayList<FilterChainListener>();

    /**
     * Top-level filter widgets in the order they were added; that order is the layout order handed
     * to FilterChainLayout, the focus order and the order used for reset and persistence. Entries
     * are mostly TitledItem wrappers, but a TitledPeriodEditor with a default title is stored
     * unwrapped.
     */
    private List<Component> components = new ArrayList<>();

    /**
     * Outer listeners told when this chain's focus cycle changes; final, so kill only clears it.
     */
    private final List<MutableFocusContainerListener> focusCycleListener = new ArrayList<MutableFocusContainerListener>();
    
    /**
     * Present only between activateDataLoadingAnimation and the end of the fade-out; it is
     * inserted as the first child.
     */
    private AnimationPanel animationPanel;

    /**
     * Once set there is no code here that clears it, so every later deactivateDataLoadingAnimation
     * skips the fade-in of the widgets.
     */
    private boolean isErrorMessage;

    /**
     * Created lazily by addResetButton; pressing it resets every widget and fires a single reset
     * event.
     */
    private TextButton resetButton;

    /**
     * Filled by paint with the separator colour; the instance is the one given to the layout in
     * addResetButton, so it stays null when no reset button was added.
     */
    private Rectangle separator;

    /**
     * True from activateDataLoadingAnimation until allFadedIn; paint skips the separator while it
     * is set.
     */
    private boolean isAnimating = false;

    /**
     * Another loader whose deactivateDataLoadingAnimation is called after this chain has fully
     * faded in, which lets several loaders reveal themselves one after another.
     */
    private LoadingStateComponent nextLoader;

    /**
     * Queues Fadable widgets and reports back through removeScheduled and allFadedIn.
     */
    private ScheduledFadeIn scheduledFader;

    private Color defaultSeparatorColor;

    /**
     * When true, fireEvent drops all events; resetElement also sets it briefly to silence a search
     * field's text change.
     */
    private boolean isBlind;

    /**
     * Result of the last createFocusCycle; allFadedIn asks it for the first component to focus.
     */
    private CustomFocusCyclePolicy focusPolicy;

    private final Class<?> usingClazz;

    /**
     * Guards kill against running twice and makes fireEvent and removeScheduled do nothing
     * afterwards.
     */
    private boolean isKilled;

    private boolean isLoading;

    /**
     * The class argument is only stored. The steps run in this order because the layout must be
     * installed before attributeChanged asks it for sizes, and the components list must be handed
     * over before any widget is added.
     */
    public FilterChain(Class<?> clazz) {
        this.usingClazz = clazz;
        this.addMouseListener(this);
        this.setFocusable(true);
        this.scheduledFader = new ScheduledFadeIn();
        this.scheduledFader.addScheduledFadeInListener(this);
        this.setName("filterChain");
        this.setLayout(new FilterChainLayout());
        // The layout gets the very list instance that the add methods append to, rather than a
        // copy made here.
        this.getFilterChainLayout().setComponents(components);
        // The string must match the literal compared in lafAttributeChanged exactly, including its
        // spelling, or fonts, colours and the separator colour stay unset; at this point the
        // components list is still empty, so only the chain's own font, foreground and separator
        // colour are set.
        this.lafAttributeChanged("All attribues changed");
        this.attributeChanged("All attributes changed");
    }

    /**
     * The cast holds only as long as the layout installed by the constructor is still in place;
     * after setLayout with another manager every caller of this method would throw
     * ClassCastException.
     */
    public FilterChainLayout getFilterChainLayout() {
        return (FilterChainLayout) this.getLayout();
    }

    public void setDefaultComboWidth(int w) {
        this.getFilterChainLayout().setDefaultComboBoxWidth(w);
    }

    public void setSearchTextField2Width(int w) {
        this.getFilterChainLayout().setDefaultSearchTextField2Width(w);
    }

    /**
     * Pass null to end the chain of loaders; allFadedIn checks for null before calling it.
     */
    public void setNextLoader(LoadingStateComponent l) {
        this.nextLoader = l;
    }

    /**
     * Marks the load as failed so deactivateDataLoadingAnimation removes the animation without
     * fading the widgets back in.
     */
    public void setErrorMessage() {
        this.isErrorMessage = true;
    }

    public boolean isBlind() {
        return isBlind;
    }

    /**
     * Use this to change widgets programmatically without notifying the FilterChainListeners;
     * remember to set it back to false.
     */
    public void setBlind(boolean isBlind) {
        this.isBlind = isBlind;
    }

    /**
     * Tears down children, timers and listener lists; safe to call more than once because of the
     * isKilled guard.
     */
    @Override
    public void kill() {
        if (this.isKilled) {
            return;
        }
        // Set first so that any widget callback triggered by the teardown below is dropped by
        // fireEvent instead of iterating the list that is about to be nulled.
        this.isKilled = true;
        super.kill();
        this.listeners.clear();
        this.listeners = null;
        if (animationPanel != null) {
            animationPanel.kill();
            animationPanel = null;
        }
        if (this.resetButton != null) {
            this.resetButton.kill();
            this.resetButton = null;
        }
        if (this.separator != null) {
            this.separator = null;
        }
        if (this.nextLoader != null) {
            this.nextLoader = null;
        }
        if (this.scheduledFader != null) {
            this.scheduledFader.kill();
            this.scheduledFader = null;
        }
        // The policy is killed but the field is only nulled at the end, after the components loop.
        if (this.focusPolicy != null) {
            this.focusPolicy.kill();
        }
        
        // Killable children are killed directly; any other child is first detached if it is a
        // TitledPeriodEditor and then handled by reflection.
        for (Component c : components) {
            boolean unable = false;
            if (c instanceof Killable) {
                ((Killable) c).kill();
            } else {
                logger.debug("Found class which is not killable: " + c.getClass().getName());
                // An unwrapped period editor holds this chain as listener on both date nodes, so
                // those links are removed by hand when it cannot be killed.
                if (c instanceof TitledPeriodEditor) {
                    ((TitledPeriodEditor) c).getStartDateChooser().getNode().removeNodeListener(this);
                    ((TitledPeriodEditor) c).getEndDateChooser().getNode().removeNodeListener(this);
                }
                try {
                    // getDeclaredMethod finds only a public-or-not no-argument kill declared on
                    // the exact runtime class, not one inherited from a superclass; a missing,
                    // non-accessible or throwing method lands in the catch and produces the
                    // warning below.
                    Method killM = c.getClass().getDeclaredMethod("kill");
                    killM.invoke(c);
                } catch (SecurityException | InvocationTargetException | IllegalAccessException
                        | IllegalArgumentException | NoSuchMethodException e) {
                    unable = true;
                }
            }
            if (unable) {
                logger.warn("Unable to kill FilterChain Component " + c.getClass().getName());
            }
        }
        // After this the components list is null, so every add method, setEnabled and the other
        // list loops throw NullPointerException if called on a killed chain.
        this.components.clear();
        this.components = null;
        this.defaultSeparatorColor = null;
        // The list is final and cannot be nulled, so only its entries are dropped.
        this.focusCycleListener.clear();

        this.separator = null;
        this.nextLoader = null;
        this.scheduledFader = null;
        this.focusPolicy = null;
    }

    /**
     * The text and the two integer arguments are not read here. The widgets are disabled before
     * the panel is added so no input reaches them while the animation runs.
     */
    @Override
    public void activateDataLoadingAnimation(String t, Integer a, Integer b) {
        animationPanel = new AnimationPanel();
        isAnimating = true;
        this.setEnabled(false);
        // Index 0 puts the panel first in the Swing child order, which is painted on top of the
        // filter widgets.
        this.add(animationPanel, 0);
        animationPanel.fadeIn();
        ((FilterChainLayout) this.getLayout()).setAnimationPanel(animationPanel);
        // Lays the panel out immediately so the fade-in is visible without waiting for another
        // layout pass.
        validate();
    }

    /**
     * Two things happen: the loading panel fades out, and unless an error was flagged each Fadable
     * widget plus the reset button is queued and faded back in. The fader later calls
     * removeScheduled and allFadedIn, which re-enable the widgets and continue with nextLoader.
     */
    @Override
    public void deactivateDataLoadingAnimation() {
        if (animationPanel != null) {
            // The fader is pointed back at this chain so it knows which container to notify when
            // the fade-out ends.
            if (animationPanel.getFader() != null) {
                animationPanel.getFader().setAnimationContainer(this);
                animationPanel.fadeOut(true);
            }
        }
        // With an error flagged the widgets are neither queued nor faded in, and allFadedIn does
        // not run from this path, so the chain stays disabled and nextLoader is not called.
        if (!isErrorMessage) {
            // Only components implementing Fadable are queued; any other component is skipped
            // here.
            for (Component c : components) {
                if (c instanceof Fadable) {
                    scheduledFader.addItem((Fadable) c);
                }
            }
            if (resetButton != null) {
                scheduledFader.addItem(resetButton);
            }
            // Started after every item is queued, so the whole set fades in as one scheduled
            // sequence.
            scheduledFader.startFadeIn();
        }
    }

    /**
     * The button is created once; the separator rectangle is replaced on every call and handed to
     * the layout, which positions it between the filters and the button.
     */
    public void addResetButton() {
        if (resetButton == null) {
            resetButton = new TextButton(Words.Reset);
            this.getFilterChainLayout().setResetButton(resetButton);
        }
        separator = new Rectangle();
        this.getFilterChainLayout().setSeparator(separator);
        resetButton.addButtonListener(this);
        // Starts at progress 0.0 like the filter wrappers, so it is revealed by the scheduled
        // fade-in together with them.
        resetButton.setProgress(0.0f);
        this.add(resetButton);
        this.validate();
    }

    /**
     * Applies the state to every widget and the reset button and then rebuilds the focus cycle,
     * because the set of focusable widgets can depend on their enabled state.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        for (Component com : components) {
            com.setEnabled(isEnabled);
        }

        if (resetButton != null) {
            resetButton.setEnabled(isEnabled);
        }
        this.createFocusCycle();
    }

    /**
     * The separator is drawn after the children so it lies above them, and only after
     * addResetButton has created it.
     */
    public void paint(Graphics g) {
        super.paint(g);
        // Skipped while the loading animation runs so the separator does not show over the
        // animation panel.
        if (separator != null && !isAnimating) {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(defaultSeparatorColor);
            g2.fill(separator);
        }
    }

    /**
     * Uses the layout's current default combo width and listens to the box.
     */
    public void addSelectionComboBox(ComboBox box, String id, String title, Object defaultIndex) {
        this.addSelectionComboBox(box, this.getFilterChainLayout().getDefaultComboBoxWidth(), id, title, defaultIndex);
    }

    /**
     * Same as the full variant with shouldListen set to true.
     */
    public void addSelectionComboBox(ComboBox box, int width, String id, String title, Object defaultIndex) {
        addSelectionComboBox(box, width, id, title, defaultIndex, true);
    }

    public void addSelectionComboBox(ComboBox box, String id, String title, Object defaultIndex, boolean shouldListen) {
        this.addSelectionComboBox(box, this.getFilterChainLayout().getDefaultComboBoxWidth(), id, title, defaultIndex,
                shouldListen);
    }

    /**
     * The box is given its id, name and default selection, then wrapped in a titled item,
     * registered for the layout with a fixed width, and added. The default is what resetElement
     * restores on reset. Passing shouldListen false adds the box without this chain ever firing
     * events for it.
     */
    public void addSelectionComboBox(ComboBox box, int width, String id, String title, Object defaultIndex,
            boolean shouldListen) {
        box.setID(id);
        box.setName(title);
        box.setDefaultIndex(defaultIndex);
        // The box itself is fully shown while the wrapper starts at 0.0, so the wrapper's fade-in
        // controls when the combo appears.
        box.setProgress(1.0f);
        TitledItem<ComboBox> item = new TitledItem<ComboBox>(box, WordsToolkit.toUpperCase(title),
                TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        // Appended to components before the add call so the layout already knows the item when
        // validate runs below.
        this.components.add(item);
        // Per-item width; for example addDeleteFilter passes 100 and addModificationStateComboBox
        // passes 90 instead of the default.
        this.getFilterChainLayout().addWidthConstraint(item, width);
        item.setProgress(0.0f);
        this.add(item);
        if (shouldListen) {
            box.addItemListener(this);
        }
        this.validate();
    }

    /**
     * Unlike a combo box this item gets no width constraint. The focus-cycle listener makes the
     * chain rebuild its focus order when the panel's own focusable parts change.
     */
    public void addMultiSelection(MultiSelectionPanel<?> box, String id, String title) {
        box.setID(id);
        box.setName(title);
        box.setProgress(1.0f);
        TitledItem<MultiSelectionPanel<?>> item = new TitledItem<MultiSelectionPanel<?>>(box,
                WordsToolkit.toUpperCase(title), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        this.add(item);
        box.addFocusCycleChangeListener(this);
        box.addItemListener(this);
        this.validate();
    }

    /**
     * A check box with its title to the right. Its default value is stored so the reset button can
     * restore it, and clicks arrive through buttonPressed.
     */
    public void addCheckBox(String id, String title, boolean selected) {
        TitledItem<CheckBox> box = new TitledItem<CheckBox>(new CheckBox(), WordsToolkit.toUpperCase(title),
                TitledItemOrientation.EAST);
        box.getElement().setName(title);
        box.getElement().setID(id);
        box.getElement().setChecked(selected);
        // The value given here becomes the reset target in resetElement.
        box.getElement().setDefaultValue(selected);
        box.setInnerGap(5);
        box.setTitleFont(this.getFont());
        this.components.add(box);
        box.setProgress(0.0f);
        this.add(box);
        box.getElement().addButtonListener(this);
    }

    /**
     * Variant showing a title above and an inner label beside the box; the id goes on the inner
     * CheckBox, because buttonPressed reports the CheckBox that was clicked and persistence walks
     * the combined view's inner components.
     */
    public void addCheckBox(String id, String title, String innerTitle, boolean selected) {
        HorizontalCombinedView combined = new HorizontalCombinedView(new CheckBox(), new TextLabel(innerTitle));
        TitledItem<HorizontalCombinedView> box = new TitledItem<HorizontalCombinedView>(combined, WordsToolkit
                .toUpperCase(title), TitledItemOrientation.NORTH);
        box.getElement().setName(title);
        ((CheckBox) box.getElement().getInnerComponent(0)).setID(id);
        combined.setFixComp(0);
        combined.setHorizontalBorder(5);
        box.setInnerGap(-2);
        box.setTitleFont(this.getFont());
        this.components.add(box);
        box.setProgress(0.0f);
        this.add(box);
        ((CheckBox) box.getElement().getInnerComponent(0)).addButtonListener(this);
    }

    /**
     * The stepper's default is set before its input value, so both start equal and a later reset
     * returns to exactly this number.
     */
    public void addNumericStepper(String id, String title, Integer minValue, Integer maxValue, Integer defaultValue) {
        TitledItem<NumericStepper> stepper = new TitledItem<NumericStepper>(new NumericStepper(3),
                WordsToolkit.toUpperCase(title), TitledItemOrientation.NORTH);
        stepper.getElement().setMinValue(minValue);
        stepper.getElement().setMaxValue(maxValue);
        stepper.getElement().setcId(id);
        stepper.getElement().setDefaultV(defaultValue);
        stepper.setProgress(0.0f);
        stepper.getElement().setInputNr(defaultValue);
        stepper.getElement().addNumericStepperListener(this);
        stepper.setTitleFont(this.getFont());
        stepper.setInnerGap(-2);
        this.components.add(stepper);
        this.add(stepper);
        this.validate();
    }

    /**
     * startDate must not be null because its getTime is read. The chooser is backed by its own
     * node named startDate; this chain listens to the chooser, not to that node, so changes arrive
     * through dateChanged.
     */
    public UIStateLoadable addDateSelection(String id, String title, Date startDate) {
        ViewNode sD = new ViewNode("startDate");
        sD.setValue(startDate, 0l);

        DateChooser dateChooser = new DateChooser(sD);
        dateChooser.setCId(id);
        // A separate Date instance is kept as default, so later changes to the caller's object do
        // not alter what reset restores.
        dateChooser.setDefaultDate(new Date(startDate.getTime()));

        TitledItem<DateChooser> chooser = new TitledItem<DateChooser>(dateChooser, WordsToolkit.toUpperCase(title),
                TitledItemOrientation.NORTH);
        chooser.setInnerGap(-4);
        chooser.getElement().addDateChooserListener(this);
        this.components.add(chooser);
        chooser.setProgress(0.0f);
        this.add(chooser);
        this.validate();
        // Returned as UIStateLoadable so the caller can restore it directly.
        return chooser.getElement();
    }

    /**
     * date must not be null. The timestamp is wrapped in a node from the default INodeCreator and
     * edits arrive through dateTimeChanged. Unlike the simple date chooser, no default is stored,
     * so the reset button leaves this widget as it is.
     */
    public DateTimeChooser addDateTimeSelection(String id, String title, Date date) {

        Timestamp ts = new Timestamp(date.getTime());
        Node<Timestamp> node = INodeCreator.getDefaultImpl().getNode4DTO(ts, false, false);

        DateTimeChooser dateTimeChooser = new DateTimeChooser(node);
        TitledItem<DateTimeChooser> chooser = new TitledItem<DateTimeChooser>(dateTimeChooser,
                WordsToolkit.toUpperCase(title), TitledItemOrientation.NORTH);
        chooser.setInnerGap(-4);
        dateTimeChooser.setCId(id);
        chooser.getElement().addDateTimeChooserListener(this);
        this.components.add(chooser);
        chooser.setProgress(0.0f);
        this.add(chooser);
        this.validate();
        return chooser.getElement();
    }

    public void addDeleteFilter(String filterDelete) {
        ComboBox box = ComboBoxFactory.getDeletedComboBox(true);
        addSelectionComboBox(box, 100, filterDelete, Words.DeletedState, DeleteStateE.NOT_DELETED, true);
    }

    /**
     * The two nodes are named startTime and endTime because valueChanged dispatches on exactly
     * these names; this chain listens on both nodes, and getDayTimeSelection4Node maps a changed
     * node back to this chooser, which here is found inside its TitledItem.
     */
    public TitledDayTimePeriodChooser addTimePeriodSelection(String id, String title, Time startTime, Time endTime) {
        Node sD = new Node();
        sD.setName("startTime");
        sD.setValue(startTime, 0l);

        Node eD = new Node();
        eD.setName("endTime");
        eD.setValue(endTime, 0l);
        TitledItem<TitledDayTimePeriodChooser> edit = new TitledItem<TitledDayTimePeriodChooser>(
                new TitledDayTimePeriodChooser(sD, eD, "", WordsToolkit.toUpperCase(title), false),
                WordsToolkit.toUpperCase(title), TitledItemOrientation.NORTH);
        edit.getElement().setId(id);
        sD.addNodeListener(this);
        eD.addNodeListener(this);
        edit.setTitleFont(this.getFont());
        edit.setInnerGap(-2);
        this.components.add(edit);
        edit.setProgress(0.0f);
        this.add(edit);
        this.validate();
        return edit.getElement();
    }

    /**
     * Both nodes are named startDate and endDate and observed by this chain, so a change of either
     * fires an event carrying the whole editor. With useDefaultTitle the editor supplies its own
     * start and end titles and is stored unwrapped, and title is not used; otherwise it is wrapped
     * in a TitledItem under title. Either way the editor itself is returned.
     */
    public TitledPeriodEditor addPeriodSelection(String id, java.util.Date startDate, java.util.Date endDate,
            String title, boolean useDefaultTitle) {
        ViewNode sD = new ViewNode("startDate");
        sD.setValue(startDate, 0l);

        ViewNode eD = new ViewNode("endDate");
        eD.setValue(endDate, 0l);
        sD.addNodeListener(this);
        eD.addNodeListener(this);
        Component edit = null;
        // This branch is why other loops check for TitledPeriodEditor both directly in components
        // and inside a TitledItem.
        if (useDefaultTitle) {
            edit = new TitledPeriodEditor(sD, eD, useDefaultTitle, null);
            ((TitledPeriodEditor) edit).setFilterChain(true);
            ((TitledPeriodEditor) edit).setId(id);
            ((TitledPeriodEditor) edit).setTitleFont(this.getFont());
            ((TitledPeriodEditor) edit).setTitleText(WordsToolkit.toUpperCase(Words.PeriodStart), WordsToolkit.toUpperCase(Words.PeriodTo));
            ((TitledPeriodEditor) edit).getStartDateTitledItem().setInnerGap(-2);
            ((TitledPeriodEditor) edit).getEndDateTitledItem().setInnerGap(-2);
            ((TitledPeriodEditor) edit).setProgress(0.0f);
            ((TitledPeriodEditor) edit).addTitledPeriodListener(this);
            ((TitledPeriodEditor) edit).addFocusCycleChangeListener(this);
        } else {
            // In this branch the period titles inside the editor are turned off and the outer
            // TitledItem shows title instead.
            edit = new TitledItem<TitledPeriodEditor>(new TitledPeriodEditor(sD, eD, false, null),
                    WordsToolkit.toUpperCase(title), TitledItemOrientation.NORTH);
            ((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).setFilterChain(true);
            ((TitledItem<?>) edit).setTitleFont(this.getFont());
            ((TitledItem<?>) edit).setInnerGap(-4);
            ((TitledItem<?>) edit).setProgress(0.0f);
            ((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).setId(id);
            ((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).addTitledPeriodListener(this);
            ((TitledPeriodEditor) ((TitledItem<?>) edit).getElement()).addFocusCycleChangeListener(this);

        }
        this.components.add(edit);
        this.add(edit);
        this.validate();
        // The stored component differs by branch, so the return has to unwrap the TitledItem in
        // the second case.
        if (useDefaultTitle) {
            return (TitledPeriodEditor) edit;
        } else {
            return (TitledPeriodEditor) ((TitledItem<?>) edit).getElement();
        }
    }

    /**
     * A combined store and store-position box; its selections arrive through selectionChanged,
     * which fires under the store box's id. Both the inner id and the id are set to the same
     * value.
     */
    public void addStore_StorePositionSearchField(String id) {
        StorePositionSearchBox s = new StorePositionSearchBox(true, null);
        s.setNode(new DTOProxyNode());
        s.setInnerId(id);
        s.setID(id);
        s.setName("STORE POSITION");

        TitledItem<StorePositionSearchBox> item = new TitledItem<StorePositionSearchBox>(s,
                WordsToolkit.toUpperCase(Words.StorePosition), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        s.addSearchListener(this);
        this.components.add(item);
        item.setProgress(0.0f);
        this.add(item);
        this.validate();
    }

    /**
     * A plain search field reported through Swing document events, so every insert, removal or
     * attribute change of its text fires an event with the full current text.
     */
    public void addSearchField(String id, String title, String defaultText) {
        SearchTextField searchField = new SearchTextField();
        searchField.setID(id);
        searchField.setName(title);
        searchField.setDefaultText(defaultText);
        searchField.addDocumentListener(this);

        TitledItem<SearchTextField> item = new TitledItem<SearchTextField>(searchField, WordsToolkit.toUpperCase(title),
                TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        this.add(item);
        this.validate();
    }

    /**
     * Reported through textChanged rather than document events; the mini combo box is attached to
     * the field, and text is upper-cased.
     */
    public void addConfigurableSearchField(String id, String title, String defaultText, MiniComboBox combo) {
        ConfigurableSearchTextField configSearchField = new ConfigurableSearchTextField();
        configSearchField.setUseUpperCase(true);
        configSearchField.setMiniComboBox(combo);
        configSearchField.setID(id);
        configSearchField.setName(title);
        configSearchField.setDefaultText(defaultText);
        configSearchField.addSearchTextFieldListener(this);
        TitledItem<ConfigurableSearchTextField> item = new TitledItem<ConfigurableSearchTextField>(
                configSearchField, WordsToolkit.toUpperCase(title), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        this.add(item);
        this.validate();
    }

    /**
     * Same wiring as addConfigurableSearchField but with a number field and no mini combo; the
     * variable is typed as SearchTextField so the shared lookup in searchFieldValueChanged finds
     * it.
     */
    public void addNumberSearchField(String id, String title, String defaultText) {
        SearchTextField searchField = new NumberSearchTextField();
        searchField.setID(id);
        searchField.setName(title);
        searchField.setDefaultText(defaultText);
        searchField.addSearchTextFieldListener(this);

        TitledItem<SearchTextField> item = new TitledItem<SearchTextField>(searchField, WordsToolkit.toUpperCase(title),
                TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        this.add(item);
        this.validate();
    }

    /**
     * Each of the SearchTextField2 methods below follows one pattern: a factory field bound to a
     * fresh DTOProxyNode, flagged for filter-chain use, wrapped under a translated title, and
     * reported through newValueSelected with the node's current value.
     */
    public void addCustomerSearchField(String id) {
        SearchTextField2<CustomerLight> searchField = SearchTextField2Factory.getCustomerSearchField(true,
                new DTOProxyNode());
        searchField.setID(id);
        searchField.setIsFilterChain(true);
        searchField.setName("Customer");

        TitledItem<SearchTextField2<CustomerLight>> item = new TitledItem<SearchTextField2<CustomerLight>>(
                searchField, WordsToolkit.toUpperCase(Words.Customer), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();
    }

    public void addRestaurantSearchField(String id) {
        SearchTextField2<RestaurantComplete> searchField = SearchTextField2Factory.getRestaurantSearch(true,
                new DTOProxyNode());
        searchField.setID(id);
        searchField.setIsFilterChain(true);
        searchField.setName("Restaurant");

        TitledItem<SearchTextField2<RestaurantComplete>> item = new TitledItem<SearchTextField2<RestaurantComplete>>(
                searchField, WordsToolkit.toUpperCase(Words.Restaurant), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();
    }

    public void addSalesPersonSearchField(String id) {
        SearchTextField2<SalesPersonComplete> searchField = SearchTextField2Factory.getSalesPersonSearchField(true,
                new DTOProxyNode());
        searchField.setID(id);
        searchField.setIsFilterChain(true);
        searchField.setName("Sales Person");

        TitledItem<SearchTextField2<SalesPersonComplete>> item = new TitledItem<SearchTextField2<SalesPersonComplete>>(
                searchField, WordsToolkit.toUpperCase(Words.SalesPerson), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();

    }

    public void addAirportSearchField(String id) {
        SearchTextField2<AirportComplete> searchField = SearchTextField2Factory.getAirportSearchField(true,
                new DTOProxyNode());
        searchField.setID(id);
        searchField.setIsFilterChain(true);
        searchField.setName("Airport");

        TitledItem<SearchTextField2<AirportComplete>> item = new TitledItem<SearchTextField2<AirportComplete>>(
                searchField, WordsToolkit.toUpperCase(Words.DeliveryAirport), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();
    }

    public void addStowingListTemplateField(String id) {
        SearchTextField2<StowingListTemplateLight> searchField = SearchTextField2Factory.getStowingTemplateSearchField(
                true, new DTOProxyNode());
        searchField.setID(id);
        searchField.setIsFilterChain(true);
        searchField.setName("StowingList");

        TitledItem<SearchTextField2<StowingListTemplateLight>> item = new TitledItem<SearchTextField2<StowingListTemplateLight>>(
                searchField, WordsToolkit.toUpperCase(Words.StowingList), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();
    }

    public void addArticleSearchField(String id) {
        SearchTextField2<BasicArticleLight> searchField = SearchTextField2Factory.getBasicArticleSearchField(true,
                new DTOProxyNode());
        searchField.setID(id);
        searchField.setIsFilterChain(true);
        searchField.setName("Article");

        TitledItem<SearchTextField2<BasicArticleLight>> item = new TitledItem<SearchTextField2<BasicArticleLight>>(
                searchField, WordsToolkit.toUpperCase(Words.Article), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();
    }

    public void addSupplierSearchField(String id) {
        SearchTextField2<SupplierLight> searchField = SearchTextField2Factory.getSupplierSearchField(true,
                new DTOProxyNode());
        searchField.setIsFilterChain(true);
        searchField.setID(id);
        searchField.setName("Supplier");

        TitledItem<SearchTextField2<SupplierLight>> item = new TitledItem<SearchTextField2<SupplierLight>>(
                searchField, WordsToolkit.toUpperCase(Words.Supplier), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);
        this.validate();
    }

    public void addStoreSearchField(String id) {
        SearchTextField2<StoreLight> searchField = SearchTextField2Factory.getStoreSearchField(true, new DTOProxyNode());
        searchField.setIsFilterChain(true);
        searchField.setID(id);
        searchField.setName("Store");

        TitledItem<SearchTextField2<StoreLight>> item = new TitledItem<SearchTextField2<StoreLight>>(searchField,
                WordsToolkit.toUpperCase(Words.Store), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);

        this.validate();
    }

    public void addStorePositionSearchField(String id) {
        SearchTextField2<StorePositionLight> searchField = SearchTextField2Factory.getStorePositionSearchField(true,
                new DTOProxyNode());
        searchField.setIsFilterChain(true);
        searchField.setID(id);
        searchField.setName("StorePosition");

        TitledItem<SearchTextField2<StorePositionLight>> item = new TitledItem<SearchTextField2<StorePositionLight>>(
                searchField, WordsToolkit.toUpperCase(Words.StorePosition), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);

        this.validate();
    }

    /**
     * Unlike its siblings this returns the field so the caller can configure it further.
     */
    public SearchTextField2<ArticleChargeLight> addChargeSearchField(String id) {
        SearchTextField2<ArticleChargeLight> searchField = SearchTextField2Factory.getArticleChargeSearchField(true,
                new DTOProxyNode());
        searchField.setIsFilterChain(true);
        searchField.setID(id);
        searchField.setName("Charge");

        TitledItem<SearchTextField2<ArticleChargeLight>> item = new TitledItem<SearchTextField2<ArticleChargeLight>>(
                searchField, WordsToolkit.toUpperCase(Words.Charge), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);

        this.validate();
        return searchField;

    }

    public void addCustomsDocumentSearchField(String id) {
        SearchTextField2<CustomsDocumentTypeComplete> searchField = SearchTextField2Factory
                .getCustomsDocumentTypeSearchField(true, new DTOProxyNode());
        searchField.setIsFilterChain(true);
        searchField.setID(id);
        searchField.setName("CustomsDocumentType");

        TitledItem<SearchTextField2<CustomsDocumentTypeComplete>> item = new TitledItem<SearchTextField2<CustomsDocumentTypeComplete>>(
                searchField, WordsToolkit.toUpperCase(Words.CustomsDocumentType), TitledItemOrientation.NORTH);
        item.setInnerGap(-2);
        item.setTitleFont(this.getFont());
        this.components.add(item);
        item.setProgress(0.0f);
        searchField.addSearchTextFieldListener(this);
        this.add(item);

        this.validate();
    }

    /**
     * Listeners are called in the order they were added.
     */
    public void addFilterChainListener(FilterChainListener listener) {
        this.listeners.add(listener);
    }

    public void removeFilterChainListener(FilterChainListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Central exit for all widget changes; name is normally the widget id, and the reset button
     * passes null for name and value with isReset true.
     */
    private void fireEvent(Object name, Object value, boolean isReset, Component source) {
        // Both flags are checked before the list is touched, which matters because kill nulls the
        // list.
        if (!isBlind && !this.isKilled) {
            for (FilterChainListener listener : this.listeners) {
                listener.filterValueChanged(name, value, isReset, source);
            }
        }
    }

    /**
     * Maps a document back to its field by identity, because the event only carries the document.
     * The first matching field fires and the scan stops; a document that belongs to no field here
     * fires nothing.
     */
    private void searchFieldValueChanged(DocumentEvent e) {
        for (Component comp : this.components) {
            if (comp instanceof TitledItem<?>) {
                if (((TitledItem<?>) comp).getElement() instanceof ConfigurableSearchTextField) {
                    ConfigurableSearchTextField sf = (ConfigurableSearchTextField) ((TitledItem<?>) comp).getElement();
                    if (sf.getDocument() == e.getDocument()) {
                        fireEvent(sf.getID(), sf.getText(), false, sf);
                        return;
                    }
                }
            }
            if (comp instanceof TitledItem<?>) {
                if (((TitledItem<?>) comp).getElement() instanceof SearchTextField) {
                    SearchTextField sf = (SearchTextField) ((TitledItem<?>) comp).getElement();
                    if (sf.getDocument() == e.getDocument()) {
                        fireEvent(sf.getID(), sf.getText(), false, sf);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Same lookup as above, but matched by field identity for fields that report through
     * SearchTextFieldListener.
     */
    private void searchFieldValueChanged(SearchTextField source) {
        for (Component comp : this.components) {
            if (comp instanceof TitledItem<?>) {
                if (((TitledItem<?>) comp).getElement() instanceof ConfigurableSearchTextField) {
                    ConfigurableSearchTextField sf = (ConfigurableSearchTextField) ((TitledItem<?>) comp).getElement();
                    if (sf == source) {
                        fireEvent(sf.getID(), sf.getText(), false, sf);
                        return;
                    }
                }
            }
            if (comp instanceof TitledItem<?>) {
                if (((TitledItem<?>) comp).getElement() instanceof SearchTextField) {
                    SearchTextField sf = (SearchTextField) ((TitledItem<?>) comp).getElement();
                    if (sf == source) {
                        fireEvent(sf.getID(), sf.getText(), false, sf);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void textChanged(String nText, SearchTextField source) {
        searchFieldValueChanged(source);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        searchFieldValueChanged(e);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        searchFieldValueChanged(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        searchFieldValueChanged(e);
    }

    /**
     * Only the whole-set notification is handled; any other attribute name is ignored here. The
     * chain's own font and foreground are read from LafLoader first, then copied to every child so
     * all titles and items look alike.
     */
    @Override
    public void lafAttributeChanged(String att) {
        if ("All attribues changed".equals(att)) {
            this.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "filter_chain_inner_title_foreground")));
            this.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"),
                    LafLoader.getLafLoader().getAttribute("filter_chain_inner_title_font_size"), LafLoader
                            .getLafLoader().getAttribute("filter_chain_inner_title_font_type")));

            // TitledItem children get both fonts and colours, while an unwrapped period editor
            // only receives the title font.
            for (Component c : this.components) {
                if (c instanceof TitledItem<?>) {
                    TitledItem<?> item = (TitledItem<?>) c;
                    item.setTitleFont(this.getFont());
                    item.setItemFont(this.getFont());
                    item.setTitleForeground(this.getForeground());
                    item.setItemForeground(this.getForeground());
                } else if (c instanceof TitledPeriodEditor) {
                    ((TitledPeriodEditor) c).setTitleFont(this.getFont());
                }
            }
            // Read here and used by paint for the separator rectangle.
            this.defaultSeparatorColor = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                    "filter_chain_separator_color"));
            this.validate();
        }
    }

    /**
     * Reloads layout gaps and default widths from AttributeLoader on the whole-set notification
     * only. Later calls override any width set earlier through the override methods.
     */
    @Override
    public void attributeChanged(String attributeName) {
        if ("All attributes changed".equals(attributeName)) {
            this.getFilterChainLayout().setHorizontalComponentsGap(
                    AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "filter_chain_horizontal_component_gap")));
            this.getFilterChainLayout().setDefaultSearchBoxWidth(
                    AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "filter_chain_searchbox_width")));
            this.getFilterChainLayout().setDefaultComboBoxWidth(
                    AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "filter_chain_combobox_width")));
            this.getFilterChainLayout().setDefaultResetButtonWidth(
                    AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "filter_chain_resetbutton_width")));
            this.getFilterChainLayout().setDefaultSeparatorWidth(
                    AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "filter_chain_separator_width")));
            this.getFilterChainLayout().setDefaultSeparatorY(
                    AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
                            "filter_chain_separator_y")));
            this.validate();
        }
    }

    /**
     * Overrides the width read from the attributes until the next whole-set attributeChanged.
     */
    public void overrideDefaultSearchBoxWidth(int w) {
        this.getFilterChainLayout().setDefaultSearchBoxWidth(w);
    }

    public void overrideDefaultComboBoxWidth(int w) {
        this.getFilterChainLayout().setDefaultComboBoxWidth(w);
    }
    
    public void overrideDefaultSearchField2Width(int w) {
        this.getFilterChainLayout().setDefaultSearchTextField2Width(w);
    }

    /**
     * Only SELECTED events fire, so the matching DESELECTED event of a selection change does not
     * produce a second notification. The value depends on the source: a ComboBox sends its
     * selected item, a MultiSelectionComboBox its selected objects array and a MultiSelectionPanel
     * the single item of the event.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getSource() instanceof ComboBox) {
                ComboBox box = (ComboBox) e.getSource();
                fireEvent(box.getID(), box.getSelectedItem(), false, box);
            } else if (e.getSource() instanceof MultiSelectionComboBox) {
                MultiSelectionComboBox box = (MultiSelectionComboBox) e.getSource();
                fireEvent(box.getID(), box.getSelectedObjects(), false, box);
            } else if (e.getSource() instanceof MultiSelectionPanel<?>) {
                MultiSelectionPanel<?> box = (MultiSelectionPanel<?>) e.getSource();
                fireEvent(box.getID(), e.getItem(), false, box);
            }

        }
    }

    /**
     * The reset button restores every widget to its default silently, then sends one reset event
     * with null name and value, so listeners must reread all filters rather than a single one. Any
     * other CheckBox sends its id and new checked state.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.resetButton) {
            for (Component comp : components) {
                if (comp instanceof TitledItem<?>) {
                    resetElement((TitledItem<?>) comp);
                } else if (comp instanceof TitledPeriodEditor) {
                    resetElement((TitledPeriodEditor) comp);
                }
            }
            fireEvent(null, null, true, source);
        } else if (source instanceof CheckBox) {
            fireEvent(((CheckBox) source).getID(), ((CheckBox) source).isChecked(), false, source);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Clicking the empty area of the chain moves keyboard focus to it, which works because the
        // constructor made it focusable.
        this.requestFocusInWindow();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * The argument is not used; it is also called with null from allFadedIn. After kill only the
     * panel is killed and the widgets stay disabled.
     */
    @Override
    public void removeScheduled(Fadable comp) {
        if (animationPanel != null) {
            animationPanel.kill();
        }
        if (!this.isKilled) {
            this.setEnabled(true);
        }
    }

    /**
     * Runs once the scheduled fade-in has finished. The order matters: the separator is drawn
     * again, the first widget in the focus cycle gets focus, the widgets are enabled, and only
     * then does the next loader start its own reveal.
     */
    @Override
    public void allFadedIn() {
        isAnimating = false;
        if (focusPolicy != null) {
            // May return null, for example when no widget supplied focus components.
            Component c = focusPolicy.getFirstComponent(null);
            if (c != null) {
                c.requestFocusInWindow();
            }
        }
        removeScheduled(null);
        if (nextLoader != null) {
            nextLoader.deactivateDataLoadingAnimation();
        }
    }

    /**
     * Shows every queued widget at once; throws NullPointerException after kill because the fader
     * is nulled.
     */
    public void stopAnimationImmediately() {
        scheduledFader.insertAllImmediately();
    }

    @Override
    public void childAdded(Node<?> source, Node<?> child) {
    }

    @Override
    public void childRemoved(Node<?> source, Node<?> child) {
    }

    /**
     * Dispatches by node name, so these strings must match the names given in addPeriodSelection
     * and addTimePeriodSelection. Each branch sends the whole editor as value, so listeners read
     * start and end from it. A node not owned by any editor in components fires nothing.
     */
    @Override
    public void valueChanged(Node<?> node) {
        if (node.getName().equals("startDate")) {
            TitledPeriodEditor t = getPeriodSelector4Node(node);
            if (t != null) {
                fireEvent(t.getId(), t, false, t);
            }
        } else if (node.getName().equals("endDate")) {
            TitledPeriodEditor t = getPeriodSelector4Node(node);
            if (t != null) {
                fireEvent(t.getId(), t, false, t);
            }
        } else if (node.getName().equals("startTime")) {
            TitledDayTimePeriodChooser t = getDayTimeSelection4Node(node);
            if (t != null) {
                fireEvent(t.getId(), t, false, t);
            }
        } else if (node.getName().equals("endTime")) {
            TitledDayTimePeriodChooser t = getDayTimeSelection4Node(node);
            if (t != null) {
                fireEvent(t.getId(), t, false, t);
            }
        }

    }

    /**
     * Unchecks the period editor and moves both dates back to the default search period from
     * FilterChainConfiguration; this chain stays registered on both nodes during the reset.
     */
    private void resetElement(TitledPeriodEditor comp) {
        comp.setCheckBoxChecked(false);
        PeriodComplete p = FilterChainConfiguration.getDefaultSearchPeriod();
        comp.getStartDateChooser().getNode().setValue(p.getStartDate(), 0l);
        comp.getEndDateChooser().getNode().setValue(p.getEndDate(), 0l);
    }

    /**
     * Each widget type has its listener removed before the default is applied and added back
     * afterwards, so the reset does not fire per widget; the single reset event comes from
     * buttonPressed. A CheckBox is set without this detaching.
     */
    private void resetElement(TitledItem<?> comp) {
        if (comp.getElement() instanceof SearchTextField) {
            ((SearchTextField) comp.getElement()).getDocument().removeDocumentListener(this);
            // The document listener is already removed, and the blind flag also covers a
            // textChanged notification that setText might trigger; the previous value is restored
            // rather than forced to false.
            boolean wasBlind = this.isBlind;
            this.isBlind = true;
            ((SearchTextField) comp.getElement()).setText(((SearchTextField) comp.getElement()).getDefaultText());
            this.isBlind = wasBlind;
            ((SearchTextField) comp.getElement()).getDocument().addDocumentListener(this);
        }
        if (comp.getElement() instanceof ComboBox) {
            ((ComboBox) comp.getElement()).removeItemListener(this);
            ((ComboBox) comp.getElement()).setSelectedItem(((ComboBox) comp.getElement()).getDefaultObject());
            ((ComboBox) comp.getElement()).addItemListener(this);
        }
        if (comp.getElement() instanceof NumericStepper) {
            ((NumericStepper) comp.getElement()).removeNumericStepperListener(this);
            ((NumericStepper) comp.getElement()).setInputNr(((NumericStepper) comp.getElement()).getDefaultV());
            ((NumericStepper) comp.getElement()).addNumericStepperListener(this);
        }
        if (comp.getElement() instanceof DateChooser) {
            ((DateChooser) comp.getElement()).removeDateChooserListener(this);
            ((DateChooser) comp.getElement()).setSelectedDate(((DateChooser) comp.getElement()).getDefaultDate());
            ((DateChooser) comp.getElement()).addDateChooserListener(this);
        }
        if (comp.getElement() instanceof SearchTextField2) {
            ((SearchTextField2<?>) comp.getElement()).removeSearchTextFieldListener(this);
            // A field bound to a node is cleared through its node value, one without a node
            // through its text.
            if (((SearchTextField2<?>) comp.getElement()).getNode() != null) {
                ((SearchTextField2<?>) comp.getElement()).getNode().setValue(null, 0L);
            } else {
                ((SearchTextField2<?>) comp.getElement()).resetText();
            }
            ((SearchTextField2<?>) comp.getElement()).addSearchTextFieldListener(this);
        }
        if (comp.getElement() instanceof CheckBox) {
            ((CheckBox) comp.getElement()).setChecked(((CheckBox) comp.getElement()).getDefaultValue());
        }
    }

    /**
     * Returns the first editor, direct or wrapped in a TitledItem, whose start or end node is the
     * given node by identity, or null if none matches.
     */
    @SuppressWarnings("rawtypes")
    private TitledPeriodEditor getPeriodSelector4Node(Node node) {
        for (Component c : components) {
            if (c instanceof TitledPeriodEditor) {
                TitledPeriodEditor p = (TitledPeriodEditor) c;
                if (p.getStartDateChooser().getNode() == node) {
                    return p;
                } else if (p.getEndDateChooser().getNode() == node) {
                    return p;
                }
            } else if (c instanceof TitledItem<?>) {
                if (((TitledItem<?>) c).getElement() instanceof TitledPeriodEditor) {
                    TitledPeriodEditor p = (TitledPeriodEditor) ((TitledItem<?>) c).getElement();
                    if (p.getStartDateChooser().getNode() == node) {
                        return p;
                    } else if (p.getEndDateChooser().getNode() == node) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as getPeriodSelector4Node, for day-time choosers and their start and end time
     * nodes.
     */
    @SuppressWarnings("rawtypes")
    private TitledDayTimePeriodChooser getDayTimeSelection4Node(Node node) {
        for (Component c : components) {
            if (c instanceof TitledDayTimePeriodChooser) {
                TitledDayTimePeriodChooser p = (TitledDayTimePeriodChooser) c;
                if (p.getTimeStartNode() == node) {
                    return p;
                } else if (p.getTimeEndNode() == node) {
                    return p;
                }
            } else if (c instanceof TitledItem<?>) {
                if (((TitledItem<?>) c).getElement() instanceof TitledDayTimePeriodChooser) {
                    TitledDayTimePeriodChooser p = (TitledDayTimePeriodChooser) ((TitledItem<?>) c).getElement();
                    if (p.getTimeStartNode() == node) {
                        return p;
                    } else if (p.getTimeEndNode() == node) {
                        return p;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sends the stepper's id and its current input value.
     */
    @Override
    public void valueChanged(NumericStepper source) {
        fireEvent(source.getcId(), source.getInputNr(), false, source);
    }

    @Override
    public void childrenAdded(Node<?> source, Node<?>... nodes) {
    }

    /**
     * Sends the chooser id with the newly selected date as value.
     */
    @Override
    public void dateChanged(DateChooser source, java.util.Date selectedDate) {
        fireEvent(source.getCId(), selectedDate, false, source);
    }

    @Override
    public void dateTimeChanged(DateTimeChooser source, Timestamp timestamp) {
        fireEvent(source.getCId(), timestamp, false, source);
    }

    /**
     * The value comes from the field's node, not from n.
     */
    @Override
    public void newValueSelected(SearchTextField2 source, Node<?> n) {
        fireEvent(source.getID(), source.getNode().getValue(), false, source);
    }

    /**
     * Sends the editor itself, like the node path in valueChanged; start and end are not read
     * here.
     */
    @Override
    public void newPeriodSelected(Date start, Date end, TitledPeriodEditor source) {
        TitledPeriodEditor t = source;
        if (t != null) {
            fireEvent(t.getId(), t, false, t);
        }
    }

    /**
     * Builds the Tab order from each Focusable component's focus parts in list order, then the
     * reset button last; non-Focusable components and null part lists add nothing. The chain
     * becomes its own focus cycle root, so traversal wraps within the filters.
     */
    public void createFocusCycle() {
        List<Component> focusList = new ArrayList<Component>();
        for (Component c : components) {
            if (c instanceof Focusable) {
                List<Component> componentFocus = ((Focusable) c).getFocusComponents();
                if (componentFocus != null) {
                    focusList.addAll(componentFocus);
                }
            }
        }
        if (resetButton != null) {
            focusList.add(resetButton);
        }
        // The returned policy is cast to CustomFocusCyclePolicy, and allFadedIn relies on that
        // type.
        this.focusPolicy = (CustomFocusCyclePolicy) CustomFocusCyclePolicy.revalidateFocusCyclePolicy(focusList, this);
        this.setFocusCycleRoot(true);
    }

    /**
     * When a position is chosen its value is sent, otherwise the store's value, always under the
     * store box's id. The source argument is null, so listeners cannot identify the component from
     * it.
     */
    @Override
    public void selectionChanged(SearchComboBox store, SearchTextField2 position) {
        Object value = null;
        if (position.getNode().getValue() == null) {
            value = store.getNode().getValue();
        } else {
            value = position.getNode().getValue();
        }
        fireEvent(store.getID(), value, false, null);
    }

    /**
     * Restores one saved value: the first widget whose id equals key and whose shouldPersist is
     * true loads value and the search ends. Keys that match nothing, or only widgets that should
     * not persist, end in the info log after the loop.
     */
    public void updateElement(String key, String value) {
        for (Component comp : components) {
            if (comp instanceof TitledItem) {
                if (((TitledItem<?>) comp).getElement() instanceof UIStateLoadable) {
                    UIStateLoadable p = (UIStateLoadable) ((TitledItem<?>) comp).getElement();
                    if (p.getID().equals(key) && p.shouldPersist()) {
                        p.loadState(value, null);
                        return;
                    }
                } else if (((TitledItem<?>) comp).getElement() instanceof HorizontalCombinedView) {
                    HorizontalCombinedView hcv = (HorizontalCombinedView) ((TitledItem<?>) comp).getElement();

                    for (Component cc : hcv.getHorizontalComponents()) {
                        if (cc instanceof UIStateLoadable) {
                            if (((UIStateLoadable) cc).getID().equals(key) && ((UIStateLoadable) cc).shouldPersist()) {
                                ((UIStateLoadable) cc).loadState(value, null);
                                return;
                            }
                        } else {
                            logger.debug("Horizontal Component found, which is not persitable: "
                                    + cc.getClass().getName());
                        }
                    }
                } else {
                    logger.debug("Titled Item found which is not persistable: "
                            + ((TitledItem<?>) comp).getElement().getClass().getName());
                }
            } else if (comp instanceof TitledPeriodEditor) {
                TitledPeriodEditor editor = (TitledPeriodEditor) comp;
                // Unlike the other branches, a load failure here is caught and the editor is
                // unchecked so the period filter is turned off.
                if (editor.getId().equals(key) && editor.shouldPersist()) {
                    try {
                        editor.loadState(value, null);
                    } catch (Exception e) {
                        editor.setCheckBoxChecked(false);
                    }
                    return;

                }
            } else {
                logger.debug("Found a Item which is not implementing persistable: " + comp.getClass().getName());
            }
        }
        logger.info("Unable to write all Filter Chain configs to Disk: (" + value + " :: " + key + ")");
    }

    /**
     * Collects id and persist string for every UIStateLoadable widget, including inner components
     * of combined views and unwrapped loadable components. shouldPersist is not checked here;
     * updateElement applies it when loading.
     */
    public FilterChainConfiguration getCurrentConfiguration() {
        FilterChainConfiguration c = new FilterChainConfiguration();
        for (Component comp : components) {
            if (comp instanceof TitledItem) {
                if (((TitledItem<?>) comp).getElement() instanceof UIStateLoadable) {
                    UIStateLoadable p = (UIStateLoadable) ((TitledItem<?>) comp).getElement();
                    c.addProperty(p.getID(), p.getPersistString());
                } else if (((TitledItem<?>) comp).getElement() instanceof HorizontalCombinedView) {
                    HorizontalCombinedView p = (HorizontalCombinedView) ((TitledItem<?>) comp).getElement();
                    for (Component cc : p.getHorizontalComponents()) {
                        if (cc instanceof UIStateLoadable) {
                            c.addProperty(((UIStateLoadable) cc).getID(), ((UIStateLoadable) cc).getPersistString());
                        } else {
                            logger.debug("Horizontal Component found, which is not persistable: "
                                    + cc.getClass().getName());
                        }
                    }
                } else {
                    logger.debug("Titled Item found which is not persistable: "
                            + ((TitledItem<?>) comp).getElement().getClass().getName());
                }
            } else if (comp instanceof UIStateLoadable) {
                UIStateLoadable p = (UIStateLoadable) comp;
                c.addProperty(p.getID(), ((UIStateLoadable) comp).getPersistString());
            } else {
                logger.debug("Found a Item which is not implementing persistable: " + comp.getClass().getName());
            }
        }
        return c;
    }

    /**
     * Always true for this component.
     */
    public boolean isSwingOnly() {
        return true;
    }

    /**
     * Width 90 and the translated All word as default selection.
     */
    public void addModificationStateComboBox(String id) {
        ComboBox b = ComboBoxFactory.getModificationStateComboBox(true);
        this.addSelectionComboBox(b, 90, id, Words.State, Words.All);

    }

    @Override
    public void removeFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.focusCycleListener.remove(listener);
    }

    @Override
    public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
        this.focusCycleListener.add(listener);
    }

    /**
     * Called with the container whose focus parts changed, which may be a child rather than this
     * chain.
     */
    protected void fireFocusCycleChanged(MutableFocusContainer target) {
        for (MutableFocusContainerListener l : focusCycleListener) {
            l.focusCycleChanged(target);
        }
    }

    /**
     * The outer listeners are told first, then this chain rebuilds its own focus cycle.
     */
    @Override
    public void focusCycleChanged(MutableFocusContainer container) {
        this.fireFocusCycleChanged(container);
        this.createFocusCycle();
    }
    /**
     * Sets the layout's reset button width, which a later whole-set attributeChanged overwrites.
     */
    public void setResetButtonWidth(int width) {
        this.getFilterChainLayout().setDefaultResetButtonWidth(width);
    }

}
