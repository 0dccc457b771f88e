// Stand-in for the host's ConnectorException.
package com.mia.openapi.io.model;

public class ConnectorException extends Exception
{
  public ConnectorException(final Throwable cause)
  {
    super(cause);
  }
}
