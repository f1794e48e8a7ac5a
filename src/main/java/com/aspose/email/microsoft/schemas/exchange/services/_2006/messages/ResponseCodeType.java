/*
 * Enum of the response code strings, each bound to XML text by its XmlEnumValue annotation and
 * also kept in the value field. value() turns a constant into its text, and fromValue turns text
 * back into the constant by scanning every constant. The two directions agree only while each
 * constructor argument equals its annotation string, so a new code needs both set to the same
 * text.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType {
    /**
     * Each constant name is the upper snake case form of its string. For example,
     * "ErrorInvalidIdMalformed" becomes ERROR_INVALID_ID_MALFORMED, and the name is never used for
     * matching.
     */
    @XmlEnumValue("NoError")
    NO_ERROR("NoError"),
    @XmlEnumValue("ErrorAccessDenied")
    ERROR_ACCESS_DENIED("ErrorAccessDenied"),
    @XmlEnumValue("ErrorItemNotFound")
    ERROR_ITEM_NOT_FOUND("ErrorItemNotFound"),
    @XmlEnumValue("ErrorFolderNotFound")
    ERROR_FOLDER_NOT_FOUND("ErrorFolderNotFound"),
    @XmlEnumValue("ErrorInvalidIdMalformed")
    ERROR_INVALID_ID_MALFORMED("ErrorInvalidIdMalformed"),
    @XmlEnumValue("ErrorInternalServerError")
    ERROR_INTERNAL_SERVER_ERROR("ErrorInternalServerError"),
    @XmlEnumValue("ErrorInternalServerTransientError")
    ERROR_INTERNAL_SERVER_TRANSIENT_ERROR("ErrorInternalServerTransientError"),
    @XmlEnumValue("ErrorServerBusy")
    ERROR_SERVER_BUSY("ErrorServerBusy"),
    @XmlEnumValue("ErrorNonExistentMailbox")
    ERROR_NON_EXISTENT_MAILBOX("ErrorNonExistentMailbox"),
    @XmlEnumValue("ErrorFolderExists")
    ERROR_FOLDER_EXISTS("ErrorFolderExists"),
    @XmlEnumValue("ErrorInvalidSyncStateData")
    ERROR_INVALID_SYNC_STATE_DATA("ErrorInvalidSyncStateData"),
    @XmlEnumValue("ErrorMailboxMoveInProgress")
    ERROR_MAILBOX_MOVE_IN_PROGRESS("ErrorMailboxMoveInProgress"),
    @XmlEnumValue("ErrorTimeoutExpired")
    ERROR_TIMEOUT_EXPIRED("ErrorTimeoutExpired"),
    /**
     * Constants keep declaration order in values() and ordinal(). Inserting a code between
     * existing ones shifts the ordinal of every later constant, which matters to any code that
     * stores ordinals.
     */
    @XmlEnumValue("ErrorNameResolutionNoResults")
    ERROR_NAME_RESOLUTION_NO_RESULTS("ErrorNameResolutionNoResults"),
    @XmlEnumValue("ErrorNameResolutionMultipleResults")
    ERROR_NAME_RESOLUTION_MULTIPLE_RESULTS("ErrorNameResolutionMultipleResults"),
    @XmlEnumValue("ErrorSubscriptionNotFound")
    ERROR_SUBSCRIPTION_NOT_FOUND("ErrorSubscriptionNotFound"),
    @XmlEnumValue("ErrorExpiredSubscription")
    ERROR_EXPIRED_SUBSCRIPTION("ErrorExpiredSubscription"),
    @XmlEnumValue("ErrorInvalidSubscription")
    ERROR_INVALID_SUBSCRIPTION("ErrorInvalidSubscription"),
    @XmlEnumValue("ErrorQuotaExceeded")
    ERROR_QUOTA_EXCEEDED("ErrorQuotaExceeded"),
    @XmlEnumValue("ErrorMessageSizeExceeded")
    ERROR_MESSAGE_SIZE_EXCEEDED("ErrorMessageSizeExceeded"),
    @XmlEnumValue("ErrorInvalidRequest")
    ERROR_INVALID_REQUEST("ErrorInvalidRequest"),
    @XmlEnumValue("ErrorImpersonateUserDenied")
    ERROR_IMPERSONATE_USER_DENIED("ErrorImpersonateUserDenied"),
    @XmlEnumValue("ErrorChangeKeyRequiredForWriteOperations")
    ERROR_CHANGE_KEY_REQUIRED_FOR_WRITE_OPERATIONS("ErrorChangeKeyRequiredForWriteOperations"),
    @XmlEnumValue("ErrorIrresolvableConflict")
    ERROR_IRRESOLVABLE_CONFLICT("ErrorIrresolvableConflict"),
    @XmlEnumValue("ErrorInvalidOperation")
    ERROR_INVALID_OPERATION("ErrorInvalidOperation"),
    @XmlEnumValue("ErrorInvalidPropertyRequest")
    ERROR_INVALID_PROPERTY_REQUEST("ErrorInvalidPropertyRequest"),
    @XmlEnumValue("ErrorSchemaValidation")
    ERROR_SCHEMA_VALIDATION("ErrorSchemaValidation"),
    @XmlEnumValue("ErrorInvalidFolderId")
    ERROR_INVALID_FOLDER_ID("ErrorInvalidFolderId"),
    @XmlEnumValue("ErrorInvalidItemForOperation")
    ERROR_INVALID_ITEM_FOR_OPERATION("ErrorInvalidItemForOperation"),
    @XmlEnumValue("ErrorCorruptData")
    ERROR_CORRUPT_DATA("ErrorCorruptData"),
    @XmlEnumValue("ErrorItemCorrupt")
    ERROR_ITEM_CORRUPT("ErrorItemCorrupt"),
    @XmlEnumValue("ErrorMoveCopyFailed")
    ERROR_MOVE_COPY_FAILED("ErrorMoveCopyFailed"),
    @XmlEnumValue("ErrorCannotDeleteObject")
    ERROR_CANNOT_DELETE_OBJECT("ErrorCannotDeleteObject"),
    @XmlEnumValue("ErrorDeleteDistinguishedFolder")
    ERROR_DELETE_DISTINGUISHED_FOLDER("ErrorDeleteDistinguishedFolder"),
    @XmlEnumValue("ErrorFolderSave")
    ERROR_FOLDER_SAVE("ErrorFolderSave"),
    @XmlEnumValue("ErrorItemSave")
    ERROR_ITEM_SAVE("ErrorItemSave"),
    @XmlEnumValue("ErrorInvalidChangeKey")
    ERROR_INVALID_CHANGE_KEY("ErrorInvalidChangeKey"),
    @XmlEnumValue("ErrorStaleObject")
    ERROR_STALE_OBJECT("ErrorStaleObject"),
    @XmlEnumValue("ErrorInvalidServerVersion")
    ERROR_INVALID_SERVER_VERSION("ErrorInvalidServerVersion"),
    @XmlEnumValue("ErrorIncorrectSchemaVersion")
    ERROR_INCORRECT_SCHEMA_VERSION("ErrorIncorrectSchemaVersion"),
    @XmlEnumValue("ErrorInvalidWatermark")
    ERROR_INVALID_WATERMARK("ErrorInvalidWatermark"),
    @XmlEnumValue("ErrorReadEventsFailed")
    ERROR_READ_EVENTS_FAILED("ErrorReadEventsFailed"),
    @XmlEnumValue("ErrorNameResolutionNoMailbox")
    ERROR_NAME_RESOLUTION_NO_MAILBOX("ErrorNameResolutionNoMailbox"),
    @XmlEnumValue("ErrorConnectionFailed")
    ERROR_CONNECTION_FAILED("ErrorConnectionFailed"),
    @XmlEnumValue("ErrorMailboxStoreUnavailable")
    ERROR_MAILBOX_STORE_UNAVAILABLE("ErrorMailboxStoreUnavailable"),
    @XmlEnumValue("ErrorInvalidUserSid")
    ERROR_INVALID_USER_SID("ErrorInvalidUserSid"),
    @XmlEnumValue("ErrorNonPrimarySmtpAddress")
    ERROR_NON_PRIMARY_SMTP_ADDRESS("ErrorNonPrimarySmtpAddress"),
    @XmlEnumValue("ErrorInvalidSmtpAddress")
    ERROR_INVALID_SMTP_ADDRESS("ErrorInvalidSmtpAddress"),
    @XmlEnumValue("ErrorDelegateAlreadyExists")
    ERROR_DELEGATE_ALREADY_EXISTS("ErrorDelegateAlreadyExists"),
    @XmlEnumValue("ErrorDelegateNoUser")
    ERROR_DELEGATE_NO_USER("ErrorDelegateNoUser"),
    @XmlEnumValue("ErrorNotDelegate")
    ERROR_NOT_DELEGATE("ErrorNotDelegate"),
    @XmlEnumValue("ErrorInvalidIdEmpty")
    ERROR_INVALID_ID_EMPTY("ErrorInvalidIdEmpty"),
    @XmlEnumValue("ErrorInvalidIdNotAnItemAttachmentId")
    ERROR_INVALID_ID_NOT_AN_ITEM_ATTACHMENT_ID("ErrorInvalidIdNotAnItemAttachmentId"),
    @XmlEnumValue("ErrorAttachmentNestLevelLimitExceeded")
    ERROR_ATTACHMENT_NEST_LEVEL_LIMIT_EXCEEDED("ErrorAttachmentNestLevelLimitExceeded"),
    @XmlEnumValue("ErrorInvalidRecipients")
    ERROR_INVALID_RECIPIENTS("ErrorInvalidRecipients"),
    @XmlEnumValue("ErrorCalendarIsCancelledForAccept")
    ERROR_CALENDAR_IS_CANCELLED_FOR_ACCEPT("ErrorCalendarIsCancelledForAccept"),
    @XmlEnumValue("ErrorSendAsDenied")
    ERROR_SEND_AS_DENIED("ErrorSendAsDenied"),
    @XmlEnumValue("ErrorInvalidExchangeImpersonationHeaderData")
    ERROR_INVALID_EXCHANGE_IMPERSONATION_HEADER_DATA("ErrorInvalidExchangeImpersonationHeaderData"),
    @XmlEnumValue("ErrorExceededConnectionCount")
    ERROR_EXCEEDED_CONNECTION_COUNT("ErrorExceededConnectionCount"),
    @XmlEnumValue("ErrorExceededSubscriptionCount")
    ERROR_EXCEEDED_SUBSCRIPTION_COUNT("ErrorExceededSubscriptionCount"),
    @XmlEnumValue("ErrorExceededFindCountLimit")
    ERROR_EXCEEDED_FIND_COUNT_LIMIT("ErrorExceededFindCountLimit"),
    /**
     * The last constant ends the list with a semicolon. A new code is appended by changing this to
     * a comma and putting the semicolon after the new entry.
     */
    @XmlEnumValue("ErrorInvalidPagingMaxRows")
    ERROR_INVALID_PAGING_MAX_ROWS("ErrorInvalidPagingMaxRows");

    /**
     * Holds the exact text written to and read from XML, set once per constant and never changed.
     */
    private final String value;

    /**
     * Enum constructors are implicitly private and run once per constant when the class is first
     * initialized.
     */
    ResponseCodeType(String v) {
        this.value = v;
    }

    /**
     * Returns the XML text rather than the Java name. For example, ERROR_QUOTA_EXCEEDED.value()
     * gives "ErrorQuotaExceeded" while name() gives "ERROR_QUOTA_EXCEEDED".
     */
    public String value() {
        return this.value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose text matches exactly.
     * Matching is case sensitive, so "ErrorServerBusy" gives ERROR_SERVER_BUSY while
     * "errorserverbusy" finds nothing. A null argument never matches, because equals returns false
     * for null.
     */
    public static ResponseCodeType fromValue(String v) {
        for (ResponseCodeType c : ResponseCodeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Reached when no constant matches, including for null or differently cased input. The
        // unmatched text becomes the exception message.
        throw new IllegalArgumentException(v);
    }
}
