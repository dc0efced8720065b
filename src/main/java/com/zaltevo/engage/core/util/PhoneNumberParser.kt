/*
 * Normalizes and compares phone numbers with the libphonenumber Android port, sharing one lazily
 * created PhoneNumberUtil across calls. parse guesses a default region in a fixed order: SIM
 * country, network country, a table lookup of the device's mobile country code, then the unknown
 * region. It then formats the result in E.164. The MCC table is filled in place the first time a
 * lookup finds it empty. isNumberMatch trusts only the library's match kinds, while
 * isNumberFullMatch also falls back to a plain trailing-digit comparison. All public methods log
 * failures and return false or null rather than throw parse errors.
 */
package com.zaltevo.engage.core.util

import android.content.Context
import android.telephony.TelephonyManager
import com.zaltevo.engage.core.util.log.L
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

object PhoneNumberParser {
    /**
     * This is libphonenumber's code for an unknown region; with it, parse accepts only numbers
     * that carry their own country code after a '+'.
     */
    private const val REGION_UNKNOWN = "ZZ"

    /**
     * Cache filled by getPhoneNumberUtil on first use and reused afterwards.
     */
    private var phoneNumberUtil: PhoneNumberUtil? = null

    /**
     * Keeps only the digits, drops leading zeros, then checks that the shorter string ends the
     * longer. Example: "+1 555-123-4567" gives "15551234567", and "0555 1234567" gives
     * "5551234567", its suffix, so the result is true. An input with no nonzero digits becomes
     * empty and matches no number.
     */
    private fun containsAtEnd(number1: String, number2: String): Boolean {
        val n1: String = number1.filter(Char::isDigit).trimStart { it == '0' }
        val n2: String = number2.filter(Char::isDigit).trimStart { it == '0' }
        if (n1.isEmpty() || n2.isEmpty()) return false

        // The shorter string is compared with the same number of trailing characters of the
        // longer. With equal lengths the else branch takes substring(0), the whole string, so this
        // becomes plain equality.
        return if (n1.length < n2.length) {
            val s2 = n2.substring(n2.length - n1.length)
            s2 == n1
        } else {
            val s1 = n1.substring(n1.length - n2.length)
            s1 == n2
        }
    }

    /**
     * Each helper in the chain turns a blank answer into null, so the next source is tried. For
     * example, a device with no SIM but a network country "de" yields "de".
     */
    private fun getDefaultRegion(context: Context): String {
        val telephonyManager =
                context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        return getSimCountryIso(telephonyManager) ?: getNetworkCountryIso(telephonyManager) ?:
                getMccToRegionIso(context, telephonyManager) ?: REGION_UNKNOWN
    }

