package com.talrinia.pepsirural.models;

/**
 * Response of the route change approval. Nothing in this commit reads one: the route approval
 * screen that asks for it is not part of it.
 */
public class TblAllValidationRouteData {
}
