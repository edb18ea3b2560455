/*
 * Callback pair that delivers the same int on success or on failure.
 */
package com.talrinia.pepsirural;

public interface MultipleInterfaceRetrofit {


    public void success(int istartDateExist);
    public void failure(int istartDateExist);
}
