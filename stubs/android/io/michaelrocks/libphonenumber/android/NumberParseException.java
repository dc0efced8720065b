// Stand-in for io.michaelrocks:libphonenumber-android (NumberParseException): wraps the exception of the
// real libphonenumber jar (com.googlecode.libphonenumber:libphonenumber) that PhoneNumberUtil hands on to.
package io.michaelrocks.libphonenumber.android;

public class NumberParseException extends Exception {
    NumberParseException(com.google.i18n.phonenumbers.NumberParseException cause) {
        super(cause.getMessage(), cause);
    }

    @Override
    public String toString() {
        return getCause().toString();
    }
}
