// Stand-in for the host's XMIException.
package com.mia.openapi.io.xmi;

public class XMIException extends Exception
{
  public XMIException(final String message)
  {
    super(message);
  }
}
