/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.talrinia.pepsirural.models;

public class TblLastPDAActivityDetails {
}
