/*
 * Recipe category transfer object that adds a list of child categories to RecipeCategoryLight,
 * forming a tree. Its JAXB callbacks extend the parent's: before marshalling, every node in the
 * subtree stores its parent's id, and after unmarshalling a node registers itself in XmlCache,
 * resolves its ancestors and points each child back to itself.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.RecipeCategory")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class RecipeCategoryComplete extends RecipeCategoryLight {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
    private static Logger logger = LoggerFactory.getLogger(RecipeCategoryComplete.class);


    private List<RecipeCategoryComplete> subCategories = new ArrayList<>();


    public RecipeCategoryComplete() {
        // nothing to do here
    }

    /**
     * Builds a node with a known id, name and parent, while subCategories still starts empty.
     */
    public RecipeCategoryComplete(Long id, String name, RecipeCategoryComplete parent) {
        this();
        setId(id);
        setName(name);
        setParent(parent);
    }

    /**
     * @return the subCategories
     */
    public List<RecipeCategoryComplete> getSubCategories() {
        return subCategories;
    }

    /**
     * @param subCategories the subCategories to set
     */
    public void setSubCategories(List<RecipeCategoryComplete> subCategories) {
        this.subCategories = subCategories;
    }

    @Override
    public void beforeMarshal(Marshaller m) {
        try {
            super.beforeMarshal(m);
            // Recurses through the whole subtree, since each child's beforeMarshal calls its own
            // children in turn; any failure is logged and swallowed, so marshalling goes on.
            subCategories.forEach(productCategoryComplete -> productCategoryComplete.beforeMarshal(m));
        } catch (Throwable e) { //NOSONAR
            logger.error("", e);
        }
    }

    @Override
    public void afterUnmarshal(Unmarshaller u, Object parent) {
        try {
            // Registers itself before resolving ancestors so later lookups can find it; the loop
            // below then sets each child's parent directly, because the parent field is
            // XmlTransient and never read from XML.
            XmlCache.getXmlCache().put(this.getCacheId(), this);
            super.afterUnmarshal(u, parent);
            for (RecipeCategoryComplete subCategory : subCategories) {
                subCategory.setParent(this);
            }
        } catch (Throwable e) { //NOSONAR
            logger.error("", e);
        }
    }

}
