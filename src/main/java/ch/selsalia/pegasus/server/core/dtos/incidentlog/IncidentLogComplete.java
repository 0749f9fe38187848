package ch.selsalia.pegasus.server.core.dtos.incidentlog;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Full incident record. The light base holds the summary fields; this adds the free text,
 * attachments and the fac and prp detail fields.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.incidentlog.IncidentLog")
public class IncidentLogComplete extends IncidentLogLight {

    /**
     * Plain strings and Booleans are written as XML attributes; references, dates and lists stay
     * as child elements.
     */
    @XmlAttribute
    private String measures;

    @XmlAttribute
    private String response;

    @XmlAttribute
    private String rootCause;

    /**
     * Proxy nodes let the client hold only a reference to the related object rather than a full
     * copy of its graph.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete creationDepartment;

    /**
     * Created empty in the constructor, so a fresh instance never returns null here until a setter
     * passes null.
     */
    private List<IncidentLogDocAttachmentComplete> docAttachments;

    private List<IncidentLogImageAttachmentComplete> imageAttachments;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private FlightLight facFlight;

    /**
     * Timestamps need the adapter because JAXB has no mapping of its own for java.sql types.
     */
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp facFlightDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete facCabinClass;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete facProduct;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private RecipeComplete facRecipe;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight facArticle;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private PurchaseOrderLight prpOrder;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp prpReceiveDate;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private BasicArticleLight prpArticle;

    @XmlAttribute
    private String prpConversion;

    @XmlAttribute
    private String prpLotNo;

    /**
     * Expiry keeps only a day, so it uses the date adapter rather than the timestamp adapter used
     * by the other dates.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date prpExpiryDate;

    /**
     * Quantity is kept as text, so no number check or unit conversion happens here.
     */
    @XmlAttribute
    private String prpQuantityString;

    /**
     * Boxed Booleans allow null, meaning not set, as a third state beside true and false.
     */
    @XmlAttribute
    private Boolean prpDeliveryRejected;

    @XmlAttribute
    private Boolean prpReplacement;

    @XmlAttribute
    private Boolean prpRepeating;

    /**
     * Unlike the attachment lists this one is created at the field, but likewise starts empty, not
     * null.
     */
    private List<IncidentNotificationComplete> notifications = new ArrayList<>();


    /**
     * The base constructor runs first, then both attachment lists start empty so callers can add
     * to them directly.
     */
    public IncidentLogComplete() {
        super();
        docAttachments = new ArrayList<>();
        imageAttachments = new ArrayList<>();
    }

    /**
     * @return the measures
     */
    public String getMeasures() {
        return measures;
    }

    /**
     * @param measures the measures to set
     */
    public void setMeasures(final String measures) {
        this.measures = measures;
    }

    /**
     * @return the response
     */
    public String getResponse() {
        return response;
    }

    /**
     * @param response the response to set
     */
    public void setResponse(final String response) {
        this.response = response;
    }

    /**
     * @return the docAttachments
     */
    public List<IncidentLogDocAttachmentComplete> getDocAttachments() {
        // Returns the live list; changes made by the caller change this object.
        return docAttachments;
    }

    /**
     * @param docAttachments the docAttachments to set
     */
    public void setDocAttachments(final List<IncidentLogDocAttachmentComplete> docAttachments) {
        // The list is stored as given, without a copy; passing null replaces the empty default
        // with null.
        this.docAttachments = docAttachments;
    }

    /**
     * @return the facFlight
     */
    public FlightLight getFacFlight() {
        return facFlight;
    }

    /**
     * @param facFlight the facFlight to set
     */
    public void setFacFlight(final FlightLight facFlight) {
        this.facFlight = facFlight;
    }

    /**
     * @return the facCabinClass
     */
    public CabinClassComplete getFacCabinClass() {
        return facCabinClass;
    }

    /**
     * @param facCabinClass the facCabinClass to set
     */
    public void setFacCabinClass(final CabinClassComplete facCabinClass) {
        this.facCabinClass = facCabinClass;
    }

    /**
     * @return the facProduct
     */
    public ProductComplete getFacProduct() {
        return facProduct;
    }

    /**
     * @param facProduct the facProduct to set
     */
    public void setFacProduct(final ProductComplete facProduct) {
        this.facProduct = facProduct;
    }

    /**
     * @return the facRecipe
     */
    public RecipeComplete getFacRecipe() {
        return facRecipe;
    }

    /**
     * @param facRecipe the facRecipe to set
     */
    public void setFacRecipe(final RecipeComplete facRecipe) {
        this.facRecipe = facRecipe;
    }

    /**
     * @return the facArticle
     */
    public BasicArticleLight getFacArticle() {
        return facArticle;
    }

    /**
     * @param facArticle the facArticle to set
     */
    public void setFacArticle(final BasicArticleLight facArticle) {
        this.facArticle = facArticle;
    }

