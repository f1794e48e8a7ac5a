package com.aspose.email;

/** A message item that can be stored in a folder (message, appointment, task, contact...). */
public interface IMapiMessageItem
{
    /**
     * The message class string is what tells these item kinds apart.
     */
    String getMessageClass();
}
