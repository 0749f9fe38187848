/*
 * Carries the full state of a production job between server and client as a plain mutable bean:
 * scheduling and timing, the people and department involved, customer, linked production targets,
 * a done flag, and several preformatted text values. It is abstract, so only concrete subclasses
 * are ever instantiated. JAXB binds the fields directly because of field access, so the getters
 * and setters serve Java callers only and play no part in the XML mapping. Its two list fields are
 * created empty in the constructor, and every setter stores the given reference as is.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.production_new.productiontargets.ProductionTargetComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.TimeDurationComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * XmlSeeAlso adds the listed subclasses to any JAXB context built for this type, so a job declared
 * as JobComplete can be written and read back as its concrete subtype. DTOImplementations names a
 * different set of six classes, so adding a new job subclass means checking both lists.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.Job")
@DTOImplementations(value = { ProductAssemblyJobComplete.class, DeliveryLoadToTruckJobComplete.class,
	DeliveryPreparationJobComplete.class, ArticlePreparationJobComplete.class, ProductProductionJobComplete.class,
	RecipeProductionJobComplete.class })
@XmlSeeAlso(value = { ProductionJobComplete.class, ArticlePreparationJobComplete.class,
        ProductAssemblyJobComplete.class, DeliveryJobComplete.class })
public abstract class JobComplete extends JobReference {

    // jobSchedule, jobStart and jobEnd all pass through SqlTimestampAdapter when JAXB reads or
    // writes them, so their XML form is whatever that adapter produces rather than JAXB's own
    // handling of the type.
    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp jobSchedule;

    private TimeDurationComplete duration;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete department;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<UserLight> assignedUsers;

    // XmlAttribute writes notes as an attribute of the job element instead of a child element, so
    // it must stay a simple text value; the other attribute fields below follow the same rule.
    @XmlAttribute
    private String notes;

    // A boxed Boolean starting at false, so a new or unmarshalled job without the attribute counts
    // as not done; setJobDone(null) can still make it null, and unboxing that value throws
    // NullPointerException.
    @XmlAttribute
    private Boolean jobDone = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<ProductionTargetComplete> associatedTargets;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight jobStartUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp jobStart;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight jobEndUser;

    @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
    private Timestamp jobEnd;

    // jobName, jobItemNumber, jobTypeString and jobScheduleString are XML attributes marked
    // IgnoreField; nothing in this class derives them from the typed fields, so they hold whatever
    // a caller set, or null.
    @XmlAttribute
    @IgnoreField
    private String jobName;

    @XmlAttribute
    @IgnoreField
    private String jobItemNumber;

    @XmlAttribute
    @IgnoreField
    private String jobTypeString;

    @XmlAttribute
    @IgnoreField
    private String jobScheduleString;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    // Text form of a quantity, stored exactly as given; this class holds no numeric quantity it is
    // kept in step with.
    @XmlAttribute
    @IgnoreField
    private String quantityString;

    // Both lists start empty rather than null, so a freshly built job can be appended to at once;
    // every other reference stays null until its setter runs.
    public JobComplete() {
        super();
        this.assignedUsers = new ArrayList<UserLight>();
        this.associatedTargets = new ArrayList<ProductionTargetComplete>();
    }

    /**
     * @return the jobScheduleString
     */
    public String getJobScheduleString() {
        return this.jobScheduleString;
    }

    /**
     * @param jobScheduleString the jobScheduleString to set
     */
    public void setJobScheduleString(String jobScheduleString) {
        this.jobScheduleString = jobScheduleString;
    }

    /**
     * @param jobItemNumber
     */
    public void setJobItemNumber(String jobItemNumber) {
        this.jobItemNumber = jobItemNumber;
    }

    /**
     * @return the jobItemNumber
     */
    public String getJobItemNumber() {
        return this.jobItemNumber;
    }

    /**
     * @param jobTypeString the jobTypeString to set
     */
    public void setJobTypeString(String jobTypeString) {
        this.jobTypeString = jobTypeString;
    }

    /**
     * @return the jobTypeString
     */
    public String getJobTypeString() {
        return this.jobTypeString;
    }

    /**
     * @return the jobName
     */
    public String getJobName() {
        return this.jobName;
    }

    /**
     * @param jobName the jobName to set
     */
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    /**
     * @return the jobSchedule
     */
    public Timestamp getJobSchedule() {
        return this.jobSchedule;
    }

    /**
     * @param jobSchedule the jobSchedule to set
     */
    public void setJobSchedule(Timestamp jobSchedule) {
        this.jobSchedule = jobSchedule;
    }

    /**
     * @return the duration
     */
    public TimeDurationComplete getDuration() {
        return this.duration;
    }

    /**
     * @param duration the duration to set
     */
    public void setDuration(TimeDurationComplete duration) {
        this.duration = duration;
    }

    /**
     * @return the department
     */
    public CostCenterComplete getDepartment() {
        return this.department;
    }

    /**
     * @param department the department to set
     */
    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }

    /**
     * @return the jobDone
     */
    public Boolean getJobDone() {
        // Can return null only after setJobDone received null; otherwise it is the initial false
        // or a value that was set.
        return this.jobDone;
    }

    /**
     * @param jobDone the jobDone to set
     */
    public void setJobDone(Boolean jobDone) {
        this.jobDone = jobDone;
    }

    /**
     * @return the jobStartUser
     */
    public UserLight getJobStartUser() {
        return this.jobStartUser;
    }

    /**
     * @param jobStartUser the jobStartUser to set
     */
    public void setJobStartUser(UserLight jobStartUser) {
        this.jobStartUser = jobStartUser;
    }

    /**
     * @return the jobStart
     */
    public Timestamp getJobStart() {
        return this.jobStart;
    }

    /**
     * @param jobStart the jobStart to set
     */
    public void setJobStart(Timestamp jobStart) {
        this.jobStart = jobStart;
    }

    /**
     * @return the jobEndUser
     */
    public UserLight getJobEndUser() {
        return this.jobEndUser;
    }

    /**
     * @param jobEndUser the jobEndUser to set
     */
    public void setJobEndUser(UserLight jobEndUser) {
        this.jobEndUser = jobEndUser;
    }

    /**
     * @return the jobEnd
     */
    public Timestamp getJobEnd() {
        return this.jobEnd;
    }

    /**
     * @param jobEnd the jobEnd to set
     */
    public void setJobEnd(Timestamp jobEnd) {
        this.jobEnd = jobEnd;
    }

    /**
     * @return the assignedUsers
     */
    public List<UserLight> getAssignedUsers() {
        // Returns the live list, not a copy: adding to or removing from it changes this job's
        // assigned users directly.
        return this.assignedUsers;
    }

    /**
     * @param assignedUsers the assignedUsers to set
     */
    public void setAssignedUsers(List<UserLight> assignedUsers) {
        // Keeps the caller's list itself in place of the one made in the constructor; passing null
        // makes getAssignedUsers return null afterwards.
        this.assignedUsers = assignedUsers;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return this.notes;
    }

    /**
     * @param notes the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the associatedTargets
     */
    public List<ProductionTargetComplete> getAssociatedTargets() {
        // Returns the live list; changes to it are changes to this job's targets.
        return this.associatedTargets;
    }

    /**
     * @param associatedTargets the associatedTargets to set
     */
    public void setAssociatedTargets(List<ProductionTargetComplete> associatedTargets) {
        // Stores the given list by reference, so later changes the caller makes to it show up
        // here, and null is accepted.
        this.associatedTargets = associatedTargets;
    }

    /**
     * @return the customer
     */
    public CustomerLight getCustomer() {
        return this.customer;
    }

    /**
     * @param customer the customer to set
     */
    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

    public void setQuantityString(String quantityString) {
        this.quantityString = quantityString;
    }

    public String getQuantityString() {
        return this.quantityString;
    }

}