    /**
     * @return the prpOrder
     */
    public PurchaseOrderLight getPrpOrder() {
        return prpOrder;
    }

    /**
     * @param prpOrder the prpOrder to set
     */
    public void setPrpOrder(final PurchaseOrderLight prpOrder) {
        this.prpOrder = prpOrder;
    }

    /**
     * @return the prpReceiveDate
     */
    public Timestamp getPrpReceiveDate() {
        return prpReceiveDate;
    }

    /**
     * @param prpReceiveDate the prpReceiveDate to set
     */
    public void setPrpReceiveDate(final Timestamp prpReceiveDate) {
        this.prpReceiveDate = prpReceiveDate;
    }

    /**
     * @return the prpArticle
     */
    public BasicArticleLight getPrpArticle() {
        return prpArticle;
    }

    /**
     * @param prpArticle the prpArticle to set
     */
    public void setPrpArticle(final BasicArticleLight prpArticle) {
        this.prpArticle = prpArticle;
    }

    /**
     * @return the prpConversion
     */
    public String getPrpConversion() {
        return prpConversion;
    }

    /**
     * @param prpConversion the prpConversion to set
     */
    public void setPrpConversion(final String prpConversion) {
        this.prpConversion = prpConversion;
    }

    /**
     * @return the prpLotNo
     */
    public String getPrpLotNo() {
        return prpLotNo;
    }

    /**
     * @param prpLotNo the prpLotNo to set
     */
    public void setPrpLotNo(final String prpLotNo) {
        this.prpLotNo = prpLotNo;
    }

    /**
     * @return the prpExpiryDate
     */
    public Date getPrpExpiryDate() {
        return prpExpiryDate;
    }

    /**
     * @param prpExpiryDate the prpExpiryDate to set
     */
    public void setPrpExpiryDate(final Date prpExpiryDate) {
        this.prpExpiryDate = prpExpiryDate;
    }

    /**
     * @return the prpDeliveryRejected
     */
    public Boolean getPrpDeliveryRejected() {
        return prpDeliveryRejected;
    }

    /**
     * @param prpDeliveryRejected the prpDeliveryRejected to set
     */
    public void setPrpDeliveryRejected(final Boolean prpDeliveryRejected) {
        this.prpDeliveryRejected = prpDeliveryRejected;
    }

    /**
     * @return the prpReplacement
     */
    public Boolean getPrpReplacement() {
        return prpReplacement;
    }

    /**
     * @param prpReplacement the prpReplacement to set
     */
    public void setPrpReplacement(final Boolean prpReplacement) {
        this.prpReplacement = prpReplacement;
    }

    /**
     * @return the prpRepeating
     */
    public Boolean getPrpRepeating() {
        return prpRepeating;
    }

    /**
     * @param prpRepeating the prpRepeating to set
     */
    public void setPrpRepeating(final Boolean prpRepeating) {
        this.prpRepeating = prpRepeating;
    }

    /**
     * @return the notifications
     */
    public List<IncidentNotificationComplete> getNotifications() {
        // Returns the live list, not a copy.
        return notifications;
    }

    /**
     * @param notifications the notifications to set
     */
    public void setNotifications(final List<IncidentNotificationComplete> notifications) {
        // Stores the given list as is; null removes the empty default.
        this.notifications = notifications;
    }

    /**
     * @return the facFlightDate
     */
    public Timestamp getFacFlightDate() {
        return facFlightDate;
    }

    /**
     * @param facFlightDate the facFlightDate to set
     */
    public void setFacFlightDate(final Timestamp facFlightDate) {
        this.facFlightDate = facFlightDate;
    }

    /**
     * @return the prpQuantityString
     */
    public String getPrpQuantityString() {
        return prpQuantityString;
    }

    /**
     * @param prpQuantityString the prpQuantityString to set
     */
    public void setPrpQuantityString(final String prpQuantityString) {
        this.prpQuantityString = prpQuantityString;
    }

    /**
     * @return the imageAttachments
     */
    public List<IncidentLogImageAttachmentComplete> getImageAttachments() {
        // Returns the live list; changes by the caller show here.
        return imageAttachments;
    }

    /**
     * @param imageAttachments the imageAttachments to set
     */
    public void setImageAttachments(final List<IncidentLogImageAttachmentComplete> imageAttachments) {
        // Stores the given list without copying; null is kept as null.
        this.imageAttachments = imageAttachments;
    }

    public String getRootCause() {
        return rootCause;
    }

    public void setRootCause(final String rootCause) {
        this.rootCause = rootCause;
    }

    /**
     * @return the creationDepartment
     */
    public CostCenterComplete getCreationDepartment() {
        return creationDepartment;
    }

    /**
     * @param creationDepartment the creationDepartment to set
     */
    public void setCreationDepartment(final CostCenterComplete creationDepartment) {
        this.creationDepartment = creationDepartment;
    }

}
