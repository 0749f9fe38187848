/*
 * Holds the paging, sorting and deletion-filter settings of one search, and is subclassed once per
 * searchable type. A subclass fixes the type arguments, and the constructor reads the first of
 * them by reflection as the return type. The sort column falls back to the subclass default. JAXB
 * reads and writes the fields directly, and sortColumn goes through SortColumnAdapter as a text
 * value.
 */
package ch.selsalia.pegasus.server.core.general;

import ch.selsalia.pegasus.server.core.search.SortDirection;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public abstract class ASearchConfiguration<T extends IUniversal, E extends Enum<E>> implements Serializable {

    protected static final long serialVersionUID = 1L;

    protected Class<T> returnType;

    /**
     * Page size, 30 by default; both constructors overwrite it.
     */
    protected int numResults = 30;

    protected int pageNumber = 0;

    protected SortDirection sortDirection = SortDirection.ASCENDING;

    @XmlJavaTypeAdapter(SortColumnAdapter.class)
    protected E sortColumn;

    /**
     * Tri-state: null is stored and returned as is, unlike sortDirection, whose getter replaces
     * null.
     */
    protected Boolean isDeleted = null;

    public static enum SearchType {
        Full, Filtered, Page;
    }

    /**
     * Stays null until setSearchtype is called.
     */
    private SearchType searchtype;

    public ASearchConfiguration() {
        // Delegates with 30 results and page 0, matching the field initializers.
        this(Integer.valueOf(30), Integer.valueOf(0));
    }

    public ASearchConfiguration(final Integer numResults, final Integer pageNumber) {
        // Unboxing a null argument throws NullPointerException.
        this.numResults = numResults.intValue();
        this.pageNumber = pageNumber.intValue();
        // Works only when the runtime class directly extends this class with concrete arguments.
        // For example, Foo extends ASearchConfiguration<Bar, Col> yields Bar.class, while a
        // subclass of Foo gets a plain Class back from getGenericSuperclass and the cast throws
        // ClassCastException.
        this.returnType = (Class<T>) (((ParameterizedType) getClass()
                .getGenericSuperclass()).getActualTypeArguments()[0]);
    }

    public abstract E getDefaultSortColumn();

    public abstract SearchImplType getIdentifier();

    /**
     * If sortDirection was set to null, the switch throws NullPointerException.
     */
    public void revertOrderDirection() {
        switch (sortDirection) {
            case ASCENDING:
                sortDirection = SortDirection.DESCENDING;
                break;
            case DESCENDING:
                sortDirection = SortDirection.ASCENDING;
                break;

        }
    }

    /**
     * Keeps at most the first 255 characters, so 300 characters come back as 255; null passes
     * through unchanged.
     */
    protected String limitString(final String text) {
        if ((text != null) && (text.length() > 255)) {
            return text.substring(0, 255);
        }
        return text;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(final int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getNumResults() {
        return numResults;
    }

    public void setNumResults(final int numResults) {
        this.numResults = numResults;
    }

    public SortDirection getSortDirection() {
        return sortDirection != null ? sortDirection : SortDirection.ASCENDING;
    }

    public void setSortDirection(SortDirection sortDirection) {
        this.sortDirection = sortDirection;
    }

    public final E getSortColumn() {
        // The default is returned but not stored, so a sortColumn left unset is still null when
        // marshalled.
        return sortColumn != null ? sortColumn : getDefaultSortColumn();
    }

    public final void setSortColumn(final E sortColumn) {
        this.sortColumn = sortColumn;
    }

    public Class<T> getReturnType() {
        return returnType;
    }

    public void setIsDeleted(Boolean deleted) {
        this.isDeleted = deleted;
    }

    public Boolean getIsDeleted() {
        return this.isDeleted;
    }

    /**
     * @return the searchConfig
     */
    public List<Tuple<String, String>> getSearchConfig() {
        // Always returns null here, so callers must handle null unless a subclass overrides it.
        return null;
    }

    public SearchType getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(SearchType searchtype) {
        this.searchtype = searchtype;
    }

}
