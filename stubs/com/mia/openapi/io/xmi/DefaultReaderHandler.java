// Stand-in for the host's DefaultReaderHandler.
package com.mia.openapi.io.xmi;

public abstract class DefaultReaderHandler
{
  private final URI root;

  public DefaultReaderHandler(final URI root)
  {
    this.root = root;
  }

  public void warning(final String message)
  {
    outputMessage(this.root + ": " + message);
  }

  protected abstract void outputMessage(String message);

  public abstract boolean isAborted();

  public abstract void resolvingURI(URI uri);

  public abstract void resolvedURI(URI uri);

  public abstract void unresolvedURI(URI uri);
}
