// Stands in for VasDolly (com.tencent.vasdolly, not served): the error of an APK without a signing block.
package com.tencent.vasdolly.common.apk;

public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}
