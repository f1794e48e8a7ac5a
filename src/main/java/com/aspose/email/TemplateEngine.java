package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.af.StringCompareUtil;
import com.aspose.email.internal.lang.ConversionHelper;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.util.Bits;
import com.aspose.email.internal.n.ShowImageHandler;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents Template Engine that allows template-based e-mail generation. </p>
*/
public final class TemplateEngine {
    private final ExpressionEvaluator routines;
    private final MailMessage sourceMessage;
    private final Dictionary<String, TemplateNode> templateValues;

    /**
     Initializes a new instance of the TemplateEngine class from the named file.
     
     @param fileName The name of the file to load the template message from.
    */
    public TemplateEngine(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName))
                throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.sourceMessage = MailMessage.load(fileName);
        this.routines = new ExpressionEvaluator();
        this.templateValues = new Dictionary<String, TemplateNode>();

        loadTemplateValues();
    }
    private void loadTemplateValues() {
        TemplateNode node;
        if (!StringHelper.isNullOrEmpty(this.sourceMessage.getBody())) {
            node = TemplateNode.parse(StringDecoder.decode(new byte[]{}), this.sourceMessage.getBody(), false);
            this.templateValues.addItem(StringDecoder.decode(new byte[]{}), node);
        }

        if (!StringHelper.isNullOrEmpty(this.sourceMessage.getHtmlBody())) {
            node = TemplateNode.parse(StringDecoder.decode(new byte[]{}), this.sourceMessage.getHtmlBody(), false);
            this.templateValues.addItem(StringDecoder.decode(new byte[]{}), node);
        }

        for (String subject : this.sourceMessage.getHeaders().getAllKeys()) {
            node = TemplateNode.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{}), this.sourceMessage.getHeaders().get_Item(subject), false);
            this.templateValues.addItem(subject, node);
        }
    }

    /**
     Initializes a new instance of the TemplateEngine class from the named MailMessage.
     
     @param templateMessage A MailMessage object to retrieve the template from.
    */
    public TemplateEngine(MailMessage templateMessage) {
        if (templateMessage == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.sourceMessage = templateMessage;
        this.routines = new ExpressionEvaluator();
        this.templateValues = new Dictionary<String, TemplateNode>();
        loadTemplateValues();
    }
    
    /**
     Register a given name as template function. 

     @param name A template function name.
     @param routine A template function implementation interface.
    */
    public void registerRoutine(String name, TemplateRoutine routine) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (!this.routines.getRoutines().containsKey(name))
            this.routines.getRoutines().addItem(name, routine);
        else
            this.routines.getRoutines().set_Item(name, routine);
    }

    /**
     Returns a Boolean value indicating whether the given name is registered as a template routine. 

     @param name A template function name.
     @return a Boolean value indicating whether the given name is registered as a template routine. 
    */
    public boolean isRoutineRegistered(String name) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        return this.routines.getRoutines().containsKey(name);
    }

    /**
     Unregister a given name as template function. 

     @param name A template function name.
    */
    public void unregisterRoutine(String name) {
        if (name == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (name.length() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (this.routines.getRoutines().containsKey(name))
            this.routines.getRoutines().removeItemByKey(name);
    }

    private void loadSource(MailMessage message) {
        this.routines.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getBody());
        this.routines.setVariable(StringDecoder.decode(new byte[]{}), (Object) message.getHtmlBody());
        for (String subject : message.getHeaders().getAllKeys())
            this.routines.setVariable(subject, (Object) message.getHeaders().get_Item(subject));
    }
    /**
     Merges mail template against source message.

     @param source A source message.
     @return A  MailMessage object that represents merged message.
    */
    public MailMessage merge(MailMessage source) {
        if (source == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        this.routines.clearVariables();
        loadSource(source);

        return buildMessage();
    }

    private MailMessage buildMessage() {
        MailMessage result = this.sourceMessage.deepClone();

        if (this.templateValues.containsKey(StringDecoder.decode(new byte[]{})))
            result.setBody(renderValue(this.templateValues.get_Item(StringDecoder.decode(new byte[]{}))));
        if (this.templateValues.containsKey(StringDecoder.decode(new byte[]{})))
            result.setHtmlBody(renderValue(this.templateValues.get_Item(StringDecoder.decode(new byte[]{}))));
        for (String subject : result.getHeaders().getAllKeys()) {
            if (this.templateValues.containsKey(subject)) {
                result.getHeaders().set_Item(subject, renderValue(this.templateValues.get_Item(subject)));
            }
        }
        return result;
    }

    private String renderValue(TemplateNode node) {
        TextBuilder builder = new TextBuilder(1024);
        ShowImageHandler strWr = new ShowImageHandler(builder);
        try {
            this.routines.evaluateAll(strWr, node.getNodes());
        }
        finally {
            if (strWr != null) 
                strWr.dispose();
        }

        return builder.toString();
    }

    /**
     Merges mail template for a given DataRow.

     @param row A source DataRow.
     @return A MailMessage object that represents merged message.
    */
    public MailMessage merge(DataRow row) {
        if (row == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        DataTable table = row.getTable();
        if (table == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (table.getColumns().size() == 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        this.routines.clearVariables();
        for (DataColumn col : table.getColumns()) {
            bindColumn(col.getColumnName());
            this.routines.setVariable(col.getColumnName(), row.get(col.getColumnName()));
        }

        return buildMessage();
    }

    /**
     Resets template engine state.
    */
    public void reset() {
         this.routines.clearVariables();
    }

    /**
     Instantiates template for each record. 

     @param table A source DataTable to be used for mail template instantiation.
     @param mappings A set of mappings used for tables.
     @return  A MailMessageCollection object that represents instantiated templates.
    */
    public MailMessageCollection instantiate(DataTable table, DataColumnMappingCollection mappings) {
        if (table == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (table.getRows().size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (mappings == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        if (mappings.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection result = new MailMessageCollection();
        try {
            TextBuilder builder = new TextBuilder(1024);
            for (DataRow row : table.getRows()) {
                builder.setLength(0);
                this.routines.clearVariables();
                for (DataColumnMapping map : (Iterable<DataColumnMapping>) mappings) {
                    bindColumn(map.getDataSetColumn());
                    this.routines.setVariable(map.getDataSetColumn(), row.get(map.getSourceColumn()));
                }
                result.addItem(buildMessage());
            }
        }
        catch (ParseRangeException e) {
            throw new MailException(e.getMessage(), e);
        }
        return result;
    }

    /**
     Instantiates template for each record. 

     @param table The source DataTable to be used for mail template instantiation.
     @return  A MailMessageCollection object that represents instantiated templates.
    */
    public MailMessageCollection instantiate(DataTable table) {
        if (table == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (table.getRows().size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection result = new MailMessageCollection();
        try {
            TextBuilder builder = new TextBuilder(1024);

            for (DataRow row : table.getRows()) {
                builder.setLength(0);
                this.routines.clearVariables();

                for (DataColumn col : table.getColumns()) {
                    bindColumn(col.getColumnName());
                    this.routines.setVariable(col.getColumnName(), row.get(col.getOrdinal()));
                }
                result.addItem(buildMessage());
            }
        }
        catch (ParseRangeException e) {
            throw new MailException(e.getMessage(), e);
        }
        return result;
    }

    /**
     Instantiates template for each record. 

     @param rows A source set of rows to be used for mail template instantiation.
     @param mappings A set of mappings used for rows.
     @return  A MailMessageCollection object that represents instantiated templates.
    */
    public MailMessageCollection instantiate(DataRowCollection rows, DataColumnMappingCollection mappings) {
        if (rows == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (rows.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        if (mappings == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (mappings.size() <= 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        MailMessageCollection result = new MailMessageCollection();
        try {
            TextBuilder builder = new TextBuilder(1024);
            for (DataRow row : rows) {
                builder.setLength(0);
                this.routines.clearVariables();
                for (DataColumnMapping map : (Iterable<DataColumnMapping>) mappings) {
                    bindColumn(map.getDataSetColumn());
                    this.routines.setVariable(map.getDataSetColumn(), row.get(map.getSourceColumn()));
                }
                result.addItem(buildMessage());
            }
        }
        catch (ParseRangeException e) {
            throw new MailException(e.getMessage(), e);
        }
        return result;
    }

    /**
     Instantiates template for each record. 

     @param rows A source set of DataRows to be used for mail template instantiation.
     @return  A MailMessageCollection object that represents instantiated templates.
    */
    public MailMessageCollection instantiate(DataRowCollection rows) {
        if (rows == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (rows.size() <= 0)
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));

        MailMessageCollection result = new MailMessageCollection();
        try {
            TextBuilder builder = new TextBuilder(1024);
            for (DataRow row : rows) {
                builder.setLength(0);
                if (row.getTable() == null)
                    throw new ArgumentException(StringDecoder.decode(new byte[]{}));

                this.routines.clearVariables();
                for (DataColumn col : row.getTable().getColumns()) {
                    bindColumn(col.getColumnName());
                    this.routines.setVariable(col.getColumnName(), row.get(col.getOrdinal()));
                }
                result.addItem(buildMessage());
            }
        }
        catch (ParseRangeException e) {
            throw new MailException(e.getMessage(), e);
        }
        return result;
    }

    /**
     Instantiates template for each record. 

     @param reader The IDataReader implementation to be used for mail template instantiation.
     @return  A MailMessageCollection object that represents instantiated templates.
    */
    public MailMessageCollection instantiate(IDataReader reader) {
        if (reader == null)
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));

        return instantiate(readTable(reader));
    }

    private DataTable readTable(IDataReader reader) {
        DataTable schemaTable = reader.getSchemaTable();
        DataTable resultTable = new DataTable();
        ArrayList names = new ArrayList();

        int i = 0;
        while (i < schemaTable.getRows().size()) {
            DataColumn col = new DataColumn();
            if (!resultTable.getColumns().contains(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{})).toString())) {
                col.setColumnName(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{})).toString());

                col.setUnique(ConversionHelper.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{}))));
                col.setAllowDBNull(ConversionHelper.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{}))));
                col.setReadOnly(ConversionHelper.toBoolean(schemaTable.getRows().get(i).get(StringDecoder.decode(new byte[]{}))));

                names.addItem((String) col.getColumnName());
                resultTable.getColumns().add(col);
            }
            i++;
        }

        while (reader.read()) {
            DataRow row = resultTable.newRow();
            for (i = 0; i < names.size(); i++) {
                row.set((String) names.get_Item(i), reader.get((String) names.get_Item(i)));
            }
            resultTable.getRows().add(row);
        }

        return resultTable;
    }

    // Replaces template placeholders that refer to the given column with bound placeholders.
    private void bindColumn(String col) {

        for (TemplateNode node : this.templateValues.getValues()) {
            for (int i = 0; i < node.getNodes().size(); i++) {
                TextItem place = Bits.tryCast(node.getNodes().get_Item(i), TextItem.class);
                if (place != null && StringHelper.contains(place.getText(), col)) {
                    String tmp = StringHelper.concat(new String[]{});
                    if (StringCompareUtil.isSuffix(place.getText(), tmp, 4)) {
                        node.getNodes().set_Item(i, new BoundPlaceholder(place.getLine(), place.getColumn(), col));

                        if (i + 1 < node.getNodes().size()) {
                            TextItem next = Bits.tryCast(node.getNodes().get_Item(i + 1), TextItem.class);
                            if (next != null && StringHelper.startsWith(next.getText(), "#")) {
                                node.getNodes().set_Item(i + 1, new TextItem(next.getLine(), next.getColumn(), StringHelper.trimStart(next.getText(), new char[]{})));
                            }
                        }
                    }
                }
            }
        }
    }
}
