/*
 * Holds the layout settings for one component in a table row: its column, one of three sizing
 * strategy codes, and head inset, tail inset and preferred width. A plain mutable holder; -1 in
 * the three numeric settings marks them as unset.
 */
package ch.selsalia.pegasus.client.gui.table2;

import java.awt.Component;

public class Table2RowLayoutConstrain {

    /**
     * The three strategy codes are distinct ints; getStrategy returns whichever one was passed in,
     * unchecked.
     */
    public static final int STRATEGY_GROW = 5;

    public static final int STRATEGY_FIX = 7;

    public static final int STRATEGY_CENTERED = 13;

    private Component view;

    private int col;

    private int strategy;

    /**
     * -1 means no head inset was given, as the short constructor passes.
     */
    private int headInset = -1;

    private int tailInset = -1;

    private int prefWidth = -1;

    public Table2RowLayoutConstrain(Component view, int col, int strategy) {
        // Leaves head inset, tail inset and preferred width unset (-1).
        this(view, col, strategy, -1, -1, -1);
    }

    public Table2RowLayoutConstrain(Component view, int col, int strategy, int headInset,
            int tailInset, int prefWidth) {
        this.view = view;
        this.col = col;
        this.strategy = strategy;
        this.headInset = headInset;
        this.tailInset = tailInset;
        this.prefWidth = prefWidth;
    }

    public Component getView() {
        return view;
    }

    public int getHeadInset() {
        return headInset;
    }

    public void setHeadInset(int headInset) {
        this.headInset = headInset;
    }

    public int getTailInset() {
        return tailInset;
    }

    public void setTailInset(int tailInset) {
        this.tailInset = tailInset;
    }

    /**
     * @return the prefWidth
     */
    public int getPrefWidth() {
        return prefWidth;
    }

    /**
     * @param prefWidth
     *            the prefWidth to set
     */
    public void setPrefWidth(int prefWidth) {
        this.prefWidth = prefWidth;
    }

    /**
     * @param view
     *            the view to set
     */
    public void setView(Component view) {
        this.view = view;
    }

    /**
     * @return the col
     */
    public int getCol() {
        return col;
    }

    /**
     * @param col
     *            the col to set
     */
    public void setCol(int col) {
        this.col = col;
    }

    /**
     * @return the strategy
     */
    public int getStrategy() {
        return strategy;
    }

    /**
     * @param strategy
     *            the strategy to set
     */
    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

}
