package br.com.galdevia.androidlinq.delegate;

/**
 * A condition on one element, given as a lambda to Stream.where.
 */
public interface Predicate<T> {

  boolean apply(T t);
}
