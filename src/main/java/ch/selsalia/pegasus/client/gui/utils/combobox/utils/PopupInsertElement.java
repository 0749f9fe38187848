/*
 * Wraps one entry of a combo-box popup: an arbitrary user object plus its label text, with a hover
 * flag the caller sets. Painting and enabling are delegated to an optional IconMapper and
 * ActivationAdapter, each of which receives the user object; when either is absent, the element
 * falls back to no skin and OK. getDisplayString fits the label into a pixel width with a trailing
 * ellipsis and caches the result by width. compareTo orders elements first by node value type,
 * then by text.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.utils;

import ch.selsalia.pegasus.client.gui.utils.combobox.activators.ActivationAdapter;
import ch.selsalia.pegasus.client.gui.utils.combobox.iconmapper.IconMapper;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin1Field;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

public class PopupInsertElement implements Comparable<PopupInsertElement> {

    private Object userObject;
    private String text;
    /**
     * Cached result of getDisplayString for lastWidth; a lastWidth of -1 means nothing has been
     * computed yet, so the first call always measures.
     */
    private String displayedText;
    private int lastWidth = -1;
    private boolean isOver = false;

    public PopupInsertElement(Object userObject, String text) {
        this.userObject = userObject;
        this.text = text;
    }

    /**
     * Returns null when no mapper is given, so callers must be able to paint without a skin.
     */
    public Skin1Field getPaintingSkin(IconMapper iconMapper) {
        if (iconMapper != null) {
            return iconMapper.mapIcon(userObject);
        }
        return null;
    }

    /**
     * @return the userObject
     */
    public Object getUserObject() {
        return userObject;
    }

    /**
     * @param userObject
     *            the userObject to set
     */
    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    /**
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Without an adapter, every element counts as active.
     */
    public ActivationAdapter.ActivationType isActivated(ActivationAdapter activitionAdapter) {
        if (activitionAdapter != null) {
            return activitionAdapter.isElementActive(userObject);
        }
        return ActivationAdapter.ActivationType.OK;
    }

    public String getDisplayString(int width, Font f, Component printParent) {
        // The string is recomputed only when the width differs from the previous call; changing
        // the text, font or parent in between still returns the cached string for the same width.
        if (lastWidth == -1 || lastWidth != width) {
            lastWidth = width;
            displayedText = text;
            // Null or empty text, zero width or a missing font all yield an empty string, which is
            // also cached for this width.
            if (text == null || text != null && text.equals("") || width == 0 || f == null) {
                displayedText = "";
                return displayedText;
            }
            FontMetrics fm = printParent.getFontMetrics(f);
            int tempW = fm.stringWidth(displayedText);
            // A label narrower than the width is returned whole.
            if (tempW < width) {
                return displayedText;
            }
            String tempS = displayedText;
            int textWidth = fm.stringWidth(text);
            int border = 5;
            // Text reaching this point is at least width pixels wide, so it exceeds the width less
            // the 5 px border on each side; e.g. at width 100 a 96 px label was already returned
            // whole, while a 120 px label is cut until it fits in 90 px.
            if (textWidth > width - (2 * border)) {
                // Starts by dropping the last character, so any truncated result loses at least
                // one character before the ellipsis is appended.
                int currentIndex = text.length() - 1;
                String sub = text.substring(0, currentIndex);
                sub += "...";
                textWidth = fm.stringWidth(sub);
                boolean out = false;
                while (textWidth > width - (2 * border) && !out) {
                    currentIndex--;
                    // Once even the bare ellipsis at index 0 is too wide, a single dot is used and
                    // the loop stops whatever its width.
                    if (currentIndex < 0) {
                        out = true;
                        sub = ".";
                        textWidth = fm.stringWidth(sub);
                    } else {
                        sub = text.substring(0, currentIndex);
                        sub += "...";
                        textWidth = fm.stringWidth(sub);
                    }
                }
                displayedText = sub;
            } else {
                displayedText = text;
            }
        }
        return displayedText;
    }

    /**
     * @param text
     *            the text to set
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @return the isOver
     */
    public boolean isOver() {
        return isOver;
    }

    /**
     * @param isOver
     *            the isOver to set
     */
    public void setOver(boolean isOver) {
        this.isOver = isOver;
    }

    /**
     * When both user objects are Nodes with Comparable values, orders by type group:
     * RecipeVariantLight values first, then other values, then BasicArticleLight values, each
     * group by the values' own compareTo. Otherwise falls back to the label text in reverse
     * alphabetical order with null text last, so "b" sorts before "a".
     */
    @Override
    public int compareTo(PopupInsertElement o) {
        if (userObject != null && o.userObject != null) {
            if (userObject instanceof Node && o.userObject instanceof Node) {
                Node n1 = (Node) userObject;
                Node n2 = (Node) o.userObject;
                if (n1.getValue() instanceof Comparable && n2.getValue() instanceof Comparable) {
                    Comparable c1 = (Comparable) n1.getValue();
                    Comparable c2 = (Comparable) n2.getValue();
                    if (c1 == null) {
                        return c2 == null ? 0 : 1;
                    }
                    if (c2 == null) {
                        return -1;
                    }
                    if (c1 instanceof BasicArticleLight) {
                        if (c2 instanceof BasicArticleLight) {
                            return c1.compareTo(c2);
                        } else {
                            return 1;
                        }
                    }
                    if (c1 instanceof RecipeVariantLight) {
                        if (c2 instanceof RecipeVariantLight) {
                            return c1.compareTo(c2);
                        } else {
                            return -1;
                        }
                    }
                    if (c2 instanceof BasicArticleLight) {
                        return -1;
                    }
                    if (c2 instanceof RecipeVariantLight) {
                        return 1;
                    }
                    return c1.compareTo(c2);
                }
            }
        }
        if (text == null) {
            return o.text == null ? 0 : 1;
        }
        if (o.text == null) {
            return -1;
        }
        return o.text.compareTo(text);
    }

}
