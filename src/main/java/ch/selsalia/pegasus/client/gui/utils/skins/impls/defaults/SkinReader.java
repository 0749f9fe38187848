/*
 * Looks up skin images by building a dotted attribute name. The name joins the definition's path,
 * the state the definition maps the button state to, and one extra part: a size name, a three- or
 * nine-part direction, checked or unchecked, or a colour type. Each getter first checks a static
 * map of weak references under that name. On a miss, or when the image has been collected, it
 * loads the image again through LafLoader and AttributesConverter, stores it and returns it. A
 * name that yields no image raises IllegalArgumentException. All instances share the map, so every
 * skin reads from and clears the same cache.
 */
package ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin9Field;
import ch.selsalia.pegasus.client.gui.utils.skins.StateSkin;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * The Class SkinReader.
 * 
 */
public class SkinReader {

    /**
     * Keyed by the complete dotted name. Because values are weak references, an image no longer
     * used elsewhere can be garbage collected and is then loaded again on the next lookup. An
     * entry whose reference was cleared stays in the map until it is overwritten or cleared.
     */
    private static Map<String, WeakReference<BufferedImage>> properties = new HashMap<String, WeakReference<BufferedImage>>();

    /**
     * With usedSize left null, the name reduces to <path>.<state>. This is the same string the
     * sized, three-part and nine-part builders produce when their extra part is null, so those
     * lookups share one cache entry.
     */
    public BufferedImage getImage(DefaultSkins skinDefinition, Button.ButtonState state) {
        // The state is mapped before the key is built, so requests that map to the same state
        // share one cache entry and one attribute.
        state = skinDefinition.getUsedState(state);
        SizedSkin1Field.SkinSize usedSize = null;

        WeakReference<BufferedImage> p = properties.get(createCompletePropertyNameSized(skinDefinition,
                skinDefinition.getPath(), state, usedSize));

        // A missing entry and a collected image are handled alike: both lead to a fresh load.
        BufferedImage i = p != null ? p.get() : null;
        if (i == null) {
            i = reloadProperty(createCompletePropertyNameSized(skinDefinition, skinDefinition.getPath(), state,
                    usedSize));
            // The message uses the same name that was looked up, so it shows which attribute is
            // missing.
            if (i == null) {
                throw new IllegalArgumentException("Unable to find Image: " + skinDefinition.getPath() + "."
                        + createPropertyNameSized(state, usedSize));
            }
            // Stores a new weak reference, replacing any cleared one under the same name.
            properties.put(createCompletePropertyNameSized(skinDefinition, skinDefinition.getPath(), state, usedSize),
                    new WeakReference<BufferedImage>(i));
        }
        return i;
    }

    /**
     * Gets the image sized.
     * 
     * @param skinDefinition
     *            the skin definition
     * @param state
     *            the state
     * @param size
     *            the the size
     * @return the image sized
     */
    public BufferedImage getImageSized(DefaultSkins skinDefinition, Button.ButtonState state,
            SizedSkin1Field.SkinSize size) {
        state = skinDefinition.getUsedState(state);
        // The definition maps both state and size. If getUsedSize returns null, the key falls back
        // to <path>.<state>.
        size = skinDefinition.getUsedSize(size);

        WeakReference<BufferedImage> p = properties.get(createCompletePropertyNameSized(skinDefinition,
                skinDefinition.getPath(), state, size));

        BufferedImage i = p != null ? p.get() : null;
        if (i == null) {
            i = reloadProperty(createCompletePropertyNameSized(skinDefinition, skinDefinition.getPath(), state, size));
            if (i == null) {
                throw new IllegalArgumentException("Unable to find Image: " + skinDefinition.getPath() + "."
                        + createPropertyNameSized(state, size));
            }
            properties.put(createCompletePropertyNameSized(skinDefinition, skinDefinition.getPath(), state, size),
                    new WeakReference<BufferedImage>(i));
        }
        return i;
    }

