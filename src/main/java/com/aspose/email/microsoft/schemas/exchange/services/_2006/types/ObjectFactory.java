/*
 * Registers the element declarations that let JAXB wrap schema types in named elements, and builds
 * those wrappers. Each create method pairs a value with a fixed qualified name in the types
 * namespace and a scope. The scope is null for global elements, NotificationType for event
 * elements, and the two sync change types for their Create, Update, Delete and ReadFlagChange
 * children. A single shared instance backs the static getFactoryPath methods, which choose the
 * path element name from the runtime class of a path object.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

// Element declarations of the types schema (SOAP headers, notification events, sync changes, paths).
@XmlRegistry
public class ObjectFactory {
    private static final String NS = "http://schemas.microsoft.com/exchange/services/2006/types";

    /**
     * Created eagerly when the class loads. getFactoryPath calls through it, so the static helpers
     * need no factory from the caller.
     */
    private static final ObjectFactory INSTANCE = new ObjectFactory();

    public static ObjectFactory getInstance() {
        return INSTANCE;
    }

    @XmlElementDecl(namespace = NS, name = "ExchangeImpersonation")
    public JAXBElement<ExchangeImpersonationType> createExchangeImpersonation(ExchangeImpersonationType value) {
        // A null scope marks a global element. The same holds for TimeZoneContext, Path and the
        // three field URI elements.
        return new JAXBElement<ExchangeImpersonationType>(new QName(NS, "ExchangeImpersonation"), ExchangeImpersonationType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "TimeZoneContext")
    public JAXBElement<TimeZoneContextType> createTimeZoneContext(TimeZoneContextType value) {
        return new JAXBElement<TimeZoneContextType>(new QName(NS, "TimeZoneContext"), TimeZoneContextType.class, null, value);
    }

    /**
     * Returns a bare object with no element wrapper, unlike the create methods that return
     * JAXBElement.
     */
    public ServerVersionInfo createServerVersionInfo() {
        return new ServerVersionInfo();
    }

    public RequestServerVersion createRequestServerVersion() {
        return new RequestServerVersion();
    }

    // notification events
    @XmlElementDecl(namespace = NS, name = "CopiedEvent")
    public JAXBElement<MovedCopiedEventType> createCopiedEvent(MovedCopiedEventType value) {
        // CopiedEvent and MovedEvent both wrap MovedCopiedEventType, so only the element name
        // stored in the wrapper records which of the two events it was.
        return new JAXBElement<MovedCopiedEventType>(new QName(NS, "CopiedEvent"), MovedCopiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "MovedEvent")
    public JAXBElement<MovedCopiedEventType> createMovedEvent(MovedCopiedEventType value) {
        return new JAXBElement<MovedCopiedEventType>(new QName(NS, "MovedEvent"), MovedCopiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "CreatedEvent")
    public JAXBElement<BaseObjectChangedEventType> createCreatedEvent(BaseObjectChangedEventType value) {
        // CreatedEvent, DeletedEvent, NewMailEvent and FreeBusyChangedEvent all carry
        // BaseObjectChangedEventType. The scope NotificationType.class matches the type whose
        // items list holds these elements.
        return new JAXBElement<BaseObjectChangedEventType>(new QName(NS, "CreatedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "DeletedEvent")
    public JAXBElement<BaseObjectChangedEventType> createDeletedEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName(NS, "DeletedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "NewMailEvent")
    public JAXBElement<BaseObjectChangedEventType> createNewMailEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName(NS, "NewMailEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "FreeBusyChangedEvent")
    public JAXBElement<BaseObjectChangedEventType> createFreeBusyChangedEvent(BaseObjectChangedEventType value) {
        return new JAXBElement<BaseObjectChangedEventType>(new QName(NS, "FreeBusyChangedEvent"), BaseObjectChangedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "ModifiedEvent")
    public JAXBElement<ModifiedEventType> createModifiedEvent(ModifiedEventType value) {
        return new JAXBElement<ModifiedEventType>(new QName(NS, "ModifiedEvent"), ModifiedEventType.class, NotificationType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "StatusEvent")
    public JAXBElement<BaseNotificationEventType> createStatusEvent(BaseNotificationEventType value) {
        // StatusEvent is typed as the base event class itself, so its value may be any
        // BaseNotificationEventType.
        return new JAXBElement<BaseNotificationEventType>(new QName(NS, "StatusEvent"), BaseNotificationEventType.class, NotificationType.class, value);
    }

    // folder hierarchy sync changes
    @XmlElementDecl(namespace = NS, name = "Create", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeCreate(SyncFolderHierarchyCreateOrUpdateType value) {
        // Create, Update and Delete each appear twice in this factory. The scope argument, here
        // SyncFolderHierarchyChangesType, keeps these declarations apart from the same-named ones
        // under SyncFolderItemsChangesType.
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName(NS, "Create"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Update", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyCreateOrUpdateType> createSyncFolderHierarchyChangesTypeUpdate(SyncFolderHierarchyCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderHierarchyCreateOrUpdateType>(new QName(NS, "Update"), SyncFolderHierarchyCreateOrUpdateType.class, SyncFolderHierarchyChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Delete", scope = SyncFolderHierarchyChangesType.class)
    public JAXBElement<SyncFolderHierarchyDeleteType> createSyncFolderHierarchyChangesTypeDelete(SyncFolderHierarchyDeleteType value) {
        return new JAXBElement<SyncFolderHierarchyDeleteType>(new QName(NS, "Delete"), SyncFolderHierarchyDeleteType.class, SyncFolderHierarchyChangesType.class, value);
    }

    // folder items sync changes
    @XmlElementDecl(namespace = NS, name = "Create", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeCreate(SyncFolderItemsCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName(NS, "Create"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Update", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsCreateOrUpdateType> createSyncFolderItemsChangesTypeUpdate(SyncFolderItemsCreateOrUpdateType value) {
        return new JAXBElement<SyncFolderItemsCreateOrUpdateType>(new QName(NS, "Update"), SyncFolderItemsCreateOrUpdateType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "Delete", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsDeleteType> createSyncFolderItemsChangesTypeDelete(SyncFolderItemsDeleteType value) {
        return new JAXBElement<SyncFolderItemsDeleteType>(new QName(NS, "Delete"), SyncFolderItemsDeleteType.class, SyncFolderItemsChangesType.class, value);
    }

    @XmlElementDecl(namespace = NS, name = "ReadFlagChange", scope = SyncFolderItemsChangesType.class)
    public JAXBElement<SyncFolderItemsReadFlagType> createSyncFolderItemsChangesTypeReadFlagChange(SyncFolderItemsReadFlagType value) {
        // Scoped like the Create, Update and Delete declarations above, so a ReadFlagChange
        // element is recognised only inside SyncFolderItemsChangesType.
        return new JAXBElement<SyncFolderItemsReadFlagType>(new QName(NS, "ReadFlagChange"), SyncFolderItemsReadFlagType.class, SyncFolderItemsChangesType.class, value);
    }

    // path elements: the element name follows the concrete path type
    @XmlElementDecl(namespace = NS, name = "Path")
    public JAXBElement<BasePathToElementType> createPath(BasePathToElementType value) {
        // Path is the head of a substitution group. FieldURI, IndexedFieldURI and ExtendedFieldURI
        // name it as their head, so any of them may appear where a Path element is allowed.
        return new JAXBElement<BasePathToElementType>(new QName(NS, "Path"), BasePathToElementType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "FieldURI", substitutionHeadNamespace = NS, substitutionHeadName = "Path")
    public JAXBElement<PathToUnindexedFieldType> createFieldURI(PathToUnindexedFieldType value) {
        return new JAXBElement<PathToUnindexedFieldType>(new QName(NS, "FieldURI"), PathToUnindexedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "IndexedFieldURI", substitutionHeadNamespace = NS, substitutionHeadName = "Path")
    public JAXBElement<PathToIndexedFieldType> createIndexedFieldURI(PathToIndexedFieldType value) {
        return new JAXBElement<PathToIndexedFieldType>(new QName(NS, "IndexedFieldURI"), PathToIndexedFieldType.class, null, value);
    }

    @XmlElementDecl(namespace = NS, name = "ExtendedFieldURI", substitutionHeadNamespace = NS, substitutionHeadName = "Path")
    public JAXBElement<PathToExtendedFieldType> createExtendedFieldURI(PathToExtendedFieldType value) {
        return new JAXBElement<PathToExtendedFieldType>(new QName(NS, "ExtendedFieldURI"), PathToExtendedFieldType.class, null, value);
    }

    /**
     * Picks the element name from the runtime class. For example, a PathToIndexedFieldType passed
     * in under its base type comes back named IndexedFieldURI. An object of any other
     * BasePathToElementType class falls through to Path. A null path fails every instanceof test
     * and is wrapped as Path with a null value.
     */
    public static JAXBElement<? extends BasePathToElementType> getFactoryPath(BasePathToElementType path) {
        if (path instanceof PathToExtendedFieldType) {
            // The cast makes the compiler choose the PathToExtendedFieldType overload rather than
            // this method, so the call does not recurse.
            return getFactoryPath((PathToExtendedFieldType) path);
        }
        if (path instanceof PathToIndexedFieldType) {
            return INSTANCE.createIndexedFieldURI((PathToIndexedFieldType) path);
        }
        if (path instanceof PathToUnindexedFieldType) {
            return INSTANCE.createFieldURI((PathToUnindexedFieldType) path);
        }
        return INSTANCE.createPath(path);
    }

    /**
     * Callers holding a PathToExtendedFieldType at compile time reach this overload directly and
     * get a result typed for that class, with no cast needed.
     */
    public static JAXBElement<PathToExtendedFieldType> getFactoryPath(PathToExtendedFieldType path) {
        return INSTANCE.createExtendedFieldURI(path);
    }
}