    private fun getMcc(context: Context, telephonyManager: TelephonyManager): Int {
        // On CDMA phones the MCC is read from the hidden android.os.SystemProperties class by
        // reflection. Its first three digits are taken as the MCC, e.g. "310004" gives 310.
        return if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_CDMA)
            try {
                val systemProperties = Class.forName("android.os.SystemProperties")
                val method = systemProperties.getMethod("get", String::class.java)
                val result = method.invoke(systemProperties, "ro.cdma.home.operator.numeric") as String
                // A value shorter than three characters makes substring throw, and non-digits make
                // toInt throw; both are caught below.
                result.substring(0, 3).toInt()
            } catch (ignored: Throwable) {
                L.e("region not found for cdma phone type")
                getMccFromConfig(context)
            }
        else
            getMccFromConfig(context)
    }

    /**
     * Android's Configuration.mcc is 0 when the MCC is undefined.
     */
    private fun getMccFromConfig(context: Context) =
            context.applicationContext.resources.configuration.mcc

    /**
     * Looks up the region ISO code for the device's MCC in [RegionTables.mccToRegion].
     * The tables, including [RegionTables.secondaryRegions], are filled on first use.
     */
    private fun getMccToRegionIso(context: Context, telephonyManager: TelephonyManager? = null): String? {

        // Callers that already have a TelephonyManager pass it in; otherwise one is fetched from
        // the application context.
        val tm: TelephonyManager = telephonyManager
                ?: context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val mcc = getMcc(context, tm)
        with(RegionTables) {
            // Both tables are filled only in this branch, so secondaryRegions gets its values
            // exactly when mccToRegion was still empty. This file writes secondaryRegions but
            // never reads it.
            if (mccToRegion.isEmpty()) {
                with(secondaryRegions) {
                    multiFill("it", 225)
                    multiFill("de", 228, 232)
                    multiFill("cs", 230)
                    multiFill("en", 234, 235, 272, 310, 311, 312, 313, 314, 315, 316)
                    multiFill("ja", 440, 441)
                    multiFill("ko", 450)
                    multiFill("zh", 460, 461)
                    multiFill("en", 505, 525, 530, 655)
                }
                // Several MCCs can share one region here, e.g. 310 through 316 all map to "us",
                // and 234 and 235 both map to "gb".
                with(mccToRegion) {
                    multiFill("va", 225)
                    multiFill("ch", 228)
                    multiFill("cz", 230)
                    multiFill("at", 232)
                    multiFill("gb", 234, 235)
                    multiFill("ie", 272)
                    multiFill("us", 310, 311, 312, 313, 314, 315, 316)
                    multiFill("jp", 440, 441)
                    multiFill("kr", 450)
                    multiFill("cn", 460, 461)
                    multiFill("au", 505)
                    multiFill("sg", 525)
                    multiFill("nz", 530)
                    multiFill("za", 655)
                    multiFill("gr", 202)
                    multiFill("nl", 204)
                    multiFill("be", 206)
                    multiFill("fr", 208)
                    multiFill("mc", 212)
                    multiFill("ad", 213)
                    multiFill("es", 214)
                    multiFill("hu", 216)
                    multiFill("ba", 218)
                    multiFill("hr", 219)
                    multiFill("rs", 220)
                    multiFill("it", 222)
                    multiFill("ro", 226)
                    multiFill("sk", 231)
                    multiFill("dk", 238)
                    multiFill("se", 240)
                    multiFill("no", 242)
                    multiFill("fi", 244)
                    multiFill("lt", 246)
                    multiFill("lv", 247)
                    multiFill("ee", 248)
                    multiFill("ru", 250)
                    multiFill("ua", 255)
                    multiFill("by", 257)
                    multiFill("md", 259)
                    multiFill("pl", 260)
                    multiFill("de", 262)
                    multiFill("gi", 266)
                    multiFill("pt", 268)
                    multiFill("lu", 270)
                    multiFill("is", 274)
                    multiFill("al", 276)
                    multiFill("mt", 278)
                    multiFill("cy", 280)
                    multiFill("ge", 282)
                    multiFill("am", 283)
                    multiFill("bg", 284)
                    multiFill("tr", 286)
                    multiFill("fo", 288)
                    multiFill("ge", 289)
                    multiFill("gl", 290)
                    multiFill("sm", 292)
                    multiFill("si", 293)
                    multiFill("mk", 294)
                    multiFill("li", 295)
                    multiFill("me", 297)
                    multiFill("ca", 302)
                    multiFill("pm", 308)
                    multiFill("pr", 330)
                    multiFill("vi", 332)
                    multiFill("mx", 334)
                    multiFill("jm", 338)
                    multiFill("gp", 340)
                    multiFill("bb", 342)
                    multiFill("ag", 344)
                    multiFill("ky", 346)
                    multiFill("vg", 348)
                    multiFill("bm", 350)
                    multiFill("gd", 352)
                    multiFill("ms", 354)
                    multiFill("kn", 356)
                    multiFill("lc", 358)
                    multiFill("vc", 360)
                    multiFill("ai", 362, 365)
                    multiFill("aw", 363)
                    multiFill("bs", 364)
                    multiFill("dm", 366)
                    multiFill("cu", 368)
                    multiFill("do", 370)
                    multiFill("ht", 372)
                    multiFill("tt", 374)
                    multiFill("tc", 376)
                    multiFill("az", 400)
                    multiFill("kz", 401)
                    multiFill("bt", 402)
                    multiFill("in", 404, 405)
                    multiFill("pk", 410)
                    multiFill("af", 412)
                    multiFill("lk", 413)
                    multiFill("mm", 414)
                    multiFill("lb", 415)
                    multiFill("jo", 416)
                    multiFill("sy", 417)
                    multiFill("iq", 418)
                    multiFill("kw", 419)
                    multiFill("sa", 420)
                    multiFill("ye", 421)
                    multiFill("om", 422)
                    multiFill("ps", 423)
                    multiFill("ae", 424, 430, 431)
                    multiFill("il", 425)
                    multiFill("bh", 426)
                    multiFill("qa", 427)
                    multiFill("mn", 428)
                    multiFill("np", 429)
                    multiFill("ir", 432)
                    multiFill("uz", 434)
                    multiFill("tj", 436)
                    multiFill("kg", 437)
                    multiFill("tm", 438)
                    multiFill("vn", 452)
                    multiFill("hk", 454)
                    multiFill("mo", 455)
                    multiFill("kh", 456)
                    multiFill("la", 457)
                    multiFill("tw", 466)
                    multiFill("kp", 467)
                    multiFill("bd", 470)
                    multiFill("mv", 472)
                    multiFill("my", 502)
                    multiFill("id", 510)
                    multiFill("tl", 514)
                    multiFill("ph", 515)
                    multiFill("th", 520)
                    multiFill("bn", 528)
                    multiFill("mp", 534)
                    multiFill("gu", 535)
                    multiFill("nr", 536)
                    multiFill("pg", 537)
                    multiFill("to", 539)
                    multiFill("sb", 540)
                    multiFill("vu", 541)
                    multiFill("fj", 542)
                    multiFill("wf", 543)
                    multiFill("as", 544)
                    multiFill("ki", 545)
                    multiFill("nc", 546)
                    multiFill("pf", 547)
                    multiFill("ck", 548)
                    multiFill("ws", 549)
                    multiFill("fm", 550)
                    multiFill("mh", 551)
                    multiFill("pw", 552)
                    multiFill("eg", 602)
                    multiFill("dz", 603)
                    multiFill("ma", 604)
                    multiFill("tn", 605)
                    multiFill("ly", 606)
                    multiFill("gm", 607)
                    multiFill("sn", 608)
                    multiFill("mr", 609)
                    multiFill("ml", 610)
                    multiFill("gn", 611)
                    multiFill("ci", 612)
                    multiFill("bf", 613)
                    multiFill("ne", 614)
                    multiFill("tg", 615)
                    multiFill("bj", 616)
                    multiFill("mu", 617)
                    multiFill("lr", 618)
                    multiFill("sl", 619)
                    multiFill("gh", 620)
                    multiFill("ng", 621)
                    multiFill("td", 622)
                    multiFill("cf", 623)
                    multiFill("cm", 624)
                    multiFill("cv", 625)
                    multiFill("st", 626)
                    multiFill("gq", 627)
                    multiFill("ga", 628)
                    multiFill("cg", 629,630)
                    multiFill("ao", 631)
                    multiFill("gw", 632)
                    multiFill("sc", 633)
                    multiFill("sd", 634)
                    multiFill("rw", 635)
                    multiFill("et", 636)
                    multiFill("so", 637)
                    multiFill("dj", 638)
                    multiFill("ke", 639)
                    multiFill("tz", 640)
                    multiFill("ug", 641)
                    multiFill("bi", 642)
                    multiFill("mz", 643)
                    multiFill("zm", 645)
                    multiFill("mg", 646)
                    multiFill("re", 647)
                    multiFill("zw", 648)
                    multiFill("na", 649)
                    multiFill("mw", 650)
                    multiFill("ls", 651)
                    multiFill("bw", 652)
                    multiFill("sz", 653)
                    multiFill("km", 654)
                    multiFill("er", 657)
                    multiFill("bz", 702)
                    multiFill("gt", 704)
                    multiFill("sv", 706)
                    multiFill("hn", 708)
                    multiFill("ni", 710)
                    multiFill("cr", 712)
                    multiFill("pa", 714)
                    multiFill("pe", 716)
                    multiFill("ar", 722)
                    multiFill("br", 724)
                    multiFill("cl", 730)
                    multiFill("co", 732)
                    multiFill("ve", 734)
                    multiFill("bo", 736)
                    multiFill("gy", 738)
                    multiFill("ec", 740)
                    multiFill("gf", 742)
                    multiFill("py", 744)
                    // put takes the MCC first and the region second, the reverse of multiFill's
                    // argument order.
                    put(746, "sr")
                    put(748, "uy")
                    put(750, "fk")
                }
            }
            // An MCC with no entry, or with a blank one, yields null, so getDefaultRegion falls
            // through to REGION_UNKNOWN.
            return mccToRegion[mcc].takeIf { it?.isNotBlank() == true }
        }
    }

    /**
     * A blank network country, as on a device with no network, becomes null so the elvis chain
     * moves on.
     */
    private fun getNetworkCountryIso(telephonyManager: TelephonyManager) =
            telephonyManager.networkCountryIso?.takeIf { it.isNotBlank() }

    /**
     * The application context is used so the cached instance, which lives as long as this object,
     * keeps no shorter-lived context. The run block just returns the cached value when there is
     * one.
     */
    private fun getPhoneNumberUtil(context: Context) =
            phoneNumberUtil?.run {
                this
            } ?:
            PhoneNumberUtil.createInstance(context.applicationContext).also {
                phoneNumberUtil = it
            }

    /**
     * A blank SIM country, as with no SIM inserted, becomes null so the elvis chain moves on.
     */
    private fun getSimCountryIso(telephonyManager: TelephonyManager) =
            telephonyManager.simCountryIso?.takeIf { it.isNotBlank() }

    /**
     * This is looser than isNumberMatch in its fallback. Any two numbers whose digits share a
     * trailing run equal to the whole shorter one match. For example, "4567" and "+1 555-123-4567"
     * return true through containsAtEnd.
     */
    fun isNumberFullMatch(context: Context, number1: String, number2: String): Boolean {
        try {
            //check if numbers are exactly the same
            val result = getPhoneNumberUtil(context).isNumberMatch(number1, number2)
            if (result == PhoneNumberUtil.MatchType.EXACT_MATCH) {
                return true
            }
            //otherwise compare the trailing digits, ignoring leading zeros
            return containsAtEnd(number1, number2)
        } catch (e: Exception) {
            L.e("$e")
            return false
        }
    }

    /**
     * This accepts the library's exact, national-significant-number and short-NSN matches. It has
     * no trailing-digit fallback, so it depends entirely on how the library parses both strings.
     */
    fun isNumberMatch(context: Context, number1: String, number2: String): Boolean {
        try {
            val result = getPhoneNumberUtil(context).isNumberMatch(number1, number2)
            // NO_MATCH and NOT_A_NUMBER fall to the else branch and give false.
            return when (result) {
                PhoneNumberUtil.MatchType.EXACT_MATCH,
                PhoneNumberUtil.MatchType.NSN_MATCH,
                PhoneNumberUtil.MatchType.SHORT_NSN_MATCH -> true
                else -> false
            }
        } catch (e: Exception) {
            L.e("$e")
            return false
        }
    }

    /**
     * This returns the E.164 form of number, or null when number is null or cannot be parsed.
     */
    fun parse(number: String?, context: Context): String? {
        if (number == null) return null

        try {
            val phoneNumberUtil = getPhoneNumberUtil(context)
            // uppercase turns the lowercase ISO code reported by TelephonyManager, e.g. "us", into
            // the "US" form libphonenumber region codes use.
            val defaultRegion = getDefaultRegion(context).uppercase()
            // The default region is applied only to numbers written without a leading '+'. A
            // number in international form keeps its own country code.
            val phoneNumberObject = phoneNumberUtil.parse(number, defaultRegion)

            // E.164 is '+', country code and national number with no separators. For example,
            // "(202) 555-0123" parsed with region "US" becomes "+12025550123".
            return phoneNumberUtil.format(phoneNumberObject,
                    PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            e.printStackTrace()
            L.e("$e")
        }
        // This is reached only after a NumberParseException.
        return null
    }
}
