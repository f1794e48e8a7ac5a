package com.aspose.email;
import com.aspose.email.internal.filters.RecordFilter;
import com.aspose.email.internal.globalization.CultureProvider;
import com.aspose.email.internal.lang.BooleanParser;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.text.StringEncoder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import java.util.Iterator;

abstract class ExchangeMessageFetcher extends EWSClient
{

    static final Dictionary<PropertyDescriptor, ExchangeMessageFetcher.PropertyHandler> resolvers = new Dictionary<PropertyDescriptor, ExchangeMessageFetcher.PropertyHandler>();

    private ExchangeImpersonationType impersonation;

    abstract static class PropertyHandler
    {

        abstract int resolve(String value);
    }

    SearchExpressionType buildSearchExpression(RecordFilter filter)
    {
        if (filter == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        SearchExpressionType expressionType = null;
        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().get(QueryFieldNames.LOGICAL_OPERATOR) != null)
            {
                String operator = filter.getAttributes().get(QueryFieldNames.LOGICAL_OPERATOR).getValue();
                List<SearchExpressionType> operands = new List<SearchExpressionType>();
                if (QueryFieldNames.AND.equals(operator))
                {
                    expressionType = new AndType();
                    Iterator iterator = filter.getChildFilters().iterator();
                    while (iterator.hasNext())
                    {
                        operands.addItem(buildSearchExpression((RecordFilter) iterator.next()));
                    }
                    ((AndType) expressionType).setItems((SearchExpressionType[]) operands.toArray(new SearchExpressionType[0]));
                }
                if ("".equals(operator))
                {
                    expressionType = new OrType();
                    Iterator iterator = filter.getChildFilters().iterator();
                    while (iterator.hasNext())
                    {
                        operands.addItem(buildSearchExpression((RecordFilter) iterator.next()));
                    }
                    ((OrType) expressionType).setItems((SearchExpressionType[]) operands.toArray(new SearchExpressionType[0]));
                }
            } else if (filter.getAttributes().get(QueryFieldNames.FIELD) != null)
            {
                expressionType = buildFieldComparison(filter);
                if (expressionType == null)
                {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return expressionType;
    }

    private SearchExpressionType buildFieldComparison(RecordFilter filter)
    {
        if (filter == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (filter.getAttributes() != null)
        {
            String field = StringHelper.EMPTY;
            String operator = StringHelper.EMPTY;
            String value = StringHelper.EMPTY;
            boolean ignoreCase = true;
            if (filter.getAttributes().get(QueryFieldNames.IGNORE_CASE) != null)
            {
                // I have to pass array because a boolean value is a primitive type
                boolean[] tmp = new boolean[]
                {
                    ignoreCase
                };
                BooleanParser.tryParse(filter.getAttributes().get(QueryFieldNames.IGNORE_CASE).getValue(), tmp);
                ignoreCase = tmp[0];
            }
            if (filter.getAttributes().get(QueryFieldNames.FIELD) != null)
            {
                field = filter.getAttributes().get(QueryFieldNames.FIELD).getValue();
            }
            if (filter.getAttributes().get(QueryFieldNames.OPERATOR) != null)
            {
                operator = filter.getAttributes().get(QueryFieldNames.OPERATOR).getValue();
            }
            if (filter.getAttributes().get(QueryFieldNames.VALUE) != null)
            {
                value = filter.getAttributes().get(QueryFieldNames.VALUE).getValue();
            }
            // check what field we ar comparing
            if (StringHelper.isNullOrEmpty(field) || StringHelper.isNullOrEmpty(operator)) {
                return null;
            } else {
                switch (searchOperatorNames.indexOf(field))   
                {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 48: 
                        { 
                            return buildStringFieldSearch(field, operator, value, ignoreCase);
                        }
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 47: 
                        {
                            DateTime targetTime = DateTime.parse(value, CultureProvider.getFormatProvider()).Clone();
                            int precision = value.length() > 12 ? 1 : 0;
                            return buildDateFieldComparison(field, operator, targetTime.Clone(), precision);
                        }
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                        { 
                            return buildCalendarFlagComparison(field, operator, value);
                        }
                    case 35: 
                        { 
                            return createTaskStatusSearch(field, operator, value);
                        }
                    case 36: 
                    {   
                        return buildItemSizeComparison(field, operator, value);
                    }
                    default:
                    {
                        if (StringHelper.startsWith(field, ExtendedPropertiesComparisonField.PREFIX))
                        {
                            byte []fieldBytes = ConversionHelper.toByteArray(Encoder.decode(StringHelper.replace(field, ExtendedPropertiesComparisonField.PREFIX, "")));                                
                            PropertyDescriptor fieldDescriptor = PropertyDescriptor.parse(StringEncoder.getDefault().getString(fieldBytes));
                            PathToExtendedFieldType extendedFieldType = toExtendedFieldPath(fieldDescriptor);
                            // existence check
                            if (MessageConstants.boundaryHeader.equals(operator))
                            {
                                ExistsType et = new ExistsType();
                                et.setItem(ObjectFactory.getFactoryPath(extendedFieldType));
                                if (StringDecoder.decode(new byte[]{}).equals(value))
                                {
                                    // create exists
                                    return et;
                                } else {
                                    NotType nt = new NotType();
                                    nt.setItem(et);
                                    return nt;
                                }
                            }
                            switch (fieldDescriptor.getDataType())  
                                {
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                    case 20:
                                        { 
                                            return buildOrderedComparison(extendedFieldType, operator, value);
                                        }
                                    case 11:
                                        { 
                                            return buildBooleanFlagEquality(extendedFieldType, operator, value);
                                        }
                                    case 30:
                                    case 31:
                                        { 
                                            return buildContainsExpression(extendedFieldType, operator, value, ignoreCase);
                                        }
                                    case 64:
                                        {

                                            DateTime targetTime = DateTime.parse(value, CultureProvider.getFormatProvider()).Clone();
                                            int precision = value.length() > 12 ? 1 : 0;
                                            return createDateSearchExpression(extendedFieldType, operator, targetTime.Clone(), precision);
                                        }
                                    case 258:
                                        { 
                                            return buildEqualityOrInequality(extendedFieldType, operator, value);
                                        }
                                    default:
                                        { 
                                            throw new AsposeNotSupportedException();
                                        }
                                }
                        } else {
                            throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
                        }                        
                    }
                }
            }
        }
        return null;
    }

    private SearchExpressionType buildItemSizeComparison(String field, String operator, String value)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();        
        switch (searchOperatorNames.indexOf(field))
        {
            case 36: 
                {                
                    searchField.setFieldURI(UnindexedFieldURIType.ITEM_SIZE);
                    break;
                }
            default:
                {
                    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
                }
        }
        return buildOrderedComparison(searchField, operator, value);
    }

    private SearchExpressionType buildOrderedComparison(BasePathToElementType field, String operator, String rawValue)
    {
        ConstantValueType constantValue = new ConstantValueType();
        constantValue.setValue(rawValue);
        FieldURIOrConstantType foc = new FieldURIOrConstantType();
        foc.setItem(constantValue);
        // create required operator
        switch (searchOperatorNames.indexOf(operator))
        {
            case 37: 
            {
                IsLessThanType isLessThanType = new IsLessThanType();
                isLessThanType.setItem(field);
                isLessThanType.setFieldURIOrConstant(foc);
                return isLessThanType;
            }
            case 38: 
            {
                IsLessThanOrEqualToType isLessThanOrEqualToType = new IsLessThanOrEqualToType();
                isLessThanOrEqualToType.setItem(field);
                isLessThanOrEqualToType.setFieldURIOrConstant(foc);
                return isLessThanOrEqualToType;
            }
            case 39: 
            {
                IsGreaterThanType isGreaterThanType = new IsGreaterThanType();
                isGreaterThanType.setItem(field);
                isGreaterThanType.setFieldURIOrConstant(foc);
                return isGreaterThanType;
            }
            case 40: 
            {
                IsGreaterThanOrEqualToType isGreaterThanOrEqualToType = new IsGreaterThanOrEqualToType();
                isGreaterThanOrEqualToType.setItem(field);
                isGreaterThanOrEqualToType.setFieldURIOrConstant(foc);
                return isGreaterThanOrEqualToType;
            }
            case 41: 
            {
                return buildEqualityComparison(operator, field, foc);
            }
            case 42: 
            {
                return buildComparisonOrNegation(null, operator, field, foc);
            }
            default:
            { 
                throw new AsposeNotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    /**
     * Construct EWS query based on whether we're checking equality or inequality
     *
     * @param item
     * expression to negate, or null to build an equality comparison
     * @param operator
     * operator
     * @param path
     * field path
     * @param foc
     * constant value
     * @return search expression
     */
    private SearchExpressionType buildComparisonOrNegation(SearchExpressionType item, String operator, BasePathToElementType path, FieldURIOrConstantType foc)
    {
        if (item == null)
        {
            return buildEqualityComparison(operator, path, foc);
        }
        NotType nt = new NotType();
        nt.setItem(item);
        return nt;
    }

    /**
     * Construct an equality comparison
     *
     * @param operator
     * equality/inequality operator
     * @param path
     * field path
     * @param foc
     * comparison value
     * @return search expression
     */
    private SearchExpressionType buildEqualityComparison(String operator, BasePathToElementType path, FieldURIOrConstantType foc)
    {
        IsEqualToType equal = new IsEqualToType();
        equal.setItem(path);
        equal.setFieldURIOrConstant(foc);
        return "=".equals(operator) ? equal : buildComparisonOrNegation(equal, operator, path, foc);
    }

    private SearchExpressionType buildCalendarFlagComparison(String field, String operator, String rawValue)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();
        switch (searchOperatorNames.indexOf(field))
        {
            case 27: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_RECURRING);
                break;
            }
            case 28: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
                break;
            }
            case 29: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
                break;
            }
            case 30: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
                break;
            }
            case 31: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_IS_MEETING);
                break;
            }
            case 32: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
                break;
            }
            case 33: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
                break;
            }
            case 34: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
                break;
            }            
            default:
            { 
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
            }
        }
        // build search expression
        return buildBooleanFlagEquality(searchField, operator, rawValue);
    }

    private SearchExpressionType buildBooleanFlagEquality(BasePathToElementType path, String operator, String rawValue)
    {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(StringHelper.equals(StringDecoder.decode(new byte[]{}), rawValue, Encodings.getDefaultCodePageId()) ? "1" : "0");
        switch (searchOperatorNames.indexOf(operator))
        {
            case 41: 
            {
                IsEqualToType equal = new IsEqualToType();
                equal.setItem(path);
                FieldURIOrConstantType foc = new FieldURIOrConstantType();
                foc.setItem(constant);
                equal.setFieldURIOrConstant(foc);
                return equal;
            }
            default:
            { 
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    private SearchExpressionType buildEqualityOrInequality(BasePathToElementType field, String operator, String rawValue)
    {
        ConstantValueType constantValue = new ConstantValueType();
        constantValue.setValue(rawValue);
        
        FieldURIOrConstantType foc = new FieldURIOrConstantType();
        foc.setItem(constantValue);
        // create required operator
        switch (searchOperatorNames.indexOf(operator))
        {
            case 41: 
            {
                IsEqualToType isEqualTo = new IsEqualToType();
                isEqualTo.setItem(field);
                isEqualTo.setFieldURIOrConstant(foc);
                return isEqualTo;
            }
            case 42: 
            {
                IsEqualToType isEqualTo = new IsEqualToType();
                isEqualTo.setItem(field);
                isEqualTo.setFieldURIOrConstant(foc);
                NotType notExpression = new NotType();
                notExpression.setItem(isEqualTo);
                return notExpression;
            }
            default:
            { 
                throw new AsposeNotSupportedException("Operation '{0}' is not supported", operator);
            }
        }
    }

    private SearchExpressionType buildStringFieldSearch(String field, String operator, String value, boolean forceCaseInsensitive)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();
        switch (searchOperatorNames.indexOf(field))
        {
            case 10: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
                break;
            }
            case 11: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
                break;
            }
            case 12: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_LOCATION);
                break;
            }
            case 13: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
                break;
            }
            case 14: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_DISPLAY_TO);
                break;
            }
            case 15: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 16: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
                break;
            }
            case 17: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_BODY);
                break;
            }
            case 18: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
                break;
            }
            case 19: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.MESSAGE_FROM);
                break;
            }
            case 20: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_SUBJECT);
                break;
            }
            case 21: 
            {
                searchField.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
                break;
            }
            case 48:
            {
                searchField.setFieldURI(UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
                break;                
            }
            default:
            { 
                throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{field}));
            }
        }
        // build search expression
        return buildContainsExpression(searchField, operator, value, forceCaseInsensitive);
    }

    private SearchExpressionType buildContainsExpression(BasePathToElementType field, String operator, String value, boolean forceCaseInsensitive)
    {
        ConstantValueType constant = new ConstantValueType();
        constant.setValue(value);
        switch (searchOperatorNames.indexOf(operator))
        {
            case 41: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.FULL_STRING);
                return contains;
            }
            case 42: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notExpression = new NotType();
                notExpression.setItem(contains);
                return notExpression;
            }
            case 43: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.SUBSTRING);
                return contains;
            }
            case 44: 
            {
                ContainsExpressionType contains = new ContainsExpressionType();
                contains.setItem(ObjectFactory.getFactoryPath(field));
                contains.setConstant(constant);
                contains.setContainmentComparison(forceCaseInsensitive ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);
                contains.setContainmentMode(ContainmentModeType.SUBSTRING);
                NotType notExpression = new NotType();
                notExpression.setItem(contains);
                return notExpression;
            }
            case 45:
            {
                // force constant to empty
                constant.setValue(StringHelper.EMPTY);
                ContainsExpressionType emptyExpression = new ContainsExpressionType();
                emptyExpression.setItem(ObjectFactory.getFactoryPath(field));
                emptyExpression.setConstant(constant);
                emptyExpression.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                emptyExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
                return emptyExpression;
            }
            case 46:
            {
                // force constant to empty
                constant.setValue(StringHelper.EMPTY);
                ContainsExpressionType emptyExpression = new ContainsExpressionType();
                emptyExpression.setItem(ObjectFactory.getFactoryPath(field));
                emptyExpression.setConstant(constant);
                emptyExpression.setContainmentComparison(ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS);
                emptyExpression.setContainmentMode(ContainmentModeType.FULL_STRING);
                NotType notExpression = new NotType();
                notExpression.setItem(emptyExpression);
                return notExpression;
            }
            default:
            { 
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{operator}));
            }
        }
    }

    private SearchExpressionType buildDateFieldComparison(String field, String operator, DateTime date, int precision)
    {
        // set search field
        PathToUnindexedFieldType searchField = new PathToUnindexedFieldType();
        switch (searchOperatorNames.indexOf(field))
        {
            case 22: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_START);
                    break;
                }
            case 23: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
                    break;
                }
            case 24: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.CALENDAR_END);
                    break;
                }
            case 25: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
                    break;
                }
            case 26: 
                {
                    searchField.setFieldURI(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
                    break;
                }
            case 47:
                {
                    searchField.setFieldURI(UnindexedFieldURIType.PERSONA_CREATION_TIME);
                    break;
                }
        }
        // create search expression
        return createDateSearchExpression(searchField, operator, date.Clone(), precision);
    }
}
