/*
 * Recipe category transfer object with a name, display flag, code, cooking-waste variants and a
 * link to its parent category. The parent object is kept out of XML: beforeMarshal writes the
 * parent's id into the parentCategoryId attribute, and afterUnmarshal looks that id up in XmlCache
 * to restore the link, climbing the ancestor chain as far as the cache allows. Both callbacks log
 * errors rather than throw them.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.RecipeCategory")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeCategoryLight extends RecipeCategoryReference {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(RecipeCategoryLight.class);

    @XmlAttribute
    private String name;

    /**
     * Not written to XML because of XmlTransient; parentCategoryId carries the link instead, and
     * DTOField names superCategory as its target.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @DTOField(target = "superCategory")
    @XmlTransient
    private RecipeCategoryComplete parent;

    /**
     * Filled from parent.getId() by beforeMarshal and used as the XmlCache key by resolveParent.
     */
    @XmlAttribute
    @IgnoreField
    private Long parentCategoryId;

    @XmlAttribute
    private Boolean display;

    @XmlAttribute
    private String code;

    /**
     * Starts empty, so getCookingWaste returns an empty list until another list is set.
     */
    private List<RecipeCookingWasteVariantComplete> cookingWaste = new ArrayList<>();

    /**
     * @param parent the parent to set
     */
    public void setParent(RecipeCategoryComplete parent) {
        this.parent = parent;
    }

    /**
     * @return the parent
     */
    public RecipeCategoryComplete getParent() {
        return parent;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the display
     */
    public Boolean getDisplay() {
        return display;
    }

    /**
     * @param display the display to set
     */
    public void setDisplay(Boolean display) {
        this.display = display;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @param id the parentCategoryId to set
     */
    public void setParentCategoryId(Long id) {
        this.parentCategoryId = id;

    }

    /**
     * @return the parentCategoryId
     */
    public Long getParentCategoryId() {
        return parentCategoryId;
    }
    
	/**
	 * @return the cookingWaste
	 */
	public List<RecipeCookingWasteVariantComplete> getCookingWaste() {
		return cookingWaste;
	}

	/**
	 * @param cookingWaste the cookingWaste to set
	 */
	public void setCookingWaste(List<RecipeCookingWasteVariantComplete> cookingWaste) {
		this.cookingWaste = cookingWaste;
	}

    /**
     * Writes parentCategoryId only when a parent is set, so a root keeps whatever id was already
     * stored; exceptions are logged and swallowed.
     */
    public void beforeMarshal(Marshaller m) {
        try {
            if (this.getParent() != null) {
                this.setParentCategoryId(this.getParent().getId());
            }
        } catch (Throwable e) { //NOSONAR
            logger.error("", e);
        }
    }

    /**
     * Walks upward, since each resolveParent call returns the parent it found, which then resolves
     * its own parent. Example: C points to B and B to A, with both cached; C links to B, B links
     * to A, and the walk stops at A if A's parent is not cached.
     */
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        RecipeCategoryLight cat = this;
        while (cat != null) {
            cat = cat.resolveParent();
        }
    }

    /**
     * Sets parent only when the cached object is a RecipeCategoryComplete and otherwise leaves the
     * existing parent alone; it returns the new parent or null, and a thrown error also gives
     * null, which ends the climb.
     */
    protected RecipeCategoryComplete resolveParent() {
        try {
            RecipeCategoryComplete newParent = null;
            Object o = XmlCache.getXmlCache().get(this.parentCategoryId);
            if (o instanceof RecipeCategoryComplete) {
                newParent = (RecipeCategoryComplete) o;
            }
            if (newParent != null) {
                this.setParent(newParent);
            }
            return newParent;
        } catch (Throwable e) { //NOSONAR
            logger.error("", e);
            return null;
        }

    }

}
