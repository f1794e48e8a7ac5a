package com.aspose.email;
import com.aspose.email.internal.lang.StringHelper;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.text.KeywordSet;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

/** 
 <p>Represents mail message.</p> 
 <p>This class implements the <code>IDisposable</code> interface.</p> 
 */
public class MailMessage extends MailItemBase implements IMessage, IPreferredTextEncodingProvider, IDisposable, IGenericEnumerable<MailMessage>
{
    private static final String ENCODED_PREFIX = StringDecoder.decode(new byte[] {});
    
    AlternateViewCollection alternateViews = new AlternateViewCollection();
    
    String body;
    
    String htmlBodyText;
    boolean bodyInitialized;
    private boolean updated;
    
    private MailAddress senderAddress;
    
    /** 
     <p>Replaces the tag around a resource reference in the html text.</p> 
     @param html Html text.
     @param reference Reference to look for.
     @param replacement Value put into the replacement text.
     @param replaced Set to whether a replacement was made.
     @return Text with the reference replaced, or the given text.
     */
    private static String removeResourceReference(String html, String reference, String replacement, boolean[] replaced) {
        // set default value
        replaced[0] = true;
        if (StringHelper.isNullOrEmpty(html) || StringHelper.isNullOrEmpty(reference) || StringHelper.isNullOrEmpty(replacement))
        {
            return html;
        }

        int referenceIndex = StringHelper.indexOf(html, reference);
        if (referenceIndex == -1)
        {
            replaced[0] = false;
            return html;
        }

        String itemText = StringHelper.substring(html, 0, referenceIndex);
        int startIndex1 = StringHelper.lastIndexOf(itemText, StringDecoder.decode(new byte[] {}), (short) 5);
        int startIndex2 = StringHelper.lastIndexOf(itemText, StringDecoder.decode(new byte[] {}), (short) 5);
        int startIndex = 0;
        String childString = StringHelper.Empty;
        if (startIndex1 > startIndex2)
        {
            startIndex = startIndex1;
            int endIndex = referenceIndex + reference.length();
            childString = StringHelper.substring(html, startIndex, endIndex - startIndex);
        }
        else
        {
            // rollback
            replaced[0] = false;
            return html;
        }
        String replaceOn = StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] {replacement});
        String textBuf = StringHelper.replace(html, childString, replaceOn);
        return textBuf;
    }
    
    // replaces each of the characters . + [ ] $ ^ ( ) { } in the value
    private static String replaceSpecialCharacters(String value) {
        return StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(value, ".", StringDecoder.decode(new byte[] {})), "+",
                StringDecoder.decode(new byte[] {})), "[", StringDecoder.decode(new byte[] {})), "]", StringDecoder.decode(new byte[] {})), "$",
                StringDecoder.decode(new byte[] {})), "^", StringDecoder.decode(new byte[] {})), "(", StringDecoder.decode(new byte[] {})),
                ")", StringDecoder.decode(new byte[] {})), "{", StringDecoder.decode(new byte[] {})), "}", StringDecoder.decode(new byte[] {}));
    }
    
    private void subscribeCollectionEvents()
    {
        getAlternateViews().itemsChanged.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    clearBodyCache(sender, e);
                }
            });
        
        getAlternateViews().alternateViewRemoved.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs) e);
                }
            });
        
        getAlternateViews().linkedResourceRemoved.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
        
        getLinkedResources().linkedResourceRemoved.add(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
    }
    
    private void unsubscribeCollectionEvents()
    {
        getAlternateViews().itemsChanged.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    clearBodyCache(sender, e);
                }
            });
        
        getAlternateViews().alternateViewRemoved.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onAlternateViewRemoved(sender, (AlternateViewRemovedEventArgs) e);
                }
            });
        
        getAlternateViews().linkedResourceRemoved.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
        
        getLinkedResources().linkedResourceRemoved.remove(
            new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e)
                {
                    onLinkedResourceRemoved(sender, (LinkedResourceRemovedEventArgs) e);
                }
            });
    }
    
    private void onAlternateViewRemoved(Object sender, AlternateViewRemovedEventArgs e)
    {
        // reset the cached body matching the removed view's media type
        if (e.getAlternateView() != null && e.getAlternateView().getContentType() != null && !StringHelper.isNullOrEmpty(e.getAlternateView().getContentType().getMediaType()))
        {
            String mediaType = e.getAlternateView().getContentType().getMediaType();
            switch (MEDIA_TYPE_KEYWORDS.indexOf(mediaType))
            {
                case 18:
                {
                    body = null;
                    break;
                }
                
                case 19:
                {
                    htmlBodyText = null;
                    break;
                }
                
                default:
                    break;
            }
            
        }
    }
    
    private void clearBodyCache(Object sender, EventArgs e)
    {
        body = null;
        htmlBodyText = null;
    }
    
    private void onLinkedResourceRemoved(Object sender, LinkedResourceRemovedEventArgs e)
    {
        String itemText = getHtmlBody();
        for (String strId : e.getListContentId())
        {
            itemText = replaceContentIdReference(strId, itemText);
        }
        
        setHtmlBody(itemText);
    }
    
    private String replaceContentIdReference(String cid, String html)
    {
        // remove reference with content id from html body
        String referenceToRemove = StringHelper.concat(new String[] {});
        return new Regex(referenceToRemove, 66).replace(html, StringHelper.Empty);
    }
    
    
    private static class MailMessageEnumerator implements IGenericEnumerator
    {
        
        private final MailMessage message;
        
        private boolean visited;
        
        
        
        public MailMessageEnumerator(MailMessage message)
        {
            this.message = message;
            this.visited = false;
        }
        
        
        public MailMessage getMailMessage()
        {
            return this.message;
        }
        
        
        @Override
        public boolean hasNext()
        {
            if (this.visited) return false;
            this.visited = true;
            return true;
        }
        
        
        @Override
        public void reset()
        {
            this.visited = false;
        }
        
        
        @Override
        public void dispose()
        {
        }
        
        @Override
        public void remove()
        {
            throw new UnsupportedOperationException();
        }
        
        @Override
        public Object next()
        {
            return getMailMessage();
        }
    }
    
    
    private static final KeywordSet MEDIA_TYPE_KEYWORDS = new KeywordSet(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}),
            StringDecoder.decode(new byte[] {}));
}
