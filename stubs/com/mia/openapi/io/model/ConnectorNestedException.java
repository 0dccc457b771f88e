// Stand-in for the host's ConnectorNestedException.
package com.mia.openapi.io.model;

public class ConnectorNestedException extends ConnectorException
{
  public ConnectorNestedException(final Throwable cause)
  {
    super(cause);
  }
}
