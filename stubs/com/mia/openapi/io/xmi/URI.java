// Stand-in for the host's URI.
package com.mia.openapi.io.xmi;

import java.io.InputStream;

public final class URI
{
  private InputStream inputStream;

  private String systemID;

  public static URI create(final InputStream inputStream, final String systemID)
  {
    final URI uri = new URI();
    uri.inputStream = inputStream;
    uri.systemID = systemID;
    return uri;
  }

  public InputStream getInputStream()
  {
    return this.inputStream;
  }

  public String getSystemID()
  {
    return this.systemID;
  }

  public String toString()
  {
    return this.systemID;
  }
}
