/*
 * Holds the purchase approval configuration. This covers an on/off switch, default overdue time
 * and reminder minutes, a nightly time window, notification and auto-send options, a stylesheet
 * name, and auto-close on rejection. It also holds the ordered approval steps, the override
 * exceptions and nested timer settings. It is mapped by @DTO to its settings entity and bound to
 * XML by field access, with scalars as attributes and times, lists and timer settings as elements.
 * The list getters never return null, so callers can add to them directly.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.TimerServiceSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.approval.PurchaseApprovalOverrideComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.PurchaseApprovalSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class PurchaseApprovalSettingsComplete extends ADTO {

	/**
	 * Fixed stream version used by Java serialization for this class.
	 */
	private static final long serialVersionUID = 1L;

	@XmlAttribute
	private Boolean usePurchaseApproval;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time defaultOverdueTime;

	@XmlAttribute
	private Integer defaultRemindMinutes;

	/**
	 * Start and stop are independent fields, and nothing here checks that either is set or that
	 * start comes before stop.
	 */
	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time nightlyWindowStart;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time nightlyWindowStop;

	@XmlAttribute
	private Boolean sendNotifications;

	@XmlAttribute
	private Boolean autoSendPurchaseOrderToSupplier;

	@XmlAttribute
	private String styleSheetName;

	@XmlAttribute
	private Boolean autoCloseOrderWhenRejected;

	/**
	 * Both lists start empty rather than null. The setters can still store null, which the getters
	 * then replace with a new empty list.
	 */
	private List<PurchaseApprovalEntryComplete> steps = new ArrayList<>();

	private List<PurchaseApprovalOverrideComplete> exceptions = new ArrayList<>();

	/**
	 * Nested timer settings, marshalled as a child element and left null until set.
	 */
	private TimerServiceSettingsComplete timerServiceSettings;

	public PurchaseApprovalSettingsComplete() {
		super();
	}

	public Boolean getAutoSendPurchaseOrderToSupplier() {
		return autoSendPurchaseOrderToSupplier;
	}

	public void setAutoSendPurchaseOrderToSupplier(Boolean autoSendPurchaseOrderToSupplier) {
		this.autoSendPurchaseOrderToSupplier = autoSendPurchaseOrderToSupplier;
	}

	public String getStyleSheetName() {
		return this.styleSheetName;
	}

	public void setStyleSheetName(String styleSheetName) {
		this.styleSheetName = styleSheetName;
	}

	/**
	 * Recreates an empty list when the field is null, so the result is never null. The returned
	 * list is the DTO's own, so adding to it changes this object.
	 */
	public List<PurchaseApprovalEntryComplete> getSteps() {
		if (this.steps == null) {
			this.steps = new ArrayList<>();
		}
		return this.steps;
	}

	/**
	 * Stores the caller's list by reference without copying it, so later changes to that list show
	 * through getSteps.
	 */
	public void setSteps(List<PurchaseApprovalEntryComplete> steps) {
		this.steps = steps;
	}

	public List<PurchaseApprovalOverrideComplete> getExceptions() {
		if (this.exceptions == null) {
			this.exceptions = new ArrayList<>();
		}
		return this.exceptions;
	}

	/**
	 * Same as setSteps: the list is kept by reference, and null is accepted and later replaced by
	 * getExceptions.
	 */
	public void setExceptions(List<PurchaseApprovalOverrideComplete> exceptions) {
		this.exceptions = exceptions;
	}

	public Boolean getSendNotifications() {
		return this.sendNotifications;
	}

	public void setSendNotifications(Boolean sendNotifications) {
		this.sendNotifications = sendNotifications;
	}

	public Boolean getUsePurchaseApproval() {
		return this.usePurchaseApproval;
	}

	public void setUsePurchaseApproval(Boolean usePurchaseApproval) {
		this.usePurchaseApproval = usePurchaseApproval;
	}

	public Time getDefaultOverdueTime() {
		return this.defaultOverdueTime;
	}

	public void setDefaultOverdueTime(Time defaultOverdueTime) {
		this.defaultOverdueTime = defaultOverdueTime;
	}

	public Integer getDefaultRemindMinutes() {
		return this.defaultRemindMinutes;
	}

	public void setDefaultRemindMinutes(Integer defaultRemindMinutes) {
		this.defaultRemindMinutes = defaultRemindMinutes;
	}

	public Time getNightlyWindowStart() {
		return this.nightlyWindowStart;
	}

	public void setNightlyWindowStart(Time nightlyWindowStart) {
		this.nightlyWindowStart = nightlyWindowStart;
	}

	public Time getNightlyWindowStop() {
		return this.nightlyWindowStop;
	}

	public void setNightlyWindowStop(Time nightlyWindowStop) {
		this.nightlyWindowStop = nightlyWindowStop;
	}

	public TimerServiceSettingsComplete getTimerServiceSettings() {
		return timerServiceSettings;
	}

	public void setTimerServiceSettings(TimerServiceSettingsComplete timerServiceSettings) {
		this.timerServiceSettings = timerServiceSettings;
	}

	public Boolean getAutoCloseOrderWhenRejected() {
		return autoCloseOrderWhenRejected;
	}

	public void setAutoCloseOrderWhenRejected(Boolean autoCloseOrderWhenRejected) {
		this.autoCloseOrderWhenRejected = autoCloseOrderWhenRejected;
	}

}
