/*
 * Holds a response's title, summary, location and entry array as plain fields, each set
 * separately.
 */
package com.aspose.email;

class ResponseMessage
{
  final void setSummary(String value)
  {
    this.summary = value;
  }

  private String summary;
  
  /// <summary>
  /// Gets Title associated with the response
  /// </summary>
  final String getTitle()
  {
    return this.title;
  }

  final void setTitle(String value)
  {
    this.title = value;
  } 
  private String title;

  final ResponseEntry[] getEntries()
  {
    return this.entries;
  }

  final void setEntries(  ResponseEntry[] value)
  {
    // Stores the caller's array reference itself, so later changes to that array show through
    // getEntries.
    this.entries = value;
  }

  private   ResponseEntry[] entries;
  final void setLocation(String value)
  {
    this.location = value;
  }

  private String location;
}
