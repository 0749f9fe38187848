/*
 * Swing button base that turns mouse, focus and Enter-key input into a ButtonState used for
 * painting, and into buttonPressed calls on its ButtonListeners. The input handlers update the
 * flags hasFocus, isDown and isOver and pick a state from them; changeState stores that state and
 * notifies the ButtonStateListeners. A press can start a repeating timer that fires with shrinking
 * gaps. Every firing first runs the registered validators off the event thread, and
 * remoteObjectLoaded then completes or rejects it. The static pressedItem is shared by all
 * buttons, so while the mouse is held only the pressed button reacts to hover.
 */
package ch.selsalia.pegasus.client.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.CursorController;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.SelectionManager;
import ch.selsalia.pegasus.client.gui.utils.animators.Movable;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.validator.ValidatingObject;
import ch.selsalia.pegasus.client.validator.Validator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public abstract class Button extends JPanelFadable implements MouseListener, MouseMotionListener, ActionListener, Movable,
        FocusListener, KeyListener, Focusable, InnerPopUpListener2, RemoteLoader {

    private static final long serialVersionUID = 1L;

    protected int size;

    /**
     * Shared by all Button instances: it is set to the button under a mouse press and cleared on
     * release or kill. While it holds another button, mouseEntered and mouseExited leave this
     * one's state alone.
     */
    public static Object pressedItem;

    public static enum ButtonState {
        UP, DOWN, OVER, DISABLED, FOCUS, STATE_SELECTED, STATE_NOTSELECTED, ERROR, STATE_WARRNING, STATE_FOCUS_LEFT, STATE_FOCUS_RIGHT, LEFT, RIGHT, HORIZONTAL, VERTICAL, STATE_COLAPSED_OVER, STATE_COLAPSED_UP, STATE_EXPANDED;

        /**
         * Gives lower-case labels, with spaces for compound names (STATE_COLAPSED_OVER gives
         * "colapsed over"). The closing return is needed because the switch has no default, though
         * every constant has a case.
         */
        @Override
        public String toString() {
            switch ( this ) {
                case UP :
                    return "up";
                case DOWN :
                    return "down";
                case OVER :
                    return "over";
                case DISABLED :
                    return "disabled";
                case FOCUS :
                    return "focus";
                case STATE_SELECTED :
                    return "selected";
                case STATE_NOTSELECTED :
                    return "not selected";
                case ERROR :
                    return "error";
                case STATE_WARRNING :
                    return "warning";
                case STATE_FOCUS_LEFT :
                    return "focus left";
                case STATE_FOCUS_RIGHT :
                    return "focus right";
                case LEFT :
                    return "left";
                case RIGHT :
                    return "right";
                case HORIZONTAL :
                    return "horizontal";
                case VERTICAL :
                    return "vertical";
                case STATE_COLAPSED_OVER :
                    return "colapsed over";
                case STATE_COLAPSED_UP :
                    return "colapsed up";
                case STATE_EXPANDED :
                    return "expanded";
            }
            return "unknown state";
        }

    }

    /**
     * The current look. isEnabled is derived from it rather than from the Swing enabled flag, and
     * kill sets it to null.
     */
    protected ButtonState state = ButtonState.UP;

    protected VisibleContainer visibleContainer;

    /**
     * Input flags kept by the listeners; setEnabled, setDisabled and focusLost rebuild the state
     * from them.
     */
    protected boolean hasFocus = false;

    protected boolean isDown = false;

    protected boolean isOver = false;

    protected Mover<Button> mover;

    /**
     * Remembers the constructor choice, so setState can restore focusability after leaving
     * DISABLED, but only for buttons that were focusable from the start.
     */
    private boolean isFocusable = true;

    protected Object userObject;

    private MouseListener delegateListener;

    private MouseMotionListener delegateListener2;

    // a mouse event is forwarded to the delegates only if its prime divides this value
    private int delegationConstrains = 0;

    private ValidatingObject userValObjet;

    /**
     * When set, fireEvent disables this container during validation, and popUpClosed or a valid
     * result re-enables it; otherwise the button itself is re-enabled.
     */
    private Container topLevelParent;

    private Timer continiusTimer;

    protected boolean createContinuesEvents = false;

    /**
     * Repeat timing in milliseconds: the first repeat needs more than 500 ms since the last event,
     * each fire lowers the gap by 100, and the gap never drops below 32.
     */
    private long maxTime4EventCreation = 500;

    private long minTime4EventCreation = 32;

    private long currentTime4EventCreation = this.maxTime4EventCreation;

    private long dekrement4EventCreation = 100;

    private long lastEventCreation;

    private boolean createEventsEvenWhenDisabled = false;

    protected ArrayList<ButtonListener> listeners = new ArrayList<ButtonListener>();

    private ArrayList<ButtonStateListener> stateListener = new ArrayList<ButtonStateListener>();

    /**
     * Listeners to drop after the next dispatch, so a listener can remove itself from inside
     * buttonPressed.
     */
    private ArrayList<ButtonListener> removeScheduled = new ArrayList<ButtonListener>();

    /**
     * Tracks whether this button is registered as its own mouse listener, so setMouseActiv adds or
     * removes it only on a change.
     */
    private boolean isActiv = true;

    private List<Validator> validators = new ArrayList<Validator>();

    private InnerPopUp2 validatingPopup;

    /**
     * Results of the last click validation, written by the background loadData and read later in
     * remoteObjectLoaded; validatingX and validatingY keep the click point across that gap.
     */
    private boolean validatingValid = true;

    private int validatingX;

    private int validatingY;

    private List<ScreenValidationObject> validatingMessage;

    private Validator currentValidator;

    /**
     * Checked by validateEnableState to decide whether the button is usable at all; these are
     * separate from the click validators.
     */
    private List<Validator> enableValidators = new ArrayList<Validator>();

    /**
     * Hard disable set by setDisabled; while it is true, setState forces DISABLED whatever state
     * is requested.
     */
    protected boolean isDisabled = false;

    /**
     * Tells remoteObjectLoaded that the next result comes from validateEnableState rather than
     * from a click validation.
     */
    private boolean isValidating = false;

    private RemoteLoader additionalLoader;

    public Button() {
        this( true );
    }

    /**
     * Focus and key listeners are attached only for focusable buttons, so a non-focusable button
     * never reacts to Enter; mouse listeners are always attached.
     */
    public Button( boolean focusable ) {
        setFocusable( focusable );
        this.isFocusable = focusable;
        if ( focusable ) {
            this.addFocusListener( this );
            activateKeyListener();
        }
        this.setOpaque( false );
        this.addMouseListener( this );
        this.addMouseMotionListener( this );
        this.mover = new Mover<Button>( this );
        this.getFader().setDisableWhenHidden( false );
    }

    public void addEnableValidator( Validator val ) {
        if ( val != null ) {
            this.enableValidators.add( val );
        }
    }

    /**
     * Runs every enable validator on the user object in the background, with no early exit, and
     * stores true only if all pass. remoteObjectLoaded then calls setDisabled to match and passes
     * the same node on to additionalLoader.
     */
    public void validateEnableState( RemoteLoader additionalLoader ) {
        isValidating = true;
        this.additionalLoader = additionalLoader;
        ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

            @Override
            public Node<?> loadData() throws Exception {
                boolean valid = true;
                for ( Validator v : enableValidators ) {
                    ValidatingObject b = v.isValid( getUserObject(), null );
                    if ( !b.isValid() ) {
                        valid = false;
                    }
                }
                // Value slot 0 carries the Boolean that remoteObjectLoaded casts back.
                Node n = new Node();
                n.setValue( valid, 0 );
                return n;
            }

            @Override
            public RemoteLoader getInvoker() {
                return Button.this;
            }

            @Override
            public long getID() {
                return 0;
            }

        };
        ThreadSafeLoader.run( run );
    }

    @Override
    public void requestFocusInWindowNow() {
        requestFocusInWindow();
    }

    /**
     * constraints is a product of primes that chooses which events reach the delegates: 3 entered,
     * 5 exited, 7 pressed, 11 released, 13 clicked, 17 moved, 19 dragged. For example, 39 (3*13)
     * forwards only entered and clicked events, and 0 forwards all of them because 0 is divisible
     * by every prime.
     */
    public void delegateMouseEvents( MouseListener mouseListener, MouseMotionListener mouseMotionListener, int constraints ) {
        this.delegationConstrains = constraints;
        this.delegateListener = mouseListener;
        this.delegateListener2 = mouseMotionListener;
        // Removing before adding keeps this button registered exactly once, and registers it again
        // if setMouseActiv(false) had removed it.
        if ( delegateListener2 != null ) {
            this.removeMouseMotionListener( this );
            this.addMouseMotionListener( this );
        }
        if ( this.delegateListener != null ) {
            this.removeMouseListener( this );
            this.addMouseListener( this );
        }
    }

    public void setTopLevelParent( Container c ) {
        this.topLevelParent = c;
    }

    public void addValidator( Validator val ) {
        this.validators.add( val );
    }

    /**
     * An empty list counts as ready. Remote validators count once they report validated; local
     * ones are evaluated now against userValObjet, not against userObject as in fireEvent.
     */
    public boolean areValidatorsReady() {
        for ( Validator v : this.validators ) {
            if ( v.isRemoteValidation() ) {
                if ( !v.isValidated() ) {
                    return false;
                }
            } else {
                if ( !v.isValid( this.userValObjet, null ).isValid() ) {
                    return false;
                }
            }
        }
        return true;
    }

    public Object getUserObject() {
        return userObject;
    }

    public void setMouseActiv( boolean active ) {
        if ( active == this.isActiv ) {
            return;
        }
        this.isActiv = active;
        if ( this.isActiv ) {
            this.addMouseListener( this );
            this.addMouseMotionListener( this );
        } else {
            this.removeMouseListener( this );
            this.removeMouseMotionListener( this );
        }
    }
    public ValidatingObject getUserValObjet() {
        return userValObjet;
    }
    public void setUserValObjet( ValidatingObject userValObjet ) {
        this.userValObjet = userValObjet;
    }
    public void setUserObject( Object userObject ) {
        this.userObject = userObject;
    }

    /**
     * Runs once because of the isKilled guard. Afterwards the listener lists are null, so
     * removeButtonListener and fireStateEvent return early.
     */
    @Override
    public void kill() {
        if ( isKilled() ) {
            return;
        }
        super.kill();
        if ( this.listeners == null ) {
            return;
        }
        this.listeners.clear();
        this.stateListener.clear();
        this.removeScheduled.clear();
        this.listeners = null;
        this.stateListener = null;
        this.removeScheduled = null;
        this.mover.deregister();
        deactivateKeyListener();
        this.mover = null;
        removeMouseListener( this );
        removeMouseMotionListener( this );
        stopTimer();
        // The parent is read before removal so it can be repainted after the button is gone.
        Container parent = getParent();
        if ( getParent() != null ) {
            getParent().remove( this );
        }
        if ( parent != null ) {
            parent.repaint( 32 );
        }
        // Clears the shared pressedItem even when another button holds it.
        Button.pressedItem = null;
        this.visibleContainer = null;
        if ( this.mover != null ) {
            this.mover.kill();
        }
        this.mover = null;
        this.userObject = null;
        this.state = null;
        this.delegateListener = null;
        this.delegateListener2 = null;
        this.userValObjet = null;
        this.topLevelParent = null;
        this.continiusTimer = null;
        this.validators.clear();
        this.validators = null;
        this.validatingPopup = null;
        if ( this.validatingMessage != null ) {
            this.validatingMessage.clear();
        }
        this.validatingMessage = null;
        this.currentValidator = null;
        this.enableValidators.clear();
        this.enableValidators = null;
        this.additionalLoader = null;
    }

    public void deactivateKeyListener() {
        this.removeKeyListener( this );
    }

    public void activateKeyListener() {
        this.addKeyListener( this );
    }

    public boolean isCreateEventsEvenWhenDisabled() {
        return createEventsEvenWhenDisabled;
    }

    public void setCreateEventsEvenWhenDisabled( boolean createEventsEvenWhenDisabled ) {
        this.createEventsEvenWhenDisabled = createEventsEvenWhenDisabled;
    }

    public boolean isCreateContinuesEvents() {
        return this.createContinuesEvents;
    }

    /**
     * Stores the state and repaints without notifying listeners; changeState adds the
     * notification. Entering DISABLED drops focusability, and any other state restores it only if
     * the constructor allowed it.
     */
    public void setState( final ButtonState newState ) {
        if ( this.isDisabled ) {
            this.state = ButtonState.DISABLED;
            repaint( 32 );
            return;
        }
        this.state = newState;
        if ( this.state == ButtonState.DISABLED ) {
            setFocusable( false );
        }
        else if ( this.isFocusable ) {
            setFocusable( true );
        }
        repaint( 32 );
    }

    public ButtonState getState() {
        return this.state;
    }

    /**
     * Picks the state by priority: focus, then down, then over, then up. For example, a focused
     * button under a pressed mouse becomes FOCUS. A hard disable from setDisabled wins even when
     * isEnabled is true.
     */
    @Override
    public void setEnabled( boolean isEnabled ) {
        super.setEnabled( isEnabled );
        if ( isDisabled ) {
            changeState( ButtonState.DISABLED );
        } else {
            if ( isEnabled ) {
                if ( hasFocus ) {
                    changeState( ButtonState.FOCUS );
                }
                else if ( isDown ) {
                    changeState( ButtonState.DOWN );
                }
                else if ( isOver ) {
                    changeState( ButtonState.OVER );
                }
                else {
                    changeState( ButtonState.UP );
                }
            }
            else {
                changeState( ButtonState.DISABLED );
            }
        }
        repaint( 32 );
    }

    /**
     * Derived from state alone, so setState(DISABLED) makes the button report disabled even though
     * the Swing flag may still be true.
     */
    @Override
    public boolean isEnabled() {
        if ( state == ButtonState.DISABLED ) {
            return false;
        }
        return true;
    }

    public void setCreateContinuesEvents( boolean createContinues ) {
        this.createContinuesEvents = createContinues;
    }

    /**
     * Creates at most one repeating 32 ms timer whose ticks go to actionPerformed;
     * lastEventCreation starts the first interval from now.
     */
    protected void ensureTimer() {
        if ( this.continiusTimer == null ) {
            this.continiusTimer = new Timer( 32, this );
            this.continiusTimer.setRepeats( true );
            this.continiusTimer.start();
            this.lastEventCreation = System.currentTimeMillis();
        }
    }

    /**
     * Also resets the interval to 500 ms, so the next hold starts slow again.
     */
    private void stopTimer() {
        if ( this.continiusTimer != null ) {
            this.continiusTimer.stop();
            this.continiusTimer = null;
            this.currentTime4EventCreation = maxTime4EventCreation;
        }
    }

    /**
     * Fires only when the elapsed time exceeds the current interval. The interval shrinks 500,
     * 400, 300, 200, 100 and then clamps to 32, since 100-100 gives 0. Ticks come every 32 ms and
     * the test is strict, so at the floor an event comes about every other tick. Repeat events
     * report point 0,0.
     */
    @Override
    public void actionPerformed( ActionEvent e ) {
        long diff = System.currentTimeMillis() - this.lastEventCreation;
        if ( diff > this.currentTime4EventCreation ) {
            fireEvent( 0, 0 );
            this.currentTime4EventCreation -= dekrement4EventCreation;
            if ( this.currentTime4EventCreation < this.minTime4EventCreation ) {
                this.currentTime4EventCreation = minTime4EventCreation;
            }
            this.lastEventCreation = System.currentTimeMillis();
        }
    }

    /**
     * Iterates a clone, so listeners added or removed during buttonPressed do not disturb the
     * loop; null entries are skipped.
     */
    protected void delegateFireEventToListeners( int x, int y ) {
        for ( ButtonListener listener : ( ArrayList<ButtonListener> ) (this.listeners.clone()) ) {
            if ( listener != null ) {
                listener.buttonPressed( this, x, y );
            }
        }
    }

    /**
     * Scheduled removals are applied only after a dispatch, so a listener scheduled for removal
     * still receives this event.
     */
    private void endFireEvent( int x, int y ) {
        delegateFireEventToListeners( x, y );
        if ( this.removeScheduled != null ) {
            for ( ButtonListener listener : this.removeScheduled ) {
                this.listeners.remove( listener );
            }
            this.removeScheduled.clear();
        }
    }

    /**
     * Without validators, listeners are called at once. With validators, the checks run in the
     * background while the top-level parent is disabled and a busy cursor is shown.
     * remoteObjectLoaded later calls endFireEvent with the saved point, or shows the messages.
     */
    protected void fireEvent( final int x, final int y ) {
        this.validatingX = x;
        this.validatingY = y;
        if ( this.validators.size() > 0 ) {
            ThreadSafeExecutable run = new ThreadSafeExecutable( this ) {

                @Override
                public Node<?> loadData() throws Exception {
                    // Stops at the first failing validator, so validatingMessage holds at most one
                    // entry and currentValidator names the failing one.
                    boolean isValid = true;
                    validatingMessage = new ArrayList<ScreenValidationObject>();
                    for ( Validator val : validators ) {
                        ValidatingObject o = val.isValid( userObject, null );
                        if ( !o.isValid() ) {
                            isValid = false;
                            validatingMessage.add( new ScreenValidationObject( ScreenValidationObject.ValidationStateE.FATAL, o.getMessage() ) );
                        }
                        // Marks as invalid the directly affected object and the affected object of
                        // each invalid inner result.
                        if ( o.getEffectedObject() != null && !o.isValid() ) {
                            o.getEffectedObject().setInvalid();
                        }
                        if ( o.getInnerObject() != null ) {
                            if ( o.getInnerObject().size() > 0 ) {
                                for ( ValidatingObject obs : o.getInnerObject() ) {
                                    if ( obs.getEffectedObject() != null && !obs.isValid() ) {
                                        obs.getEffectedObject().setInvalid();
                                    }
                                }
                            }
                        }
                        if ( !isValid ) {
                            validatingValid = isValid;
                            currentValidator = val;
                            return null;
                        }
                    }
                    validatingValid = isValid;
                    return null;
                }

                @Override
                public RemoteLoader getInvoker() {
                    return Button.this;
                }

                @Override
                public long getID() {
                    return 0;
                }
            };
            if ( this.topLevelParent != null ) {
                this.topLevelParent.setEnabled( false );
            }
            CursorController.showCursor( this, true );
            ThreadSafeLoader.run( run );
        }
        else {
            endFireEvent( x, y );
        }
    }

    /**
     * Shows the messages in an error dialog, but only while validatingPopup is unset.
     */
    private void showValidatingPopUp( List<ScreenValidationObject> msg, int x, int y, Validator v ) {
        if ( this.validatingPopup == null ) {
            InnerPopupFactory.showErrorDialog( msg, null, this );
        }
    }

    public void addButtonStateListener( ButtonStateListener listener ) {
        this.stateListener.add( listener );
    }

    public void removeButtonStateListener( ButtonStateListener listener ) {
        this.stateListener.remove( listener );
    }

    /**
     * Returns quietly after kill, when the list is null.
     */
    private void fireStateEvent() {
        if ( this.stateListener == null ) {
            return;
        }
        for ( ButtonStateListener listener : this.stateListener ) {
            listener.buttonStateChanged( this );
        }
    }

    /**
     * Deferred: the listener is removed after the next fired event, not now.
     */
    public void removeButtonListenerScheduled( ButtonListener listener ) {
        this.removeScheduled.add( listener );
    }

    public void addButtonListener( ButtonListener listener ) {
        this.listeners.add( listener );
    }

    public void removeButtonListener( ButtonListener listener ) {
        if ( this.listeners == null ) {
            return;
        }
        this.listeners.remove( listener );
    }

    /**
     * Use this instead of setState when ButtonStateListeners must hear about the change.
     */
    protected void changeState( ButtonState newState ) {
        setState( newState );
        fireStateEvent();
    }

    @Override
    public void mouseClicked( MouseEvent e ) {
        if ( this.delegateListener != null ) {
            if ( this.delegationConstrains % 13 == 0 ) {
                this.delegateListener.mouseClicked( e );
            }
        }
    }

    /**
     * Ignored in DISABLED and ERROR, while focused, and while another button holds pressedItem.
     * Re-entering with the mouse still down returns to DOWN and restarts the repeat timer that
     * mouseExited stopped.
     */
    @Override
    public void mouseEntered( MouseEvent e ) {
        this.isOver = true;
        if ( state != ButtonState.DISABLED & state != ButtonState.ERROR ) {
            if ( !hasFocus ) {
                if ( Button.pressedItem == null || Button.pressedItem == this ) {
                    if ( isDown ) {
                        changeState( ButtonState.DOWN );
                        if ( this.createContinuesEvents ) {
                            ensureTimer();
                        }
                    }
                    else {
                        changeState( ButtonState.OVER );
                    }
                    if ( this.delegateListener != null ) {
                        if ( this.delegationConstrains % 3 == 0 ) {
                            this.delegateListener.mouseEntered( e );
                        }
                    }
                }
            }
        }
    }

    /**
     * A focused button falls back to FOCUS. Otherwise it goes UP and the repeat timer stops, so
     * holding the mouse and leaving pauses repeats; isDown stays true, so re-entry resumes them.
     */
    @Override
    public void mouseExited( MouseEvent e ) {
        this.isOver = false;
        if ( state != ButtonState.DISABLED && state != ButtonState.ERROR ) {
            if ( hasFocus ) {
                changeState( ButtonState.FOCUS );
            }
            else {
                if ( Button.pressedItem == null || Button.pressedItem == this ) {
                    changeState( ButtonState.UP );
                    if ( this.delegateListener != null ) {
                        if ( this.delegationConstrains % 5 == 0 ) {
                            this.delegateListener.mouseExited( e );
                        }
                    }
                    stopTimer();
                }
            }
        }
    }

    /**
     * A focusable button that lacks focus requests it, and focusGained then shows FOCUS rather
     * than DOWN; only an unfocusable button shows DOWN here. Setting pressedItem makes other
     * buttons ignore hover until release.
     */
    @Override
    public void mousePressed( MouseEvent e ) {
        if ( state != ButtonState.DISABLED && state != ButtonState.ERROR ) {
            this.isDown = true;
            if ( isFocusable && !hasFocus ) {
                requestFocusInWindow();
            }
            else {
                if ( !hasFocus ) {
                    changeState( ButtonState.DOWN );
                }
            }
            Button.pressedItem = this;
            if ( this.createContinuesEvents ) {
                ensureTimer();
            }
            if ( this.delegateListener != null ) {
                if ( this.delegationConstrains % 7 == 0 ) {
                    this.delegateListener.mousePressed( e );
                }
            }
        }
    }

    /**
     * Fires only when the pointer is still over the button, so releasing outside cancels the
     * click. In ERROR the event still fires but the state is left as is. A disabled button can
     * still fire when createEventsEvenWhenDisabled is set and the point lies inside it.
     */
    @Override
    public void mouseReleased( MouseEvent e ) {
        if ( state != ButtonState.DISABLED ) {
            Button.pressedItem = null;
            this.isDown = false;
            if ( isOver ) {
                if ( state != ButtonState.ERROR ) {
                    if ( !hasFocus ) {
                        changeState( ButtonState.OVER );
                    }
                }
                fireEvent( e.getX(), e.getY() );
            }
            else if ( state != ButtonState.ERROR ) {
                if ( hasFocus ) {
                    changeState( ButtonState.FOCUS );
                }
                else {
                    changeState( ButtonState.UP );
                }
            }
            if ( this.delegateListener != null ) {
                if ( this.delegationConstrains % 11 == 0 ) {
                    this.delegateListener.mouseReleased( e );
                }
            }
            stopTimer();
        }
        else {
            if ( this.createEventsEvenWhenDisabled ) {
                if ( contains( e.getX(), e.getY() ) ) {
                    fireEvent( e.getX(), e.getY() );
                }
            }
        }
    }

    @Override
    public void setLocationSmooth( int endX, int endY ) {
        this.mover.setLocationSmooth( endX, endY );
    }

    /**
     * Scrolls into the visible container only when focus did not come from a mouse press (isDown
     * false), for example through keyboard traversal. hasFocus is set even in DISABLED or ERROR,
     * which keep their look.
     */
    @Override
    public void focusGained( FocusEvent e ) {
        this.hasFocus = true;
        SelectionManager.getSelectionManager().focusGained( this );
        if ( state != ButtonState.DISABLED && state != ButtonState.ERROR ) {
            changeState( ButtonState.FOCUS );
            if ( !isDown && this.visibleContainer != null ) {
                this.visibleContainer.scrollTo( this );
            }
        }
    }

    /**
     * Falls back by priority down, over, up, which mirrors setEnabled without the focus case.
     */
    @Override
    public void focusLost( FocusEvent e ) {
        this.hasFocus = false;
        if ( state != ButtonState.DISABLED && state != ButtonState.ERROR ) {
            if ( isDown ) {
                changeState( ButtonState.DOWN );
            }
            else if ( isOver ) {
                changeState( ButtonState.OVER );
            }
            else {
                changeState( ButtonState.UP );
            }
        }
    }

    @Override
    public Mover<Button> getMover() {
        return this.mover;
    }

    /**
     * Always true here; a subclass that returns false makes Enter do nothing.
     */
    public boolean isEnterActiv() {
        return true;
    }

    @Override
    public void keyPressed( KeyEvent e ) {
        processKeyPressedEvent( e );
    }

    /**
     * Returns true when Enter was consumed, which tells callers that forward key events that it
     * was handled.
     */
    public boolean processKeyPressedEvent( KeyEvent e ) {
        if ( state != ButtonState.DISABLED && e.getKeyCode() == KeyEvent.VK_ENTER && isEnterActiv() ) {
            enterWasPressed();
            return true;
        }
        return false;
    }

    public void enterWasPressed() {
        fireEvent( 0, 0 );
    }

    @Override
    public void keyReleased( KeyEvent e ) {
    }

    @Override
    public void keyTyped( KeyEvent e ) {
    }

    /**
     * Empty for a button built as non-focusable, so focus traversal skips it.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> components = new ArrayList<Component>();
        if ( this.isFocusable ) {
            components.add( this );
        }
        return components;
    }

    /**
     * Undoes the disable from fireEvent once the validation error popup closes.
     */
    @Override
    public void popUpClosed( InnerPopUp2 source, Object... userObjects ) {
        if ( this.topLevelParent != null ) {
            this.topLevelParent.setEnabled( true );
        }
        else {
            setEnabled( true );
        }
        this.validatingPopup = null;
    }

    /**
     * Disabling goes through setState and so notifies no state listeners. Enabling restores DOWN,
     * OVER or UP from the flags and notifies them; focus is not considered on re-enable.
     */
    public void setDisabled( boolean b ) {
        this.isDisabled = b;
        if ( isDisabled ) {
            setState( ButtonState.DISABLED );
        }
        else {
            if ( this.isDown ) {
                changeState( ButtonState.DOWN );
            }
            else if ( this.isOver ) {
                changeState( ButtonState.OVER );
            }
            else {
                changeState( ButtonState.UP );
            }
        }
    }

    /**
     * Handles two kinds of result, told apart by isValidating: an enable check from
     * validateEnableState, or a click validation from fireEvent. If both are pending, the first
     * result to arrive is treated as the enable check.
     */
    @Override
    public void remoteObjectLoaded( Node<?> node ) {
        if ( this.isValidating ) {
            this.isValidating = false;
            // A false result hard-disables the button, drops its focusability and clears its Swing
            // enabled flag; true lifts the hard disable.
            if ( ! ( Boolean ) node.getValue() ) {
                setDisabled( true );
                setFocusable( false );
                setEnabled( false );
            }
            else {
                setDisabled( false );
            }
            if ( this.additionalLoader != null ) {
                this.additionalLoader.remoteObjectLoaded( node );
            }
        }
        else {
            // Click validation is done, so the cursor is restored. On success the parent is
            // re-enabled and listeners get the saved point; on failure the parent stays disabled
            // until the popup closes and popUpClosed runs.
            CursorController.showCursor( this, false );
            if ( this.validatingValid ) {
                if ( this.topLevelParent != null ) {
                    this.topLevelParent.setEnabled( true );
                }
                else {
                    setEnabled( true );
                }
                endFireEvent( this.validatingX, this.validatingY );
            }
            else {
                if ( this.validatingMessage != null && !this.validatingMessage.isEmpty() ) {
                    showValidatingPopUp( validatingMessage, this.validatingX, this.validatingY, this.currentValidator );
                }
            }
        }
    }

    @Override
    public void errorOccurred( ClientException exception ) {
        InnerPopupFactory.showErrorDialog( exception, this );
    }

    @Override
    public void setVisibleContainer( VisibleContainer pane ) {
        this.visibleContainer = pane;
    }

    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Forces UP and clears the hover flag without notifying state listeners; isDown and hasFocus
     * are left untouched.
     */
    public void ensureState() {
        this.isOver = false;
        setState( ButtonState.UP );
    }

    /**
     * Forwarded with the original coordinates, unlike mouseMoved.
     */
    @Override
    public void mouseDragged( MouseEvent e ) {
        if ( this.delegationConstrains % 19 == 0 && this.delegateListener2 != null ) {
            this.delegateListener2.mouseDragged( e );
        }
    }

    /**
     * The delegate must be a Component. The point is converted into its coordinates, and a new
     * event is built with this button as source, keeping the screen position, click count and
     * mouse button.
     */
    @Override
    public void mouseMoved( MouseEvent e ) {
        if ( this.delegationConstrains % 17 == 0 && this.delegateListener2 != null ) {
            Point p = SwingUtilities.convertPoint( this, e.getPoint(), ( Component ) this.delegateListener2 );
            MouseEvent ne = new MouseEvent( this, e.getID(), e.getWhen(), e.getModifiers(), ( int ) p.getX(), ( int ) p.getY(),
                    e.getXOnScreen(), e.getYOnScreen(), e.getClickCount(), false, e.getButton() );
            this.delegateListener2.mouseMoved( ne );
        }
    }

}
