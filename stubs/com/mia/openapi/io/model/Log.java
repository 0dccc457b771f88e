// Stand-in for the host's Log.
package com.mia.openapi.io.model;

import java.io.File;

public class Log
{
  public enum Level
  {
    INFO, WARNING, ERROR
  }

  public void write(final Level level, final String message)
  {
    System.out.println(level + ": " + message);
  }

  public void processingFile(final File file)
  {
    write(Level.INFO, "processing " + file);
  }

  public void processedFile(final File file)
  {
    write(Level.INFO, "processed " + file);
  }

  public void unprocessedFile(final File file, final String reason)
  {
    write(Level.ERROR, "unprocessed " + file + ": " + reason);
  }
}
