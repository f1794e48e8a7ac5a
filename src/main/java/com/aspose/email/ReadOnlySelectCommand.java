/*
 * Request that, after the base OK check, sets the session state to 1 and clears the session's
 * selected folder.
 */
package com.aspose.email;

class ReadOnlySelectCommand extends Request
{
    public ReadOnlySelectCommand(ServiceRequest session)
    {
        super(StringDecoder.decode(new byte[]{}), session);
    }

    @Override
    public void verifyOk()
    {
        super.verifyOk();
        getSession().setState(1);
        getSession().setSelectedFolder((ImapFolderInfo)null);
    }
}
