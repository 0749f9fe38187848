/*
 * Base screen with three split views: two side by side in the top row, joined by a right arrow,
 * and one spanning the full width below. Each upper view reaches the lower one through a down
 * arrow, which may carry a check box and a description. An export button sits at the bottom left.
 * buttonPressed routes arrow and export presses to abstract methods, so subclasses supply the
 * transfer logic, the tooltips and the exported rows. loadingAnimationDone asks the data handler
 * for master data, and remoteObjectLoaded hides the animation and re-enables the screen.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.splitscreen;

import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.IDataHandler;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.ArrowButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.TablePanelAddSaveButton;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.skins.AlignedSizedSkin1Field;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.utils.ExcelRow;

import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public abstract class SplitScreenView3<T extends IDTO> extends TitledScreenInsert<T> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    public LoadingAnimation animation;

    protected TextLabel split1Title;

    protected TextLabel split2Title;

    protected TextLabel split3Title;

    public abstract String getInvokingName();

    /**
     * Optional and set by a subclass; it is laid out beside the split1-to-split3 arrow only when
     * description1To3 is also set.
     */
    public CheckBox check1To3;

    /**
     * Positioned only when non-null; a check box, if present, sits between the arrow and this
     * label.
     */
    protected TextLabel description1To3;

    protected CheckBox check2To3;

    protected TextLabel description2To3;

    protected SplitView split1;

    protected SplitView split2;

    public SplitView split3;

    private Node sNode1;

    private Node sIReadableNode;

    private Node sNode3;

    /**
     * Right arrow between split1 and split2; its preferred width also sets the gap used to size
     * both upper split views.
     */
    private ArrowButton flightToProducts;

    /**
     * Down arrow under split2 pointing toward split3; its height is reserved in the vertical
     * budget.
     */
    private ArrowButton productToArticles;

    /**
     * Down arrow under split1 pointing toward split3, on the same row as productToArticles.
     */
    private ArrowButton flightToArticles;

    protected IDataHandler dataHandler;

    protected TablePanelAddSaveButton export;

    /**
     * install runs here before subclass fields are initialized, so getSplitText1 to getSplitText3
     * must not depend on subclass instance state.
     */
    public SplitScreenView3() {
        this.install();
        ensureAnimation();
    }

    public ProgressListener getLoadingAnimation() {
        return animation;
    }

    /**
     * Loading also disables every component; validate lays out the newly added animation at once.
     */
    public void showAnimation(boolean loading) {
        if (loading) {
            setEnabled(false);
            ensureAnimation();
            this.validate();
        } else {
            setEnabled(true);
            hideAnimation();
        }
    }

    @SuppressWarnings("rawtypes")
    protected void install() {
        this.setOpaque(false);
        this.setLayout(new Layout());
        // Each button registers this view as its listener, so presses arrive in buttonPressed and
        // are matched by identity.
        export = new TablePanelAddSaveButton("Export");
        export.addButtonListener(this);

        flightToProducts = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Right);
        // The right arrow uses getSplitText1, the split2 down arrow uses getSplitText3 and the
        // split1 down arrow uses getSplitText2.
        flightToProducts.setToolTipText(getSplitText1());
        productToArticles = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Down);
        productToArticles.setToolTipText(getSplitText3());
        flightToArticles = new ArrowButton(AlignedSizedSkin1Field.AlignedDirection.Down);
        flightToArticles.setToolTipText(getSplitText2());
        flightToProducts.addButtonListener(this);
        productToArticles.addButtonListener(this);
        flightToArticles.addButtonListener(this);

        add(export);
        add(flightToProducts);
        add(productToArticles);
        add(flightToArticles);
    }

    public abstract String getSplitText1();

    public abstract String getSplitText2();

    public abstract String getSplitText3();

    @Override
    public void undo() {

    }

    @Override
    public void redo() {

    }

    @Override
    public void stopAnimationsImmediately() {

    }

    @Override
    public void escapeKeyPressed() {

    }

    /**
     * Ensures that a loading animation is shown within the module.
     */
    private void ensureAnimation() {
        if (animation == null) {
            animation = new LoadingAnimation();
            // Only a newly created animation gets this fixed text; an existing animation is kept
            // unchanged.
            animation.stateChanged("Load");
            animation.fadeIn();
            animation.start();
            // Index 0 puts the animation first in child order, so Swing paints it over the other
            // components.
            add(animation, 0);
        }
    }

    /**
     * Hides the animation within this module
     */
    private void hideAnimation() {
        if (animation != null) {
            animation.stop();
            animation.kill();
            animation = null;
        }
    }

    @Override
    public void saveKeyPressed() {

    }

    @Override
    public void loadingAnimationDone() {
        setEnabled(false);
        // Master data is requested with id 0; dataHandler must be set by the subclass beforehand,
        // since it is used without a null check.
        dataHandler.loadMasterData(0l, this, animation);
    }

    @Override
    public void screenSet() {
        super.screenSet();
    }

    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(Container parent) {

            int insert = 10;
            int y = 0;
            y = layoutTitle(parent);
            y += insert;
            // h becomes the height left for split1 and split3 after the title, the arrow row, the
            // split1 and split3 titles, the export button and five 10-pixel gaps; each of the two
            // rows gets half of it.
            int h = parent.getHeight() - y;
            h -= insert;
            h = (int) (h - productToArticles.getPreferredSize().getHeight());
            h -= insert;
            h = (int) (h - split1Title.getPreferredSize().getHeight());
            h = (int) (h - split3Title.getPreferredSize().getHeight());
            h -= insert;
            h -= insert;
            h -= insert;
            // Example: a height of 700, a title ending at 40, a 30-pixel arrow, 20-pixel titles
            // and a 30-pixel export button give y 50 and h 650-10-30-10-20-20-30-30 = 500, so ah
            // is 250.
            h = (int) (h - export.getPreferredSize().getHeight());

            // Each upper view gets half of the width left after the right arrow and a gap on each
            // side; a width of 800 and a 30-pixel arrow give (800-50)/2 = 375.
            int aw = (int) ((parent.getWidth() - (insert + flightToProducts.getPreferredSize().getWidth() + insert)) / 2d);
            int ah = h / 2;
            split1Title.setLocation(insert, y);
            split1Title.setSize(split1Title.getPreferredSize());
            y += split1Title.getHeight();
            split1.setLocation(0, y);
            split1.setSize(aw, ah);

            // split2Title sits 10 pixels right of split2's left edge and on split1Title's row,
            // because y already includes split1Title's height.
            split2Title.setLocation((int) (split1.getX() + split1.getWidth() + insert
                    + flightToProducts.getPreferredSize().getWidth() + 2 * insert),
                                    y - split1Title.getHeight());
            split2Title.setSize(split2Title.getPreferredSize());

            // The arrow is centered horizontally under split1, one gap below it.
            flightToArticles.setLocation((int) (split1.getX()
                    + ((split1.getWidth() - flightToArticles.getPreferredSize().getWidth()) / 2d)), split1.getY()
                    + split1.getHeight() + insert);

            flightToArticles.setSize(flightToArticles.getPreferredSize());

            if (description1To3 != null) {
                int x = flightToArticles.getX() + flightToArticles.getWidth() + insert;
                if (check1To3 != null) {
                    // The check box and description are centered vertically on the arrow and
                    // placed left to right, each followed by a 10-pixel gap.
                    check1To3.setLocation(x, (int) (flightToArticles.getY()
                            + ((flightToArticles.getHeight() - check1To3.getPreferredSize().getHeight()) / 2d)));
                    check1To3.setSize(check1To3.getPreferredSize());
                    x = check1To3.getX() + check1To3.getWidth() + insert;
                }
                description1To3.setLocation(x, (int) (flightToArticles.getY()
                        + ((flightToArticles.getHeight() - description1To3.getPreferredSize().getHeight()) / 2d)));
                description1To3.setSize(description1To3.getPreferredSize());
            }

            flightToProducts.setLocation(
                                         split1.getX() + split1.getWidth() + insert,
                                         (int) (y + ((split1.getHeight() - flightToProducts.getPreferredSize().getHeight()) / 2d)));
            flightToProducts.setSize(flightToProducts.getPreferredSize());

            split2.setLocation(flightToProducts.getX() + flightToProducts.getWidth() + insert, y);
            split2.setSize(aw, ah);

            // y now marks the arrow row, which both down arrows share.
            y += split2.getHeight();
            y += insert;

            productToArticles.setLocation(
                                          (int) (split2.getX() + ((split2.getWidth() - productToArticles.getPreferredSize()
                                                  .getWidth()) / 2d)), y);
            productToArticles.setSize(productToArticles.getPreferredSize());

            if (description2To3 != null) {
                int x = productToArticles.getX() + productToArticles.getWidth() + insert;
                if (check2To3 != null) {
                    check2To3.setLocation(x, (int) (productToArticles.getY()
                            + ((productToArticles.getHeight() - check2To3.getPreferredSize().getHeight()) / 2d)));
                    check2To3.setSize(check2To3.getPreferredSize());
                    x = check2To3.getX() + check2To3.getWidth() + insert;
                }
                description2To3.setLocation(x, (int) (productToArticles.getY()
                        + ((productToArticles.getHeight() - description2To3.getPreferredSize().getHeight()) / 2d)));
                description2To3.setSize(description2To3.getPreferredSize());
            }

            y = (int) (y + productToArticles.getPreferredSize().getHeight());
            y += insert;
            split3Title.setLocation(insert, y);
            split3Title.setSize(split3Title.getPreferredSize());

            y = (int) (y + split3Title.getPreferredSize().getHeight());
            split3.setLocation(0, y);
            // split3 spans the full width with the same height ah as the upper row; in the example
            // it runs from 390 to 640, leaving room for the export button at 670.
            split3.setSize(parent.getWidth(), ah);

            // The export button is anchored to the bottom edge, independent of y.
            export.setLocation(0, (int) (parent.getHeight() - export.getPreferredSize().getHeight()));
            export.setSize(export.getPreferredSize());
            // The animation is laid out last and centered in the whole parent.
            if (animation != null) {
                animation.setLocation((int) ((parent.getWidth() - animation.getPreferredSize().getWidth()) / 2d),
                                      (int) (parent.getHeight() - animation.getPreferredSize().getHeight()) / 2);
                animation.setSize(animation.getPreferredSize());
            }

        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension();
        }
    }

    /**
     * Each list node is created on first request and reused until kill clears it.
     */
    public Node getSplitView1List() {
        if (sNode1 == null) {
            sNode1 = new ListNode();
        }
        return sNode1;
    }

    public Node getSplitView2List() {
        if (sIReadableNode == null) {
            sIReadableNode = new ListNode();
        }
        return sIReadableNode;
    }

    public Node getSplitView3List() {
        if (sNode3 == null) {
            sNode3 = new ListNode();
        }
        return sNode3;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Until the subclass creates split1, only the panel itself changes. After that, all split
        // views, titles, arrows and export are assumed present, while the check boxes and
        // descriptions are optional.
        if (split1 == null) {
            return;
        }
        split1.setEnabled(enabled);
        split2.setEnabled(enabled);
        split3.setEnabled(enabled);
        split1Title.setEnabled(enabled);
        split2Title.setEnabled(enabled);
        split3Title.setEnabled(enabled);
        flightToProducts.setEnabled(enabled);
        productToArticles.setEnabled(enabled);
        flightToArticles.setEnabled(enabled);
        export.setEnabled(enabled);

        if (check1To3 != null) {
            check1To3.setEnabled(enabled);
        }
        if (check2To3 != null) {
            check2To3.setEnabled(enabled);
        }
        if (description1To3 != null) {
            description1To3.setEnabled(enabled);
        }
        if (description2To3 != null) {
            description2To3.setEnabled(enabled);
        }

    }

    @Override
    public void kill() {
        // A second kill returns at once, so nothing is killed twice.
        if (isKilled()) {
            return;
        }
        super.kill();
        if (animation != null) {
            animation.kill();
        }
        animation = null;
        split1.kill();
        split2.kill();
        split3.kill();
        split1Title.kill();
        split2Title.kill();
        split3Title.kill();
        flightToProducts.kill();
        productToArticles.kill();
        flightToArticles.kill();
        export.kill();
        flightToProducts = null;
        productToArticles = null;
        flightToArticles = null;
        split1Title = null;
        split2Title = null;
        split3Title = null;

        // Optional components are killed only when a subclass has set them.
        if (check1To3 != null) {
            check1To3.kill();
        }
        if (check2To3 != null) {
            check2To3.kill();
        }
        if (description1To3 != null) {
            description1To3.kill();
        }
        if (description2To3 != null) {
            description2To3.kill();
        }

        check1To3 = null;
        check2To3 = null;
        description1To3 = null;
        description2To3 = null;

        split1 = null;
        split2 = null;
        split3 = null;
        sNode1 = null;
        sIReadableNode = null;
        sNode3 = null;
        dataHandler = null;
        export = null;
    }

    public IDataHandler getDataHandler() {
        return dataHandler;
    }

    @Override
    public void remoteObjectLoaded(Node<?> readableNode) {
        hideAnimation();
        setEnabled(true);
        // The title bar HUD buttons are re-enabled only when a main frame and a title bar exist;
        // otherwise this step is skipped.
        if (getMainFrame() != null && getMainFrame().getTitleBar() != null) {
            getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 6545);
        }
    }

    public void resetView() {
        split1.resetData();
        split2.resetData();
        split3.resetData();
    }

    @Override
    public void buttonPressed(Button button, int xMouse, int yMouse) {
        // Buttons are compared by identity; any other button goes to the superclass handler.
        if (button == flightToProducts) {
            processSplit1ToSlip2();
        } else if (button == productToArticles) {
            processSplit2ToSplit3();
        } else if (button == flightToArticles) {
            processSplit1ToSplit3();
        } else if (button == export) {
            this.exportData(xMouse, yMouse);
        } else {
            super.buttonPressed(button, xMouse, yMouse);
        }
    }

    /**
     * Rows for the export; declared to throw ClientRemoteException.
     */
    public abstract List<ExcelRow> getRows() throws ClientRemoteException;

    public abstract void processSplit1ToSlip2();

    public abstract void processSplit2ToSplit3();

    public abstract void processSplit1ToSplit3();

    /**
     * Receives the mouse position of the export button press.
     */
    public abstract void exportData(int xMouse, int yMouse);

}
