// Stand-in for io.michaelrocks:libphonenumber-android (PhoneNumberUtil): hands on to the real
// com.google.i18n.phonenumbers.PhoneNumberUtil (com.googlecode.libphonenumber:libphonenumber, whose
// metadata is in its jar, so the Context is not needed).
package io.michaelrocks.libphonenumber.android;

import android.content.Context;

import com.google.i18n.phonenumbers.Phonenumber;

public class PhoneNumberUtil {
    public enum MatchType {
        NOT_A_NUMBER, NO_MATCH, SHORT_NSN_MATCH, NSN_MATCH, EXACT_MATCH
    }

    /**
     * Only E164 here; the library also has INTERNATIONAL, NATIONAL and RFC3966.
     */
    public enum PhoneNumberFormat {
        E164
    }

    private final com.google.i18n.phonenumbers.PhoneNumberUtil util;

    private PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil util) {
        this.util = util;
    }

    /**
     * The Context is ignored here; the library loads its metadata from the context's assets.
     */
    public static PhoneNumberUtil createInstance(Context context) {
        return new PhoneNumberUtil(com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance());
    }

    public MatchType isNumberMatch(CharSequence firstNumber, CharSequence secondNumber) {
        return MatchType.valueOf(util.isNumberMatch(firstNumber, secondNumber).name());
    }

    public Phonenumber.PhoneNumber parse(CharSequence numberToParse, String defaultRegion) throws NumberParseException {
        try {
            return util.parse(numberToParse, defaultRegion);
        } catch (com.google.i18n.phonenumbers.NumberParseException e) {
            throw new NumberParseException(e);
        }
    }

    public String format(Phonenumber.PhoneNumber number, PhoneNumberFormat numberFormat) {
        return util.format(number, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.valueOf(numberFormat.name()));
    }
}
