package com.aspose.email.microsoft.schemas.exchange.services._2006.messages;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ResponseCodeType")
@XmlEnum
public enum ResponseCodeType {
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
    ERROR_IRRESOLVABLE_CONFLICT("ErrorIrresolvableConflict");

    private final String value;

    ResponseCodeType(String v) {
        this.value = v;
    }

    public String value() {
        return this.value;
    }

    public static ResponseCodeType fromValue(String v) {
        for (ResponseCodeType c : ResponseCodeType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
