/*
 * Wraps a List in a new ListStream to begin a query chain.
 */
package br.com.galdevia.androidlinq;

import java.util.List;

public final class Linq {

  public static <T> Stream<T> stream(List<T> list) {
    return new ListStream<T>(list);
  }
}
