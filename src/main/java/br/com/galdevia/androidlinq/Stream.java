/*
 * Declares an iterable query type whose where takes a Predicate and returns a Stream, and whose
 * toList returns a List.
 */
package br.com.galdevia.androidlinq;

import br.com.galdevia.androidlinq.delegate.Predicate;

import java.util.List;

public interface Stream<T> extends Iterable<T> {

  Stream<T> where(Predicate<T> predicate);

  List<T> toList();
}
