// Stand-in for the host's IteratorUtils.
package com.mia.common.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public final class IteratorUtils
{
  public static <T> Iterator<T> asIterator(final Enumeration<T> enumeration)
  {
    return Collections.list(enumeration).iterator();
  }
}
