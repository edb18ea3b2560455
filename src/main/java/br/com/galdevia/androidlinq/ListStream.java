package br.com.galdevia.androidlinq;

import br.com.galdevia.androidlinq.delegate.Predicate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Stream over a list; a null list is read as empty. where filters at once into a new stream.
 */
public class ListStream<T> implements Stream<T> {

  private final List<T> list;

  public ListStream(List<T> list) {
    this.list = list == null ? new ArrayList<T>() : list;
  }

  @Override
  public Stream<T> where(Predicate<T> predicate) {
    List<T> matches = new ArrayList<T>();
    for (T item : list) {
      if (predicate.apply(item)) {
        matches.add(item);
      }
    }
    return new ListStream<T>(matches);
  }

  /**
   * A new list each time, which the caller may change.
   */
  @Override
  public List<T> toList() {
    return new ArrayList<T>(list);
  }

  @Override
  public Iterator<T> iterator() {
    return list.iterator();
  }
}