    /**
     * Gets the image toggled.
     * 
     * @param skinDefinition
     *            the skin definition
     * @param state
     *            the state
     * @param checked
     *            the checked
     * @return the image toggled
     */
    public BufferedImage getImageToggled(DefaultSkins skinDefinition, Button.ButtonState state, boolean checked) {
        // Checked and unchecked images are cached as separate entries for each mapped state.
        state = skinDefinition.getUsedState(state);
        WeakReference<BufferedImage> p = properties.get(createCompletePropertyNameToggled(skinDefinition,
                skinDefinition.getPath(), state, checked));

        BufferedImage i = p != null ? p.get() : null;
        if (i == null) {
            i = reloadProperty(createCompletePropertyNameToggled(skinDefinition, skinDefinition.getPath(), state,
                    checked));
            if (i == null) {
                throw new IllegalArgumentException("Unable to find Image: " + skinDefinition.getPath() + "."
                        + createPropertyNameToggled(state, checked));
            }
            properties.put(createCompletePropertyNameToggled(skinDefinition, skinDefinition.getPath(), state, checked),
                    new WeakReference<BufferedImage>(i));
        }
        return i;
    }

    /**
     * Gets the image two state.
     * 
     * @param skinDefinition
     *            the skin definition
     * @param state
     *            the state
     * @param type
     *            the type
     * @return the image two state
     */
    public BufferedImage getImageTwoState(DefaultSkins skinDefinition, Button.ButtonState state,
            StateSkin.StateType type) {
        state = skinDefinition.getUsedState(state);
        WeakReference<BufferedImage> p = properties.get(createCompletePropertyNameTwoState(skinDefinition,
                skinDefinition.getPath(), state, type));
        BufferedImage i = p != null ? p.get() : null;

        if (i == null) {
            // For example, Orange with mapped state S loads <path>.orange.<S's toString()>.
            i = reloadProperty(createCompletePropertyNameTwoState(skinDefinition, skinDefinition.getPath(), state, type));
            if (i == null) {
                throw new IllegalArgumentException("Unable to find Image: " + skinDefinition.getPath() + "."
                        + createPropertyNameTwoState(state, type));
            }
            properties.put(createCompletePropertyNameTwoState(skinDefinition, skinDefinition.getPath(), state, type),
                    new WeakReference<BufferedImage>(i));
        }
        return i;
    }

    /**
     * Gets the image.
     * 
     * @param skinDefinition
     *            the skin definition
     * @param state
     *            the state
     * @param direction
     *            the direction
     * @return the image
     */
    public BufferedImage getImage(DefaultSkins skinDefinition, Button.ButtonState state,
            Skin3Field.Skin3FieldDirection direction) {
        // Each direction gets its own cache entry for each mapped state, named
        // <path>.<direction>.<state>.
        state = skinDefinition.getUsedState(state);
        WeakReference<BufferedImage> p = properties.get(createCompletePropertyName3Field(skinDefinition,
                skinDefinition.getPath(), state, direction));

        BufferedImage i = p != null ? p.get() : null;
        if (i == null) {
            i = reloadProperty(createCompletePropertyName3Field(skinDefinition, skinDefinition.getPath(), state,
                    direction));
            if (i == null) {
                throw new IllegalArgumentException("Unable to find Image: " + skinDefinition.getPath() + "."
                        + createPropertyName3Field(state, direction));
            }
            properties.put(createCompletePropertyName3Field(skinDefinition, skinDefinition.getPath(), state, direction),
                    new WeakReference<BufferedImage>(i));
        }
        return i;
    }

