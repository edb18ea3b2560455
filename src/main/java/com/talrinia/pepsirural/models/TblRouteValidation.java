package com.talrinia.pepsirural.models;

/**
 * Request body of the route change approval. Nothing in this commit builds one: the route
 * approval screen that sends it is not part of it.
 */
public class TblRouteValidation {
}
