/*
 * Writes a message in the Outlook message OLE format: readContent caches a file name, serializes
 * the property streams into a memory stream and returns that stream's buffer; prepare does
 * nothing.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OleMessageWriter extends OleStreamReader
{
    @Override
    public OleDocumentFormat getFormat() 
    {
         return OleDocumentFormat.getMicrosoftOutlookMessage();
    } 
        
    @Override
    public byte[] readContent(MessageSource source, SaveOptions2 options, PropertyStreamCollection properties)
    {
        // The name is cached before serializing.
        setCachedName(extractFileName(source, options, properties));
        
        OleMessageSerializer serializer = new OleMessageSerializer(properties);
        MemoryStream msgStream = new MemoryStream();
        try
        {
            serializer.save(msgStream);
            return msgStream.getBuffer();            
        }
        finally
        {
            // The finally block runs after the buffer has been taken for the return value, so
            // disposing the stream does not affect which array is returned.
            if (msgStream != null)
                msgStream.dispose();
        }
        
    } 

    void prepare(PropertyStreamCollection properties)
    {
    
    }
}