    /**
     * Gets the image.
     * 
     * @param skinDefinition
     *            the skin definition
     * @param state
     *            the state
     * @param direction
     *            the direction
     * @return the image
     */
    public BufferedImage getImage(DefaultSkins skinDefinition, Button.ButtonState state,
            Skin9Field.Skin9FieldDirection direction) {
        // Works like the three-part lookup, but with nine directions, so there are up to nine
        // entries for each mapped state.
        state = skinDefinition.getUsedState(state);
        WeakReference<BufferedImage> p = properties.get(createCompletePropertyName9Field(skinDefinition,
                skinDefinition.getPath(), state, direction));

        BufferedImage i = p != null ? p.get() : null;
        if (i == null) {
            i = reloadProperty(createCompletePropertyName9Field(skinDefinition, skinDefinition.getPath(), state,
                    direction));
            if (i == null) {
                throw new IllegalArgumentException("Unable to find Image: " + skinDefinition.getPath() + "."
                        + createPropertyName9Field(state, direction));
            }
            properties.put(createCompletePropertyName9Field(skinDefinition, skinDefinition.getPath(), state, direction),
                    new WeakReference<BufferedImage>(i));
        }
        return i;
    }

    /**
     * Puts a lower-case colour prefix before the state, for example None gives none.<state>. Any
     * other StateType returns null, and string concatenation then turns the complete name into
     * <path>.null.
     */
    private String createPropertyNameTwoState(Button.ButtonState state, StateSkin.StateType type) {
        switch (type) {
            case Green: {
                return "green." + state.toString();
            }
            case None: {
                return "none." + state.toString();
            }
            case Orange: {
                return "orange." + state.toString();
            }
            default:
                return null;
        }
    }

    /**
     * Returns whatever AttributesConverter makes of LafLoader's attribute for the complete name;
     * the getters treat a null result as a missing image.
     */
    private BufferedImage reloadProperty(String name) {
        return AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(name));
    }

    /**
     * A null size leaves only the state's toString(); otherwise the size's getName() is prefixed,
     * as in <sizeName>.<state>.
     */
    private String createPropertyNameSized(Button.ButtonState state, SizedSkin1Field.SkinSize size) {
        if (size == null) {
            return state.toString();
        }
        return size.getName() + "." + state.toString();
    }

    /**
     * Same pattern as the sized builder, but it uses the direction's toString() rather than a
     * getName().
     */
    private String createPropertyName3Field(Button.ButtonState state, Skin3Field.Skin3FieldDirection size) {
        if (size == null) {
            return state.toString();
        }
        return size.toString() + "." + state.toString();
    }

    private String createPropertyName9Field(Button.ButtonState state, Skin9Field.Skin9FieldDirection size) {
        if (size == null) {
            return state.toString();
        }
        return size.toString() + "." + state.toString();
    }

    private String createPropertyNameToggled(Button.ButtonState state, boolean checked) {
        return (checked ? "checked" : "unchecked") + "." + state.toString();
    }

    /**
     * A complete name is the definition's path, a dot and the relative name. The getters rebuild
     * the same string for the lookup, the load, the store and the error message, so all four must
     * stay in step.
     */
    private String createCompletePropertyNameSized(DefaultSkins skinDefinition, String base, Button.ButtonState state,
            SizedSkin1Field.SkinSize size) {
        return skinDefinition.getPath() + "." + createPropertyNameSized(state, size);
    }

    private String createCompletePropertyName3Field(DefaultSkins skinDefinition, String base, Button.ButtonState state,
            Skin3Field.Skin3FieldDirection direction) {
        return skinDefinition.getPath() + "." + createPropertyName3Field(state, direction);
    }

    private String createCompletePropertyName9Field(DefaultSkins skinDefinition, String base, Button.ButtonState state,
            Skin9Field.Skin9FieldDirection direction) {
        return skinDefinition.getPath() + "." + createPropertyName9Field(state, direction);
    }

    private String createCompletePropertyNameToggled(DefaultSkins skinDefinition, String base, Button.ButtonState state,
            boolean checked) {
        return skinDefinition.getPath() + "." + createPropertyNameToggled(state, checked);
    }

    private String createCompletePropertyNameTwoState(DefaultSkins skinDefinition, String base,
            Button.ButtonState state, StateSkin.StateType type) {
        return skinDefinition.getPath() + "." + createPropertyNameTwoState(state, type);
    }

    /**
     * Clears all cached values.
     */
    public void clear() {
        // Empties the static map, which drops cached images for every SkinReader at once; later
        // lookups load the images again from LafLoader.
        properties.clear();
    }

}
