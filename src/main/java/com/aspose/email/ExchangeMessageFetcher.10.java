package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.runtime.Bits;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AffectedTaskOccurrencesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;


abstract class ExchangeMessageFetcher extends EWSClient
{

    static final Dictionary<PropertyDescriptor, PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, PropertyHandler>();
    static abstract class PropertyHandler 
    {
        abstract int resolve(String op);
    }


    // kind 0 compares by date only, any other kind by date and time
    private SearchExpressionType createDateSearchExpression( BasePathToElementType path, String op, DateTime time, int kind)
    {
        Object result= null;

        switch (searchOperatorNames.indexOf(op)) 
        {
        case 37:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsLessThanType li = new IsLessThanType();
                li.setItem(path);
                li.setFieldURIOrConstant(f);
                result = li;
                break;
            }
        case 38:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsLessThanOrEqualToType le = new IsLessThanOrEqualToType();
                le.setItem(path);
                le.setFieldURIOrConstant(f);
                result = le;
                break;
            }
        case 39:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsGreaterThanType lt = new IsGreaterThanType();
                lt.setItem(path);
                lt.setFieldURIOrConstant(f);
                result = lt;
                break;
            }
        case 40:
            {
                ConstantValueType cv = new ConstantValueType();
                if (kind == 0)
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cv.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setItem(cv);
                IsGreaterThanOrEqualToType lt = new IsGreaterThanOrEqualToType();
                lt.setItem(path);
                lt.setFieldURIOrConstant(f);
                result = lt;
                break;
            }
        case 41:
        case 42:
            {
                ConstantValueType cvLa = new ConstantValueType();
                if (kind == 0)
                {
                    cvLa.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cvLa.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f0 = new FieldURIOrConstantType();
                f0.setConstant(cvLa);
                IsGreaterThanOrEqualToType lt0 = new IsGreaterThanOrEqualToType();
                lt0.setItem(path);
                lt0.setFieldURIOrConstant(f0);
                ConstantValueType cvGe = new ConstantValueType();
                if (kind == 0)
                {
                    cvGe.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay())}));
                }
                else
                {
                    cvGe.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Bits.box(time.getYear()), Bits.box(time.getMonth()), Bits.box(time.getDay()), Bits.box(time.getHour()), Bits.box(time.getMinute())}));
                }
                FieldURIOrConstantType f = new FieldURIOrConstantType();
                f.setConstant(cvGe);
                IsLessThanOrEqualToType le = new IsLessThanOrEqualToType();
                le.setItem(path);
                le.setFieldURIOrConstant(f);
                AndType ai = new AndType();
                ai.getExistsOrExcludesOrIsEqualTo().add(lt0);
                ai.getExistsOrExcludesOrIsEqualTo().add(le);

                SearchExpressionType cond = ai;
                if ("=".equals(op))
                {
                    result = cond;
                    break;
                }

                NotType ni = new NotType();
                ni.getExistsOrExcludesOrIsEqualTo().add(cond);
                result = ni;
                break;
            }
        default:
            throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
        }
        return (SearchExpressionType)result;
    }

	private SearchExpressionType createTaskStatusSearch( String field, String op,  String arg)
    {
        SearchExpressionType result = null;

        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        ConstantValueType cv = new ConstantValueType();
        FieldURIOrConstantType f = new FieldURIOrConstantType();

        switch (searchOperatorNames.indexOf(field))
        {
            case 35:
                path.setFieldURI(UnindexedFieldURIType.TASK_STATUS);
                TaskStatusType ts = TaskConverter.toTaskStatus((int)com.aspose.email.system.Enum.parse(Bits.typeOf(ExchangeTaskStatus.class), arg));
                cv.setValue("" + ts.ordinal());
                f.setItem(cv);

                switch (searchOperatorNames.indexOf(op))
                {
                    case 41:
                        IsEqualToType eqp = new IsEqualToType();
                        eqp.setItem(path);
                        eqp.setFieldURIOrConstant(f);
                        result = eqp;
                        break;
                    case 42:
                        IsEqualToType eq = new IsEqualToType();
                        eq.setItem(path);
                        eq.setFieldURIOrConstant(f);
                        NotType not = new NotType();
                        not.setItem(eq);
                        result = not;
                        break;
                    default:
                        throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{op}));
                }
                break;
            default:
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
        }
        return (SearchExpressionType)result;
    }


    /**
     * The impersonation.
     */
    private ExchangeImpersonationType impersonation;

    // Falls back to the current calendar folder, then to the default calendar.
    protected BaseFolderIdType resolveFolderId(String folderUri) 
    {
        if (!StringHelper.isNullOrEmpty(folderUri))
        {
            return toFolderId(folderUri);
        }
        if (!StringHelper.isNullOrEmpty(currentCalendarFolderUri))
        {
            return toFolderId(currentCalendarFolderUri);
        }
        DistinguishedFolderIdType id = new DistinguishedFolderIdType();
        id.setId(DistinguishedFolderIdNameType.CALENDAR);
        return id;
    }

    
    String currentCalendarFolderUri;


    public ExchangeFolderInfoCollection listSubFolders(ExchangeFolderInfo folder)
    {
        return listSubFolders(folder.getUri());
    }

    
    public ExchangeMessageInfoCollection listMessages(String folderUri)
    {
        return listMessagesByOption(folderUri, 0);
    }

    
    public ExchangeMessageInfoCollection listMessages(String folderUri, int limit)
    {
        return listMessagesByOption(folderUri, limit, 0);
    }

    
    public ExchangeMessageInfoCollection listMessagesByMaxNumberOfMessages(String folderUri, int maxNumberOfMessages)
    {
        return listMessagesByOption(folderUri, maxNumberOfMessages, 0);
    }

    
    public boolean folderExists(String parentFolderUri, String folderName)
    {
        return folderExists(parentFolderUri, folderName, new ExchangeFolderInfo[]{null});
    }

    
    public void deleteItem(String itemUri, DeletionOptions options)
    {
        if (StringHelper.isNullOrEmpty(itemUri))
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }

        deleteItems(Array.toGenericList(new String[]{ itemUri }), options);
    }

    
    public void deleteItems(Iterable<String> itemIds, DeletionOptions options)
    {
        if (itemIds == null)
        {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<ItemIdType> ids = new com.aspose.email.system.collections.generic.List<ItemIdType>();
        for (String uri : itemIds)
        {
            ids.addItem(parseItemId(uri));
        }
        if (ids.size() == 0)
        {
            return;
        }

        if (options == null)
        {
            options = DeletionOptions.getDefault();
        }

        ServiceClient client = createRequest();
        DeleteItemType request = new DeleteItemType();
        switch (options.getType())
        {
            case 0:
            case 2:
                request.setDeleteType(DisposalType.HARD_DELETE);
                break;
            case 1:
                request.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
               break;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(options.getType()));
        }
        request.setItemIds(ids.toArray(new ItemIdType[0]));

        request.setAffectedTaskOccurrences(AffectedTaskOccurrencesType.ALL_OCCURRENCES);

        CalendarDeletionOptions coptions = Bits.as(options, CalendarDeletionOptions.class);
        if (coptions != null)
        {
            switch (coptions.getNotyficationType())
            {
                case 0:
                    break;
                case 1:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_NONE);
                    break;
                case 2:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_ONLY_TO_ALL);
                    break;
                case 3:
                    request.setSendMeetingCancellations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
                    break;
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", Bits.box(coptions.getNotyficationType()));
            }
        }

        DeleteItemResponseType response = client.executeDeleteItem(request);

        for (int i = 0; i<response.getResponseMessages().getItems().size(); i++)
        {
            ResponseMessageType resp = (ResponseMessageType)response.getResponseMessages().getItems().get(i);
            if (resp.getResponseClass() != ResponseClassType.SUCCESS)
                throw new ExchangeException(StringHelper.format("Deletion failed. Response code: {0}, Message text: {1}", new Object[]{Bits.boxEnum(resp.getResponseCode()), resp.getMessageText()}));
        }
    }

    
    public String appendMessage(MailMessage message)
    {
        return appendMessage(getMailboxInfo().getInboxUri(), message);
    }

    
    public String appendMessage(String folderUri, MailMessage message)
    {
        return appendMessages(folderUri, message)[0];
    }

    
    @Deprecated
    public String appendMessage(String folderUri, MailMessage message, boolean isSent)
    {
        message.isDraft(!isSent);
        return appendMessages(folderUri, message)[0];
    }

    
    public String[] appendMessages(MailMessage... messages)
    {
        return appendMessages(getMailboxInfo().getInboxUri(), Array.toGenericList(messages));
    }

    
    public String[] appendMessages(Iterable<MailMessage> messages)
    {
        return appendMessages(getMailboxInfo().getInboxUri(), messages);
    }

    
    public String[] appendMessages(String folderUri, MailMessage... messages)
    {
        return appendMessages(folderUri, Array.toGenericList(messages));
    }
}
