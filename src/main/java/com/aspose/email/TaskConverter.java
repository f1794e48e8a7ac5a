package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.DateTime;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts a task between its EWS form (TaskType) and the library's task types (MapiTask, ExchangeTask).
 */
class TaskConverter {
    private final TaskType taskType;
    private final MapiTask mapiTask;
    private final ExchangeTask exchangeTask;
    private final String timeZoneId;

    TaskConverter(MapiTask task) {
        this(null, task, null, null);
    }

    TaskConverter(ExchangeTask task) {
        this(null, null, task, null);
    }

    TaskConverter(ExchangeTask task, String timeZoneId) {
        this(null, null, task, timeZoneId);
    }

    TaskConverter(TaskType task, String timeZoneId) {
        this(task, null, null, timeZoneId);
    }

    private TaskConverter(TaskType taskType, MapiTask mapiTask, ExchangeTask exchangeTask, String timeZoneId) {
        if (taskType == null && mapiTask == null && exchangeTask == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        this.taskType = taskType;
        this.mapiTask = mapiTask;
        this.exchangeTask = exchangeTask;
        this.timeZoneId = timeZoneId;
    }

    /** The EWS status of a task status (0 not started, 1 in progress, 2 completed, 3 waiting on others, 4 deferred). */
    static TaskStatusType toTaskStatus(int status) {
        TaskStatusType[] values = TaskStatusType.values();
        return status >= 0 && status < values.length ? values[status] : TaskStatusType.NOT_STARTED;
    }

    private static int fromTaskStatus(TaskStatusType status) {
        return status == null ? 0 : status.ordinal();
    }

    TaskType toTaskType() {
        if (taskType != null) {
            return taskType;
        }
        TaskType result = new TaskType();
        if (exchangeTask != null) {
            setItemId(result, exchangeTask.getUniqueUri());
            return result;
        }
        result.setSubject(mapiTask.getSubject());
        if (mapiTask.getBody() != null) {
            BodyType body = new BodyType();
            body.setBodyType(BodyTypeType.TEXT);
            body.setValue(mapiTask.getBody());
            result.setBody(body);
        }
        result.setStartDate(toXml(mapiTask.getStartDate()));
        result.setDueDate(toXml(mapiTask.getDueDate()));
        result.setCompleteDate(toXml(mapiTask.getDateCompleted()));
        result.setPercentComplete(mapiTask.getPercentComplete());
        result.setStatus(toTaskStatus(mapiTask.getStatus()));
        return result;
    }

    MapiTask toMapiTask() {
        if (mapiTask != null) {
            return mapiTask;
        }
        TaskType source = toTaskType();
        MapiTask result = new MapiTask();
        result.setSubject(source.getSubject());
        if (source.getBody() != null) {
            result.setBody(source.getBody().getValue());
        }
        if (source.getStartDate() != null) {
            result.setStartDate(fromXml(source.getStartDate()));
        }
        if (source.getDueDate() != null) {
            result.setDueDate(fromXml(source.getDueDate()));
        }
        if (source.getCompleteDate() != null) {
            result.setDateCompleted(fromXml(source.getCompleteDate()));
        }
        if (source.getPercentComplete() != null) {
            result.setPercentComplete(source.getPercentComplete().intValue());
        }
        result.setStatus(fromTaskStatus(source.getStatus()));
        return result;
    }

    ExchangeTask toExchangeTask() {
        if (exchangeTask != null) {
            return exchangeTask;
        }
        ExchangeTask result = new ExchangeTask();
        TaskType source = toTaskType();
        if (source.getItemId() != null) {
            result.setUniqueUri(source.getItemId().getId());
        }
        return result;
    }

    private static void setItemId(TaskType task, String id) {
        if (id != null) {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(id);
            task.setItemId(itemId);
        }
    }

    private static XMLGregorianCalendar toXml(java.util.Date date) {
        return date == null ? null : DateTimeConverter.toXmlCalendar(DateTime.fromJava(date));
    }

    /** A service date as a local time of the mailbox time zone when it is known. */
    private java.util.Date fromXml(XMLGregorianCalendar value) {
        DateTime date = DateTimeConverter.toDateTime(value);
        RuleSet zone = timeZoneId == null || timeZoneId.length() == 0 ? null : TimeZones.findZoneOrAlias(timeZoneId);
        if (zone != null) {
            date = zone.toLocalTime(DateTime.specifyKind(date, DateTime.KIND_UTC));
        }
        return DateTime.toJava(date);
    }
}
