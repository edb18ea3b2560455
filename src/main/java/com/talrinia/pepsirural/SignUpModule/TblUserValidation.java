package com.talrinia.pepsirural.SignUpModule;

import com.google.gson.annotations.SerializedName;

/**TblUserValidation.java
 * Holds the user validation response: PDA code, sender id and validation flag.
 */
public class TblUserValidation {
    @SerializedName("flgValidated")
    int flgValidated;
    @SerializedName("PDACode")
    String PDACode;
    @SerializedName("SenderID")
    String SenderID;

    /**
     * get the return data.
     * @return PDACode
     */
    public String getPDACode() {
        return PDACode;
    }

    public int getFlgValidated() {
        return flgValidated;
    }
}
