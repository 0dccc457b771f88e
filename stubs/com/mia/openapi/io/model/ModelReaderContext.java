// Stand-in for the host's ModelReaderContext: the host never aborts.
package com.mia.openapi.io.model;

public class ModelReaderContext
{
  private final Log log = new Log();

  public Log getLog()
  {
    return this.log;
  }

  public boolean isAborted()
  {
    return false;
  }
}
