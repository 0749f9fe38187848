/*
 * Draws the overlay that sits on top of a selected galley box, showing one action icon (edit
 * label, join or split), an optional info button and, for sub galleys, four edge handles that
 * resize the box by mouse drag. The constructor picks the starting state, setState switches which
 * icon is shown and listened to, and the inner Layouter places the pieces relative to the editor's
 * bounds. Button presses are forwarded to the PegasusSubModule according to the current state. A
 * drag sequence needs setCurrentGalleyBox first, then press, drag and release on a handle; release
 * either keeps the new size or restores the snapshot taken at press.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.galley;

import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.PegasusSubModule;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.BoxInfoButton;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.EditLabelButton;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.JoinBoxButton;
import ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons.SplitBoxButton;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ResizeHandler;
import ch.selsalia.pegasus.client.gui.utils.animators.Mover;
import ch.selsalia.pegasus.client.gui.utils.animators.Resizer;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

public class GalleyBoxEditor extends AbstractGalleyBoxEditor implements ButtonListener, MouseListener, MouseMotionListener {

    private static final long serialVersionUID = 1L;

    /**
     * State code from setState (3, 5, 7 or 11); -1 only until the constructor calls setState, and
     * Layouter and buttonPressed branch on it.
     */
    private int currentState = -1;
    private EditLabelButton editLabel;
    private JoinBoxButton join;
    private SplitBoxButton split;
    private BoxInfoButton infoIcon;
    private ResizeHandler northResizer;
    private ResizeHandler eastResizer;
    private ResizeHandler southResizer;
    private ResizeHandler westResizer;
    /**
     * True while the four edge handles exist; the offset getters then read handle sizes, so the
     * handles must not be null while this is set.
     */
    private boolean isResizerActiv;

    /**
     * Editor bounds captured at mouse press and restored on release when the grid is not
     * highlighted.
     */
    private Point oldPosition;
    private Dimension oldDimension;
    /**
     * Press point in the handle's own coordinates; mouseDragged measures every drag delta from it.
     */
    private Point backupPoint;
    private Point backupPosition;
    private Dimension backDimension;
    /**
     * Difference between the editor's size and the box's size at press, used to turn a proposed
     * editor size back into a box size.
     */
    private Dimension boxOffset;
    private GalleyBox currentBox;
    /**
     * Set by the first drag event; a press alone never sets it, so a click without drag leaves
     * release as a no-op.
     */
    private boolean isDragging = false;
    /**
     * Tracks whether the pointer is over a handle so release only resets the cursor once the
     * pointer has left.
     */
    private boolean isOver;
    private boolean isSubGalley = false;

    /**
     * Sub galley editors get a small edit-label button wired to this listener plus an info button
     * and start in state 11 (no icon); others get a default-sized edit-label button and start in
     * state 3.
     */
    public GalleyBoxEditor(PegasusSubModule peg, boolean isSub) {
        this.pegasus = peg;
        this.isSubGalley = isSub;
        this.getFader().setPermanent(true);
        this.mover = new Mover<>(this);
        this.resizer = new Resizer<>(this);
        this.setOpaque(false);
        this.setLayout(new Layouter());
        if (!isSub) {
            this.editLabel = new EditLabelButton();
        } else {
            this.editLabel = new EditLabelButton(SizedSkin1Field.SkinSize.SMALL);
            this.editLabel.addButtonListener(this);
            this.ensureInfoButton(true);
        }
        if (this.editLabel != null) {
            this.editLabel.setVisible(false);
        }
        this.join = new JoinBoxButton();
        this.join.setVisible(false);
        this.split = new SplitBoxButton();
        this.split.setVisible(false);

        // Gives setState a non-null icon to hide and unhook on its first call.
        this.currentIcon = join;

        // Starts the inherited progress at zero before any state is shown.
        this.setProgress(0.0f);

        if (this.editLabel != null) {
            this.editLabel.getFader().setPermanent(true);
        }
        this.join.getFader().setPermanent(true);
        this.split.getFader().setPermanent(true);

        if (this.editLabel != null) {
            this.add(editLabel);
        }
        this.add(join);
        this.add(split);
        // Must run after the buttons are added, because setState shows and listens to the chosen
        // one.
        if (isSub) {
            this.setState(11);
        } else {
            this.setState(3);
        }
    }

    /**
     * Creates the info button at most once and destroys it on false; repeated calls with the same
     * value do nothing. Its size follows the galley kind, medium for a main galley and small for a
     * sub galley.
     */
    public void ensureInfoButton(boolean show) {
        if (show && infoIcon == null) {
            this.infoIcon = new BoxInfoButton(!isSubGalley ? SizedSkin1Field.SkinSize.MEDIUM : SizedSkin1Field.SkinSize.SMALL);
            this.infoIcon.addButtonListener(this);
            this.infoIcon.getFader().setPermanent(true);
            this.add(infoIcon);
        } else if (!show && infoIcon != null) {
            this.infoIcon.kill();
            this.infoIcon = null;
        }
    }

    /**
     * Shows the edit-label button only when the box node has a child named
     * labelConfiguration-display whose value is true; a missing child leaves it hidden. The
     * child's value is cast to Boolean.
     */
    public void setCurrentGalleyBox(GalleyBox box) {
        this.currentBox = box;
        Node boxNode = currentBox.getBoxNode();
        Boolean labelVisible = false;

        if (boxNode.getChildNamed("labelConfiguration-display") != null) {
            labelVisible = (Boolean) boxNode.getChildNamed("labelConfiguration-display").getValue();
        }

        if (this.editLabel != null) {
            this.editLabel.setVisible(labelVisible);
        }
    }

    /**
     * Adds the four edge handles, each reporting mouse events to this editor, or tears them all
     * down. Each handle is created only if absent, so calling with true twice adds no duplicates;
     * on false each one is unhooked, killed, removed from the container and cleared.
     */
    public void setResizerActiv(boolean isActiv) {
        this.isResizerActiv = isActiv;
        if (isResizerActiv) {
            if (northResizer == null) {
                northResizer = new ResizeHandler(Button.ButtonState.VERTICAL);
                northResizer.addMouseListener(this);
                northResizer.addMouseMotionListener(this);
                this.add(northResizer);
            }
            if (eastResizer == null) {
                eastResizer = new ResizeHandler(Button.ButtonState.HORIZONTAL);
                eastResizer.addMouseListener(this);
                eastResizer.addMouseMotionListener(this);
                this.add(eastResizer);
            }
            if (southResizer == null) {
                southResizer = new ResizeHandler(Button.ButtonState.VERTICAL);
                southResizer.addMouseListener(this);
                southResizer.addMouseMotionListener(this);
                this.add(southResizer);
            }
            if (westResizer == null) {
                westResizer = new ResizeHandler(Button.ButtonState.HORIZONTAL);
                westResizer.addMouseListener(this);
                westResizer.addMouseMotionListener(this);
                this.add(westResizer);
            }
        } else {
            if (northResizer != null) {
                northResizer.removeMouseListener(this);
                northResizer.removeMouseMotionListener(this);
                northResizer.kill();
                this.remove(northResizer);
                northResizer = null;
            }
            if (eastResizer != null) {
                eastResizer.removeMouseListener(this);
                eastResizer.removeMouseMotionListener(this);
                eastResizer.kill();
                this.remove(eastResizer);
                eastResizer = null;
            }
            if (southResizer != null) {
                southResizer.removeMouseListener(this);
                southResizer.removeMouseMotionListener(this);
                southResizer.kill();
                this.remove(southResizer);
                southResizer = null;
            }
            if (westResizer != null) {
                westResizer.removeMouseListener(this);
                westResizer.removeMouseMotionListener(this);
                westResizer.kill();
                this.remove(westResizer);
                westResizer = null;
            }
        }
    }

    @Override
    public int getHalfIconWidth() {
        if (isSubGalley) {
            return this.infoIcon.getWidth() / 2;
        } else {
            if (this.editLabel != null) {
                return this.editLabel.getWidth() / 2;
            } else if (join != null) {
                return join.getWidth() / 2;
            } else if (split != null) {
                return split.getWidth() / 2;
            } else {
                return 0;
            }
        }
    }

    @Override
    public int getXOffset() {
        if (isSubGalley) {
            return this.infoIcon.getWidth() / 2;
        } else {
            if (this.currentIcon != null) {
                return this.currentIcon.getWidth() / 2;
            } else if (this.isResizerActiv) {
                return (int) (this.westResizer.getPreferredSize().getWidth() / 2);
            } else {
                return join.getWidth() / 2;
            }
        }
    }

    @Override
    public int getXEndOffset() {
        if (this.isResizerActiv) {
            return (int) (this.eastResizer.getPreferredSize().getHeight() / 2);
        } else {
            return 0;
        }
    }

    @Override
    public int getYOffset() {
        if (isSubGalley && this.isResizerActiv) {
            return (int) (this.southResizer.getPreferredSize().getHeight() / 2);
        } else {
            if (this.currentIcon != null) {
                return this.currentIcon.getHeight() / 2;
            } else {
                return join.getHeight() / 2;
            }
        }
    }

    @Override
    public int getYEndOffset() {
        if (isSubGalley) {
            return this.infoIcon.getHeight() / 2;
        } else {
            if (this.isResizerActiv) {
                return (int) (this.southResizer.getPreferredSize().getWidth() / 2);
            } else {
                return 0;
            }
        }
    }

    protected int getDIconHeight() {
        return join.getHeight() / 2;
    }

    protected int getDIconWidth() {
        return this.join.getWidth() / 2;
    }

    @Override
    public void setState(int state) {
        if (this.currentIcon != null) {
            this.currentIcon.removeButtonListener(this);
            this.currentIcon.setVisible(false);
        }
        // 3: edit label, 5: join, 7: split, 11: no icon
        switch (state) {
        // State 3 falls back to 11 when no edit-label button exists, so currentState never claims
        // an icon that is absent.
        case 3:
            if (this.editLabel != null) {
                this.currentIcon = editLabel;
            } else {
                this.currentIcon = null;
                state = 11;
            }
            break;
        case 5:
            this.currentIcon = join;
            break;
        case 7:
            this.currentIcon = split;
            break;
        case 11:
            this.currentIcon = null;
            break;
        // An unknown code keeps the previous icon, which is shown and hooked again below, while
        // currentState still records the unknown code.
        default:
            break;
        }
        this.currentState = state;
        if (this.currentIcon != null) {
            this.currentIcon.setVisible(true);
            this.currentIcon.addButtonListener(this);
        }
        this.repaint(32);
    }

    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        if (northResizer != null) {
            northResizer.kill();
        }
        northResizer = null;
        if (eastResizer != null) {
            eastResizer.kill();
        }
        eastResizer = null;
        if (southResizer != null) {
            southResizer.kill();
        }
        southResizer = null;
        if (westResizer != null) {
            westResizer.kill();
        }
        westResizer = null;
        currentBox = null;
        if (editLabel != null && editLabel.getFader() != null) {
            this.editLabel.getFader().setPermanent(false);
        }
        if (join.getFader() != null) {
            this.join.getFader().setPermanent(false);
        }
        if (split.getFader() != null) {
            this.split.getFader().setPermanent(false);
        }
        if (infoIcon != null && infoIcon.getFader() != null) {
            this.infoIcon.getFader().setPermanent(false);
        }
        if (infoIcon != null) {
            this.infoIcon.kill();
        }
        if (editLabel != null) {
            this.editLabel.kill();
        }
        this.join.kill();
        this.split.kill();

        if (this.infoIcon != null) {
            this.infoIcon.removeButtonListener(this);
        }
        if (this.editLabel != null) {
            this.editLabel.removeButtonListener(this);
        }
        this.join.removeButtonListener(this);
        this.split.removeButtonListener(this);

        this.infoIcon = null;
        this.editLabel = null;
        this.join = null;
        this.split = null;
    }

    @Override
    public Mover<?> getMover() {
        return this.mover;
    }

    @Override
    public void setLocationSmooth(int endX, int endY) {
        this.mover.setLocationSmooth(endX, endY);
    }

    @Override
    public Resizer<?> getResizer() {
        return this.resizer;
    }

    @Override
    public void setSizeSmooth(int w, int h) {
        int uw = w;
        int uh = h;
        if (w < this.getHalfIconWidth() * 2) {
            uw = this.getHalfIconWidth() * 2;
        }
        if (h < this.getHalfIconWidth() * 2 + 1) {
            uh = this.getHalfIconWidth() * 2 + 1;
            this.setInnerOffset(1);
        }
        this.resizer.setSizeSmooth(uw, uh);
    }

    @Override
    public void setSize(int w, int h) {
        int uw = w;
        int uh = h;
        if (w < this.getHalfIconWidth() * 2) {
            uw = this.getHalfIconWidth() * 2;
        }
        if (h < this.getHalfIconWidth() * 2 + 1) {
            uh = this.getHalfIconWidth() * 2 + 1;
            this.setInnerOffset(1);
        }
        super.setSize(uw, uh);
    }

    /**
     * Places children by hand and reports no preferred size; it reads the editor's fields
     * directly.
     */
    private class Layouter extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {
            // In state 3 the icon goes top-left, or bottom-right when split use is on and the
            // lower part is selected.
            if (GalleyBoxEditor.this.currentState == 3) {
                if (GalleyBoxEditor.this.currentIcon != null) {
                    if (GalleyBoxEditor.this.isSplitUse) {
                        if (GalleyBoxEditor.this.isUpperSelect) {
                            GalleyBoxEditor.this.currentIcon.setLocation(0, 0);
                        } else {
                            GalleyBoxEditor.this.currentIcon.setLocation(
                                    (int) (parent.getWidth() - GalleyBoxEditor.this.currentIcon.getPreferredSize().getWidth()),
                                    (int) (parent.getHeight() - GalleyBoxEditor.this.currentIcon.getPreferredSize().getHeight()));
                        }
                    } else {
                        GalleyBoxEditor.this.currentIcon.setLocation(0, 0);
                    }
                }
            } else {
                // Other states put the icon at the top-right corner and the info button at the
                // bottom-left corner.
                if (GalleyBoxEditor.this.currentIcon != null) {
                    GalleyBoxEditor.this.currentIcon.setLocation(
                            (int) (parent.getWidth() - GalleyBoxEditor.this.currentIcon.getPreferredSize().getWidth()), 0);
                }
                if (GalleyBoxEditor.this.infoIcon != null) {
                    GalleyBoxEditor.this.infoIcon.setLocation(0, parent.getHeight() - GalleyBoxEditor.this.infoIcon.getHeight());
                    GalleyBoxEditor.this.infoIcon.setSize(GalleyBoxEditor.this.infoIcon.getPreferredSize());
                }
            }
            // Handles are placed only for a sub galley with handles active; each is centred along
            // its edge within a width and height reduced by half the current icon, and the south
            // and west handles are pulled in by the info button's half size.
            if (GalleyBoxEditor.this.isSubGalley && GalleyBoxEditor.this.isResizerActiv) {
                if (GalleyBoxEditor.this.northResizer != null) {
                    GalleyBoxEditor.this.northResizer.setLocation(
                            (int) (parentWidth(parent) - GalleyBoxEditor.this.northResizer.getPreferredSize().getWidth()) / 2, 0);
                    GalleyBoxEditor.this.northResizer.setSize(GalleyBoxEditor.this.northResizer.getPreferredSize());
                }
                if (GalleyBoxEditor.this.eastResizer != null) {
                    GalleyBoxEditor.this.eastResizer.setLocation(
                            (int) (parentWidth(parent) - GalleyBoxEditor.this.eastResizer.getPreferredSize().getWidth()),
                            (int) (parentHeight(parent) - GalleyBoxEditor.this.eastResizer.getPreferredSize().getHeight()) / 2);
                    GalleyBoxEditor.this.eastResizer.setSize(GalleyBoxEditor.this.eastResizer.getPreferredSize());
                }
                if (GalleyBoxEditor.this.southResizer != null) {
                    GalleyBoxEditor.this.southResizer.setLocation(
                            (int) (parentWidth(parent) - GalleyBoxEditor.this.southResizer.getPreferredSize().getWidth()) / 2,
                            (int) (parentHeight(parent) - (yoffset() + GalleyBoxEditor.this.southResizer.getPreferredSize().getHeight() / 2.0)));
                    GalleyBoxEditor.this.southResizer.setSize(GalleyBoxEditor.this.southResizer.getPreferredSize());
                }
                if (GalleyBoxEditor.this.westResizer != null) {
                    GalleyBoxEditor.this.westResizer.setLocation(
                            (int) (xoffset() - GalleyBoxEditor.this.westResizer.getPreferredSize().getWidth() / 2.0) + 1,
                            (int) (parentHeight(parent) - GalleyBoxEditor.this.westResizer.getPreferredSize().getHeight()) / 2);
                    GalleyBoxEditor.this.westResizer.setSize(GalleyBoxEditor.this.westResizer.getPreferredSize());
                }
            }
            if (GalleyBoxEditor.this.currentIcon != null) {
                GalleyBoxEditor.this.currentIcon.setSize(GalleyBoxEditor.this.currentIcon.getPreferredSize());
            }
            if (GalleyBoxEditor.this.infoIcon != null) {
                // Runs in every state, so in state 3 the info button still sits at the
                // bottom-left; its position uses its current height, set before it is resized.
                GalleyBoxEditor.this.infoIcon.setLocation(0, parent.getHeight() - GalleyBoxEditor.this.infoIcon.getHeight());
                GalleyBoxEditor.this.infoIcon.setSize(GalleyBoxEditor.this.infoIcon.getPreferredSize());
            }
        }

        @Override
        public java.awt.Dimension preferredLayoutSize(Container parent) {
            return null;
        }
    }

    /**
     * Editor width less half the shown icon's preferred width, e.g. 200 - 24 / 2 = 188, so a
     * 40-pixel handle centred on it sits at x = 74.
     */
    private int parentWidth(Container parent) {
        if (this.currentIcon == null) {
            return parent.getWidth();
        }
        return (int) (parent.getWidth() - this.currentIcon.getPreferredSize().getWidth() / 2.0);
    }

    private int parentHeight(Container parent) {
        if (this.currentIcon == null) {
            return parent.getHeight();
        }
        return (int) (parent.getHeight() - this.currentIcon.getPreferredSize().getHeight() / 2.0);
    }

    /**
     * Prefers the info button over the current icon; yields 0 when neither exists.
     */
    private int xoffset() {
        if (infoIcon != null) {
            return this.infoIcon.getWidth() / 2;
        }
        if (currentIcon == null) {
            return 0;
        }
        return this.currentIcon.getWidth() / 2;
    }

    private int yoffset() {
        if (infoIcon != null) {
            return this.infoIcon.getHeight() / 2;
        }
        if (this.currentIcon == null) {
            return 0;
        }
        return this.currentIcon.getHeight() / 2;
    }

    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == infoIcon) {
            pegasus.showEquipmentConfigPanel(x, y, source);
        } else if (source == editLabel) {
            pegasus.showLabel(true, (this.currentBox != null) ? this.currentBox.getBoxNode() : null);
        } else {
            switch (this.currentState) {
            case 5:
                pegasus.joinCurrentBox();
                break;
            case 7:
                pegasus.splitCurrentBox(x, y, source);
                break;
            case 3:
                pegasus.showLabel(true, (this.currentBox != null) ? this.currentBox.getBoxNode() : null);
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void setLabelActive(Boolean value) {
        if (this.editLabel != null) {
            if (!value) {
                this.editLabel.setVisible(false);
            } else {
                this.editLabel.setVisible(true);
            }
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {
        this.isOver = true;
        if (!isDragging) {
            // North and south share the vertical resize cursor; east and west share the horizontal
            // one.
            if (e.getSource() == northResizer) {
                setNewCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
            } else if (e.getSource() == eastResizer) {
                setNewCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
            } else if (e.getSource() == southResizer) {
                setNewCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
            } else if (e.getSource() == westResizer) {
                setNewCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        isOver = false;
        if (!isDragging) {
            setNewCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (currentBox == null) {
            return;
        }
        // 1: north, 3: east, 5: south, 7: west
        if (e.getSource() == northResizer) {
            currentBox.setResizeState(1);
        } else if (e.getSource() == eastResizer) {
            currentBox.setResizeState(3);
        } else if (e.getSource() == southResizer) {
            currentBox.setResizeState(5);
        } else if (e.getSource() == westResizer) {
            currentBox.setResizeState(7);
        }

        oldPosition = new Point(this.getX(), this.getY());
        oldDimension = new Dimension(this.getWidth(), this.getHeight());
        boxOffset = new Dimension(this.getWidth() - currentBox.getWidth(), this.getHeight() - currentBox.getHeight());
        backDimension = new Dimension(currentBox.getWidth(), currentBox.getHeight());
        // Event coordinates are relative to the pressed handle, since only handles are hooked to
        // this listener.
        backupPoint = new Point(e.getX(), e.getY());
        backupPosition = new Point(currentBox.getX(), currentBox.getY());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (isDragging) {
            isDragging = false;
            if (currentBox == null || currentBox.getGalley() == null) {
                return;
            }
            // A highlighted grid means the drop is accepted: the editor is realigned around the
            // box's final bounds, converting the box location into the editor parent's coordinates
            // and adding the insets. For example, with box at 100,50 size 200 by 80 and insets 12,
            // 12, 0, 0, the editor moves to 88,38 with size 212 by 92.
            if ((currentBox.getGalley().getGrid() != null) && currentBox.getGalley().getGrid().isHighLighted()) {
                currentBox.stopResizing();
                Point p = SwingUtilities.convertPoint(currentBox.getParent(), currentBox.getLocation(), this.getParent());
                this.setLocation((int) (p.getX() - getXOffset()), (int) (p.getY() - getYOffset()));
                int newWidth = this.getXOffset() + this.currentBox.getWidth() + this.getXEndOffset();
                int newHeight = this.getYOffset() + this.currentBox.getHeight() + this.getYEndOffset();
                this.setSize(newWidth, newHeight);
            } else {
                currentBox.stopResizing();
                this.setLocation(oldPosition);
                this.setSize(oldDimension);
                this.revalidate();
            }
            oldDimension = null;
            oldPosition = null;
            backupPoint = null;
            backDimension = null;
            backupPosition = null;
            if (!isOver) {
                setNewCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
            // Passing -1, -1 to highlightGrid is the call used to end the grid highlight after
            // either outcome.
            currentBox.getGalley().highlightGrid(-1, -1);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (!isDragging) {
            isDragging = true;
            currentBox.initResizing();
        } else {
            if (backupPoint == null) {
                return;
            }
            // Deltas are press point minus pointer, so dragging up or left gives positive values.
            // Pressing at y=4 and reaching y=-6 gives dy=10: a north drag moves the editor up 10
            // and grows its height by 10.
            double dy = backupPoint.getY() - e.getY();
            double dx = backupPoint.getX() - e.getX();
            if (e.getSource() == northResizer) {
                if (currentBox.processDragging(backDimension, backupPoint, backupPosition, boxOffset, e)) {
                    this.setLocation(this.getX(), (int) (this.getY() - dy));
                    this.setSize(this.getWidth(), (int) (this.getHeight() + dy));
                }
            } else if (e.getSource() == eastResizer) {
                // East and south pass the proposed box size, editor size after the move minus
                // boxOffset, while north and west pass the size from press. With an editor width
                // of 220, boxOffset width 20 and dx=-10, the box is asked for 210 and, if the box
                // returns true, the editor widens to 230.
                if (currentBox.processDragging(new Dimension((int) ((this.getWidth() - dx) - boxOffset.getWidth()), (int) backDimension.getHeight()), backupPoint, backupPosition, boxOffset, e)) {
                    this.setSize((int) (this.getWidth() - dx), this.getHeight());
                }
            } else if (e.getSource() == southResizer) {
                if (currentBox.processDragging(new Dimension((int) backDimension.getWidth(), (int) ((this.getHeight() - dy) - boxOffset.getHeight())), backupPoint, backupPosition, boxOffset, e)) {
                    this.setSize(this.getWidth(), (int) (this.getHeight() - dy));
                }
            } else if (e.getSource() == westResizer) {
                if (currentBox.processDragging(backDimension, backupPoint, backupPosition, boxOffset, e)) {
                    this.setLocation((int) (this.getX() - dx), this.getY());
                    this.setSize((int) (this.getWidth() + dx), this.getHeight());
                }
            }
            // Repaints the parent, since the editor's bounds changed within it.
            this.getParent().repaint(32);
        }
    }

    @Override
    public void mouseMoved(MouseEvent e) {

    }

    /**
     * Walks up to the root container so the cursor applies to the whole window rather than only
     * the handle or editor.
     */
    private void setNewCursor(Cursor c) {
        Container top = this;
        while (top.getParent() != null) {
            top = top.getParent();
        }
        top.setCursor(c);
    }

}
